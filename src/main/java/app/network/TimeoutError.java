/*
 * Failure type that ApiResponse.toApiError returns for a Volley TimeoutError.
 */
package app.network;

/**
 * No reply within the timeout.
 */
public class TimeoutError extends ApiError {

    public TimeoutError(String message) {
        super(message);
    }
}
