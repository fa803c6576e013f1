/*
 * Android entry activity that hosts the libGDX game view under a top-right banner ad and owns one
 * interstitial. onCreate sets up the fullscreen window and hands a LauncherCallbacks to GameApp so
 * the game can call back here. It then creates the banner and the interstitial. The game's
 * requests to show or hide the banner or refresh the interstitial are posted to the UI thread as
 * small Runnable tasks that hold this activity. The lifecycle methods pass pause, resume and
 * destroy on to the banner.
 */
package galdador.gamee.crazyballl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication {
	public AdView bannerAd = null;
	private AdRequest adRequest = null;
	InterstitialAd interstitialAd = null;
	/**
	 * Static and shared; AdRefreshTask reads it to act on every fifth call and increments it on
	 * each run.
	 */
	static int adCounter = 0;
	private GameCallback callbacks = null;

	/**
	 * Returns "no info" if the package manager cannot find this package.
	 */
	final String getVersionName() {
		String versionName = "no info";
		try {
			PackageManager manager = this.getApplicationContext()
					.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this
					.getApplicationContext().getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private void setupBanner() {
		// Create the ad
		final String adUnitId = this.getContext().getString(
				R.string.admob_publisher_id);

		this.bannerAd = new AdView(this);
		this.bannerAd.setAdUnitId(adUnitId);
		this.bannerAd.setAdSize(AdSize.SMART_BANNER);
		// Zero alpha gives the banner a fully transparent background over the game view.
		int backgroundColor = Color.argb(0, 0, 0, 0);

		this.bannerAd.setBackgroundColor(backgroundColor);
		// The request is built once and kept in adRequest, so later calls reuse it.
		if (this.adRequest == null) {
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest adRequest = builder.build();
			this.adRequest = adRequest;
		}
		this.bannerAd.loadAd(this.adRequest);
	}

	/**
	 * Builds a fresh request but loads only when no ad is already loaded; any exception is
	 * swallowed, so the ad stays unloaded until the next call.
	 */
	final void loadInterstitial() {
		if (this.interstitialAd != null) {
			try {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.build();
				if (!this.interstitialAd.isLoaded())
					this.interstitialAd.loadAd(adRequest);
			} catch (Exception e) {
			}
		}
	}

	private void setupInterstitial() {
		// create the interstitial ad
		this.interstitialAd = new InterstitialAd(this);

		String adId = this.getContext().getString(
				R.string.admob_interstitial_publisher_id);
		this.interstitialAd.setAdUnitId(adId);

		this.loadInterstitial();

		this.interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	/**
	 * The ad calls must run on the UI thread, so they are posted through runOnUiThread; exceptions
	 * from posting are ignored.
	 */
	public void refreshInterstitial() {
		try {
			this.runOnUiThread(new AdRefreshTask(this));
		} catch (Exception e) {
		}
	}

	public void showBanner() {
		this.runOnUiThread(new BannerShowTask(this));
	}

	public void hideBanner() {
		this.runOnUiThread(new ViewHider(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = true;
		config.useCompass = false;
		config.useWakelock = true;

		RelativeLayout layout = new RelativeLayout(this); // this is a magic
															// layout thing to
															// place ads on top
															// of applications.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // hides the title
															// bar
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // makes the
																// application
																// take the full
																// screen
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		this.callbacks = new LauncherCallbacks(this);
		final GameApp gameApp = new GameApp(this.callbacks);

		// make a view of the game and show the banner ad
		View gameView = initializeForView(gameApp, config);
		// Must run before the banner is added to the layout below, because bannerAd stays null
		// until setupBanner assigns it.
		this.setupBanner();

		// The game view is added first, so the banner added afterwards sits on top of it.
		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the top-right corner at its own wrapped size.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layout.addView(this.bannerAd, adParams);
		this.setContentView(layout);

		this.setupInterstitial();

		getApplicationContext();

	}

	@Override
	public void onDestroy() {
		// Skipped if setupBanner never ran and bannerAd is still null.
		if (this.bannerAd != null)
			this.bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity's own pause; in onResume it is resumed only
		// after super.onResume.
		if (this.bannerAd != null)
			this.bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.bannerAd != null)
			this.bannerAd.resume();
	}
}
