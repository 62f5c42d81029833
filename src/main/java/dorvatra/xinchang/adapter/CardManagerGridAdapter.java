/*
 * Reuses ConvenientServiceAdapter unchanged, so hidden cards appear as grid items with a "+" mark.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;

/**
 * 首页卡片管理中未显示的卡片
 */
public class CardManagerGridAdapter extends ConvenientServiceAdapter {

    public CardManagerGridAdapter(Context context) {
        super(context);
    }
}
