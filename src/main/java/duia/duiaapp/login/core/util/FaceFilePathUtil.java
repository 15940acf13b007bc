package duia.duiaapp.login.core.util;

import com.evdanix.tool_core.helper.AppContextHelper;

import java.io.File;

/**
 * Files the liveness images are written to before upload, in the app's files dir.
 */
public class FaceFilePathUtil {

    public static String getBestImagePath() {
        return getPath("face_image_best.jpg");
    }

    public static String getEnvImagePath() {
        return getPath("face_image_env.jpg");
    }

    public static String getAction1ImagePath() {
        return getPath("face_image_action1.jpg");
    }

    /**
     * Each kind always maps to the same absolute path under getFilesDir(), so all captures of one
     * kind share one file.
     */
    private static String getPath(String name) {
        return new File(AppContextHelper.getContext().getFilesDir(), name).getAbsolutePath();
    }
}
