/*
 * Builds a platform notification from an existing Notification plus extra display arguments. The
 * constructor copies the notification's fields into one Notification.Builder, the action and style
 * methods then add to that same builder, and build turns it into the final Notification, so build
 * must come after every add call. Each style object attaches itself to the builder when it is
 * created, so only the last style added takes effect.
 */
package com.priretra.ane.pushnotif.v4;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationCompatJellybean {

    /**
     * Created once in the constructor, used by every later method and never reassigned.
     */
    private Notification.Builder builder;

    public NotificationCompatJellybean(Context context, Notification notif, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
            int progressMax, int progress, boolean progressIndeterminate, boolean useChronometer,
            int priority, CharSequence subText) {

        // Each flag bit is tested on its own. With flags holding only FLAG_ONGOING_EVENT and
        // FLAG_AUTO_CANCEL, ongoing and auto-cancel become true and only-alert-once becomes false.
        // The FLAG_HIGH_PRIORITY bit becomes the high-priority argument of the full-screen intent.
        builder = new Notification.Builder(context)
                .setWhen(notif.when)
                .setSmallIcon(notif.icon, notif.iconLevel)
                .setContent(notif.contentView)
                .setTicker(notif.tickerText, tickerView)
                .setSound(notif.sound, notif.audioStreamType)
                .setVibrate(notif.vibrate)
                .setLights(notif.ledARGB, notif.ledOnMS, notif.ledOffMS)
                .setOngoing((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notif.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notif.defaults)
                .setContentTitle(contentTitle).setContentText(contentText).setSubText(subText)
                .setContentInfo(contentInfo).setContentIntent(contentIntent)
                .setDeleteIntent(notif.deleteIntent)
                .setFullScreenIntent(fullScreenIntent,
                        (notif.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer)
                .setPriority(priority).setProgress(progressMax, progress, progressIndeterminate);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public void addBigTextStyle(CharSequence bigContentTitle, boolean useSummary,
            CharSequence summaryText, CharSequence bigText) {
        Notification.BigTextStyle textStyle = new Notification.BigTextStyle(builder)
                .setBigContentTitle(bigContentTitle)
                .bigText(bigText);
        // Without useSummary the summaryText argument is ignored, here and in the other style
        // methods.
        if (useSummary) {
            textStyle.setSummaryText(summaryText);
        }
    }

    public void addBigPictureStyle(CharSequence bigContentTitle, boolean useSummary,
            CharSequence summaryText, Bitmap picture) {
        Notification.BigPictureStyle pictureStyle = new Notification.BigPictureStyle(builder)
                .setBigContentTitle(bigContentTitle)
                .bigPicture(picture);
        if (useSummary) {
            pictureStyle.setSummaryText(summaryText);
        }
    }

    public void addInboxStyle(CharSequence bigContentTitle, boolean useSummary,
            CharSequence summaryText, ArrayList<CharSequence> texts) {
        Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder)
                .setBigContentTitle(bigContentTitle);
        if (useSummary) {
            inboxStyle.setSummaryText(summaryText);
        }
        // Each text becomes one inbox line in list order, and an empty list adds none.
        for (CharSequence text : texts) {
            inboxStyle.addLine(text);
        }
    }

    public Notification build() {
        // The result reflects only what was set on the builder by the time of this call.
        return builder.build();
    }
}
