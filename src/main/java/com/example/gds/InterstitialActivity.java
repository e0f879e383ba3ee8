/*
 * Shows a splash screen that asks the Vserv ad manager for an ad, then after a Handler delay opens
 * MainActivity and finishes itself. onCreate posts the delayed runnable, and onDestroy removes it.
 */
package com.example.gds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.sketcheffct.Constants;
import com.example.sketcheffct.MainActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.phototool.editing.R;

import mobi.vserv.android.ads.VservManager;

public class InterstitialActivity extends Activity {
	private InterstitialAd mInterstitial;

	Context				mContext;
	Handler				mHandler;
	/**
	 * Delay in milliseconds before goToNextActivity runs, so 2000 keeps the splash up for about
	 * two seconds.
	 */
	int				delayMillis = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial);
		
		mContext = this;
		
		VservManager vservManager = VservManager
				.getInstance(mContext);
		vservManager.setShowAt("start");
		vservManager.setCacheNextAd(false);
		vservManager.displayAd(Constants.ZONE_ID);
		
		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				goToNextActivity();
			}
		}, delayMillis);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before delayMillis drops the pending start of MainActivity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Start main Activity.
	 */
	protected void goToNextActivity() {
		Intent intent = new Intent(mContext, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of stacking
		// a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
