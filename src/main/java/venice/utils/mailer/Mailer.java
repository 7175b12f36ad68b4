/*
 * Runs one mail window that writes, sends and fetches mail through the accounts stored in the
 * mailaccounts table. getInstance creates the window once, and the runMailer overloads reset its
 * fields and either show it or leave it hidden. loadAccounts fills the accounts vector and the
 * From combo in the same order, so send can use the combo's selected index to pick the account
 * row. Each list made by accountsList is kept in lists and reloaded whenever the accounts reload.
 * receiveEmail stores POP3 messages as files in the incoming folder.
 */
package venice.utils.mailer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import venice.db.useDB;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.view.MainPane;

/** the mail window: a mail sent through one of the mail accounts; the accounts' mail fetched */
public class Mailer extends JFrame {
    static Mailer instance;
    /* the mail accounts lists made by accountsList() */
    static Vector lists = new Vector();
    /**
     * When set, showIt places a hidden window relative to this frame; null leaves the placement
     * alone.
     */
    public JFrame organizerDesktop;
    public JComboBox from = new JComboBox();
    public JTextField to = new JTextField(30);
    public JTextField subject = new JTextField(30);
    public JTextArea text = new JTextArea(15, 50);
    /**
     * Holds File objects; send attaches them in list order, each as its own body part.
     */
    public DefaultListModel attachments = new DefaultListModel();
    JList attachList = new JList(attachments);
    JFileChooser fc;
    /* the accounts of the From list, each name, outgoing, incoming, username, password */
    Vector accounts = new Vector();

