/*
 * Mutable holder grouping a nullable integer code with label and text strings.
 */
package app.model;

public class Summary {
    public Integer code;
    public String label;
    public String text;
}
