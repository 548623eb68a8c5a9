/*
 * Reads a JSON array of channel definitions from the notification_channels string resource and
 * creates a NotificationChannel for each entry. Re-creating a channel with an existing id updates
 * that channel's name and description, so running this again applies text resolved from the
 * current resources. The game activity runs it at startup, and every broadcast this receiver gets
 * runs it again.
 */
package com.galvarex.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.galvarex.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalisationReceiver extends BroadcastReceiver {
    // Tags constants used in the notification channel JSON data.
    private static final String NOTIFICATION_CHANNEL_JSON = "notification_channels";
    /**
     * Each entry must contain id and name; description and importance are optional.
     */
    private static final String CHANNEL_ID			= "id";
    private static final String CHANNEL_NAME		= "name";
    private static final String CHANNEL_DESCRIPTION = "description";
    private static final String CHANNEL_IMPORTANCE	= "importance";
    private static final String TAG					= "LocalisationReceiver";

    /**
     * A manifest-declared receiver needs a public no-argument constructor so the system can create
     * it.
     */
    public LocalisationReceiver(){}
    @Override
    public void onReceive(Context context, Intent intent) {
        InitialiseNotificationChannels(context);
    }

    ///
    /// Replace all of the notification channels using the current locale configuration.
    ///
    public static void InitialiseNotificationChannels(Context applicationContext) {
        try {
            NotificationManager notificationManager = (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            String notificationChannelData = Utilities.GetStringResource(NOTIFICATION_CHANNEL_JSON);
            // Expects text such as [{"id":"alerts","name":"Alerts","importance":3}]; text that is
            // not a JSON array throws JSONException.
            JSONArray channelsArray = new JSONArray(notificationChannelData);
            // An entry without id or name throws and ends the loop, but channels created before it
            // stay in place.
            for(int index = 0; index < channelsArray.length(); ++index)
            {
                JSONObject channelData			= channelsArray.getJSONObject(index);
                String identifier				= channelData.getString(CHANNEL_ID);
                String name						= channelData.getString(CHANNEL_NAME);
                // A null fallback lets an entry without a description leave the channel's
                // description unset.
                String description				= channelData.optString(CHANNEL_DESCRIPTION, null);
                int importance					= channelData.optInt(CHANNEL_IMPORTANCE, NotificationManager.IMPORTANCE_DEFAULT);

                // Override the existing channel.
                NotificationChannel notificationChannel = new NotificationChannel(identifier, name, importance);
                if(description != null) {
                    notificationChannel.setDescription(description);
                }

                Log.d(TAG, "Refreshing " + identifier + "channel");
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        catch (Resources.NotFoundException|JSONException notFoundException) {
            Log.d(TAG, "Missing or Invalid Notification Channel Data.  Check " +
                       NOTIFICATION_CHANNEL_JSON + " string resource value");
            Log.d(TAG, Log.getStackTraceString(notFoundException));
        }
        catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
