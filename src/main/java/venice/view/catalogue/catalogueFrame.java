/*
 * Opens the catalogue table as a list of item, description and price, reloaded whenever shown.
 */
package venice.view.catalogue;

import venice.view.MainPane;
import venice.view.info.listFrame;

/** the catalogue: item, description, price */
public class catalogueFrame extends listFrame {
    public catalogueFrame() {
        super("catalogue", new MainPane("catalogue", "item,description,price"));
    }
}
