/*
 * Records each call's arguments in the shared calls list and returns the settable record string,
 * so tests can check what was passed and control what comes back.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;

public class AiClassHelper {
    public static final List<Object> calls = new ArrayList<>();
    public static String record;

    public static void jumpAiClassActivity(Context context, String json) { calls.addAll(asList(context, json)); }

    public static String getVideoRecordById(int classId, long courseId, int studentId) {
        calls.addAll(asList(classId, courseId, studentId));
        return record;
    }

    /**
     * Splits on commas and parses each piece; for example, "7,8" gives [7, 8]. A non-numeric piece
     * throws NumberFormatException.
     */
    public static ArrayList<Integer> getExamPointId_Old(String points) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (String point : points.split(",")) ids.add(Integer.valueOf(point));
        return ids;
    }
}
