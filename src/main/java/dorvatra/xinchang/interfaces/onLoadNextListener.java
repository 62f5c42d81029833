/*
 * Scroll listener for lists that load more items when the user reaches the bottom. It redeclares
 * onScroll and adds no methods.
 */
package dorvatra.xinchang.interfaces;

import android.widget.AbsListView;

/**
 * 监听listview 滑动到底部加载的接口
 */


public interface onLoadNextListener extends AbsListView.OnScrollListener {


    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount);

}
