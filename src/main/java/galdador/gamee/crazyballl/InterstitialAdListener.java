/*
 * Requests the next interstitial as soon as the shown one is closed, so one is ready for a later
 * show.
 */
package galdador.gamee.crazyballl;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final AndroidLauncher launcher;

	@Override
	public void onAdClosed() {
		this.launcher.loadInterstitial();
	}

	InterstitialAdListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}
}
