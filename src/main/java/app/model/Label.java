/*
 * Mutable holder for a single text string, with no behavior of its own.
 */
package app.model;

public class Label {
    public String text;

}
