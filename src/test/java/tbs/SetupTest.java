/*
 * Drives the setup dialog opened by the desktop's setup button. open clicks that button and
 * returns the dialog held in desk.sPrefs, and press clicks a captioned button on the event thread.
 * The tests check that OK writes the fields to organizer.properties and Cancel does not, that a
 * tab carries the setup help, and that a chosen logo is copied over the reports logo file.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import venice.utils.posPropUtils;


/** the setup dialog opened from the desktop */
class SetupTest {
    static organizerDesktop desk;

    /**
     * One desktop serves all tests in the class; each test opens the dialog again.
     */
    @BeforeAll
    static void start() throws Exception {
        desk = Desk.start();
    }

    static setupPrefs_wrk open() throws Exception {
        Desk.edt(new Runnable() { public void run() { desk.jButtonCust9.doClick(); } });
        // This is the dialog the desktop keeps, and the logo label showing confirms it opened.
        setupPrefs_wrk d = (setupPrefs_wrk) desk.sPrefs;
        assertTrue(d.logoLabel.isShowing());
        return d;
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
        d.attr2Field.setText("Dear customer,");
        press(d, "OK");
        assertFalse(d.isVisible());
        Properties stored = new Properties();
        // Reading the file itself checks what OK wrote, not just what the dialog holds.
        try (FileInputStream in = new FileInputStream("organizer.properties")) {
            stored.load(in);
        }
        assertEquals("Example Ltd", stored.getProperty("CmpName"));
        assertEquals("555-0100", stored.getProperty("Phone"));
        assertEquals("Dear customer,", stored.getProperty("Attr2"));
        d = open();
        d.cmpNameField.setText("Other Ltd");
        press(d, "Cancel");
        assertFalse(d.isVisible());
        /* a signature image moved away: the dialog still builds */
        posPropUtils.getInstance().setDetAttr6("gone.png");
        final setupPrefs_wrk[] fresh = new setupPrefs_wrk[1];
        // The dialog is built on the event thread and passed out through an array. It shows
        // "Example Ltd", so the cancelled "Other Ltd" was not stored, and a missing signature
        // image does not stop construction.
        Desk.edt(new Runnable() { public void run() { fresh[0] = new setupPrefs_wrk(desk); } });
        assertEquals("Example Ltd", fresh[0].cmpNameField.getText());
        fresh[0].dispose();
    }

    @Test
    void helpTabShowsTheSetupHelp() throws Exception {
        setupPrefs_wrk d = open();
        assertTrue(d.tabs.indexOfComponent(d.helpPane) >= 0);
        assertTrue(text(d.helpPane).contains("Email Setting"));
        press(d, "Cancel");
    }

    @Test
    void chosenReportsLogoBecomesTheLogo() throws Exception {
        File chosen = new File("logo.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", chosen);
        setupPrefs_wrk d = open();
        /* not an image: nothing changes */
        d.setupLogoImage("organizer.properties", d.logoLabel);
        d.setupLogoImage(chosen.getPath(), d.logoLabel);
        byte[] image = Files.readAllBytes(chosen.toPath());
        // The chosen PNG must be copied byte for byte over the gif path, not re-encoded.
        assertArrayEquals(image, Files.readAllBytes(new File("images/thebusinessoft_b.gif").toPath()));
        press(d, "Cancel");
    }
}
