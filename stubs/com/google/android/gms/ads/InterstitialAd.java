// Stand-in for the ads service's interstitial: it loads nothing from anywhere; it counts as loaded
// after loadAd, and showing it closes it at once through its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded = false;
	private AdListener listener = null;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.loaded = true;
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	/** Shows the loaded ad, which is closed at once. */
	public void show() {
		this.loaded = false;
		if (this.listener != null) {
			this.listener.onAdClosed();
		}
	}
}
