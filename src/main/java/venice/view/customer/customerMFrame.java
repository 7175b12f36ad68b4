/*
 * Shows the contacts table's name, company, phone, email and address columns as the customers
 * list.
 */
package venice.view.customer;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the customers: the contacts table */
public class customerMFrame extends listFrame {
    public static int completeType;

    public customerMFrame() {
        super("customers", new MainPane("contacts", "name,company,phone,email,address"));
    }
}
