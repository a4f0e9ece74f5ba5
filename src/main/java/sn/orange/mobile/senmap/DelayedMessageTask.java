/*
 * Timer task that, on the timer thread, sends empty message 0 to the activity's animation handler.
 */
package sn.orange.mobile.senmap;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
    final AnimationTimerListener parent;

    DelayedMessageTask(AnimationTimerListener listener) {
        this.parent = listener;
    }


    public void run() {
        parent.activity.animationHandler.sendEmptyMessage(0);
    }
}
