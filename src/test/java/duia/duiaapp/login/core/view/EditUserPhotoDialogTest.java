/*
 * Opens the photo bottom sheet four times on one activity and clicks a different button each time.
 * Each time it checks that the window sits at the bottom at full width and that the click closes
 * it. The listener records the choice code, and the test expects 0, 1 and 2 for camera, picture
 * and cancel.
 */
package duia.duiaapp.login.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import duia.duiaapp.login.R;

@RunWith(RobolectricTestRunner.class)
public class EditUserPhotoDialogTest {

    @Test
    public void bottomSheetReportsCameraPictureAndCancelAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ids = {R.id.view_camero, R.id.view_picture, R.id.view_cancel, R.id.view_camero};
        List<Integer> got = new ArrayList<>();
        for (int index = 0; index < ids.length; index++) {
            EditUserPhotoDialog dialog = new EditUserPhotoDialog(activity, 0);
            // The fourth pass clicks camera again with no listener set: the dialog must still
            // close, and got stays at three entries.
            if (index < 3) dialog.setOnPhotoSelectListener(got::add);
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
            dialog.findViewById(ids[index]).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList(0, 1, 2), got);
    }
}
