package venice.comms;

import jakarta.mail.Store;

import venice.db.useDB;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.configureAttr;

/** the Google mail account of the setup: checked and added to the mail accounts */
public class MailUtilities {

    /* the mail accounts hold that user with that password */
    public static boolean checkMailAccount(String email, String password) {
        return useDB.getInstance(Utils.dbName).queryValue(
            "SELECT id FROM mailaccounts WHERE username = ? AND password = ?", email, password) != null;
    }

    /* add (or renew) the account on the Google servers, whose host:port come from the settings;
       verify: only when a POP3 login with it succeeds */
    public static boolean configureMailAccount(String email, String password, boolean verify) {
        if (email == null || email.length() == 0)
            return false;
        String smtp = server("GOOGLE_SMTP", "smtp.gmail.com:465");
        String pop = server("GOOGLE_POP", "pop.gmail.com:995");
        if (verify) {
            try {
                Store store = Mailer.session("pop3", pop, 110, 995, email).getStore();
                store.connect(email, password);
                store.close();
            } catch (Exception ex) {
                System.err.println("Mail account " + email + " not verified: " + ex.getMessage());
                return false;
            }
        }
        return useDB.getInstance(Utils.dbName).update(
            "MERGE INTO mailaccounts (name, outgoing, incoming, username, password) KEY (username) VALUES (?, ?, ?, ?, ?)",
            email, smtp, pop, email, password) > 0;
    }

    static String server(String setting, String byDefault) {
        String s = configureAttr.readSetting(setting);
        return (s.length() > 0) ? s : byDefault;
    }
}
