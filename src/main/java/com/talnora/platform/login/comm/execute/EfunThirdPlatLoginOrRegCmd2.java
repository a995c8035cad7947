package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Logs in with a third party's id (thirdPlate: mac, fb, google, twitter, vk), registering it on
 * its first login.
 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunAccountCmd {

	private static final long serialVersionUID = 1L;

	public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName,
			String partnerName, String platForm, String thirdPlate, String apps) {
		super("user/thirdLogin");
		put("thirdPlateId", thirdPlateId);
		put("thirdPlate", thirdPlate);
		put("platForm", platForm);
		put("apps", apps);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
	}
}
