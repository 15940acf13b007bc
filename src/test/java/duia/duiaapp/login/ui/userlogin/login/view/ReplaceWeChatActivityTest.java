/*
 * Tests ReplaceWeChatActivity in the two modes chosen by the replaceStatus extra. open builds the
 * activity with fixed extras. assertClosed checks that it finished with the given result code and
 * whether it went on to BindPhoneActivity for user 7. Without a replacement, no exit opens another
 * screen: the confirm button gives 10 and the other exits give RESULT_CANCELED. After a
 * replacement, every exit opens BindPhoneActivity.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.bind.view.BindPhoneActivity;
import duia.duiaapp.login.ui.userlogin.login.presenter.ReplaceWeChatPresenter;

@RunWith(RobolectricTestRunner.class)
public class ReplaceWeChatActivityTest {
    ReplaceWeChatActivity activity;

    /**
     * Each call starts a fresh activity, so a test can try another exit after the previous one
     * finished.
     */
    void open(boolean replaced) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceWeChatActivity.class)
                .putExtra("nickName", "旧微信").putExtra("phone", "13800000000")
                .putExtra("replaceStatus", replaced).putExtra("nowNickName", "新微信")
                .putExtra("userInfo", new Gson().fromJson("{\"id\":7}", UserInfoEntity.class));
        activity = Robolectric.buildActivity(ReplaceWeChatActivity.class, intent).setup().get();
    }

    TextView textView(int viewId) { return activity.findViewById(viewId); }

    String text(int viewId) { return textView(viewId).getText().toString(); }

    void assertClosed(int result, boolean loggedIn) {
        assertTrue(activity.isFinishing());
        assertEquals(result, shadowOf(activity).getResultCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // loggedIn decides whether a next activity is expected; when true, it must be
        // BindPhoneActivity with userId 7.
        assertEquals(loggedIn, next != null);
        if (loggedIn) {
            assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(7, next.getIntExtra("userId", 0));
        }
    }

    @Test
    public void notReplacedAsksAndReportsTheChoiceWithoutLogin() throws Exception {
        open(false);
        // The presenter sits in a private field of MvpActivity, so reflection is used to check its
        // type.
        Field presenter = MvpActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        assertTrue(presenter.get(activity) instanceof ReplaceWeChatPresenter);
        // The phone extra is inserted into the account message.
        assertEquals("你的手机号 13800000000 已被下方账号绑定", text(R.id.tv_replace_wx_account));
        assertEquals("旧微信", text(R.id.tv_replace_old_account));
        assertEquals("新微信", text(R.id.tv_replace_now_account));
        // This back button stays hidden unless a replacement happened.
        assertEquals(View.GONE, textView(R.id.btn_replace_wx_back).getVisibility());
        // The confirm button closes with result code 10 and starts nothing.
        textView(R.id.btn_replace_wx).performClick();
        assertClosed(10, false);
        open(false);
        textView(R.id.btn_no_replace_wx).performClick();
        assertClosed(Activity.RESULT_CANCELED, false);
        open(false);
        activity.findViewById(R.id.iv_replace_wx_back).performClick();
        assertClosed(Activity.RESULT_CANCELED, false);
        open(false);
        activity.onBackPressed();
        assertClosed(Activity.RESULT_CANCELED, false);
    }

    @Test
    public void replacedShowsSuccessAndEveryWayBackLogsIn() {
        open(true);
        assertEquals("换绑成功", text(R.id.tv_replace_wx_title));
        assertEquals("你的手机号 13800000000 已成功绑定至当前微信号", text(R.id.tv_replace_wx_account));
        assertEquals("换绑成功后自动解除之前账号绑定关系", text(R.id.tv_replace_tv2));
        TextView state = textView(R.id.tv_replace_now_state);
        assertEquals("当前微信", state.getText().toString());
        // The label colour is opaque 0x47C88A, and its background is built from shape_green_line.
        assertEquals(0xFF47C88A, state.getCurrentTextColor());
        assertEquals(R.drawable.shape_green_line, shadowOf(state.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, textView(R.id.btn_replace_wx_back).getVisibility());
        // Each of the three exits here gives RESULT_CANCELED and opens BindPhoneActivity.
        textView(R.id.btn_replace_wx_back).performClick();
        assertClosed(Activity.RESULT_CANCELED, true);
        open(true);
        activity.findViewById(R.id.iv_replace_wx_back).performClick();
        assertClosed(Activity.RESULT_CANCELED, true);
        open(true);
        activity.onBackPressed();
        assertClosed(Activity.RESULT_CANCELED, true);
    }
}
