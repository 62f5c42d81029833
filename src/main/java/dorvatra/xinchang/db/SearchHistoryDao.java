/*
 * Stores and reads search keywords per user and module type in the search_history table of the
 * database from DemoDBManager. insertRecord keeps one row per keyword, user and type by updating
 * an existing match instead of adding a duplicate. getHistoryList returns the ten newest rows for
 * a user and type, and deleteHistory clears a type. Each method checks that the database is open
 * and otherwise does nothing.
 */
package dorvatra.xinchang.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.model.SearchHistoryModel;

public class SearchHistoryDao {
    //表名
    public static final String SEARCH_HISTORIC_TABLE_NAME = "search_history";

    //表的字段
    public static final String ID = "id";
    public static final String ORDERTYPE = "module_type";
    public static final String USERID = "userId";
    public static final String KEYWORD = "keyword";
    public static final String TIME = "time";

    /**
     * Taken once in the constructor; all methods share this handle.
     */
    private SQLiteDatabase db;

    public SearchHistoryDao() {
        DemoDBManager dbMgr = DemoDBManager.getInstance();
        db = dbMgr.getWritableDatabase();
    }

    /**
     * synchronized so two inserts on one instance cannot both find no match and add the same
     * keyword twice.
     */
    public synchronized void insertRecord(final SearchHistoryModel record) {

        if (record != null && db.isOpen()) {
            String searchWhere = "select * from search_history WHERE keyword = ? and userId = ? and module_type = ?";
            String orderTpye = String.valueOf(record.moduleType);
            Cursor cursor = db.rawQuery(searchWhere, new String[]{record.keyword, record.userID, orderTpye});
            // On a match every column, including time, is rewritten on the existing id, which
            // moves the keyword to the top of the time-ordered list.
            if (cursor.getCount() > 0) {
                int id = -1;
                if (cursor.moveToFirst()) {
                    //如果指定列不存在，函数会返回-1。
                    id = cursor.getInt(cursor.getColumnIndex(ID));
                }
                ContentValues values = new ContentValues();
                values.put(ORDERTYPE, record.moduleType);
                values.put(USERID, record.userID);
                values.put(KEYWORD, record.keyword);
                values.put(TIME, record.time);
                //不改变id,根据id修改记录。
                db.update(SEARCH_HISTORIC_TABLE_NAME, values, ID + " = ? ", new String[]{"" + id});
            } else {
                ContentValues values = new ContentValues();
                values.put(ORDERTYPE, record.moduleType);
                values.put(USERID, record.userID);
                values.put(KEYWORD, record.keyword);
                values.put(TIME, record.time);
                // insert returns the new row id, or -1 on failure, which is only logged.
                long result = db.insert(SEARCH_HISTORIC_TABLE_NAME, null, values);
                Log.v("test", "result:=" + result);
            }
            cursor.close();
        }

    }

    /**
     * Returns an empty list, never null, when the database is closed or nothing matches.
     */
    public List<SearchHistoryModel> getHistoryList(String userID ,String orderType) {
        List<SearchHistoryModel> searchHistoryModelList = new ArrayList<>();
        if (db.isOpen()) {
            // limit 0,10 skips no rows and returns at most ten, ordered by the stored time,
            // highest first.
            String SQL = "select * from " + SEARCH_HISTORIC_TABLE_NAME + " WHERE "
                    + ORDERTYPE+" = ? and "
                    + USERID +" = ? order by "+ TIME
                    + " desc limit 0,10";
            // Bind order follows the placeholders: module type first, then user id.
            Cursor cursor = db.rawQuery(SQL, new String[]{orderType,userID});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SearchHistoryModel searchHistoryModel = new SearchHistoryModel();
                    searchHistoryModel.id = cursor.getInt(cursor
                            .getColumnIndex(ID));
                    searchHistoryModel.moduleType = cursor.getInt(cursor
                            .getColumnIndex(ORDERTYPE));

                    searchHistoryModel.userID = cursor.getString(cursor
                            .getColumnIndex(USERID));


                    searchHistoryModel.keyword = cursor.getString(cursor
                            .getColumnIndex(KEYWORD));
                    searchHistoryModel.time = cursor.getString(cursor
                            .getColumnIndex(TIME));
                    searchHistoryModelList.add(searchHistoryModel);
                }
            }
            cursor.close();
        }
        return searchHistoryModelList;
    }

    /**
     * Deletes the rows for this module type for every user, not only one.
     */
    public void deleteHistory(int orderType) {
        String type = String.valueOf(orderType);
        if (db.isOpen()) {
            db.delete(SEARCH_HISTORIC_TABLE_NAME, ORDERTYPE + " = ?", new String[]{type});
        }
    }
}
