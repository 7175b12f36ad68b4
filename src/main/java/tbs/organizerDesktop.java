/*
 * Builds and runs the main desktop window: the constructor checks the license to set full
 * functionality, prepares the database, lays out a fixed-size frame, and starts a mail-polling
 * thread. The right-hand details area jPanel11 shows one numbered screen at a time from the
 * screens table, and screenOpened records which one; 0 is the date note built from the calendar,
 * and -1 means none. The left area jPanel9 swaps between the date chooser and the module button
 * panel the same way, through screensA and screenOpenedA. Module frames such as accounting,
 * projects, contacts and inventory are built on first use and shown only when the type argument is
 * positive; a language change disposes and rebuilds three of them. Hiding the frame ends the
 * process after an optional calendar upload. The small adapter classes at the end forward button
 * clicks to the handler methods.
 */
package tbs;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import kiwi.ui.KPanel;

import tbs.view.organizer.organizerPics;

import venice.db.useDB;
import venice.launchPadI;
import venice.messenger.nameURLStruct;
import venice.messenger.scrInfo;
import venice.organizer.organizerDesktopI;
import venice.setupPrefs;
import venice.utils.JButtonPanel;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.activeCalendar;
import venice.utils.browserControl;
import venice.utils.calendarUtils.GoogleCalendar;
import venice.utils.dbAdmin;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.accounting.accountingMFrame;
import venice.view.accounting.transactionsTableModel;
import venice.view.catalogue.catalogueFrame;
import venice.view.configureAttr;
import venice.view.customer.customerDetails;
import venice.view.customer.customerMFrame;
import venice.view.customer.organizerNoteAppDetails;
import venice.view.info.infoFrame;
import venice.view.notes.noteFrame;
import venice.view.order.orderMFrame;
import venice.view.order.purchOrderMFrame;
import venice.view.organizer.calendarFrame;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerJobsPlannerDetails;
import venice.view.organizer.organizerMonth;
import venice.view.organizer.organizerNoteDetails;
import venice.view.organizer.organizerNoteDetailsB;
import venice.view.organizer.organizerPlannerDetails;
import venice.view.organizer.organizerSimpleNoteDetailsA;
import venice.view.organizer.organizerYear;
import venice.view.stock.stockDetails;
import venice.view.stock.stockFrame;
import venice.view.wrkOrder.WrkOrderDetails;
import venice.view.wrkOrder.WrkOrderMFrame;
import venice.view.wrkOrder.wrkOrderInventoryDetails;
import venice.view.wrkOrder.wrkOrderLaborDetails;
import venice.view.wrkOrder.wrkOrderNew;

/** organizer desktop - main frame  */
public class organizerDesktop extends JFrame implements organizerDesktopI, launchPadI {
    /**
     * Built by setupDateLabel from the current date in "dd MMM yyyy" form; it is set once at
     * startup and not refreshed.
     */
    JLabel dateLabel;

    public static int systemType = 0;
    /**
     * Raw table from a screen number to its right-hand panel: fillScreenList fills keys 1 to 5 and
     * 7 to 9, and the reset methods replace keys 4 and 9. No code here stores key 6, so a lookup
     * for 6 yields null, which the show and hide helpers ignore.
     */
    Hashtable screens = new Hashtable();
    /**
     * Left-side panels: key 1 is the date chooser panel and key 2 is the module button panel.
     */
    Hashtable<Integer, JPanel> screensA = new Hashtable<Integer, JPanel>();
    /**
     * Upper bound of the hide loop in openScreen; 9 reaches the highest key stored in screens.
     */
    int numScr = 9;

    /**
     * Set by setFullFunctionality before jbInit runs. It decides whether the blue button reads
     * "Modules" or "Activate", whether that button opens the module panel or composes an
     * activation email, and whether a spacer is added to the lower grid.
     */
    public static boolean fullFunctionality = true;
    /**
     * Chooses which module buttons createButtonPanel places (cases 0, 1 and 2), the completeType
     * values pushed into the module frames, and the license level handed to LicenseAdmin.
     */
    public static int licenseType = 2;
    static Color mainColor;
    static Color secondColor;
    /**
     * Static images loaded in jbInit and main, exposed so other classes can read them; the long
     * and big backgrounds are also copied into TheDetails.
     */
    public static Image defaultImage;
    public static Image desktopIcon;
    public static Image desktopIconB;
    public static Image desktopPic;
    public static Image desktopPic1;
    public static Image mainBackgroundI;
    public static Image longBackgroundI;
    public static Image bgBackgroundI;
    /**
     * Wrapper panels returned by Utils.specifyBtn for each lower-grid button; setupLayout adds
     * them to jPanel8 in its own order.
     */
    JButtonPanel jPanelCust1;
    JButtonPanel jPanelCust2;
    JButtonPanel jPanelCust3;
    JButtonPanel jPanelCust4;
    JButtonPanel jPanelCust5;
    JButtonPanel jPanelCust6;
    JButtonPanel jPanelCust7;
    JButtonPanel jPanelCust8;
    JButtonPanel jPanelCust9;
    JButtonPanel jPanelCust10;
    JButtonPanel jPanelCust12;
    /**
     * jPanel3 is the centre column holding jPanel11, jPanel4 the west column, jPanel8 the lower
     * button grid, jPanel9 the host of the swappable left panel, and jPanel10 the date strip.
     */
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    /**
     * Details area with a BorderLayout, so each panel shown there fills the CENTER slot; the
     * detail screens also receive it in their constructors.
     */
    JPanel jPanel11 = new JPanel(new BorderLayout());
    JPanel jPanelBt = new JPanel(new BorderLayout());
    JPanel jPanelMain = new JPanel();
    KPanel dateChooserP;
    JPanel jButtonPanel;

    /**
     * Slot 7 in screens.
     */
    organizerSimpleNoteDetailsA osn = null;

    /**
     * Slot 8 in screens.
     */
    organizerJobsPlannerDetails ojpn = null;

    /**
     * Slot 9 in screens; resetEventList replaces it.
     */
    organizerNoteDetailsB eventList = null;

    /**
     * Screen 0, the note for the selected date; it is replaced on each calendar selection and is
     * kept outside the screens table.
     */
    public organizerNoteDetails organizerNoteDetails = null;

    /**
     * Slot 1 in screens.
     */
    organizerContactDetails oc = null;

    /**
     * Slot 2 in screens.
     */
    organizerPlannerDetails opn = null;

    /**
     * Slot 3 in screens, also the holder of the image vectors and of the label that updateDesktop
     * changes.
     */
    organizerPics ops = null;

    /**
     * Slots 4 and 5 in screens; the month view is replaced by resetOrganizerMonth.
     */
    organizerMonth organizerMonth = null;
    organizerYear organizerYear = null;

    /**
     * Calendar whose anonymous subclass, built in createDateChooserPanel, opens a note for each
     * picked date.
     */
    activeCalendar dateChooser;

    /**
     * Grey shared by the panel backgrounds and the language combo box.
     */
    Color color = new Color(100, 100, 100);

