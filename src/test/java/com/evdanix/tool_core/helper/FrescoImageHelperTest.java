/*
 * Checks FrescoImageHelper's loaders by reading the image URI from the SimpleDraweeView
 * controller's toString, and also checks placeholder setup and scaleDrawable. Each test starts
 * with a fresh view from setUp.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.FrescoImageHelper.loadImage;
import static com.evdanix.tool_core.helper.FrescoImageHelper.loadImageWithPlaceholder;
import static com.evdanix.tool_core.helper.FrescoImageHelper.loadResource;
import static com.evdanix.tool_core.helper.FrescoImageHelper.scaleDrawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrescoImageHelperTest {
    private SimpleDraweeView view;

    @Before
    public void setUp() {
        view = new SimpleDraweeView(AppContext.get());
    }

    /**
     * Matches "uri=", the value and a comma, so a URI cannot match as a prefix of a longer one;
     * the controller text serves as the failure message.
     */
    private void assertUri(String uri) {
        assertTrue(view.getController().toString(), view.getController().toString().contains("uri=" + uri + ","));
    }

    @Test
    public void loadImageSetsTheImageUri() {
        loadImage(view, "https://x.example/a.png");
        assertUri("https://x.example/a.png");
        loadImage(view, Uri.parse("file:///b.png"));
        assertUri("file:///b.png");
        loadImage(view, 42);
        assertUri("res:///42");
        // A Double is not handled, so the controller is left as it was and still shows the res
        // URI.
        loadImage(view, 1.5);
        assertUri("res:///42");
    }

    @Test
    public void placeholderAndResourceControllers() {
        assertFalse(view.getHierarchy().hasPlaceholderImage());
        // The placeholder is set on the view's hierarchy in addition to loading the URI.
        loadImageWithPlaceholder(view, "https://x.example/c.png", android.R.drawable.ic_delete);
        assertTrue(view.getHierarchy().hasPlaceholderImage());
        assertUri("https://x.example/c.png");
        // loadResource produces the same res scheme as an int passed to loadImage.
        loadResource(view, 7);
        assertUri("res:///7");
    }

    @Test
    public void scaleDrawableResizesBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        // A 10x20 bitmap drawable is rescaled to exactly 30x40.
        Bitmap scaled = ((BitmapDrawable) scaleDrawable(new BitmapDrawable(bitmap), 30, 40)).getBitmap();
        assertEquals(30, scaled.getWidth());
        assertEquals(40, scaled.getHeight());
        // A drawable that is not a bitmap yields a BitmapDrawable with no bitmap, and null input
        // returns null.
        assertNull(((BitmapDrawable) scaleDrawable(new ColorDrawable(), 30, 40)).getBitmap());
        assertNull(scaleDrawable(null, 1, 1));
    }
}
