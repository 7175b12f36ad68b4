/*
 * Reads schema.sql from the class path and splits it at every semicolon. Each non-blank piece runs
 * on the shared connection of Utils.dbName. Any failure stops the setup with a RuntimeException.
 */
package venice.utils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Statement;

import venice.db.useDB;

/** the system database */
public class SystemUtils {

    /* create the tables of the schema that do not exist yet */
    public static void setupTheSystemDB() {
        try (InputStream in = SystemUtils.class.getResourceAsStream("/schema.sql");
             Statement st = useDB.getInstance(Utils.dbName).conn.createStatement()) {
            String schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String sql : schema.split(";")) {
                if (sql.trim().length() > 0)
                    st.execute(sql);
            }
        } catch (Exception ex) {
            throw new RuntimeException("The database can not be set up", ex);
        }
    }
}
