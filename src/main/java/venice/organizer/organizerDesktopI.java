/*
 * Lets the organizer's screens open a month, the photo album or a date note, and share one current
 * set of note details through a getter and setter.
 */
package venice.organizer;

import java.util.Date;

import venice.view.organizer.organizerNoteDetails;

/* the organizer desktop as its screens see it */
public interface organizerDesktopI {
    public void setupPhotoAlbum();

    public void openMonth(Date date);

    public organizerNoteDetails createOrganizerNoteDetails(Date date);

    public organizerNoteDetails getOrganizerNoteDetails();

    public void setOrganizerNoteDetails(organizerNoteDetails in);

    public void openDateNote();
}
