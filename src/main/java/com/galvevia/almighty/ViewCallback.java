/*
 * Lets a caller react when a view of type T is shown or hidden.
 */
package com.galvevia.almighty;

import android.view.View;

public interface ViewCallback<T extends View> {
	void show(T view);

	void hide(T view);
}
