package com.netflix.msl.msg;

import com.netflix.msl.MslConstants;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslEncoderFactory;
import com.netflix.msl.io.MslEncoderFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the message-security-layer library's ErrorHeader (the maker's library, not
 * fetched): the header the peer sends instead of a message when it refuses one.
 */
public class ErrorHeader extends Header {
    private final int errorCode;
    private final int internalCode;
    private final String errorMessage;
    private final String userMessage;

    public ErrorHeader(int errorCode, int internalCode, String errorMessage, String userMessage) {
        this.errorCode = errorCode;
        this.internalCode = internalCode;
        this.errorMessage = errorMessage;
        this.userMessage = userMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    /**
     * Ignores the encoder and format and writes the four fields as plain JSON text, unlike the MSL
     * library, which encodes through the given factory with its error data encrypted and signed.
     */
    @Override
    public byte[] toMslEncoding(MslEncoderFactory encoder, MslEncoderFormat format) throws MslEncoderException {
        try {
            JSONObject json = new JSONObject();
            json.put("errorcode", errorCode);
            json.put("internalcode", internalCode);
            json.put("errormsg", errorMessage);
            json.put("usermsg", userMessage);
            return json.toString().getBytes(MslConstants.DEFAULT_CHARSET);
        } catch (JSONException e) {
            throw new MslEncoderException(e.getMessage());
        }
    }
}
