/*
 * Builds a tabbed preferences dialog whose controls are filled from the shared posPropUtils
 * instance pUtils when each panel is built, and written back to it only when OK is pressed. init
 * assembles the tabs from the builder methods and adds Cancel and OK buttons. OKPressed copies the
 * company and system fields into pUtils, has the accounting pane save, stores the properties, and
 * may then start a background thread that configures a Google mail account. The Data
 * Administration tab runs backups, purges and accounting archives through radio boxes whose Set
 * button passes the selected label to runDBBackup or runDBPurge, which turn it into a schedule or
 * a cutoff date by its position in the label array. The image buttons share one lazily created
 * file chooser: the signature image path goes straight into pUtils, while a chosen logo is copied
 * over a fixed image file.
 */
package tbs;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;
import kiwi.ui.NumericField;

import venice.comms.MailUtilities;
import venice.helpFrame;
import venice.setupPrefs;
import venice.utils.JFieldBtPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.LicenseAdmin;
import venice.utils.Utils;
import venice.utils.dbAdmin;
import venice.utils.graphics.ImageFileView;
import venice.utils.graphics.ImageFilter;
import venice.utils.graphics.ImagePreview;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.utils.setup.setupCommPrefs;
import venice.view.accounting.accountInfoArchiveTableModel;
import venice.view.accounting.accountInfoListFrame;
import venice.view.accounting.accountList;
import venice.view.accounting.taxList;
import venice.view.accounting.taxListFrame;
import venice.view.catalogue.catalogueList;
import venice.view.user.userList;
import venice.view.warehouse.warehouseList;

public class setupPrefs_wrk extends setupPrefs
{

    protected JLabel jLabelCAN1;
    protected JLabel jLabelCAN2;
    protected JLabel jLabelCAN3;
    protected JLabel jLabelPrfAN1;
    protected JLabel jLabelPrfAN2;
    protected JLabel jLabelPrfAN3;
    protected JLabel jLabelSocAN1;
    protected JLabel jLabelSocAN2;
    protected JLabel jLabelSocAN3;
    /**
     * The text fields below are created by the panel builders and read back by companySettings and
     * systemSettings. Those builders must have run before OKPressed, or the reads fail on null
     * fields.
     */
    protected JTextField myobNoField;
    protected JTextField myobField;
    protected JTextField pcodeField;
    protected JTextField stateField;
    protected JTextField countryField;
    protected JTextField retVenIdField;
    protected JTextField address2Field;
    protected JTextField address1Field;
    protected JTextField abnField;
    protected JTextField acnField;
    protected JTextField cmpNameField;
    protected JTextField titleField;
    protected JTextField contNameField;
    protected JTextField phoneField;
    protected JTextField faxField;
    protected JTextField emailField;
    protected JTextField title2Field;
    protected JTextField contName2Field;
    protected JTextField phone2Field;
    protected JTextField fax2Field;
    protected JTextField email2Field;
    protected JTextField mailServerField;
    protected JTextField popField;
    protected JTextField incDirField;
    protected JTextField outDirField;
    protected JTextField mailUserField;
    protected JTextField mailPasswordField;
    protected JTextField wwwField;
    protected JTextArea emailSignatureField;
    protected String dbName = Utils.dbName;
    protected JList locationsList;
    protected userList usersList;
    protected JTextField locationEntry;
    protected String wName = new String();
    protected String wNameOld = new String();
    protected JTextField userEntry;
    protected JTextField userPassEntry;
    protected JComboBox userCapacity;
    protected String wUserName = new String();
    protected String wUserNameOld = new String();
    protected String wUserPassword = new String();
    protected String wUserCapacity = new String();
    protected JTextField accountEntry;
    protected JTextField accountPassEntry;
    protected JComboBox accountCapacity;
    protected accountList accountsList;
    protected String wAccountName = new String();
    protected String wAccountNameOld = new String();
    protected String wAccountPassword = new String();
    protected String wAccountCapacity = new String();
    public static Vector capacityList = new Vector();

    protected warehouseList warehouseList;
    protected JTextField warehouseEntry;
    /**
     * One static instance serves every dialog. The setters called here change its values, and
     * OKPressed then calls storeProperties once to persist them all.
     */
    public static posPropUtils pUtils = posPropUtils.getInstance();
    protected SetupAccountingPane setupAccountingPane;
    JPanel images;
    /**
     * Set to this in init. The inner JFieldBtPanel classes use it as the owner of the list frames
     * they open, because inside them "this" is the panel, not the dialog.
     */
    protected JDialog parentDialog;
    helpPane helpPane;

    public setupPrefs_wrk(JFrame f)
    {
        super(f);
    }

    /**
     * Builds every tab from its builder method, then the button row. The tabs appear in the order
     * addTab is called, so reordering those calls changes both the tab positions and their
     * indexes.
     */
    protected void init()
    {

        // Assigned before any builder runs, so every panel or listener created below already sees
        // a valid owner dialog.
        parentDialog = this;

        JPanel container = new JPanel();
        container.setLayout (new BorderLayout ());

        tabs = new JTabbedPane ();

        helpPane = buildHelpPane();

        company = buildCompanyPanelA ();
        settings = buildSysSettingsPanel ();
        admin = buildAdminPanel0 ();
        // Receives this dialog. OKPressed later asks it to save through saveTheData, before the
        // properties are stored.
        setupAccountingPane = new SetupAccountingPane(this);

        images = new setupImagePane ();

        mailSettings = buildMailSettingsPanel();
        tabs.addTab("Details", company);
        tabs.addTab("Communications ", settings);
        tabs.addTab("Email Setting", mailSettings);
        tabs.addTab("Data Administration", admin);
        tabs.addTab("Accounts", setupAccountingPane);
        tabs.addTab("Images", images);
        tabs.addTab("Help ", helpPane);

        JPanel buttonPanel = new JPanel();

        // The TMP license type adds the Activate button and a spacer label. It also makes the signature, WWW and
        // signature-image controls read-only in the settings panel.
        if(LicenseAdmin.licenseTypeStr.equals("TMP"))
        {
            // The button calls organizerDesktop.activate directly; it does not go through
            // genPIDPressed.
            genPid = new JButton("Activate");
            genPid.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {

                    organizerDesktop.activate();
                }
            });

