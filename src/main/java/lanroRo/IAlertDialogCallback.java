package lanroRo;

/**
 * The engine's answer handler for an alert: alertDialogCallback(theType, response) gets the alert
 * type and the button chosen. It is the app's alert callback, so AlertHandler takes it as it is.
 */
public interface IAlertDialogCallback extends com.braveria.accordance.myAlertDialogCallback {
	void alertDialogCallback(int theType, int response);
}
