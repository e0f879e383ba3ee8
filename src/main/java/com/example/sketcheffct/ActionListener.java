/*
 * Callback the list menu uses to pass the tapped row index to its host activity.
 */
package com.example.sketcheffct;

public interface ActionListener {
	public void performAction(int action);
}
