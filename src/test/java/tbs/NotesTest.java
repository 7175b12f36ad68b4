/*
 * Exercises notes with attached image files and the photo albums built from them. add drives a
 * file chooser from a helper thread while the Add button is clicked on the event thread; chooser
 * finds that chooser inside a window, and image writes blank PNG files of set sizes. The test
 * saves a note, attaches two images, and checks the note is listed as an album. It then loads the
 * note as the album, steps through its pictures, and switches back to the desktop's image set with
 * id "0".
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import venice.utils.posPropUtils;
import venice.view.organizer.FilePanel;
import venice.view.organizer.organizerSimpleNoteDetailsA;

/** the notes with their image files, and the photo albums made of them */
public class NotesTest {
    static organizerDesktop desk;

    /* a small image file of that size in the program folder */
    static String image(String name, int w, int h) throws Exception {
        // Written to the current folder. The absolute path returned is what the album later
        // reports as imageName.
        File f = new File(name).getAbsoluteFile();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /* press the Add button of that container, choosing that file in the chooser that shows */
    static void add(final Container c, final String file) throws Exception {
        // Started before the click so it is already polling when a chooser shows. It makes up to
        // 100 checks 100 ms apart, about ten seconds, then gives up, leaving the Add click with no
        // file. The chooser is driven through invokeLater so it is touched only on the event
        // thread.
        new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    for (Window w : Window.getWindows()) {
                        final JFileChooser fc = w.isShowing() ? chooser(w) : null;
                        if (fc != null) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    fc.setSelectedFile(new File(file));
                                    fc.approveSelection();
                                }
                            });
                            return;
                        }
                    }
                    try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
                }
            }
        }.start();
        click((JButton) Desk.button(c, "Add"));
    }

    /**
     * Searches depth-first: the first JFileChooser found is kept, and the fc == null test skips
     * the remaining children.
     */
    static JFileChooser chooser(Container c) {
        JFileChooser fc = null;
        for (Component k : c.getComponents())
            if (fc == null && k instanceof Container)
                fc = (k instanceof JFileChooser) ? (JFileChooser) k : chooser((Container) k);
        return fc;
    }

    static void album(final String id) throws Exception {
        Desk.edt(new Runnable() { public void run() { FilePanel.setupAsPhotoAlbum(id, desk); } });
    }

    static void click(final JButton bt) throws Exception {
        Desk.edt(new Runnable() { public void run() { bt.doClick(); } });
    }

    @Test
    void aNoteAlbumBecomesThePictures() throws Exception {
        desk = Desk.start();
        String a = image("wide.png", 20, 10);
        String b = image("tall.png", 10, 20);
        // A one-element array lets the event-thread task hand the note's id back, since a local
        // variable used in an anonymous class must be effectively final.
        final String[] id = new String[1];
        Desk.edt(new Runnable() {
            public void run() {
                desk.jButtonCust8.doClick();
                ListsTest.typeRow(desk.osn, "Trip", "the beach", Boolean.TRUE);
                Desk.button(desk.osn, "Save").doClick();
                // lastIndexOf picks the last row titled "Trip" if several are listed; column 0 of
                // that row holds the id.
                int r = ListsTest.column(desk.osn, 1).lastIndexOf("Trip");
                desk.osn.jTable.setRowSelectionInterval(r, r);
                id[0] = String.valueOf(desk.osn.model.getValueAt(r, 0));
            }
        });
        add(desk.osn, a);
        add(desk.osn, b);
        /* an unsaved note has no files */
        Desk.edt(new Runnable() { public void run() { desk.osn.newRow(); } });
        assertFalse(Desk.button(desk.osn, "Add").isEnabled());
        assertTrue(organizerSimpleNoteDetailsA.getPhotoAlbums().contains(id[0]));

        album(id[0]);
        posPropUtils p = posPropUtils.getInstance();
        // The album stores each picture as the literal BASE_DIR prefix plus the file name, not the
        // absolute path. The third slot, with no picture, reads as an empty string.
        String dir = "BASE_DIR" + File.separator;
        assertEquals(Arrays.asList(dir + "wide.png", dir + "tall.png", ""),
                     Arrays.asList(p.getCatImage(0), p.getCatImage(1), p.getCatImage(2)));
        /* next: the set's two images, scaled to 290 wide */
        JPanel bar = (JPanel) desk.ops.getComponent(0);
        // The next button is taken as the last component of the first child of ops.
        JButton next = (JButton) bar.getComponent(bar.getComponentCount() - 1);
        click(next);
        assertEquals(a, desk.ops.imageName);
        // Pictures are scaled to 290 wide, keeping their aspect: 20 by 10 gives 290 * 10 / 20 =
        // 145 high, and 10 by 20 gives 290 * 20 / 10 = 580.
        assertEquals(145, desk.ops.ll.getIcon().getIconHeight());
        click(next);
        assertEquals(b, desk.ops.imageName);
        assertEquals(580, desk.ops.ll.getIcon().getIconHeight());

        /* "0": back to the desktop image set */
        String c = image("desk.png", 8, 8);
        // The image is attached to the desktop's Images panel rather than to a note, so album "0"
        // has it to show.
        add(new FilePanel("Images", "10000"), c);
        album("0");
        click(next);
        assertEquals(c, desk.ops.imageName);
    }
}
