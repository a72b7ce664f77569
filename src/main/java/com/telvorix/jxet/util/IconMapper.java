/*
 * Maps id 1 to icon_dycj; any other id gets icon_dychb_def.
 */
package com.telvorix.jxet.util;

import com.telvorix.jxet.R;

public final class IconMapper {

	public static int getIconResId(int resID) {
		switch (resID) {
		case 1:
			return R.drawable.icon_dycj;
	
		default:
			return R.drawable.icon_dychb_def;
		}
	}
}
