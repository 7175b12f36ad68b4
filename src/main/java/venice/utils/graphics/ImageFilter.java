package venice.utils.graphics;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** a file chooser filter passing folders and image files */
public class ImageFilter extends FileFilter {
    static final String TYPES = " jpg jpeg gif png tif tiff ";

    public boolean accept(File f) {
        return f.isDirectory() || TYPES.contains(" " + getExtension(f) + " ");
    }

    public String getDescription() {
        return "Images";
    }

    /* the file's extension in lower case, "" when none */
    public static String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        return (i > 0 && i < name.length() - 1) ? name.substring(i + 1).toLowerCase() : "";
    }
}
