/*
 * Holds the code and message given to the constructor; it has no setters, so neither changes
 * afterwards.
 */
package com.work.on.nativ;

/**
 * What a DoListener hears in onError: an error code and a message.
 */
public class AError {
    private int errorCode;
    private String errorMessage;

    public AError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
