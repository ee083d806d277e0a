package com.apps.fakegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private static void assertScreen(LoadingActivity activity, int progress, int msgVisibility) {
        assertEquals(progress, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(msgVisibility, activity.findViewById(R.id.msg).getVisibility());
    }

    @Test
    public void launchShowsAnEmptyBarAndAsksForTheFirstAdAtOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.fakegame");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, launch).create().get();
        assertEquals(2, ((ProgressBar) activity.findViewById(R.id.progressBar)).getMax());
        assertScreen(activity, 0, View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, 1, View.GONE);
    }
}
