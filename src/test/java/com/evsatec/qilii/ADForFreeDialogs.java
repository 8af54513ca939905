/*
 * Test helpers that find the ad-for-free dialog fragment currently showing on an activity, click
 * one of its buttons, then drain the main looper so the click's effects are in place when the test
 * goes on.
 */
package com.evsatec.qilii;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsatec.qilii.dialog.ADForFreeDialog;

/**
 * Presses the buttons of the ad-for-free dialog a screen shows.
 */
public class ADForFreeDialogs {
    static ADForFreeDialog find(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment whose dialog is gone or hidden is skipped; the first showing one is
            // returned.
            if (f instanceof ADForFreeDialog && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (ADForFreeDialog) f;
            }
        }
        throw new AssertionError("no ad-for-free dialog shown");
    }

    /** Watches the reward video: the stand-in loads, rewards and closes. */
    static void clickWatch(FragmentActivity activity) {
        find(activity).requireView().findViewById(R.id.iv_ad).performClick();
        AppHost.idle();
    }

    static void clickVip(FragmentActivity activity) {
        find(activity).requireView().findViewById(R.id.iv_vip).performClick();
        AppHost.idle();
    }
}
