package duia.duiaapp.login.core.helper;

import android.content.Intent;

import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.helper.EventBusHelper;

import duia.duiaapp.login.ui.userlogin.login.event.FaceZixunEvent;

/**
 * 联系客服
 */
public class ContactHelper {

    private static final ContactHelper INSTANCE = new ContactHelper();

    private ContactHelper() {
    }

    public static ContactHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the dialer for the customer-service call, then posts FaceZixunEvent so that the face
     * result screen closes.
     */
    public void startContact() {
        // No number is set on the intent, so the dialer opens empty.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Required because the start goes through the application context, not an Activity;
        // without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHelper.getContext().startActivity(intent);
        // Posted after the dialer is started.
        EventBusHelper.post(new FaceZixunEvent());
    }
}
