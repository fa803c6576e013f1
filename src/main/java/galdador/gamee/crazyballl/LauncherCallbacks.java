/*
 * Bridges GameApp to the launcher. The title is the app's version name, leaving a level refreshes
 * the interstitial, pausing calls showBanner and resuming calls hideBanner. load does nothing.
 */
package galdador.gamee.crazyballl;

class LauncherCallbacks implements GameCallback {

	final AndroidLauncher launcher;

	@Override
	public void load() {
	}

	@Override
	public String getTitle() {
		return this.launcher.getVersionName();
	}

	@Override
	public void onLevelExit() {
		this.launcher.refreshInterstitial();
	}

	@Override
	public void onPause() {
		this.launcher.showBanner();
	}

	@Override
	public void onResume() {
		this.launcher.hideBanner();
	}
	
	LauncherCallbacks(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

}