    /**
     * Lower-grid buttons. They are created here so createButtons can wrap them and setCaptions can
     * relabel them.
     */
    JButton jButtonCust1 = new JButton();
    JButton jButtonCust2 = new JButton();
    JButton jButtonCust3 = new JButton();
    JButton jButtonCust4 = new JButton();
    JButton jButtonCust5 = new JButton();
    JButton jButtonCust6 = new JButton();
    JButton jButtonCust7 = new JButton();
    JButton jButtonCust8 = new JButton();
    JButton jButtonCust9 = new JButton();
    JButton jButtonCust10 = new JButton();
    JButton jButtonCust12 = new JButton();

    /**
     * Module buttons kept as fields so setCaptions can relabel them after a language change.
     */
    JButton jButtonCust1C;
    JButton jButtonCust2C;
    JButton jButtonCust4C;
    JButton jButtonCust6C;

    JComboBox language;
    useDB dataBase = useDB.getInstance(Utils.dbName);
    /**
     * -1 means no right-hand screen is shown, 0 means the date note, and any other value is the
     * screens key. screenOpenedA starts at 1 because setupLayout places the date chooser panel in
     * jPanel9 directly.
     */
    int screenOpened = -1;
    int screenOpenedA = 1;

    /**
     * Full functionality, of the database and of the UI choices alike, is granted when a license
     * string is present or trial days remain.
     */
    static void setFullFunctionality() {
        /*full functionality with a license or during the trial period */
        fullFunctionality = true;
        // A non-null, non-empty license string counts as licensed, and fullFunctionality keeps the
        // true set just above.
        String license = LicenseAdmin.checkLicense();
        if (license != null && license.length() > 0) {
            useDB.setFullFunctionality(true);
        } else {
            // Without a license the remaining trial days decide: 5 days gives full functionality
            // and an unrestricted database, while 0 or fewer restricts both.
            int days = LicenseAdmin.daysOfTrail();
            fullFunctionality = days > 0;
            if (days > 0) {
                useDB.setFullFunctionality(true);
            }
            else
            {
                useDB.setFullFunctionality(false);
            }
        }
        /*set license */
        LicenseAdmin.getInstance("").setLicence(licenseType);
        LicenseAdmin.createLicenseTypeString();
    }

    /**
     * The license check must precede jbInit, because createButtons, setupLayout and setCaptions
     * read fullFunctionality while building the UI.
     */
    public organizerDesktop() {
        super("www.organizer-vendor.example");
         setResizable(false);
        //verify if full system
        setFullFunctionality();
        SystemUtils.setupTheSystemDB();
        jbInit();
        this.setSize(730, 505);
        this.setLocation(130, 135);
        //open the modules panel
        jButtonCust6.doClick();
        ///setup mailer
        setupMailer();

        // Starts the background mail-polling thread last, once the frame is fully built.
        uploadDataFromAndroid();
    }
    /*set version */

    public void setVersion() {
        System.out.println("============================================================= V 1.0");
    }

    void setupMailer() {
        Mailer mailer = Mailer.getInstance();
        mailer.organizerDesktop = this;
    }

    public int getLicenseType() {
        return licenseType;
    }

    /**
     * Hiding the frame ends the process: with attribute 5 set to "1" events for the current month
     * go to Google Calendar first, then exit() ends the program, so nothing after setVisible(false)
     * executes. Showing it pulls the month's events from Google.
     */
    public void setVisible(boolean in) {
        // Hiding always ends in exit(), so a caller that hides this frame never gets control back.
        if (!in) {
            super.setVisible(false);
            if (posPropUtils.getInstance().getDetAttr5().equals("1"))
                updateEventsToGoogle();
            exit();
        } else {
            super.setVisible(true);
            // main calls setVisible(true) once, so with attribute 5 set to "1" the current month's
            // events are fetched at startup.
            if (posPropUtils.getInstance().getDetAttr5().equals("1"))
                updateEventsFromGoogle();
        }
    }

    protected void filalize() {
    }

    /* setup photo album */
    public void setupPhotoAlbum() {
        // ops is built in jbInit; this and getThePics need the constructor to have finished.
        ops.setupImages();
    }

    /*return the images*/
    public Vector getThePics() {
        return ops.imagesV;
    }

    /* the names of images */
    public Vector getPicsNames() {
        // Unlike getThePics, this one returns null rather than failing when the album has not been
        // built yet.
        if (ops != null)
            return ops.imagesNamesV;
        else
            return null;
    }

