package duia.duiaapp.login.core.view;

/**
 * Posted when the user accepts the privacy guide.
 */
public class PrivacyAgreeEvent {
}
