package kiwi.ui;

import javax.swing.JPanel;

/** Stand-in for the Kiwi toolkit's KPanel (not served by a registry): a plain panel. */
public class KPanel extends JPanel {
}
