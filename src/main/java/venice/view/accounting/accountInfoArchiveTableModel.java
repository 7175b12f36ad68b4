/*
 * Folds old transactions into account balances and deletes them as one database transaction on the
 * shared connection. Both statements run with autocommit off while holding the shared useDB
 * instance, and they are committed only if both report a non-negative result; otherwise they are
 * rolled back. An SQLException is shown to the user as a message.
 */
package venice.view.accounting;

import java.sql.SQLException;
import java.util.Date;

import venice.db.useDB;
import venice.utils.Utils;

/** the archive of the accounting data */
public class accountInfoArchiveTableModel {
    /* in one transaction: each account's transactions before the date go into its balance, then away */
    public static void archiveTheData(Date date) {
        useDB db = useDB.getInstance(Utils.dbName);
        java.sql.Date day = new java.sql.Date(date.getTime());
        // Locking the shared instance keeps any other code that synchronizes on it from running
        // statements while autocommit is off.
        synchronized (db) {
            try {
                db.conn.setAutoCommit(false);
                // The && skips the delete if the balance update reports a negative result. Strict
                // "<" keeps transactions dated on the day itself. The delete keeps transactions
                // whose account is not in accounts, since their amounts were never added to a
                // balance.
                boolean ok = db.update("UPDATE accounts a SET balance = COALESCE(balance, 0) + "
                                       + "(SELECT COALESCE(SUM(t.amount), 0) FROM transactions t "
                                       + "WHERE t.account = a.name AND t.tdate < ?)", day) >= 0
                    && db.update("DELETE FROM transactions WHERE tdate < ? "
                                 + "AND account IN (SELECT name FROM accounts)", day) >= 0;
                if (ok)
                    db.conn.commit();
                else
                    db.conn.rollback();
                // Puts the shared connection back into autocommit mode for later callers.
                db.conn.setAutoCommit(true);
            } catch (SQLException ex) {
                useDB.message("The archive failed:\n" + ex.getMessage());
            }
        }
    }
}
