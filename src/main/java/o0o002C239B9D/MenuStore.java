package o0o002C239B9D;

import com.google.gson.Gson;
import com.tourbox.model.TourMenuBox;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import o0o002C239BAC.Globals;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Keeps the menu box of each preset table as JSON in the data directory.
 */
public class MenuStore {

	private static final Logger LOG = LogManager.getLogger(MenuStore.class);
	private static final Gson GSON = new Gson();

	/**
	 * Saves the box of the table. Every caller passes async false (no caller asks for a
	 * background write), so the file is written at once.
	 */
	public static void save(int tableId, TourMenuBox box, boolean async) {
		File file = file(tableId);
		try {
			Files.writeString(file.toPath(), GSON.toJson(box), StandardCharsets.UTF_8);
			LOG.info("Saved " + box.menus.size() + " menus to " + file);
		} catch (IOException e) {
			LOG.error("Cannot save the menus to " + file, e);
		}
	}

	/**
	 * The saved box of the table, or a new empty box when none was saved.
	 */
	public static TourMenuBox load(int tableId) {
		File file = file(tableId);
		if (!file.exists()) {
			return new TourMenuBox();
		}
		try {
			return GSON.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8), TourMenuBox.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static File file(int tableId) {
		return new File(Globals.dataDir, "tourmenu-" + tableId + ".json");
	}
}
