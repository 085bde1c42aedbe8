// Stand-in for a type of the ad SDK, which this project does not rebuild: only what b, d, e and g name.
package com.google.ads.mediation;

@Deprecated
public interface f<ADDITIONAL_PARAMETERS extends i, SERVER_PARAMETERS extends h> {
}
