package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * 人脸咨询事件, posted by the contact flow; the face result screen closes on it.
 */
public class FaceZixunEvent {
}
