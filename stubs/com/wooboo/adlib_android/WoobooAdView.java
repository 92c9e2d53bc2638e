// Stand-in for the Wooboo ad service's banner view, which is not rebuilt here: it fetches and shows
// no ads, only a plain banner of the given colours and a fixed height.
package com.wooboo.adlib_android;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class WoobooAdView extends TextView {

	public WoobooAdView(Context context, int backgroundColor, int textColor, boolean testing,
			int refreshInterval, String keywords) {
		super(context);
		setBackgroundColor(backgroundColor);
		setTextColor(textColor);
		setGravity(Gravity.CENTER);
		setHeight((int) (48 * getResources().getDisplayMetrics().density));
		setText("广告");
	}
}
