/*
 * Builds the accounting window as two tabs: the accounts pane held by the base frame and a
 * transactions pane. It also hands out one shared instance, created on first request. Each time
 * the frame is shown, the base class reloads the accounts and the refresh override also reloads
 * the transactions.
 */
package venice.view.accounting;

import javax.swing.JTabbedPane;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the accounting module: the accounts with their balances, and the transactions */
public class accountingMFrame extends listFrame {
    public static int licenseType;
    public static int completeType;
    static accountingMFrame instance;
    public MainPane transactions = new MainPane("transactions", "tdate,account,description,amount");

    public static accountingMFrame getInstance() {
        if (instance == null)
            instance = new accountingMFrame();
        return instance;
    }

    public accountingMFrame() {
        super("accounting", new MainPane("accounts", "name,type,balance"));
        JTabbedPane tabs = new JTabbedPane();
        // list is the accounts pane that the superclass constructor stored, so it already exists
        // here.
        tabs.addTab("Accounts", list);
        tabs.addTab("Transactions", transactions);
        getContentPane().add(tabs);
    }

    protected void refresh() {
        super.refresh();
        transactions.refreshTheList("");
    }
}
