package duia.duiaapp.login.core.view;

/**
 * Posted when the user finally refuses the privacy guide.
 */
public class PrivacyRejectEvent {
}
