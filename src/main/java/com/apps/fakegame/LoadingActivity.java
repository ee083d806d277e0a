/*
 * Runs a screen that loads and shows full-screen ads one after another, advancing a progress bar
 * each time an ad closes, until MAX_PROGRESS ads have closed and a message with an OK button
 * appears. A boolean resource picks interstitial or rewarded video ads, and both listener sets
 * share the same load, close and retry handling. Failed loads, and closes below the limit,
 * schedule the next loadAd through a countdown timer. Pause state is tracked so that an ad which
 * finishes loading while the screen is hidden is held and shown on resume.
 */
package com.apps.fakegame;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class LoadingActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * This is the delay in milliseconds between one ad closing or failing to load and the next request.
     */
    public static final int MILLIS_IN_FUTURE = 1500;
    /**
     * Count of ad closes that ends the loop: with 2, the first close schedules another load and
     * the second shows msg.
     */
    public static final int MAX_PROGRESS = 2;


    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private boolean adStarted = false;
    private ProgressBar progressBar;
    private int progress = 0;
    private RelativeLayout msg;
    private Button btnOk;
    private CountDownTimer countDownTimer;
    private boolean isPaused = false;
    /**
     * Written by either load callback from isPaused at load time, and cleared once onResume shows
     * the held ad.
     */
    private boolean adLoadedWhilePaused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);


        progressBar = findViewById(R.id.progressBar);
        msg = findViewById(R.id.msg);
        btnOk = findViewById(R.id.buttonOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to this activity's parent through NavUtils, which is the only way
                // off this screen since back is ignored.
                NavUtils.navigateUpFromSameTask(LoadingActivity.this);

            }
        });




        // Only onFinish does work: 1500 ms after start() it requests the next ad, giving a short
        // gap between one ad and the next request.
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });

            }
        };


        // get instance of single object representing the rewardedAd
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);


        // this class listens to the rewarded ad and takes action
        rewardedVideoAd.setRewardedVideoAdListener(this);


        // The interstitial uses the same admob_id string that loadAd passes for rewarded video.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adStarted = false;
                incrementProgress();
                // Exact match against the limit: progress 1 schedules another load, while progress
                // 2 stops loading and reveals the message layout.
                if(progress != MAX_PROGRESS){

                    loadAdWithCountDown();

                }else{

                    msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadAdWithCountDown();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                adStarted = true;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // adStarted is set as soon as the ad loads, before it is shown.
                adStarted = true;
                Log.v("Loading activity", "showing ads");
                // An ad that finishes loading while the activity is paused is shown on resume.
                adLoadedWhilePaused = isPaused;
                // While paused, the ad is only marked as held; onResume shows it later.
                if(!isPaused)
                    mInterstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        // The first request goes out at once, without the timer delay.
        loadAd();


    }


    /**
     * The field is the source of truth and is pushed to the bar; the bar's maximum comes from the
     * layout, not from MAX_PROGRESS.
     */
    private void incrementProgress() {

        progress++;
        progressBar.setProgress(progress);
        Log.v("ProgressBar", "progress = " + progressBar.getProgress() + " / " + progressBar.getMax());
    }

    private void loadAd() {

        if(isInterstitialAdOnly()){

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }else{

            rewardedVideoAd.loadAd(getString(R.string.admob_id), new AdRequest.Builder().build());

        }
    }

    /**
     * Read from resources on every call, so loadAd and onResume always pick the same ad type.
     */
    private boolean isInterstitialAdOnly(){

        return getResources().getBoolean(R.bool.use_interstitial_instead_of_rewarded);

    }

    /**
     * super is not called, so the back key only logs whether an ad is showing.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
        Log.v("onBack", "is ad showing = " + adStarted);
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {


    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

        // Retries after the timer delay, with no cap on the number of attempts.
        loadAdWithCountDown();

    }

    @Override
    public void onRewardedVideoAdLoaded() {

        adStarted = true;
        Log.v("Loading activity", "showing ads");
        adLoadedWhilePaused = isPaused;
        if(!isPaused)
        rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

        adStarted = true;
    }

    @Override
    public void onRewardedVideoStarted() {

        adStarted = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {

        adStarted = false;
        incrementProgress();
        if(progress != MAX_PROGRESS){

            loadAdWithCountDown();

        }else{

            msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {


    }

    @Override
    protected void onResume() {
        // The rewarded ad is resumed whatever the mode, and a held ad is shown before
        // super.onResume runs.
        rewardedVideoAd.resume(this);
        isPaused = false;
        if (adLoadedWhilePaused) {
            adLoadedWhilePaused = false;
            if (isInterstitialAdOnly())
                mInterstitialAd.show();
            else
                rewardedVideoAd.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        rewardedVideoAd.pause(this);
        isPaused = true;
        Log.v("Loading activity", "paused");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        // Nulling the timer makes loadAdWithCountDown a no-op from here on.
        countDownTimer.cancel();
        countDownTimer = null;
        // A close arriving later raises progress to 6, which differs from MAX_PROGRESS, so it
        // reaches loadAdWithCountDown, which now does nothing.
        progress = MAX_PROGRESS + 3;
        rewardedVideoAd = null;
        Log.v("Loading activity", "destroyed");
        super.onDestroy();
    }

    private void loadAdWithCountDown() {

        // Calling start on a timer that is already running restarts its countdown, so overlapping
        // retries produce a single load.
        if (countDownTimer != null)
            countDownTimer.start();
    }
}
