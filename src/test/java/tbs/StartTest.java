package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import venice.utils.LicenseAdmin;

/** the desktop as main starts it: the first test class to run */
@Order(1)
public class StartTest {

    @Test
    void startShowsTheDesktop() throws Exception {
        organizerDesktop desk = Desk.start();
        assertTrue(desk.isShowing());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), desk.dateLabel.getText());
        /* the Modules panel on the left, the picture album on the right */
        assertTrue(desk.jButtonPanel.isShowing());
        assertTrue(desk.ops.isShowing());
        String[] modules = {"Accounting", "Inventory", "Contacts", "Projects"};
        for (String caption : modules)
            assertTrue(Desk.button(desk.jButtonPanel, caption).isShowing(), caption);
        assertTrue(desk.language.isShowing());
        String[] buttons = {"Modules", "Events", "Tasks", "Contacts", "Calendar", "Notes", "Images", "Email",
                            "Setup", "Exit"};
        for (String caption : buttons)
            assertTrue(Desk.button(desk.jPanel8, caption).isShowing(), caption);
        /* the first start made the database and began the trial */
        assertTrue(new File("organizerDB.mv.db").exists());
        assertEquals(30, LicenseAdmin.daysOfTrail());
    }
}
