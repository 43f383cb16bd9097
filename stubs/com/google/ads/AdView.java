/*
 * Stand-in for the AdMob banner view, an ad service that this project does not rebuild. It is an
 * empty view: it serves no ad and calls no network.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
