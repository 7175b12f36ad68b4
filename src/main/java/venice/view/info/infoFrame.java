package venice.view.info;

import venice.view.MainPane;

/** the "Herbs" info: title and text */
public class infoFrame extends listFrame {
    public infoFrame() {
        super("info", new MainPane("info", "title,text"));
    }
}
