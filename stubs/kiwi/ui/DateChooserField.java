package kiwi.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/** Stand-in for the Kiwi toolkit's DateChooserField (not served by a registry): a date field, yyyy-MM-dd. */
public class DateChooserField extends JTextField {

    public DateChooserField() {
        super(10);
        setToolTipText("yyyy-MM-dd");
    }

    /* the typed date, null when empty or not a date */
    public Date getDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setLenient(false);
        try {
            return df.parse(getText().trim());
        } catch (ParseException ex) {
            return null;
        }
    }
}
