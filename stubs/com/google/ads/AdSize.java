/*
 * Stand-in for the AdMob banner size: only the size that the app asks for.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
