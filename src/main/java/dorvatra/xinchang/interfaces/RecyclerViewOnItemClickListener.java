/*
 * Reports short taps and long presses on a RecyclerView item, passing the item's view and its
 * position.
 */
package dorvatra.xinchang.interfaces;

import android.view.View;

/**
 * RecyclerView 点击事件
 */

public interface RecyclerViewOnItemClickListener {

    void OnRecycleItemClick(View view,int position);

    void onRecycleItemLongClick(View view,int position);

}
