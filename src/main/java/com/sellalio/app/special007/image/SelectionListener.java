/*
 * Notified with the grid adapter's new selected count after each toggle.
 */
package com.sellalio.app.special007.image;

public interface SelectionListener {
	public abstract void onSelectionChanged(int count);
}
