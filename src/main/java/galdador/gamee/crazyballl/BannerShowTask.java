/*
 * Runnable posted by AndroidLauncher.showBanner; it makes the banner visible on the UI thread.
 */
package galdador.gamee.crazyballl;

import android.view.View;

class BannerShowTask implements Runnable {
	final AndroidLauncher launcher;

	@Override
	public void run() {
		this.launcher.bannerAd.setVisibility(View.VISIBLE);
	}
	
	BannerShowTask(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

}
