package venice.view.accounting;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import venice.db.useDB;
import venice.utils.Utils;

/** the account names in a list; the base of the other name lists */
public class accountList extends JPanel {
    public JList list = new JList();

    public accountList() {
        this("SELECT name FROM accounts ORDER BY name");
    }

    /* the first column of the query's rows */
    protected accountList(String sql, Object... pars) {
        super(new BorderLayout());
        Vector rows = useDB.getInstance(Utils.dbName).query(sql, pars);
        Vector names = new Vector();
        for (int i = 0; i < rows.size(); i++)
            names.add(((Vector) rows.get(i)).get(0));
        list.setListData(names);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }
}