    /*update the desktop image */
    public void updateDesktop() {

        // Entry 1 of the screen info supplies an image name and an optional link. A non-empty link
        // replaces the target of the logo button. The image is scaled to 380x410 for the album
        // label and its file is copied over images/flash_1.jpg, which jbInit loads as desktopPic
        // on the next start.
        scrInfo sInfo = scrInfo.getInstance(this);
        //get name and url
        nameURLStruct nu = sInfo.extractNameUrl(1);
        //get the image
        Image image = scrInfo.getImage(1, nu.name, this);
        if ((nu.url != null)&&(nu.url.length()>0))
            url = nu.url;
        if (image != null) {
            ImageIcon ii = new ImageIcon(image.getScaledInstance(380, 410,
                                                               Image.SCALE_DEFAULT));
            // Needs ops, created in jbInit.
            ops.ll.setIcon(ii);

            String fileName = "images/flash_1.jpg";
            File ff = scrInfo.getImageFile(nu.name, fileName);
            if (ff != null) {
                try {
                    File oldFile = new File("images/flash_1.jpg");
                    // If the copy throws, the old file stays on disk while the label already shows
                    // the new image.
                    Utils.copyFile(ff,oldFile);
                } catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Must run after every panel exists: Hashtable.put throws NullPointerException on a null
     * value, which is why jbInit creates the album, month, year and event list first.
     */
    private void fillScreenList() {
        screens.put(1, oc);
        screens.put(2, opn);
        screens.put(3, ops);
        screens.put(4, organizerMonth);
        screens.put(5, organizerYear);
        screens.put(7, osn);
        screens.put(8, ojpn);
        screens.put(9, eventList);
    }


    /**
     * Builds a new list only; resetEventList is what also stores it in slot 9.
     */
    public void createEventList() {
        eventList = new organizerNoteDetailsB(null,null,"",this);
    }

    /**
     * dateChooserP and jButtonPanel must already exist for the same non-null reason; jbInit
     * creates them through createDateChooserPanel and createButtonPanel.
     */
    private void fillScreenListA() {
        /*in A */
        if (screensA == null)
            screensA = new Hashtable<Integer, JPanel>();
        screensA.put(1, dateChooserP);
        screensA.put(2, jButtonPanel);
    }


    public void updateEventsToGoogle()
    {
        if (Utils.googleAccountCredentialsSet())
            try {
                // getYear counts from 1900, so adding 1900 gives the full year, and getMonth is
                // zero-based, so March is passed as 2.
                Date theDate = new Date();
                int year = theDate.getYear() + 1900;
                int month = theDate.getMonth();
                GoogleCalendar.uploadDailyEventsToGoogle(year,month);
            } catch (Exception ex) {
                // Errors are only printed, so an exit still goes ahead after a failed upload.
                ex.printStackTrace();
            }
    }

    public void updateEventsFromGoogle() {
        if (Utils.googleAccountCredentialsSet()) {

            Date theDate = new Date();
            int year = theDate.getYear() + 1900;
            int month = theDate.getMonth();
            try {
                // After the download both views are redrawn at today's date so the new events
                // appear. If the download throws, neither view is refreshed. Both views are built
                // in jbInit, before main shows the frame.
                GoogleCalendar.uploadMonthEventsFromGoogle(year, month, true);
                //reset year
                organizerYear.dateChooser.externalAction(theDate);
                //reset month
                organizerMonth.dateChooser.externalAction(theDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /* open specific screen */
    private void openScreen(int k) {
        /*open the details on the selected date*/
        //hide opened one
        if (screenOpened == 0) if (k != 0) hideDetailsPanel(organizerNoteDetails);
        for (int i = 1; i <= numScr; i++) {
            if (screenOpened == i) if (i != k) hideDetailsPanel(
                        (JPanel) screens.get(i));
        }
        //show new one
        if (screenOpened != k) {
            showDetailsPanel((JPanel) screens.get(k));
            screenOpened = k;
        }
        openScreenA(1);
    }


    /* open specific screen */
    private void openScreenA(int k) {
        /*open the specific screen on the left*/
        //hide opened one
        if (screensA == null) return;
        // The loop below repeats this hide for key 1; the second call finds the panel already
        // removed and changes nothing.
        if (screenOpenedA == 1) if (k != 1) hideDetailsPanelA(dateChooserP);
        for (int i = 1; i <= 2; i++) {
            if (screenOpenedA == i) if (i != k) hideDetailsPanelA(
                        screensA.get(i));
        }
        //show new one
        if (screenOpenedA != k) {
            showDetailsPanelA(screensA.get(k));
            screenOpenedA = k;
        }
    }

    /** Create the panel with date chooser */
    private void createDateChooserPanel() {
        /*create date chooser ppanel*/
        dateChooserP = new KPanel();
        dateChooserP.setLayout(new BorderLayout());
        // calendarAction runs when a date is picked. It hides and drops the current date note,
        // builds a new note for that date, and shows it through openDateNote, which also hides
        // whatever numbered screen was open.
        dateChooser = new activeCalendar(true) {
            public void calendarAction() {
                Date date = getSelectedDate().getTime();
                if (organizerNoteDetails != null) {
                    if (screenOpened == 0) {
                        hideDetailsPanel(organizerNoteDetails);
                    }
                    organizerNoteDetails = null;
                }
                //create a new details panel
                organizerNoteDetails = createOrganizerNoteDetails(date);
                //open the selected date
                openDateNote();

            }
        };
        // A blank label on the east side pads the calendar away from the border.
        dateChooserP.add(new JLabel("     "), BorderLayout.EAST);
        dateChooserP.add(dateChooser, BorderLayout.CENTER);
    }

    /* Create button panel */
    private void createButtonPanel() {
        /*create button panel */
        jButtonPanel = new JPanel();
        jButtonPanel.setLayout(new BorderLayout());
        /*buttons*/
        jButtonCust1C = new JButton();
        jButtonCust1C.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openAccounting(1);
            }
        });
        jButtonCust2C = new JButton();
        jButtonCust2C.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openJobs(1);
            }
        });
        // These local buttons shadow the fields of the same name, so setCaptions relabels the
        // field buttons in the lower grid, not these.
        JButton jButtonCust9 = new JButton();
        jButtonCust9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openNotes(1);
            }
        });
        JButton jButtonCust3 = new JButton();
        // The Setup module button goes through the 2A adapter to runSetupPrefs(1).
        jButtonCust3.addActionListener(new organizerDesktop_jButtonCust2A_actionAdapter(this));
        jButtonCust4C = new JButton();
        jButtonCust4C.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openCRM(1);
            }
        });
        JButton jButtonCust5 = new JButton();
        jButtonCust5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openCatalogue(1);
            }
        });
        jButtonCust6C = new JButton();
        jButtonCust6C.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openStock(1);
            }
        });
        JButton jButtonCust7 = new JButton();
        jButtonCust7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openOrder(1);
            }
        });
        JButton jButtonCust8 = new JButton();
        jButtonCust8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openPOrder(1);
            }
        });

        /**
         * add buttons
         */
        JButtonPanel panel = Utils.specifyBtn(this, jButtonCust1C, "Accounting", 95);
        JButtonPanel panel1 = Utils.specifyBtn(this, jButtonCust2C, "Projects", 95);
        JButtonPanel panel2 = Utils.specifyBtn1(this, jButtonCust9, "<HTML><FONT color='#00FF00'>Herbs</FONT></HTML>", 95,false);



        JButtonPanel panel3 = Utils.specifyBtn(this, jButtonCust4C, "Contacts", 95);
        Utils.specifyBtn(this, jButtonCust3, "Setup", 95);
        Utils.specifyBtn(this, jButtonCust5, "Catalogue", 95);
        JButtonPanel panel6 = Utils.specifyBtn(this, jButtonCust6C, "Inventory", 95);
        Utils.specifyBtn1(this, jButtonCust7, "<HTML>Process<BR>Sales</HTML>", 95,false);
        Utils.specifyBtn1(this, jButtonCust8, "<HTML>Process<BR>Purchases</HTML>", 95,false);

        /**
         * bottom layout
         */
        JPanel jPanel8 = new JPanel();
        jPanel8.setBackground(new Color(100, 100, 100));
        jPanel8.setPreferredSize(new Dimension(200, 70));
        JPanel jPanel9 = new JPanel(new BorderLayout());
        jPanel9.setBackground(new Color(100, 100, 100));
        jPanel9.setPreferredSize(new Dimension(200, 150));

        JLabel dummy0 = new JLabel("        ");
        dummy0.setPreferredSize(new Dimension(95, 24));

        // With the default licenseType 2, the bottom grid grows to 120 and the top shrinks to 90,
        // holding Accounting, Inventory, Contacts, Projects and a spacer. Case 1 also builds the
        // four matching frames hidden by passing 0. Any other value places no module buttons.
        switch (licenseType) {
        case 0:
            jPanel8.add(panel1, null);
            jPanel8.add(panel, null);
            jPanel8.add(panel2, null);
            jPanel8.add(dummy0, null);
            break;
        case 1:
            jPanel8.add(panel3, null);
            jPanel8.add(panel, null);
            jPanel8.add(panel1, null);
            jPanel8.add(panel2, null);
            //create the frames
            openAccounting(0);
            openJobs(0);
            openNotes(0);
            openCRM(0);
            break;
        case 2:
            jPanel8.setPreferredSize(new Dimension(200, 120));
            jPanel9.setPreferredSize(new Dimension(200, 90));
            jPanel8.add(panel, null);
            jPanel8.add(panel6, null);
            jPanel8.add(panel3, null);
            jPanel8.add(panel1, null);
            jPanel8.add(dummy0, null);
            break;
        }

        // Runs after the switch, so the PRJ license check hides Projects even in layouts that
        // placed it.
        boolean includeProj = LicenseAdmin.includeSubsystemBasedOnLicense("PRJ");
        if (includeProj)
            panel1.setVisible(true);
        else {
            panel1.setVisible(false);
        }

        JPanel dummy = new JPanel(new BorderLayout());
        dummy.setBackground(color);

        // Logo button on top and language combo below, stacked in the top part.
        dummy.add(createBtLogo(), BorderLayout.NORTH);
        dummy.add(addLanguageCB(), BorderLayout.SOUTH);

        jPanel9.add(dummy, BorderLayout.NORTH);

        // Bottom grid to the south, logo and language part in the centre.
        jButtonPanel.add(jPanel9, BorderLayout.CENTER);
        jButtonPanel.add(jPanel8, BorderLayout.SOUTH);
    }

    /**
     * Used by the calendar callback and by jbInit. It hides the numbered screen named by
     * screenOpened, then shows the current date note and records screen 0. The left side is left
     * as it is.
     */
    public void openDateNote() {
        /*open note on the specified date*/
        //hide opened one
        if (screenOpened == 1) hideDetailsPanel(oc);
        if (screenOpened == 2) hideDetailsPanel(opn);
        if (screenOpened == 3) hideDetailsPanel(ops);
        if (screenOpened == 4) hideDetailsPanel(organizerMonth);
        if (screenOpened == 5) hideDetailsPanel(organizerYear);
        if (screenOpened == 7) hideDetailsPanel(osn);
        if (screenOpened == 8) hideDetailsPanel(ojpn);
        if (screenOpened == 9) hideDetailsPanel(eventList);

        showDetailsPanel(organizerNoteDetails);

        screenOpened = 0;
    }

    private void openContactNote() {
        openScreen(1);
    }

    private void openPics() {
        openScreen(3);
    }

    public void openMonth() {
        // The refresh follows the switch so the month already on screen redraws its data.
        openScreen(4);
        organizerMonth.refresh();
    }

    public void openMonth(Date date) {
        // The rebuild must come first: it clears screenOpened when the month is open, so
        // openScreen does not skip showing the new view.
        resetOrganizerMonth(date);
        openScreen(4);
    }

    public void openYear() {
        // Same pattern as openMonth, for the year view.
        openScreen(5);
        organizerYear.refresh();
    }

    private void openPlannerNote() {
        openScreen(2);
    }

    public organizerNoteDetails createOrganizerNoteDetails(Date date) {
        /*create organizer notes*/
        if (date == null)
            date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(date);
        organizerNoteDetails nd = new organizerNoteDetails(formattedDate,
            jPanel11, this) {
            // The up action opens the month view built around this note's date.
            public void LUpPPressed() {
                openMonth(date);
            }

            /* the left calendar's marks follow the saved note */
            public boolean save() {
                // Returns whatever the parent save reports. Afterwards the calendar re-runs its
                // action for its own selected date, so its marks reflect the save.
                boolean ok = super.save();
                dateChooser.externalAction(dateChooser.getSelectedDate().getTime());
                return ok;
            }
        };
        return nd;
    }

    private void createOrganizerContactDetails() {
        /*create contact notes*/
        organizerContactDetails.systemType = licenseType + 1;
        oc = new organizerContactDetails(" ", jPanel11);
    }

    private void createOrganizerPlannerDetails() {
        /*create planner notes*/
        opn = new organizerPlannerDetails(" ", jPanel11);
    }

    private void createOrganizerPics() {
        /*create pic album*/
        ops = new organizerPics(this);
    }

    public void createOrganizerMonth(Date date) {
        /*screen */
        organizerMonth = new organizerMonth(this, date);
    }

    /**
     * Builds a fresh month view for the given date and swaps it into slot 4, so openScreen(4)
     * shows the new one. If month is the open screen it is removed first and no screen counts as
     * open, so openScreen(4) right after it adds the new one.
     */
    public void resetOrganizerMonth(Date date) {
        /*screen */
        if (organizerMonth != null) {
            hideDetailsPanel(organizerMonth);
            if (screenOpened == 4) screenOpened = -1;
            organizerMonth = null;
        }
        organizerMonth = new organizerMonth(this, date);
        screens.put(4, organizerMonth);
    }

    public void createOrganizerYear(Date date) {
        /*screen */
        organizerYear = new organizerYear(this, date, true);
    }

    /**
     * Returns the current date note, screen 0; it is null only until jbInit builds the first one.
     */
    public organizerNoteDetails getOrganizerNoteDetails() {
        return organizerNoteDetails;
    }

    public void setOrganizerNoteDetails(organizerNoteDetails in) {
        organizerNoteDetails = in;
    }

    /**
     * Order matters here. createButtons must come before setupLayout, which places its wrappers,
     * and createButtonPanel before setCaptions, which relabels its buttons. The album, month, year
     * and event list must exist before fillScreenList. openPics near the end replaces the date
     * note that openDateNote showed earlier, so the window starts on the pictures screen.
     */
    void jbInit() {
        getContentPane().setLayout(new FlowLayout());
        jPanelMain.setPreferredSize(new Dimension(730, 490));
        jPanelMain.setLayout(new BorderLayout());

        jPanelBt.setPreferredSize(new Dimension(590, 30));
        jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel3.setPreferredSize(new Dimension(270, 10));
        jPanel3.setLayout(new VerticalFlowLayout());

        jPanel4.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel4.setPreferredSize(new Dimension(234, 309));
        jPanel4.setLayout(new VerticalFlowLayout());
        jPanel8.setPreferredSize(new Dimension(210, 155));
        jPanel8.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel9.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel9.setPreferredSize(new Dimension(210, 230));
        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new Dimension(210, 30));
        jPanel11.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel11.setPreferredSize(new Dimension(286, 425));

        //create buttons
        createButtons();
        //create date chooser panel
        createDateChooserPanel();
        createButtonPanel();
        //set captions
        setCaptions();
        //create base panel
        organizerNoteDetails = createOrganizerNoteDetails(new Date());
        createOrganizerSimpleNoteDetails();
        createOrganizerJobsPlannerDetails();
        createOrganizerContactDetails();
        createOrganizerPlannerDetails();
        //setup layout
        setupLayout();
        //open the details on the selected date
        openDateNote();
        //setup colors
        setMainColor();
        setSecondColor();

        // The top bar with the logo sits above both columns.
        jPanelMain.add(jPanelBt, BorderLayout.NORTH);
        //setup desktop
        getContentPane().add(jPanelMain, null);
        desktopIcon = Utils.getImage("v.gif", this);
        desktopIconB = Utils.getImage("V_logo.gif", this);
        String imageName = "images/flash_1.jpg";
        desktopPic = Utils.getImageA(imageName, this);
        desktopPic1 = Utils.getImageA(imageName, this);
        setIconImage(desktopIcon);
        mainBackgroundI = Utils.getImage("background.gif", this);
        longBackgroundI = Utils.getImage("bakground_longB.gif", this);
        // The detail panels read their backgrounds from these static fields of TheDetails.
        TheDetails.background = longBackgroundI;
        bgBackgroundI = Utils.getImage("background_bg.gif", this);
        TheDetails.background1 = bgBackgroundI;
        //create organizer
        createOrganizerPics();
        //createscreens
        createOrganizerMonth(null);
        createOrganizerYear(null);

        createEventList();

        // Fills the lookup tables only after every screen above exists, since null values cannot
        // be stored.
        fillScreenList();
        fillScreenListA();
        //default url
        if ((url == null) || (url.length() == 0))
            url = "www.organizer-vendor.example/welcome.shtml";
        //init desktop
        openPics();
        /*init setup preferences */
        runSetupPrefs(0);
        Mailer.runMailer("", "", 0);
    }

    public Image getMainBackground() {
        return mainBackgroundI;
    }

    public Image getLongBackground() {
        return longBackgroundI;
    }

    public Image getBgBackground() {
        return bgBackgroundI;
    }

    /**
     * Target of the logo button, read at click time; updateDesktop may replace it.
     */
    public String url = posPropUtils.getInstance().getDetMYOBDir();
    Thread newThread;
    setupPrefs sPrefs;

    accountingMFrame mf;
    WrkOrderMFrame womf;
    customerMFrame cmf;
    stockFrame sf;
    catalogueFrame cf;
    orderMFrame omf;
    purchOrderMFrame pomf;
    noteFrame notef;
    infoFrame infoFrame;
    calendarFrame organizerF;

    /**
     * Set only by main; getInstance returns null if the frame was built some other way.
     */
    private static organizerDesktop instance;

    void uploadDataFromAndroid()
    {
        // Attribute 3 holds the account. When it is empty the thread ends at once. Otherwise it
        // receives mail every 60000 ms, one minute, until an exception ends the loop and the
        // thread.
        newThread = new Thread() {
            public void run() {
                String googleAccount = posPropUtils.getInstance().getDetAttr3();
                if ((googleAccount == null)||(googleAccount.length() == 0))
                {
                    System.out.println("Google account not set");
                    return;
                }
               try {
                   Mailer mailer = Mailer.getInstance();
                   while (true) {
                       //receive email
                       mailer.receiveEmail(googleAccount, true);
                       //take a break
                       Thread.sleep(60000);
                   }
               } catch (Exception ex) {
                ex.printStackTrace();
               }
            }
        };
        newThread.start();
    }

    /* create the logo button */
    JButton createBtLogo() {
        JButton btLogo = new JButton();
        btLogo.setMinimumSize(new Dimension(200, 30));
        btLogo.setPreferredSize(new Dimension(200, 30));
        btLogo.setBackground(mainColor);
        btLogo.setIcon(new ImageIcon(Utils.getImage("ci_bk.gif", this)));
        btLogo.setPressedIcon(new ImageIcon(Utils.getImage("ci_bk_1.gif", this)));
        // The link is read at click time, so a change made by updateDesktop applies without
        // rebuilding the button.
        btLogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browserControl.displayURL(url);
            }
        });
        return btLogo;
    }

    /* create the language combo box */
     JComboBox addLanguageCB()
     {
         language = new JComboBox();
         language.addItem("English");
         language.addItem("Español");
         language.addItem("Français");
         language.addItem("Deutsch");
         language.addItem("Italiano");
         language.addItem("Русский");
         language.setBackground(color);
         language.setForeground(Color.WHITE);

         // Reads the saved two-letter code, such as "RU", to preselect the matching entry.
         String languageS = configureAttr.readSetting("LANGUAGE");
         // JComboBox reports a deselect and a select for each change, so this listener runs
         // changeLanguage for both events.
         ItemListener itemListener = new ItemListener() {
             public void itemStateChanged(ItemEvent itemEvent)
             {
                 changeLanguage();
             }
         };

         // The selection is set before the listener is attached, so preselecting the saved
         // language does not trigger changeLanguage.
         setLanguage(languageS);
         language.addItemListener(itemListener);
         return language;
     }


    void changeLanguage()
    {
        /*change language */
        String selectedS = language.getSelectedItem().toString();
        // EN is the fallback: English and any unmatched entry leave it in place.
        PropNames.languageS = "EN";
        if (selectedS.equals("Русский"))
            PropNames.languageS = "RU";
        else
        if (selectedS.equals("Français"))
            PropNames.languageS = "FR";
        else
        if (selectedS.equals("Deutsch"))
            PropNames.languageS = "DE";
        else
        if (selectedS.equals("Español"))
            PropNames.languageS = "ES";
        else
        if (selectedS.equals("Italiano"))
            PropNames.languageS = "IT";

        //close opened frames
        closeMainFrames();
        // The order matters: showing frames are closed, the names are reset for the new code, and
        // then the three frames are rebuilt so they pick up the new names. main calls this method
        // once at startup, so those frames are built and the setting is written at launch.
        PropNames.reset();
        //reset all frames
        resetFrames();
        /*reset the preferences before */
        if (sPrefs != null)
        {
            if (sPrefs.isVisible())
                sPrefs.dispose();
            sPrefs = new setupPrefs_wrk(this);
            /*set the language used */
            if (PropNames.languageS!= null)
            {
                sPrefs.resetInvoiceCaptions(PropNames.languageS);
            }
        }

        /*write to settings */
        configureAttr.writeSetting("LANGUAGE", PropNames.languageS);
        /*set captions */
        setCaptions();
        repaint();
    }

    /* set language type */
    void setLanguage(String languageTp)
    {
        // Empty, null or unknown codes select English. For example, "DE" selects "Deutsch".
        String languageS = "English";
        if ((languageTp != null)&&(languageTp.length() > 0))
        {
            if (languageTp.equals("RU"))
                languageS = "Русский";
            else if (languageTp.equals("FR"))
                languageS = "Français";
            else if (languageTp.equals("DE"))
                languageS = "Deutsch";
            else if (languageTp.equals("ES"))
                languageS = "Español";
            else if (languageTp.equals("IT"))
                languageS = "Italiano";
        }
        language.setSelectedItem(languageS);
    }

    /*close open frames */
    void closeMainFrames()
    {
        // Only the three frames that resetFrames rebuilds are closed, and only when they are
        // showing.
        if ((cmf != null) && cmf.isShowing())
            cmf.dispose();
        if ((mf != null) && mf.isShowing())
            mf.dispose();
        if ((sf != null) && sf.isShowing())
            sf.dispose();
    }

    /*reset the frames to the new language */

    void resetFrames()
    {
        // Each reset builds a new frame even if none existed before.
        openCRMReset();
        openAccountingReset();
        openStockReset();

    }

    /*setup screen layout */
    private void setupLayout() {
        /*layout the ui*/
        jPanelMain.add(jPanel4, BorderLayout.WEST);
        jPanelMain.add(jPanel3, BorderLayout.CENTER);
        jPanel9.add(dateChooserP, null);
        jPanel4.add(jPanel10, null);
        jPanel4.add(jPanel9, null);
        jPanel4.add(jPanel8, null);
        jPanel3.add(jPanel11, null);
        jPanelBt.setBackground(java.awt.Color.gray);
        JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
        logo.setMinimumSize(new Dimension(50, 30));
        logo.setPreferredSize(new Dimension(50, 30));
        jPanelBt.add(logo, BorderLayout.WEST);

        JLabel dummy0 = new JLabel("        ");
        dummy0.setPreferredSize(new Dimension(95, 24));
        JLabel dummy1 = new JLabel("        ");
        dummy1.setPreferredSize(new Dimension(95, 24));

        // licenseType holds 2 in this code, so the blue modules button is placed; the adds below
        // fix the order of the grid.
        if (licenseType != -1)
            jPanel8.add(jPanelCust6, null);

        jPanel8.add(jPanelCust12, null);
        jPanel8.add(jPanelCust3, null);
        jPanel8.add(jPanelCust4, null);
        jPanel8.add(jPanelCust7, null);
        jPanel8.add(jPanelCust1, null);
        jPanel8.add(jPanelCust10, null);
        jPanel8.add(jPanelCust2, null);
        jPanel8.add(jPanelCust9, null);
        jPanel8.add(jPanelCust5, null);
        // The spacer is placed only with full functionality.
        if (fullFunctionality)
            jPanel8.add(dummy0, null);
        //date
        setupDateLabel();
        jPanel10.add(dateLabel, null);
    }

    /*set up the date label */
    void setupDateLabel()
    {
        /*setup the date label with current date */
        dateLabel = new JLabel();
        // The format gives a zero-padded day, a short month name and a four-digit year.
        dateLabel.setForeground(new Color(254, 254, 100));
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(new Date());
        dateLabel.setText(formattedDate);
        jPanel10.add(dateLabel, null);
    }

    public boolean getFullFunctionality() {
        return fullFunctionality;
    }

    /*set captions */
    void setCaptions() {
        // Each caption is looked up by key in the language chosen in PropNames.languageS.
        String accountsS = PropNames.getS("bt_accounting");
        String inventoryS = PropNames.getS("bt_inventory");
        String crmS = PropNames.getS("bt_crm");
        String catalogueS = PropNames.getS("bt_catalogue");
        String servicesS = PropNames.getS("bt_projects");
        String salesS = PropNames.getS("bt_sales");
        String purchSalesS = PropNames.getS("bt_purchases");
        String organizerS = PropNames.getS("bt_organizer");
        String adminS = PropNames.getS("bt_setup");
        String exitS = PropNames.getS("bt_exit");
        String emailS = PropNames.getS("bt_email");
        String tasksS = PropNames.getS("bt_tasks");
        String eventsS = PropNames.getS("bt_events");
        String notesS = PropNames.getS("bt_notes");
        String contactsS = PropNames.getS("bt_contacts");
        String modulesS = PropNames.getS("bt_modules");
        String calendarS = PropNames.getS("bt_calendar");
        String imagesS = PropNames.getS("bt_images");

        jButtonCust1C.setText(accountsS);
        jButtonCust2C.setText(servicesS);
        jButtonCust4C.setText(crmS);
        jButtonCust6C.setText(inventoryS);

        jButtonCust5.setText(exitS);
        jButtonCust9.setText(adminS);
        jButtonCust2.setText(emailS);
        jButtonCust12.setText(eventsS);
        jButtonCust8.setText(notesS);
        jButtonCust3.setText(tasksS);
        jButtonCust4.setText(contactsS);
        // Without full functionality the blue button keeps the "Activate" text set in
        // createButtons.
        if (fullFunctionality) jButtonCust6.setText(modulesS);
        jButtonCust7.setText(calendarS);
        jButtonCust10.setText(imagesS);
    }

    /*create buttons in desktop */
    private void createButtons() {
        /*create the buttons in the ui*/
            String modButtonS = (fullFunctionality) ? "Modules" :
                "Activate";
         jPanelCust1 = Utils.specifyBtn(this, jButtonCust8, "Notes", 95);
        jPanelCust2 = Utils.specifyBtn(this, jButtonCust2, "Email", 95);
        jPanelCust3 = Utils.specifyBtn(this, jButtonCust3, "Tasks", 95);
        jPanelCust4 = Utils.specifyBtn(this, jButtonCust4, "Contacts", 95);
        jPanelCust5 = Utils.specifyBtn(this, jButtonCust5, "Exit", 95);
        jPanelCust6 = Utils.specifyBlueBtn(this, jButtonCust6, modButtonS, 95);
        jPanelCust7 = Utils.specifyBtn(this, jButtonCust7, "Calendar", 95);
        jPanelCust8 = Utils.specifyBtn(this, jButtonCust1, "Planner", 95);
        jPanelCust9 = Utils.specifyBtn(this, jButtonCust9, "Setup", 95);
        jPanelCust10 = Utils.specifyBtn(this, jButtonCust10, "Images", 95);

        jPanelCust12 = Utils.specifyBtn(this, jButtonCust12, "Events", 95);
        // Each adapter forwards clicks to the matching jButtonCustN_actionPerformed method below.
        jButtonCust1.addActionListener(new organizerDesktop_jButtonCust1_actionAdapter(this));
        jButtonCust2.addActionListener(new organizerDesktop_jButtonCust2_actionAdapter(this));
        jButtonCust12.addActionListener(new organizerDesktop_jButtonCust12_actionAdapter(this));

        jButtonCust3.addActionListener(new organizerDesktop_jButtonCust3_actionAdapter(this));
        jButtonCust4.addActionListener(new organizerDesktop_jButtonCust4_actionAdapter(this));
        jButtonCust5.addActionListener(new organizerDesktop_jButtonCust5_actionAdapter(this));
        jButtonCust6.addActionListener(new organizerDesktop_jButtonCust6_actionAdapter(this));
        jButtonCust7.addActionListener(new organizerDesktop_jButtonCust7_actionAdapter(this));
        jButtonCust8.addActionListener(new organizerDesktop_jButtonCust8_actionAdapter(this));
        jButtonCust9.addActionListener(new organizerDesktop_jButtonCust9_actionAdapter(this));
        jButtonCust10.addActionListener(new organizerDesktop_jButtonCust10_actionAdapter(this));
    }

    /*set the main color */
    void setMainColor() {
        /*set the main background color */
        jPanel3.setBackground(color);
        jPanel4.setBackground(color);
        jPanel8.setBackground(color);
        jPanel9.setBackground(color);
        jPanel10.setBackground(color);
        jPanel11.setBackground(color);
        jPanelMain.setBackground(color);
    }

    void setSecondColor() {
        /*set the background color of upper panels */
        Color color = new Color(50, 50, 50);
        secondColor = color;
        jPanelBt.setBackground(color);
    }

    /* hide the details panel */
    private void hideDetailsPanel(JPanel panel) {
        /*hide a panel*/
        if (panel == null) return;
        // A null panel is ignored, so slots that were never filled can be passed safely.
        panel.setVisible(false);
        jPanel11.remove(panel);
    }

    private void hideDetailsPanelA(JPanel panel) {
        /*hide a panel*/
        if (panel == null) return;
        // Same rule as hideDetailsPanel, but for the left-hand host jPanel9.
        panel.setVisible(false);
        jPanel9.remove(panel);
    }

    private void showDetailsPanel(JPanel panel) {
        /*show the details panel*/
        if (panel == null) return;
        // Since jPanel11 uses a BorderLayout, the panel takes the CENTER slot.
        jPanel11.add(panel, BorderLayout.CENTER);
        panel.setVisible(true);
    }

    private void showDetailsPanelA(JPanel panel) {
        /*show the details panel*/
        if (panel == null) return;
        jPanel9.add(panel, BorderLayout.CENTER);
        panel.setVisible(true);
    }

    void jButtonCust1_actionPerformed(ActionEvent e) {
        // The planner button opens slot 8.
        openScreen(8);
    }

    void jButtonCust2_actionPerformed(ActionEvent e) {
        openEmail();
    }

    /**
     * The list is rebuilt before it is opened, so it shows current data even when events is
     * already the open screen.
     */
    void jButtonCust12_actionPerformed(ActionEvent e) {
        resetEventList();
        openScreen(9);
    }

    /**
     * Same scheme as resetOrganizerMonth: clearing screenOpened when the list is open lets
     * openScreen(9) add the new list.
     */
    public void resetEventList() {
        /*screen */
        if (eventList != null) {
            hideDetailsPanel(eventList);
            if (screenOpened == 9) screenOpened = -1;
            eventList = null;
        }
        createEventList();
        screens.put(9, eventList);
    }

    void jButtonCust2A_actionPerformed(ActionEvent e) {
        /*setup general things */
        runSetupPrefs(1);
    }

    /**
     * Built once at (100, 100). A type of 0 only creates the dialog, while any positive type also
     * shows it.
     */
    void runSetupPrefs(int type) {
        if (sPrefs == null) {
            sPrefs = new setupPrefs_wrk(this);
            sPrefs.setLocation(100, 100);
        }
        if (type > 0)
            sPrefs.setVisible(true);
    }

    void jButtonCust3_actionPerformed(ActionEvent e) {
        openPlannerNote();
    }

    void jButtonCust4_actionPerformed(ActionEvent e) {
        openContactNote();
    }

    void jButtonCust5_actionPerformed(ActionEvent e) {
        exit();
    }

    /* leaving the program: first a backup when the setup asks for one upon exit */
    void exit() {
        // The instanceof test also covers a null sPrefs, in which case no backup is made.
        if (sPrefs instanceof setupPrefs_wrk && ((setupPrefs_wrk) sPrefs).dbBackupUponExit)
            dbAdmin.backupDBFile(null);
        System.exit(0);
    }

    /**
     * With full functionality the left side switches to the module panel; otherwise the activation
     * mail is prepared.
     */
    void jButtonCust6_actionPerformed(ActionEvent e) {
        if (fullFunctionality)
            openScreenA(2);
        else {
            activate();
        }
    }

    /* compose email to activate */
    static void activate()
    {
        // The CPU id is saved first so the file below can be checked and attached. The note about
        // an attachment is added to the text only when that file exists.
        LicenseAdmin.saveCpuId(null);
        File pidFile = new File(Utils.cpuIDFileName);
        String fileAttached = "";
        if ((pidFile!= null) && (pidFile.exists()))
            fileAttached = "My software package unique ID is attached \n\n";
        //the name of the package
        String packageName= "Professional Organizer";
        String text = "Please send me the full, activated license of ExampleSoft " + packageName + " \n\n" +fileAttached + "" +
                    "My payment has been conducted online \n" +
                    "The payment reference number: __________ \n\n" +
                    "_____________" ;
        Mailer.runMailer("activate@organizer-vendor.example", "", pidFile, null);
        Mailer.setSubject(packageName + " to "+ " Activate");
        Mailer.setText(text);
    }

    /* open stock frame */
    void openStock(int type) {
        // The warehouse list is filled before the first frame is built; later calls reuse the
        // frame.
        if (sf == null) {
            stockDetails.fillWarehouseList();
            sf = new stockFrame();
        }
        if (type > 0)
            sf.setVisible(true);
    }

    /**
     * Always builds a new frame, as the language change needs.
     */
    void openStockReset() {
        stockDetails.fillWarehouseList();
        sf = new stockFrame();
    }

    /* open catalogue frame */
    void openCatalogue(int type) {
        if (cf == null) {
            cf = new catalogueFrame();
        }
        if (type > 0)
            cf.setVisible(true);
    }

    /* open sales order frame */
    void openOrder(int type) {
        if (omf == null) {
            omf = new orderMFrame();
        }
        if (type > 0)
            omf.setVisible(true);
    }

    /* open purchase order frame */
    void openPOrder(int type) {
        if (pomf == null) {
            pomf = new purchOrderMFrame();
        }
        if (type > 0)
            pomf.setVisible(true);
    }

    /* open accounting frame */
    void openAccounting(int type) {
        // The license level is pushed on every call. The completeType values matter only before
        // the first creation, since later calls reuse mf.
        accountingMFrame.licenseType = licenseType;
        if (mf == null) {
            if (licenseType < 2) {
                accountingMFrame.completeType = 1;
                transactionsTableModel.completeType = 1;
            }
            mf = accountingMFrame.getInstance();
        }
        if (type > 0)
            mf.setVisible(true);
    }

    /**
     * Unlike openAccounting, this builds the frame with new instead of getInstance.
     */
    void openAccountingReset() {
        accountingMFrame.licenseType = licenseType;
        if (licenseType < 2) {
            accountingMFrame.completeType = 1;
            transactionsTableModel.completeType = 1;
        }
        mf = new accountingMFrame();
    }

    /* open info frame */
    void openNotes(int type) {
        createInfoInstance();
        if (type > 0)
            infoFrame.setVisible(true);
    }

    public void createInfoInstance() {
        /*create instance of info */
        if (infoFrame == null)
            infoFrame = new infoFrame();
    }

    /* open jobs frame */
    void openJobs(int type) {
        WrkOrderDetails.licenseType = licenseType;
        if (womf == null) {
            // Example: licenseType 0 sets all four types to 1, while licenseType 1 sets inventory
            // and labor to 1 and details and new to 2. licenseType 2 leaves them untouched.
            if (licenseType < 2) {
                wrkOrderInventoryDetails.completeType = 1;
                wrkOrderLaborDetails.completeType = 1;
                WrkOrderDetails.completeType = 1;
                wrkOrderNew.completeType = 1;
                if (licenseType == 1) {
                    WrkOrderDetails.completeType = 2;
                    wrkOrderNew.completeType = 2;
                }
            }
            womf = new WrkOrderMFrame();
        }
        if (type > 0)
            womf.setVisible(true);
    }

    /* open CRM frame */
    void openCRM(int type) {
        if (cmf == null) {
            // Below 2 three types become 1; with 2 only the main frame's type becomes 2.
            if (licenseType < 2) {
                customerDetails.completeType = 1;
                customerMFrame.completeType = 1;
                organizerNoteAppDetails.completeType = 1;
            } else
            if (licenseType == 2)
                customerMFrame.completeType = 2;
            cmf = new customerMFrame();
        }

        if (type > 0)
            cmf.setVisible(true);
    }

    void openCRMReset() {
        if (licenseType < 2) {
            customerDetails.completeType = 1;
            customerMFrame.completeType = 1;
            organizerNoteAppDetails.completeType = 1;
        } else if (licenseType == 2)
            customerMFrame.completeType = 2;
        cmf = new customerMFrame();
    }

    void openEmail() {
        Mailer.runMailerD("", "", "Email");
    }

    /**
     * The calendar button shows the year view and then refreshes it.
     */
    void jButtonCust7_actionPerformed(ActionEvent e) {
        openScreen(5);
        organizerYear.refresh();
    }

    void jButtonCust8_actionPerformed(ActionEvent e) {
        openScreen(7);
    }

    public void openCalendar(int type) {
        // Built once through the calendar frame's own getInstance and reused after that.
        if (organizerF == null)
            organizerF = calendarFrame.getInstance(this,1);
        if (type > 0)
            organizerF.setVisible(true);
    }

    void jButtonCust10_actionPerformed(ActionEvent e) {
        openPics();
    }

    /**
     * The lower Setup button shares the preferences handler with the module panel's Setup button.
     */
    void jButtonCust9_actionPerformed(ActionEvent e) {
        jButtonCust2A_actionPerformed(e);
    }

    void showBtPane(JFrame pane) {
        /*set the location of the frame relative to the main frame */
        Dimension dm = getSize();
        Point lc = getLocation();
        // Places the frame flush against this window's right edge at the same top. With location
        // (130, 135) and width 730, the frame goes to (860, 135).
        int x = (int)dm.getWidth() + lc.x;
        int y = lc.y;
        pane.setLocation(x, y);
        pane.setVisible(true);
    }

    protected void finalize() {
    /*runs on clean-up - NOT ALWAYS*/
    }

    public static organizerDesktop getInstance() {
        return instance;
    }
    /**
     * get the photo albums from organizer
      * @return Vector
     */
    public Vector getPhotoAlbums() {
        // Delegates to a static method, so it does not depend on osn having been built.
        return organizerSimpleNoteDetailsA.getPhotoAlbums();
    }

    public static void main(String[] args) throws Exception {
        /*run */
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showSplashScreen();
            }
        });
        Utils.setKunstoffLF();
        MainPane.setupBForm = false;
        instance = new organizerDesktop();
        defaultImage = Utils.getImageA("images/thebusinssoft_b.gif", instance);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                hideSplash();
            }});
        //set the language
        instance.changeLanguage();
        instance.setVisible(true);
        // Startup prompt only runs when password protection is off ("1" means on) and attribute 1
        // is "1"; scrInfo.getInstance is called for its effect.
        if (!posPropUtils.getInstance().getDetPassProtected().equals("1"))
            {
            if (posPropUtils.getInstance().getDetAttr1().equals("1")) {
                scrInfo.getInstance(instance);
            }
        }
   }

    static JWindow splashScreen;

    public static void createSplashScreen() {
        JFrame frame = new JFrame();
        splashScreen = new JWindow(frame);
        Image img = Utils.getImageA("images/thebusinssoft_b.gif", frame);

        JLabel splashLabel = new JLabel(new ImageIcon(img));
        splashScreen.getContentPane().add(splashLabel);
        splashScreen.pack();
        //center the splash screen
        Rectangle screenRect = frame.getGraphicsConfiguration().getBounds();
        // Centres the window on the screen. For example, a 1920-wide screen and a 400-wide splash
        // give x = 960 - 200 = 760 plus the screen's x offset.
        splashScreen.setLocation(screenRect.x + screenRect.width / 2 -
                                 splashScreen.getSize().width / 2,
                                 screenRect.y + screenRect.height / 2 -
                                 splashScreen.getSize().height / 2);
    }

    public static void showSplashScreen() {
        // The window is built on the first show and again after hideSplash has cleared it.
        if (splashScreen == null) {
            createSplashScreen();
        }
        splashScreen.show();
    }

    public static void hideSplash() {
        splashScreen.setVisible(false);
        // Clearing the field lets a later show build a fresh window.
        splashScreen = null;
    }

    public organizerSimpleNoteDetailsA createOrganizerSimpleNoteDetails() {
        // Replaces osn, but slot 7 of screens keeps the panel it stored until fillScreenList runs
        // again.
        osn = new organizerSimpleNoteDetailsA(null, jPanel11, this);
        return osn;
    }
   public organizerJobsPlannerDetails createOrganizerJobsPlannerDetails() {
       ojpn = new organizerJobsPlannerDetails(null, jPanel11);
        return ojpn;
    }

    public organizerSimpleNoteDetailsA getOrganizerSimpleNoteDetails(){return osn; }
    public void setOrganizerSimpleNoteDetails(organizerSimpleNoteDetailsA  in){osn = in; }

    /**
     * This overload stores into osn, not into the date note, despite sharing its name with the
     * setter above.
     */
    public void setOrganizerNoteDetails(organizerSimpleNoteDetailsA  in){osn = in; }

    public organizerJobsPlannerDetails getOrganizerJobsPlannerDetails(){return ojpn; }
    public void setOrganizerJobsPlannerDetails(organizerJobsPlannerDetails  in){ojpn = in; }
    public organizerPlannerDetails getOrganizerPlannerDetails(){return opn;}
    public organizerContactDetails getOrganizerContactDetails(){return oc;}
}

