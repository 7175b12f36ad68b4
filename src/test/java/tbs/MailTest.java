/*
 * Runs the mail window, the mail accounts and the calendar sync against a GreenMail server on
 * local ports, with one user whose account row is typed into the Email Setting tab before all
 * tests. send chooses the From account and presses Send without waiting, then polls the windows
 * for a message dialog, confirms it and returns its text, or an empty string once the window
 * closes with none; incoming counts the files in mail/in. Mail, settings and database rows carry
 * over from test to test.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import venice.comms.MailUtilities;
import venice.db.useDB;
import venice.utils.Utils;
import venice.utils.calendarUtils.GoogleCalendar;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.MainPane;
import venice.view.configureAttr;

/** the mail window, the mail accounts and the calendar, against a local mail server */
class MailTest {
    static final String BOB = "bob@localhost";
    static organizerDesktop desk;
    static GreenMail mail;
    static useDB db;
    static Mailer m;

    @BeforeAll
    static void start() throws Exception {
        desk = Desk.start();
        db = useDB.getInstance(Utils.dbName);
        m = Mailer.getInstance();
        mail = new GreenMail(ServerSetupTest.SMTP_POP3);
        mail.setUser(BOB, BOB, "secret");
        mail.start();
        /* Bob's account through the Email Setting tab */
        Desk.edt(new Runnable() { public void run() {
            MainPane list = desk.sPrefs.mailSettingsList;
            list.newRow();
            // Model columns from 1 take the account name, outgoing and incoming host:port, address
            // and password; the ports match the SMTP and POP3 servers GreenMail starts.
            String[] values = {"Bob", "localhost:3025", "localhost:3110", BOB, "secret"};
            for (int c = 0; c < values.length; c++)
                list.model.setValueAt(values[c], list.model.getRowCount() - 1, c + 1);
            Desk.button(list.buttons, "Save").doClick();
        } });
    }

    @AfterAll
    static void stop() {
        mail.stop();
    }

