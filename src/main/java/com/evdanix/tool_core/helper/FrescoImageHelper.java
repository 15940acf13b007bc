package com.evdanix.tool_core.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageHelper {

    /**
     * 按默认占位图加载
     *
     * @param view
     * @param image
     */
    public static void loadImage(SimpleDraweeView view, Object image) {
        // A null image leaves the view's current content as is, and any type other than String,
        // Uri or Integer is ignored without notice.
        if (image != null) {
            if (image instanceof String) {
                try {
                    view.setImageURI(Uri.parse((String) image));
                } catch (Exception e) {
                }
            } else if (image instanceof Uri) {
                view.setImageURI((Uri) image);
            } else if (image instanceof Integer) {
                try {
                    view.setImageURI(Uri.parse("res:///" + image));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 加载图片，并按占位图加载
     *
     * @param view             view
     * @param image            image
     * @param placeHolderResId 占位图
     */
    public static void loadImageWithPlaceholder(SimpleDraweeView view, Object image, int placeHolderResId) {
        // The placeholder is set before the URI so it shows while loading, and is set even when
        // image is null.
        view.getHierarchy().setPlaceholderImage(placeHolderResId);
        if (image != null) {
            if (image instanceof String) {
                try {
                    view.setImageURI(Uri.parse((String) image));
                } catch (Exception e) {
                }
            } else if (image instanceof Uri) {
                view.setImageURI((Uri) image);
            } else if (image instanceof Integer) {
                try {
                    view.setImageURI(Uri.parse("res:///" + image));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 加载res
     *
     * @param view        view
     * @param resourceId  int值
     */
    public static void loadResource(SimpleDraweeView view, int resourceId) {
        Uri uri = Uri.parse("res:///" + resourceId);

        // A controller is used instead of setImageURI so that animated resources start playing on
        // their own.
        view.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());

    }

    public static Drawable scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
        if (drawable == null) {
            return null;
        }
        Bitmap newBitmap = null;
        try {
            // 得到drawable的宽高
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // The cast throws ClassCastException for a drawable that is not a BitmapDrawable; the
            // catch logs it and newBitmap stays null.
            Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
            // 创建操作图片用的matrix对象
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float sx = ((float) newWidth / width);
            // e.g. a 100x50 drawable scaled to 200x200 gives sx 2.0 and sy 4.0.
            float sy = ((float) newHeight / height);
            // 设置缩放比例
            matrix.postScale(sx, sy);
            // 建立新的bitmap，其内容是对原bitmap的缩放后的图
            newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a caught failure this still returns a BitmapDrawable, one wrapping a null bitmap,
        // rather than null.
        return new BitmapDrawable(newBitmap);
    }
}
