/*
 * Models a user's GUID, profile name and non-member flag, either parsed from a JSON string or
 * passed in directly, and exposes them through the User interface. toString writes the same three
 * keys back out as JSON, so its output can be passed to the string constructor to rebuild an equal
 * object. JSON keys, the log tag and the log messages are static strings assigned by initStrings
 * at class load.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.util.StringDecoder;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo
  implements User
{

  /**
   * Parses s as a JSON object; a null or empty s is treated as an empty object, which yields a
   * null GUID, a null name and nonMember true.
   */
  public UserInfo(String s)
  {
    String guid = null;
    String name = null;
    // Defaults that survive a parse failure: if the JSON is malformed, nonMember ends up false,
    // unlike empty input, which gives true.
    boolean flag = false;
    try
    {
      JSONObject jsonobject;
      if (StringUtils.isEmpty(s))
        jsonobject = new JSONObject();
      else
        jsonobject = new JSONObject(s);
      // An absent or JSON-null key yields null rather than an exception, so a partial object still
      // builds.
      if (!jsonobject.isNull(guidKey))
        guid = jsonobject.getString(guidKey);
      else
        guid = null;
      if (!jsonobject.isNull(profileNameKey))
        name = jsonobject.getString(profileNameKey);
      else
        name = null;
      // A missing flag counts as a non-member; if getBoolean throws, the GUID and name already
      // read are kept and the flag stays false.
      if (!jsonobject.isNull(nonMemberKey))
        flag = jsonobject.getBoolean(nonMemberKey);
      else
        flag = true;
    }
    catch (JSONException jsonexception)
    {
      Log.debug(logTag, (new StringBuilder(parseErrorPrefix)).append(s).append(parseErrorSuffix).append(jsonexception).toString());
    }
    // The fields are final, so they are assigned once here from whatever the try block reached.
    this.userGuid = guid;
    this.profileName = name;
    this.nonMember = flag;
  }

  @Override
  public final String getProfileName()
  {
    return this.profileName;
  }

  @Override
  public final String getUserGuid()
  {
    return this.userGuid;
  }

  @Override
  public final boolean isNonMember()
  {
    return this.nonMember;
  }

  @Override
  public final String toString()
  {
    // A null GUID or name makes put drop that key, which the parsing constructor reads back as
    // null again.
    JSONObject jsonobject = new JSONObject();
    try
    {
      jsonobject.put(guidKey, this.userGuid);
      jsonobject.put(profileNameKey, this.profileName);
      jsonobject.put(nonMemberKey, this.nonMember);
    }
    catch (JSONException jsonexception)
    {
      Log.debug(logTag, (new StringBuilder(toStringErrorPrefix)).append(jsonexception).toString());
    }
    // Logs the built object at debug level on every call before returning its text.
    Log.debugFormatted(logTag, dumpMessage, new Object[] {jsonobject });
    return jsonobject.toString();
  }

  /**
   * Stores the values as given, including nulls, without any checks.
   */
  public UserInfo(String userGuid, String profileName, boolean nonMember)
  {
    this.userGuid = userGuid;
    this.profileName = profileName;
    this.nonMember = nonMember;
  }

  public final String userGuid;
  public final String profileName;
  public final boolean nonMember;
  static String logTag;
  static String guidKey;
  static String profileNameKey;
  static String nonMemberKey;
  static String parseErrorPrefix;
  static String parseErrorSuffix;
  static String toStringErrorPrefix;
  static String dumpMessage;

  static
  {
    initStrings(false);
  }

  /**
   * Passing true repeats the same assignments through the nested call; nothing else changes.
   */
  public static void initStrings(boolean b)
  {
    if (b)
      initStrings(false);
    parseErrorPrefix = StringDecoder.xorDecode("");
    dumpMessage = StringDecoder.xorDecode("");
    parseErrorSuffix = StringDecoder.xorDecode("");
    profileNameKey = StringDecoder.xorDecode("");
    logTag = StringDecoder.xorDecode("");
    guidKey = StringDecoder.xorDecode("");
    toStringErrorPrefix = StringDecoder.xorDecode("");
    nonMemberKey = StringDecoder.xorDecode("");
  }
}
