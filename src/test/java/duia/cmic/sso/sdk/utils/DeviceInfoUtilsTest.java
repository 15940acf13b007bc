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
    private WifiManager wm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wm = app.getSystemService(WifiManager.class);
    }

    private String ip(int... b) throws Exception {
        WifiInfo wi = ShadowWifiInfo.newInstance();
        if (b.length > 0) {
            shadowOf(wi).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) b[0], (byte) b[1], (byte) b[2], (byte) b[3]}));
        }
        shadowOf(wm).setConnectionInfo(wi);
        return DeviceInfoUtils.getWifiIp2(app);
    }

    @Test
    public void getWifiIp2() throws Exception {
        wm.setWifiEnabled(true);
        assertEquals("192.168.1.20", ip(192, 168, 1, 20));
        assertEquals("", ip());
        assertEquals("", ip(0, 168, 1, 20));
        wm.setWifiEnabled(false);
        assertEquals("", ip(192, 168, 1, 20));
    }

    @Test
    public void getWifiMac() {
        WifiInfo wi = ShadowWifiInfo.newInstance();
        shadowOf(wm).setConnectionInfo(wi);
        int sdk = Build.VERSION.SDK_INT;
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            shadowOf(wi).setMacAddress("0A:1B:2C:3D:4E:5F");
            assertEquals("0A:1B:2C:3D:4E:5F", DeviceInfoUtils.getWifiMac(app));
            shadowOf(wi).setMacAddress("02:00:00:00:00:00");
            assertEquals("", DeviceInfoUtils.getWifiMac(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void simData() {
        ShadowSubscriptionManager sm = shadowOf(app.getSystemService(SubscriptionManager.class));
        sm.setActiveSubscriptionInfos(sim(1, 0, "8986000"), sim(2, 1, "8986011"));
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        operator(tm, 1, "46000");
        operator(tm, 2, "46011");
        assertEquals("46011", DeviceInfoUtils.getPrimarySimData());
        assertEquals("46000", DeviceInfoUtils.getSecondarySimText());
        assertEquals("8986000", DeviceInfoUtils.getSecondarySimData());
        ReflectionHelpers.setStaticField(AppContextHelper.class, "context", null);
        assertEquals("", DeviceInfoUtils.getSecondarySimData());
    }

    private static android.telephony.SubscriptionInfo sim(int id, int slot, String iccId) {
        return SubscriptionInfoBuilder.newBuilder().setId(id).setSimSlotIndex(slot).setIccId(iccId).buildSubscriptionInfo();
    }

    private static void operator(TelephonyManager tm, int subId, String op) {
        TelephonyManager sub = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sub).setSimOperator(op);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(subId, sub);
    }

    @Test
    public void getAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", DeviceInfoUtils.getAndroidId(app));
    }
}
