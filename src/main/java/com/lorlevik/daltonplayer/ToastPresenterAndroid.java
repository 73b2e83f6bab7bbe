/*
 * Shows short text messages in five stacked, tappable rows added to a given parent view, and
 * animates them as they appear, change and hide. Each setTextAndShow, update or hide call first
 * calls waitAndBeginNewRequest and does its work only if that returns true. The request is then
 * closed with endRequest, either directly when there is nothing to animate or from the listener
 * when the present or dismiss animation finishes. View work is posted to the activity's UI thread,
 * and callers use slot numbers 1 to 5, which map to array indices 0 to 4.
 */
package com.lorlevik.daltonplayer;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlevik.daltonplayer.core.ToastPresenter;
import com.lorlevik.daltonplayer.core.ToastPresenterOnPressCallback;

final class ToastPresenterAndroid extends ToastPresenter {
    /**
     * Shared by the present and dismiss animations, so the end of either one closes the
     * presenter's current request.
     */
    private static final class NotificationAnimationListener implements Animation.AnimationListener {
        private final ToastPresenterAndroid mPresenter;

        NotificationAnimationListener(@NonNull ToastPresenterAndroid presenter) {
            mPresenter = presenter;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPresenter.endRequest();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Chains a hide-style animation into the present animation: when the first one ends, the slot
     * gets its new text and the second one starts.
     */
    private static final class NotificationUpdateAnimationListener implements Animation.AnimationListener {
        private final Animation mSubsequentAnimation;

        /**
         * Set through update() before the animation starts; there is one instance, so it holds
         * only the most recent slot and message.
         */
        private String mMessage;
        private TextView mSlot;

        NotificationUpdateAnimationListener(@NonNull Animation subsequentAnimation) {
            mSubsequentAnimation = subsequentAnimation;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Text is set before the view is made visible and animated, so the new message is what
            // appears.
            mSlot.setText(mMessage);
            mSlot.setVisibility(View.VISIBLE);
            // The subsequent animation is the present animation, whose listener ends the request,
            // so an update closes only after both phases.
            mSlot.startAnimation(mSubsequentAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        void update(@NonNull TextView slot, @NonNull String message) {
            mSlot = slot;
            mMessage = message;
        }
    }

    private static final String LOG_TAG = ToastPresenterAndroid.class.getSimpleName();
    private static final int NUM_NOTIFICATION_SLOTS = 5;

    private final Activity activity;
    private final LinearLayout mNotificationLayout;
    /**
     * Index i holds slot i + 1; filled once in the constructor and never replaced.
     */
    private final TextView[] mNotifications = new TextView[NUM_NOTIFICATION_SLOTS];
    private final NotificationUpdateAnimationListener mUpdateNotificationAnimListener;
    private final Animation mPresentNotificationAnim;
    private final Animation mDismissNotificationAnim;
    private final Animation mUpdateNotificationAnim;
    private ToastPresenterOnPressCallback mOnPressCallback;

    ToastPresenterAndroid(@NonNull Activity activity, @NonNull ViewGroup parent) {
        this.activity = activity;

        LayoutInflater factory = activity.getLayoutInflater();

        // The same flag picks both the container layout and the row layout, so the two always
        // match.
        boolean wearDevice = DPUtilities.isOnRealWearDevice();

        // Inflate the notification layout and pick the item layout
        mNotificationLayout = (LinearLayout) factory.inflate(
                wearDevice ? R.layout.dp_toast_layout_real_wear : R.layout.dp_toast_layout,
                parent, false);
        // Attached at construction, so the rows are on screen before any message is sent;
        // destroy() detaches it again.
        parent.addView(mNotificationLayout);

        int id = wearDevice ? R.layout.dp_toast_item_real_wear : R.layout.dp_toast_item;

        // Inflate the rows in the notification layout
        for (int i = 0; i < NUM_NOTIFICATION_SLOTS; i++) {
            // Inflated with attachToRoot false to get the TextView itself, then added explicitly
            // below.
            mNotifications[i] = (TextView)factory.inflate(id, mNotificationLayout, false);

            // Declare value outside the lambda because it is used there
            final int pos = i + 1;
            // pos is 1-based, so the press callback receives the same slot number used by
            // setTextAndShow, update and hide.
            mNotifications[i].setOnClickListener(view -> {
                // Call the registered callback, if any
                if (!mOnPressCallback.isNullFunction()) {
                    mOnPressCallback.call(pos);
                }
            });

            mNotificationLayout.addView(mNotifications[i]);
        }

        // Create the animations
        Animation.AnimationListener notificationAnimListener = new NotificationAnimationListener(this);
        // One Animation instance is shared by all five rows.
        mPresentNotificationAnim = AnimationUtils.loadAnimation(activity, R.anim.dp_notification_present_anim);
        mPresentNotificationAnim.setAnimationListener(notificationAnimListener);
        mDismissNotificationAnim = AnimationUtils.loadAnimation(activity, R.anim.dp_notification_hide_anim);
        mDismissNotificationAnim.setAnimationListener(notificationAnimListener);
        mUpdateNotificationAnimListener = new NotificationUpdateAnimationListener(mPresentNotificationAnim);
        // The hide resource is loaded a second time so that the update path has its own instance
        // and listener; finishing its first phase then does not end the request early.
        mUpdateNotificationAnim = AnimationUtils.loadAnimation(activity, R.anim.dp_notification_hide_anim);
        mUpdateNotificationAnim.setAnimationListener(mUpdateNotificationAnimListener);

        // Update notification layout animations
        LayoutTransition transitioner = mNotificationLayout.getLayoutTransition();
        // 400 ms for every layout change the container animates when rows change visibility.
        transitioner.setDuration(400);
        // We want to make the changing items use an overshoot interpolator
        transitioner.getAnimator(LayoutTransition.CHANGING)
                .setInterpolator(new OvershootInterpolator());
        transitioner.getAnimator(LayoutTransition.CHANGE_APPEARING)
                .setInterpolator(new OvershootInterpolator());
        transitioner.getAnimator(LayoutTransition.CHANGE_DISAPPEARING)
                .setInterpolator(new OvershootInterpolator());
        // Appearing and disappearing transitions are off, so the row being shown or hidden relies
        // on its own view animation while the other rows still slide with the overshoot change
        // animators.
        transitioner.disableTransitionType(LayoutTransition.APPEARING);
        transitioner.disableTransitionType(LayoutTransition.DISAPPEARING);
    }

    /**
     * Accepts 1 through NUM_NOTIFICATION_SLOTS; for example 0 or 6 is rejected.
     */
    private boolean isValidNotificationSlot(int slot) {
        return slot >= 1 && slot <= NUM_NOTIFICATION_SLOTS;
    }

    /**
     * presentationMode 0 sets the text and presents at once; mode 1 plays the update animation
     * first and lets its listener swap the text and present.
     */
    private void showNotification(int slot, int presentationMode, @NonNull String message) {
        activity.runOnUiThread(() -> {
            if (isValidNotificationSlot(slot)) {
                // For example, slot 3 maps to mNotifications[2].
                TextView notification = mNotifications[slot - 1];
                switch (presentationMode) {
                    case 0:
                        notification.setText(message);
                        notification.setVisibility(View.VISIBLE);
                        notification.startAnimation(mPresentNotificationAnim);
                        break;
                    case 1:
                        // The row is set invisible and the update animation is started on it; the
                        // listener sets it visible again when that animation ends.
                        notification.setVisibility(View.INVISIBLE);
                        mUpdateNotificationAnimListener.update(notification, message);
                        notification.startAnimation(mUpdateNotificationAnim);
                        break;
                    default:
                        Log.e(LOG_TAG, "Unsupported notification presentation mode:"
                                + presentationMode);
                        break;
                }
            } else {
                Log.e(LOG_TAG, "Invalid notification slot requested for show message: " + slot);
                // No animation starts for a bad slot, so the request is ended here.
                endRequest();
            }
        });
    }

    @Override
    public void destroy() {
        // Removes the container only if it is still attached to a ViewGroup, then lets the base
        // class finish.
        ViewParent parent = mNotificationLayout.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup)parent).removeView(mNotificationLayout);

        super.destroy();
    }

    @Override
    public long getNumSlots() {
        return NUM_NOTIFICATION_SLOTS;
    }

    @Override
    public void hide(int slot) {
        // Slot validation happens on the calling thread; only the view change is posted to the UI
        // thread.
        if (waitAndBeginNewRequest()) {
            if (isValidNotificationSlot(slot)) {
                activity.runOnUiThread(() -> {
                    View notification = mNotifications[slot - 1];
                    // A row that is already GONE would start no animation, so the request is ended
                    // directly.
                    if (notification.getVisibility() == View.GONE) {
                        Log.w(LOG_TAG,
                                "Requesting a hide on a Toast message that is already hidden. "
                                + "Request ignored.");
                        endRequest();
                    } else {
                        // GONE collapses the row, so the rows below it move up with the change
                        // animators.
                        notification.setVisibility(View.GONE);
                        notification.startAnimation(mDismissNotificationAnim);
                    }
                });
            } else {
                Log.e(LOG_TAG, "Invalid notification slot requested for hide: " + slot);
                endRequest();
            }
        }
    }

    @Override
    public void registerOnPress(@NonNull ToastPresenterOnPressCallback onPress) {
        mOnPressCallback = onPress;
    }

    @Override
    public void setTextAndShow(int slot, @NonNull String message) {
        if (waitAndBeginNewRequest()) {
            showNotification(slot, 0, message);
        }
    }

    @Override
    public void setVisibility(boolean visible) {
        // INVISIBLE hides the whole container but keeps its space in the parent layout.
        activity.runOnUiThread(() -> mNotificationLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void stopAllNotifications() {
        // Clears each row's view animation and cancels the three change animators that were given
        // overshoot interpolators.
        activity.runOnUiThread(() -> {
            for (TextView notification : mNotifications)
                notification.clearAnimation();
            LayoutTransition transitioner = mNotificationLayout.getLayoutTransition();
            transitioner.getAnimator(LayoutTransition.CHANGING).cancel();
            transitioner.getAnimator(LayoutTransition.CHANGE_APPEARING).cancel();
            transitioner.getAnimator(LayoutTransition.CHANGE_DISAPPEARING).cancel();
            Log.i(LOG_TAG, "Cancel all notification animations");
        });
    }

    @Override
    public void update(int slot, @NonNull String message) {
        if (waitAndBeginNewRequest()) {
            // Mode 1 routes through the hide-then-present chain in showNotification.
            showNotification(slot, 1, message);
        }
    }
}
