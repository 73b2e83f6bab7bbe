package com.vuforia.Chalk;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper
{
    public static void cancelAllNotifications(Context context)
    {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Create the incoming call notification channel if it's not been created already.
     */
    protected static void createChannelIfNeeded(Context context)
    {
        createIncomingCallChannel(context);
    }

    /**
     * Create notification channel for incoming calls.
     * Returned notification channel is used for generating incoming call notification.
     */

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createIncomingCallChannel(Context context)
    {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get corresponding channel
        String channelId = getChannelId();
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null)
        {
            // create a channel if current channel does not exist
            channel = new NotificationChannel(
                channelId,
                "Incoming Call",
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Alert profile for Chalk's incoming calls");
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }

    public static String getChannelId()
    {
        return "com.vuforia.Chalk.incoming_call";
    }
}
