/*
 * Dialog over MainActivity that offers to save the given bitmap or to share it. Save writes the
 * bitmap as a PNG file in external storage and reports the outcome with a toast. Share asks
 * MainActivity to store the image and send it. Tapping the image just closes the dialog, and every
 * path dismisses it.
 */
package com.example.sketcheffect;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.sketcheffct.MainActivity;
import com.phototool.editing.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileSaveDialog extends Dialog
{


        private String mOriginalName;
        private EditText mFilename;
        private Spinner mTypeSpinner;
        MainActivity	mContext;
        
        private Bitmap   bMp_tobesaved;
        
    public static final int FILE_KIND_MUSIC = 0;
    public static final int FILE_KIND_ALARM = 1;
    public static final int FILE_KIND_NOTIFICATION = 2;
    public static final int FILE_KIND_RINGTONE = 3;

    /**
     * Maps the FILE_KIND constants to labels, so 2 gives Notification and any other value gives
     * Unknown.
     */
    public static String KindToName(int kind) {
        switch (kind) {
            case FILE_KIND_MUSIC:
                return "Music";
            case FILE_KIND_ALARM:
                return "Alarm";
            case FILE_KIND_NOTIFICATION:
                return "Notification";
            case FILE_KIND_RINGTONE:
                return "Ringtone";
            default:
                return "Unknown";
        }
    }

    private View.OnClickListener saveListener = new View.OnClickListener()
    {
        public void onClick(View view) {
            boolean success = false;

        	File root = Environment.getExternalStorageDirectory();
			
			// The file name is the current time in milliseconds followed by sketch.png, for
			// example 1234sketch.png, written to the storage root.
			File myImage = new File(root, System.currentTimeMillis()+"sketch.png");

			FileOutputStream outstr = null;
			try
			{
				outstr = new FileOutputStream(myImage);
				// PNG is lossless, so the quality argument 100 has no effect on the output.
				bMp_tobesaved.compress(Bitmap.CompressFormat.PNG, 100, outstr);
				outstr.flush();
				
				outstr.close();
				
				// success is set only when compress, flush and close all finish without throwing.
				success = true;
				

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException ie) {
				ie.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// This also runs after the close above, since closing a FileOutputStream again
					// has no effect. It covers streams left open when compress or flush threw.
					if (outstr != null) outstr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			

		

            // Dismisses before the toast, which still shows because it is made with the activity
            // context.
            dismiss();
            if (success) {
                Toast.makeText(mContext, "Image saved with success", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(mContext, "Error during image saving", Toast.LENGTH_LONG).show();
            }
        }
    };
    
    private View.OnClickListener cancelListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
        	
        	// One listener serves both the image, which only dismisses, and the share button.
        	switch (v.getId()) {
			case R.id.imageView1:
				 dismiss();
				break;
				
			case R.id.btnShare:
				
				
				try {
        			
        			// Any exception from storing or mailing is reported as nothing to share, and
        			// the dialog closes either way.
        			mContext.storeImageinSD(mContext);
        			mContext.sendMail();
        			
        			
        		} catch (Exception e) {
        			Toast.makeText(mContext, "Nothing to share..", Toast.LENGTH_SHORT).show();
        		}
			
				dismiss();
				
				break;
				
			default:
				break;
			}
        	
           
        }

		

    };
    

    public FileSaveDialog(Context context, Resources res, String originalName, Bitmap tmpBmp)
    {
        super(context);
        
        setContentView(R.layout.file_save);

        setTitle(res.getString(R.string.file_save_title));

        mOriginalName = originalName;
        
        // The cast requires the dialog to be opened from MainActivity, whose storeImageinSD and
        // sendMail the share button calls.
        mContext = (MainActivity) context; // assigning the Context object the context jst passed as a paramter from calling activity
        
        
        Button  btnSave = (Button) findViewById(R.id.save);
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		
		btnSave.setOnClickListener(saveListener);
		
		
		Button  btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(cancelListener);
		
		
		
		imageView.setOnClickListener(cancelListener);
		bMp_tobesaved = tmpBmp;
    }

   

    private ArrayList<String> mTypeArray;
    private int mPreviousSelection;
}
