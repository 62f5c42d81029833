/*
 * A process-wide singleton over one SQLite database holding four card tables with a shared schema,
 * an area table filled from an asset when the database is created, and the search history, chat
 * user and invite tables. Cards move between CircleTypeModel and rows through Gson JSON trees in
 * both directions, so only cardId, cardName, cardUrl, isShow and orderBy are mapped. Each public
 * data method is synchronized on the instance. Each write runs in one transaction, so a failure
 * leaves the table as it was. A server list either replaces a card table outright or is merged
 * into it so that the user's order and visibility survive.
 */
package dorvatra.xinchang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.utils.AssetUtilss;

/**
 * The local database: the category cards of the convenient, card, news and circle modules (with
 * the user's order and visibility), the city's areas, the search history and the chat users.
 */
public class DemoDBManager {

    /**
     * Tables created in onCreate; the table argument of the card methods is expected to be one of
     * these.
     */
    private static final String[] CARD_TABLES = {"convenient", "card", "news", "circle"};
    private static DemoDBManager dbMgr;
    private final DbOpenHelper dbHelper;
    private final Gson gson = new Gson();

    private DemoDBManager(Context context) {
        dbHelper = new DbOpenHelper(context);
    }

    /**
     * Created lazily from XinchangApplication.mContext, which must already be set at first use.
     */
    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager(XinchangApplication.mContext);
        }
        return dbMgr;
    }

    public SQLiteDatabase getWritableDatabase() {
        // SQLiteOpenHelper opens the database on the first call, running onCreate for a new file,
        // and returns the same open instance after that.
        return dbHelper.getWritableDatabase();
    }

    /**
     * The cards of one module, in the user's order.
     */
    public synchronized List<CircleTypeModel> getConvenientInfoList(String table) {
        List<CircleTypeModel> list = new ArrayList<>();
        // Sorted by the user's order and then by insertion id, so cards with equal orders keep
        // their insert order.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + table + " order by orderBy, id", null);
        while (cursor.moveToNext()) {
            JsonObject json = new JsonObject();
            json.addProperty("cardId", cursor.getInt(cursor.getColumnIndex("cardId")));
            json.addProperty("cardName", cursor.getString(cursor.getColumnIndex("cardName")));
            json.addProperty("cardUrl", cursor.getString(cursor.getColumnIndex("cardUrl")));
            json.addProperty("isShow", cursor.getInt(cursor.getColumnIndex("isShow")));
            json.addProperty("orderBy", cursor.getInt(cursor.getColumnIndex("orderBy")));
            // Built as a JSON object so Gson fills the model's fields by name; the id and type
            // columns are not read.
            list.add(gson.fromJson(json, CircleTypeModel.class));
        }
        cursor.close();
        return list;
    }

    /** a card as the column values of its row */
    private ContentValues toValues(CircleTypeModel model, String type) {
        // Serializing gives the model's fields by name; Gson leaves out null fields, so absent
        // ones fall back to 0 or null below.
        JsonObject json = gson.toJsonTree(model).getAsJsonObject();
        ContentValues values = new ContentValues();
        values.put("cardId", json.has("cardId") ? json.get("cardId").getAsInt() : 0);
        values.put("cardName", json.has("cardName") ? json.get("cardName").getAsString() : null);
        values.put("cardUrl", json.has("cardUrl") ? json.get("cardUrl").getAsString() : null);
        values.put("isShow", json.has("isShow") ? json.get("isShow").getAsInt() : 0);
        values.put("orderBy", json.has("orderBy") ? json.get("orderBy").getAsInt() : 0);
        values.put("type", type);
        return values;
    }

    /**
     * Replaces the stored cards of the module with the server's list.
     */
    public synchronized void saveConvenientList(List<CircleTypeModel> list, String table, String type) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting inside the transaction means a failed insert rolls back to the old rows.
            db.delete(table, null, null);
            for (CircleTypeModel model : list) {
                db.insert(table, null, toValues(model, type));
            }
            // Without this mark, endTransaction rolls every change back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * fromServer: names and links follow the server, new cards are added and removed ones
     * dropped, while the user's order and visibility of known cards stay. Otherwise the user's
     * order and visibility of each card are saved.
     */
    public synchronized void updateConvenientInfoList(List<CircleTypeModel> list, String table, String type, boolean fromServer) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Set<String> ids = new HashSet<>();
            for (CircleTypeModel model : list) {
                ContentValues values = toValues(model, type);
                // ids collects the listed cardIds as text for the deletion pass below.
                String[] id = {values.getAsString("cardId")};
                ids.add(id[0]);
                if (fromServer) {
                    // For known cards only the name, link and type change, so the user's settings
                    // stay.
                    values.remove("isShow");
                    values.remove("orderBy");
                    if (db.update(table, values, "cardId = ?", id) == 0) {
                        // No row matched, so the card is new and is inserted with the server's
                        // isShow and orderBy.
                        db.insert(table, null, toValues(model, type));
                    }
                } else {
                    ContentValues order = new ContentValues();
                    order.put("isShow", values.getAsInteger("isShow"));
                    order.put("orderBy", values.getAsInteger("orderBy"));
                    // Cards missing from the table are skipped; this branch never inserts or
                    // deletes.
                    db.update(table, order, "cardId = ?", id);
                }
            }
            if (fromServer) {
                // Rows whose cardId the server no longer sends are deleted; e.g. stored cards 1, 2
                // and 3 against a list of 1 and 3 drops 2.
                Cursor cursor = db.rawQuery("select cardId from " + table, null);
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    // getString reads the integer column as text, matching the strings in ids.
                    if (!ids.contains(id)) {
                        db.delete(table, "cardId = ?", new String[]{id});
                    }
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The areas of the city, in their order code.
     */
    public synchronized List<AreaInfoModel> getAreaInfoList() {
        List<AreaInfoModel> list = new ArrayList<>();
        // orderCode is a TEXT column, so it sorts as text, with "10" before "9".
        Cursor cursor = getWritableDatabase().rawQuery("select * from area order by orderCode", null);
        while (cursor.moveToNext()) {
            list.add(new AreaInfoModel(cursor.getString(cursor.getColumnIndex("areaId")),
                    cursor.getString(cursor.getColumnIndex("areaName")),
                    cursor.getString(cursor.getColumnIndex("orderCode"))));
        }
        cursor.close();
        return list;
    }

    /**
     * Closes the database; the next use opens it again.
     */
    public synchronized void closeDB() {
        // SQLiteOpenHelper reopens on the next getWritableDatabase, so the singleton stays usable.
        dbHelper.close();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        /**
         * Kept to read the area asset during onCreate.
         */
        private final Context mContext;

        DbOpenHelper(Context context) {
            // Schema version 1; onCreate runs only when the database file does not exist yet.
            super(context, "xinchang.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : CARD_TABLES) {
                // The four card tables share this schema; cardId is the server's key, and id only
                // breaks ties in ordering.
                db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, cardId INTEGER, "
                        + "cardName TEXT, cardUrl TEXT, isShow INTEGER, orderBy INTEGER, type TEXT)");
            }
            db.execSQL("CREATE TABLE area (areaId TEXT PRIMARY KEY, areaName TEXT, orderCode TEXT)");
            db.execSQL("CREATE TABLE " + SearchHistoryDao.SEARCH_HISTORIC_TABLE_NAME + " (" + SearchHistoryDao.ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SearchHistoryDao.ORDERTYPE + " INTEGER, "
                    + SearchHistoryDao.USERID + " TEXT, " + SearchHistoryDao.KEYWORD + " TEXT, " + SearchHistoryDao.TIME + " TEXT)");
            db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " (" + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.COLUMN_NAME_NICK + " TEXT, " + UserDao.COLUMN_NAME_AVATAR + " TEXT)");
            db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, reason TEXT, time INTEGER)");
            // Runs inside onCreate's transaction, so the areas are filled once per new database
            // file.
            seedAreas(db);
        }

        /**
         * The areas come with the app in assets/area.json.
         */
        private void seedAreas(SQLiteDatabase db) {
            String json = AssetUtilss.streamToString(AssetUtilss.getInputStream(mContext, "area.json"));
            // When the text is null, the area table stays empty.
            if (json == null) {
                return;
            }
            List<AreaInfoModel> areas = new Gson().fromJson(json, new TypeToken<List<AreaInfoModel>>() {
            }.getType());
            for (AreaInfoModel area : areas) {
                // Values are bound as arguments, so names containing quotes go in unchanged.
                db.execSQL("INSERT INTO area (areaId, areaName, orderCode) VALUES (?, ?, ?)",
                        new Object[]{area.getAreaId(), area.getAreaName(), area.getOrderCode()});
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
