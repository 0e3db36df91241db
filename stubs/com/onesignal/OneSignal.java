package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK, whose own dependencies are not served here and which works
 * only against its push server: init() keeps the builder it was given in {@link #started}, and no
 * push is received.
 */
public final class OneSignal
{
    public enum OSInFocusDisplayOption
    {
        Notification
    }

    public static Builder started;

    public static Builder startInit(Context context)
    {
        return new Builder(context);
    }

    public static final class Builder
    {
        public final Context context;
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context)
        {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption)
        {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set)
        {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init()
        {
            started = this;
        }
    }
}
