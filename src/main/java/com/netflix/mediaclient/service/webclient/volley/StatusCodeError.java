/*
 * Wraps a Volley error together with an app StatusCode. Each constructor mirrors a VolleyError
 * constructor: no arguments, a message, or a cause. Each also fixes the code that getStatusCode
 * later returns.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

public class StatusCodeError
  extends VolleyError
{
  private final StatusCode statusCode;
  
  public StatusCodeError(StatusCode statusCode)
  {
    this.statusCode = statusCode;
  }
  
  public StatusCodeError(StatusCode statusCode, String message)
  {
    super(message);
    this.statusCode = statusCode;
  }
  
  public StatusCodeError(StatusCode statusCode, Throwable cause)
  {
    super(cause);
    this.statusCode = statusCode;
  }
  
  public final StatusCode getStatusCode()
  {
    return this.statusCode;
  }

  /** Resolves a hidden string of this package: it decodes nothing and gives the string back. */
  public static String xorDecode(String value)
  {
    return value;
  }
}
