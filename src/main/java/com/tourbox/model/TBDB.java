package com.tourbox.model;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import o0o002C239BAC.Globals;
import o0o002C239BAC.TableIds;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The preset store: the preset tables, kept as presets.json in the data directory. A change is
 * made between beginTrans and commitTrans on a copy of what is stored; the commit writes it.
 */
public class TBDB {

	private static final Logger LOG = LogManager.getLogger(TBDB.class);
	private static final Gson GSON = new Gson();

	/**
	 * A preset table: its id, name and type, and the content imported from its table file.
	 */
	public static class Table {
		public int id;
		public String name;
		public int type;
		public Map<String, String> content = new LinkedHashMap<>();
	}

	/** The change in progress, null outside a transaction. */
	private static List<Table> working;

	private static File file() {
		return new File(Globals.dataDir, "presets.json");
	}

	/**
	 * The stored tables, in the order they were made.
	 */
	public static synchronized List<Table> tables() {
		File file = file();
		if (!file.exists())
			return new ArrayList<>();
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			List<Table> tables = GSON.fromJson(in, new TypeToken<List<Table>>() {
			}.getType());
			return tables == null ? new ArrayList<>() : tables;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The ids of the stored tables, as bytes.
	 */
	public static synchronized byte[] usedIds() {
		return ids(tables());
	}

	private static byte[] ids(List<Table> tables) {
		byte[] ids = new byte[tables.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = (byte) tables.get(i).id;
		return ids;
	}

	public static synchronized void beginTrans() {
		working = tables();
	}

	/**
	 * Writes the change and makes its ids the used ids.
	 */
	public static synchronized void commitTrans() {
		try (Writer out = Files.newBufferedWriter(file().toPath(), StandardCharsets.UTF_8)) {
			GSON.toJson(change(), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		LOG.info("Preset store written: " + working.size() + " tables");
		TableIds.used = ids(working);
		working = null;
	}

	/**
	 * Adds a table, in place of a stored one with the same id.
	 */
	public static synchronized void addTable(int id, String name, int type) {
		Table table = new Table();
		table.id = id;
		table.name = name;
		table.type = type;
		change().removeIf(t -> t.id == id);
		working.add(table);
	}

	/**
	 * Puts the content read from a table file into the table of that id; false when there is none.
	 */
	public static synchronized boolean importTable(int id, Map<String, String> content) {
		for (Table table : change()) {
			if (table.id == id) {
				table.content = new LinkedHashMap<>(content);
				return true;
			}
		}
		return false;
	}

	private static List<Table> change() {
		if (working == null)
			throw new IllegalStateException("The preset store is changed outside a transaction");
		return working;
	}
}
