package venice.view.stock;

import java.util.Vector;

import venice.db.useDB;
import venice.utils.Utils;

/** the stock details: the warehouse names in use */
public class stockDetails {
    public static Vector warehouses = new Vector();

    /* refill in place, so the lists built on it follow */
    public static void fillWarehouseList() {
        Vector rows = useDB.getInstance(Utils.dbName).query(
            "SELECT DISTINCT warehouse FROM stock WHERE warehouse IS NOT NULL ORDER BY warehouse");
        warehouses.clear();
        for (int i = 0; i < rows.size(); i++)
            warehouses.add(((Vector) rows.get(i)).get(0));
    }
}
