/*
 * Wires up a title bar inside an activity's layout: back finishes the activity and the right-hand
 * item starts hidden. The chainable setters return this, and only setRightText makes the right
 * item visible.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class CommonTitle {

	private TextView tvBack, tvTitle, tvRight;

	/**
	 * The activity's content view must already contain tv_back, tv_title and tv_right, or the
	 * calls below throw NullPointerException.
	 */
	public CommonTitle(final Activity activity) {
		tvBack = (TextView) activity.findViewById(R.id.tv_back);
		tvTitle = (TextView) activity.findViewById(R.id.tv_title);
		tvRight = (TextView) activity.findViewById(R.id.tv_right);
		
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		tvRight.setVisibility(View.GONE);
	}

	public CommonTitle setRightText(String str) {
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tvRight.setText(str);
		return this;
	}

	public CommonTitle setRightTextSize(float size) {
		tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tvRight.setTextSize(size);
		return this;
	}

	public CommonTitle setRightClickListener(View.OnClickListener listener) {
		tvRight.setOnClickListener(listener);
		return this;
	}

	public CommonTitle setRightDrawable(int id) {
		// Puts the drawable in the bottom slot, under the text; setRightText and setRightTextSize
		// clear it again.
		tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, id);
		return this;
	}

	public CommonTitle setTitle(String title) {
		tvTitle.setText(title);
		return this;
	}

}
