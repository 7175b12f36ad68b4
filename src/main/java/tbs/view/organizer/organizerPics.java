/*
 * Shows one picture at a time, filling a large button, and moves to the next picture in a photo
 * set each time the picture is clicked. The constructor loads a default picture and then fills
 * parallel vectors of images, names and scaled icons through setupImages. It then puts a row of
 * album and next buttons above the picture. Album buttons pass an album id and the desktop to
 * FilePanel.setupAsPhotoAlbum and then advance, while the next button only advances. imageIndex
 * and imageName are shared state: changeImagePressed updates both, and openMailer and printReport
 * read imageName for the picture currently shown.
 */
package tbs.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.db.useDB;
import venice.organizer.organizerDesktopI;
import venice.report.processReport;
import venice.report.vViewer;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.organizer.FileAttachmentTableModel;
import venice.view.organizer.FilePanel;
import venice.view.organizer.organizerSimpleNoteDetailsA;

public class organizerPics extends JPanel {
    /**
     * The picture is shown as this button's icon, and clicking it advances to the next image.
     */
    public JButton ll;

    public ImageIcon defaultIcon;

    /**
     * Display icons 290 pixels wide, where a height of -1 keeps the aspect ratio; entry k is shown
     * when imageIndex is k+1.
     */
    Vector scaledIcons = new Vector();

    String defaultImageName = "images/flash_1.jpg";

    /**
     * Path of the picture now shown, used as the mail attachment and as the report parameter.
     */
    public String imageName = defaultImageName;

    int imageIndex = 0;

    public Image defaultPic;

    public Vector imagesV = new Vector();

    public Vector imagesNamesV = new Vector();

    organizerDesktopI organizerDesktop;

