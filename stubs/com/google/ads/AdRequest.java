/*
 * Stand-in for the AdMob ad request: it carries nothing, since the stand-in AdView loads no ad.
 */
package com.google.ads;

public class AdRequest {
}
