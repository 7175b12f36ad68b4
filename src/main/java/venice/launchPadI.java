package venice;

/* the launch pad: the window that scrInfo updates */
public interface launchPadI {
    public void updateDesktop();
}
