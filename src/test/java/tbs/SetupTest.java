package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import venice.helpFrame;

/** the setup dialog opened from the desktop */
class SetupTest {
    static organizerDesktop desk;

    @BeforeAll
    static void start() throws Exception {
        desk = Desk.start();
    }

    static setupPrefs_wrk open() throws Exception {
        Desk.edt(new Runnable() { public void run() { desk.jButtonCust9.doClick(); } });
        assertTrue(desk.sPrefs.isVisible());
        return (setupPrefs_wrk) desk.sPrefs;
    }

    static void press(final java.awt.Container c, final String caption) throws Exception {
        Desk.edt(new Runnable() { public void run() { Desk.button(c, caption).doClick(); } });
    }

    static String text(JScrollPane help) {
        return ((JEditorPane) help.getViewport().getView()).getText();
    }

    @Test
    void detailsAreStoredOnOkAndDroppedOnCancel() throws Exception {
        setupPrefs_wrk d = open();
        d.cmpNameField.setText("Example Ltd");
        d.phoneField.setText("555-0100");
        press(d, "OK");
        assertFalse(d.isVisible());
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream("organizer.properties")) {
            stored.load(in);
        }
        assertEquals("Example Ltd", stored.getProperty("CmpName"));
        assertEquals("555-0100", stored.getProperty("Phone"));
        d = open();
        d.cmpNameField.setText("Other Ltd");
        press(d, "Cancel");
        assertFalse(d.isVisible());
        final setupPrefs_wrk[] fresh = new setupPrefs_wrk[1];
        Desk.edt(new Runnable() { public void run() { fresh[0] = new setupPrefs_wrk(desk); } });
        assertEquals("Example Ltd", fresh[0].cmpNameField.getText());
        fresh[0].dispose();
    }

    @Test
    void helpTabShowsTheSetupHelp() throws Exception {
        setupPrefs_wrk d = open();
        assertTrue(d.tabs.indexOfComponent(d.helpPane) >= 0);
        assertTrue(text(d.helpPane).contains("Email Setting"));
        helpFrame none = new helpFrame("HelpFiles/none.html");
        assertTrue(text((JScrollPane) none.getContentPane().getComponent(0)).contains("Help not found"));
        press(d, "Cancel");
    }
}
