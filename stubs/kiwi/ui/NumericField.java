package kiwi.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Stand-in for the Kiwi toolkit's NumericField (not served by a registry): a field that takes numbers only. */
public class NumericField extends JTextField {

    public NumericField(int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str != null && str.matches("[-0-9.]*"))
                    super.insertString(offs, str, a);
            }
        });
    }
}
