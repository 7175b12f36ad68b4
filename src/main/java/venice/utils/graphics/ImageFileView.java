/*
 * Gives image files a readable type name in a file chooser, keyed on the lower-case extension from
 * ImageFilter.getExtension; for every other file it returns null, so the chooser keeps its usual
 * description.
 */
package venice.utils.graphics;

import java.io.File;

import javax.swing.filechooser.FileView;

/** names the image types in a file chooser */
public class ImageFileView extends FileView {
    public String getTypeDescription(File f) {
        switch (ImageFilter.getExtension(f)) {
            case "jpg":
            case "jpeg":
                return "JPEG Image";
            case "gif":
                return "GIF Image";
            case "png":
                return "PNG Image";
            case "tif":
            case "tiff":
                return "TIFF Image";
            default:
                return null;
        }
    }
}
