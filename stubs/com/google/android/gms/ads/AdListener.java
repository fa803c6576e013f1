// Stand-in for the ads service's AdListener: c() is called when an ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void c() {
	}
}
