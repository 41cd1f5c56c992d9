/*
 * Failure type that ApiResponse.toApiError returns for a Volley AuthFailureError.
 */
package app.network;

/**
 * The server refused the access token (HTTP 401).
 */
public class AuthFailureError extends ApiError {

    public AuthFailureError(String message) {
        super(message);
    }
}
