/*
 * Holds the program-wide names and paths, such as the database name, report folder and id file,
 * along with image loading and button styling helpers. useDB, processReport and LicenseAdmin use
 * the paths.
 */
package venice.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;

/** common helpers of the program */
public class Utils {
    /**
     * The name of the database file that useDB.getInstance opens, relative to the working folder.
     */
    public static String dbName = "organizerDB";
    /* the program folder: the folder it runs in */
    public static String baseDir = new File("").getAbsolutePath();
    /**
     * The folder that processReport puts in front of the report name.
     */
    public static String reportPath = "reports/";
    /**
     * LicenseAdmin.saveCpuId writes here when it is given no file.
     */
    public static String cpuIDFileName = "cpuid.txt";

    /* an icon of the class path */
    public static Image getImage(String name, Component comp) {
        URL url = Utils.class.getResource("/icons/" + name);
        // A missing icon gives null, not an error.
        return (url == null) ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    /* an image file, null when missing or not an image */
    public static Image getImageA(String path, Component comp) {
        try {
            // ImageIO loads the whole image at once, and its result is null when the file is not a
            // readable image.
            return ImageIO.read(new File(path));
        } catch (IOException ex) {
            return null;
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        // An existing target file is overwritten.
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /* the Google login and password are both set */
    public static boolean googleAccountCredentialsSet() {
        posPropUtils p = posPropUtils.getInstance();
        return p.getDetAttr3().length() > 0 && p.getDetAttr4().length() > 0;
    }

    public static JButtonPanel specifyBtn(Component comp, JButton button, String caption, int width) {
        return specifyBtn1(comp, button, caption, width, true);
    }

    /* one line captions get the standard height, others room for two lines */
    public static JButtonPanel specifyBtn1(Component comp, JButton button, String caption, int width,
                                           boolean oneLine) {
        button.setText(caption);
        button.setMargin(new Insets(0, 0, 0, 0));
        // The heights 24 and 36 fit one or two lines of caption text.
        button.setPreferredSize(new Dimension(width, oneLine ? 24 : 36));
        button.setBackground(new Color(80, 80, 80));
        button.setForeground(Color.WHITE);
        return new JButtonPanel(button);
    }

    public static JButtonPanel specifyBlueBtn(Component comp, JButton button, String caption, int width) {
        JButtonPanel panel = specifyBtn(comp, button, caption, width);
        // This colour is set after specifyBtn, so it replaces the standard grey background.
        button.setBackground(new Color(40, 70, 160));
        return panel;
    }

    public static void specifyButton(Component comp, JButton button, int w, int h, String icon,
                                     String pressedIcon, String rolloverIcon) {
        button.setPreferredSize(new Dimension(w, h));
        // Each of the three states gets its own icon from the class path icons folder.
        button.setIcon(new ImageIcon(getImage(icon, comp)));
        button.setPressedIcon(new ImageIcon(getImage(pressedIcon, comp)));
        button.setRolloverIcon(new ImageIcon(getImage(rolloverIcon, comp)));
    }

    public static void setKunstoffLF() {
        try {
            // If this fails, the stack trace is printed and the current look and feel stays.
            UIManager.setLookAndFeel(new com.incors.plaf.kunststoff.KunststoffLookAndFeel());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
