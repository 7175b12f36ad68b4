package venice.view.wrkOrder;

/** the work order screens' level of detail, set by the desktop from the licence */
public class wrkOrderLaborDetails {
    public static int completeType;
}
