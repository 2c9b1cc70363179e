/*
 * Collects a notification's fields through chained setters and has NotificationCompatJellybean
 * build the result. Timestamp, ticker, small icon and the auto-cancel bit are written straight
 * into one Notification that the builder owns, while title, text, content intent, large icon and
 * priority are kept in fields and passed as constructor arguments in build(). build() can run more
 * than once, each time handing over the same Notification object.
 */
package com.priretra.ane.pushnotif.v4;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds notifications through NotificationCompatJellybean. The ticker, icon and auto-cancel flag
 * travel in the Notification it is handed.
 */
public class NotificationCompat {

    public static class Builder {

        private Context mContext;
        private Notification mNotification = new Notification();
        private CharSequence mContentTitle;
        private CharSequence mContentText;
        private PendingIntent mContentIntent;
        private Bitmap mLargeIcon;
        private int mPriority;

        public Builder(Context context) {
            mContext = context;
            // The timestamp is fixed when the builder is made, not when build() runs.
            mNotification.when = System.currentTimeMillis();
        }

        public Builder setContentTitle(CharSequence title) {
            mContentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mContentText = text;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mNotification.tickerText = tickerText;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            mLargeIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                // OR sets only the auto-cancel bit, leaving any other flags as they are.
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                // AND with the complement clears only that bit.
                mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        public Builder setPriority(int priority) {
            mPriority = priority;
            return this;
        }

        public Notification build() {
            // Arguments this builder has no setter for are passed as null, 0 or false; mPriority
            // is 0 unless setPriority ran.
            return new NotificationCompatJellybean(mContext, mNotification, mContentTitle,
                    mContentText, null, null, 0, mContentIntent, null, mLargeIcon, 0, 0, false,
                    false, mPriority, null).build();
        }
    }
}
