package venice.view.accounting;

/** the transactions list's level of detail, set by the desktop from the licence */
public class transactionsTableModel {
    public static int completeType;
}
