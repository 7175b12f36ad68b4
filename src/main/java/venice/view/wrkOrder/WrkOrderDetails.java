package venice.view.wrkOrder;

/** the work order screens' licence and level of detail, set by the desktop */
public class WrkOrderDetails {
    public static int licenseType;
    public static int completeType;
}
