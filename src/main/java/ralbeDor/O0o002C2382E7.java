package ralbeDor;

/**
 * Told when a key picker's key has changed: its readable name, modifier mask and key code.
 */
public interface O0o002C2382E7 {
	void o0o002C2382E6(String name, byte mask, int nature);
}
