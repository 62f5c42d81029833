package dorvatra.xinchang.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for a text field.
 */
public class InputTools {

    private static InputMethodManager manager(EditText edit) {
        return (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void HideKeyboard(EditText edit) {
        manager(edit).hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public static void ShowKeyboard(EditText edit) {
        // The field is made focusable first, because requestFocus does nothing on a field that
        // cannot take focus.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // SHOW_IMPLICIT is only a request, and the system may decline it.
        manager(edit).showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Comment box: the keyboard opens for a reply to nickName.
     */
    public static void showKeyboardComment(EditText edit, String nickName) {
        ShowKeyboard(edit);
        edit.setHint("回复" + nickName);
    }

    /**
     * Comment box: the keyboard closes and the box is emptied.
     */
    public static void hideKeyboardComment(EditText edit) {
        HideKeyboard(edit);
        // Clears the draft and restores the default hint, which undoes the reply hint set by
        // showKeyboardComment.
        edit.setText("");
        edit.setHint("说点什么吧!");
    }
}
