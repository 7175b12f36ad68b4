package venice.utils;

import java.io.File;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import venice.db.useDB;

/** database administration: backups (now or on a schedule) and the purge of old history */
public class dbAdmin {
    static Timer timer;

    /* replaces the regular backup schedule: a backup every `minutes` */
    public dbAdmin(int minutes) {
        synchronized (dbAdmin.class) {
            stop();
            timer = new Timer("backup", true);
            long period = minutes * 60000L;
            timer.schedule(new TimerTask() {
                public void run() {
                    backupDBFile(null);
                }
            }, period, period);
        }
    }

    /* ends the regular backup schedule, if one runs */
    public static synchronized void stop() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    /* copies the database file into `file`, or backup/<db>_<timestamp>.mv.db when null; the copy or null */
    public static File backupDBFile(String file) {
        useDB db = useDB.getInstance(Utils.dbName);
        if (file == null)
            file = "backup/" + Utils.dbName + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mv.db";
        File to = new File(file).getAbsoluteFile();
        /* no write runs while the file is copied */
        synchronized (db) {
            try (Statement st = db.conn.createStatement()) {
                st.execute("CHECKPOINT SYNC");
                to.getParentFile().mkdirs();
                Utils.copyFile(new File(Utils.dbName + ".mv.db"), to);
                return to;
            } catch (Exception ex) {
                useDB.message("The backup failed:\n" + ex.getMessage());
                return null;
            }
        }
    }

    /* deletes the date notes and the done tasks older than the date */
    public static void purgeDBData(Date date) {
        useDB db = useDB.getInstance(Utils.dbName);
        java.sql.Date d = new java.sql.Date(date.getTime());
        db.update("DELETE FROM datenotes WHERE notedate < ?", d);
        db.update("DELETE FROM tasks WHERE done AND due < ?", d);
    }
}
