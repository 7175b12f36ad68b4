package venice.messenger;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import venice.launchPadI;
import venice.utils.Utils;

/**
 * screen info the messenger drops into the "messenger" folder: "slot<N>.txt" holds one
 * "name|url" line, the image of that name lies beside it
 */
public class scrInfo {
    static final String folder = "messenger/";
    static scrInfo instance;
    launchPadI launchPad;

    /* once: when slot 1 holds something the user is asked whether to show it on the desktop */
    public static synchronized scrInfo getInstance(launchPadI launchPad) {
        if (instance == null) {
            instance = new scrInfo();
            instance.launchPad = launchPad;
            nameURLStruct nu = instance.extractNameUrl(1);
            if (nu.name.length() + nu.url.length() > 0
                && JOptionPane.showConfirmDialog(null, "New screen info has arrived: " + nu.name + " " + nu.url
                    + "\nShow it on the desktop?", "Messenger", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                launchPad.updateDesktop();
        }
        return instance;
    }

    /* the slot's name and url, "" when nothing arrived */
    public nameURLStruct extractNameUrl(int slot) {
        nameURLStruct nu = new nameURLStruct();
        try {
            String line = Files.readString(new File(folder + "slot" + slot + ".txt").toPath()).split("\\R")[0];
            String[] parts = line.split("\\|", 2);
            nu.name = parts[0].trim();
            if (parts.length > 1)
                nu.url = parts[1].trim();
        } catch (IOException ex) {
            /* nothing in that slot */
        }
        return nu;
    }

    /* the received image of the slot (named `name`, the slot's own name when empty), null when absent */
    public static Image getImage(int slot, String name, Component comp) {
        if (name == null || name.length() == 0)
            name = new scrInfo().extractNameUrl(slot).name;
        File f = getImageFile(name, null);
        return (f == null) ? null : Utils.getImageA(f.getPath(), comp);
    }

    /* the received image file messenger/<name>, null when absent; fileName is the file the caller replaces with it */
    public static File getImageFile(String name, String fileName) {
        File f = new File(folder + name);
        return (name != null && name.length() > 0 && f.isFile()) ? f : null;
    }
}
