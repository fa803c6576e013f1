// Stand-in for the ads service's AdSize: only the banner size this game asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
