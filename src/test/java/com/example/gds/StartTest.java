/*
 * Runs a full app launch under Robolectric. It resolves the launcher activity from the package
 * manager, starts it, and checks that it is the splash and that it asked the ad manager for the
 * configured zone. It then advances the main looper to just short of the delay, then to the full
 * delay, proving that MainActivity starts only once the full time has passed. Finally it builds
 * MainActivity from the started intent and reads its menu rows.
 */
package com.example.gds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.sketcheffct.Constants;
import com.example.sketcheffct.MainActivity;
import com.phototool.editing.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a launcher does: the splash, then MainActivity after 2000 ms. The README's
 * start command runs this test, which prints the rows of the main screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainScreenWithMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Taking the launch intent from the package manager follows whichever activity the
		// manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		assertTrue(splash instanceof InterstitialActivity);
		// The first log under that tag must be the splash's request for the configured zone.
		assertEquals("displayAd " + Constants.ZONE_ID,
				ShadowLog.getLogsForTag("VservManager").get(0).msg);

		// 1900 ms is 100 ms short of the delay: nothing may have started yet and the splash must
		// still be running.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		// The extra 100 ms brings the total to exactly 2000 ms, when the switch is due and the
		// splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built from the very intent the splash started, so MainActivity starts as the splash
		// launched it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListAdapter rows = ((ListFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.menu_frame)).getListAdapter();
		// Six rows, one for each action code handled by performAction.
		assertEquals(6, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			TextView title = (TextView) rows.getView(i, null, null).findViewById(R.id.row_title);
			System.out.println("menu row " + i + ": " + title.getText());
		}
	}
}
