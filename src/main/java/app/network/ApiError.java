/*
 * Base request failure; the constructor turns a null message into an empty string.
 */
package app.network;

/**
 * A failed request. The text for the user is getMessage(), never null.
 */
public class ApiError extends Exception {

    public ApiError(String message) {
        super(message == null ? "" : message);
    }
}
