/*
 * Reads device and network identifiers: the Wi-Fi IPv4 address, the Wi-Fi MAC address, the Android
 * ID, and per-slot SIM strings from the SlotInfo held by the SdkManager singleton. The Wi-Fi
 * readers and getSecondarySimData give an empty string when nothing can be read; the other readers
 * pass through whatever SlotInfo or the platform returns.
 */
package duia.cmic.sso.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import duia.cmic.sso.sdk.core.SdkManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoUtils {
	
	
	// 获取wifiIp
	public static String getWifiIp(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null || !wm.isWifiEnabled())
			return "";
		WifiInfo wi = wm.getConnectionInfo();
		LogUtils.log("SimCollection", "getWifiIp() wi=" + wi);
		if (wi == null)
			return "";
		int ipAdd = wi.getIpAddress();
		LogUtils.log("SimCollection", "getWifiIp() ipAdd=" + ipAdd);
		// A zero address is treated as no address.
		if (ipAdd == 0)
			return "";
		final String ip = intToIp(ipAdd);
		LogUtils.log("SimCollection", "getWifiIp() ip=" + ip);
		// An address whose first octet is 0 is also reported as empty.
		return ip == null || ip.startsWith("0") ? "" : ip;
	}

	/**
	 * The int holds the first octet in its lowest byte, so bytes are emitted low to high:
	 * 0x0100A8C0 becomes 192.168.0.1.
	 */
	private static String intToIp(int ipAdd){
		return   (ipAdd & 0xFF) + "." +   
	               ((ipAdd >> 8) & 0xFF) + "." +   
	               ((ipAdd >> 16) & 0xFF) + "." +   
	               (ipAdd >> 24 & 0xFF); 
	}
	
	
	public static String getWifiMac(Context context) {
		try {
			// Below API 23 the MAC comes from WifiInfo; from API 23 on it is read from the wlan0
			// network interface instead.
			if (Build.VERSION.SDK_INT < 23) {
				WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if (wm == null)
					return "";
				WifiInfo wi = wm.getConnectionInfo();
				String mac = wi.getMacAddress();
				// The fixed placeholder 02:00:00:00:00:00 counts as no address.
				return wi != null && !TextUtils.isEmpty(mac) ? "02:00:00:00:00:00".equals(mac) ? "" : mac : "";
			}
			
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				String name = intf.getName();
				if (name.equalsIgnoreCase("wlan0")) {
					byte[] mac = intf.getHardwareAddress();
					if (mac == null) {
						return "";
					}
					StringBuilder buf = new StringBuilder();
					int mLen = mac.length;
					for (int i = 0; i < mLen; i++) {
						// Each byte becomes two uppercase hex digits and a colon, and the trailing
						// colon is then removed, so six bytes give a 17-character string such as
						// 0A:1B:2C:3D:4E:5F.
						buf.append(String.format("%02X:", mac[i]));
					}
					if (buf.length() > 0) {
						buf.deleteCharAt(buf.length() - 1);
					}
					return buf.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    
	
	
	public static String getSecondarySimData() {
		String secondSimData="";
		try {
			SdkManager.SlotInfo slotInfo = SdkManager.getInstance().getSlotInfo();
			// (当前卡槽 + 1) % 2 即另一个卡槽
			String data = slotInfo.getSlotData((slotInfo.getCurrentSlot() + 1) % 2);
			// A null slot value or any exception gives an empty string.
			return data == null ? secondSimData : data;
		} catch (Exception ignored) {
		}
		return secondSimData;
	}
	
	public static String getPrimarySimData() {
		SdkManager.SlotInfo slotInfo = SdkManager.getInstance().getSlotInfo();
		// Unlike getSecondarySimData, this catches nothing and may return null.
		return slotInfo.getSlotData(slotInfo.getCurrentSlot());
	}
	
	public static String getSecondarySimText() {
		SdkManager.SlotInfo slotInfo = SdkManager.getInstance().getSlotInfo();
		return slotInfo.getSlotValue((slotInfo.getCurrentSlot() + 1) % 2);
	}

    //获取设备的 ANDROID_ID
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
