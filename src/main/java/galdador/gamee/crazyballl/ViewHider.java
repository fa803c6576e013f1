package galdador.gamee.crazyballl;

import android.view.View;

/**
 * A ViewHider object hides the launcher's banner ad view when run.
 *
 */
class ViewHider implements Runnable
{
	/**
	 * Android lets views be changed only on the UI thread, so this is a Runnable.
	 */
	final AndroidLauncher launcher;
	ViewHider(AndroidLauncher launcher) {this.launcher = launcher;}
	@Override
	public void run() {
		// GONE also frees the banner's layout space, unlike INVISIBLE.
		launcher.bannerAd.setVisibility(View.GONE);
	}

}
