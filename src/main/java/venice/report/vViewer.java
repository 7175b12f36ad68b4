/*
 * Hands a filled report file to JasperViewer, which shows it in its own window.
 */
package venice.report;

import net.sf.jasperreports.view.JasperViewer;

/** shows a filled report */
public class vViewer {

    public static void viewReport(String file, boolean isXml, boolean exitOnClose) throws Exception {
        JasperViewer.viewReport(file, isXml, exitOnClose);
    }
}
