package calendarservice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Stand-in for the Google Calendar service (an online service with a sign-in, not to be had
 * here): each account's events are kept by date in a local folder of the program folder,
 * calendar/&lt;login&gt;/yyyy-MM-dd.txt, one file a day holding that day's text. The password is
 * taken as the sign-in takes it; the local folder asks for none.
 */
public class CalendarService {
    File dir;

    public CalendarService(String login, String password) {
        dir = new File("calendar", login);
    }

    public void putEvent(Date date, String text) throws IOException {
        dir.mkdirs();
        Files.writeString(new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(date) + ".txt").toPath(),
                          text, StandardCharsets.UTF_8);
    }

    /* the events of that month (0-based, as java.util.Calendar), date to text */
    public Hashtable getEvents(int year, int month) throws IOException, ParseException {
        Hashtable events = new Hashtable();
        String prefix = String.format("%04d-%02d-", year, month + 1);
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (name.startsWith(prefix) && name.endsWith(".txt"))
                events.put(new SimpleDateFormat("yyyy-MM-dd").parse(name.substring(0, 10)),
                           Files.readString(files[i].toPath(), StandardCharsets.UTF_8));
        }
        return events;
    }
}
