/*
 * Declares a generic adapter contract, bounded by NetworkExtras and MediationServerParameters
 * subtypes, with one method that takes an e listener, an activity, server parameters, an AdSize, a
 * b request and extras, and one method that returns a View.
 */
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

@Deprecated
public interface d<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters>
        extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void a(e listener, Activity activity, SERVER_PARAMETERS serverParameters, AdSize adSize, b adRequest, ADDITIONAL_PARAMETERS additionalParameters);

    View d();
}
