/*
 * Shows one month: a calendar on top and, below it, a table with one row per day and that day's
 * note, if any. Every move goes through the calendar's externalAction, which moves the calendar
 * and then rebuilds the table. Picking a day opens its note, and changing the month asks the
 * desktop to open that month. refresh repeats externalAction on the selected date to reload both.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import venice.organizer.organizerDesktopI;
import venice.utils.activeCalendar;
import venice.view.TheDetails;

/** the month: its calendar (previous/next open that month) over its days with their date notes */
public class organizerMonth extends TheDetails {
    public activeCalendar dateChooser;
    public JTable table;

    /* date null: this month */
    public organizerMonth(final organizerDesktopI desk, Date date) {
        // One click on a row opens that day's note.
        table = organizerNoteDetails.noteTable(desk, 1);
        dateChooser = new activeCalendar(false) {
            public void calendarAction() {
                organizerNoteDetails.openNote(desk, getSelectedDate().getTime());
            }

            public void monthAction(Date d) {
                desk.openMonth(d);
            }

            /* the view follows the calendar */
            public void externalAction(Date d) {
                super.externalAction(d);
                listNotes();
            }
        };
        add(dateChooser, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // This comes last, after the table and calendar exist, because moving the calendar fills
        // the table.
        dateChooser.externalAction((date == null) ? new Date() : date);
    }

    void listNotes() {
        Calendar c = dateChooser.getSelectedDate();
        // Starting at day 1 and stepping one day per row covers the month exactly;
        // getActualMaximum gives 28 to 31, e.g. 29 for February in a leap year.
        c.set(Calendar.DAY_OF_MONTH, 1);
        Hashtable notes = new Hashtable();
        Vector rows = activeCalendar.notesOf(c, Calendar.MONTH);
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            // Notes that are null are skipped, so those days show an empty cell. The keys are the
            // yyyy-MM-dd text that the rows below are looked up by.
            if (row.get(1) != null)
                notes.put(row.get(0).toString(), row.get(1));
        }
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        for (int d = c.getActualMaximum(Calendar.DAY_OF_MONTH); d > 0; d--) {
            // java.sql.Date.toString gives yyyy-MM-dd, the form noteTable parses back when a row
            // is clicked.
            String day = new java.sql.Date(c.getTimeInMillis()).toString();
            model.addRow(new Object[] {day, notes.get(day)});
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /* reload the notes and the marks */
    public void refresh() {
        dateChooser.externalAction(dateChooser.getSelectedDate().getTime());
    }
}
