/*
 * An ad listener whose callbacks all do nothing, so callers can subclass it and override only the
 * events they need, as the interstitial loader does with onAdLoaded.
 */
package com.example.gds;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

	private Context mContext;

	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		default:
			break;
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdClosed() {
	}
}
