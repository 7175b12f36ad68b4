package venice.utils;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** a text field with a "..." button; subclasses pick the value in btPressed */
public class JFieldBtPanel extends JPanel {
    protected JTextField field = new JTextField(15);

    public JFieldBtPanel() {
        super(new BorderLayout(2, 0));
        JButton bt = new JButton("...");
        bt.setMargin(new Insets(0, 4, 0, 4));
        bt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btPressed();
            }
        });
        add(field, BorderLayout.CENTER);
        add(bt, BorderLayout.EAST);
    }

    /* the "..." button: each subclass opens its own chooser */
    protected void btPressed() {
    }

    public void setText(String text) {
        field.setText(text);
    }

    public String getText() {
        return field.getText();
    }
}