    Mailer() {
        super("Email");
        JPanel head = new JPanel(new GridLayout(0, 1));
        head.add(row("From: ", from));
        head.add(row("To: ", to));
        head.add(row("Subject: ", subject));
        JPanel files = new JPanel(new BorderLayout());
        attachList.setVisibleRowCount(3);
        files.add(row("Attached: ", new JScrollPane(attachList)), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        JButton attach = new JButton("Attach");
        attach.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser is made on the first click and then reused, so later Attach clicks
                // open in the folder last browsed.
                if (fc == null)
                    fc = new JFileChooser(".");
                if (fc.showOpenDialog(Mailer.this) == JFileChooser.APPROVE_OPTION)
                    attachments.addElement(fc.getSelectedFile());
            }
        });
        JButton remove = new JButton("Remove");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the first selected attachment is removed; with nothing selected the index
                // is -1 and the click does nothing.
                int i = attachList.getSelectedIndex();
                if (i >= 0)
                    attachments.remove(i);
            }
        });
        JButton send = new JButton("Send");
        send.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send();
            }
        });
        buttons.add(attach);
        buttons.add(remove);
        buttons.add(new JLabel("          "));
        buttons.add(send);
        files.add(buttons, BorderLayout.SOUTH);
        text.setLineWrap(true);
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(files, BorderLayout.SOUTH);
        // Accounts are loaded while the window is built, so the From list is already filled on
        // first display.
        loadAccounts();
        setSize(600, 500);
    }

    /**
     * The fixed 70-pixel label width keeps the fields of all rows lined up in one column.
     */
    static JPanel row(String label, JComponent field) {
        JPanel p = new JPanel(new BorderLayout());
        JLabel l = new JLabel(label, JLabel.RIGHT);
        l.setPreferredSize(new Dimension(70, 20));
        p.add(l, BorderLayout.WEST);
        p.add(field, BorderLayout.CENTER);
        return p;
    }

    /**
     * synchronized means that concurrent first calls still build only one window.
     */
    public static synchronized Mailer getInstance() {
        if (instance == null)
            instance = new Mailer();
        return instance;
    }

    /* a new mail; shown when type > 0 */
    public static void runMailer(String to, String subject, int type) {
        // Each call reuses the one window and overwrites the address, subject, body and
        // attachments, so an earlier draft is replaced.
        Mailer m = getInstance();
        posPropUtils p = posPropUtils.getInstance();
        m.to.setText(to);
        m.subject.setText(subject);
        // The default body is the Attr2 setting, then two blank lines, then the POSDir setting.
        m.text.setText(p.getDetAttr2() + "\n\n\n" + p.getDetPOSDir());
        m.attachments.clear();
        // A type of 0 or below only prepares the mail, and the caller shows it later, as the
        // attachment overload does.
        if (type > 0)
            m.showIt();
    }

    void showIt() {
        // Placement happens only while the window is hidden, so a later runMailer does not move a
        // window that is already open.
        if (!isVisible() && organizerDesktop != null)
            setLocationRelativeTo(organizerDesktop);
        setVisible(true);
        toFront();
    }

    /* a new mail with that file attached and, when given, that text */
    public static void runMailer(String to, String subject, File attachment, String text) {
        // Type 0 fills the fields without showing the window, so the attachment and text are in
        // place before the single showIt below.
        runMailer(to, subject, 0);
        if (attachment != null)
            getInstance().attachments.addElement(attachment);
        // A given text replaces the default body that runMailer wrote.
        if (text != null)
            setText(text);
        getInstance().showIt();
    }

    public static void runMailer(String to, String subject) {
        runMailer(to, subject, 1);
    }

    /**
     * The title set here stays on the shared window for later runMailer calls, because only this
     * method and the constructor set it.
     */
    public static void runMailerD(String to, String subject, String title) {
        getInstance().setTitle(title);
        runMailer(to, subject, 1);
    }

    public static void setSubject(String in) {
        getInstance().subject.setText(in);
    }

    public static void setText(String in) {
        getInstance().text.setText(in);
    }

    static useDB db() {
        return useDB.getInstance(Utils.dbName);
    }

    /**
     * A null cell reads as "" and other cells are trimmed, so the account fields are used without
     * surrounding spaces.
     */
    static String str(Vector row, int i) {
        return (row.get(i) == null) ? "" : row.get(i).toString().trim();
    }

    /* reload the From list and every accounts list from the mail accounts */
    public void loadAccounts() {
        // This column order fixes the indexes used with str: 0 name, 1 outgoing, 2 incoming, 3
        // username, 4 password.
        accounts = db().query("SELECT name, outgoing, incoming, username, password FROM mailaccounts ORDER BY id");
        // The combo is rebuilt in the same id order as accounts, so combo item i stays matched to
        // accounts row i.
        from.removeAllItems();
        for (int i = 0; i < accounts.size(); i++)
            from.addItem(str((Vector) accounts.get(i), 0));
        // Each accounts list re-reads its rows, including the list whose save or delete started
        // this reload.
        for (int i = 0; i < lists.size(); i++)
            ((MainPane) lists.get(i)).refreshTheList("");
    }

    /* the editable mail accounts list; a Save or Delete reloads the From list and the other lists */
    public static MainPane accountsList() {
        // The anonymous subclass wraps save and delete so that account edits reach the From list
        // at once.
        MainPane list = new MainPane("mailaccounts", "name,outgoing,incoming,username,password") {
            public boolean save() {
                boolean ok = super.save();
                // A failed save leaves the From list as it was.
                if (ok)
                    getInstance().loadAccounts();
                return ok;
            }

            public void delete() {
                super.delete();
                getInstance().loadAccounts();
            }
        };
        // loadAccounts reloads every list added here.
        lists.add(list);
        return list;
    }

    /* a session for the server "host:port": the SSL port speaks SSL, no port the plain one */
    public static Session session(String protocol, String server, int plainPort, int sslPort, String user) {
        // A port is split off only at a colon after the first character: "host:465" gives host
        // "host", port 465 and protocol smtps, while "host" alone gets plainPort. A port that is
        // not a number makes parseInt throw NumberFormatException.
        int c = server.lastIndexOf(':');
        int port = (c > 0) ? Integer.parseInt(server.substring(c + 1).trim()) : plainPort;
        // Only an exact match with sslPort switches to the SSL protocol (smtps or pop3s); any
        // other port keeps the plain protocol on that port.
        String prot = (port == sslPort) ? protocol + "s" : protocol;
        Properties p = new Properties();
        // Mapping the rfc822 address type to this protocol tells Transport.send which transport to
        // use.
        p.put("mail.transport.protocol.rfc822", prot);
        p.put("mail.store.protocol", prot);
        p.put("mail." + prot + ".host", (c > 0) ? server.substring(0, c) : server);
        p.put("mail." + prot + ".port", String.valueOf(port));
        // Authentication is requested only when a username is given.
        p.put("mail." + prot + ".auth", String.valueOf(user.length() > 0));
        // Connect and read timeouts of 10000 ms stop an unreachable server from blocking the call
        // without end.
        p.put("mail." + prot + ".connectiontimeout", "10000");
        p.put("mail." + prot + ".timeout", "10000");
        return Session.getInstance(p);
    }

    /* send the mail through the From account; false, told with a message, when it did not go */
    public boolean send() {
        int i = from.getSelectedIndex();
        // A missing account is reported before a missing address.
        if (to.getText().trim().length() == 0 || i < 0) {
            useDB.message((i < 0) ? "No mail account: add one in Setup, Email Setting."
                          : "Please enter the address to send the mail to.");
            return false;
        }
        // The combo index selects the account row, which works because loadAccounts keeps the two
        // in the same order.
        Vector acc = (Vector) accounts.get(i);
        String user = str(acc, 3);
        try {
            MimeMessage m = new MimeMessage(session("smtp", str(acc, 1), 25, 465, user));
            // The sender address is the username when one is set, otherwise the account name.
            m.setFrom(new InternetAddress((user.length() > 0) ? user : str(acc, 0)));
            // InternetAddress.parse accepts a comma-separated list, so several recipients can be
            // typed.
            m.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to.getText()));
            m.setSubject(subject.getText(), "UTF-8");
            // The message is always multipart: the text part first, then one part for each
            // attachment, even when there are none.
            MimeMultipart parts = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            body.setText(text.getText(), "UTF-8");
            parts.addBodyPart(body);
            for (int k = 0; k < attachments.size(); k++) {
                MimeBodyPart file = new MimeBodyPart();
                // If a file cannot be read, the exception is caught below and the whole send is
                // reported as failed.
                file.attachFile((File) attachments.get(k));
                parts.addBodyPart(file);
            }
            m.setContent(parts);
            // With no username the user is null, so no login is attempted; the stored password is
            // passed either way.
            Transport.send(m, (user.length() > 0) ? user : null, str(acc, 4));
        } catch (Exception ex) {
            useDB.message("The mail was not sent:\n" + ex.getMessage());
            return false;
        }
        // The window hides only after a successful send; after a failure it stays open with the
        // draft as typed.
        setVisible(false);
        return true;
    }

    /* fetch the mail of the account (its name or user) over POP3 into the incoming mail folder,
       one file a message; delete: remove them from the server too. No such account, nothing. */
    public void receiveEmail(String account, boolean delete) throws Exception {
        // The account is matched by name or by username; if several rows match, only the first row
        // returned is used.
        Vector rows = db().query("SELECT incoming, username, password FROM mailaccounts WHERE name = ? OR username = ?",
                                 account, account);
        if (rows.size() == 0)
            return;
        Vector acc = (Vector) rows.get(0);
        // An incoming server with no port uses 110 and plain POP3; port 995 selects pop3s.
        Store store = session("pop3", str(acc, 0), 110, 995, str(acc, 1)).getStore();
        store.connect(str(acc, 1), str(acc, 2));
        try {
            Folder inbox = store.getFolder("INBOX");
            // Read-write access is needed only to mark messages as deleted.
            inbox.open(delete ? Folder.READ_WRITE : Folder.READ_ONLY);
            Message[] messages = inbox.getMessages();
            String dirName = posPropUtils.getInstance().getDetInDir();
            // An empty InDir setting falls back to the relative folder mail/in.
            File dir = new File((dirName.length() > 0) ? dirName : "mail/in");
            dir.mkdirs();
            for (int i = 0; i < messages.length; i++) {
                // createTempFile gives each message a new name that starts with "mail" and ends in
                // ".eml", so repeated fetches do not overwrite earlier files.
                try (OutputStream out = new FileOutputStream(File.createTempFile("mail", ".eml", dir))) {
                    messages[i].writeTo(out);
                }
                // Messages are only marked here; the server removes them when the folder is closed
                // with expunge.
                if (delete)
                    messages[i].setFlag(Flags.Flag.DELETED, true);
            }
            // close(true) expunges the marked messages; with delete false nothing is removed.
            inbox.close(delete);
        } finally {
            // The finally block closes the store even when opening the folder or writing a message
            // throws.
            store.close();
        }
    }
}
