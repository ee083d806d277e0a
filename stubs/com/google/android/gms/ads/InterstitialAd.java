// Stand-in for the ad SDK's InterstitialAd and its server, with no network: a load answers as
// loaded, and a shown ad opens and is closed, as a user dismissing it, each on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mainThread.post(() -> adListener.onAdLoaded());
    }

    public void show() {
        mainThread.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
