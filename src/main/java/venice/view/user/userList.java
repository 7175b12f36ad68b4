package venice.view.user;

import javax.swing.JPanel;

/** a list of users */
public class userList extends JPanel {
}
