/*
 * Adds nothing to DragGridView; both constructors pass straight through, so dragging follows the
 * base grid's rules.
 */
package dorvatra.xinchang.drag.gridView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 便民服务页的拖动排序GridView
 */
public class DragGridViewSimple extends DragGridView {

    public DragGridViewSimple(Context context) {
        super(context);
    }

    public DragGridViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