/**
 * Forwards the planner button to openScreen(8) through the handler.
 */
class organizerDesktop_jButtonCust1_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust1_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust1_actionPerformed(e);
    }
}

/**
 * Forwards the email button to the mail composer through the handler.
 */
class organizerDesktop_jButtonCust2_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust2_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust2_actionPerformed(e);
    }
}

/**
 * Used by the Setup button in the module panel to open the preferences dialog.
 */
class organizerDesktop_jButtonCust2A_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust2A_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust2A_actionPerformed(e);
    }
}

/**
 * Forwards the tasks button to the planner screen, slot 2.
 */
class organizerDesktop_jButtonCust3_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust3_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust3_actionPerformed(e);
    }
}

/**
 * Forwards the contacts button to slot 1.
 */
class organizerDesktop_jButtonCust4_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust4_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust4_actionPerformed(e);
    }
}

/**
 * Forwards the exit button to exit(), which may back up the database first.
 */
class organizerDesktop_jButtonCust5_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust5_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust5_actionPerformed(e);
    }
}

/**
 * Forwards the blue button to the module panel or to activation.
 */
class organizerDesktop_jButtonCust6_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust6_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust6_actionPerformed(e);
    }
}

/**
 * Forwards the calendar button to the year view.
 */
class organizerDesktop_jButtonCust7_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust7_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust7_actionPerformed(e);
    }
}

/**
 * Forwards the notes button to slot 7.
 */
class organizerDesktop_jButtonCust8_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust8_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust8_actionPerformed(e);
    }
}

/**
 * Forwards the lower Setup button to the preferences dialog.
 */
class organizerDesktop_jButtonCust9_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust9_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust9_actionPerformed(e);
    }
}

/**
 * Forwards the images button to the album, slot 3.
 */
class organizerDesktop_jButtonCust10_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust10_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust10_actionPerformed(e);
    }
}

/**
 * Forwards the events button, which rebuilds and then opens slot 9.
 */
class organizerDesktop_jButtonCust12_actionAdapter implements java.awt.event.ActionListener {
    organizerDesktop adaptee;

    organizerDesktop_jButtonCust12_actionAdapter(organizerDesktop adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCust12_actionPerformed(e);
    }
}
