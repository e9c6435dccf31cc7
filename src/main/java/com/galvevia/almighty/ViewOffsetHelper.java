/*
 * Moves a view away from its laid-out position by a vertical and a horizontal offset.
 * captureOffsets records the view's top and left as the base. Each setter stores a new offset and
 * calls applyOffsets, which shifts the view so that its distance from that base equals the
 * offsets. The two flags can freeze either axis.
 */
package com.galvevia.almighty;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
	public final View view;

	public int layoutTop;
	public int layoutLeft;
	public int topAndBottomOffset;
	public int leftAndRightOffset;

	public boolean verticalOffsetEnabled = true;
	public boolean horizontalOffsetEnabled = true;

	public ViewOffsetHelper(View view) {
		this.view = view;
	}

	/**
	 * Returns true only when this axis is enabled and the value changed. applyOffsets then updates
	 * both axes.
	 */
	public boolean setTopAndBottomOffset(int offset) {
		if (verticalOffsetEnabled && topAndBottomOffset != offset) {
			this.topAndBottomOffset = offset;
			applyOffsets();
			return true;
		}
		return false;
	}

	public int getLayoutTop() {
		return layoutTop;
	}

	public int getTopAndBottomOffset() {
		return topAndBottomOffset;
	}

	public boolean setLeftAndRightOffset(int offset) {
		if (horizontalOffsetEnabled && leftAndRightOffset != offset) {
			this.leftAndRightOffset = offset;
			applyOffsets();
			return true;
		}
		return false;
	}

	/**
	 * Call this after layout; otherwise offsets are measured from an old base position.
	 */
	public void captureOffsets() {
		layoutTop = view.getTop();
		layoutLeft = view.getLeft();
	}

	/**
	 * Moves by the difference between the wanted offset and the current shift from layout. Example:
	 * layoutTop 100, top now 110, offset 30 gives a move of 20 and ends at 130.
	 */
	public void applyOffsets() {
		ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
		ViewCompat.offsetLeftAndRight(view, leftAndRightOffset - (view.getLeft() - layoutLeft));
	}
}
