/*
 * Reads and writes named string settings in the settings table. A missing setting or a null value
 * reads as an empty string, and a write replaces any earlier value under that name.
 */
package venice.view;

import venice.db.useDB;
import venice.utils.Utils;

/** the settings kept in the database */
public class configureAttr {

    public static String readSetting(String name) {
        Object v = useDB.getInstance(Utils.dbName).queryValue("SELECT val FROM settings WHERE name = ?", name);
        return (v == null) ? "" : v.toString();
    }

    public static void writeSetting(String name, String value) {
        useDB.getInstance(Utils.dbName).update("MERGE INTO settings (name, val) KEY (name) VALUES (?, ?)", name, value);
    }
}
