/*
 * Animation listener for the about activity that sets its clickEnabled flag back to true when an
 * animation ends; start and repeat events do nothing.
 */
package sn.orange.mobile.senmap;

import android.view.animation.Animation;

 class AnimationFlagListener implements Animation.AnimationListener {
    final AboutActivity activity;

    AnimationFlagListener(AboutActivity aboutActivity){
        this.activity = aboutActivity;
    }


    public void onAnimationEnd(Animation animation) {
        activity.clickEnabled = true;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
