/*
 * Wraps one button in a transparent, centred FlowLayout panel with no gaps, so the button keeps
 * its preferred size.
 */
package venice.utils;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/** a panel holding one button */
public class JButtonPanel extends JPanel {
    public JButton button;

    public JButtonPanel(JButton button) {
        super(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.button = button;
        setOpaque(false);
        add(button);
    }
}
