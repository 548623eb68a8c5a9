/*
 * Turns a broadcast carrying a JSON payload in its "msg" extra into a posted notification, and
 * only when the boolean "local_notification" extra is true. Defaults for activity, icons and
 * channel come from this receiver's manifest meta-data, and keys in the JSON override them. Title,
 * message, id, auto-clear and deep link come from the JSON, and BuildIntent makes a tap intent
 * that opens the chosen activity, attaching a deep link as ACTION_VIEW data when one is given.
 * After the notification is posted, a group summary is reposted under the fixed id
 * SUMMARY_NOTIFICATION_ID so all notifications stay grouped.
 */
package com.galvarex.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver
{
    private static final String TAG = "NotificationReceiver";
    /**
     * Deep link carried by the summary notification's tap intent.
     */
    static final String SUMMARY_DEEPLINK = "/Default?id=AndroidSummaryNotification&source=local";
    /**
     * A fixed id means each post replaces the one summary instead of adding another.
     */
    static final int SUMMARY_NOTIFICATION_ID = 10000;
    static final String NOTIFICATION_PAYLOAD_EXTRA = "msg";
    static final String GROUP_ID = "main_group";
    /**
     * Used both as the extra key that marks a local notification and as the notify tag for those
     * notifications.
     */
    static final String LOCAL_NOTIFICATION_EXTRA = "local_notification";

    // Tags constants used in the notification JSON data.
    static final String TITLE_KEY = "title";
    static final String MESSAGE_KEY = "message";
    static final String NOTIFICATION_ID_KEY = "notification_id";
    static final String BADGE_NUMBER_KEY = "badge_number";
    static final String SMALL_ICON_KEY = "small_icon";
    static final String DEEP_LINK_KEY = "deep_link";
    static final String CHANNEL_ID_KEY = "channel_id";

    /**
     * Tries to load the named activity class; if it cannot be found, it falls back to the
     * package's launch intent. A non-empty deep link becomes the intent's data with ACTION_VIEW,
     * which GalvaRexUnityActivity forwards to Unity as OnOpenURL.
     */
    private PendingIntent BuildIntent(String notificationActivityClassName, Context applicationContext, String applicationPackageName, String deepLinkPath) {
        Intent intent;
        try {
            Class notificationActivityClass = Class.forName(notificationActivityClassName);
            intent = new Intent(applicationContext, notificationActivityClass);
        } catch (ClassNotFoundException e) {
            // a default load didnt specify a activity so we attempt to go straight to app
            Log.d(TAG, "Failed to find class for activity: " + notificationActivityClassName + ", using launch intent instead");
            intent = applicationContext.getPackageManager().getLaunchIntentForPackage(applicationPackageName);
        }
        // Attach the deep link if one was provided.

        if (deepLinkPath != null && !deepLinkPath.isEmpty()) {
            Log.d(TAG, "Received notification with deep link: " + deepLinkPath);
            intent.setData(Uri.parse(deepLinkPath));
            intent.setAction(Intent.ACTION_VIEW);
        }

        // Every call uses request code 0, so intents that differ only in extras would map to one
        // PendingIntent; here they differ by component or data.
        return PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The summary sets only group, summary flag, auto-cancel, tap intent and icons.
     */
    private Notification CreateGroupSummaryNotification(Context applicationContext, String notificationActivityClassName, boolean autoCancel, int defaultFlags, String title, String message, String smallIconName, String largeIconName, String channelID, String groupID) {
        final Resources resources = applicationContext.getResources();
        final String packageName = applicationContext.getPackageName();

        final Notification.Builder notificationBuilder =
                new Notification.Builder(applicationContext, channelID);

        PendingIntent pendingIntent = BuildIntent(notificationActivityClassName, applicationContext,
                packageName, SUMMARY_DEEPLINK);

        notificationBuilder.setAutoCancel(autoCancel)
                .setGroup(groupID)
                .setGroupSummary(true)
                .setContentIntent(pendingIntent);

        // sendNotification calls this only after resolving smallIconName to a nonzero drawable id,
        // so this lookup finds the same icon.
        if (smallIconName != null && !smallIconName.isEmpty()) {
            notificationBuilder.setSmallIcon(resources.getIdentifier(smallIconName, "drawable", packageName));
        } else {
            Log.d(TAG, "A small icon must be specified in the AndroidManifest.xml or the notification will not be sent!!!");
        }

        if (largeIconName != null && !largeIconName.isEmpty()) {
            int largeIconID = resources.getIdentifier(largeIconName, "drawable", packageName);
            // getIdentifier returns 0 when no drawable has that name, and then no large icon is
            // set.
            if (largeIconID != 0) {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIconID));
            }
        }
        return notificationBuilder.build();
    }


    private void sendNotification(Context applicationContext, Intent notificationIntent) throws JSONException
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(applicationContext);

        ActivityInfo activityInfo;
        // Reads meta-data from this receiver's own manifest entry, not from the application entry.
        try {
            // Need to get the manifest settings for the default parameters

            PackageManager packageManager = applicationContext.getPackageManager();
            ComponentName notificationReceiverComponentName = new ComponentName(applicationContext,
                    NotificationReceiver.class.getCanonicalName());

            activityInfo = packageManager.getReceiverInfo(notificationReceiverComponentName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package manager could not find the notification receiver");
            // Without the receiver info, no notification is posted.
            return;
        }

        // Manifest Keys
        final String NOTIFICATION_ACTIVITY_KEY = "activity";
        final String NOTIFICATION_CHANNEL_ID_KEY = "channel";
        final String NOTIFICATION_ICON_KEY = "icon";
        final String NOTIFICATION_LARGE_ICON_KEY = "large_icon";
        //Note: These keys must match the AndroidManifest.xml entries

        String notificationActivityClassName = "com.galvarex.GalvaRexUnityActivity";
        String defaultSmallIconName = null;
        String defaultLargeIconName = null;
        String defaultNotificationChannelID = "default";

        Bundle metaData = activityInfo.metaData;
        if (metaData != null)
        {
            if (metaData.containsKey(NOTIFICATION_ACTIVITY_KEY))
            {
                notificationActivityClassName = metaData.getString(NOTIFICATION_ACTIVITY_KEY);
            }

            // Order matters: "icon" sets both icons, then "small_icon" and "large_icon" override
            // each one; icon=a with large_icon=b gives small a and large b.
            if (metaData.containsKey(NOTIFICATION_ICON_KEY))
            {
                defaultSmallIconName = metaData.getString(NOTIFICATION_ICON_KEY);
                defaultLargeIconName = defaultSmallIconName;
            }

            if (metaData.containsKey(SMALL_ICON_KEY))
            {
                defaultSmallIconName = metaData.getString(SMALL_ICON_KEY);
            }

            if (metaData.containsKey(NOTIFICATION_LARGE_ICON_KEY))
            {
                defaultLargeIconName = metaData.getString(NOTIFICATION_LARGE_ICON_KEY);
            }

            if (metaData.containsKey(NOTIFICATION_CHANNEL_ID_KEY)) {
                defaultNotificationChannelID = metaData.getString(NOTIFICATION_CHANNEL_ID_KEY);
            }
        }

        // Get msg
        String msg = notificationIntent.getExtras().getString(NOTIFICATION_PAYLOAD_EXTRA);
        JSONObject json = new JSONObject(msg);

        // will check for overrides to activity if asked
        String customActivityName = notificationActivityClassName;

        String smallIcon = defaultSmallIconName;
        String largeIcon = defaultLargeIconName;

        String channelID = defaultNotificationChannelID;

        // Check for overriding notification activity name
        if (json.has(NOTIFICATION_ACTIVITY_KEY)) {
            customActivityName = json.getString(NOTIFICATION_ACTIVITY_KEY);
        }
        if (json.has(NOTIFICATION_ICON_KEY)) {
            smallIcon = json.getString(NOTIFICATION_ICON_KEY);
            largeIcon = smallIcon;
        }
        if (json.has(SMALL_ICON_KEY)) {
            smallIcon = json.getString(SMALL_ICON_KEY);
        }
        if (json.has(NOTIFICATION_LARGE_ICON_KEY)) {
            largeIcon = json.getString(NOTIFICATION_LARGE_ICON_KEY);
        }

        int defaults = 4;

        if (json.has("defaults")) {
            defaults = json.getInt("defaults");
        }

        boolean autoCancel = true;
        if (json.has("auto_clear")) {
            // auto_clear decides whether a tap dismisses the notification; it defaults to true.
            autoCancel = json.getBoolean("auto_clear");
        }

        // Add ability to override the notification id
        int notificationId = 1;
        if (json.has(NOTIFICATION_ID_KEY)) {
            notificationId = json.getInt(NOTIFICATION_ID_KEY);
        }

        // The badge number is read but not applied.
        if (json.has(BADGE_NUMBER_KEY)) {
            json.getString(BADGE_NUMBER_KEY);
        }

        // Add ability to override the channel ID.
        if (json.has(CHANNEL_ID_KEY)) {
            channelID = json.getString(CHANNEL_ID_KEY);
        }

        final Resources resources	= applicationContext.getResources();
        final String packageName	= applicationContext.getPackageName();

        // Check for a deep link, and append it as data to the notification intent.
        String deepLink = null;
        if (json.has(DEEP_LINK_KEY)) {
            deepLink = json.getString(DEEP_LINK_KEY);
        }

        // title is required; if it is missing, getString throws and no notification is posted.
        final String title	= json.getString(TITLE_KEY);

        // message takes priority; otherwise "loc" names a string resource, and if neither key is
        // present the text is empty.
        String message = "";
        if(json.has(MESSAGE_KEY)) {
            message = json.getString(MESSAGE_KEY);
        } else if (json.has("loc")) {
            final String locKey = json.getString("loc");
            // For example, loc "items_left" with a resource "%1$s items left" and loc_args ["3"]
            // produces "3 items left"; if no such resource exists, the raw key is shown.
            final int locID = resources.getIdentifier(locKey, "string", packageName);

            // Fall back to the key itself when no matching string resource exists.
            message = locKey;
            if (locID != 0) {
                if (json.has("loc_args")) {
                    JSONArray jsonArray = json.getJSONArray("loc_args");
                    String [] locArgs = new String[jsonArray.length()];

                    for (int index = 0; index < jsonArray.length(); ++index) {
                        locArgs[index] = jsonArray.getString(index);
                    }

                    // The cast passes the array as the varargs format arguments instead of as a
                    // single argument.
                    message = resources.getString(locID, (Object[]) locArgs);
                } else {
                    message = resources.getString(locID);
                }
            }
        }

        final PendingIntent pendingIntent = BuildIntent(customActivityName, applicationContext, packageName, deepLink);

        // channelID should name a channel created from the notification_channels resource, because
        // Android does not display notifications posted to an unknown channel.
        final Notification.Builder notificationBuilder = new Notification.Builder(applicationContext, channelID);

        notificationBuilder.setAutoCancel(autoCancel)
                .setContentTitle(title)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setGroup(GROUP_ID);

        int smallIconID = 0;
        if (smallIcon != null && !smallIcon.isEmpty()) {
            smallIconID = resources.getIdentifier(smallIcon, "drawable", packageName);
        }
        // If no drawable matches, the method returns here and nothing is posted, not even the
        // summary.
        if (smallIconID != 0) {
            notificationBuilder.setSmallIcon(smallIconID);
        } else {
            Log.d(TAG, "A small icon must be specified in the AndroidManifest.xml or the notification will not be sent!!!");
            return;
        }

        if (largeIcon != null && !largeIcon.isEmpty()) {
            int largeIconID = resources.getIdentifier(largeIcon, "drawable", packageName);
            if (largeIconID != 0) {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIconID));
            }
        }

        final Notification notification = notificationBuilder.build();

        // Separate tags let a local notification and a push notification with the same id exist
        // side by side.
        if (notificationIntent.getBooleanExtra(LOCAL_NOTIFICATION_EXTRA, false)) {
            notificationManager.notify(LOCAL_NOTIFICATION_EXTRA, notificationId, notification);
        } else {
            notificationManager.notify("push", notificationId, notification);
        }
        // The summary is reposted after every notification using the same activity, channel and
        // icons, always under the "push" tag.
        notificationManager.notify("push", SUMMARY_NOTIFICATION_ID, CreateGroupSummaryNotification(applicationContext, customActivityName, autoCancel, defaults, title, message, smallIcon, largeIcon, channelID, GROUP_ID));
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle extras = intent.getExtras();
        // Broadcasts that are not flagged local are only acknowledged; nothing is posted for them.
        if (!extras.isEmpty())
        {
            boolean wasLocalNotification = extras.getBoolean(LOCAL_NOTIFICATION_EXTRA, false);
            if(wasLocalNotification)
            {
                Log.d(TAG, "Received Local Msg: " + extras.toString());
                try {
                    sendNotification(context, intent);
                } catch (JSONException e) {
                    Log.e(TAG, "The intent's payload JSON was malformed: " + e.getMessage());
                }
            }
        }

        // Set the result code of the receiver to complete successfully.
        setResultCode(Activity.RESULT_OK);
    }
}
