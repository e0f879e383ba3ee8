// Stand-in for Google Mobile Ads' banner AdView: ad services are not rebuilt here; it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Requests nothing and never calls the listener, unlike the real AdView.
	 */
	public void loadAd(AdRequest request) {
	}
}
