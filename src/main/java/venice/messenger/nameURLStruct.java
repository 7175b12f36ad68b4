package venice.messenger;

/** the name (image file) and web address of a messenger slot */
public class nameURLStruct {
    public String name = "";
    public String url = "";
}
