/*
 * Holds an error reply from a remote API. Gson fills the four string fields from the JSON keys
 * named in each @SerializedName, and toString joins them into one line. Any key missing from the
 * JSON leaves its field null.
 */
package com.calbeto.aligram.models.responseTooMuchCallApi;

import com.google.gson.annotations.SerializedName;

public class TooMuchApiCall {


    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("exception")
    private String exception;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("request_id")
    private String requestId;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getException() {
        return exception;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Labels each value with its JSON key name rather than the field name, so the text matches the
     * raw reply; a null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return
                "TooMuchApiCall{" +
                        "error_message = '" + errorMessage + '\'' +
                        ",exception = '" + exception + '\'' +
                        ",error_code = '" + errorCode + '\'' +
                        ",request_id = '" + requestId + '\'' +
                        "}";
    }
}
