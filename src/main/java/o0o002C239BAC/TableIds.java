package o0o002C239BAC;

import com.tourbox.model.TBDB;

/**
 * Preset table ids.
 */
public class TableIds {

	/** Id of the current preset table, whose menu box is shown and saved; 0 is the first table. */
	public static int current = 0;
	/** Table ids are below this; they are kept as bytes, so it stays under 128. */
	public static final int LIMIT = 100;

	/** A sub-table's id is its main table's id times this, plus its scenario. */
	public static final int SUB_TABLE_FACTOR = 100;

	/** The ids in use: those of the preset store, renewed by each commit. */
	public static byte[] used = TBDB.usedIds();
}
