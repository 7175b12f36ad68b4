package venice.view.wrkOrder;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the projects: the work orders with job, customer, start, due and status */
public class WrkOrderMFrame extends listFrame {
    public WrkOrderMFrame() {
        super("projects", new MainPane("workorders", "job,customer,startdate,duedate,status"));
    }
}
