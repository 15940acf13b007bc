/*
 * Loads AiClassFrameHelper and CourseExtraInfoBean through a class loader that refuses every class
 * in the com.evdanix.ai_class package, then calls playCourseLiving reflectively to check that a
 * course live still starts without that package. The loader defines the frame's own ai_class
 * classes itself, so their references to the refused package resolve through it and fail instead
 * of reaching the parent. The test clears the recorded LivingJumpAppUtils calls before the call
 * and then reads entries 0 and 2 of that list.
 */
package com.evdanix.module_frame.ai_class;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.module_frame.living.APPLivingVodBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import duia.living.sdk.core.utils.LivingJumpAppUtils;

/** The app ships without the AI class module: this loads the frame's ai_class package where its classes are absent. */
@RunWith(RobolectricTestRunner.class)
public class AiClassModuleAbsentTest {

    /**
     * Child-first loader for a single package, with one other package refused outright.
     */
    static class WithoutAiClassModule extends ClassLoader {
        WithoutAiClassModule(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Any class this loader defines that references the refused package fails to resolve
            // it here instead of getting the parent's copy.
            if (name.startsWith("com.evdanix.ai_class.")) {
                throw new ClassNotFoundException(name);
            }
            // Other names delegate normally, so Gson, APPLivingVodBean and LivingJumpAppUtils come
            // from the parent and the test can cast and read them directly.
            if (!name.startsWith("com.evdanix.module_frame.ai_class.")) {
                return super.loadClass(name, resolve);
            }
            // Returns an already-defined class, because calling defineClass twice for the same
            // name throws LinkageError.
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            // Reads the class bytes from the parent's resources and defines them in this loader,
            // so that class's own references come back through loadClass above.
            try (InputStream classFile = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                byte[] bytes = classFile.readAllBytes();
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException exception) {
                throw new ClassNotFoundException(name, exception);
            }
        }
    }

    @Test
    public void courseLiveStartsWithNoExamPoints() throws Exception {
        ClassLoader loader = new WithoutAiClassModule(getClass().getClassLoader());
        // The helper and the bean must both come from this loader, because the reflective
        // signature uses extraInfoClass and would not match the parent's CourseExtraInfoBean.
        Class<?> helperClass = loader.loadClass(AiClassFrameHelper.class.getName());
        Class<?> extraInfoClass = loader.loadClass(CourseExtraInfoBean.class.getName());
        // Gson's fromJson parses leniently, so the unquoted names and single-quoted values are
        // accepted.
        Object extraInfo = new Gson().fromJson("{liveRoomId:'lr',examPoints:'5,6'}", extraInfoClass);
        Method playCourseLiving = helperClass.getMethod("playCourseLiving", boolean.class, int.class, int.class, int.class,
                String.class, String.class, String.class, String.class, String.class, String.class, boolean.class,
                int.class, int.class, extraInfoClass, int.class);
        LivingJumpAppUtils.calls.clear();
        // The method is static, so the receiver is null, and the arguments follow the parameter
        // order given above.
        playCourseLiving.invoke(null, false, 77, 1, 5, "cl", "ch", "cn", "s", "e", "", true, 1, 0, extraInfo, 9);
        assertEquals("live", LivingJumpAppUtils.calls.get(0));
        // examPoints is "5,6", yet pointOfAI comes back as "[]": without the ai_class package the
        // points are not carried into the APPLivingVodBean recorded as entry 2.
        assertEquals("[]", ((APPLivingVodBean) LivingJumpAppUtils.calls.get(2)).pointOfAI);
    }
}
