package com.google.ads.mediation;

import unnamed.AdRequest;

@Deprecated
public interface e {
    void onClick(d<?, ?> adapter);

    void onFailedToReceiveAd(d<?, ?> adapter, AdRequest.ErrorCode errorCode);
}
