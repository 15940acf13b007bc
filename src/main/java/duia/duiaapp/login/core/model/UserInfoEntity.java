/*
 * Holds one user's account data, filled from JSON by Gson and written back the same way. Only the
 * student fields can be changed after that, and Serializable lets the entity travel in an Intent
 * or Bundle.
 */
package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * 登录用户信息, as the login endpoints return it. An entity with id 0 stands for "no user".
 */
public class UserInfoEntity implements Serializable {

    private int id;
    private String username;
    private String nickName;
    private String mobile;
    private String qqNum;
    private String picUrl;
    private String password;
    private int sex;
    private String loginToken;
    private String sid;
    /**
     * Stays 0 until setStudentId is called; LoginUserInfoHelper.startLogin hands this value to
     * onResult.
     */
    private int studentId;
    private String studentName;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQqNum() {
        return qqNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPassword() {
        return password;
    }

    public int getSex() {
        return sex;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getSid() {
        return sid;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
