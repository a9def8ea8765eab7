/* Stand-in for the bfy ads' reward-video callback. */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onGetReward(boolean isReward, int adStyle, String transId, int creativeType, String adCodeId);

    void onCloseRewardVideo(boolean isClose);

    void onErrorRewardVideo(boolean isError, String type, int code, boolean isFinalError);
}
