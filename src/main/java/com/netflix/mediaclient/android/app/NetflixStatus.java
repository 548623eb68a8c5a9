package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Status of one operation, which may carry a message besides its code.
 */
public class NetflixStatus extends AbstractStatus {
    private String message;

    private boolean displayMessage;

    public NetflixStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public NetflixStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Whether the message is the server's, to be shown to the user as it is. */
    public void setDisplayMessage(boolean displayMessage) {
        this.displayMessage = displayMessage;
    }

    public boolean isDisplayMessage() {
        return displayMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean hasMessage() {
        return message != null;
    }

    @Override
    public String toString() {
        return "NetflixStatus, " + statusCode + (message != null ? ", " + message : "");
    }
}
