package venice.utils.setup;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import venice.utils.mailer.Mailer;

/** the Mailer Setup dialog: the mail accounts, beside the communication and schedule tabs */
public class setupCommPrefs extends JDialog {
    public JTabbedPane tabs = new JTabbedPane();
    /* plain tabs, removed by programs without those services */
    public JPanel comm = new JPanel();
    public JPanel sched = new JPanel();

    public setupCommPrefs(JDialog owner) {
        super(owner, "Mailer Setup", false);
        tabs.addTab("Communications", comm);
        tabs.addTab("Schedule", sched);
        tabs.addTab("Mail Accounts", Mailer.accountsList());
        getContentPane().add(tabs);
        setSize(600, 350);
        setLocationRelativeTo(owner);
    }
}
