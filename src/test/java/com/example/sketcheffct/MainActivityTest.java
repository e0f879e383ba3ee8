/*
 * Exercises each menu action of MainActivity through real row clicks under Robolectric, checking
 * started intents, the shown bitmap, views added to the picture area, dialog buttons and toasts.
 * setUp builds a fresh activity before every test and looks up the menu list in the menu frame's
 * fragment. Tests that need a picture first call openPhoto, which answers the gallery pick with a
 * generated two-colour PNG. Save and share run through the dialog that row 3 opens.
 */
package com.example.sketcheffct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.phototool.editing.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity	main;
	/**
	 * Must be looked up again whenever main is replaced, as in the recreate test, because the list
	 * belongs to that activity's fragment.
	 */
	ListView		menu;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		setMenu();
	}

	void setMenu() {
		menu = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame))
				.getListView();
	}

	void clickRow(int position) {
		// The clicked position is the action code that MainActivity receives.
		shadowOf(menu).performItemClick(position);
	}

	/** Picks a picture, red on the left half and blue on the right, through Open photo. */
	Intent openPhoto() throws Exception {
		int[] pixels = new int[40 * 40];
		for (int i = 0; i < pixels.length; i++) {
			// i % 40 is the column, so columns 0 to 19 are red and 20 to 39 are blue; the only
			// colour edge lies between columns 19 and 20.
			pixels[i] = i % 40 < 20 ? Color.RED : Color.BLUE;
		}
		File file = new File(main.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(pixels, 40, 40, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		clickRow(0);
		// Taking the started pick lets receiveResult route the result back with its request code
		// into onActivityResult.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		return pick;
	}

	Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.picture)).getDrawable())
				.getBitmap();
	}

	Dialog clickDialog(int id) {
		clickRow(3);
		// Each row 3 click makes a new dialog, so the latest one is the dialog just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		return dialog;
	}

	@Test
	public void menuListsTheSixActionsWithTheirIcons() {
		String[] actions = main.getResources().getStringArray(R.array.actions);
		int[] icons = { R.drawable.flyout0, R.drawable.flyout1, R.drawable.flyout2,
				R.drawable.flyout3, R.drawable.flyout4, R.drawable.flyout5 };
		assertEquals(6, menu.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			assertEquals(actions[i], ((TextView) row.findViewById(R.id.row_title)).getText());
			Bitmap icon = ((BitmapDrawable) row.findViewById(R.id.row_icon).getBackground())
					.getBitmap();
			// Only the top-left pixel of each icon is compared with the drawable resource.
			assertEquals(((BitmapDrawable) main.getResources().getDrawable(icons[i])).getBitmap()
					.getPixel(0, 0), icon.getPixel(0, 0));
		}
	}

	@Test
	public void menuStillOpensPhotosAfterTheScreenIsRecreated() {
		// recreate destroys and rebuilds the activity, so the menu must still reach the new
		// instance after the restore.
		main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		setMenu();
		clickRow(0);
		assertEquals(Intent.ACTION_PICK,
				shadowOf(main).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void openPhotoShowsThePickedPicture() throws Exception {
		Intent pick = openPhoto();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// (0, 0) lies in the red half and (39, 39) in the blue half, and the PNG keeps the exact
		// colours.
		assertEquals(Color.RED, shown().getPixel(0, 0));
		assertEquals(Color.BLUE, shown().getPixel(39, 39));
	}

	@Test
	public void sketchMakesFlatAreasLightAndEdgesDarkInGrey() throws Exception {
		openPhoto();
		clickRow(1);
		// (5, 5) has red to its right and below, so the edge is 0 and the value is 255. Column 19
		// is the last red column, with blue to its right.
		assertEquals(Color.WHITE, shown().getPixel(5, 5));
		// grey(red) 76, grey(blue) 28: the edge is 255 - 2 * 48.
		assertEquals(Color.rgb(159, 159, 159), shown().getPixel(19, 5));
	}

	@Test
	public void addTextPutsATextOnThePictureThatFollowsTheFinger() {
		RelativeLayout area = (RelativeLayout) main.findViewById(R.id.picture_area);
		clickRow(2);
		// Index 1 assumes the area holds a single view before the text is added.
		CostomEditText text = (CostomEditText) area.getChildAt(1);
		int[] location = new int[2];
		area.getLocationOnScreen(location);
		// A move to raw screen position (50, 300).
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 300, 0));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
		assertEquals(40, params.leftMargin);
		// The top margin is the raw y less the area's screen top, passed in when the text was
		// created; the left margin is checked against a fixed 40.
		assertEquals(300 - location[1], params.topMargin);
	}

	@Test
	public void saveWritesThePictureAndCloseDismisses() throws Exception {
		openPhoto();
		// imageView1 only closes the dialog, without saving.
		assertFalse(clickDialog(R.id.imageView1).isShowing());
		Dialog dialog = clickDialog(R.id.save);
		assertFalse(dialog.isShowing());
		assertEquals("Image saved with success", ShadowToast.getTextOfLatestToast());
		File[] saved = Environment.getExternalStorageDirectory()
				.listFiles((dir, name) -> name.endsWith("sketch.png"));
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	@Test
	public void shareSendsThePictureAsShown() throws Exception {
		openPhoto();
		clickDialog(R.id.btnShare);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared stream is decoded back from its file path.
		Bitmap sent = BitmapFactory.decodeFile(
				((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		View area = main.findViewById(R.id.picture_area);
		// The size matches the area and not the 40 by 40 photo, since shownImage draws the whole
		// area.
		assertEquals(area.getWidth(), sent.getWidth());
		assertEquals(area.getHeight(), sent.getHeight());
	}

	@Test
	public void withoutPictureSketchDoesNothingAndSaveAndShareReportErrors() {
		// With no picture open, Sketch must leave the image view empty.
		clickRow(1);
		assertNull(((ImageView) main.findViewById(R.id.picture)).getDrawable());
		clickDialog(R.id.save);
		assertEquals("Error during image saving", ShadowToast.getTextOfLatestToast());
		clickDialog(R.id.btnShare);
		assertEquals("Nothing to share..", ShadowToast.getTextOfLatestToast());
		// Share must start no activity when nothing was stored.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void shareAppSendsTheStoreLink() {
		clickRow(4);
		// The started intent is the chooser, and the send intent travels inside its EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(Constants.HOME_SHARE_URL, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void likeUsOpensThePage() {
		clickRow(5);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(Constants.CRAZYAPPURL), view.getData());
	}
}
