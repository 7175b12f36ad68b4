/*
 * Captions are loaded once, on first use, from a class path file for languageS, falling back to
 * English. Changing languageS only takes effect after reset is called.
 */
package venice.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** the captions of the program in the chosen language, one resource file per language */
public class PropNames {
    public static String languageS = "EN";
    static Properties captions;

    /* load the captions of languageS */
    public static synchronized void reset() {
        Properties p = new Properties();
        InputStream in = PropNames.class.getResourceAsStream("/captions/captions_" + languageS + ".properties");
        if (in == null)
            in = PropNames.class.getResourceAsStream("/captions/captions_EN.properties");
        // If neither file exists, the failure is caught here and the captions stay empty.
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        captions = p;
    }

    public static String getS(String key) {
        if (captions == null)
            reset();
        // A missing caption shows its key.
        return captions.getProperty(key, key);
    }
}
