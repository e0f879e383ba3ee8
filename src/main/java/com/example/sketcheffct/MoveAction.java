package com.example.sketcheffct;

import android.view.View;

public interface MoveAction {
	/**
	 * Receives the moved view and its new x and y.
	 */
	public void move(View view, float x, float y);
}
