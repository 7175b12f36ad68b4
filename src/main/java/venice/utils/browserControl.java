package venice.utils;

import java.awt.Desktop;
import java.net.URI;

import venice.db.useDB;

/** opens web pages in the system browser */
public class browserControl {

    /* the browser: system property "browser", else the desktop's browser, else xdg-open */
    public static void displayURL(String url) {
        if (url.indexOf("://") < 0)
            url = "http://" + url;
        String browser = System.getProperty("browser");
        try {
            if (browser != null && browser.length() > 0)
                Runtime.getRuntime().exec(new String[] {browser, url});
            else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                Desktop.getDesktop().browse(new URI(url));
            else
                Runtime.getRuntime().exec(new String[] {"xdg-open", url});
        } catch (Exception ex) {
            useDB.message("The browser could not be started:\n" + ex.getMessage());
        }
    }
}
