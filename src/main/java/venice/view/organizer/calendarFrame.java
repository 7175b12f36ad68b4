package venice.view.organizer;

import javax.swing.JFrame;

import venice.organizer.organizerDesktopI;
import venice.utils.PropNames;
import venice.utils.activeCalendar;

/** the calendar window: a picked day opens its date note on the desktop */
public class calendarFrame extends JFrame {
    static calendarFrame instance;
    public activeCalendar calendar;

    /* type > 0: the picked day stays marked */
    calendarFrame(final organizerDesktopI desk, int type) {
        super(PropNames.getS("bt_calendar"));
        calendar = new activeCalendar(type > 0) {
            public void calendarAction() {
                organizerNoteDetails.openNote(desk, getSelectedDate().getTime());
            }
        };
        getContentPane().add(calendar);
        setSize(280, 240);
    }

    /* the one window */
    public static calendarFrame getInstance(organizerDesktopI desk, int type) {
        if (instance == null)
            instance = new calendarFrame(desk, type);
        return instance;
    }
}
