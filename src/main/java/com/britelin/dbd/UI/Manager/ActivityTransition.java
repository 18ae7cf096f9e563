package com.britelin.dbd.UI.Manager;

import android.app.Activity;

import com.britelin.dbd.R;

/**
 * Called right after startActivity or finish, so the slide applies to that change of screen.
 */
public class ActivityTransition {

    // the new screen comes in from the right
    public static void GoLeft(Activity activity) {
        activity.overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
    }

    // back: the screen leaves to the right
    public static void GoRight(Activity activity) {
        activity.overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
    }
}
