package venice.view.accounting;

import javax.swing.JDialog;

/** the tax codes in a list */
public class taxList extends accountList {
    public taxList(JDialog owner) {
        super("SELECT code FROM taxcodes ORDER BY code");
    }
}
