/*
 * Retrofit interface for the class module's course-info request, sent as a form-encoded POST.
 */
package com.evdanix.module_frame.ai_class;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The three ids become the form fields classId, skuId and courseId, and the reply wraps a
 * CourseExtraInfoBean in BaseModel.
 */
public interface AiFrameApi {
    /**
     * 查询课程的直播/回放信息
     *
     * @param classId
     * @param skuId
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/getCourseExtraInfo")
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtraInfo(@Field("classId") int classId, @Field("skuId") int skuId, @Field("courseId") int courseId);
}
