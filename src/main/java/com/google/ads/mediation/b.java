package com.google.ads.mediation;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

/**
 * Value holder for one ad request; every field is final and set only by the constructor.
 */
@Deprecated
public class b {
    private final Date a;
    private final AdRequest.Gender b;
    private final Set<String> c;
    private final boolean d;
    private final Location e;

    /**
     * Stores each argument as given, without checks; null arguments stay null.
     */
    public b(Date birthday, AdRequest.Gender gender, Set<String> keywords,
             boolean isTesting, Location location) {
        this.a = birthday;
        this.b = gender;
        this.c = keywords;
        this.d = isTesting;
        this.e = location;
    }
}
