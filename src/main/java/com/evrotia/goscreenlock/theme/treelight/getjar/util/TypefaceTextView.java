/*
 * A white TextView that uses the shared RootView typeface, which is only set once a RootView has
 * been initialised.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.treelight.getjar.view.RootView;

public final class TypefaceTextView extends TextView {

	public TypefaceTextView(Context context) {
		super(context);
		setTypeface(RootView.typeface);
		setTextColor(Color.WHITE);
	}
}
