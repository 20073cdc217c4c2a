package beldaTix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The table files written since the last import, waiting to be imported into the preset store.
 */
public class O0o002C230A52 {

	private static final List<File> QUEUE = new ArrayList<>();

	/**
	 * Queues a freshly written table file for the next import.
	 */
	public static synchronized void o0o002C230340(File file) {
		QUEUE.add(file);
	}

	/**
	 * Takes the queued files, oldest first, and empties the queue.
	 */
	public static synchronized List<File> take() {
		List<File> files = new ArrayList<>(QUEUE);
		QUEUE.clear();
		return files;
	}
}
