package venice.view.order;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the purchase orders: party, date, total */
public class purchOrderMFrame extends listFrame {
    public purchOrderMFrame() {
        super("purchases", new MainPane("purchorders", "party,odate,total"));
    }
}
