/*
 * Animation listener that turns clicks off on the about activity while an animation runs. When the
 * animation ends, it schedules a DelayedMessageTask on a new Timer to fire 750 ms later.
 */
package sn.orange.mobile.senmap;

import android.view.animation.Animation;

import java.util.Timer;

class AnimationTimerListener implements Animation.AnimationListener {
    final AboutActivity activity;

    AnimationTimerListener(AboutActivity aboutActivity){
        this.activity = aboutActivity;
    }


    public void onAnimationEnd(Animation animation) {
        // Any timer and task left from an earlier animation are cancelled first, so at most one
        // delayed message from this listener stays pending.
        if (activity.resetTimer != null) {
            activity.resetTimer.cancel();
            activity.resetTimer = null;
        }
        activity.resetTimer = new Timer();
        if (activity.idleTask != null) {
            activity.idleTask.cancel();
            activity.idleTask = null;
        }
        activity.idleTask = new DelayedMessageTask(this);
        activity.resetTimer.schedule(activity.idleTask, 750);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        activity.clickEnabled = false;
    }


}
