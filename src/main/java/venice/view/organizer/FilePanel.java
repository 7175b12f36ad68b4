/*
 * Lists the files of one type attached to one entry. The user can add an image file through a
 * chooser or remove the selected file, and the list reloads from the files table after each change
 * the database reports as done. With no entry set, the list is empty and both buttons are
 * disabled. setupAsPhotoAlbum copies an entry's file names into the numbered album properties,
 * ends them with an empty name, stores the properties and has the desktop rebuild its album.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import venice.db.useDB;
import venice.organizer.organizerDesktopI;
import venice.utils.Utils;
import venice.utils.graphics.ImageFileView;
import venice.utils.graphics.ImageFilter;
import venice.utils.graphics.ImagePreview;
import venice.utils.posPropUtils;

/** the image files attached to one entry: a list with Add and Remove */
public class FilePanel extends JPanel {
    /**
     * Fixed for the panel's life; every reload through setEntry queries with it.
     */
    String type;
    String entryId;
    FileAttachmentTableModel model = new FileAttachmentTableModel();
    JTable list = new JTable(model);
    JButton addBt = new JButton("Add");
    JButton removeBt = new JButton("Remove");
    JFileChooser fc;

    public FilePanel(String type, String entryId) {
        super(new BorderLayout());
        this.type = type;
        JScrollPane sp = new JScrollPane(list);
        sp.setPreferredSize(new Dimension(250, 90));
        add(sp, BorderLayout.CENTER);
        JPanel bts = new JPanel();
        bts.add(addBt);
        bts.add(removeBt);
        add(bts, BorderLayout.SOUTH);
        addBt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addPressed();
            }
        });
        removeBt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int r = list.getSelectedRow();
                // The list reloads only when the delete reports a non-negative result.
                if (r >= 0 && useDB.getInstance(Utils.dbName).update("DELETE FROM files WHERE id = ?",
                                                                     model.getId(r)) >= 0)
                    setEntry(FilePanel.this.entryId);
            }
        });
        // This runs last because it enables or disables the buttons created above.
        setEntry(entryId);
    }

    /* show the files of that entry; null (no entry): nothing, disabled */
    public void setEntry(String entryId) {
        this.entryId = entryId;
        model.load(type, entryId);
        addBt.setEnabled(entryId != null);
        removeBt.setEnabled(entryId != null);
    }

    void addPressed() {
        // The chooser is built on the first Add and then reused, so it reopens in the folder last
        // used. It offers only the image filter.
        if (fc == null) {
            fc = new JFileChooser(Utils.baseDir);
            fc.addChoosableFileFilter(new ImageFilter());
            fc.setAcceptAllFileFilterUsed(false);
            fc.setFileView(new ImageFileView());
            fc.setAccessory(new ImagePreview(fc));
        }
        // The absolute path is stored. Add is disabled while no entry is set, so entryId is not
        // null here.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
            && useDB.getInstance(Utils.dbName).update(
                "INSERT INTO files (type, entryid, filename) VALUES (?, ?, ?)",
                type, entryId, fc.getSelectedFile().getAbsolutePath()) >= 0)
            setEntry(entryId);
    }

    /* make that entry's images the photo album ("0": the desktop image set) */
    public static void setupAsPhotoAlbum(String entryId, organizerDesktopI desk) {
        // Entry "0" reads the Images files attached to entry "10000"; any other id reads that
        // note's files. A null entryId throws here.
        Vector names = entryId.equals("0") ? FileAttachmentTableModel.getFileSet("Images", "10000")
            : FileAttachmentTableModel.getFileSet("Notes", entryId);
        posPropUtils p = posPropUtils.getInstance();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            // Paths under the base directory are stored after a BASE_DIR marker, e.g. baseDir +
            // "/img/a.jpg" becomes "BASE_DIR/img/a.jpg"; getDefaultPhotoAlbum turns the marker
            // back.
            if (name.startsWith(Utils.baseDir))
                name = "BASE_DIR" + name.substring(Utils.baseDir.length());
            p.setCatImage(i, name);
        }
        // The empty name ends the album, because readers stop at the first empty slot, so longer
        // old lists are cut here.
        p.setCatImage(names.size(), "");
        p.storeProperties();
        desk.setupPhotoAlbum();
    }
}
