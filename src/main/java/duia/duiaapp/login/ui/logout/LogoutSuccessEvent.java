package duia.duiaapp.login.ui.logout;

/**
 * 注销成功事件，posted once the server reports the account deleted.
 */
public class LogoutSuccessEvent {
}
