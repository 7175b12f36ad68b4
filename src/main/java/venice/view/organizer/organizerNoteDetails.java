package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import venice.db.useDB;
import venice.organizer.organizerDesktopI;
import venice.utils.Utils;
import venice.view.TheDetails;

/** the date note: the date, its note text (table datenotes), Save, and an up button (LUpPPressed) */
public class organizerNoteDetails extends TheDetails {
    protected organizerDesktopI desk;
    protected Date date;
    public JTextArea text = new JTextArea();
    useDB dataBase = useDB.getInstance(Utils.dbName);

    /* date "yyyy-MM-dd"; parent: the panel it shows in */
    public organizerNoteDetails(String date, JPanel parent, organizerDesktopI desk) {
        this.desk = desk;
        this.date = java.sql.Date.valueOf(date);
        JButton up = new JButton("Month", new ImageIcon(Utils.getImage("smallArrowUP.gif", this)));
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LUpPPressed();
            }
        });
        JButton save = new JButton("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JPanel top = new JPanel(new BorderLayout());
        top.add(up, BorderLayout.WEST);
        top.add(new JLabel(new SimpleDateFormat("  EEEE, d MMMM yyyy").format(this.date)), BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        Object note = dataBase.queryValue("SELECT note FROM datenotes WHERE notedate = ?", this.date);
        text.setText((note == null) ? "" : note.toString());
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        add(new JScrollPane(text), BorderLayout.CENTER);
        JPanel bottom = new JPanel();
        bottom.add(save);
        add(bottom, BorderLayout.SOUTH);
    }

    /* store the text as the note of the date; an empty text deletes it */
    public boolean save() {
        if (text.getText().trim().length() == 0)
            return dataBase.update("DELETE FROM datenotes WHERE notedate = ?", date) >= 0;
        return dataBase.update("MERGE INTO datenotes (notedate, note) KEY (notedate) VALUES (?, ?)",
                               date, text.getText()) >= 0;
    }

    /* up: the month of the note */
    public void LUpPPressed() {
        desk.openMonth(date);
    }

    /* the one way to open a date's note on the desktop: the note on show leaves for the new one */
    public static void openNote(organizerDesktopI desk, Date date) {
        organizerNoteDetails old = desk.getOrganizerNoteDetails();
        if (old != null && old.getParent() != null) {
            Container p = old.getParent();
            old.setVisible(false);
            p.remove(old);
        }
        desk.setOrganizerNoteDetails(desk.createOrganizerNoteDetails(date));
        desk.openDateNote();
        Container p = desk.getOrganizerNoteDetails().getParent();
        if (p != null) {
            p.revalidate();
            p.repaint();
        }
    }

    /* a read-only table of dates (yyyy-MM-dd) and notes: so many clicks on a row open that date's note */
    public static JTable noteTable(final organizerDesktopI desk, final int clicks) {
        final JTable t = new JTable(new DefaultTableModel(new Object[] {"Date", "Note"}, 0) {
            public boolean isCellEditable(int r, int c) {
                return false;
            }
        });
        t.getColumnModel().getColumn(0).setMaxWidth(80);
        t.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int r = t.rowAtPoint(e.getPoint());
                if (r >= 0 && e.getClickCount() == clicks)
                    openNote(desk, java.sql.Date.valueOf(t.getValueAt(r, 0).toString()));
            }
        });
        return t;
    }
}
