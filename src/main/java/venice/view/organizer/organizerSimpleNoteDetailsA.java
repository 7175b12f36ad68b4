package venice.view.organizer;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import venice.db.useDB;
import venice.organizer.organizerDesktopI;
import venice.utils.Utils;
import venice.view.MainPane;

/** the notes screen: title, text, photo album flag, with the selected note's image files */
public class organizerSimpleNoteDetailsA extends MainPane {
    FilePanel files = new FilePanel("Notes", null);

    public organizerSimpleNoteDetailsA(String filter, JPanel parent, organizerDesktopI desk) {
        super("notes", "title,text,album");
        JPanel south = new JPanel(new BorderLayout());
        south.add(buttons, BorderLayout.NORTH);
        south.add(files, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Object id = selectedId();
                files.setEntry((id == null) ? null : id.toString());
            }
        });
    }

    /* the id of the selected note, null when none or not saved yet */
    Object selectedId() {
        int r = jTable.getSelectedRow();
        return (r < 0) ? null : model.getValueAt(jTable.convertRowIndexToModel(r), 0);
    }

    /* a new note is no album */
    public void newRow() {
        super.newRow();
        model.setValueAt(Boolean.FALSE, model.getRowCount() - 1, 3);
    }

    /* a deleted note takes its files along */
    public void delete() {
        Object id = selectedId();
        int n = model.getRowCount();
        super.delete();
        if (id != null && model.getRowCount() < n)
            dataBase.update("DELETE FROM files WHERE type = 'Notes' AND entryid = ?", id.toString());
    }

    /* the ids of the notes flagged as photo albums */
    public static Vector getPhotoAlbums() {
        Vector rows = useDB.getInstance(Utils.dbName).query("SELECT id FROM notes WHERE album ORDER BY id");
        Vector ids = new Vector();
        for (int i = 0; i < rows.size(); i++)
            ids.add(String.valueOf(((Vector) rows.get(i)).get(0)));
        return ids;
    }
}
