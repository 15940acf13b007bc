package duia.duiaapp.login.core.model;

/**
 * 刷脸接口的返回数据
 */
public class FaceEntity {

    /**
     * 剩余脸模次数 (users/face/getFaceAuthNumber). No field of the reply is read yet.
     */
    public static class checkNumEntity {
    }

    /**
     * 刷脸校验结果: checkStatus tells whether the face matched, checkNum the attempts left.
     */
    public static class checkFaceEntity {
        public boolean checkStatus;
        /**
         * Attempts left, as the server reports them after this check.
         */
        public int checkNum;
    }

    /**
     * 注销刷脸校验结果; on a pass, code is the vcode that the deletion request sends.
     */
    public static class checkFaceLogoutEntity {
        public boolean checkStatus;
        public int checkNum;
        /**
         * Read only through getCode; null when the reply carries no code.
         */
        private String code;

        public String getCode() {
            return code;
        }
    }
}
