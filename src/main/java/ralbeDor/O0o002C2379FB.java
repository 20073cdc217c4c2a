package ralbeDor;

/**
 * Told when a scroller's view has moved.
 */
public interface O0o002C2379FB {
	void o0o002C2379FA();
}
