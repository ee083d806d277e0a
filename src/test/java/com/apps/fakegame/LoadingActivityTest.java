package com.apps.fakegame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    public static class InterstitialLoadingActivity extends LoadingActivity {
        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            // Wraps the real resources so that only the interstitial flag reads as true and every
            // other boolean comes from the real resources.
            return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id == R.bool.use_interstitial_instead_of_rewarded || super.getBoolean(id);
                }
            };
        }
    }

    private static ActivityController<LoadingActivity> start() {
        // setup() runs create, start and resume, so the first ad request is already posted.
        return Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    private static void wait(int millis) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertScreen(LoadingActivity activity, int progress, int msgVisibility) {
        assertEquals(progress, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(msgVisibility, activity.findViewById(R.id.msg).getVisibility());
    }

    @Test
    public void launchShowsAnEmptyBarAndAsksForTheFirstAdAtOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.fakegame");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, launch).create().get();
        // A maximum of 2 gives one bar step for each ad round.
        assertEquals(2, ((ProgressBar) activity.findViewById(R.id.progressBar)).getMax());
        assertScreen(activity, 0, View.GONE);
        // idle() runs the tasks already posted without moving the clock, which delivers the first
        // load answer and sets progress to 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, 1, View.GONE);
    }

    @Test
    public void rewardedAdsFillTheBarThenShowTheMessage() {
        LoadingActivity activity = start().get();
        // At 1499 ms the second step has not yet fired, and the next millisecond reaches the 1500
        // ms mark.
        wait(1499);
        assertScreen(activity, 1, View.GONE);
        wait(1);
        assertScreen(activity, 2, View.VISIBLE);
    }

    @Test
    public void interstitialAdsFillTheBarThenShowTheMessage() {
        LoadingActivity activity = Robolectric.buildActivity(InterstitialLoadingActivity.class).setup().get();
        wait(1500);
        assertScreen(activity, 2, View.VISIBLE);
    }

    @Test
    public void anAdLoadedWhilePausedIsShownOnResume() {
        for (Class<? extends LoadingActivity> kind : List.of(LoadingActivity.class, InterstitialLoadingActivity.class)) {
            // The activity is paused right after setup, so the ad that loads in the next 1500 ms
            // must wait.
            var controller = Robolectric.buildActivity(kind).setup().pause();
            wait(1500);
            assertScreen(controller.get(), 1, View.GONE);
            controller.resume();
            // A zero wait runs only the tasks that resume posted.
            wait(0);
            assertScreen(controller.get(), 2, View.VISIBLE);
        }
    }

    @Test
    public void backKeepsTheScreen() {
        LoadingActivity activity = start().get();
        activity.onBackPressed();
        // The activity does not finish when back is pressed.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void okGoesUpToTheParent() {
        LoadingActivity activity = start().get();
        wait(1500);
        activity.findViewById(R.id.buttonOk).performClick();
        assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void destroyStopsTheCountdown() {
        // The activity is destroyed right after setup, so 1500 ms later the bar has not moved past
        // 1.
        ActivityController<LoadingActivity> controller = start().destroy();
        wait(1500);
        assertScreen(controller.get(), 1, View.GONE);
    }
}
