package venice.utils.calendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import calendarservice.CalendarService;

import venice.db.useDB;
import venice.utils.Utils;
import venice.utils.activeCalendar;
import venice.utils.posPropUtils;

/** the date notes and the calendar of the Google account (login attr3, password attr4) */
public class GoogleCalendar {

    static CalendarService service() {
        posPropUtils p = posPropUtils.getInstance();
        return new CalendarService(p.getDetAttr3(), p.getDetAttr4());
    }

    /* the date notes of that month (0-based) into the calendar */
    public static void uploadDailyEventsToGoogle(int year, int month) throws Exception {
        Vector rows = activeCalendar.notesOf(new GregorianCalendar(year, month, 1), Calendar.MONTH);
        CalendarService service = service();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            service.putEvent((Date) row.get(0), (row.get(1) == null) ? "" : row.get(1).toString());
        }
    }

    /* the calendar's events of that month into the date notes; replace: an event's text replaces
       that day's note, else days that have a note keep it */
    public static void uploadMonthEventsFromGoogle(int year, int month, boolean replace) throws Exception {
        useDB db = useDB.getInstance(Utils.dbName);
        Hashtable events = service().getEvents(year, month);
        for (Enumeration e = events.keys(); e.hasMoreElements(); ) {
            Date key = (Date) e.nextElement();
            java.sql.Date day = new java.sql.Date(key.getTime());
            if (replace || db.queryValue("SELECT notedate FROM datenotes WHERE notedate = ?", day) == null)
                db.update("MERGE INTO datenotes (notedate, note) KEY (notedate) VALUES (?, ?)", day, events.get(key));
        }
    }
}
