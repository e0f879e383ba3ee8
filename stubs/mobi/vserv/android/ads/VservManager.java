// Stand-in for the Vserv ad SDK: ad services are not rebuilt here; displayAd only logs the zone asked for.
package mobi.vserv.android.ads;

import android.content.Context;
import android.util.Log;

public class VservManager {
	private static final VservManager INSTANCE = new VservManager();

	public static VservManager getInstance(Context context) {
		return INSTANCE;
	}

	public void setShowAt(String showAt) {
	}

	public void setCacheNextAd(boolean cacheNextAd) {
	}

	public void displayAd(String zoneId) {
		Log.i("VservManager", "displayAd " + zoneId);
	}
}
