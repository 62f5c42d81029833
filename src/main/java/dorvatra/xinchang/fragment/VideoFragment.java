/*
 * Defines a fragment that supplies no view, reads no values, wires no listeners and reports every
 * message as unhandled.
 */
package dorvatra.xinchang.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import dorvatra.xinchang.base.BaseFragment;

public class VideoFragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