            buttonPanel.add(genPid);
            buttonPanel.add(new JLabel("         "));

        }
        // The layout is set after the Activate button and spacer were added. FlowLayout re-lays
        // out the existing children, so the whole row still aligns to the right.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                CancelPressed();
            }

        });

        buttonPanel.add(cancel);

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                OKPressed();
            }

        });
        buttonPanel.add(ok);
        // Makes Enter anywhere in the dialog trigger OKPressed, which saves every tab.
        this.getRootPane().setDefaultButton(ok);

        container.add(tabs, BorderLayout.CENTER);
        container.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(container);
        // pack must come first, because centerDialog reads getSize and needs the packed size to
        // compute the position.
        pack();
        centerDialog();
    }

    /**
     * Returns a fresh helpPane. Because it is a separate package-private method, a subclass in the
     * same package can supply a different pane without changing init.
     */
    helpPane buildHelpPane()
    {
        return new helpPane();
    }
    /**
     * These controls are set up in buildSysSettingsPanel and read back by systemSettings. Each
     * check box is stored as "1" or "0".
     */
    JCheckBox passProtCB;
    JCheckBox instantEmailCB;
    JCheckBox instantMessagingCB;
    JTextField attr2Field;
    JTextField attr3Field;
    JTextField attr4Field;
    JCheckBox attr5Field;
    JLabel signatureLabel;

    /**
     * Assigns the accountingArchive field that runAccountingArchive reads. That is why this
     * builder has to run before the Archive button can be pressed.
     */
    JPanel createAccountingArchivePane()
    {
        accountingArchive = new DateChooserField();
        JPanel archivePane = new JPanel(new BorderLayout());
        JPanel archiveButtons = new JPanel();
        archivePane.setBorder(new TitledBorder(" Archive Accounting Data "));

        archivePane.add(new JLabel("<HTML><CENTER> The Accounting data older than the specified date will be archived  </CENTER></HTML>"), BorderLayout.CENTER);

        JButton bt0 = new JButton("Archive");
        bt0.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                runAccountingArchive();
            }
        });
        archiveButtons.add(accountingArchive, null);
        archiveButtons.add(new JLabel("             "), null);
        archiveButtons.add(bt0, null);
        archivePane.add(archiveButtons, BorderLayout.SOUTH);

        return archivePane;
    }
    DateChooserField accountingArchive;

    /**
     * Archives the accounting data dated before the chosen date, after asking for confirmation.
     * The Date object itself is passed on, not the formatted text.
     */
    void runAccountingArchive()
    {
        java.util.Date date = accountingArchive.getDate();
        // If no date was picked, today is used, so the cutoff falls at the current moment.
        if (date == null) {
            date = new java.util.Date();
        }
        // The yyyy-MM-dd text appears only in the confirmation message.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = df.format(date);

        // A return of 0 is JOptionPane.YES_OPTION. No, Cancel and closing the dialog (-1) all skip
        // the archive.
        if (JOptionPane.showConfirmDialog(this, "The accounting data older than \n" +
                dateStr + " \n will be archived: \n " +
                " the transactions, journals and all related data will be deleted\n" +
                " only the account balance data will be kept\n" +
                "Are you certain, \n you want to archive the data \n"
                ) == 0) {
            accountInfoArchiveTableModel.archiveTheData(date);
        }


    }

    /**
     * Deletes the whole catalogue only if the user answers Yes (0) to the confirmation.
     */
    void deleteCatalogueAllBts()
    {

        if (JOptionPane.showConfirmDialog(this, "All the data in the Catalogue \n will be deleted\n" +
                "Are you certain, \n you want to delete all the data \n"
                ) == 0) {
            catalogueList.deleteTheCatalogue();
        }

    }

    /**
     * Opens a new help frame on each call; nothing is cached, unlike helpMailerPressed.
     */
    void helpBts()
    {
        helpFrame helpFrame = new helpFrame("HelpFiles/catalogueSetup.html");
        helpFrame.setVisible(true);
    }

    /**
     * Loads each control from a pUtils slot, and systemSettings writes to the same slots. Some
     * slots do not match their labels: instant email uses IsEncrypted, WWW uses MYOBDir, the
     * signature uses POSDir, and Google login, password and calendar use Attr3, Attr4 and Attr5.
     * Any change to a slot must be made on both sides.
     */
    public JPanel buildSysSettingsPanel()
    {

        JPanel customPanel = new JPanel(new BorderLayout());
        JPanel p1 = new JPanel();
        p1.setLayout(new LabeledPairLayout());

        p1.add(new JLabel("             "), "label");
        p1.add(new JLabel("             "), "field");

        JLabel mailServerLabel = new JLabel("E-Mail Server Outgoing: ", JLabel.RIGHT);

        // The server, user, password and directory fields are created and loaded here but not
        // added to p1. systemSettings still reads them, so they must be built before OKPressed.
        mailServerField = new JTextField(20);
        mailServerField.setText(pUtils.getDetMailServer());
        JLabel popLabel = new JLabel("E-Mail Server Incoming: ", JLabel.RIGHT);
        popField = new JTextField(20);
        popField.setText(pUtils.getDetPopServer());
        JLabel mailUserLabel = new JLabel("E-Mail User Name: ", JLabel.RIGHT);
        mailUserField = new JTextField(20);
        mailUserField.setText(pUtils.getDetMailUser());
        JLabel mailPasswordLabel = new JLabel("E-Mail Password: ", JLabel.RIGHT);
        mailPasswordField = new JTextField(20);
        mailPasswordField.setText(pUtils.getDetMailPassword());
        JLabel incDirLabel = new JLabel("Incoming e-Mail : ", JLabel.RIGHT);
        incDirField = new JTextField(20);
        incDirField.setText(pUtils.getDetInDir());
        JLabel outDirLabel = new JLabel("Process e-Mails to : ", JLabel.RIGHT);
        outDirField = new JTextField(20);
        outDirField.setText(pUtils.getDetOutDir());
        JLabel instantEmailLabel = new JLabel("Instant email processing : ", JLabel.RIGHT);
        instantEmailCB = new JCheckBox("");
        // A check box is ticked only when the stored text is exactly "1". Any other value,
        // including an empty one, leaves it clear.
        instantEmailCB.setSelected(pUtils.getDetIsEncrypted().equals("1"));
        JLabel instantMessagingLabel = new JLabel("Accept instant messages : ", JLabel.RIGHT);

        instantMessagingCB = new JCheckBox("");
        instantMessagingCB.setSelected(pUtils.getDetAttr1().equals("1"));

        JLabel wwwLabel = new JLabel("WWW : ", JLabel.RIGHT);
        wwwField = new JTextField(20);
        // For a TMP license the WWW value is shown but cannot be edited. systemSettings still
        // writes it back unchanged.
        wwwField.setText(pUtils.getDetMYOBDir());
        if(LicenseAdmin.licenseTypeStr.equals("TMP"))
        {
            wwwField.setEditable(false);
        }
        JLabel emailSignatureLabel = new JLabel("Email Signature : ", JLabel.RIGHT);
        emailSignatureField = new JTextArea(5, 20);
        emailSignatureField.setText(pUtils.getDetPOSDir());
        if(LicenseAdmin.licenseTypeStr.equals("TMP"))
        {
            emailSignatureField.setEditable(false);
        }


        JLabel signatureImgLabel = new JLabel("Signature image : ", JLabel.RIGHT);
        // Also assigns signatureLabel, which imageBtPressed updates later.
        JPanel signatureImage = buildImagePanel();

        JLabel attr2Label = new JLabel("Email Template Heading : ", JLabel.RIGHT);
        attr2Field = new JTextField(20);
        attr2Field.setText(pUtils.getDetAttr2());

        JLabel attr3Label = new JLabel("Google login : ", JLabel.RIGHT);
        attr3Field = new JTextField(20);
        attr3Field.setText(pUtils.getDetAttr3());

        JLabel attr4Label = new JLabel("Google password : ", JLabel.RIGHT);
        attr4Field = new JTextField(20);
        attr4Field.setText(pUtils.getDetAttr4());

        JLabel attr5Label = new JLabel("Google calendar : ", JLabel.RIGHT);
        attr5Field = new JCheckBox("  Synchonize automatically");
        attr5Field.setSelected(pUtils.getDetAttr5().equals("1"));

        // LabeledPairLayout pairs each "label" constraint with the "field" that follows it. Each
        // row must be added as label then field, or the columns shift.
        p1.add(emailSignatureLabel, "label");
        p1.add(emailSignatureField, "field");
        
        p1.add(signatureImgLabel, "label");
        p1.add(signatureImage, "field");
        
        p1.add(wwwLabel, "label");
        p1.add(wwwField, "field");

        p1.add(attr2Label, "label");
        p1.add(attr2Field, "field");


        p1.add(instantEmailLabel, "label");
        p1.add(instantEmailCB, "field");

        p1.add(attr3Label, "label");
        p1.add(attr3Field, "field");

        p1.add(attr4Label, "label");
        p1.add(attr4Field, "field");

        p1.add(attr5Label, "label");
        p1.add(attr5Field, "field");



        // Empty label and field pairs act as blank rows, padding the form below the Google
        // settings.
        p1.add(new JLabel("         "), "label");
        p1.add(new JLabel("         "), "field");

        p1.add(new JLabel("         "), "label");
        p1.add(new JLabel("         "), "field");


        p1.add(new JLabel("         "), "label");
        p1.add(new JLabel("         "), "field");


        JPanel p3 = new JPanel();
        JButton mailerSetup = new JButton("Mailer Setup");
        mailerSetup.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                setupCommsTypes();
            }
        });
        JButton helpBt = new JButton("     HELP      ");
        helpBt.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                helpMailerPressed();
            }
        });
        // This logo panel has its own JLabel. The logoLabel field belongs to the Details tab.
        JPanel logoPanel = buildImageLogoPanel();
        
        JPanel dummy=new JPanel(new BorderLayout());
        p3.add(mailerSetup, null);
        
        dummy.add(p1,BorderLayout.NORTH);
        dummy.add(logoPanel,BorderLayout.CENTER);   

        customPanel.add(dummy, BorderLayout.CENTER);
        customPanel.add(p3, BorderLayout.SOUTH);
        return customPanel;

    }

    /**
     * Shows the signature image from pUtils Attr6 at 120 pixels wide. A height of -1 keeps the
     * aspect ratio. The "..." button is disabled for a TMP license.
     */
    public JPanel buildImagePanel()
    {
        signatureLabel = new JLabel();
        		JPanel imagePanel = new JPanel(new GridLayout(0,2));
	    	imagePanel.setBorder (new TitledBorder (""));
	    	String imageLocation=posPropUtils.getInstance().getDetAttr6();
	    	// A null or empty Attr6 falls back to the bundled default image.
	    	if(imageLocation==null||imageLocation.length()==0)
		    	imageLocation="images/thebusinssoft_b.gif";
	    	// Expands the literal BASE_DIR marker in a stored path into Utils.baseDir. A path
	    	// without the marker passes through unchanged.
	    	imageLocation=imageLocation.replaceAll("BASE_DIR", Utils.baseDir);
	    	Image scaled = Utils.getImageA(imageLocation, this);
	    	if (scaled != null)
	    	{
	    		// If the image cannot be loaded, the label stays without an icon and the panel is
	    		// still returned.
	    		signatureLabel.setIcon(new ImageIcon(scaled.getScaledInstance (120, -1,Image.SCALE_DEFAULT)));
	    	}
	    	imagePanel.add(signatureLabel);
	    	JPanel  right = new JPanel (new VerticalFlowLayout ());
	    	JButton jImageBt = new JButton ("...");
	    	jImageBt.setPreferredSize (new Dimension (50, 22));
		    jImageBt.addActionListener(new ActionListener()
		    {
		    	public void actionPerformed(ActionEvent e)
		    	{
		    		imageBtPressed();
		    	}

				});

		    if(LicenseAdmin.licenseTypeStr.equals("TMP"))
		    {
		        jImageBt.setEnabled(false);

		    }
	    	right.add (jImageBt, null);
	    	imagePanel.add (right, null);
	    	return imagePanel;
    }

    /**
     * Lets the user pick a new signature image. Cancelling the chooser leaves both the setting and
     * the icon unchanged.
     */
    void imageBtPressed()
    {
        initFileChooser ();

        int returnVal = fc.showOpenDialog (this);

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
           File file = fc.getSelectedFile();
            String name=file.getAbsolutePath();
            // The absolute path goes into pUtils at once, not on OK. Pressing Cancel on the dialog
            // does not undo it.
            posPropUtils.getInstance().setDetAttr6(name);
            Image image = Utils.getImageA(name, this);
            if (image != null)
            {
                // Here the icon is set at the file's own size. The 120-pixel scaling applies only
                // when buildImagePanel builds the panel.
                signatureLabel.setIcon(new ImageIcon(image));
            }


        }
       // Clears the selection so that the shared chooser does not preselect this file when it next
       // opens.
       fc.setSelectedFile(null);
    }
    setupCommPrefs setupCommPrefs;

    /**
     * The mailer dialog is created on the first call and reused afterwards. Its comm and sched
     * tabs are removed only at creation, so they stay removed for later calls.
     */
    public void setupCommsTypes()
    {
        if (setupCommPrefs == null)
        {
            setupCommPrefs = new setupCommPrefs (this);
            setupCommPrefs.tabs.remove(setupCommPrefs.comm);
            setupCommPrefs.tabs.remove(setupCommPrefs.sched);
        }
        setupCommPrefs.setVisible(true);
    }
    JScrollPane company;
    JPanel settings;
    JScrollPane admin;
    JPanel mailSettings;
    helpFrame helpMailerFrame;

    /**
     * The help frame is built once, so the license check picks its file only on the first call.
     * Later calls just show and focus the cached frame.
     */
    void helpMailerPressed()
    {
        if (helpMailerFrame == null)
        {
            String helpFile = "HelpFiles/commsA.html";
            // A license type of 0 selects commsC; any other value keeps commsA.
            if(organizerDesktop.licenseType==0)
                 helpFile = "HelpFiles/commsC.html";
            helpMailerFrame = new helpFrame(helpFile);
            helpMailerFrame.setLocation(100, 100);
            helpMailerFrame.setSize(600, 500);
        }
        helpMailerFrame.setVisible(true);
        helpMailerFrame.requestFocus();

    }

