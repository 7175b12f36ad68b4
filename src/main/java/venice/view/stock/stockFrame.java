package venice.view.stock;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the inventory: stock items by warehouse; a warehouse is picked from those in use or typed */
public class stockFrame extends listFrame {
    public stockFrame() {
        super("inventory", new MainPane("stock", "item,warehouse,quantity"));
        JComboBox warehouse = new JComboBox(stockDetails.warehouses);
        warehouse.setEditable(true);
        list.jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(warehouse));
    }

    protected void refresh() {
        stockDetails.fillWarehouseList();
        super.refresh();
    }
}
