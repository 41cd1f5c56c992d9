/*
 * Failure type ApiResponse.toApiError returns for Volley server errors and other network errors.
 */
package app.network;

/**
 * The server answered with an error.
 */
public class ServerError extends ApiError {

    public ServerError(String message) {
        super(message);
    }
}
