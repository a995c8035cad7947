package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

/** The account server's URLs, from the string resources efunDynamicPreUrl and efunDynamicSpaUrl. */
public class EfunDynamicUrl {

	/** Both URLs, each ending in "/"; null when neither is set. */
	public static UrlBean getUrlBean(Context context) {
		String preferred = EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, "efunDynamicPreUrl"));
		String spare = EfunStringUtil.checkUrl(EfunResourceUtil.findStringByName(context, "efunDynamicSpaUrl"));
		if (preferred.isEmpty() && spare.isEmpty()) {
			return null;
		}
		return new UrlBean(preferred, spare);
	}
}
