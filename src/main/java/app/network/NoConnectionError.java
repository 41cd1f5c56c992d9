/*
 * Failure type that ApiResponse.toApiError returns for a Volley NoConnectionError.
 */
package app.network;

/**
 * The server could not be reached.
 */
public class NoConnectionError extends ApiError {

    public NoConnectionError(String message) {
        super(message);
    }
}
