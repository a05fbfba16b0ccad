package com.obdenix.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory data of the stand-in server: every top-level array of data.json becomes a table (a
 * list of records), every top-level object a single record. Records are changed in place; nothing
 * is written back to the file.
 */
class Store {

	static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	private final Map<String, JSONObject> records = new HashMap<>();

	Store(File dataFile) throws IOException, JSONException {
		JSONObject root = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		for (Iterator<String> it = root.keys(); it.hasNext();) {
			String name = it.next();
			Object value = root.get(name);
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				List<JSONObject> rows = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					rows.add(array.getJSONObject(i));
				}
				tables.put(name, rows);
			} else {
				records.put(name, (JSONObject) value);
			}
		}
	}

	List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	JSONObject record(String name) {
		return records.get(name);
	}

	/** Records whose fields equal the given values (compared as text); pairs of name, value. */
	List<JSONObject> where(String table, Object... fieldValues) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject row : table(table)) {
			boolean match = true;
			for (int i = 0; i + 1 < fieldValues.length && match; i += 2) {
				match = String.valueOf(fieldValues[i + 1]).equals(row.optString((String) fieldValues[i]));
			}
			if (match) {
				out.add(row);
			}
		}
		return out;
	}

	JSONObject find(String table, Object... fieldValues) {
		List<JSONObject> rows = where(table, fieldValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	int nextId(String table, String field) {
		int max = 0;
		for (JSONObject row : table(table)) {
			max = Math.max(max, row.optInt(field));
		}
		return max + 1;
	}

	/** Adds a record stamped with addtime and unixtime (seconds). */
	JSONObject insert(String table, JSONObject row) throws JSONException {
		long now = System.currentTimeMillis();
		row.put("addtime", format(now, "yyyy-MM-dd HH:mm:ss"));
		row.put("unixtime", now / 1000);
		table(table).add(row);
		return row;
	}

	static String format(long millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(ZONE);
		return format.format(new Date(millis));
	}

	static long parse(String text, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(ZONE);
			return format.parse(text).getTime();
		} catch (java.text.ParseException e) {
			return 0;
		}
	}
}
