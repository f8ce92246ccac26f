// Stand-in for Iterable's push handling: takes only messages carrying Iterable's "itbl" data key and shows them as notifications.
package com.iterable.iterableapi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

public class IterableFirebaseMessagingService {
    private static final String CHANNEL_ID = "iterable_channel";

    /** False for a message that is not Iterable's; a ghost push (itbl.isGhostPush) is taken silently. */
    public static boolean handleMessageReceived(Context context, RemoteMessage message) {
        Map<String, String> data = message != null ? message.getData() : null;
        if (data == null || !data.containsKey("itbl")) {
            return false;
        }
        JSONObject itbl = new JSONObject();
        try {
            itbl = new JSONObject(data.get("itbl"));
        } catch (Exception ignored) {
            // An unreadable payload is still Iterable's message; it is shown without its extras.
        }
        String body = data.get("body");
        // A ghost push is only swallowed here, while Iterable's SDK also acts on it, for example
        // by syncing or removing in-app messages when its notificationType asks for that.
        if (itbl.optBoolean("isGhostPush") || body == null || body.isEmpty()) {
            return true;
        }
        String title = data.get("title");
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(itbl.optString("messageId", body).hashCode(), builder.build());
        return true;
    }
}
