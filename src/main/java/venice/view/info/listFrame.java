package venice.view.info;

import javax.swing.JFrame;

import venice.view.MainPane;

/** a module frame over one editable list, reloaded each time it shows; closing hides it */
public class listFrame extends JFrame {
    public MainPane list;

    public listFrame(String titleKey, MainPane list) {
        this.list = list;
        MainPane.openFrame(this, titleKey, list);
    }

    /* other screens change the same tables: show them as stored */
    public void setVisible(boolean b) {
        if (b && !isVisible())
            refresh();
        super.setVisible(b);
    }

    protected void refresh() {
        list.refreshTheList("");
    }
}
