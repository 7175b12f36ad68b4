/*
 * Checks each module frame against rows stored straight into the database. A test stores rows with
 * store, opens frames on the event thread by a desktop button or an open method, and checks each
 * title. showsAndSaves then confirms the stored row is listed, and that a row typed in and saved
 * is listed after the reload. Rows are compared as text: text joins values with trailing bars, and
 * rows does the same for every model row without its id column.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import venice.db.useDB;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.catalogue.catalogueList;
import venice.view.info.listFrame;
import venice.view.stock.stockDetails;

/** the module frames: each opens on its records and stores what is added */
public class ModulesTest {
    static organizerDesktop desk;

    /* a row put in the table before the frame opens */
    static Object[] store(String table, String cols, Object... values) throws Exception {
        desk = Desk.start();
        // Assigns desk before inserting, so any test that calls store first has the desktop. There
        // is one placeholder per value: three values give "(?, ?, ?)", and with no values
        // repeat(-1) throws IllegalArgumentException. The values are returned for later
        // comparison.
        useDB.getInstance(Utils.dbName).update("INSERT INTO " + table + " (" + cols + ") VALUES (?"
                                               + ", ?".repeat(values.length - 1) + ")", values);
        return values;
    }

    static void click(final JButton bt) throws Exception {
        Desk.edt(new Runnable() { public void run() { bt.doClick(); } });
    }

    static void opened(listFrame frame, String title) {
        assertTrue(frame.isShowing(), title);
        assertEquals(title, frame.getTitle());
    }

    /* the pane lists the stored row; a row typed in and saved comes back from the table */
    static void showsAndSaves(final MainPane pane, Object[] stored, final Object... typed) throws Exception {
        // The stored values must come back column for column from the second column on, in the
        // same text form: "Cash M", "asset", "100.00" must be listed as "Cash M|asset|100.00|".
        assertTrue(rows(pane).contains(text(stored)));
        Desk.edt(new Runnable() {
            public void run() {
                pane.newRow();
                // Values are written to the last row, so newRow must put its blank row at the end.
                // Value i goes to column i + 1, leaving column 0, the id, to be filled by the
                // save. Typing and Save run in one event-thread task.
                for (int i = 0; i < typed.length; i++)
                    pane.model.setValueAt(typed[i], pane.model.getRowCount() - 1, i + 1);
                Desk.button(pane, "Save").doClick();
            }
        });
        /* reloaded: the new row has its id */
        assertTrue(((Vector) pane.model.getDataVector().lastElement()).get(0) != null);
        assertTrue(rows(pane).contains(text(typed)));
    }

    /**
     * Drops column 0, the id. Callers only use contains, so row order does not matter.
     */
    static Vector rows(MainPane pane) {
        Vector out = new Vector();
        for (int r = 0; r < pane.model.getRowCount(); r++)
            out.add(text(((Vector) pane.model.getDataVector().get(r)).subList(1, pane.model.getColumnCount()).toArray()));
        return out;
    }

    /**
     * {"Pen", "blue", "1.20"} gives "Pen|blue|1.20|".
     */
    static String text(Object[] values) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < values.length; i++)
            s.append(values[i]).append('|');
        return s.toString();
    }

    @Test
    void accounting() throws Exception {
        Object[] a = store("accounts", "name,type,balance", "Cash M", "asset", "100.00");
        Object[] t = store("transactions", "tdate,account,description,amount", "2030-01-02", "Cash M", "sale", "5.00");
        click(desk.jButtonCust1C);
        opened(desk.mf, "Accounting");
        showsAndSaves(desk.mf.list, a, "Bank M", "asset", "20.50");
        assertTrue(rows(desk.mf.transactions).contains(text(t)));
    }

    @Test
    void inventory() throws Exception {
        Object[] s = store("stock", "item,warehouse,quantity", "Bolt", "North", "40");
        click(desk.jButtonCust6C);
        // Once the frame has opened, the static warehouses list must hold "North", the warehouse
        // of the stored stock row.
        opened(desk.sf, "Inventory");
        /* the warehouse editor offers those in use */
        assertTrue(stockDetails.warehouses.contains("North"));
        showsAndSaves(desk.sf.list, s, "Nut", "South", "7");
    }

    @Test
    void contacts() throws Exception {
        Object[] c = store("contacts", "name,company,phone,email,address", "Ann", "Acme", "123", "a@acme.test", "Main St");
        click(desk.jButtonCust4C);
        opened(desk.cmf, "Customers");
        showsAndSaves(desk.cmf.list, c, "Bob", "Bco", "456", "b@bco.test", "High St");
    }

    @Test
    void projects() throws Exception {
        Object[] w = store("workorders", "job,customer,startdate,duedate,status", "Roof", "Ann", "2030-03-01", "2030-04-01", "open");
        click(desk.jButtonCust2C);
        opened(desk.womf, "Projects");
        showsAndSaves(desk.womf.list, w, "Fence", "Bob", "2030-05-01", "2030-06-01", "done");
    }

    @Test
    void catalogueOrdersPurchasesInfo() throws Exception {
        Object[] c = store("catalogue", "item,description,price", "Pen", "blue", "1.20");
        Object[] o = store("orders", "party,odate,total", "Ann", "2030-01-05", "12.00");
        Object[] p = store("purchorders", "party,odate,total", "Maker", "2030-01-06", "30.00");
        Object[] i = store("info", "title,text", "Mint", "fresh");
        // All four frames are opened by id 1 in one event-thread task before any is checked. The
        // notes call opens infoFrame, which is titled "Herbs".
        Desk.edt(new Runnable() {
            public void run() {
                desk.openCatalogue(1);
                desk.openOrder(1);
                desk.openPOrder(1);
                desk.openNotes(1);
            }
        });
        opened(desk.cf, "Catalogue");
        opened(desk.omf, "Sales Orders");
        opened(desk.pomf, "Purchase Orders");
        opened(desk.infoFrame, "Herbs");
        showsAndSaves(desk.cf.list, c, "Ink", "black", "3.40");
        // Only the catalogue is saved to; these three lists are just checked for their stored
        // rows.
        assertTrue(rows(desk.omf.list).contains(text(o)));
        assertTrue(rows(desk.pomf.list).contains(text(p)));
        assertTrue(rows(desk.infoFrame.list).contains(text(i)));
        /* the emptied catalogue shows empty when the frame opens again */
        catalogueList.deleteTheCatalogue();
        // Hiding and reopening makes the frame read the table again. A count of 0 shows that
        // neither the stored "Pen" nor the saved "Ink" row was kept after deleteTheCatalogue.
        Desk.edt(new Runnable() {
            public void run() {
                desk.cf.setVisible(false);
                desk.openCatalogue(1);
            }
        });
        assertEquals(0, desk.cf.list.model.getRowCount());
    }
}
