/*
 * Declares one callback that reports a MediationInterstitialAdapter failing to receive an ad, with
 * the AdRequest.ErrorCode.
 */
package com.google.ads.mediation;

import com.google.ads.AdRequest;

@Deprecated
public interface g {
    void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode errorCode);
}
