/*
 * Drives the date notes through the shared desktop, every step inside one event-thread run, and
 * checks what shows: bold day buttons, the note text, the month and events tables, and the
 * desktop's screenOpened value. Notes are stored in the shared database and kept between tests, so
 * each test writes on dates of its own.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.sql.Date;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import venice.utils.activeCalendar;
import venice.view.organizer.organizerNoteDetails;

/** the date notes through the desktop: left calendar, month, year, events, calendar window */
class CalendarTest {
    static organizerDesktop desk;

    @BeforeAll
    static void start() throws Exception {
        desk = Desk.start();
    }

    /* pick that day in the calendar */
    static void pick(activeCalendar cal, String date) {
        cal.externalAction(Date.valueOf(date));
        // externalAction moves the calendar to the date's month first; day buttons carry the day
        // without a leading zero, so parseInt turns 05 into 5.
        Desk.button(cal, String.valueOf(Integer.parseInt(date.substring(8)))).doClick();
    }

    /* the note on show gets that text, saved */
    static void write(String text) {
        desk.organizerNoteDetails.text.setText(text);
        Desk.button(desk.organizerNoteDetails, "Save").doClick();
    }

    static void note(String date, String text) {
        organizerNoteDetails.openNote(desk, Date.valueOf(date));
        write(text);
    }

    /**
     * Returns the first row whose column 0 equals the date text, or -1 when the date is not
     * listed, which tests use to assert absence.
     */
    static int row(JTable t, String date) {
        for (int r = 0; r < t.getRowCount(); r++)
            if (date.equals(t.getValueAt(r, 0)))
                return r;
        return -1;
    }

    static void click(JTable t, int row, int clicks) {
        // The event lands one pixel below the top of the row's column-1 cell and five pixels from
        // the table's left edge; clicks sets the click count, so 2 is a double click.
        int y = t.getCellRect(row, 1, true).y + 1;
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, y, clicks, false));
    }

    @Test
    void dayNoteIsKeptAndMarked() throws Exception {
        Desk.edt(new Runnable() { public void run() {
            pick(desk.dateChooser, "2027-01-20");
            assertEquals(0, desk.screenOpened);
            assertEquals("", desk.organizerNoteDetails.text.getText());
            write("Dentist");
            assertTrue(Desk.button(desk.dateChooser, "20").getFont().isBold());
            organizerNoteDetails first = desk.organizerNoteDetails;
            pick(desk.dateChooser, "2027-01-21");
            // Picking another day swaps in a new note view, leaving the first one in no container.
            assertNull(first.getParent());
            pick(desk.dateChooser, "2027-01-20");
            assertEquals("Dentist", desk.organizerNoteDetails.text.getText());
            /* an empty text deletes the note and its mark */
            write("  ");
            assertFalse(Desk.button(desk.dateChooser, "20").getFont().isBold());
        } });
    }

    @Test
    void upOpensMonthThatMoves() throws Exception {
        Desk.edt(new Runnable() { public void run() {
            String day = "2027-07-04";
            note(day, "Month note");
            Desk.button(desk.organizerNoteDetails, "Month").doClick();
            assertEquals(4, desk.screenOpened);
            JTable t = desk.organizerMonth.table;
            assertEquals("Month note", t.getValueAt(row(t, day), 1));
            /* next month: a new view, on show */
            Object old = desk.organizerMonth;
            Desk.button(desk.organizerMonth, ">").doClick();
            // Moving a month on builds a new view instead of refreshing the old one, and it has to
            // be placed on screen; the noted day is absent from it.
            assertNotSame(old, desk.organizerMonth);
            assertNotNull(desk.organizerMonth.getParent());
            assertEquals(-1, row(desk.organizerMonth.table, day));
            Desk.button(desk.organizerMonth, "<").doClick();
            t = desk.organizerMonth.table;
            click(t, row(t, day), 1);
            assertEquals(0, desk.screenOpened);
            assertEquals("Month note", desk.organizerNoteDetails.text.getText());
        } });
    }

    @Test
    void yearCountsNotesAndOpensMonth() throws Exception {
        Desk.edt(new Runnable() { public void run() {
            note("2027-03-10", "Spring");
            desk.jButtonCust7.doClick();
            assertEquals(5, desk.screenOpened);
            // The year view is first moved to another date of the same year, and the month buttons
            // still show each month's note count in parentheses.
            desk.organizerYear.dateChooser.externalAction(Date.valueOf("2027-06-01"));
            Desk.button(desk.organizerYear, "Mar (1)").doClick();
            assertEquals(4, desk.screenOpened);
            JTable t = desk.organizerMonth.table;
            assertEquals("2027-03-01", t.getValueAt(0, 0));
            // The month table starts on its first day, so the tenth sits in row 9.
            assertEquals("Spring", t.getValueAt(9, 1));
        } });
    }

    @Test
    void eventsListNotesFromToday() throws Exception {
        Desk.edt(new Runnable() { public void run() {
            note("2020-05-05", "Past");
            note("2027-02-15", "Later");
            note("2027-02-14", "Sooner");
            desk.jButtonCust12.doClick();
            assertEquals(9, desk.screenOpened);
            JTable t = desk.eventList.table;
            assertEquals(-1, row(t, "2020-05-05"));
            // Past notes are left out and rows run by date, the earlier note first though it was
            // written after the later one.
            assertTrue(row(t, "2027-02-14") >= 0 && row(t, "2027-02-14") < row(t, "2027-02-15"));
            /* pressed again while on show: the rebuilt list shows */
            note("2027-02-16", "New");
            desk.jButtonCust12.doClick();
            t = desk.eventList.table;
            assertNotNull(desk.eventList.getParent());
            click(t, row(t, "2027-02-16"), 1);
            // A single click leaves the events screen on show; the double click below opens the
            // note.
            assertEquals(9, desk.screenOpened);
            click(t, row(t, "2027-02-16"), 2);
            assertEquals("New", desk.organizerNoteDetails.text.getText());
        } });
    }

    @Test
    void calendarWindowOpensNote() throws Exception {
        Desk.edt(new Runnable() { public void run() {
            note("2027-04-05", "Window");
            desk.jButtonCust7.doClick();
            desk.openCalendar(1);
            assertTrue(desk.organizerF.isVisible());
            pick(desk.organizerF.calendar, "2027-04-05");
            assertEquals(0, desk.screenOpened);
            assertEquals("Window", desk.organizerNoteDetails.text.getText());
            // Hidden again so the window is not left open for the tests that follow.
            desk.organizerF.setVisible(false);
        } });
    }
}
