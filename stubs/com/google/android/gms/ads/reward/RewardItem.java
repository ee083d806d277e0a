// Stand-in for the ad SDK's RewardItem: the stand-in gives no rewards.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
