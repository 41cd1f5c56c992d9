/*
 * Plain holder for one contact's parsed fields; public arrays and strings are set and read
 * directly, without any checks.
 */
package app.model;

/**
 * A contact read from a vCard / MECARD code.
 */
public class ContactData {
    public String[] names;
    public String[] phoneNumbers;
    public String[] phoneTypes;
    public String[] emails;
    public String[] emailTypes;
    public String[] addresses;
    public String[] urls;
    public String org;
    public String title;
}
