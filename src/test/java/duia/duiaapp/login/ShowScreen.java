/*
 * Renders one screen under Robolectric and saves what it shows as a PNG and a text listing under
 * target/screen. show reads the screen system property, builds the matching activity or dialog,
 * and takes its decor view. write then draws that view into a bitmap and saves it. texts walks the
 * same view tree and prints every visible non-empty TextView text. Both files are named after the
 * screen value.
 */
package duia.duiaapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;
import duia.duiaapp.login.ui.facecheck.FaceCheckResultActivity;
import duia.duiaapp.login.ui.userlogin.login.view.ReplaceWeChatActivity;

/**
 * The app's start for a person: runs one screen in Robolectric (the host here) and writes what it
 * shows to target/screen/NAME.png and NAME.txt. Not a test: run it with the README's command,
 * -Dscreen=privacy (default), face or wechat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowScreen {

    @Test
    public void show() throws IOException {
        // Any value other than face or wechat, including a misspelt one, falls through to the
        // privacy dialog.
        String screen = System.getProperty("screen", "privacy");
        View root;
        if ("face".equals(screen)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", -8);
            root = start(FaceCheckResultActivity.class, new Intent().putExtras(bundle)).getWindow().getDecorView();
        } else if ("wechat".equals(screen)) {
            Intent intent = new Intent().putExtra("nickName", "学员").putExtra("phone", "138****0000")
                    .putExtra("nowNickName", "新学员").putExtra("replaceStatus", false);
            root = start(ReplaceWeChatActivity.class, intent).getWindow().getDecorView();
        } else {
            // The dialog needs a FragmentActivity to own its fragment manager; a plain one is
            // enough as the host.
            FragmentActivity host = start(FragmentActivity.class, new Intent());
            PrivacyGuideDialog dialog = PrivacyGuideDialog.newInstance();
            dialog.show(host.getSupportFragmentManager(), "privacy");
            // show only schedules the fragment transaction, so the looper must run before
            // getDialog returns a built dialog.
            shadowOf(Looper.getMainLooper()).idle();
            root = dialog.getDialog().getWindow().getDecorView();
        }
        write(screen, root);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass fills in the component from the application context, so callers can pass a bare
        // Intent carrying only extras; setup drives the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
        // Idling runs work the activity posted during setup so the layout is settled before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void write(String name, View root) throws IOException {
        File dir = new File("target/screen");
        dir.mkdirs();
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out view still yields a
        // 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"));
             PrintWriter text = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            texts(root, text);
        }
        System.out.println("Wrote " + new File(dir, name + ".png").getAbsolutePath() + " and " + name + ".txt");
    }

    /**
     * Depth-first and pre-order: a parent's text is printed before its children's. An INVISIBLE or
     * GONE view hides its whole subtree.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                texts(((ViewGroup) view).getChildAt(index), out);
            }
        }
    }
}
