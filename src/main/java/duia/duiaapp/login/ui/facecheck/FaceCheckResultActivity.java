/*
 * Shows the result of a face liveness check and drives what follows, for login or for account
 * deletion. The liveness result and images arrive in the intent extras, and the images are written
 * to files. The files then go to a deletion check (-7), a face enrollment at login (-6) or a login
 * check (-5), chosen by faceType. Every server reply ends in updateViewByState, which sets the two
 * button labels, and onClick decides what a tap does by matching those labels. Type -8 skips the
 * check and opens the deletion confirmation directly. A retry reopens the liveness screen, and its
 * result starts a fresh copy of this activity with the same type.
 */
package duia.duiaapp.login.ui.facecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.helper.ApplicationHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CheckUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.user.UserHelper;
import com.megvii.livenesslib.LivenessActivity;
import com.tencent.mars.xlog.Log;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.FaceRequests;
import duia.duiaapp.login.core.helper.ContactHelper;
import duia.duiaapp.login.core.helper.LoginFinishHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.TongjiParamsHolder;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.util.FaceFilePathUtil;
import duia.duiaapp.login.core.view.LogoutTwiceDialog;
import duia.duiaapp.login.core.view.OutOfPermissionDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.logout.LogoutActivity;
import duia.duiaapp.login.ui.logout.LogoutSuccessEvent;
import duia.duiaapp.login.ui.logout.mvp.LogoutContract;
import duia.duiaapp.login.ui.logout.mvp.LogoutPresenter;
import duia.duiaapp.login.ui.userlogin.login.event.FaceLoginEvent;
import duia.duiaapp.login.ui.userlogin.login.event.FaceZixunEvent;
import duia.duiaapp.login.ui.userlogin.login.helper.LoginNavigator;
import duia.duiaapp.login.ui.userlogin.login.session.LoginManager;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 人脸结果
 */
public class FaceCheckResultActivity extends DActivity implements LogoutContract.LogoutView {

    /**
     * The current text of confirmText and overLoginText also acts as the screen state: onClick and
     * onBackPressed branch on it, and updateViewByState sets it.
     */
    private ImageView iconView;
    private TextView titleText;
    private TextView contentText;
    private TextView confirmText;
    private TextView overLoginText;