    public organizerPics(organizerDesktopI organizerDesktop) {
        super(new BorderLayout());

        this.organizerDesktop = organizerDesktop;

        Color color = new Color(100, 100, 100);

        imageIndex = 0;

        ll = new JButton();
        ll.setBackground(color);
        ll.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    changeImagePressed();
                }
            }
        );

        defaultPic = Utils.getImageA(defaultImageName, this);

        // The default icon is forced to 380 by 370, so its aspect ratio is not kept.
        defaultIcon = new ImageIcon(defaultPic.getScaledInstance(
                                 380, 370, Image.SCALE_DEFAULT));

        // This must run after defaultPic is loaded, because setupImages uses it in place of any
        // image that fails to load.
        setupImages();


        ll.setHorizontalAlignment(SwingConstants.CENTER);

        ll.setIcon(defaultIcon);

        setBackground(color);
        add(createButtonPanel(),BorderLayout.NORTH);
        add(ll, BorderLayout.CENTER);
    }
    
    JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(100, 100, 100));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        // Set default Album
        Vector albums = organizerSimpleNoteDetailsA.getPhotoAlbums();
        // Album buttons are only built when at least one album exists; otherwise the row holds
        // just the next button.
        if (albums.size() > 0) {
        	
	        JButton defaultAlbumButton = new JButton();
	        Utils.specifyButton(this, defaultAlbumButton, 25, 25, "smallLink.gif", "ci.gif", "ci.gif");
	        defaultAlbumButton.setToolTipText("Set Default Photo Album");
	        defaultAlbumButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// "0" selects the default album. Moving to the next image then shows the first
					// picture of the newly chosen set.
					FilePanel.setupAsPhotoAlbum("0", organizerDesktop);
					changeImagePressed(); 
				}
			});
	        buttonPanel.add(defaultAlbumButton,null);
	        
	        for (int i=0; i<albums.size(); i++) {
	        	// Copied into a final local so each anonymous listener captures the id of its own
	        	// album.
	        	final String entryId = (String)albums.elementAt(i);
		        JButton albumButton = new JButton();
		        Utils.specifyButton(this, albumButton, 25, 25, "smallLink.gif", "ci.gif", "ci.gif");
		        // Albums are numbered from 1 in the tooltip, so the button at i=0 reads "Album 1".
		        albumButton.setToolTipText("Set Phoro Album "+String.valueOf(i+1));
		        albumButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						FilePanel.setupAsPhotoAlbum(entryId, organizerDesktop);
						changeImagePressed(); 
					}
				});
		        buttonPanel.add(albumButton,null);	        	
	        }
	        
	        // Blank label adds a gap between the album buttons and the next button.
	        buttonPanel.add(new JLabel("  "),null);
        }
        
        // Next Image button	        
        JButton nextButton = new JButton();
        Utils.specifyButton(this, nextButton, 25, 25, "smallArrowUP.gif", "ci.gif", "ci.gif");
        nextButton.setToolTipText("Next Image");
        nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeImagePressed();
			}
		});
        buttonPanel.add(nextButton,null);

        return buttonPanel;
    }

    void openMailer() {
        File imageFile = new File(imageName);
        // An existing file at imageName is attached to the mail; otherwise the mailer opens with
        // no attachment.
        if (imageFile != null && imageFile.exists()) { 
            Mailer.runMailer("","",imageFile,null);
        }
        else {
            Mailer.runMailer("",null);
        }
    }

    void printReport() {
        String name = "imageP";
        processReport.setReportFileName(name);
        String jReportName = Utils.reportPath+name+".jasper";
        File ff = new File(jReportName);
        // The report is compiled only when its .jasper file is not already in the report path.
        if (!ff.exists()) {
            processReport.compile();
        }    
    
        // Names and values are pipe-terminated lists in matching order, here the single pair
        // ImageName = current imageName.
        String parValues = imageName + "|";
        String parNames = "ImageName" + "|";

        processReport.fillReport(parNames,parValues,null);

        // The filled report is read back from the .jrprint file of the same name in the report
        // path.
        String reportName = Utils.reportPath+name+".jrprint";
        try {
            vViewer.viewReport(reportName,false,false);
        }
        catch (Exception ex) {
            // A viewing failure is printed and shown to the user rather than thrown to the caller.
            ex.printStackTrace();
            useDB.message("The report could not be shown:\n" + ex.getMessage());
        }
    }

    public void setupImages() {
    
        Vector fileSet = FileAttachmentTableModel.getDefaultPhotoAlbum();
        // When no default album exists or it is empty, the general "Images" file set is used
        // instead.
        if (fileSet==null || fileSet.size()==0)
            fileSet = FileAttachmentTableModel.getFileSet("Images", "10000");
        
        // All three vectors are cleared and the counter reset first, so calling this again replaces
        // the image list rather than appending to it, and the next image is the set's first.
        imageIndex = 0;
        scaledIcons.clear();
        imagesV.clear();
        imagesNamesV.clear();
        for (int i=0; i<fileSet.size(); i++) {
            String imageName = (String)fileSet.elementAt(i);
            if (imageName!=null && imageName.length()>0) {
                Image desktopPic = Utils.getImageA(imageName, this);
                // An image that fails to load is replaced by defaultPic but keeps its own name in
                // imagesNamesV.
                if (desktopPic == null) {
                    desktopPic = defaultPic;
                }
                imagesV.add(desktopPic);
                imagesNamesV.add(imageName);
                scaledIcons.add(new ImageIcon(desktopPic.getScaledInstance(
                                 290, -1, Image.SCALE_DEFAULT)));
            }
            else {
                // A null or empty entry falls back to the default image name and picture.
                imageName = defaultImageName;
                Image desktopPic = Utils.getImageA(imageName, this);
                imagesV.add(desktopPic);
                imagesNamesV.add(imageName);
            }
        }
    }

    void changeImagePressed() {
        // Cycles through the default image and up to 16 album images
        imageIndex += 1;
        // imageIndex runs 0..16. 0 shows the default icon and 1..16 show scaledIcons[imageIndex-1],
        // so at most 16 album images are ever reached.
        imageIndex = imageIndex % 17;
        if (imageIndex==0) {
            ll.setIcon(defaultIcon);
            imageName = defaultImageName;
        }
        else if (scaledIcons.size() > imageIndex - 1) {
            ll.setIcon((ImageIcon)scaledIcons.elementAt(imageIndex - 1));
            // The image name is the shown set's own name at the same index.
            imageName = (String)imagesNamesV.elementAt(imageIndex - 1);
        } else {
            // Resetting to 0 here means the next press starts again at the set's first icon, not
            // at a higher index.
            imageIndex = 0;
            ll.setIcon(defaultIcon);
            imageName = defaultImageName;
        }
    }
}
