/*
 * Holds a user's guid, profile name, non-member flag and membership status, built either from a
 * JSON string or from explicit values. toString writes the same keys back to JSON, so its output
 * can be passed to the string constructor again. The fields are set only in the constructors and
 * are read through the User getters, since no method changes them afterwards.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebUser
  implements User
{
  private boolean isNonMember;
  private MembershipStatus membershipStatus;
  private String profileName;
  private String userGuid;
  
  public WebUser(String json)
  {
    try
    {
      JSONObject jsonObject;
      // Empty input is treated as an empty object, so each field below takes its fallback: null
      // guid and name, non-member true, and status UNKNOWN__.
      if (StringUtils.isEmpty(json)) {
        jsonObject = new JSONObject();
      } else {
        jsonObject = new JSONObject(json);
      }
      String guid = null;
      // isNull is true both for a missing key and for an explicit JSON null, so either case leaves
      // the value null.
      if (!jsonObject.isNull("userGuid")) {
        guid = jsonObject.getString("userGuid");
      }
      this.userGuid = guid;
      this.profileName = null;
      if (!jsonObject.isNull("profileName")) {
        this.profileName = jsonObject.getString("profileName");
      }
      // A missing flag counts as a non-member
      boolean nonMember = true;
      if (!jsonObject.isNull("isNonMember")) {
        nonMember = jsonObject.getBoolean("isNonMember");
      }
      this.isNonMember = nonMember;
      String rawStatus = null;
      if (!jsonObject.isNull("membershipStatus")) {
        rawStatus = jsonObject.getString("membershipStatus");
      }
      // An absent or null status skips safeValueOf and keeps UNKNOWN__.
      MembershipStatus status = MembershipStatus.UNKNOWN__;
      if (rawStatus != null) {
        status = MembershipStatus.putMetric.safeValueOf(rawStatus);
      }
      this.membershipStatus = status;
      return;
    }
    catch (JSONException e)
    {
      // When parsing fails, fields not yet assigned keep Java defaults. For example, malformed
      // input fails at the parse step and leaves isNonMember false, unlike the true used for a
      // missing flag.
      Log.write("User", "failed to create json string=" + json + " exception =" + e);
    }
  }
  
  public WebUser(String userGuid, String profileName, boolean isNonMember, MembershipStatus membershipStatus)
  {
    this.userGuid = userGuid;
    this.profileName = profileName;
    this.isNonMember = isNonMember;
    this.membershipStatus = membershipStatus;
  }
  
  @Override
  public final MembershipStatus getMembershipStatus()
  {
    return this.membershipStatus;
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
    return this.isNonMember;
  }
  
  @Override
  public final String toString()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      // JSONObject.put with a null value removes the key, so a null guid or name is left out, and
      // reading the string back yields null again.
      jsonObject.put("userGuid", getUserGuid());
      jsonObject.put("profileName", getProfileName());
      jsonObject.put("isNonMember", isNonMember());
      // A null status is skipped, and the string constructor then restores UNKNOWN__ rather than
      // null.
      if (this.membershipStatus != null) {
        jsonObject.put("membershipStatus", this.membershipStatus.getRawValue());
      }
    }
    catch (JSONException e)
    {
      Log.write("User", "failed in json string " + e);
    }
    Log.write("User", "user string= %s", jsonObject);
    return jsonObject.toString();
  }
}
