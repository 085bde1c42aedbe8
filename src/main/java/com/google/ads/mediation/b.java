/*
 * Holds the birthday, gender, keywords, testing flag and location of an ad request in five final
 * fields, which only the constructor sets.
 */
package com.google.ads.mediation;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class b {
    private final Date birthday;
    private final AdRequest.Gender gender;
    private final Set<String> keywords;
    private final boolean isTesting;
    private final Location location;

    /**
     * Stores each argument as given, without null checks or copying, so the caller's keyword set
     * stays shared with this object.
     */
    public b(Date birthday, AdRequest.Gender gender, Set<String> keywords,
             boolean isTesting, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.isTesting = isTesting;
        this.location = location;
    }
}
