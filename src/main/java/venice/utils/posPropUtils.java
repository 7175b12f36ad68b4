/*
 * Keeps the program's settings in one Properties object. It is loaded from organizer.properties
 * when first needed and written back only when storeProperties is called. getInstance creates the
 * single instance lazily. Every typed accessor goes through get or set, so each getDet/setDet pair
 * reads and writes the key named after it. A missing key reads as "", and a null value is stored
 * as "", so these accessors never return null.
 */
package venice.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** the properties file behind the setup dialog */
public class posPropUtils {
    /**
     * The path is relative to the working directory. Because loading happens once, in the
     * constructor, changing the path after the first getInstance affects only later
     * storeProperties calls.
     */
    public static String fileName = "organizer.properties";
    static posPropUtils instance;
    Properties props = new Properties();

    /**
     * The file is read only here, so later changes made to the file outside the program are not
     * picked up by the running instance.
     */
    posPropUtils() {
        // Any IOException is swallowed, so the settings start with whatever was read; a missing
        // file leaves every key reading as "".
        try (FileInputStream in = new FileInputStream(fileName)) {
            props.load(in);
        } catch (IOException ex) {
            /* first start: no file yet */
        }
    }

    /**
     * synchronized keeps two threads from each loading their own instance on first use.
     */
    public static synchronized posPropUtils getInstance() {
        if (instance == null)
            instance = new posPropUtils();
        return instance;
    }

    public String get(String key) {
        // Because the default is "", an absent key and a key stored as empty look the same to
        // callers.
        return props.getProperty(key, "");
    }

    public void set(String key, String value) {
        // null is turned into "" because Properties, as a Hashtable, throws on a null value.
        props.setProperty(key, (value == null) ? "" : value);
    }

    /**
     * Rewrites the whole file with every key held in memory. A write failure is only printed to
     * standard error and is not passed back to the caller.
     */
    public void storeProperties() {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            // Properties.store also writes this comment and a timestamp line at the top of the
            // file.
            props.store(out, "organizer settings");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /* the i-th image of the current photo album, as stored */
    public String getCatImage(int i) {
        // The key is "catImage" followed by the decimal index, so i = 3 reads catImage3; an unset
        // slot reads as "".
        return get("catImage" + i);
    }

    public void setCatImage(int i, String name) {
        set("catImage" + i, name);
    }

    /**
     * Each pair below uses the key left after removing the getDet/setDet prefix, so getDetEMail
     * reads "EMail" and setDetEMail writes it.
     */
    public String getDet2Title() { return get("2Title"); }
    public void setDet2Title(String in) { set("2Title", in); }
    public String getDetABN() { return get("ABN"); }
    public void setDetABN(String in) { set("ABN", in); }
    public String getDetACN() { return get("ACN"); }
    public void setDetACN(String in) { set("ACN", in); }
    public String getDetAddress1() { return get("Address1"); }
    public void setDetAddress1(String in) { set("Address1", in); }
    public String getDetAddress2() { return get("Address2"); }
    public void setDetAddress2(String in) { set("Address2", in); }
    public String getDetAttr1() { return get("Attr1"); }
    public void setDetAttr1(String in) { set("Attr1", in); }
    public String getDetAttr2() { return get("Attr2"); }
    public void setDetAttr2(String in) { set("Attr2", in); }
    public String getDetAttr3() { return get("Attr3"); }
    public void setDetAttr3(String in) { set("Attr3", in); }
    public String getDetAttr4() { return get("Attr4"); }
    public void setDetAttr4(String in) { set("Attr4", in); }
    public String getDetAttr5() { return get("Attr5"); }
    public void setDetAttr5(String in) { set("Attr5", in); }
    public String getDetAttr6() { return get("Attr6"); }
    public void setDetAttr6(String in) { set("Attr6", in); }
    public String getDetCmpName() { return get("CmpName"); }
    public void setDetCmpName(String in) { set("CmpName", in); }
    public String getDetCont2Name() { return get("Cont2Name"); }
    public void setDetCont2Name(String in) { set("Cont2Name", in); }
    public String getDetCountry() { return get("Country"); }
    public void setDetCountry(String in) { set("Country", in); }
    public String getDetEMail() { return get("EMail"); }
    public void setDetEMail(String in) { set("EMail", in); }
    public String getDetFax() { return get("Fax"); }
    public void setDetFax(String in) { set("Fax", in); }
    public String getDetInDir() { return get("InDir"); }
    public void setDetInDir(String in) { set("InDir", in); }
    public String getDetIsEncrypted() { return get("IsEncrypted"); }
    public void setDetIsEncrypted(String in) { set("IsEncrypted", in); }
    public String getDetMYOBDir() { return get("MYOBDir"); }
    public void setDetMYOBDir(String in) { set("MYOBDir", in); }
    public String getDetMailPassword() { return get("MailPassword"); }
    public void setDetMailPassword(String in) { set("MailPassword", in); }
    public String getDetMailServer() { return get("MailServer"); }
    public void setDetMailServer(String in) { set("MailServer", in); }
    public String getDetMailUser() { return get("MailUser"); }
    public void setDetMailUser(String in) { set("MailUser", in); }
    public String getDetOutDir() { return get("OutDir"); }
    public void setDetOutDir(String in) { set("OutDir", in); }
    public String getDetPOSDir() { return get("POSDir"); }
    public void setDetPOSDir(String in) { set("POSDir", in); }
    /**
     * PassProtected has no typed setter, so it changes only through set(key, value) or the file
     * itself.
     */
    public String getDetPassProtected() { return get("PassProtected"); }
    public String getDetPhone() { return get("Phone"); }
    public void setDetPhone(String in) { set("Phone", in); }
    public String getDetPopServer() { return get("PopServer"); }
    public void setDetPopServer(String in) { set("PopServer", in); }
    public String getDetPostcode() { return get("Postcode"); }
    public void setDetPostcode(String in) { set("Postcode", in); }
    public String getDetState() { return get("State"); }
    public void setDetState(String in) { set("State", in); }
    public String getDetTitle() { return get("Title"); }
    public void setDetTitle(String in) { set("Title", in); }
    public String getDetVenID() { return get("VenID"); }
    public void setDetVenID(String in) { set("VenID", in); }
}
