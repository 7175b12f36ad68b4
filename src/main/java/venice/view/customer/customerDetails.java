package venice.view.customer;

/** the customer screens' level of detail, set by the desktop from the licence */
public class customerDetails {
    public static int completeType;
}
