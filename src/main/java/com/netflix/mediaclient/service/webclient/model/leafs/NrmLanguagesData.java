/*
 * Holds a Gson-mapped language payload of a default language, language tags and localized names,
 * and renders them as one text line. The text labels are static fields filled by initStrings when
 * the class loads, so they are set before toString can run.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.util.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.netflix.games.player.profiles.ProfileStringFormatter;

import java.util.Arrays;

public final class NrmLanguagesData
{
  @SerializedName("localizedNames")
  public String[] localizedNames;

  @SerializedName("default")
  public String defaultLanguage;

  @SerializedName("tags")
  public String[] tags;

  @Override
  public final String toString()
  {
    // Appends the default, tags and names sections in that order; the names array and the closing
    // brace go to the formatter as separate arguments. Arrays.toString prints "null" for a missing
    // array instead of throwing.
    return ProfileStringFormatter.format(
            new StringBuilder(defaultLabel)
                    .append(defaultLanguage)
                    .append(tagsLabel)
                    .append(Arrays.toString(this.tags))
                    .append(localizedNamesLabel),

            Arrays.toString(this.localizedNames),
            '}');
  }

  static String defaultLabel;
  static String tagsLabel;
  static String localizedNamesLabel;

  static
  {
    initStrings(false);
  }

  /**
   * With true, the nested call with false assigns the labels and then they are assigned again, so
   * the result is the same either way.
   */
  public static void initStrings(boolean b)
  {
    if (b)
      initStrings(false);
    defaultLabel = StringDecoder.xorDecode("");
    tagsLabel = StringDecoder.xorDecode("");
    localizedNamesLabel = StringDecoder.xorDecode("");
  }
}
