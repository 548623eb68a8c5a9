/*
 * Reads an InputStream line by line into one string using the platform default charset, appending
 * a newline after every line, including the last. It closes the stream afterwards. A read error
 * stops reading and returns whatever was gathered so far.
 */
package com.netflix.android.volley.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <p>{@link java.io.InputStream}-related utility methods.</p>
 */
public final class StreamUtils {

	public static final String readToString(InputStream in) {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		
		final StringBuilder sb = new StringBuilder();
		String line;
		try {
			while(( line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch(IOException e) {
			Object[] os = { e };
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch(IOException e) {
					//just eat it
				}
			}
		}
		
		return sb.toString();
	}
}
