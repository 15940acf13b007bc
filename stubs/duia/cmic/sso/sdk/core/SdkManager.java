// Stand-in for the China Mobile one-key sign-in SDK (repackaged under duia.cmic, not served): SIM slot details read from Android's telephony and subscription services.
package duia.cmic.sso.sdk.core;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.evdanix.tool_core.helper.AppContextHelper;

public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public SlotInfo getSlotInfo() {
        return new SlotInfo(AppContextHelper.getContext());
    }

    public static class SlotInfo {
        private final Context context;

        SlotInfo(Context context) {
            this.context = context;
        }

        /** SIM slot of the default data subscription, 0 when unknown. */
        public int getCurrentSlot() {
            int slot = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId());
            return slot < 0 ? 0 : slot;
        }

        /** ICCID of the SIM in that slot, "" when there is none or it may not be read. */
        public String getSlotData(int slot) {
            SubscriptionInfo info = getSubscription(slot);
            return info == null ? "" : info.getIccId();
        }

        /** Operator (MCC+MNC, e.g. "46000") of the SIM in that slot, "" when unknown. */
        public String getSlotValue(int slot) {
            SubscriptionInfo info = getSubscription(slot);
            if (info == null) {
                return "";
            }
            return context.getSystemService(TelephonyManager.class)
                    .createForSubscriptionId(info.getSubscriptionId()).getSimOperator();
        }

        // Null without a SIM in the slot or without READ_PHONE_STATE.
        private SubscriptionInfo getSubscription(int slot) {
            try {
                return context.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoForSimSlotIndex(slot);
            } catch (SecurityException e) {
                return null;
            }
        }
    }
}
