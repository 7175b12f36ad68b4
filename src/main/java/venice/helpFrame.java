package venice;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/** a window showing one help file of the program folder */
public class helpFrame extends JFrame {

    public helpFrame(String file) {
        super("Help");
        getContentPane().add(new JScrollPane(htmlPane(file)));
        setSize(600, 500);
    }

    /* the HTML file in a read-only pane; a missing file says so */
    static JEditorPane htmlPane(String file) {
        JEditorPane pane = new JEditorPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        try {
            pane.setText(Files.readString(new File(file).toPath()));
        } catch (IOException ex) {
            pane.setText("<html><body><p>Help not found: " + file + "</p></body></html>");
        }
        pane.setCaretPosition(0);
        return pane;
    }
}
