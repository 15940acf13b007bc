/*
 * Tests what DeviceInfoUtils reads from Robolectric shadows. It covers the Wi-Fi IP as dotted
 * text, the Wi-Fi MAC at SDK level 22, and the ICC ids and operator of the default-data SIM and
 * the other SIM. It also covers the Android ID. Each test sets shadow service state first, then
 * compares the returned string, and empty is the expected value for missing or unusable data.
 */
package duia.cmic.sso.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.evdanix.tool_core.helper.AppContextHelper;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilsTest {
    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = app.getSystemService(WifiManager.class);
    }

    /**
     * Builds a WifiInfo with the given four address bytes, or with no address when none are given,
     * installs it as the connection info, and returns getWifiIp's answer.
     */
    private String wifiIp(int... addressBytes) throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        if (addressBytes.length > 0) {
            shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) addressBytes[0], (byte) addressBytes[1], (byte) addressBytes[2], (byte) addressBytes[3]}));
        }
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        return DeviceInfoUtils.getWifiIp(app);
    }

    @Test
    public void getWifiIp() throws Exception {
        wifiManager.setWifiEnabled(true);
        assertEquals("192.168.1.20", wifiIp(192, 168, 1, 20));
        // No address and an address whose first byte is zero both give an empty string, as does
        // any address while Wi-Fi is off.
        assertEquals("", wifiIp());
        assertEquals("", wifiIp(0, 168, 1, 20));
        wifiManager.setWifiEnabled(false);
        assertEquals("", wifiIp(192, 168, 1, 20));
    }

    @Test
    public void getWifiMac() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is pinned to 22 for these checks; the finally block restores it because the
            // static field would otherwise carry into later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            shadowOf(wifiInfo).setMacAddress("0A:1B:2C:3D:4E:5F");
            assertEquals("0A:1B:2C:3D:4E:5F", DeviceInfoUtils.getWifiMac(app));
            shadowOf(wifiInfo).setMacAddress("02:00:00:00:00:00");
            // 02:00:00:00:00:00 is the address Android reports when the real MAC is hidden, and it
            // must come back as an empty string.
            assertEquals("", DeviceInfoUtils.getWifiMac(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void simData() {
        ShadowSubscriptionManager subscriptionManager = shadowOf(app.getSystemService(SubscriptionManager.class));
        // Subscription 1 is in slot 0 and subscription 2 in slot 1; making 2 the default data
        // subscription makes its ICC id the primary value and subscription 1 the secondary.
        subscriptionManager.setActiveSubscriptionInfos(sim(1, 0, "8986000"), sim(2, 1, "8986011"));
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2);
        TelephonyManager telephonyManager = app.getSystemService(TelephonyManager.class);
        operator(telephonyManager, 1, "46000");
        operator(telephonyManager, 2, "46011");
        assertEquals("8986011", DeviceInfoUtils.getPrimarySimData());
        assertEquals("46000", DeviceInfoUtils.getSecondarySimText());
        assertEquals("8986000", DeviceInfoUtils.getSecondarySimData());
        // Clearing AppContextHelper's context makes getSecondarySimData return empty, showing it
        // depends on that stored context.
        ReflectionHelpers.setStaticField(AppContextHelper.class, "context", null);
        assertEquals("", DeviceInfoUtils.getSecondarySimData());
    }

    private static android.telephony.SubscriptionInfo sim(int subscriptionId, int slot, String iccId) {
        return SubscriptionInfoBuilder.newBuilder().setId(subscriptionId).setSimSlotIndex(slot).setIccId(iccId).buildSubscriptionInfo();
    }

    private static void operator(TelephonyManager telephonyManager, int subId, String simOperator) {
        // Each subscription gets its own TelephonyManager with its SIM operator set, registered
        // for its id so per-subscription lookups find it.
        TelephonyManager sub = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sub).setSimOperator(simOperator);
        shadowOf(telephonyManager).setTelephonyManagerForSubscriptionId(subId, sub);
    }

    @Test
    public void getAndroidId() {
        // The ID written through Settings.Secure must come back unchanged.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", DeviceInfoUtils.getAndroidId(app));
    }
}
