package venice.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.db.useDB;

/**
 * A month grid with previous/next month: a click on a day selects it and calls calendarAction();
 * the days that have a date note show in bold red.
 */
public class activeCalendar extends JPanel {
    Calendar selected = Calendar.getInstance();
    /* whether the selected day stands out */
    boolean showSelected;
    JLabel caption = new JLabel("", SwingConstants.CENTER);
    JPanel days = new JPanel(new GridLayout(0, 7));

    public activeCalendar(boolean showSelected) {
        super(new BorderLayout());
        this.showSelected = showSelected;
        add(navPanel(caption, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Calendar c = getSelectedDate();
                c.add(Calendar.MONTH, Integer.parseInt(e.getActionCommand()));
                monthAction(c.getTime());
            }
        }), BorderLayout.NORTH);
        add(days, BorderLayout.CENTER);
        redraw();
    }

    /* a row "<" caption ">"; the buttons' action command is the step, -1 or 1 */
    public static JPanel navPanel(JLabel caption, ActionListener listener) {
        JPanel p = new JPanel(new BorderLayout());
        String[] s = {"<", ">"};
        for (int i = 0; i < 2; i++) {
            JButton b = new JButton(s[i]);
            b.setActionCommand(String.valueOf(2 * i - 1));
            b.addActionListener(listener);
            p.add(b, (i == 0) ? BorderLayout.WEST : BorderLayout.EAST);
        }
        p.add(caption, BorderLayout.CENTER);
        return p;
    }

    /* the date notes (date, note) from start on for one month or year (field), by date */
    public static Vector notesOf(Calendar start, int field) {
        Calendar end = (Calendar) start.clone();
        end.add(field, 1);
        return useDB.getInstance(Utils.dbName).query(
            "SELECT notedate, note FROM datenotes WHERE notedate >= ? AND notedate < ? ORDER BY notedate",
            new java.sql.Date(start.getTimeInMillis()), new java.sql.Date(end.getTimeInMillis()));
    }

    void redraw() {
        caption.setText(new SimpleDateFormat("MMMM yyyy").format(selected.getTime()));
        days.removeAll();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
            days.add(new JLabel(names[i].substring(0, 2), SwingConstants.CENTER));
        Calendar first = getSelectedDate();
        first.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++)
            days.add(new JLabel());
        boolean[] noted = new boolean[32];
        Vector notes = notesOf(first, Calendar.MONTH);
        for (int i = 0; i < notes.size(); i++)
            noted[((java.sql.Date) ((Vector) notes.get(i)).get(0)).toLocalDate().getDayOfMonth()] = true;
        for (int d = 1; d <= selected.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            final int day = d;
            JButton b = new JButton(String.valueOf(d));
            b.setMargin(new Insets(0, 0, 0, 0));
            b.setFont(b.getFont().deriveFont(noted[d] ? Font.BOLD : Font.PLAIN, 10f));
            if (noted[d])
                b.setForeground(Color.RED);
            if (showSelected && d == selected.get(Calendar.DAY_OF_MONTH))
                b.setBackground(Color.YELLOW);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selected.set(Calendar.DAY_OF_MONTH, day);
                    redraw();
                    calendarAction();
                }
            });
            days.add(b);
        }
        revalidate();
        repaint();
    }

    /* a day was picked: the owner overrides this */
    public void calendarAction() {
    }

    /* previous/next month: moves there; an owner may open that month instead */
    public void monthAction(Date date) {
        externalAction(date);
    }

    public Calendar getSelectedDate() {
        return (Calendar) selected.clone();
    }

    /* move to that date and redraw */
    public void externalAction(Date date) {
        selected.setTime(date);
        redraw();
    }
}
