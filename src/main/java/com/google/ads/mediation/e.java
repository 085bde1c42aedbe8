/*
 * Declares two callbacks that take a d adapter: one for a click and one for a failed ad load with
 * an AdRequest.ErrorCode.
 */
package com.google.ads.mediation;

import com.google.ads.AdRequest;

@Deprecated
public interface e {
    void onClick(d<?, ?> adapter);

    void onFailedToReceiveAd(d<?, ?> adapter, AdRequest.ErrorCode errorCode);
}
