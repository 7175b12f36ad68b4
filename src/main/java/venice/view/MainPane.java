/*
 * Shows one database table in an editable JTable with New, Save and Delete buttons; a hidden first
 * model column holds each row's id. refreshTheList loads the rows and clears the edit record, and
 * a model listener records the ids of stored rows that get changed. save inserts rows with no id
 * and updates only the recorded ones in one transaction, then reloads. delete removes the selected
 * row from the database and then from the model. Subclasses can override save and delete to react
 * to changes.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import venice.db.useDB;
import venice.utils.PropNames;
import venice.utils.Utils;

/** the generic editable list: a database table in a JTable with New, Save and Delete */
public class MainPane extends TheDetails {
    public static boolean setupBForm = true;
    protected useDB dataBase = useDB.getInstance(Utils.dbName);
    protected String table;
    protected String[] columns;
    public DefaultTableModel model;
    /**
     * Ids can be recorded more than once; save only checks membership, and refreshTheList empties
     * the vector.
     */
    Vector edited = new Vector();
    public JTable jTable;
    public JPanel buttons = new JPanel();

    /* columns: the table's columns but its id, comma separated */
    public MainPane(String table, String columns) {
        this.table = table;
        // The table name and column names are inserted into the SQL text as given, so each entry
        // must be a column of the table.
        this.columns = columns.split(",");
        Vector names = new Vector();
        names.add("id");
        for (int i = 0; i < this.columns.length; i++)
            names.add(this.columns[i].substring(0, 1).toUpperCase() + this.columns[i].substring(1));
        model = new DefaultTableModel(new Vector(), names) {
            // The class is taken from the first non-null cell, so a column of Booleans shows check
            // boxes; an empty or all-null column falls back to Object.
            public Class getColumnClass(int c) {
                /* yes/no columns as check boxes */
                for (int r = 0; r < getRowCount(); r++)
                    if (getValueAt(r, c) != null)
                        return (getValueAt(r, c) instanceof Boolean) ? Boolean.class : Object.class;
                return Object.class;
            }
        };
        /* the ids of the stored rows edited since they were loaded */
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Only single-row UPDATE events count, which is what a cell edit fires; addRow and
                // setRowCount fire other event types and are ignored. Editing a new row records a
                // null id, which save never looks up because it handles null ids first.
                if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow())
                    edited.add(model.getValueAt(e.getFirstRow(), 0));
            }
        });
        jTable = new JTable(model);
        // The id stays in the model for save and delete but is hidden from view.
        jTable.removeColumn(jTable.getColumnModel().getColumn(0));
        add(new JScrollPane(jTable), BorderLayout.CENTER);
        addButton("New", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                newRow();
            }
        });
        addButton("Save", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        addButton("Delete", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                delete();
            }
        });
        add(buttons, BorderLayout.SOUTH);
        refreshTheList("");
    }

    public JButton addButton(String caption, ActionListener listener) {
        JButton bt = new JButton(caption);
        bt.addActionListener(listener);
        buttons.add(bt);
        return bt;
    }

    /* reload the rows; a filter keeps those whose first column holds it, "" all */
    public void refreshTheList(String filter) {
        String sql = "SELECT id, " + String.join(", ", columns) + " FROM " + table;
        // The filter is wrapped in % signs for a contains match on the first listed column, so
        // "ann" matches "Joanne"; it is the only bound parameter.
        Vector rows = (filter == null || filter.length() == 0) ? dataBase.query(sql + " ORDER BY id")
            : dataBase.query(sql + " WHERE " + columns[0] + " LIKE ? ORDER BY id", "%" + filter + "%");
        // rows and edited are cleared together so the recorded ids always refer to the rows now
        // loaded.
        model.setRowCount(0);
        edited.clear();
        for (int i = 0; i < rows.size(); i++)
            model.addRow((Vector) rows.get(i));
    }

    public void newRow() {
        Vector row = new Vector();
        // setSize fills the row with nulls, and the null id is how save recognises the row as new.
        row.setSize(columns.length + 1);
        model.addRow(row);
        // With a sorter, the new last model row can appear anywhere in the view, so its view index
        // is the one selected.
        int r = jTable.convertRowIndexToView(model.getRowCount() - 1);
        jTable.setRowSelectionInterval(r, r);
    }

    /* store the new and the edited rows in one transaction: all or, on a refusal, nothing; a row
       not edited here keeps what the database holds */
    public boolean save() {
        // Stopping the open editor commits the cell being typed in, so that value is saved too.
        if (jTable.isEditing())
            jTable.getCellEditor().stopCellEditing();
        // For columns a,b: set becomes "a = ?, b = ?" and marks becomes "?, ?".
        String set = String.join(" = ?, ", columns) + " = ?";
        String marks = "?" + ", ?".repeat(columns.length - 1);
        Connection conn = dataBase.conn;
        boolean ok = true;
        // Holding the useDB lock, which the backup copy also takes, keeps other code off the
        // shared connection while auto-commit is off.
        synchronized (dataBase) {
            try {
                conn.setAutoCommit(false);
                // The loop stops at the first refused statement, meaning an update result below 0.
                for (int r = 0; ok && r < model.getRowCount(); r++) {
                    Vector row = model.getDataVector().get(r);
                    Object[] pars = row.toArray();
                    if (row.get(0) == null) {
                        Object[] values = new Object[columns.length];
                        // The id is dropped so the values line up with the INSERT's column list.
                        System.arraycopy(pars, 1, values, 0, columns.length);
                        ok = dataBase.update("INSERT INTO " + table + " (" + String.join(", ", columns)
                                             + ") VALUES (" + marks + ")", values) >= 0;
                    } else if (edited.contains(row.get(0))) {
                        /* the id goes last, for the WHERE */
                        Object id = pars[0];
                        // The values shift left one place, so [7, a, b] becomes [a, b, 7] and the
                        // id fills the WHERE parameter.
                        System.arraycopy(pars, 1, pars, 0, columns.length);
                        pars[columns.length] = id;
                        ok = dataBase.update("UPDATE " + table + " SET " + set + " WHERE id = ?", pars) >= 0;
                    }
                }
                // One refused statement rolls back every insert and update of this save, so
                // nothing is stored partly.
                if (ok)
                    conn.commit();
                else
                    conn.rollback();
                // Auto-commit is turned back on after either outcome, so later single statements
                // commit at once.
                conn.setAutoCommit(true);
            } catch (SQLException ex) {
                ex.printStackTrace();
                ok = false;
            }
        }
        // A reload after success shows the stored rows, gives new rows their ids and clears
        // edited.
        if (ok)
            refreshTheList("");
        return ok;
    }

    /* delete the selected row; none selected, nothing */
    public void delete() {
        int r = jTable.getSelectedRow();
        if (r < 0)
            return;
        // The view index is mapped to the model index because the model holds the id.
        r = jTable.convertRowIndexToModel(r);
        Object id = model.getValueAt(r, 0);
        // A row never saved (null id) is only taken out of the table; a stored row is taken out
        // only when the DELETE is not refused.
        if (id == null || dataBase.update("DELETE FROM " + table + " WHERE id = ?", id) >= 0)
            model.removeRow(r);
    }

    /* a module frame over one list */
    public static JFrame openFrame(JFrame frame, String titleKey, MainPane pane) {
        // The frame is filled and sized but not shown; making it visible is left to the caller.
        frame.setTitle(PropNames.getS(titleKey));
        frame.getContentPane().add(pane);
        frame.setSize(600, 400);
        return frame;
    }
}
