package venice.db;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/** the embedded file database of the program, one connection per name */
public class useDB {
    static Hashtable instances = new Hashtable();
    static boolean fullFunctionality = true;
    public Connection conn;

    useDB(String name) throws SQLException {
        conn = DriverManager.getConnection("jdbc:h2:./" + name, "sa", "");
    }

    public static synchronized useDB getInstance(String name) {
        useDB db = (useDB) instances.get(name);
        if (db == null) {
            try {
                db = new useDB(name);
            } catch (SQLException ex) {
                throw new RuntimeException("Cannot open the database " + name, ex);
            }
            instances.put(name, db);
        }
        return db;
    }

    /* false: the trial is over, writes are refused */
    public static void setFullFunctionality(boolean in) {
        fullFunctionality = in;
    }

    PreparedStatement prepare(String sql, Object[] pars) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < pars.length; i++) {
            Object p = pars[i];
            /* an empty cell is no value */
            if ((p instanceof String) && ((String) p).length() == 0)
                p = null;
            ps.setObject(i + 1, p);
        }
        return ps;
    }

    /* the rows of a query, each a Vector of its columns */
    public synchronized Vector query(String sql, Object... pars) {
        Vector rows = new Vector();
        try (PreparedStatement ps = prepare(sql, pars); ResultSet rs = ps.executeQuery()) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Vector row = new Vector();
                for (int i = 1; i <= n; i++)
                    row.add(rs.getObject(i));
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    /* the first column of the first row, null when none */
    public Object queryValue(String sql, Object... pars) {
        Vector rows = query(sql, pars);
        return (rows.size() > 0) ? ((Vector) rows.get(0)).get(0) : null;
    }

    /* a write: the rows changed, or -1 when refused or failed (told with a message) */
    public synchronized int update(String sql, Object... pars) {
        if (!fullFunctionality) {
            message("The trial period is over: the data can not be changed.\nPlease activate the software.");
            return -1;
        }
        try (PreparedStatement ps = prepare(sql, pars)) {
            return ps.executeUpdate();
        } catch (SQLException ex) {
            message("The data was not saved:\n" + ex.getMessage());
            return -1;
        }
    }

    public static void message(String text) {
        if (GraphicsEnvironment.isHeadless())
            System.err.println(text);
        else
            JOptionPane.showMessageDialog(null, text);
    }
}
