package venice.view.accounting;

import javax.swing.JDialog;

import venice.utils.JFieldBtPanel;

/** a pick list of the tax codes matching the filter: the picked one goes into the target field */
public class taxListFrame extends accountInfoListFrame {
    public taxListFrame(JDialog owner, String filter, JFieldBtPanel target, int type) {
        super(owner, "Tax Codes", target,
              new accountList("SELECT code FROM taxcodes WHERE code LIKE ? ORDER BY code", "%" + filter + "%"));
    }
}
