package duia.duiaapp.login.core.model;

/**
 * 用户vip/班级状态 (users/getUserVip). An empty instance stands for "no VIP data".
 */
public class UserVipEntity {
}
