package com.talnora.core.tools;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/** Facts about this device and app. */
public class EfunLocalUtil {

	/**
	 * The MAC address, as AA:BB:CC:DD:EE:FF: wlan0's, else the first other interface's that has
	 * one, else the one Wi-Fi reports; "" when none can be read.
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = "";
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] address = ni.getHardwareAddress();
				if (address == null || address.length == 0 || ni.isLoopback()) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : address) {
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
				}
				if ("wlan0".equals(ni.getName())) {
					return sb.toString();
				}
				if (mac.isEmpty()) {
					mac = sb.toString();
				}
			}
		} catch (Exception e) {
			EfunLogUtil.logI("EfunLocalUtil", "network interfaces: " + e);
		}
		if (mac.isEmpty()) {
			try {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				String wifiMac = wifi.getConnectionInfo().getMacAddress();
				mac = wifiMac == null ? "" : wifiMac.toUpperCase();
			} catch (Exception e) {
				EfunLogUtil.logI("EfunLocalUtil", "wifi: " + e);
			}
		}
		return mac;
	}

	/** The manifest's versionName; "" if it can't be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}
}
