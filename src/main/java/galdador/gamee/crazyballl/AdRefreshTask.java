/*
 * Runs on the UI thread via AndroidLauncher.refreshInterstitial; on every fifth call, when
 * adCounter is 0, 5, 10 and so on, it shows a loaded interstitial or else requests one.
 */
package galdador.gamee.crazyballl;

import com.google.android.gms.ads.AdRequest;

class AdRefreshTask implements Runnable {
	final AndroidLauncher launcher;

	@Override
	public void run() {
		// only every fifth call shows or loads the interstitial
		if(AndroidLauncher.adCounter % 5 == 0 &&
			this.launcher.interstitialAd != null) {
			if(this.launcher.interstitialAd.isLoaded()) {
				this.launcher.interstitialAd.show();
			}
			else {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.build();
				this.launcher.interstitialAd.loadAd(adRequest);
			}
		}
		// Incremented on every run, even when no interstitial exists.
		AndroidLauncher.adCounter++;
	}
	
	AdRefreshTask(AndroidLauncher launcher) {
		this.launcher = launcher;
	}
}
