/*
 * VolleyError subtype that HttpsVolleyRequest returns when the response's error header signals a
 * failure. The no-argument form uses a message assigned by initStrings at class load.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

public class ParsingException extends VolleyError
{
  public ParsingException()
  {
    super(defaultMessage);
  }

  public ParsingException(String message)
  {
    super(message);
  }

  public ParsingException(Throwable cause)
  {
    super(cause);
  }

  public static final int defaultCode = 0;
  static String defaultMessage;

  static
  {
    initStrings(false);
  }

  /**
   * Passing true repeats the assignment through the nested call; nothing else differs.
   */
  public static void initStrings(boolean b)
  {
    if (b)
      initStrings(false);
    defaultMessage = StatusCodeError.xorDecode("");
  }
}
