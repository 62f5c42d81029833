package dorvatra.xinchang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Chat users (id, nickname, avatar) shown in conversations.
 */
public class UserDao {

    public static final String TABLE_NAME = "users";
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_AVATAR = "avatar";

    public UserDao(Context context) {
    }

    /**
     * Adds the user, or replaces the stored nickname and avatar.
     */
    public void insertAndUpdate(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        // replace inserts the row, and on a unique-key conflict deletes the old row first. It
        // updates only if the id column is unique in the table.
        DemoDBManager.getInstance().getWritableDatabase().replace(TABLE_NAME, null, values);
    }

    /**
     * The stored nickname of the user, or null when none is stored.
     */
    public String getNick(String username) {
        // The user name is bound as an argument, not built into the SQL.
        Cursor cursor = DemoDBManager.getInstance().getWritableDatabase().rawQuery("select " + COLUMN_NAME_NICK
                + " from " + TABLE_NAME + " where " + COLUMN_NAME_ID + " = ?", new String[]{username});
        // Only the first row is read; no row gives null.
        String nick = cursor.moveToFirst() ? cursor.getString(0) : null;
        // The cursor is closed before returning so it is not leaked.
        cursor.close();
        return nick;
    }
}
