package venice.view.organizer;

import javax.swing.JPanel;

import venice.view.MainPane;

/** the tasks screen: task, due date, done */
public class organizerPlannerDetails extends MainPane {
    public organizerPlannerDetails(String filter, JPanel parent) {
        super("tasks", "task,due,done");
    }

    /* a new task is not done */
    public void newRow() {
        super.newRow();
        model.setValueAt(Boolean.FALSE, model.getRowCount() - 1, 3);
    }
}
