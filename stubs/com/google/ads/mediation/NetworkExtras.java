/* Stand-in for the ad SDK's NetworkExtras marker interface (the ad service is not rebuilt). */
package com.google.ads.mediation;

public interface NetworkExtras {
}
