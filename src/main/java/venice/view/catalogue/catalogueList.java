package venice.view.catalogue;

import venice.db.useDB;
import venice.utils.Utils;

/** the catalogue as the setup dialog handles it */
public class catalogueList {
    /* empty the catalogue */
    public static void deleteTheCatalogue() {
        useDB.getInstance(Utils.dbName).update("DELETE FROM catalogue");
    }
}
