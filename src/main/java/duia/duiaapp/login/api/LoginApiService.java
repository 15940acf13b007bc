package duia.duiaapp.login.api;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.net.BaseModel;

import duia.duiaapp.login.core.model.BindWeixinEntity;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.OnekeyLoginCloseState;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.register.model.VerifyCodeResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoginApiService {
    /**
     * 查询协议更新弹窗信息
     *
     * @return
     */
    @POST("common/findAppUpdateAgreePop")
    Observable<BaseModel<UpdateAgreeEntity>> getAppUpdateAgreePop();

    /**
     * 获取用户vip/班级状态
     *
     * @param userId
     * @param studentId
     * @return
     */
    @FormUrlEncoded
    @POST("users/getUserVip")
    Observable<BaseModel<UserVipEntity>> getUserVip(@Field("userId") int userId, @Field("studentId") int studentId);

    /**
     * 绑定微信号
     *
     * @param userId
     * @param appType
     * @param openId
     * @param unionId
     * @param nickName
     * @return
     */
    @FormUrlEncoded
    @POST("/wechat/bind")
    Observable<BaseModel<BindWeixinEntity>> bindWechat(@Field("userId") int userId, @Field("appType") int appType, @Field("openId") String openId,
                                                       @Field("unionId") String unionId, @Field("nickName") String nickName);

    /**
     * 退出接口
     *
     * @param userId
     * @param loginToken
     * @param appType
     * @return
     */
    @FormUrlEncoded
    @POST("users/loginOut")
    Observable<BaseModel<String>> loginOut(@Field("userId") int userId, @Field("loginToken") String loginToken, @Field("appType") int appType);

    /**
     * 已登录绑定手机号
     *
     * @param userId
     * @param phone
     * @param encryption
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("users/bindPhone")
    Observable<BaseModel<String>> bindPhone(@Field("userId") int userId, @Field("phone") String phone, @Field("encryption") int encryption,
                                            @Field("code") String code);

    /**
     * 修改用户昵称
     *
     * @param userId
     * @param oldUserName
     * @param newUserName
     * @return
     */
    @FormUrlEncoded
    @POST("users/updateUserName")
    Observable<BaseModel<List<String>>> updateUserName(@Field("userId") int userId, @Field("oldUserName") String oldUserName,
                                                       @Field("newUserName") String newUserName);

    /**
     * 修改头像
     *
     * @param userId
     * @param imgFile 新头像文件
     * @return
     */
    @Multipart
    @POST("/users/uploadHeadPic")
    Observable<BaseModel<String>> uploadHeadPic(@Query("userId") int userId, @Part("inputStream\"; filename=\"image.png") RequestBody imgFile);

    /**
     * 查询班级内穿信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/classes/getStudent")
    Observable<BaseModel<StudentIEntity>> getStudent(@Field("userId") long userId);

    /**
     * 注销账号类型校验
     *
     * @param userId
     * @param phone    手机号
     * @param encryption 加密标识
     * @param code
     * @param logoutMode 注销方式
     * @return
     */
    @FormUrlEncoded
    @POST("/users/face/deleteUser")
    Observable<BaseModel<DelUserModeEntity>> deleteFaceUser(@Field("userId") long userId, @Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("logoutMode") int logoutMode);

    /**
     * 获取剩余脸模次数
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("users/face/getFaceAuthNumber")
    Observable<BaseModel<FaceEntity.checkNumEntity>> getFaceAuthNumber(@Field("userId") Long userId);

    /**
     * 注册面部识别
     *
     * @param userId    用户id
     * @param signtoken 唯一标识
     * @param imgFile   所传的头像的文件
     * @return
     */
    @Multipart
    @POST("/users/face/registerFace")
    Observable<BaseModel<String>> registerFace(@Query("userId") Long userId, @Query("signtoken") String signtoken, @Part("inputStream\"; filename=\"image.jpg") RequestBody imgFile);

    /**
     * 验证用户名重复
     *
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("users/checkUserName")
    Observable<BaseModel<List<String>>> checkUserName(@Field("userName") String userName);

    /**
     * 发送短信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phone/sendVerifyCode")
    Observable<BaseModel<VerifyCodeResult>> sendVerifyCode(@Field("phone") String phone, @Field("encryption") int encryption, @Field("sendType") int sendType, @Field("verifyCodeType") int verifyCodeType);

    /**
     * 第三方登录
     *
     * @param key
     * @param keyType
     * @param appType
     * @param token
     * @param tokenKeyType
     * @return
     */
    @FormUrlEncoded
    @POST("users/otherLogin")
    Observable<BaseModel<UserInfoEntity>> otherLogin(@Field("key") String key, @Field("keyType") int keyType, @Field("appType") int appType, @Field("token") String token, @Field("type") int tokenKeyType);

    /**
     * 一键登录
     *
     * @param loginToken
     * @param verifyType
     * @param type
     * @param loginType
     * @param signtoken
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("users/verifyLogin")
    Observable<BaseModel<OnekeyUserInfoEntity>> verifyLogin(@Field("loginToken") String loginToken,@Field("verifyType") int verifyType,
                                                           @Field("type") int type,@Field("loginType") String loginType,
                                                           @Field("signtoken") String signtoken,@Field("platform") int platform);

    /**
     * 账号换绑
     *
     * @param phone
     * @param encryption
     * @param code
     * @param appType
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("users/changeLogin")
    Observable<BaseModel<UserInfoEntity>> changeLogin(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("appType") int appType, @Field("token") String token);

    /**
     * 密码登录
     *
     * @param loginAccount 手机号
     * @param encryption
     * @param passWord
     * @param appType
     * @param token
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseModel<UserInfoEntity>> login(@Field("loginAccount") String loginAccount, @Field("encryption") int encryption,
                                                @Field("passWord") String passWord, @Field("appType") int appType,
                                                @Field("token") String token, @Field("type") int type);

    /**
     * 验证手机短信验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phone/checkVerifyCode")
    Observable<BaseModel<String>> checkVerifyCode(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("verifyCodeType") Integer type);

    /**
     * 设置新密码
     *
     * @param phone
     * @param encryption
     * @param code
     * @param newPassWord
     * @return
     */
    @FormUrlEncoded
    @POST("users/forgetUserPassWord")
    Observable<BaseModel<String>> forgetPassword(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code, @Field("newPassWord") String newPassWord);

    /**
     * 注册接口
     *
     * @param loginAccount
     * @param encryption
     * @param passWord
     * @param userName
     * @param loginType    登录方式
     * @param token
     * @param code
     * @param registType
     * @return
     */
    @FormUrlEncoded
    @POST("users/regist-v2")
    Observable<BaseModel<UserInfoEntity>> registV2(@Field("loginAccount") String loginAccount, @Field("encryption") int encryption,
                                                   @Field("passWord") String passWord, @Field("userName") String userName,
                                                   @Field("loginType") String loginType, @Field("token") String token,
                                                   @Field("code") String code, @Field("registType") int registType);

    /**
     * 注册接口，带照片的
     *
     * @return
     */
    @Multipart
    @POST("users/regist-v2")
    Observable<BaseModel<UserInfoEntity>> registV2Multipart(@Query("loginAccount") String loginAccount, @Query("encryption") int encryption,
                                                            @Part("passWord") RequestBody passWord, @Query("userName") String userName,
                                                            @Query("loginType") String loginType, @Query("token") String token,
                                                            @Part("code") RequestBody code, @Query("registType") int registType,
                                                            @Query("key") String key, @Query("keyType") int keyType,
                                                            @Part("inputStream\"; filename=\"image.png") RequestBody imgFile,
                                                            @Query("openId") String openId, @Query("unionId") String unionId,
                                                            @Query("appType") int appType,@Query("platform") int platform);


    /**
     * 微信注册登录，校验短信验证码
     *
     * @param phone
     * @param encryption
     * @param code
     * @param unionId
     * @param openId
     * @param nickName
     * @param pic
     * @param signtoken  唯一标识
     * @param type
     * @param isFaceLogin
     * @return
     */
    @FormUrlEncoded
    @POST("/login/msgCheck")
    Observable<BaseModel<UserInfoEntity>> msgCheck(@Field("phone") String phone, @Field("encryption") int encryption, @Field("code") String code,
                                                   @Field("unionId") String unionId, @Field("openId") String openId, @Field("nickName") String nickName,
                                                   @Field("pic") String pic, @Field("signtoken") String signtoken, @Field("type") String type,@Field("face")boolean isFaceLogin);

    /**
     * 检测App版本
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/check")
    Observable<BaseModel<String>> checkApp(@Field("_v191217") String V, @Field("_t") long timestamp);


    /**
     * 微信授权登录接口
     *
     * @param openId    微信第三方登录的openid
     * @param unionId   微信第三方登录的unionId
     * @param appType
     * @param signtoken 唯一标识
     * @param type
     * @param isFaceLogin
     * @return
     */
    @FormUrlEncoded
    @POST("login/wechatLogin")
    Observable<BaseModel<UserInfoEntity>> wechatLogin(@Field("openId") String openId, @Field("unionId") String unionId, @Field("appType") int appType, @Field("signtoken") String signtoken, @Field("type") int type,@Field("face")boolean isFaceLogin);

    /**
     * 检验手机号的验证码
     *
     * @param phone
     * @param code
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("phone/checkVerifyCode")
    Observable<BaseModel<String>> checkPhoneVerifyCode(@Field("phone") String phone, @Field("code") String code, @Field("verifyCodeType") Integer type);

    /**
     * 刷脸校验接口
     *
     * @param userId
     * @param signtoken
     * @param status
     * @param checkType
     * @param delta
     */
    @FormUrlEncoded
    @POST("/users/face/checkFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuth(@Field("userId") String userId, @Field("signtoken") String signtoken, @Field("status") String status, @Field("checkType") String checkType, @Field("delta") String delta);


    /**
     * 刷脸接口
     *
     * @param userId
     * @param signtoken
     * @param status
     * @param checkType
     * @param signature
     * @param delta
     * @param bestImage  质量最好的校验中图片
     * @param envImage   校验中的环境图片
     * @param actionFile 校验中的动作图片
     * @return
     */
    @Multipart
    @POST("/users/face/checkFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuthMultipart(@Query("userId") String userId, @Query("signtoken") String signtoken,
                                                                             @Query("status") String status, @Query("checkType") String checkType, @Query("signature") String signature,
                                                                             @Part("delta") RequestBody delta,
                                                                             @Part("image_best\"; filename=\"image.jpg") RequestBody bestImage,
                                                                             @Part("image_env\"; filename=\"image.jpg") RequestBody envImage,
                                                                             @Part("image_action1\"; filename=\"image.jpg") RequestBody actionFile);

    /**
     * 注销校验
     *
     * @param userId
     * @param signtoken
     * @param status
     * @param signature
     * @param delta
     * @param bestImage
     * @param envImage
     * @param actionFile
     * @return
     */
    @Multipart
    @POST("users/face/delUserCheckFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceLogoutEntity>> checkFaceLogoutMultipart(@Query("userId") String userId, @Query("signtoken") String signtoken,
                                                                                     @Query("status") String status, @Query("signature") String signature,
                                                                                     @Part("delta") RequestBody delta,
                                                                                     @Part("image_best\"; filename=\"image.jpg") RequestBody bestImage,
                                                                                     @Part("image_env\"; filename=\"image.jpg") RequestBody envImage,
                                                                                     @Part("image_action1\"; filename=\"image.jpg") RequestBody actionFile);

    /**
     * 获取一键登录关闭状态
     *
     * @param appType
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("appBack/getVerifyLoginCloseState")
    Observable<BaseModel<OnekeyLoginCloseState>> getVerifyLoginCloseState(@Field("appType") int appType,@Field("platform") int platform);

    /**
     * 修改登录密码
     *
     * @param userId
     * @param oldPassWord
     * @param newPassWord
     * @return
     */
    @FormUrlEncoded
    @POST("/users/updateUserPassWord")
    Observable<BaseModel<String>> updatePassword(@Field("userId") int userId, @Field("oldPassWord") String oldPassWord, @Field("newPassWord") String newPassWord);


    /**
     * 脸模注销操作使用
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/users/face/isLogoutChecking")
    Observable<BaseModel<Boolean>> isLogoutChecking(@Field("userId") long userId);

    /**
     * 发送短信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phone/sendVerifyCode")
    Observable<BaseModel<VerifyCodeResult>> sendVerifyCodeAlt(@Field("phone") String phone, @Field("encryption") int encryption, @Field("sendType") int sendType, @Field("verifyCodeType") int verifyCodeType);

    /**
     * 脸模
     * 第三方登录
     *
     * @param key
     * @param keyType
     * @param appType
     * @param signtoken
     * @param tokenKeyType
     * @return
     */
    @FormUrlEncoded
    @POST("users/face/otherLogin")
    Observable<BaseModel<UserInfoEntity>> faceOtherLogin(@Field("key") String key, @Field("keyType") int keyType,
                                                         @Field("appType") int appType, @Field("signtoken") String signtoken,
                                                         @Field("type") int tokenKeyType);

    /**
     * 短信验证码登录
     *
     * @param loginAccount 手机号
     * @param encryption
     * @param code         短信下发的验证码
     * @param appType
     * @param token
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("users/msgLogin")
    Observable<BaseModel<UserInfoEntity>> msgLogin(@Field("phone") String loginAccount, @Field("encryption") int encryption,
                                                   @Field("code") String code, @Field("appType") int appType,
                                                   @Field("token") String token, @Field("type") int type);

    /**
     *判断是否需要刷脸验证
     *@param V
     *@param timestamp 时间戳
     * @return
     */
    @FormUrlEncoded
    @POST("/app/lg")
    Observable<BaseModel<String>> checkAppLogin(@Field("_v191217") String V, @Field("_t") long timestamp);

    /**
     *获取注销类型
     */
    @FormUrlEncoded
    @POST("/users/face/judgeDelUserMode")
    Observable<BaseModel<DelUserModeEntity>> judgeDelUserMode(@Field("userId") long  userId);

    /**
     * 刷脸登录
     *
     * @param account
     * @param encryption
     * @param passWord
     * @param appType
     * @param signtoken
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("users/face/login")
    Observable<BaseModel<UserInfoEntity>> faceLogin(@Field("loginAccount") String account, @Field("encryption") int encryption,
                                                    @Field("passWord") String passWord, @Field("appType") int appType,
                                                    @Field("signtoken") String signtoken, @Field("type") int type);

    /**
     * 刷脸短信验证码登录
     *
     * @param phone
     * @param encryption
     * @param code
     * @param appType
     * @param signtoken
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("users/face/msgLogin")
    Observable<BaseModel<UserInfoEntity>> faceMsgLogin(@Field("phone") String phone, @Field("encryption") int encryption,
                                                       @Field("code") String code, @Field("appType") int appType,
                                                       @Field("signtoken") String signtoken, @Field("type") int type);
}
