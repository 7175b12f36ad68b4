package venice.view.organizer;

import javax.swing.JPanel;

import venice.view.MainPane;

/** the contacts screen: name, company, phone, email, address */
public class organizerContactDetails extends MainPane {
    /* the licence type + 1, set by the desktop */
    public static int systemType = 0;

    /* the arguments of the older screens are not used */
    public organizerContactDetails(String filter, JPanel parent) {
        super("contacts", "name,company,phone,email,address");
    }

    /* the customers module keeps the same table: reload when shown */
    public void addNotify() {
        super.addNotify();
        refreshTheList("");
    }
}
