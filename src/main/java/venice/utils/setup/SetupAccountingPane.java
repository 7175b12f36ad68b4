package venice.utils.setup;

import javax.swing.JDialog;

import venice.view.MainPane;

/** the setup's Accounts tab: the chart of accounts with the opening balances */
public class SetupAccountingPane extends MainPane {
    public SetupAccountingPane(JDialog owner) {
        super("accounts", "name,type,balance");
    }

    /* store the edits (the setup dialog's OK) */
    public void saveTheData() {
        save();
    }
}
