package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonToken;

import java.io.InputStream;

/** 
 * Defines the {@link AutoCloseable} contract of an abstract JSON parser
 * for a given JSON-parsable source.
 */
public interface MslJsonParser extends AutoCloseable {
    /**
     * Factory method for create a {@link MslJsonParser} object from the input data.
     *
     * @param data the input data.
     * @param encoderFormat the encoding format with which the data was encoded.
     * @return the parser for the data.
     * @throws MslEncoderException if the encoder format is not supported.
     */
    public static MslJsonParser create(final byte[] data, final getSnapshot encoderFormat)
    	throws MslEncoderException
    {
        // Comparing from the constant side means a null format falls through to the exception
        // instead of raising NullPointerException.
        if (getSnapshot.putMetric.equals(encoderFormat)) {
        	return new setIsValid(data);
        } else if (getSnapshot.diff.equals(encoderFormat)) {
        	return new set(data);
        } else {
            // Callers never receive a null parser; an unsupported format always ends here, with
            // the format's string form, or "null", in the message.
            throw new MslEncoderException("Unsupported encoder format: " + encoderFormat + ".");
        }
    }

    /**
     * Factory method for create a {@link MslJsonParser} object from the input stream.
     *
     * @param in the input stream.
     * @param encoderFormat the encoding format with which the data was encoded.
     * @return the parser for the stream.
     * @throws MslEncoderException if the encoder format is not supported.
     */
    public static MslJsonParser create(final InputStream in, final getSnapshot encoderFormat)
    	throws MslEncoderException
    {
        // This uses the same format dispatch as the byte-array overload; both must accept the same
        // formats or one source type would reject data the other parses.
        if (getSnapshot.putMetric.equals(encoderFormat)) {
        	// The returned parser is AutoCloseable and should be closed by the caller, for example
        	// with try-with-resources.
        	return new setIsValid(in);
        } else if (getSnapshot.diff.equals(encoderFormat)) {
        	return new set(in);
        } else {
            // The stream is not closed on this path, so the caller still owns it.
            throw new MslEncoderException("Unsupported encoder format: " + encoderFormat + ".");
        }
    }

    /**
     * Flushes the parser.
     *
     * @throws MslEncoderParseException if there was an error.
     */
    public void flush() throws MslEncoderParseException;

    /** 
     * Reads a value from the source.
     * 
     * @return the value read.
     * @throws MslEncoderParseException if there was an error reading the source.
     */
    public Object readValue() throws MslEncoderParseException;

    /**
     * Close the parser.
     * 
     * @throws MslEncoderParseException if there was an error closing the parser.
     */
    @Override
    public void close() throws MslEncoderParseException;

    /**
     * Returns the name.
     */
    public String getName();

    /**
     * Returns the size.
     */
    public int size();

    /**
     * Validates the parser state.
     *
     * @throws MslEncoderParseException if validation fails.
     */
    public void validate() throws MslEncoderParseException;

    /** 
     * Advances to the next token from the input.
     * 
     * @return next token from the input.
     * @throws MslEncoderParseException if there was an error reading the next token.
     */
    public JsonToken nextToken() throws MslEncoderParseException;

    /**
     * Skips JSON children tokens.
     *
     * @throws MslEncoderParseException if there was an error reading the tokens.
     */
    public void skipChildren() throws MslEncoderParseException;

    /**
     * Returns textual contents of the current token.
     *
     * @throws MslEncoderParseException if there was an error reading the token.
     */
    public String getText() throws MslEncoderParseException;

    /**
     * Returns integer contents of the current token.
     *
     * @throws MslEncoderParseException if there was an error reading the token.
     */
    public int getIntValue() throws MslEncoderParseException;

    /**
     * Retrieve the type of the current token.
     * @return Current token.
     */
    public JsonToken currentToken();
}
