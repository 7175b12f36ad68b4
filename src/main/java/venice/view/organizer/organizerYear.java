/*
 * Shows one year: a caption with year navigation, a three-column grid of twelve month buttons,
 * each labelled with its short name and note count, and a calendar at the bottom. Every change of
 * year goes through the calendar's externalAction, which moves the calendar and then recounts the
 * notes of the selected date's year. The constructor, the navigation and refresh all call it. A
 * month button asks the desktop to open that month, and a picked day opens its note.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.organizer.organizerDesktopI;
import venice.utils.activeCalendar;
import venice.view.TheDetails;

/** the year: its twelve months with how many date notes each (a click opens the month), and its calendar */
public class organizerYear extends TheDetails {
    public activeCalendar dateChooser;
    JLabel caption = new JLabel("", SwingConstants.CENTER);
    /**
     * Index 0 is January, matching Calendar.MONTH and the order of the short month names.
     */
    JButton[] months = new JButton[12];

    /* date null: this year; showSelected: the calendar marks the picked day */
    public organizerYear(final organizerDesktopI desk, Date date, boolean showSelected) {
        dateChooser = new activeCalendar(showSelected) {
            public void calendarAction() {
                organizerNoteDetails.openNote(desk, getSelectedDate().getTime());
            }

            /* the view follows the calendar's year */
            public void externalAction(Date d) {
                super.externalAction(d);
                countNotes();
            }
        };
        add(activeCalendar.navPanel(caption, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Calendar c = dateChooser.getSelectedDate();
                // The action command is read as a number of years to add, e.g. -1 moves the
                // selected day to the same day one year earlier; a non-numeric command would
                // throw.
                c.add(Calendar.YEAR, Integer.parseInt(e.getActionCommand()));
                dateChooser.externalAction(c.getTime());
            }
        }), BorderLayout.NORTH);
        JPanel grid = new JPanel(new GridLayout(0, 3));
        for (int i = 0; i < 12; i++) {
            final int month = i;
            months[i] = new JButton();
            months[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Calendar c = dateChooser.getSelectedDate();
                    // Day 1 is set before the month so that a selected day 31 does not roll over
                    // into the following month when a 30-day month is chosen.
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(Calendar.MONTH, month);
                    desk.openMonth(c.getTime());
                }
            });
            grid.add(months[i]);
        }
        add(grid, BorderLayout.CENTER);
        add(dateChooser, BorderLayout.SOUTH);
        dateChooser.externalAction((date == null) ? new Date() : date);
    }

    void countNotes() {
        Calendar c = dateChooser.getSelectedDate();
        // Moving to the first day of the year gives notesOf a start for the whole-year span.
        c.set(Calendar.DAY_OF_YEAR, 1);
        caption.setText(String.valueOf(c.get(Calendar.YEAR)));
        int[] n = new int[12];
        Vector rows = activeCalendar.notesOf(c, Calendar.YEAR);
        for (int i = 0; i < rows.size(); i++)
            n[((java.sql.Date) ((Vector) rows.get(i)).get(0)).toLocalDate().getMonthValue() - 1]++;
        // The short names follow the default locale; getShortMonths also returns a thirteenth,
        // empty entry, which the loop never reaches.
        String[] names = new DateFormatSymbols().getShortMonths();
        for (int i = 0; i < 12; i++)
            months[i].setText(names[i] + " (" + n[i] + ")");
    }

    /* recount the notes */
    public void refresh() {
        // Moving the calendar to the date it already shows reruns countNotes.
        dateChooser.externalAction(dateChooser.getSelectedDate().getTime());
    }
}
