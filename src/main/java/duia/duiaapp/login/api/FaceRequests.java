/*
 * Sends face-recognition requests: registering a face photo, reading the remaining face-model
 * count, checking a face capture, and checking a capture before account cancellation. Each method
 * gets a LoginApiService proxy from ServiceGenerator, applies RxSchedulers.compose() to the
 * Observable, and subscribes a BaseObserver whose three overrides forward success, server
 * exception and transport error to the caller's MVPModelCallbacks. The capture checks send three
 * JPEG files plus the delta text as multipart parts, along with a signature from
 * HttpUtils.getSignture computed over the same strings sent as query parameters. Results arrive
 * asynchronously, and the methods themselves return nothing.
 */
package duia.duiaapp.login.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.HttpUtils;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.core.helper.LoginSdk;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.FaceEntity;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 刷脸接口
 */

public class FaceRequests {
    /**
     * 上传照片
     *
     * @param userId                用户id，刷脸使用
     * @param headImage             上传的照片
     * @param registerFaceModelCall 回调
     */
    public static void uploadFace(Long userId, File headImage, final MVPModelCallbacks<String> registerFaceModelCall) {
        // The file is wrapped rather than read here; its bytes are streamed when the request is
        // sent, as the inputStream part named image.jpg that registerFace declares.
        RequestBody fileHead = RequestBody.create(MediaType.parse("image/jpg"), headImage);
        LoginApiService service = ServiceGenerator.getService(LoginApiService.class);
        // The userId and the SDK unique id go in the query string, and the photo goes in the
        // multipart body.
        service.registerFace(userId, LoginSdk.getUniqueId(), fileHead)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        registerFaceModelCall.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        // The base handler runs first and then the callback is told; dropping the
                        // super call would skip whatever BaseObserver does on failure.
                        super.onException(exception);
                        registerFaceModelCall.onException(exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerFaceModelCall.onError(e);
                    }
                });
    }

    /**
     * 获取剩余脸模次数
     *
     * @param userId
     * @param checkNumCallBack
     */
    public static void getFaceAuthNumber(Long userId, final MVPModelCallbacks<FaceEntity.checkNumEntity> checkNumCallBack) {
        LoginApiService service = ServiceGenerator.getService(LoginApiService.class);
        // Only the user id is posted, as a form field, with no signature or token added.
        service.getFaceAuthNumber(userId)
                .compose(RxSchedulers.<FaceEntity.checkNumEntity>compose())
                .subscribe(new BaseObserver<FaceEntity.checkNumEntity>() {
                    @Override
                    protected void onSuccess(FaceEntity.checkNumEntity result) {
                        checkNumCallBack.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        checkNumCallBack.onException(exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkNumCallBack.onError(e);
                    }
                });
    }

    /**
     * 进行刷脸检测
     *
     * @param userId
     * @param status
     * @param delta
     * @param bestFile
     * @param envFile
     * @param actionFile
     * @param checkFaceCallBack
     */
    public static void checkFace(Long userId, int status, String delta, File bestFile, File envFile, File actionFile,
                                 final MVPModelCallbacks<FaceEntity.checkFaceEntity> checkFaceCallBack) {
        // Any exception thrown while the request is being built goes to the callback's onError.
        try {
            // Status 1 uploads the capture images, and status 0 posts the form-encoded check
            // without images; any other status sends nothing and never calls the callback.
            if (status == 1) {
                // The best, environment and action images go into the parts image_best, image_env
                // and image_action1 declared on checkFaceAuthMultipart.
                RequestBody bestRequestBody = RequestBody.create(MediaType.parse("image/jpg"), bestFile);
                RequestBody envRequestBody = RequestBody.create(MediaType.parse("image/jpg"), envFile);
                RequestBody actionRequestBody = RequestBody.create(MediaType.parse("image/jpg"), actionFile);

                String userIdText = null;
                // A userId of 0 means the logged-in user's id is used instead. A null userId
                // throws on unboxing, and the catch below reports that throw.
                if (userId == 0) {
                    // If getUserInfo returned null, the throw here would be reported through
                    // onError by the catch below.
                    userIdText = LoginUserInfoHelper.getInstance().getUserInfo().getId() + "";
                } else {
                    userIdText = userId + "";
                }
                // The signtoken is read once and used both in the signed map and in the request,
                // so the two copies always agree.
                String signtoken = LoginSdk.getUniqueId();
                String statusText = status + "";
                String checkType = "1";
                // The signature is computed from these five entries, which are the same strings
                // sent as query parameters and the delta part; changing a value in one place but
                // not the other would make the signature no longer match what is sent.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("userId", userIdText);
                paramMap.put("signtoken", signtoken);
                paramMap.put("status", statusText);
                paramMap.put("checkType", checkType);
                paramMap.put("delta", delta);
                String signature = HttpUtils.getSignture(paramMap);
                // The delta value is both signed and sent as a text/plain body part, never as a
                // query parameter.
                RequestBody deltaRequestBody = RequestBody.create(MediaType.parse("text/plain"), delta);
                LoginApiService service = ServiceGenerator.getService(LoginApiService.class);
                // The observer mirrors the one in uploadFace: the super handler runs first, then
                // the callback.
                service.checkFaceAuthMultipart(userIdText, signtoken, statusText, checkType, signature,
                        deltaRequestBody, bestRequestBody, envRequestBody, actionRequestBody)
                        .compose(RxSchedulers.<FaceEntity.checkFaceEntity>compose())
                        .subscribe(new BaseObserver<FaceEntity.checkFaceEntity>() {
                            @Override
                            protected void onSuccess(FaceEntity.checkFaceEntity result) {
                                checkFaceCallBack.onSuccess(result);
                            }

                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                checkFaceCallBack.onException(exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                checkFaceCallBack.onError(e);
                            }
                        });
            } else if (status == 0) {
                // Unlike the status-1 branch, a userId of 0 is sent here as "0" and is not
                // replaced by the logged-in id.
                String userIdText = userId.toString();
                String signtoken = LoginSdk.getUniqueId();
                String statusText = status + "";
                String checkType = "1";
                LoginApiService service = ServiceGenerator.getService(LoginApiService.class);
                // This form-encoded variant sends the constant delta "000" with no signature and
                // no images.
                service.checkFaceAuth(userIdText, signtoken, statusText, checkType, "000")
                        .compose(RxSchedulers.<FaceEntity.checkFaceEntity>compose())
                        .subscribe(new BaseObserver<FaceEntity.checkFaceEntity>() {
                            @Override
                            protected void onSuccess(FaceEntity.checkFaceEntity result) {
                                checkFaceCallBack.onSuccess(result);
                            }

                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                checkFaceCallBack.onException(exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                checkFaceCallBack.onError(e);
                            }
                        });
            }
        } catch (Exception e) {
            checkFaceCallBack.onError(e);
        }
    }

    /**
     * 注销账号：刷脸校验
     *
     * @param userId
     * @param status
     * @param delta
     * @param bestFile
     * @param envFile
     * @param actionFile
     * @param checkFaceCallBack
     */
    public static void checkFaceLogout(Long userId, int status, String delta, File bestFile, File envFile, File actionFile,
                                       final MVPModelCallbacks<FaceEntity.checkFaceLogoutEntity> checkFaceCallBack) {
        // Nothing in this method sits in a try block, so a throw while the request is being built
        // reaches the caller rather than the callback, for example a null userId unboxed in the
        // comparison below.
        RequestBody bestRequestBody = RequestBody.create(MediaType.parse("image/jpg"), bestFile);
        RequestBody envRequestBody = RequestBody.create(MediaType.parse("image/jpg"), envFile);
        RequestBody actionRequestBody = RequestBody.create(MediaType.parse("image/jpg"), actionFile);

        String userIdText = null;
        if (userId == 0) {
            userIdText = LoginUserInfoHelper.getInstance().getUserInfo().getId() + "";
        } else {
            userIdText = userId + "";
        }
        String signtoken = LoginSdk.getUniqueId();
        String statusText = status + "";
        // The signed map has no checkType, matching checkFaceLogoutMultipart, which takes no
        // checkType; the signature therefore covers four entries.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userIdText);
        paramMap.put("signtoken", signtoken);
        paramMap.put("status", statusText);
        paramMap.put("delta", delta);
        String signature = HttpUtils.getSignture(paramMap);
        RequestBody deltaRequestBody = RequestBody.create(MediaType.parse("text/plain"), delta);
        LoginApiService service = ServiceGenerator.getService(LoginApiService.class);
        // This posts to delUserCheckFaceAuth and uses the same image part names as the login-time
        // check.
        service.checkFaceLogoutMultipart(userIdText, signtoken, statusText, signature,
                deltaRequestBody, bestRequestBody, envRequestBody, actionRequestBody)
                .compose(RxSchedulers.<FaceEntity.checkFaceLogoutEntity>compose())
                .subscribe(new BaseObserver<FaceEntity.checkFaceLogoutEntity>() {
                    @Override
                    protected void onSuccess(FaceEntity.checkFaceLogoutEntity result) {
                        checkFaceCallBack.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        checkFaceCallBack.onException(exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkFaceCallBack.onError(e);
                    }
                });
    }

}
