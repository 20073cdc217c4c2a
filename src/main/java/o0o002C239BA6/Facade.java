package o0o002C239BA6;

/**
 * The device facade: the calls that the device side makes on the controlled host application, and
 * the settings store (getSetting / setSetting).
 */
public interface Facade {

	void o0o002C230815(String controlName, int controlId, int value);

	void o0o002C230816(int indicatorId, int value);

	void o0o002C230817(int centerId);

	void o0o002C230818();

	void o0o002C230819();

	void o0o002C23081A();

	void o0o002C23081B();

	void o0o002C23081C();

	void o0o002C23081D(int controlId, boolean deltaMode, long timeoutMs);

	void o0o002C23081E(int faderControlId, double scale);

	void o0o002C23081F(int direction);

	void o0o002C230820();

	void o0o002C230821();

	void o0o002C230822();

	void o0o002C230823(String newValue);

	void o0o002C230824(String title);

	void o0o002C230825(boolean fullscreen);

	void o0o002C230826();

	void o0o002C230827(String name);

	void o0o002C230828(int mode);

	/** The setting of that name, or null when it is not set. */
	String getSetting(String name);

	/** Sets the setting of that name to the value. */
	void setSetting(String name, String value);
}
