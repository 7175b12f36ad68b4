package venice.view.organizer;

import javax.swing.JPanel;

import venice.view.MainPane;

/** the jobs screen: the work orders of the Projects module */
public class organizerJobsPlannerDetails extends MainPane {
    public organizerJobsPlannerDetails(String filter, JPanel parent) {
        super("workorders", "job,customer,startdate,duedate,status");
    }

    /* the Projects module changes them: reload when shown */
    public void addNotify() {
        super.addNotify();
        refreshTheList("");
    }
}
