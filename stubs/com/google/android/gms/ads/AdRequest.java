// Stand-in for the ads service's AdRequest: with the members this game calls, and no ads behind it.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
