package venice;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.utils.mailer.Mailer;
import venice.view.MainPane;
import venice.view.organizer.FilePanel;

/** the setup dialog: its tabs are built by init(), which the program's own dialog overrides */
public class setupPrefs extends JDialog {
    public JTabbedPane tabs;
    public JButton genPid;
    public MainPane mailSettingsList;

    public setupPrefs(JFrame f) {
        super(f, PropNames.getS("bt_setup"), false);
        init();
    }

    /* the plain dialog: the mail accounts, the images and the help */
    protected void init() {
        tabs = new JTabbedPane();
        tabs.addTab("Email Setting", buildMailSettingsPanel());
        tabs.addTab("Images", new setupImagePane());
        tabs.addTab("Help ", new helpPane());
        getContentPane().add(tabs);
        pack();
    }

    /* the mail accounts, editable; a Save reloads the mail window's accounts */
    public JPanel buildMailSettingsPanel() {
        mailSettingsList = Mailer.accountsList();
        JPanel p = new JPanel(new BorderLayout());
        p.add(new JLabel("<html>The mail accounts. Servers as host:port (465 and 995: SSL).</html>"),
              BorderLayout.NORTH);
        p.add(mailSettingsList, BorderLayout.CENTER);
        return p;
    }

    public void updateMailer() {
        Mailer.getInstance().loadAccounts();
    }

    /* the captions follow PropNames, already set to the language */
    public void resetInvoiceCaptions(String language) {
        setTitle(PropNames.getS("bt_setup"));
    }

    /** the Help tab: the setup help file */
    protected class helpPane extends JScrollPane {
        public helpPane() {
            super(helpFrame.htmlPane("HelpFiles/setup.html"));
        }
    }

    /** the Images tab: the desktop image set */
    protected class setupImagePane extends FilePanel {
        public setupImagePane() {
            super("Images", "10000");
        }
    }
}
