/*
 * Checks the licence state held statically in organizerDesktop and LicenseAdmin against files in
 * the program folder: a fresh trial grants everything, a trial record dated 40 days back withdraws
 * writes and modules, and a licence file counts only if its first line is this machine's id. Files
 * changed are restored and setFullFunctionality rerun in finally, since every test shares one
 * desktop.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import venice.db.useDB;
import venice.utils.LicenseAdmin;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;

/** the trial and the licence */
class LicenceTest {
    /**
     * MERGE with KEY inserts or overwrites the named setting; update is expected to return 1 for
     * the written row and -1 when writes are refused.
     */
    static final String WRITE = "MERGE INTO settings (name, val) KEY (name) VALUES (?, ?)";

    @Test
    void trialGivesTheFullProgram() throws Exception {
        final organizerDesktop desk = Desk.start();
        assertTrue(organizerDesktop.fullFunctionality);
        assertEquals("Modules", desk.jButtonCust6.getText());
        assertEquals(1, useDB.getInstance(Utils.dbName).update(WRITE, "LICENCE_TEST", "trial"));
        /* Setup's Activate button, with no licence, prepares the activation mail too */
        Desk.edt(new Runnable() { public void run() { desk.jButtonCust9.doClick(); desk.sPrefs.genPid.doClick(); } });
        assertTrue(desk.sPrefs.genPid.isShowing());
        assertTrue(Mailer.getInstance().isShowing());
        Desk.edt(new Runnable() { public void run() { desk.sPrefs.setVisible(false); Mailer.getInstance().setVisible(false); } });
    }

    @Test
    void expiredTrialRefusesWritesAndAsksForActivation() throws Exception {
        final organizerDesktop desk = Desk.start();
        File trial = new File("trial.dat");
        File licence = new File("license.txt");
        File cpuId = new File(Utils.cpuIDFileName);
        byte[] record = Files.readAllBytes(trial.toPath());
        try {
            // The record is a start date as text; 40 days back is expected to leave 0 trial days
            // and the TMP type.
            Files.write(trial.toPath(), LocalDate.now().minusDays(40).toString().getBytes());
            organizerDesktop.setFullFunctionality();
            assertFalse(organizerDesktop.fullFunctionality);
            assertEquals(0, LicenseAdmin.daysOfTrail());
            assertEquals("TMP", LicenseAdmin.licenseTypeStr);
            assertFalse(LicenseAdmin.includeSubsystemBasedOnLicense("PRJ"));
            // Started before the write so it can press OK in the message the refused write shows;
            // join waits for that.
            Thread answer = Desk.answer("OK");
            assertEquals(-1, useDB.getInstance(Utils.dbName).update(WRITE, "LICENCE_TEST", "expired"));
            answer.join();
            /* the Modules button now activates: the id file and the mail to the vendor */
            cpuId.delete();
            Desk.edt(new Runnable() { public void run() { desk.jButtonCust6.doClick(); } });
            assertEquals(LicenseAdmin.getCpuId(), new String(Files.readAllBytes(cpuId.toPath())));
            assertTrue(Mailer.getInstance().isShowing());
            /* a licence issued for another machine is refused, one for this machine names its modules */
            Files.write(licence.toPath(), "0123456789abcdef\nFULL PRJ".getBytes());
            assertNull(LicenseAdmin.checkLicense());
            Files.write(licence.toPath(), (LicenseAdmin.getCpuId() + "\nFULL PRJ").getBytes());
            assertEquals("FULL PRJ", LicenseAdmin.checkLicense());
            assertTrue(LicenseAdmin.includeSubsystemBasedOnLicense("PRJ"));
            assertFalse(LicenseAdmin.includeSubsystemBasedOnLicense("ACC"));
        } finally {
            licence.delete();
            Files.write(trial.toPath(), record);
            organizerDesktop.setFullFunctionality();
            Desk.edt(new Runnable() { public void run() { Mailer.getInstance().setVisible(false); } });
        }
    }
}
