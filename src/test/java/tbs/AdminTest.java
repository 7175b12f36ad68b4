/*
 * Presses buttons in the shared desktop's setup dialog, logo and messenger, then checks the
 * effects outside the window: files in the backup folder, a row inside the copied database, the
 * threads still alive, and the argument a shell script receives when set as the browser. All tests
 * use the one desktop that Desk.start builds on its first call, so settings and files left by one
 * test are seen by the next.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import venice.db.useDB;
import venice.messenger.scrInfo;
import venice.utils.Utils;

/** backup, purge, the browser and the messenger */
class AdminTest {
    static organizerDesktop desk;
    static useDB db;

    @BeforeAll
    static void start() throws Exception {
        desk = Desk.start();
        db = useDB.getInstance(Utils.dbName);
    }

    /* click the button of that caption in the setup dialog; "Set" is the one next to the radio button `near` */
    static void click(final String caption, final String near) throws Exception {
        Desk.edt(new Runnable() { public void run() {
            Container c = desk.sPrefs;
            if (near != null) {
                AbstractButton radio = Desk.button(c, near);
                radio.doClick();
                c = radio.getParent();
                // Starting from the radio's parent and climbing outward, the first container that
                // holds a button with the caption wins, so the Set nearest that radio is pressed
                // rather than the first Set in the dialog.
                while (Desk.button(c, caption) == null)
                    c = c.getParent();
            }
            Desk.button(c, caption).doClick();
        } });
    }

    @Test
    void backupRunMakesADatabaseCopy() throws Exception {
        db.update("MERGE INTO settings (name, val) KEY (name) VALUES (?, ?)", "BACKUP_TEST", "kept");
        File dir = new File("backup");
        // Emptied first so that exactly one file can be demanded after Run; listFiles gives null
        // while the folder does not exist, which the loop guard allows for.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
        click("Run", null);
        File[] made = dir.listFiles();
        assertEquals(1, made.length);
        assertTrue(made[0].getName().matches(Utils.dbName + "_\\d{8}_\\d{6}\\.mv\\.db"), made[0].getName());
        String path = made[0].getAbsolutePath().replace(".mv.db", "");
        // H2 wants the path without its .mv.db ending, and IFEXISTS=TRUE makes the connection fail
        // instead of creating an empty database, so the stored row can only come from the copy.
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + path + ";IFEXISTS=TRUE", "sa", "");
             ResultSet rs = c.createStatement().executeQuery("SELECT val FROM settings WHERE name = 'BACKUP_TEST'")) {
            rs.next();
            assertEquals("kept", rs.getString(1));
        }
    }

    @Test
    void regularBackupIsScheduledEndedOrMadeUponExit() throws Exception {
        click("Set", "1 Hour");
        assertTrue(((setupPrefs_wrk) desk.sPrefs).backupAdmin != null);
        click("Set", "No regular backups");
        // The pause gives the scheduled thread time to end before every live thread is checked for
        // that name.
        Thread.sleep(500);
        for (Thread t : Thread.getAllStackTraces().keySet())
            assertFalse(t.getName().equals("backup"));
        click("Set", "Upon exit the system");
        File dir = new File("backup");
        // mkdirs first keeps listFiles from returning null; with the folder empty, the one file
        // counted after the exit can only be the exit backup.
        dir.mkdirs();
        for (File f : dir.listFiles())
            f.delete();
        assertTrue(Desk.exits(new Runnable() { public void run() { desk.jButtonCust5.doClick(); } }));
        assertEquals(1, dir.list().length);
    }

    @Test
    void purgeRemovesOldNotesAndOldDoneTasks() throws Exception {
        Date old = Date.valueOf(LocalDate.now().minusMonths(2));
        Date now = Date.valueOf(LocalDate.now().minusDays(10));
        String note = "MERGE INTO datenotes (notedate, note) KEY (notedate) VALUES (?, ?)";
        db.update(note, old, "purge old");
        db.update(note, now, "purge new");
        String task = "INSERT INTO tasks (task, due, done) VALUES (?, ?, ?)";
        db.update(task, "purge old done", old, true);
        db.update(task, "purge old open", old, false);
        db.update(task, "purge new done", now, true);
        /* Data Administration: remove the history older than 1 month */
        click("Set", "1 month");
        assertEquals(0L, db.queryValue("SELECT COUNT(*) FROM datenotes WHERE notedate = ?", old));
        assertEquals(1L, db.queryValue("SELECT COUNT(*) FROM datenotes WHERE notedate = ?", now));
        // With a one-month cut-off, only the done task two months back goes; the open one keeps
        // its old due date, and the done one ten days back stays.
        assertEquals("[[purge new done], [purge old open]]",
                     db.query("SELECT task FROM tasks WHERE task LIKE 'purge%' ORDER BY task").toString());
    }

    /* the browser's argument, written by the script */
    static String opened(File out) throws Exception {
        // Polls at most 50 times at 100 ms, about five seconds; the script writes a temporary file
        // and renames it, so the file never appears half written.
        for (int i = 0; i < 50 && !out.exists(); i++)
            Thread.sleep(100);
        String url = new String(Files.readAllBytes(out.toPath()));
        out.delete();
        return url;
    }

    @Test
    void logoOpensTheDesktopUrlInTheBrowser() throws Exception {
        File script = new File("browser.sh").getAbsoluteFile();
        File out = new File("browser.out").getAbsoluteFile();
        Files.write(script.toPath(), ("#!/bin/sh\nprintf '%s' \"$1\" > " + out + ".tmp && mv " + out + ".tmp " + out + "\n").getBytes());
        script.setExecutable(true);
        System.setProperty("browser", script.getPath());
        // Saved so the finally block can put the desktop's URL back for later tests.
        String url = desk.url;
        try {
            desk.url = "example.org";
            Desk.edt(new Runnable() { public void run() { Desk.button(desk.jButtonPanel, "").doClick(); } });
            assertEquals("http://example.org", opened(out));
        } finally {
            System.clearProperty("browser");
            desk.url = url;
        }
    }

    @Test
    void messengerSlotUpdatesTheDesktop() throws Exception {
        File dir = new File("messenger");
        dir.mkdirs();
        File pic = new File(dir, "pic.png");
        File slot = new File(dir, "slot1.txt");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", pic);
        Files.write(slot.toPath(), "pic.png|www.example.org\n".getBytes());
        // Started before the messenger so it is already polling when the Yes dialog shows; join
        // waits until Yes is pressed or the ten-second search ends.
        Thread answer = Desk.answer("Yes");
        Desk.edt(new Runnable() { public void run() { scrInfo.getInstance(desk); } });
        answer.join();
        assertEquals("www.example.org", desk.url);
        assertArrayEquals(Files.readAllBytes(pic.toPath()), Files.readAllBytes(new File("images/flash_1.jpg").toPath()));
        slot.delete();
    }
}
