/*
 * Stand-in for the Google Mobile Ads SDK's ad request, which no registry here serves. It holds
 * only what the screens call: a Builder whose build() gives a request with no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
