// Stand-in for the app's server data: the in-memory tables of the API stand-in (ApiStandIn), not the real service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables of records (JsonObject), each with its own id field; the keys are the app's model field names. */
public class Store {
    // Id field of the tables whose records don't use "id"
    private static final String IDS = "house:houseId oldCar:oldCarId oldGoods:oldGoodsId countryMan:manId "
            + "specialty:specialtyId scenic:scenicAreaId trade:tradeId card:cardId findMeClass:classId "
            + "oldCarClass:oldCarClassId oldGoodsClass:oldClassId supplyType:typeId houseType:typeId topInfo:topId area:areaId "
            + "colleType:type sms:tEl weather:cityname";
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    private final Map<String, String> mIds = new HashMap<>();

    public Store() {
        for (String s : IDS.split(" ")) {
            mIds.put(s.split(":")[0], s.split(":")[1]);
        }
    }

    public String idField(String table) {
        return mIds.getOrDefault(table, "id");
    }

    /** The live list of a table (created empty when unknown). */
    public synchronized List<JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First record whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject r : table(table)) {
            if (str(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** Adds a record in front (newest first), giving it the next id when it has none. */
    public synchronized JsonObject put(String table, JsonObject rec) {
        String idf = idField(table);
        if (str(rec, idf).isEmpty() || str(rec, idf).equals("0")) {
            long max = 0;
            for (JsonObject r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(r, idf)));
                } catch (NumberFormatException ignored) {
                }
            }
            rec.addProperty(idf, max + 1);
        }
        table(table).add(0, rec);
        return rec;
    }

    public synchronized boolean remove(String table, JsonObject rec) {
        return table(table).remove(rec);
    }

    /** The SMS code last sent to a phone number, or null. */
    public synchronized String smsCode(String phone) {
        JsonObject r = find("sms", "tEl", phone);
        return r == null ? null : str(r, "code");
    }

    /** Replaces the tables named in a JSON object {table: [records]}. */
    public synchronized void load(Reader in) {
        JsonObject all = new JsonParser().parse(in).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            List<JsonObject> list = table(e.getKey());
            list.clear();
            for (JsonElement r : (JsonArray) e.getValue()) {
                list.add(r.getAsJsonObject());
            }
        }
    }

    public synchronized void clear() {
        mTables.clear();
    }

    static String str(JsonObject r, String f) {
        JsonElement e = r.get(f);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