    /* Send from that account, on the event thread: the text of the message shown, answered */
    static String send(final String account) throws Exception {
        // invokeLater, not invokeAndWait: a modal message shown by Send would hold the event
        // thread, so the polling has to happen on this thread.
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            m.from.setSelectedItem(account);
            Desk.button(m.getContentPane(), "Send").doClick();
        } });
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                Container c = (w instanceof JDialog && w.isShowing()) ? ((JDialog) w).getContentPane() : null;
                // A showing dialog whose content starts with a JOptionPane is taken as the
                // message; setting its value to OK closes it as pressing OK would.
                if (c != null && c.getComponentCount() > 0 && c.getComponent(0) instanceof JOptionPane) {
                    final JOptionPane op = (JOptionPane) c.getComponent(0);
                    Desk.edt(new Runnable() { public void run() { op.setValue(JOptionPane.OK_OPTION); } });
                    return String.valueOf(op.getMessage());
                }
            }
            // A closed mail window with no dialog means the send went through, giving an empty
            // string; after 100 polls, about ten seconds, null is returned.
            if (!m.isVisible())
                return "";
        }
        return null;
    }

    static int incoming() {
        String[] files = new File("mail/in").list();
        // list gives null until mail/in exists, counted as no files.
        return (files == null) ? 0 : files.length;
    }

    @Test
    void emailButtonOpensNewMailWithTemplate() throws Exception {
        posPropUtils.getInstance().setDetAttr2("Dear customer,");
        posPropUtils.getInstance().setDetPOSDir("Bob, Example Ltd");
        Desk.edt(new Runnable() { public void run() { desk.jButtonCust2.doClick(); } });
        assertTrue(m.isVisible());
        // The greeting and signature set above are expected at the start and end of the new mail
        // text.
        assertTrue(m.text.getText().startsWith("Dear customer,"));
        assertTrue(m.text.getText().endsWith("Bob, Example Ltd"));
    }

    @Test
    void mailWithAttachmentArrives() throws Exception {
        final File photo = new File("photo.txt");
        Files.writeString(photo.toPath(), "a picture");
        int before = mail.getReceivedMessages().length;
        Desk.edt(new Runnable() { public void run() {
            Mailer.runMailer("alice@localhost", "Photo", photo, "See the file.");
        } });
        assertEquals("", send("Bob"));
        // The empty answer means no message was shown; the message must then arrive within five
        // seconds.
        assertTrue(mail.waitForIncomingEmail(5000, before + 1));
        MimeMessage got = mail.getReceivedMessages()[before];
        assertEquals("Photo", got.getSubject());
        // Part 0 is expected to hold the typed text and part 1 the attached file, with its name
        // and content.
        MimeMultipart parts = (MimeMultipart) got.getContent();
        assertEquals("See the file.", String.valueOf(parts.getBodyPart(0).getContent()).trim());
        assertEquals("photo.txt", parts.getBodyPart(1).getFileName());
        assertEquals("a picture", parts.getBodyPart(1).getContent());
        photo.delete();
    }

    @Test
    void emptyAddressAndRefusingServerAreTold() throws Exception {
        int before = mail.getReceivedMessages().length;
        Desk.edt(new Runnable() { public void run() { Mailer.runMailer("", "Nobody", 1); } });
        assertTrue(send("Bob").contains("address"));
        /* an account on a port nobody listens on */
        ServerSocket s = new ServerSocket(0);
        s.close();
        db.update("INSERT INTO mailaccounts (name, outgoing) VALUES (?, ?)", "Closed", "localhost:" + s.getLocalPort());
        Desk.edt(new Runnable() { public void run() {
            // loadAccounts rereads the accounts, so the row inserted straight into the table
            // appears in the From list.
            m.loadAccounts();
            Mailer.runMailer("alice@localhost", "Refused", 1);
        } });
        assertTrue(send("Closed").contains("not sent"));
        /* deleted in the Email Setting tab, which follows the From list: gone from both */
        Desk.edt(new Runnable() { public void run() {
            MainPane list = desk.sPrefs.mailSettingsList;
            int r = ListsTest.column(list, 1).indexOf("Closed");
            list.jTable.setRowSelectionInterval(r, r);
            list.delete();
        } });
        assertEquals(-1, ((DefaultComboBoxModel) m.from.getModel()).getIndexOf("Closed"));
        // Neither failed send may reach the server.
        assertEquals(before, mail.getReceivedMessages().length);
    }

    @Test
    void receivedMailIsFiledAndDeletedWhenAsked() throws Exception {
        GreenMailUtil.sendTextEmail(BOB, "carol@localhost", "Hello", "Hello Bob", ServerSetupTest.SMTP);
        int n = incoming();
        // Fetches by address and then by account name each file one copy; the false fetch leaves
        // the message on the server, the first true fetch files it again and deletes it, so the
        // last fetch adds nothing.
        m.receiveEmail(BOB, false);
        assertEquals(n + 1, incoming());
        m.receiveEmail("Bob", true);
        assertEquals(n + 2, incoming());
        m.receiveEmail(BOB, true);
        assertEquals(n + 2, incoming());
    }

    @Test
    void desktopPollFetchesTheGoogleAccountMail() throws Exception {
        GreenMailUtil.sendTextEmail(BOB, "carol@localhost", "From the phone", "data", ServerSetupTest.SMTP);
        int n = incoming();
        posPropUtils.getInstance().setDetAttr3(BOB);
        // The poll uses the address set as attr3 and runs in newThread, which is interrupted and
        // joined once a file has arrived or ten seconds have passed.
        desk.uploadDataFromAndroid();
        for (int i = 0; i < 100 && incoming() == n; i++)
            Thread.sleep(100);
        desk.newThread.interrupt();
        desk.newThread.join(10000);
        posPropUtils.getInstance().setDetAttr3("");
        assertEquals(n + 1, incoming());
        assertFalse(desk.newThread.isAlive());
    }

    @Test
    void setupOkAddsTheGoogleAccountOnlyWithItsPassword() throws Exception {
        mail.setUser("ann@localhost", "ann@localhost", "pw");
        configureAttr.writeSetting("GOOGLE_SMTP", "localhost:3025");
        configureAttr.writeSetting("GOOGLE_POP", "localhost:3110");
        setupPrefs_wrk d = (setupPrefs_wrk) desk.sPrefs;
        d.attr3Field.setText("ann@localhost");
        /* a failed try can be retried */
        for (String pw : new String[] {"wrong", "pw"}) {
            d.attr4Field.setText(pw);
            SetupTest.press(d, "OK");
            d.createGoogleAccount.join();
            assertEquals(pw.equals("pw"), MailUtilities.checkMailAccount("ann@localhost", "pw"));
        }
        d.attr3Field.setText("");
        posPropUtils.getInstance().setDetAttr3("");
    }

    static Object note(String day) {
        return db.queryValue("SELECT note FROM datenotes WHERE notedate = ?", Date.valueOf(day));
    }

    static void note(String day, String text) {
        db.update("MERGE INTO datenotes (notedate, note) KEY (notedate) VALUES (?, ?)", Date.valueOf(day), text);
    }

    @Test
    void monthNotesComeBackFromTheCalendar() throws Exception {
        // A name made unique by the clock keeps this run's entries apart from earlier runs.
        posPropUtils.getInstance().setDetAttr3("cal" + System.currentTimeMillis());
        note("2031-05-03", "Dentist");
        note("2031-06-01", "June");
        GoogleCalendar.uploadDailyEventsToGoogle(2031, 4);
        db.update("DELETE FROM datenotes WHERE YEAR(notedate) = 2031");
        // The local rows are deleted before the pull, so the returned note can only come from the
        // calendar; the note of the following month is expected to stay missing.
        GoogleCalendar.uploadMonthEventsFromGoogle(2031, 4, true);
        assertEquals("Dentist", note("2031-05-03"));
        assertNull(note("2031-06-01"));
        db.update("DELETE FROM datenotes WHERE YEAR(notedate) = 2031");
        posPropUtils.getInstance().setDetAttr3("");
    }

    @Test
    void closingPushesTheMonthAndEndsShowingPullsIt() throws Exception {
        posPropUtils p = posPropUtils.getInstance();
        p.setDetAttr3("sync" + System.currentTimeMillis());
        p.setDetAttr5("1");
        String today = new Date(System.currentTimeMillis()).toString();
        note(today, "Pushed");
        // Hiding the desktop is expected to push the month and try to exit, which Desk.exits
        // catches; the local row is then deleted so only the pull on showing again can put it into
        // the month table.
        assertTrue(Desk.exits(new Runnable() { public void run() { desk.setVisible(false); } }));
        db.update("DELETE FROM datenotes WHERE notedate = ?", Date.valueOf(today));
        Desk.edt(new Runnable() { public void run() { desk.setVisible(true); } });
        p.setDetAttr5("0");
        p.setDetAttr3("");
        JTable t = desk.organizerMonth.table;
        assertEquals("Pushed", t.getValueAt(CalendarTest.row(t, today), 1));
        db.update("DELETE FROM datenotes WHERE notedate = ?", Date.valueOf(today));
    }
}
