// Stand-in server for the app's back end (not part of the app): in-memory tables loaded from the seed files, with find/filter/page helpers.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables of rows (Map field → value). Every seed/*.json file is {"table": [rows...], ...};
 * tables of the same name from several files are joined. Seed numbers are kept as strings (the
 * app's beans read strings), objects as Maps and arrays as Lists. Methods lock the store; routes
 * already run under that lock.
 */
public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private int lastId;

    synchronized void load(File seedDir) throws IOException {
        File[] files = seedDir.listFiles();
        if (files == null) {
            throw new IOException("no seed directory: " + seedDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            if (!file.getName().endsWith(".json")) {
                continue;
            }
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        rows(table.getKey()).add(plainMap(row));
                    }
                }
            }
        }
    }

    /** The live rows of the table (created empty when absent). */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** First row whose field equals the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : rows(table)) {
            if (str(row.get(field)).equals(str(value))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Rows matching the params on the given fields; a field the request left out or empty does not
     * filter.
     */
    public synchronized List<Map<String, Object>> filter(String table, Map<String, String> params, String... fields) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            boolean match = true;
            for (String field : fields) {
                String wanted = params.get(field);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(str(row.get(field)))) {
                    match = false;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }

    /** Adds the row; gives it the next numeric "id" when it has none. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            long max = 0;
            for (Map<String, Object> r : rows(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(r.get("id"))));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        rows(table).add(row);
        return row;
    }

    /** A new business number: prefix + today (yyyyMMdd) + a 4-digit sequence, e.g. XM202401010001. */
    public synchronized String newId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++lastId);
    }

    /** Rows of the 1-based page of the given size (empty past the end). */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min((page - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    /** A copy of the row with only the given fields (absent ones left out). */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String field : fields) {
            if (row.containsKey(field)) {
                copy.put(field, row.get(field));
            }
        }
        return copy;
    }

    /** The value as text, "" for null. */
    public static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    synchronized String toJson() {
        return new Gson().toJson(tables);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plainMap(JsonElement row) {
        return (Map<String, Object>) plain(row);
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                map.put(f.getKey(), plain(f.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        if (e.isJsonNull()) {
            return null;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }
}
