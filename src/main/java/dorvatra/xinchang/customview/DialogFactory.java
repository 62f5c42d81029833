/*
 * Builds three modal dialogs: a quantity picker with minus and plus buttons around a text field,
 * an optional update prompt, and a forced update prompt. Each one inflates its layout, wires
 * buttons that dismiss it and report to a caller-supplied listener, and shows it. It then makes
 * the dialog non-cancelable, so only its buttons close it, and sizes the window to 80% of
 * XinchangApplication.displayWidth after show.
 */
package dorvatra.xinchang.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;

public class DialogFactory {

    /**
     * The listener receives -1 on cancel. On OK it receives the parsed number with 0 turned into
     * 1, or 1 for an empty field. Negative typed values pass through unchanged.
     */
    public static void showNumberDialog(final Context context, int currentNumber, final onConfirmListener onConfirmListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_number_select);
        final Button btn_dialog_minus = (Button) dialog.findViewById(R.id.btn_dialog_minus);
        Button btn_dialog_plus = (Button) dialog.findViewById(R.id.btn_dialog_plus);
        final EditText ed_number = (EditText) dialog.findViewById(R.id.dialog_ed_number);
        ed_number.setText("" + currentNumber);
        // Places the cursor after the last digit; for 12 that is position 2.
        ed_number.setSelection(String.valueOf(currentNumber).length());
        Button btn_dialog_cancle = (Button) dialog.findViewById(R.id.btn_dialog_cancle);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);

        // Gray marks that 1 is the lower bound. The button stays clickable, and its handler
        // ignores values at or below 1.
        if (currentNumber == 1) {
            btn_dialog_minus.setTextColor(context.getResources().getColor(R.color.gray));
        }
        /***弹出键盘***/
        ed_number.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after posting, by which time show() has been called.
                InputTools.ShowKeyboard(ed_number);
            }
        }, 300);


        btn_dialog_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty field has nothing to decrement
                if (!NotNull.isNotNull(ed_number.getText().toString().trim())) {
                    return;
                }
                // Non-numeric input or a value beyond int range is left as entered.
                int number;
                try {
                    number = Integer.valueOf(ed_number.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // For example, 3 becomes 2, and 2 becomes 1 and turns the minus button gray; 1, 0
                // and negatives stay unchanged.
                if (number > 1) {
                    number--;
                    ed_number.setText("" + number);
                    if (number == 1) {
                        btn_dialog_minus.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                    ed_number.setSelection(String.valueOf(number).length());
                }
            }
        });
        btn_dialog_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty field has nothing to increment
                if (!NotNull.isNotNull(ed_number.getText().toString().trim())) {
                    return;
                }
                int number;
                try {
                    number = Integer.valueOf(ed_number.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // There is no upper bound; at Integer.MAX_VALUE the increment wraps to
                // Integer.MIN_VALUE.
                number++;
                ed_number.setText("" + number);
                // Any increment lifts the value above the minimum, so the minus button goes back
                // to black.
                btn_dialog_minus.setTextColor(context.getResources().getColor(R.color.black));
                ed_number.setSelection(String.valueOf(number).length());
            }
        });

        btn_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, then -1 tells the listener that nothing was
                // chosen.
                onConfirmListener.getNumber(-1);
            }
        });

        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the plus and minus buttons, the text is not trimmed, so surrounding
                // spaces fail to parse and, like other non-numeric text, keep the dialog open.
                if (NotNull.isNotNull(ed_number.getText().toString())) {
                    int number;
                    try {
                        number = Integer.valueOf(ed_number.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // For example, "0" reports 1 and "-3" reports -3.
                    if (number == 0) {
                        number = 1;
                    }
                    onConfirmListener.getNumber(number);
                } else {
                    // An empty field on OK counts as the default quantity 1.
                    onConfirmListener.getNumber(1);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setLayout((int) (XinchangApplication.displayWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the dialog to the caller. Because the dialog is dismissed before the listener runs,
     * onConfirm gets a progress bar from a dialog that is no longer showing.
     */
    public static Dialog showUpdateDialog(final Context context, String title, String content, final onDialogOnClickListener onConfirmListener) {

        final Dialog dialog = new Dialog(context);
        // 不显示标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_info);
        TextView tv_update_title = (TextView) dialog.findViewById(R.id.tv_update_title);
        TextView tv_update_content = (TextView) dialog.findViewById(R.id.tv_update_content);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_progressbar);

        tv_update_title.setText("发现新版本(" + title + ")是否更新");
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The content is rendered as HTML and scrolls inside its TextView when it is long.
        tv_update_content.setText(Html.fromHtml(content));
        Button btn_dialog_cancle = (Button) dialog.findViewById(R.id.btn_dialog_cancle);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);

        btn_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onConfirmListener.onCancel(view);
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onConfirmListener.onConfirm(view, progressBar);
            }
        });

        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setLayout((int) (XinchangApplication.displayWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


    /**
     * There is no cancel button and the dialog is not cancelable, so confirming is the only way
     * out.
     */
    public static void showforceUpdateDialog(final Context context, String title, String content, final onDialogOnClickListener onConfirmListener) {

        final Dialog dialog = new Dialog(context);
        // 不显示标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forceupdate_info);
        TextView tv_update_title = (TextView) dialog.findViewById(R.id.tv_update_title);
        TextView tv_update_content = (TextView) dialog.findViewById(R.id.tv_update_content);

        tv_update_title.setText("发现新版本(" + title + ")是否更新");
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_update_content.setText(Html.fromHtml(content));
        final Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                btn_dialog_ok.setText("正在更新..");
                btn_dialog_ok.setEnabled(false);
                // onConfirm receives null for the progress bar here, so listeners must not assume
                // they get one.
                onConfirmListener.onConfirm(view, null);
            }
        });

        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setLayout((int) (XinchangApplication.displayWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Receives the chosen quantity, or -1 when the picker is cancelled.
     */
    public interface onConfirmListener {
        void getNumber(int number);
    }

    /**
     * onConfirm's progress bar argument is null for the forced update dialog.
     */
    public interface onDialogOnClickListener {
        void onConfirm(View view, ProgressBar progressBar);

        void onCancel(View view);
    }
}
