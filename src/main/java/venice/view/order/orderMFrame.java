package venice.view.order;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the sales orders: party, date, total */
public class orderMFrame extends listFrame {
    public orderMFrame() {
        super("orders", new MainPane("orders", "party,odate,total"));
    }
}
