package tbs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** the test helpers: the desktop started once as main starts it, in the scratch program folder */
public class Desk {
    static organizerDesktop desk;

    static synchronized organizerDesktop start() throws Exception {
        if (desk == null) {
            /* a fresh program folder: surefire runs in target/run */
            File[] files = new File(".").getAbsoluteFile().listFiles();
            if (!new File(".").getAbsoluteFile().getParentFile().getName().equals("run"))
                throw new IllegalStateException("not in the scratch folder");
            for (File f : files)
                if (f.isFile())
                    f.delete();
            organizerDesktop.main(new String[0]);
            desk = organizerDesktop.getInstance();
            edt(new Runnable() { public void run() { } });
        }
        return desk;
    }

    /* run on the event thread and wait */
    static void edt(Runnable r) throws InterruptedException, InvocationTargetException {
        SwingUtilities.invokeAndWait(r);
    }

    /* run on the event thread with the program's exit caught: whether it tried to exit */
    static boolean exits(Runnable r) throws Exception {
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM"))
                    throw new SecurityException();
            }
        });
        try {
            edt(r);
            return false;
        } catch (InvocationTargetException ex) {
            return true;
        } finally {
            System.setSecurityManager(null);
        }
    }

    /* press the button with that caption in the next dialog that shows, within 10 s */
    static Thread answer(final String caption) {
        Thread t = new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            final AbstractButton b = button((JDialog) w, caption);
                            if (b != null) {
                                SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
                                return;
                            }
                        }
                    }
                    try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
                }
            }
        };
        t.start();
        return t;
    }

    /* the first button with that caption inside the container */
    static AbstractButton button(Container c, String caption) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && caption.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, caption);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
