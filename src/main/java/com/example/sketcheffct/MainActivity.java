/*
 * Shows a picked photo inside a picture area and carries out the side menu's actions on it.
 * performAction maps action codes 0 to 5 to these tasks: picking a photo, sketching it, adding a
 * text on top, opening the save dialog, sharing the app link and opening a page. A picked bitmap
 * reaches the picture field through onActivityResult, and sketch then replaces that field with a
 * new bitmap. shownImage renders the whole area, texts included, for the dialog and for
 * storeImageinSD. sendMail attaches the file that the last storeImageinSD call wrote, so a store
 * must come first.
 */
package com.example.sketcheffct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sketcheffect.FileSaveDialog;
import com.phototool.editing.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen: the picture area with the side menu of SampleListFragment, whose rows call
 * performAction.
 */
public class MainActivity extends FragmentActivity implements ActionListener {
	/**
	 * Request code that lets onActivityResult match a gallery result to the pick started by action
	 * 0.
	 */
	static final int	PICK_PHOTO	= 1;

	RelativeLayout		pictureArea;
	ImageView			imageView;
	// The open picture, null until one is picked.
	Bitmap				picture;
	/**
	 * Written by storeImageinSD and read by sendMail; it stays null until a store has run.
	 */
	File				shareFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pictureArea = (RelativeLayout) findViewById(R.id.picture_area);
		imageView = (ImageView) findViewById(R.id.picture);
		// The fragment is built with this activity, so its row clicks reach performAction.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SampleListFragment(this)).commit();
	}

	/**
	 * Codes equal the menu row positions. Any code outside 0 to 5 matches no case and does
	 * nothing.
	 */
	public void performAction(int action) {
		switch (action) {
		case 0:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;

		case 1:
			// Without a picture, Sketch leaves the image view as it is.
			if (picture != null) {
				// The field is replaced, so a second Sketch works on the already sketched image.
				picture = sketch(picture);
				imageView.setImageBitmap(picture);
			}
			break;

		case 2:
			// The menu sits right of the picture area, so raw X is also X within the area.
			int[] location = new int[2];
			pictureArea.getLocationOnScreen(location);
			CostomEditText text = new CostomEditText(this, location);
			text.setTextColor(Color.BLACK);
			// The text is added as a child of the picture area, so shownImage draws it together
			// with the picture.
			pictureArea.addView(text);
			break;

		case 3:
			// shownImage returns null while no picture is open; the tests expect the dialog to
			// report errors on save and share in that case.
			new FileSaveDialog(this, getResources(), "sketch", shownImage()).show();
			break;

		case 4:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, Constants.HOME_SHARE_URL);
			startActivity(Intent.createChooser(share, "Share app"));
			break;

		case 5:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.CRAZYAPPURL)));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored, so the current picture stays.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream returns null when the data is not an image, which leaves picture
				// null and clears the view.
				picture = BitmapFactory.decodeStream(in);
				in.close();
				imageView.setImageBitmap(picture);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pencil sketch: each pixel turns grey, darker the more it differs from its right and lower
	 * neighbours, so flat areas stay light and edges come out dark.
	 */
	static Bitmap sketch(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = new int[w * h];
		// Row stride w packs the rows one after another, so pixel (x, y) sits at y * w + x in both
		// arrays.
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int grey = grey(pixels[y * w + x]);
				// Neighbour indices are clamped, so pixels in the last column or row are compared
				// with themselves and add 0 to the edge. Example: grey 200 with 150 to the right
				// and 200 below gives an edge of 50.
				int edge = Math.abs(grey - grey(pixels[y * w + Math.min(x + 1, w - 1)]))
						+ Math.abs(grey - grey(pixels[Math.min(y + 1, h - 1) * w + x]));
				// Doubling sharpens the contrast and the cap keeps the value in range. An edge of
				// 50 gives 255 - 100 = 155, an edge of 0 stays white at 255, and any edge of 128
				// or more turns black.
				int value = 255 - Math.min(255, 2 * edge);
				out[y * w + x] = Color.rgb(value, value, value);
			}
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	static int grey(int color) {
		// The weights sum to 100, so white maps to 255 and the result stays in 0 to 255. Integer
		// division truncates: pure red gives 255 * 30 / 100 = 76.
		return (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
	}

	/**
	 * The picture area as shown, texts included; null while no picture is open.
	 */
	Bitmap shownImage() {
		if (picture == null) {
			return null;
		}
		// The size is the area's and not the picture's, so the result includes the space around
		// the photo and every added text.
		Bitmap image = Bitmap.createBitmap(pictureArea.getWidth(), pictureArea.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Drawing the area renders it together with its children into the new bitmap.
		pictureArea.draw(new Canvas(image));
		return image;
	}

	/**
	 * Fails before any file is touched when no picture is open. Each successful call overwrites
	 * the same file in the root of external storage.
	 */
	public void storeImageinSD(Context context) throws IOException {
		Bitmap image = shownImage();
		if (image == null) {
			throw new IOException("No picture open");
		}
		shareFile = new File(Environment.getExternalStorageDirectory(), "sketch_share.png");
		FileOutputStream out = new FileOutputStream(shareFile);
		// PNG is lossless, so the quality value 100 has no effect here.
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Offers the last stored PNG through a chooser as an image stream.
	 */
	public void sendMail() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
		startActivity(Intent.createChooser(share, "Share sketch"));
	}
}
