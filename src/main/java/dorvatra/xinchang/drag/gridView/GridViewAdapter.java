/*
 * Fixes the first item: canMove is false for position 0 in every state, which hides its mark and
 * blocks drags from or onto it.
 */
package dorvatra.xinchang.drag.gridView;

import android.content.Context;

/**
 * 首页卡片管理中已显示的卡片: 第一项固定, 不可移除也不可拖动
 */
public class GridViewAdapter extends GridViewSimpleAdapter {

    public GridViewAdapter(Context context) {
        super(context);
    }

    public void setStr(String label) {
        setSelect(label);
    }

    @Override
    public boolean canMove(int position) {
        return position != 0 && super.canMove(position);
    }
}
