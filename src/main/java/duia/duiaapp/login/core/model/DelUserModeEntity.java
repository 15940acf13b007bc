package duia.duiaapp.login.core.model;

/**
 * 注销结果: deleteStatus is true only when the account was deleted.
 */
public class DelUserModeEntity {

    /**
     * Stays false when the reply omits the field.
     */
    private boolean deleteStatus;

    public boolean getDeleteStatus() {
        return deleteStatus;
    }
}
