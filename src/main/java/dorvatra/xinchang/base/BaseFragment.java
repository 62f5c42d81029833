/*
 * Base for fragments whose view is built by the subclass. onCreateView asks initView for the root
 * view and binds the ButterKnife fields to it when it is not null. It then stores the hosting
 * activity as mContext and calls initValues and then initListener, so both can use the bound views
 * and the context.
 */
package dorvatra.xinchang.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

/**
 * Base of the tab and page fragments: initView builds the view, then it is bound and initValues
 * and initListener run.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, Handler.Callback {

    protected Context mContext;
    protected View view_Parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_Parent = initView(inflater);
        if (view_Parent != null) {
            ButterKnife.bind(this, view_Parent);
        }
        // Set after initView has run, so initView cannot rely on mContext the first time the view
        // is created, while initValues and initListener can.
        mContext = getActivity();
        initValues();
        initListener();
        return view_Parent;
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initValues();

    protected abstract void initListener();

    @Override
    public void onClick(View v) {
    }

    protected void setEmptyView(ListView list, String text, int drawableRes) {
        BaseActivity.showEmptyView(list, text, drawableRes);
    }
}
