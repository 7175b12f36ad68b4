package venice.view.organizer;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import venice.db.useDB;
import venice.organizer.organizerDesktopI;
import venice.utils.Utils;
import venice.view.TheDetails;

/** the events: the date notes from today on, by date; a double click opens that date's note */
public class organizerNoteDetailsB extends TheDetails {
    public JTable table;

    /* the desktop passes (null, null, "", itself): only the desktop is used */
    public organizerNoteDetailsB(String s, JPanel parent, String s1, organizerDesktopI desk) {
        table = organizerNoteDetails.noteTable(desk, 2);
        Vector rows = useDB.getInstance(Utils.dbName).query(
            "SELECT notedate, note FROM datenotes WHERE notedate >= CURRENT_DATE ORDER BY notedate");
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            ((DefaultTableModel) table.getModel()).addRow(new Object[] {row.get(0).toString(), row.get(1)});
        }
        add(new JLabel(" Events"), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
