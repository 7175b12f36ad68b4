/*
 * Shows a thumbnail of the file selected in a JFileChooser. The constructor registers the
 * component as a listener on the chooser. propertyChange rebuilds the thumbnail when the selection
 * changes and clears it when the folder changes. paintComponent centres whatever thumbnail is
 * held.
 */
package venice.utils.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import venice.utils.Utils;

/** a file chooser accessory showing a thumbnail of the selected file */
public class ImagePreview extends JComponent implements PropertyChangeListener {
    ImageIcon thumbnail;

    public ImagePreview(JFileChooser fc) {
        setPreferredSize(new Dimension(100, 50));
        fc.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
            File f = (File) e.getNewValue();
            /* not an image (or a folder): no thumbnail */
            Image image = (f == null) ? null : Utils.getImageA(f.getPath(), this);
            // A height of -1 keeps the aspect ratio, so a 180x120 image becomes a 90x60 icon.
            thumbnail = (image == null) ? null
                : new ImageIcon(image.getScaledInstance(90, -1, Image.SCALE_DEFAULT));
            repaint();
        } else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
            // Clearing the thumbnail on a folder change keeps a picture from the last folder from
            // staying on screen.
            thumbnail = null;
            repaint();
        }
    }

    protected void paintComponent(Graphics g) {
        // Math.max keeps an icon larger than the component at the left or top edge instead of a
        // negative offset.
        if (thumbnail != null)
            thumbnail.paintIcon(this, g, Math.max(0, (getWidth() - thumbnail.getIconWidth()) / 2),
                                Math.max(0, (getHeight() - thumbnail.getIconHeight()) / 2));
    }
}
