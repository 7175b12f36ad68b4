package venice.utils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HexFormat;

import venice.db.useDB;

/** the licence and the 30 day trial: licence file "license.txt" issued for this machine's id, trial start in "trial.dat" */
public class LicenseAdmin {
    static final String licenseFileName = "license.txt";
    static final String trialFileName = "trial.dat";
    static final int trialDays = 30;
    public static String licenseTypeStr = "TMP";
    static LicenseAdmin instance;
    int licence;

    public static synchronized LicenseAdmin getInstance(String name) {
        if (instance == null)
            instance = new LicenseAdmin();
        return instance;
    }

    /* the licence type the program runs with */
    public void setLicence(int licence) {
        this.licence = licence;
    }

    /* this machine's id: host, system and user hashed */
    public static String getCpuId() {
        String host = "";
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (IOException ex) {
            /* no host name: the other facts stay */
        }
        String facts = host + "|" + System.getProperty("os.name") + "|" + System.getProperty("os.arch")
            + "|" + System.getProperty("user.name");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(facts.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash, 0, 8);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /* the licence text when the licence file was issued for this machine (its first line the id), else null */
    public static String checkLicense() {
        try {
            String[] parts = Files.readString(new File(licenseFileName).toPath()).split("\r?\n", 2);
            if (!parts[0].trim().equals(getCpuId()))
                return null;
            return (parts.length > 1) ? parts[1].trim() : "";
        } catch (IOException ex) {
            /* no licence file */
            return null;
        }
    }

    /* days left of the trial counted from the first start, recorded when missing */
    public static int daysOfTrail() {
        File f = new File(trialFileName);
        try {
            if (!f.exists())
                Files.writeString(f.toPath(), LocalDate.now().toString());
            LocalDate first = LocalDate.parse(Files.readString(f.toPath()).trim());
            long left = trialDays - ChronoUnit.DAYS.between(first, LocalDate.now());
            return (int) Math.max(0, Math.min(trialDays, left));
        } catch (Exception ex) {
            /* an unreadable record ends the trial */
            return 0;
        }
    }

    public static void createLicenseTypeString() {
        String license = checkLicense();
        licenseTypeStr = (license == null || license.length() == 0) ? "TMP" : "FULL";
    }

    /* a subsystem is in while the trial runs or when the licence names its code */
    public static boolean includeSubsystemBasedOnLicense(String code) {
        if (daysOfTrail() > 0)
            return true;
        String license = checkLicense();
        if (license == null)
            return false;
        String[] codes = license.split("[\\s,;]+");
        for (int i = 0; i < codes.length; i++)
            if (codes[i].equals(code))
                return true;
        return false;
    }

    /* writes this machine's id into the file (Utils.cpuIDFileName when null) */
    public static void saveCpuId(String file) {
        try {
            Files.writeString(new File(file == null ? Utils.cpuIDFileName : file).toPath(), getCpuId());
        } catch (IOException ex) {
            useDB.message("The id file could not be written:\n" + ex.getMessage());
        }
    }
}
