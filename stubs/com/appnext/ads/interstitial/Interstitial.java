/*
 * Stand-in for the Appnext interstitial (not served): the app only declares fields of it.
 */
package com.appnext.ads.interstitial;

public class Interstitial {
}
