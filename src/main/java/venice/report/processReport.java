/*
 * Turns a report of Utils.reportPath into output files in two steps. setReportFileName fixes the
 * base name shared by both steps, so it must come first. compile writes <name>.jasper, and
 * fillReport reads that file to write <name>.jrprint. Failures are shown with useDB.message, not
 * thrown.
 */
package venice.report;

import java.util.Hashtable;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;

import venice.db.useDB;
import venice.utils.Utils;

/** compiles and fills a report of Utils.reportPath */
public class processReport {
    static String reportFileName;

    public static void setReportFileName(String name) {
        reportFileName = name;
    }

    /* <name>.jrxml to <name>.jasper */
    public static void compile() {
        String base = Utils.reportPath + reportFileName;
        try {
            JasperCompileManager.compileReportToFile(base + ".jrxml", base + ".jasper");
        } catch (Exception ex) {
            useDB.message("The report could not be compiled:\n" + ex.getMessage());
        }
    }

    /* fills <name>.jasper into <name>.jrprint with the "|"-separated parameters, from the database */
    public static void fillReport(String parNames, String parValues, Object unused) {
        String base = Utils.reportPath + reportFileName;
        // Trailing empty names are dropped here, but the limit -1 keeps trailing empty values.
        // With names "a|b|c" and values "1|", values is ["1",""], so a=1, b="" and c="" (past the
        // values, it falls back to "").
        String[] names = parNames.split("\\|");
        String[] values = parValues.split("\\|", -1);
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        for (int i = 0; i < names.length; i++)
            if (names[i].length() > 0)
                params.put(names[i], (i < values.length) ? values[i] : "");
        try {
            // The query runs on the program's single shared database connection.
            JasperFillManager.fillReportToFile(base + ".jasper", base + ".jrprint", params,
                                               useDB.getInstance(Utils.dbName).conn);
        } catch (Exception ex) {
            useDB.message("The report could not be filled:\n" + ex.getMessage());
        }
    }
}
