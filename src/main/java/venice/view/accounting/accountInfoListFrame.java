/*
 * Shows account names matching a filter in a dialog placed over its owner. A double click, or OK,
 * copies the selected name into the target field and closes the dialog. The protected constructor
 * takes any prebuilt name list, so a subclass can reuse the same picking with another query and
 * title.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import venice.utils.JFieldBtPanel;

/** a pick list of the accounts matching the filter: the picked one goes into the target field */
public class accountInfoListFrame extends JDialog {
    public accountList names;
    protected JFieldBtPanel target;

    /**
     * The filter is wrapped in % on both sides, so it matches anywhere in the name; an empty
     * filter matches every account.
     */
    public accountInfoListFrame(JDialog owner, String filter, JFieldBtPanel target, int type) {
        this(owner, "Accounts", target,
             new accountList("SELECT name FROM accounts WHERE name LIKE ? ORDER BY name", "%" + filter + "%"));
    }

    protected accountInfoListFrame(JDialog owner, String title, JFieldBtPanel target, accountList names) {
        super(owner, title);
        this.target = target;
        this.names = names;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        names.list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A single click only selects; the second click of a double click picks.
                if (e.getClickCount() == 2)
                    pick();
            }
        });
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pick();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(names, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(250, 300);
        setLocationRelativeTo(owner);
    }

    /* the selected entry into the field, none selected nothing */
    void pick() {
        Object picked = names.list.getSelectedValue();
        // With nothing selected, the field is left unchanged and the dialog stays open.
        if (picked == null)
            return;
        target.setText(picked.toString());
        dispose();
    }
}
