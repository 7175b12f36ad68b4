package venice.view.warehouse;

import javax.swing.JPanel;

/** a list of warehouses */
public class warehouseList extends JPanel {
}
