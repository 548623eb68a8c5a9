/*
 * Keeps a string-to-string map in memory and mirrors it into the "pin_cache" preference as one
 * JSON object. The constructor fills the map from the stored JSON, get reads only the map, and
 * each put updates the map and then rewrites the whole preference from the current entries.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PinCache {
   private Context context;
   private Map<String, String> cache;

   PinCache(Context context) {
      this.cache = new HashMap();
      this.context = context;
      String stored = PreferenceUtils.getStringPref(context, "pin_cache", (String)null);
      if(!StringUtils.isEmpty(stored)) {
         try {
            // Each top-level name of the stored object becomes a map key, and its value is read
            // with getString.
            JSONObject json = new JSONObject(stored);
            JSONArray names = json.names();
            if(names != null && names.length() > 0) {
               for(int i = 0; i < names.length(); ++i) {
                  String name = names.getString(i);
                  this.cache.put(name, json.getString(name));
               }
            } else {
               Log.debug("nf_userAgent_pinCache", "PIN cache empty...");
            }
         } catch (Throwable e) {
            // Any failure ends loading early, but entries copied before it stay in the map, so the
            // cache may be partly filled.
            Log.error("nf_userAgent_pinCache", e, "Failed to load pin cache!");
            return;
         }
      }
   }

   final String get(String key) {
      return (String)this.cache.get(key);
   }

   // Stores the value and persists the whole cache as a JSON object.
   final void put(String key, String value) {
      this.cache.put(key, value);

      // The object is rebuilt from every entry, not just the new one, so the saved preference
      // replaces the earlier copy entirely.
      JSONObject json = new JSONObject();
      synchronized(this.cache) {
         Iterator iterator = this.cache.keySet().iterator();

         try {
            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               String entryKey = (String)iterator.next();
               json.put(entryKey, this.cache.get(entryKey));
            }
         } catch (JSONException ignored) {
            ;
         }
      }

      PreferenceUtils.putStringPref(this.context, "pin_cache", json.toString());
   }
}