//CONTACT PANEL
    protected JPanel buildInfoPanel()
    {
        // Each row adds a label and a field filled from a pUtils getter. companySettings writes
        // each field back through the matching setter.
        JPanel p = new JPanel(new LabeledPairLayout());

        JLabel cmpNameLabel = new JLabel("Name : ", JLabel.RIGHT);
        cmpNameField = new JTextField(20);
        cmpNameField.setText(pUtils.getDetCmpName());
        p.add(cmpNameLabel, "label");
        p.add(cmpNameField, "field");

        JLabel address1Label = new JLabel("Address 1 : ", JLabel.RIGHT);
        address1Field = new JTextField(20);
        address1Field.setText(pUtils.getDetAddress1());
        p.add(address1Label, "label");
        p.add(address1Field, "field");

        JLabel address2Label = new JLabel("Address 2 : ", JLabel.RIGHT);
        address2Field = new JTextField(20);
        address2Field.setText(pUtils.getDetAddress2());
        p.add(address2Label, "label");
        p.add(address2Field, "field");

        JLabel stateLabel = new JLabel("State : ", JLabel.RIGHT);
        stateField = new JTextField(20);
        stateField.setText(pUtils.getDetState());
        p.add(stateLabel, "label");
        p.add(stateField, "field");

        JLabel pcodeLabel = new JLabel("Postcode : ", JLabel.RIGHT);
        pcodeField = new JTextField(20);
        pcodeField.setText(pUtils.getDetPostcode());
        p.add(pcodeLabel, "label");
        p.add(pcodeField, "field");

        JLabel countryLabel = new JLabel("Country : ", JLabel.RIGHT);
        countryField = new JTextField(20);
        countryField.setText(pUtils.getDetCountry());
        p.add(countryLabel, "label");
        p.add(countryField, "field");

        JLabel phoneLabel = new JLabel("Phone : ", JLabel.RIGHT);
        phoneField = new JTextField(20);
        phoneField.setText(pUtils.getDetPhone());
        p.add(phoneLabel, "label");
        p.add(phoneField, "field");

        JLabel faxLabel = new JLabel("Fax : ", JLabel.RIGHT);
        faxField = new JTextField(20);
        faxField.setText(pUtils.getDetFax());
        p.add(faxLabel, "label");
        p.add(faxField, "field");

        JLabel emailLabel = new JLabel("Email : ", JLabel.RIGHT);
        emailField = new JTextField(20);
        emailField.setText(pUtils.getDetEMail());
        p.add(emailLabel, "label");
        p.add(emailField, "field");

        // The row labelled Web Site is stored in the Cont2Name slot, both here and in
        // companySettings.
        JLabel contName2Label = new JLabel("Web Site : ", JLabel.RIGHT);
        contName2Field = new JTextField(20);
        contName2Field.setText(pUtils.getDetCont2Name());
        p.add(contName2Label, "label");
        p.add(contName2Field, "field");

        // The row labelled Company Nu uses the ACN slot, and Company Id uses the ABN slot.
        JLabel acnLabel = new JLabel("Company Nu : ", JLabel.RIGHT);
        acnField = new JTextField(20);
        acnField.setText(pUtils.getDetACN());
        p.add(acnLabel, "label");
        p.add(acnField, "field");

        JLabel abnLabel = new JLabel("Company Id : ", JLabel.RIGHT);
        abnField = new JTextField(20);
        abnField.setText(pUtils.getDetABN());
        p.add(abnLabel, "label");
        p.add(abnField, "field");

        JLabel retVenIdLabel = new JLabel("Vendor ID NAME: ", JLabel.RIGHT);
        retVenIdField = new JTextField(20);
        retVenIdField.setText(pUtils.getDetVenID());
        p.add(retVenIdLabel, "label");
        p.add(retVenIdField, "field");

        // A blank row separating the contact details from the invoice header and footer.
        p.add(new JLabel("    "), "label");
        p.add(new JLabel("    "), "field");

        JLabel titleLabel = new JLabel("Invoice Header : ", JLabel.RIGHT);
        titleField = new JTextField(20);
        titleField.setText(pUtils.getDetTitle());
        p.add(titleLabel, "label");
        p.add(titleField, "field");

        JLabel title2Label = new JLabel("Invoice Footer : ", JLabel.RIGHT);
        title2Field = new JTextField(20);
        title2Field.setText(pUtils.getDet2Title());
        p.add(title2Label, "label");
        p.add(title2Field, "field");

        return p;

    }

    /**
     * buildInfoPanel runs before buildGroupPanel, so every field exists before the logo panel is
     * added. The result is wrapped in a scroll pane so that the long form can scroll.
     */
    protected JScrollPane buildCompanyPanelA()
    {
        JPanel out = new JPanel(new BorderLayout());
        out.add(buildInfoPanel(), BorderLayout.CENTER);
        out.add(buildGroupPanel(), BorderLayout.SOUTH);
        return new JScrollPane(out);
    }

    /**
     * Copies the Details tab fields into pUtils. The values are only in memory until OKPressed
     * calls storeProperties.
     */
    protected void companySettings()
    {



        pUtils.setDetCmpName(cmpNameField.getText());
        pUtils.setDetACN(acnField.getText());
        pUtils.setDetABN(abnField.getText());
        pUtils.setDetAddress1(address1Field.getText());
        pUtils.setDetAddress2(address2Field.getText());
        pUtils.setDetPostcode(pcodeField.getText());
        pUtils.setDetState(stateField.getText());
        pUtils.setDetCountry(countryField.getText());
        pUtils.setDetVenID(retVenIdField.getText());

        pUtils.setDetTitle(titleField.getText());
        pUtils.setDetPhone(phoneField.getText());
        pUtils.setDetFax(faxField.getText());
        pUtils.setDetEMail(emailField.getText());
        pUtils.setDet2Title(title2Field.getText());
        pUtils.setDetCont2Name(contName2Field.getText());
    }

    /**
     * Each field is written to its own pUtils setter.
     */
    protected void systemSettings()
    {
        pUtils.setDetPopServer(popField.getText());
        pUtils.setDetMailUser(mailUserField.getText());
        pUtils.setDetMailPassword(mailPasswordField.getText());
        pUtils.setDetMailServer(mailServerField.getText());
        pUtils.setDetInDir(incDirField.getText());
        pUtils.setDetOutDir(outDirField.getText());
        // The WWW field goes into the MYOBDir slot, the same slot buildSysSettingsPanel loads it
        // from.
        pUtils.setDetMYOBDir(wwwField.getText());
        // Check boxes are stored as "1" or "0", the form that buildSysSettingsPanel tests with
        // equals("1").
        pUtils.setDetIsEncrypted(instantEmailCB.isSelected() ? "1" : "0");
        pUtils.setDetAttr1(instantMessagingCB.isSelected() ? "1" : "0");
        pUtils.setDetAttr2(attr2Field.getText());
        pUtils.setDetAttr3(attr3Field.getText());
        pUtils.setDetAttr4(attr4Field.getText());
        pUtils.setDetAttr5(attr5Field.isSelected()? "1" : "0");
        pUtils.setDetPOSDir(emailSignatureField.getText());
    }

    /**
     * Centres the dialog by halving both the screen size and the dialog size with integer
     * division. For example, on a 1920x1080 screen a 800x600 dialog goes to x = 960 - 400 = 560
     * and y = 540 - 300 = 240.
     */
    protected void centerDialog()
    {
        Dimension screenSize = this.getToolkit().getScreenSize();
        Dimension size = this.getSize();
        screenSize.height = screenSize.height / 2;
        screenSize.width = screenSize.width / 2;
        size.height = size.height / 2;
        size.width = size.width / 2;
        int y = screenSize.height - size.height;
        int x = screenSize.width - size.width;
        this.setLocation(x, y);

    }

    /**
     * Only hides the dialog; no field is written to pUtils. A signature path chosen earlier and a
     * logo copied earlier stay in effect.
     */
    protected void CancelPressed()
    {
        setVisible(false);
    }
    /**
     * Holds the last configuration thread, so that a second OK does not start another thread while
     * one is still running.
     */
    Thread createGoogleAccount;
    /**
     * Reads the Google login and password straight from the fields. If
     * MailUtilities.checkMailAccount accepts them, the method returns at once and no thread is
     * started.
     */
    protected void setupGoogleAccount()
    {
        String emailAddress=attr3Field.getText();
        String emailPassword=attr4Field.getText();
        if(MailUtilities.checkMailAccount(emailAddress,emailPassword))
        {
            return;
        }
        
       
        // Only a thread still running makes this method return; a finished one lets a later OK try
        // again.
        if(createGoogleAccount!=null && createGoogleAccount.isAlive())
        {
            //process is running now
            return;
        }
        // The address and password are effectively final locals that the anonymous thread
        // captures. Configuration runs off the calling thread, so OKPressed returns without
        // waiting for it.
        createGoogleAccount = new Thread ()
						{

                                    public void run ()
                                    {
                                        if(MailUtilities.configureMailAccount(emailAddress,emailPassword,true))
                                        {
                                       
                                            // Runs only when configureMailAccount reports success:
                                            // the mailer is updated, the mail settings list is
                                            // refreshed and the desktop pulls its events from
                                            // Google. On failure nothing else happens.
                                            updateMailer();
                                            mailSettingsList.refreshTheList("");
                                            organizerDesktop.getInstance().updateEventsFromGoogle();
                                            
                                        }


                                    }
            
        };
            createGoogleAccount.start();


    }

    

    /**
     * Gathers every tab into pUtils, then stores the properties once. The Google setup comes last,
     * so the stored settings are already saved if its thread fails or runs long. The dialog hides
     * without waiting for that thread.
     */
    protected void OKPressed()
    {
        
        companySettings();
        systemSettings();
        setupAccountingPane.saveTheData();
        // A single store after all the setters, including those called by the accounting pane's
        // saveTheData.
        pUtils.storeProperties();
        setupGoogleAccount();
        setVisible(false);
    }

    /**
     * Passes null to LicenseAdmin.saveCpuId; nothing else is done here.
     */
    void genPIDPressed()
    {
        LicenseAdmin.saveCpuId(null);
    }

    /**
     * A field-and-button panel whose button opens the account list, owned by the dialog and handed
     * this panel.
     */
    class JFieldBtPanelAcc extends JFieldBtPanel
    {

        protected void btPressed()
        {

            accountInfoListFrame clf = new accountInfoListFrame(parentDialog, "", this, 1);
            clf.setVisible(true);
        }
    }

    /**
     * Like JFieldBtPanelAcc, but its button opens the tax list frame.
     */
    class JFieldBtPanelTax extends JFieldBtPanel
    {

        protected void btPressed()
        {

            taxListFrame clf = new taxListFrame(parentDialog, "", this, 1);
            clf.setVisible(true);
        }
    }

    /**
     * Turns the selected purge label into a cutoff date by its index in purgeAges: index 0 goes
     * back 1 month, 1 goes back 2, 2 goes back 6 and 3 goes back 12. Data older than that date is
     * purged.
     */
    void runDBPurge(String[] purgeAges, String selected)
    {
        int sz = purgeAges.length;
        int i = 0;

        // Linear search. If no label matches, i ends at sz, falls to the default branch and the
        // cutoff stays today.
        for (i = 0; i < sz; i++)
        {
            if (purgeAges[i].equals(selected))
            {
                break;
            }
        }
        // The deprecated Date getters return a zero-based month and the year minus 1900, the same
        // form the Date(year, month, day) constructor below expects.
        java.util.Date curDate = new java.util.Date();
        int month = curDate.getMonth();
        int year = curDate.getYear();
        int day = curDate.getDate();


        // For example, with February (month 1) and "2 Months" (index 1), month becomes 1 - 2 = -1,
        // which the wrap below turns into 11 (December) of the previous year.
        switch (i)
        {
            case 0:
                month--;
                break;
            case 1:
                month -= 2;
                break;
            case 2:
                month -= 6;
                break;
            case 3:
                month -= 12;
                break;
            default:
                break;

        }

        // Subtracting at most 12 from a month between 0 and 11 gives at least -12, so a single +12
        // with one year back always lands in range. "1 Year" always takes this path and keeps the
        // same month.
        if (month < 0)
        {
            month += 12;
            year--;

        }

        // The day of the month is kept as it is.
        dbAdmin.purgeDBData(new java.util.Date(year, month, day));

    }
    /**
     * Holds the periodic backup created by runDBBackup, or null when no periodic schedule was
     * chosen.
     */
    dbAdmin backupAdmin = null;
    boolean dbBackupUponExit = false;

    /**
     * Applies the chosen backup schedule. Index 0 ("No regular backups") and an unmatched label
     * both leave no schedule running, backupAdmin null and the exit flag false; the flag makes
     * the desktop's exit back up first.
     */
    void runDBBackup(String[] backupFrequencies, String selected)
    {
        int sz = backupFrequencies.length;
        int i = 0;

        // Same label lookup as runDBPurge. An unmatched label leaves i equal to sz and takes the
        // default branch.
        for (i = 0; i < sz; i++)
        {
            if (backupFrequencies[i].equals(selected))
            {
                break;
            }
        }
        // Both settings are cleared and the running schedule ended first, so choosing a new option
        // replaces the previous schedule instead of adding to it.
        backupAdmin = null;
        dbBackupUponExit = false;
        dbAdmin.stop();

        switch (i)
        {
            // Index 1 ("1 Hour") creates dbAdmin(60), index 2 ("3 Hours") creates dbAdmin(180),
            // and index 3 ("Upon exit the system") only sets the exit flag.
            case 1:
                backupAdmin = new dbAdmin(60);
                break;
            case 2:
                backupAdmin = new dbAdmin(180);
                break;
            case 3:
                dbBackupUponExit = true;
                break;
            default:
                break;

        }


    }

    /**
     * The one-off backup run by the Run button, with null passed to dbAdmin.backupDBFile.
     */
    void runDBBackup()
    {
        dbAdmin.backupDBFile(null);

    }
    String[] backupFrequencies =
            {
                    "No regular backups",
                    "1 Hour",
                    "3 Hours",
                    "Upon exit the system"

            };
    String[] purgeAges =
            {
                    "1 month",
                    "2 Months",
                    "6 Months",
                    "1 Year"

            };

    /**
     * Builds the Data Administration tab: accounting archive, one-off backup, purge and regular
     * backup sections, stacked vertically and wrapped in a scroll pane.
     */
    public JScrollPane buildAdminPanel0()
    {
        // These local arrays are what the radio listeners capture and pass to runDBBackup and
        // runDBPurge. Their order must match the switch indexes in those methods.
        String[] backupFrequencies =
                {
                        "No regular backups",
                        "1 Hour",
                        "3 Hours",
                        "Upon exit the system"

                };
        String[] purgeAges =
                {
                        "1 month",
                        "2 Months",
                        "6 Months",
                        "1 Year"

                };

        JPanel p = new JPanel(new BorderLayout());
        JPanel p1 = new JPanel(new VerticalFlowLayout());
        JPanel p2 = new JPanel(new VerticalFlowLayout());
        JPanel p3 = new JPanel(new VerticalFlowLayout());
        JPanel p4 = new JPanel(new VerticalFlowLayout());
        JPanel backupPane = new JPanel(new BorderLayout());
        JPanel regularBackupPane = new JPanel(new BorderLayout());
        JPanel purgePane = new JPanel(new BorderLayout());
        JPanel backupButtons = new JPanel();
        // The radio buttons only record a choice. The schedule changes when Set is pressed,
        // through AListener calling runDBBackup with the selected label.
        JPanel regularBackupBox =
                createRadioBox("", "<HTML>The regular backups will be conducted <BR> with the frequency:<HR></HTML>",
                        backupFrequencies,
                        new ActionListenerCommand()
                        {

                            public void runActionCommand(String command)
                            {

                                runDBBackup(backupFrequencies, command);
                            }
                        });

        JPanel purgeBox =
                createRadioBox("", "<HTML>Remove history data older than: <BR><HR><BR>The outdated data <BR>and the history data <BR>will be removed</HTML>"
                        , purgeAges,
                        new ActionListenerCommand()
                        {

                            public void runActionCommand(String command)
                            {

                                runDBPurge(purgeAges, command);
                            }
                        });



        backupPane.setBorder(new TitledBorder(" Backup The Data "));
        regularBackupPane.setBorder(new TitledBorder(" Run Regular Backup  "));
        purgePane.setBorder(new TitledBorder(" Purge the Data  "));


        p1.add(new JLabel("       "), null);

        backupPane.add(new JLabel("<HTML><CENTER>The System database will be replicated  into the file with the current timestamp </CENTER></HTML>"), BorderLayout.CENTER);


        p2.add(createAccountingArchivePane(), null);
        p2.add(backupPane, null);

        // The purge section is shown only when the license type is above 0; the other sections are
        // always added.
        if (organizerDesktop.licenseType > 0) {
            p2.add(purgePane, null);

        }

        p2.add(regularBackupPane, null);
        p1.add(p2, null);
        p.add(p1, BorderLayout.CENTER);

        JPanel p5 = new JPanel();
        JButton bt0 = new JButton("Run");
        bt0.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                runDBBackup();
            }
        });
        // Run triggers an immediate backup, independent of the regular schedule.
        backupButtons.add(bt0, null);
        backupPane.add(backupButtons, BorderLayout.SOUTH);
        regularBackupPane.add(regularBackupBox, BorderLayout.SOUTH);
        purgePane.add(purgeBox, BorderLayout.SOUTH);

        p.add(p5, BorderLayout.SOUTH);
        return new JScrollPane(p);
    }

    /**
     * A base class with an empty handler. The admin panel overrides runActionCommand in anonymous
     * subclasses to act on the chosen label.
     */
    class ActionListenerCommand
    {

        public void runActionCommand(String command)
        {
        }
    }

    /**
     * Links a Set button to its radio group. It reads the selection at click time and forwards
     * that label.
     */
    class AListener implements ActionListener
    {

        ActionListenerCommand commandHandler;
        ButtonGroup group;

        AListener(ActionListenerCommand commandHandler, ButtonGroup group)
        {
            this.commandHandler = commandHandler;
            this.group = group;
        }

        public void actionPerformed(ActionEvent e)
        {
            // getSelection is never null here, because createRadioBox selects the first button and
            // a ButtonGroup cannot be cleared from the UI. The action command is the button's
            // title.
            String command = group.getSelection().getActionCommand();
            commandHandler.runActionCommand(command);
        }
    }

    /**
     * Builds one radio button per title, each using its title as its action command, so the
     * handler receives the visible label. titles must have at least one entry, or selecting index
     * 0 throws.
     */
    protected JPanel createRadioBox(String name, String label, String titles[], ActionListenerCommand commandHandler)
    {
        int numButtons = titles.length;
        JRadioButton radioButtons[] = new JRadioButton[numButtons];
        ButtonGroup group = new ButtonGroup();

        for (int i = 0; i < numButtons; i++)
        {
            radioButtons[i] = new JRadioButton(titles[i]);
            radioButtons[i].setActionCommand(titles[i]);
            group.add(radioButtons[i]);
        }
        // The first option is selected by default, so Set always has a choice to report.
        radioButtons[0].setSelected(true);

        JButton bt1 = new JButton("Set");
        bt1.addActionListener(new AListener(commandHandler, group));
        return createPane(name, label, radioButtons, bt1);
    }

    /**
     * Lays out the description label above the radio buttons in a vertical box, puts lDescription
     * beside it in a two-column grid, and places the button in its own panel at the bottom.
     */
    protected JPanel createPane(String description, String lDescription, JRadioButton[] radioButtons, JButton b1)
    {
        JPanel pane;

        int numChoices = radioButtons.length;
        JPanel box = new JPanel();
        JPanel extBox = new JPanel(new GridLayout(0, 2));
        JLabel label = new JLabel(description);

        box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
        box.add(label);

        for (int i = 0; i < numChoices; i++)
        {
            box.add(radioButtons[i]);
        }

        pane = new JPanel(new BorderLayout());

        extBox.setAlignmentX(10);
        extBox.add(new JLabel(lDescription), null);
        extBox.add(box, null);

        pane.add(extBox, BorderLayout.NORTH);
        JPanel pan = new JPanel();

        pan.add(b1, null);


        pane.add(pan, BorderLayout.SOUTH);


        return pane;
    }

    /**
     * Builds a tax code panel from the taxList and the four entry fields. The three buttons call
     * addTax, removeTax and renameTax; the Link Orders button calls renameTax.
     */
    public JPanel buildTaxPanel()
    {

        JPanel p = new JPanel(new BorderLayout());
        JPanel p1 = new JPanel(new VerticalFlowLayout());
        // With 3 rows and 0 columns, GridLayout works out the columns as (8 + 2) / 3 = 3 for the
        // eight components added, so they fill three rows of three.
        JPanel p2 = new JPanel(new GridLayout(3, 0));

        taxList taxList = new taxList(this);
        // Replaces the taxEntry made by the field initializer. The description, rate and type
        // fields keep their initializer instances.
        taxEntry = new JTextField(10);

        p1.add(new JLabel("                   "), null);
        p1.add(new JLabel("                   "), null);
        p1.add(new JLabel("Tax Codes"), null);

        p1.add(taxList, null);
        p2.add(new JLabel("Tax Code"), null);
        p2.add(taxEntry, null);

        p2.add(new JLabel("Description"), null);
        p2.add(taxDescription, null);

        p2.add(new JLabel("Rate"), null);
        p2.add(taxRate, null);

        p2.add(new JLabel("Tax Type"), null);
        p2.add(taxType, null);
        p1.add(p2, null);
        p.add(p1, BorderLayout.CENTER);

        JPanel p3 = new JPanel();
        JButton addTax = new JButton("Add Tax");
        addTax.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                addTax();
            }
        });
        JButton removeTax = new JButton("Delete Tax");
        removeTax.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                removeTax();
            }
        });
        JButton renameTax = new JButton("Link Orders");
        renameTax.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                renameTax();
            }
        });

        p3.add(addTax, null);
        p3.add(renameTax, null);
        p3.add(removeTax, null);
        p.add(p3, BorderLayout.SOUTH);
        return p;

    }

    void addTax()
    {
    }

    void removeTax()
    {
    }

    void renameTax()
    {
    }
    /**
     * These initializers run at construction, so the tax fields exist before any panel is built.
     */
    JTextField taxEntry = new JTextField(10);
    JTextField taxDescription = new JTextField(10);
    NumericField taxRate = new NumericField(10);
    JTextField taxType = new JTextField(10);
    JLabel logoLabel;
    /**
     * Created lazily by initFileChooser and shared by the signature and logo pickers, so the last
     * directory browsed carries over between them.
     */
    JFileChooser fc;

    /**
     * Asks before a delete. A null name becomes "record". Only Yes (0) returns true; No, Cancel
     * and closing return false.
     */
    protected boolean showPrompt(String in)
    {


        String str = in;
        if (str == null) {
            str = "record";
        }

        if (JOptionPane.showConfirmDialog(this, "Are you certain, \n you want to delete the " + str
                ) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a plain message dialog owned by this dialog; setupLogoImage uses it to report a failed
     * copy.
     */
    protected void showPromptMessage(String in)
    {

        JOptionPane.showMessageDialog(this, in);
    }

    public JTextField getPopField()
    {
        return popField;
    }

    /**
     * Has a logo label of its own: a label sits in one panel only, and the one of buildGroupPanel
     * stays in the Details tab.
     */
    public JPanel buildImageLogoPanel()
    {
        // The final local shadows the logoLabel field. The button's listener passes this label, so
        // the email image updates here, not in the Details tab.
        final JLabel logoLabel = new JLabel();
        JPanel out = new JPanel(new BorderLayout());

        JPanel customPanel = new JPanel(new FlowLayout());
        customPanel.setBorder(new TitledBorder(""));
        String imageLocation = "images/thebusinessoft_b.gif";
        // Scaled to 50 pixels wide; a height of -1 keeps the aspect ratio.
        Image scaled = Utils.getImageA(imageLocation, this).getScaledInstance(50, -1, Image.SCALE_DEFAULT);
        logoLabel.setPreferredSize(new Dimension(100, 120));
        if (scaled != null)
        {
            logoLabel.setIcon(new ImageIcon(scaled));
        }
        JButton jImageBt = new JButton("Email Image");
        jImageBt.setPreferredSize(new Dimension(150, 22));
        jImageBt.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                pictureLogoBtPressed(logoLabel);
            }
        });

        customPanel.add(jImageBt);
        customPanel.add(new JLabel("                "));
        customPanel.add(logoLabel);

        out.add(customPanel, BorderLayout.NORTH);
        out.add(new JPanel(), BorderLayout.CENTER);

        return out;

    }

    /**
     * Creates logoLabel, the logo of the Details tab.
     */
    public JPanel buildGroupPanel()
    {
        logoLabel = new JLabel();
        // Three columns: caption, logo and a column holding a spacer and the "..." button.
        JPanel customPanel = new JPanel(new GridLayout(0, 3));
        customPanel.setBorder(new TitledBorder(""));
        JLabel imageLabel = new JLabel("Reports Logo ");
        String imageLocation = "images/thebusinessoft_b.gif";
        Image scaled = Utils.getImageA(imageLocation, this).getScaledInstance(50, -1, Image.SCALE_DEFAULT);
        logoLabel.setPreferredSize(new Dimension(100, 122));
        if (scaled != null)
        {
            logoLabel.setIcon(new ImageIcon(scaled));
        }
        customPanel.add(imageLabel);
        customPanel.add(logoLabel);
        JPanel right = new JPanel(new VerticalFlowLayout());
        JButton jImageBt = new JButton("...");
        jImageBt.setPreferredSize(new Dimension(150, 22));
        jImageBt.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                pictureBtPressed();
            }
        });
        right.add(new JLabel("               "));
        right.add(jImageBt, null);
        customPanel.add(right, null);

        return customPanel;

    }

    /**
     * Forwards the field logoLabel, so the Details tab logo is the one that changes.
     */
    void pictureBtPressed()
    {
        pictureLogoBtPressed(logoLabel);
    }

    /**
     * Used by both logo panels; the label argument decides which icon is updated. Cancelling the
     * chooser changes nothing.
     */
    public void pictureLogoBtPressed(JLabel il)
    {
        initFileChooser();

        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();
            String pth = file.getAbsolutePath();
            setupLogoImage(pth, il);
        }
        fc.setSelectedFile(null);
    }

    /**
     * The first call builds the chooser in ./images/ with only the image filter (accept-all is
     * turned off), an icon view and a preview pane. Later calls reuse it.
     */
    void initFileChooser()
    {
        if (fc == null)
        {
            fc = new JFileChooser("./images/");
            fc.addChoosableFileFilter(new ImageFilter());
            fc.setAcceptAllFileFilterUsed(false);
            //Add custom icons for file types.
            fc.setFileView(new ImageFileView());
            //Add the preview pane.
            fc.setAccessory(new ImagePreview(fc));

        }
    }

    /**
     * Does nothing when the image cannot be loaded: the icon is not set and no file is copied.
     */
    public void setupLogoImage(String name, JLabel label)
    {
        Image image = Utils.getImageA(name, this);
        if (image != null)
        {
            // The new icon is shown 30 pixels wide, narrower than the 50 pixels the logo panels
            // use when they are built.
            label.setIcon(new ImageIcon(image.getScaledInstance(30, -1, Image.SCALE_DEFAULT)));
            // the chosen file becomes the new logo file
            File ff = new File(name);
            // The chosen file is copied onto the fixed logo path that the logo panels load at
            // build time; the user is told when that fails.
            try
            {
                Utils.copyFile(ff, new File("images/thebusinessoft_b.gif"));
            }
            catch (Exception ex)
            {
                showPromptMessage("The logo could not be saved:\n" + ex.getMessage());
            }

        }

    }
}
