/*
 * An EditText that follows the finger: on each move event it rewrites its RelativeLayout margins
 * from the raw screen position, then lets EditText handle the event normally.
 */
package com.example.sketcheffct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class CostomEditText extends EditText {

	int[]			location;

	MoveAction		moveAction;

	public CostomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CostomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CostomEditText(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets location, which onTouchEvent reads on every move, so a field
	 * dragged by touch must be built here with an array of at least two entries.
	 */
	public CostomEditText(Context context, int[] location) {
		super(context);
		this.location = location;
	}

	public CostomEditText(Context mContext, MoveAction moveAction) {
		this(mContext);
		this.moveAction = moveAction;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:
			float rawX = event.getRawX();
			float rawY = event.getRawY();

			// Example: a raw touch at (300, 500) with location[1] = 120 gives leftMargin 290 and
			// topMargin 380.
			layoutParams.leftMargin = (int) rawX - 10;
			layoutParams.topMargin = (int) rawY - location[1];
			setLayoutParams(layoutParams);
			break;
		}

		return super.onTouchEvent(event);
	}

}
