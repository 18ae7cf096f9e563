// Stand-in for the back-office server's database: named tables of JSON rows, held in memory for
// one run and seeded from the JSON files in the data directory (each file maps table names to rows).
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    void load(Path dir) throws IOException {
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            s.filter(p -> p.toString().endsWith(".json")).sorted().forEach(files::add);
        }
        for (Path f : files) {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) {
            if (same(r, key, value)) out.add(r);
        }
        return out;
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject r : rows(table)) {
            if (same(r, key, value)) return r;
        }
        return null;
    }

    JsonObject insert(String table, JsonObject row) {
        rows(table).add(row);
        return row;
    }

    long nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            String v = str(r, key);
            if (v != null && v.matches("\\d+")) max = Math.max(max, Long.parseLong(v));
        }
        return max + 1;
    }

    static boolean same(JsonObject r, String key, Object value) {
        String v = str(r, key);
        return v != null && value != null && v.equals(String.valueOf(value).trim());
    }

    /** The value as text, or null when the key is missing or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static String text(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v;
    }

    static long num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }

    /** Copies the given keys of from into to (JSON null for a missing key). */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.add(k, from.has(k) ? from.get(k).deepCopy() : com.google.gson.JsonNull.INSTANCE);
        }
        return to;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
