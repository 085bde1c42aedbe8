package com.google.ads.mediation;

import unnamed.AdRequest;

@Deprecated
public interface g {
    void onFailedToReceiveAd(f<?, ?> adapter, AdRequest.ErrorCode errorCode);
}