    /**
     * Flow selector from the "type" extra; the code acts on -8, -7, -6 and -5, and any other
     * value, including 0 when there are no extras, sends no request after the images are saved.
     */
    private int faceType;
    /**
     * Remaining attempts: starts from the "count" extra (0 if missing) and is overwritten whenever
     * a reply carries a positive checkNum, so fallback paths can still show a count.
     */
    private int checkCount;
    /**
     * Kept after initDataBeforeView because handleFaceResult later reads "delta" and "images" from
     * it.
     */
    private Bundle extras;
    private String resultJson;
    private ProgressFrameLayout stateLayout;
    /**
     * These image files are set only when the matching image is present and non-empty; otherwise
     * they stay null and are sent as null.
     */
    private File bestImageFile;
    private File envImageFile;
    private File action1ImageFile;
    /**
     * Created on first playRawSound and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;
    LogoutPresenter presenter;
    /**
     * Passed to deleteUser; vcode starts from the extras and is replaced by the server code when
     * the deletion check passes.
     */
    String phone, vcode;
    View titleLine;
    TitleView titleView;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_certification_result;
    }


    @Override
    public void initDataBeforeView() {
        // The presenter gets this activity as its view, so onDeleteUserSuccess and
        // onDeleteUserError below receive the deleteUser results.
        presenter = new LogoutPresenter(this);
        extras = getIntent().getExtras();
        // With no extras every field keeps its default, so initView takes the handleFaceResult
        // path with a null result and reports a liveness failure.
        if (extras != null) {
            resultJson = extras.getString("result");
            faceType = extras.getInt("type");
            checkCount = extras.getInt("count");
            phone = extras.getString("myphone");
            vcode = extras.getString("vcode");
        }
    }


    @Override
    public void findView(View view, Bundle bundle) {
        iconView = FBIA(R.id.iv_face_result_icon);
        titleText = FBIA(R.id.tv_face_check_title);
        contentText = FBIA(R.id.tv_face_content);
        confirmText = FBIA(R.id.tv_confirm_login);
        overLoginText = FBIA(R.id.tv_over_login);
        stateLayout = FBIA(R.id.state_layout);
        titleLine = FBIA(R.id.title_line);
        titleView = FBIA(R.id.logout_result_title);
        // The title bar with its back arrow appears only on the deletion-confirm screens (15 and
        // -8). Back goes to LogoutActivity with the user id and phone, then closes this screen.
        titleView
                .setBgColor(R.color.white)
                .setMiddleTv("账号注销", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FaceCheckResultActivity.this, LogoutActivity.class).putExtra("userId", UserHelper.getUserId()).putExtra("myphone", phone));
                        finish();
                    }
                });
    }


    @Override
    public void initView(View view, Bundle bundle) {
        // Type -8 needs no server call and goes straight to the deletion confirmation; the 0 count
        // is not used by that state.
        if (faceType == -8) {
            updateViewByState(-8, 0);
        } else {
            handleFaceResult();
        }
    }

    @Override
    public void initListener() {
        // Both buttons report to onClick, which tells them apart by view id and then by label.
        BindingClickHelper.bindClickDefault(confirmText, this);
        BindingClickHelper.bindClickDefault(overLoginText, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_confirm_login == id) {
            // This test must come before the plain "确认" test below, because "确认注销" also contains
            // "确认" and would otherwise only broadcast login and close.
            if (confirmText.getText().toString().contains("确认注销")) {
                // Checking the network first keeps the confirm dialog from opening when the delete
                // request could not be sent.
                if (!CheckUtils.isNetworkConnected()) {
                    ToastUtils.showToast(ApplicationHelper.getContext().getString(R.string.str_duia_d_net_error_tip));
                    return;
                }
                final LogoutTwiceDialog logoutTwiceDialog = LogoutTwiceDialog.getInstance();
                logoutTwiceDialog.setOnDialogClickListener(new LogoutTwiceDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Checks whether a deletion is already pending first. If it is, the user
                        // only gets a toast; otherwise deleteUser runs. onFailure also goes on to
                        // deleteUser, so a failed status query does not block deletion.
                        presenter.checkDeleteStatus(UserHelper.getUserId(), new LogoutContract.LogoutCallback() {
                            @Override
                            public void onSuccess(Boolean underReview) {
                                if (underReview) {
                                    ToastUtils.showToast("账号注销审核中，预计5-7个工作日");
                                } else {
                                    // The last deleteUser argument is 0 for the direct -8 flow and
                                    // 1 after a face check (-7); any other type sends nothing.
                                    if (faceType == -8) {
                                        presenter.deleteUser(UserHelper.getUserId(), FaceCheckResultActivity.this.phone, vcode, 0);
                                    } else if (faceType == -7) {
                                        presenter.deleteUser(UserHelper.getUserId(), FaceCheckResultActivity.this.phone, vcode, 1);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String info) {
                                if (faceType == -8) {
                                    presenter.deleteUser(UserHelper.getUserId(), FaceCheckResultActivity.this.phone, vcode, 0);
                                } else if (faceType == -7) {
                                    presenter.deleteUser(UserHelper.getUserId(), FaceCheckResultActivity.this.phone, vcode, 1);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the second confirmation closes the whole result screen, not
                        // only the dialog.
                        finish();
                    }
                });
                logoutTwiceDialog.show(getSupportFragmentManager(), null);
            } else if (confirmText.getText().toString().contains("确认")) {
                // Plain confirm: tell listeners about the login, then close.
                LoginManager.sendLoginBroadcast();
                finish();
            } else if (confirmText.getText().toString().contains(getResources().getString(R.string.str_face_again_check))) {
                //再次检验
                requestCameraPermission();
            } else if (confirmText.getText().toString().contains(getResources().getString(R.string.str_face_end_check))) {
                //结束
                finish();
            }
        } else if (R.id.tv_over_login == id) {
            // The second button is "end" on retry screens (13, 16) and "contact" on no-attempts
            // screens (14, 17).
            if (overLoginText.getText().toString().contains(getResources().getString(R.string.str_face_end_check))) {
                //结束
                finish();
            } else if (overLoginText.getText().toString().contains(getResources().getString(R.string.str_face_contact))) {
                //联系
                ContactHelper.getInstance().startContact();
            }
        }

    }

    /**
     * The bundle must carry the keys read in initDataBeforeView and handleFaceResult: "result",
     * "type", "count", "myphone", "vcode", "delta" and "images".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FaceCheckResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 处理人脸检验结果
     */
    private void handleFaceResult() {
        // The loading view stays until a callback calls showContent; every failure branch below
        // calls it before redrawing.
        stateLayout.showLoading();
        try {
            // An empty result counts as a failed liveness check: it plays the failure sound and
            // reports status 0 with a fixed marker string instead of delta and no images, whatever
            // the faceType.
            if (TextUtils.isEmpty(resultJson)) {
                playRawSound(R.raw.meglive_failed);
                checkFace(0, "huotijianceshibai", null, null, null, UserHelper.getUserId());
                Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测失败");
                return;
            }
            // Malformed JSON or a missing "result" key throws JSONException, which the catch at
            // the end only prints, with no screen change.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Success means the "result" value equals the verify_success string resource exactly.
            boolean verified = jsonObject.getString("result").equals(getResources().getString(R.string.verify_success));
            if (verified) {
                //检测通过
                String delta = extras.getString("delta");
                //照片
                Map<String, Object> images = (Map<String, Object>) extras.getSerializable("images");
                // Each of the three images is optional, and each non-empty one is written to its
                // own fixed path before any request uses the file.
                if (images.containsKey("image_best")) { //最优图
                    byte[] bestImage = (byte[]) images.get("image_best");
                    if (bestImage != null && bestImage.length > 0) {
                        bestImageFile = new File(FaceFilePathUtil.getBestImagePath());
                        CheckUtils.writeBytesToFile(bestImage, bestImageFile);
                    }
                }
                if (images.containsKey("image_env")) { //全景图
                    byte[] envImage = (byte[]) images.get("image_env");
                    if (envImage != null && envImage.length > 0) {
                        envImageFile = new File(FaceFilePathUtil.getEnvImagePath());
                        CheckUtils.writeBytesToFile(envImage, envImageFile);
                    }
                }
                if (images.containsKey("image_action1")) { //动作图
                    byte[] action1Image = (byte[]) images.get("image_action1");
                    if (action1Image != null && action1Image.length > 0) {
                        action1ImageFile = new File(FaceFilePathUtil.getAction1ImagePath());
                        CheckUtils.writeBytesToFile(action1Image, action1ImageFile);
                    }
                }

                //注销 -7
                if (faceType == -7) {
                    checkFaceLogout(1, delta, bestImageFile, envImageFile, action1ImageFile, UserHelper.getUserId());
                }
                //登录时 注册 -6
                else if (faceType == -6) {
                    // Enrollment sends only the best image and no delta. If that image was
                    // missing, the file is null.
                    registerFace(bestImageFile);
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测成功-->录入");
                }
                //登录时 检验 -5
                else if (faceType == -5) {
                    // Login flow: status 1 with delta and all available images.
                    checkFace(1, delta, bestImageFile, envImageFile, action1ImageFile, UserHelper.getUserId());
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测成功-->检验");
                }
            } else {  //活体检测失败
                // Same handling as the empty-result case above.
                playRawSound(R.raw.meglive_failed);
                checkFace(0, "huotijianceshibai", null, null, null, UserHelper.getUserId());
                Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 人脸注销
     *
     * @param status          0、失败，1、成功
     * @param bestImageFile   最好的一张照片
     * @param envImageFile    全景图
     * @param action1ImageFile 动作1
     */
    private void checkFaceLogout(int status, String delta,
                                 File bestImageFile,
                                 File envImageFile,
                                 File action1ImageFile,
                                 long userId) {
        // Deletion-check replies map to states 15 (passed), 16 (retry) and 17 (no attempts left).
        // They never reach the login states.
        try {
            // Request errors surface in three callbacks. onSuccess is a parsed reply, onException
            // is a reply with an error state, and onError is a failed call. Each ends in
            // updateViewByState.
            FaceRequests.checkFaceLogout(userId, status, delta, bestImageFile, envImageFile, action1ImageFile, new MVPModelCallbacks<FaceEntity.checkFaceLogoutEntity>() {
                @Override
                public void onSuccess(FaceEntity.checkFaceLogoutEntity faceEntity) {
                    stateLayout.showContent();
                    //验证成功
                    if (faceEntity.checkStatus) {
                        // A passed check also stores the server code in vcode, and the later
                        // deleteUser call sends that code.
                        updateViewByState(15, faceEntity.checkNum);
                        vcode = faceEntity.getCode();
                    }
                    //验证失败
                    else {
                        //等于0既是失败，也是用完
                        if (faceEntity.checkNum > 0) {
                            checkCount = faceEntity.checkNum;
                            updateViewByState(16, faceEntity.checkNum);
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证失败----》剩余次数:" + faceEntity.checkNum);
                        } else {
                            updateViewByState(17, 0);
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--次数用完");
                        }
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    stateLayout.showContent();
                    // Reply states -1, -2 and -3 skip the payload and show a retry with the last
                    // known checkCount.
                    if (baseModel.getState() == -1 || baseModel.getState() == -2 || baseModel.getState() == -3) {
                        updateViewByState(16, checkCount);
                    } else {
                        // Other error states may still carry a payload with a count; it is read
                        // the same way as in onSuccess.
                        FaceEntity.checkFaceLogoutEntity faceEntity = (FaceEntity.checkFaceLogoutEntity) baseModel.getResInfo();
                        if (faceEntity != null) {
                            if (faceEntity.checkNum > 0) {
                                checkCount = faceEntity.checkNum;
                                updateViewByState(16, faceEntity.checkNum);
                            } else {
                                updateViewByState(17, 0);
                            }
                        } else {
                            // No payload: fall back to the stored checkCount.
                            updateViewByState(16, checkCount);
                        }
                    }
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onException--> status 0、失败，1、成功-->" + status + baseModel.toString());
                }

                @Override
                public void onError(Throwable e) {
                    stateLayout.showContent();
                    // A failed call always offers a retry with the stored count, plus a generic
                    // error toast.
                    updateViewByState(16, checkCount);
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onError-->: status 0、失败，1、成功-->当前" + status + "-->" + e.toString());
                    ToastUtils.showToast(getResources().getString(R.string.str_duia_d_erroinfo));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the request are only printed; the loading view is
            // left as is.
            e.printStackTrace();
        }
    }

    /**
     * 人脸检验
     *
     * @param status          0、失败，1、成功
     */
    private void checkFace(int status, String delta,
                           File bestImageFile,
                           File envImageFile,
                           File action1ImageFile,
                           long userId) {
        try {
            // Also called with status 0 after a failed liveness check, so in that case the reply
            // decides between retry and no attempts left.
            FaceRequests.checkFace(userId, status, delta, bestImageFile, envImageFile, action1ImageFile, new MVPModelCallbacks<FaceEntity.checkFaceEntity>() {
                @Override
                public void onSuccess(FaceEntity.checkFaceEntity faceEntity) {
                    // Login-check replies map to 13 (retry) and 14 (no attempts left). A pass
                    // either logs the user in or, for -7, shows the deletion confirm screen.
                    //验证成功
                    if (faceEntity.checkStatus) {
                        //注销
                        if (faceType == -7) {
                            // Unlike checkFaceLogout, vcode is not updated here, so deleteUser
                            // later sends the vcode from the extras.
                            updateViewByState(15, faceEntity.checkNum);
                        }
                        //登录
                        else {
                            // No showContent here: onFaceVerified closes the screen once login
                            // finishes.
                            onFaceVerified();
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证通过");
                        }
                    }
                    //验证失败
                    else {
                        stateLayout.showContent();
                        //等于0既是失败，也是用完
                        if (faceEntity.checkNum > 0) {
                            checkCount = faceEntity.checkNum;
                            // State 13 also clears the stored user info, so a retry starts without
                            // a logged-in user.
                            updateViewByState(13, faceEntity.checkNum);
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证失败----》剩余次数:" + faceEntity.checkNum);
                        } else {
                            updateViewByState(14, 0);
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--次数用完");
                        }
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    stateLayout.showContent();
                    // Same fallback rules as checkFaceLogout, but they show the login states 13
                    // and 14.
                    if (baseModel.getState() == -1 || baseModel.getState() == -2 || baseModel.getState() == -3) {
                        updateViewByState(13, checkCount);
                    } else {
                        FaceEntity.checkFaceEntity faceEntity = (FaceEntity.checkFaceEntity) baseModel.getResInfo();
                        if (faceEntity != null) {
                            if (faceEntity.checkNum > 0) {
                                checkCount = faceEntity.checkNum;
                                updateViewByState(13, faceEntity.checkNum);
                            } else {
                                updateViewByState(14, 0);
                            }
                        } else {
                            updateViewByState(13, checkCount);
                        }
                    }
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onException--> status 0、失败，1、成功-->" + status + baseModel.toString());
                }

                @Override
                public void onError(Throwable e) {
                    stateLayout.showContent();
                    updateViewByState(13, checkCount);
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onError-->: status 0、失败，1、成功-->当前" + status + "-->" + e.toString());
                    ToastUtils.showToast(getResources().getString(R.string.str_duia_d_erroinfo));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 人脸录入
     */
    private void registerFace(final File file) {
        try {
            // The user id comes from the stored login user info through Long.valueOf; exceptions
            // raised while building the call reach the catch below.
            FaceRequests.uploadFace(Long.valueOf(LoginUserInfoHelper.getInstance().getUserInfo().getId()), file, new MVPModelCallbacks<String>() {
                @Override
                public void onSuccess(String data) {
                    // A successful enrollment logs the user in just as a passed check does.
                    onFaceVerified();
                }

                @Override
                public void onException(BaseModel baseModel) {
                    stateLayout.showContent();
                    // Reply state -7 shows the no-attempts screen; any other error state offers a
                    // retry with checkCount. In both cases the server's message is shown as a
                    // toast.
                    if (baseModel.getState() == -7) {
                        updateViewByState(14, 0);
                    } else {
                        updateViewByState(13, checkCount);
                    }
                    Log.e("login模块", "登录-->人脸录入-->FaceCheckResultActivity-->registerFace-->onException-->:" + baseModel.toString());
                    ToastUtils.showToast(baseModel.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {
                    stateLayout.showContent();
                    // Failed call: retry screen with the stored count and a generic toast.
                    updateViewByState(13, checkCount);
                    Log.e("login模块", "登录-->人脸录入-->FaceCheckResultActivity-->registerFace-->onError-->:" + e.toString());
                    ToastUtils.showToast(getResources().getString(R.string.str_duia_d_erroinfo));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFaceVerified() {
        // Runs the shared login-success handling first. The rest waits for the LoginFinishHelper
        // callback: save the phone as the remembered account, send the auth and login broadcasts,
        // post FaceLoginEvent, then close.
        LoginNavigator.getInstance().handleLoginSuccess(FaceCheckResultActivity.this, LoginUserInfoHelper.getInstance().getUserInfo());
        LoginFinishHelper.onLoginFinish(new LoginFinishHelper.LoginFinishCallback() {
            @Override
            public void onFinish() {
                AppSettings.setPwAccount(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
                // This may move the task to the background before finish runs; see
                // sendAuthBroadcast.
                sendAuthBroadcast(FaceCheckResultActivity.this);
                LoginManager.sendLoginBroadcast();
                EventBusHelper.post(new FaceLoginEvent());
                finish();
            }
        });
    }

    /**
     * 根据状态更新界面
     *
     * @param checkNum 剩余次数
     */
    private void updateViewByState(int state, int checkNum) {
        // Every state first hides the title bar; only the deletion-confirm states 15 and -8 show
        // it again.
        titleView.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        //12、成功
        if (state == 12) {
            iconView.setImageResource(R.drawable.v4_2_face_check_ok);
            titleText.setText(getResources().getString(R.string.str_face_success_title));
            contentText.setText(getResources().getString(R.string.str_face_success_content));
            confirmText.setText("确认");
            overLoginText.setVisibility(View.GONE);
        }
        //13、失败
        else if (state == 13) {
            iconView.setImageResource(R.drawable.v4_2_face_check_error);
            titleText.setText(getResources().getString(R.string.str_face_error_title));
            // The remaining count checkNum fills the str_face_error_count template; the button
            // labels set here are what onClick matches.
            contentText.setText(String.format(getResources().getString(R.string.str_face_error_count, checkNum)));
            confirmText.setText(getResources().getString(R.string.str_face_again_check));
            overLoginText.setVisibility(View.VISIBLE);
            overLoginText.setText(getResources().getString(R.string.str_face_end_check));
            // The login states 13 and 14 clear the stored user info; the deletion states 16 and 17
            // below do not, so the user stays logged in during deletion.
            LoginUserInfoHelper.getInstance().clearUserInfo();
        }
        //14、次数用完
        else if (state == 14) {
            iconView.setImageResource(R.drawable.v4_2_face_check_error);
            titleText.setText(getResources().getString(R.string.str_face_error_title));
            contentText.setText(getResources().getString(R.string.str_face_count_over));
            confirmText.setText(getResources().getString(R.string.str_face_end_check));
            overLoginText.setVisibility(View.VISIBLE);
            overLoginText.setText(getResources().getString(R.string.str_face_contact));
            LoginUserInfoHelper.getInstance().clearUserInfo();
        }
        //15、注销验证通过
        else if (state == 15) {
            iconView.setImageResource(R.drawable.v4_2_face_check_ok);
            iconView.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.str_face_successLogout_title));
            contentText.setText(getResources().getString(R.string.str_face_successLogout_content));
            // This exact label sends the next confirm tap into the deletion dialog branch in
            // onClick.
            confirmText.setText("确认注销");
            titleLine.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            overLoginText.setVisibility(View.GONE);
        }
        //-8、同15
        else if (state == -8) {
            // Same screen as state 15, used when the activity opens with type -8.
            iconView.setImageResource(R.drawable.v4_2_face_check_ok);
            iconView.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.str_face_successLogout_title));
            contentText.setText(getResources().getString(R.string.str_face_successLogout_content));
            confirmText.setText("确认注销");
            titleLine.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            overLoginText.setVisibility(View.GONE);
        }
        //17、次数用完
        else if (state == 17) {
            iconView.setImageResource(R.drawable.v4_2_face_check_error);
            titleText.setText(getResources().getString(R.string.str_face_error_title));
            contentText.setText(getResources().getString(R.string.str_face_count_over));
            confirmText.setText(getResources().getString(R.string.str_face_end_check));
            overLoginText.setVisibility(View.VISIBLE);
            overLoginText.setText(getResources().getString(R.string.str_face_contact));
        }
        //16、失败
        else if (state == 16) {
            iconView.setImageResource(R.drawable.v4_2_face_check_error);
            titleText.setText(getResources().getString(R.string.str_face_error_title));
            contentText.setText(String.format(getResources().getString(R.string.str_face_error_count, checkNum)));
            confirmText.setText(getResources().getString(R.string.str_face_again_check));
            overLoginText.setVisibility(View.VISIBLE);
            overLoginText.setText(getResources().getString(R.string.str_face_end_check));
        }
        // Logs every state change, including values that match no branch and leave the views
        // unchanged.
        Log.e("FaceCheckResultActivity", "登录 - 返回000：" + state);
    }

    /**
     * 播放音频
     */
    private void playRawSound(int rawId) {
        // One player is reused. reset returns it to the idle state, so setDataSource is accepted
        // on every call.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            // A raw resource is read through its asset descriptor by offset and length, and the
            // descriptor is closed once the data source is set.
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(rawId);
            mediaPlayer.setDataSource(
                    assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength()
            );
            assetFileDescriptor.close();
            // prepare runs synchronously; any failure is caught below and the sound is skipped.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // Granted opens the liveness screen; denied shows OutOfPermissionDialog, which gets this
        // activity.
        AndPermission.with(FaceCheckResultActivity.this).runtime().permission("android.permission.CAMERA").onGranted(new Action() {
            @Override
            public void onAction(Object data) {
                startLivenessActivity();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(Object data) {
                final OutOfPermissionDialog outOfPermissionDialog = OutOfPermissionDialog.getInstance();
                outOfPermissionDialog.setActivity(FaceCheckResultActivity.this);
                outOfPermissionDialog.show(getSupportFragmentManager(), null);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("FaceCheckResultActivity", "登录 - 返回");
        // Only a player created by playRawSound needs releasing.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }


    @Override
    public void initDataAfterView() {

    }

    /**
     * 进入人脸识别页面
     */
    private void startLivenessActivity() {
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(new Intent(this, LivenessActivity.class), 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful liveness result continues; a cancel leaves this screen as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Only type and userId are added to the liveness result bundle. Other keys read in
            // initDataBeforeView, such as count, myphone and vcode, come from whatever that bundle
            // already holds.
            bundle.putInt("type", faceType);
            bundle.putLong("userId", UserHelper.getUserId());
            // The new instance runs handleFaceResult on the fresh result, and this one finishes so
            // only one result screen remains.
            FaceCheckResultActivity.start(FaceCheckResultActivity.this, bundle);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first. A label containing "确认", which includes "确认注销", then
        // also sends the login broadcast.
        super.onBackPressed();
        if (confirmText != null && confirmText.getText().toString().contains("确认")) {
            LoginManager.sendLoginBroadcast();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceZixun(FaceZixunEvent faceZixunEvent) {
        // Runs on the main thread per the annotation and closes the screen when a FaceZixunEvent
        // arrives, unless it is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    private void sendAuthBroadcast(Activity context) {
        // The auth broadcast is sent only when the stored bundle has a non-empty DUIA_AUTH_LOGIN.
        if (TongjiParamsHolder.getInstance().getBundle() != null) {
            if (!TextUtils.isEmpty(TongjiParamsHolder.getInstance().getBundle().getString("DUIA_AUTH_LOGIN"))) {
                String authBroadcast = "";
                Intent authIntent = new Intent();
                if (TongjiParamsHolder.getInstance().getBundle() != null
                        && !TextUtils.isEmpty(TongjiParamsHolder.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST"))) {
                    // Example: DUIA_AUTH_BROADCAST "a.b" gives action "a.b.duiaAuthLogin"; without
                    // it the fixed default action is used.
                    authBroadcast = TongjiParamsHolder.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST");
                    authIntent.setAction(authBroadcast + ".duiaAuthLogin");
                } else {
                    authIntent.setAction("com.evdanix.duiaAuthLogin");
                }
                // This is a global broadcast through the Context, not LocalBroadcastManager. The
                // task then moves to the background so the calling app comes forward.
                context.sendBroadcast(authIntent);
                context.moveTaskToBack(true);
            }
        }
    }

    @Override
    public void onDeleteUserSuccess(DelUserModeEntity delUserModeEntity) {
        // The server's deleteStatus decides the outcome; false only shows a toast and keeps the
        // screen open.
        if (delUserModeEntity.getDeleteStatus()) {
            ToastUtils.showToast("注销成功");
            Intent delUserIntent = new Intent();
            delUserIntent.setAction("duia.login.outside.logout.success");
            // The local broadcast reaches only receivers in this process; the EventBus post
            // notifies subscribers to LogoutSuccessEvent.
            LocalBroadcastManager.getInstance(ApplicationHelper.getContext()).sendBroadcast(delUserIntent);
            EventBusHelper.post(new LogoutSuccessEvent());
            finish();
        } else {
            ToastUtils.showToast("注销失败");
        }
    }

    @Override
    public void onDeleteUserError(String errorMsg) {
        // Only logs. Stack frame 2 is the caller of this method, and its line number goes into the
        // message. The user gets no toast and the screen stays.
        Log.e("FaceCheckResultActivity", "(deleteUserError:" +
                Thread.currentThread().getStackTrace()[2].getLineNumber() + ") " + "--->" + errorMsg);
    }


}
