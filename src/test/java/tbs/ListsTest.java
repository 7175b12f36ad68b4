/*
 * Types rows into the desktop's list panes, saves or deletes through their buttons, and checks
 * both the pane models and the database. column reads one model column top to bottom, and typeRow
 * fills a new row from model column 1 on; ArchiveTest and MailTest call these helpers too.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import venice.db.useDB;
import venice.utils.Utils;
import venice.view.MainPane;

/** the organizer lists on the right of the desktop: contacts, tasks, jobs */
public class ListsTest {
    static organizerDesktop desk;

    /**
     * Also stores the shared desktop in desk, so each test calls it before using desk.
     */
    static useDB db() throws Exception {
        desk = Desk.start();
        return useDB.getInstance(Utils.dbName);
    }

    /* the values of that model column */
    static Vector column(MainPane pane, int c) {
        Vector out = new Vector();
        for (int r = 0; r < pane.model.getRowCount(); r++)
            out.add(pane.model.getValueAt(r, c));
        return out;
    }

    static void typeRow(MainPane pane, Object... values) {
        pane.newRow();
        for (int i = 0; i < values.length; i++)
            pane.model.setValueAt(values[i], pane.model.getRowCount() - 1, i + 1);
    }

    @Test
    void contactsAreKeptAndDeleted() throws Exception {
        db();
        Desk.edt(new Runnable() {
            public void run() {
                desk.jButtonCust4.doClick();
                typeRow(desk.oc, "Ann Lee", "Acme", "555 1", "ann@x.org", "1 Road");
                typeRow(desk.oc, "Bob Roe", "Acme", "555 2", "bob@x.org", "2 Road");
                Desk.button(desk.oc, "Save").doClick();
                // Another desktop button and then this one again, so the names are checked in the
                // list as shown anew after the save.
                desk.jButtonCust3.doClick();
                desk.jButtonCust4.doClick();
            }
        });
        assertTrue(desk.oc.isShowing() && column(desk.oc, 1).containsAll(Arrays.asList("Ann Lee", "Bob Roe")));
        Desk.edt(new Runnable() {
            public void run() {
                // The model index is turned into a view index because selection works on view
                // rows, which differ once the table is sorted.
                int r = desk.oc.jTable.convertRowIndexToView(column(desk.oc, 1).indexOf("Ann Lee"));
                desk.oc.jTable.setRowSelectionInterval(r, r);
                Desk.button(desk.oc, "Delete").doClick();
                // The second Delete has no row selected and must remove nothing, which the
                // remaining contact in the table and the database confirms.
                desk.oc.jTable.clearSelection();
                Desk.button(desk.oc, "Delete").doClick();
            }
        });
        assertEquals(0L, db().queryValue("SELECT COUNT(*) FROM contacts WHERE name = 'Ann Lee'"));
        assertEquals(1L, db().queryValue("SELECT COUNT(*) FROM contacts WHERE name = 'Bob Roe'"));
        assertTrue(column(desk.oc, 1).contains("Bob Roe"));
    }

    @Test
    void aTaskDueOnNoDateStoresNothing() throws Exception {
        db();
        Desk.edt(new Runnable() {
            public void run() {
                desk.jButtonCust3.doClick();
                typeRow(desk.opn, "Pay rent", "2030-01-02");
                typeRow(desk.opn, "Call Bob", "next week");
            }
        });
        // The second due date cannot be read as a date; OK is pressed in the message the save
        // shows, and neither task may be stored.
        Desk.answer("OK");
        Desk.edt(new Runnable() {
            public void run() {
                Desk.button(desk.opn, "Save").doClick();
            }
        });
        assertEquals(0L, db().queryValue("SELECT COUNT(*) FROM tasks WHERE task IN ('Pay rent', 'Call Bob')"));
    }

    @Test
    void thePlannerListsTheWorkOrders() throws Exception {
        db().update("INSERT INTO workorders (job, customer, startdate, duedate, status) VALUES (?, ?, ?, ?, ?)",
                    "Shed roof", "Acme", "2030-01-02", "2030-02-01", "open");
        Desk.edt(new Runnable() {
            public void run() {
                desk.jButtonCust4.doClick();
                desk.jButtonCust1.doClick();
            }
        });
        assertTrue(desk.ojpn.isShowing());
        int r = column(desk.ojpn, 1).indexOf("Shed roof");
        assertEquals("Acme", desk.ojpn.model.getValueAt(r, 2));
        assertEquals("open", desk.ojpn.model.getValueAt(r, 5));
    }
}
