package venice.view.customer;

/** the customer screens' level of detail, set by the desktop from the licence */
public class organizerNoteAppDetails {
    public static int completeType;
}
