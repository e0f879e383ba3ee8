// Stand-in for Google Mobile Ads' banner AdView: no ad network here, so every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}
}
