/*
 * Deletes stored friend invitations by sender: deleteMessage removes every row of the invitation
 * table whose username column equals the given id.
 */
package dorvatra.xinchang.db;

import android.content.Context;

/**
 * Friend invitations received through chat.
 */
public class InviteMessgeDao {

    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_NAME_FROM = "username";

    public InviteMessgeDao(Context context) {
    }

    public void deleteMessage(String from) {
        DemoDBManager.getInstance().getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }
}
