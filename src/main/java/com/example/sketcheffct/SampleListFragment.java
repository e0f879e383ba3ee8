/*
 * Builds the side menu list. Rows come from the actions string array, and each shows its title and
 * a drawable picked by position. A tap forwards the row index to the host activity through
 * ActionListener, and rows 0 and 3 also trigger a Vserv ad. Private helpers can load an AdMob
 * banner from the layout, or an interstitial that shows itself once loaded. Both helpers send the
 * same test device request.
 */
package com.example.sketcheffct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gds.ToastAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.phototool.editing.R;

import mobi.vserv.android.ads.VservManager;

public class SampleListFragment extends ListFragment {
	View				view;
	ActionListener		actionListener;

	private AdView		mAdView;
	private InterstitialAd mInterstitial;
	Context				mContext;

	/**
	 * The framework recreates this fragment after a restore with the no-argument constructor, so
	 * mContext is null there; MainActivity then replaces it with one made by the other.
	 */
	public SampleListFragment() {
	}

	/**
	 * The mContext kept here is the one handed to the Vserv and AdMob calls, while the list
	 * adapter uses getActivity instead.
	 */
	@SuppressLint("ValidFragment")
	public SampleListFragment(Context mainActivity) {
		mContext = mainActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.list, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast throws ClassCastException unless the host activity implements ActionListener,
		// and onListItemClick relies on this field.
		actionListener = (ActionListener) getActivity();

		SampleAdapter adapter = new SampleAdapter(getActivity());
		String[] actions = getActivity().getResources().getStringArray(
				R.array.actions);
		// Adds one SampleItem per string, in array order, so row positions match the indexes
		// handled in onListItemClick.
		for (int i = 0; i < actions.length; i++) {
			adapter.add(new SampleItem(actions[i]));
		}
		setListAdapter(adapter);
	}

	private void adMobXmlAd() {
		mAdView = (AdView) view.findViewById(R.id.adView);

		// Create an ad listener to get notified when an ad is received.
		mAdView.setAdListener(new ToastAdListener(mContext));

		// Create a request for ad.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("97393A3CC2F16ADC96A86B9187E297C6").build();
		// Load the ad.
		mAdView.loadAd(adRequest);
	}

	/**
	 * Row model in which only tag is read, as the row title.
	 */
	private class SampleItem {
		public String	tag;
		public int		iconRes;

		public SampleItem(String tag, int iconRes) {
			this.tag = tag;
			this.iconRes = iconRes;
		}

		public SampleItem(String tag) {
			this.tag = tag;
		}
	}

	public class SampleAdapter extends ArrayAdapter<SampleItem> {

		Context	mContext;

		public SampleAdapter(Context context) {
			super(context, 0);
			mContext = context;
		}

		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when the list offers no recycled view to reuse.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.row, null);
			}
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.row_icon);
			TextView title = (TextView) convertView
					.findViewById(R.id.row_title);
			title.setText(getItem(position).tag);
			// The icon is looked up by name from the row position, so position 2 resolves the
			// drawable named flyout2 in this package.
			int imageId = getResources().getIdentifier("flyout" + position,
					"drawable", mContext.getPackageName());
			if (mContext.getResources().getDrawable(imageId) != null) {
				icon.setBackground(mContext.getResources().getDrawable(
						imageId));
			}
			return convertView;
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Each of positions 0 to 5 passes its own index to performAction, and any higher position
		// does nothing.
		switch (position) {
		case 0:
			actionListener.performAction(0);
			// Rows 0 and 3 show a Vserv ad right after the action.
			initVservAd();
			break;

		case 1:
			actionListener.performAction(1);
			break;
		case 2:
			actionListener.performAction(2);
			break;

		case 3:
			actionListener.performAction(3);
			initVservAd();
			break;

		case 4:
			actionListener.performAction(4);
			break;

		case 5:
			actionListener.performAction(5);
			break;
		}
	}

	private void adMobInterstitialAd() {
		// Create an ad.
		mInterstitial = new InterstitialAd(mContext);
		// The ad unit id comes from string resources rather than from Constants.
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));

		// Create an ad listener to get notified when the interstitial is
		// loaded.
		mInterstitial.setAdListener(new ToastAdListener(mContext) {
			// Shows the interstitial as soon as it has loaded, checking isLoaded first.
			public void onAdLoaded() {
				super.onAdLoaded();

				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("97393A3CC2F16ADC96A86B9187E297C6").build();
		// Begin loading your interstitial.
		mInterstitial.loadAd(adRequest);
	}

	/**
	 * Shows a Vserv ad.
	 */
	private void initVservAd() {

		// Uses the same settings as the splash screen: show at start, no caching of a next ad, and
		// the zone from Constants.ZONE_ID.
		VservManager vservManager = VservManager
				.getInstance(mContext);
		vservManager.setShowAt("start");
		vservManager.setCacheNextAd(false);
		vservManager.displayAd(Constants.ZONE_ID);
	}
}
