package dorvatra.xinchang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import dorvatra.xinchang.manage.AppManager;
import dorvatra.xinchang.utils.ProgressDialogUtil;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, initValues and
 * initListeners in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, Handler.Callback {

    protected Context context;
    protected Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or there are no views to bind.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // context and mHandler are set before initView because subclasses use them there, for
        // example by passing mHandler to a dialog.
        context = this;
        // Created in onCreate, so it runs on the main thread and passes messages to handleMessage
        // of this screen.
        mHandler = new Handler(this);
        // Paired with removeActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        initView();
        initValues();
        initListeners();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initValues();

    protected abstract void initListeners();

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall through to its own handling. Subclasses return
        // true for messages they consume.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hook for a broadcast addressed to this screen; nothing is done by default.
     */
    public void onReceive(Context context, Intent intent) {
    }

    protected void showProgressDialog(Context ctx, String msg) {
        ProgressDialogUtil.showProgressDialog(ctx, msg, true);
    }

    protected void showProgressDialog(int msgResId) {
        ProgressDialogUtil.showProgressDialog(this, getString(msgResId), true);
    }

    protected void dismissProgressDialog() {
        ProgressDialogUtil.dismissProgressDialog();
    }

    /**
     * The empty view replaces the list while it has no adapter.
     */
    protected void setEmptyView(ListView list, String text, int drawableRes) {
        showEmptyView(list, text, drawableRes);
    }

    /**
     * Shared with BaseFragment: a centred text with the picture above it, added once next to the
     * list and shown by the list while it has no items.
     */
    static void showEmptyView(ListView list, String text, int drawableRes) {
        TextView empty;
        // An existing text empty view is reused, so repeated calls only change its text and
        // picture.
        if (list.getEmptyView() instanceof TextView) {
            empty = (TextView) list.getEmptyView();
        } else {
            empty = new TextView(list.getContext());
            empty.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) list.getParent();
            // A list without a parent still gets the empty view, but it is not in any layout and
            // so never appears.
            if (parent != null) {
                // Inserted right after the list with the list's own layout params, so it takes the
                // same place when shown.
                parent.addView(empty, parent.indexOfChild(list) + 1, list.getLayoutParams());
            }
            list.setEmptyView(empty);
        }
        empty.setText(text);
        // The picture is drawn above the text. A resource of 0 means no picture.
        empty.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the manager no longer lists a screen that is being
        // torn down.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
