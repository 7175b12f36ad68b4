/*
 * Reopens the setup dialog on the shared desktop through db, then checks with SQL that archiving
 * folds transactions dated before a cut-off into their accounts' balances, and that the tax pick
 * list writes the chosen code into its field. Since db refreshes prefs on every call, balance and
 * count can be called after any step.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.math.BigDecimal;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import venice.db.useDB;
import venice.utils.JFieldBtPanel;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.accounting.taxListFrame;

/** the accounting data through the setup dialog: archive, chart of accounts, pick lists */
public class ArchiveTest {
    static setupPrefs_wrk prefs;

    static useDB db() throws Exception {
        final organizerDesktop desk = Desk.start();
        Desk.edt(new Runnable() { public void run() { desk.runSetupPrefs(0); } });
        prefs = (setupPrefs_wrk) desk.sPrefs;
        return useDB.getInstance(Utils.dbName);
    }

    static BigDecimal balance(String account) throws Exception {
        return (BigDecimal) db().queryValue("SELECT balance FROM accounts WHERE name = ?", account);
    }

    static long count(String account) throws Exception {
        return ((Number) db().queryValue("SELECT COUNT(*) FROM transactions WHERE account = ?", account)).longValue();
    }

    @Test
    void archiveMovesOlderTransactionsIntoBalances() throws Exception {
        useDB db = db();
        db.update("INSERT INTO accounts (name, type, balance) VALUES ('Arc A', 'asset', 100), ('Arc B', 'asset', 50), ('Arc C', 'asset', 0)");
        String sql = "INSERT INTO transactions (tdate, account, description, amount) VALUES (?, ?, 'x', ?)";
        db.update(sql, "2001-05-01", "Arc A", "10.00");
        db.update(sql, "2001-05-31", "Arc A", "5.50");
        db.update(sql, "2001-07-01", "Arc A", "3.00");
        db.update(sql, "2001-01-01", "Arc B", "-20.00");
        db.update(sql, "2001-06-01", "Arc B", "7.00");
        /* no such account: kept, not lost */
        db.update(sql, "2001-01-01", "Arc None", "9.00");
        prefs.accountingArchive.setText("2001-06-01");
        // The answer thread is started ahead of the event-thread work so it is already polling
        // when the archive asks for confirmation.
        Desk.answer("Yes");
        /* the Accounts tab, loaded before: OK keeps the archived balances and stores the edit */
        Desk.edt(new Runnable() { public void run() {
            MainPane pane = prefs.setupAccountingPane;
            pane.refreshTheList("");
            prefs.runAccountingArchive();
            // The row is found by name in model column 1 and its balance written to column 3 after
            // archiving, so OK has to keep both the archived balances and this edit.
            pane.model.setValueAt("12.00", ListsTest.column(pane, 1).indexOf("Arc C"), 3);
            prefs.OKPressed();
        } });
        // Worked: 100 + 10.00 + 5.50 gives 115.50 while the later 3.00 stays a transaction; 50 -
        // 20.00 gives 30.00, and the entry on the cut-off date stays as well.
        assertEquals(new BigDecimal("115.50"), balance("Arc A"));
        assertEquals(new BigDecimal("30.00"), balance("Arc B"));
        assertEquals(new BigDecimal("12.00"), balance("Arc C"));
        /* on the date itself and after: kept */
        assertEquals(1, count("Arc A"));
        assertEquals(1, count("Arc B"));
        assertEquals(1, count("Arc None"));
    }

    @Test
    void taxPickListFiltersAndFillsTheField() throws Exception {
        db().update("INSERT INTO taxcodes (code, description, rate) VALUES ('GST', 'goods', 5), ('PST', 'provincial', 7)");
        final JFieldBtPanel target = new JFieldBtPanel() { };
        final taxListFrame[] frame = new taxListFrame[1];
        Desk.edt(new Runnable() {
            public void run() {
                // Built with the filter G, so of the two codes just inserted the list is expected
                // to hold one.
                frame[0] = new taxListFrame(prefs, "G", target, 1);
                frame[0].setVisible(true);
                JList list = frame[0].names.list;
                assertEquals(1, list.getModel().getSize());
                list.setSelectedIndex(0);
                Desk.button(frame[0], "OK").doClick();
            }
        });
        assertEquals("GST", target.getText());
        // Pressing OK is expected to dispose the frame, which isDisplayable then reports as false.
        assertFalse(frame[0].isDisplayable());
    }
}
