package venice.view.organizer;

import java.io.File;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import venice.db.useDB;
import venice.utils.Utils;
import venice.utils.posPropUtils;

/** the files attached to one entry (table files), shown by name; the photo album lists */
public class FileAttachmentTableModel extends AbstractTableModel {
    /* each row: id, filename */
    Vector rows = new Vector();

    /* the rows of that entry's files of that type, by id */
    static Vector query(String type, String entryId) {
        return useDB.getInstance(Utils.dbName).query(
            "SELECT id, filename FROM files WHERE type = ? AND entryid = ? ORDER BY id", type, entryId);
    }

    /* show that entry's files; null: none */
    public void load(String type, String entryId) {
        rows = (entryId == null) ? new Vector() : query(type, entryId);
        fireTableDataChanged();
    }

    public Object getId(int r) {
        return ((Vector) rows.get(r)).get(0);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int c) {
        return "File";
    }

    public Object getValueAt(int r, int c) {
        return new File((String) ((Vector) rows.get(r)).get(1)).getName();
    }

    /* the file names attached to that entry with that type */
    public static Vector getFileSet(String type, String entryId) {
        Vector rows = query(type, entryId);
        Vector names = new Vector();
        for (int i = 0; i < rows.size(); i++)
            names.add(((Vector) rows.get(i)).get(1));
        return names;
    }

    /* the current photo album's files, up to the first empty name */
    public static Vector getDefaultPhotoAlbum() {
        Vector names = new Vector();
        posPropUtils p = posPropUtils.getInstance();
        for (int i = 0; p.getCatImage(i).length() > 0; i++)
            names.add(p.getCatImage(i).replace("BASE_DIR", Utils.baseDir));
        return names;
    }
}
