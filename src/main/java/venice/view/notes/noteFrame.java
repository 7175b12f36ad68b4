package venice.view.notes;

import javax.swing.JFrame;

/** a notes window */
public class noteFrame extends JFrame {
}
