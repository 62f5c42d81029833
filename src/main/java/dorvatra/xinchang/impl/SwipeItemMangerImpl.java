/*
 * Tracks which adapter positions have an open SwipeLayout and puts that state back onto row views
 * as the adapter reuses them. bind attaches one PositionListener per layout, stored as the
 * layout's tag under its resource id, and updates the listener's position on every bind. The
 * listener records opens and closes made by the user. openItem and closeItem change the set and
 * redraw the list, and bind then opens or closes rows to match.
 */
package dorvatra.xinchang.impl;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorvatra.xinchang.customview.SwipeLayout;
import dorvatra.xinchang.interfaces.SwipeAdapterInterface;
import dorvatra.xinchang.interfaces.SwipeItemMangerInterface;

/**
 * Keeps which rows of a swipe adapter are open. In Single mode opening a row closes the others.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    /**
     * Single keeps at most one position open; Multiple keeps any number open.
     */
    public enum Mode {
        Single, Multiple
    }

    private Mode mMode = Mode.Single;
    /**
     * Open state is kept by position rather than by view, because row views are recycled across
     * positions.
     */
    private final Set<Integer> mOpenPositions = new HashSet<>();
    /**
     * Every layout bound and not yet removed; used to close or list open rows across the whole
     * list.
     */
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();
    private final BaseAdapter mAdapter;

    public <A extends BaseAdapter & SwipeAdapterInterface> SwipeItemMangerImpl(A adapter) {
        mAdapter = adapter;
    }

    /**
     * Connects the row's SwipeLayout to this manager and gives it the open state of its position.
     */
    public void bind(View row, int position) {
        // The constructor requires the adapter to also implement SwipeAdapterInterface, so this
        // cast holds.
        int resId = ((SwipeAdapterInterface) mAdapter).getSwipeLayoutResourceId(position);
        SwipeLayout layout = (SwipeLayout) row.findViewById(resId);
        if (layout == null) {
            return;
        }
        // Tagging by resId lets a recycled row keep its one listener instead of gaining another on
        // each bind.
        PositionListener listener = (PositionListener) layout.getTag(resId);
        if (listener == null) {
            listener = new PositionListener();
            layout.addSwipeListener(listener);
            layout.setTag(resId, listener);
            mShownLayouts.add(layout);
        }
        listener.position = position;
        // restoring marks bind's own open or close, so that if the listener is called during it,
        // the open set is left unchanged.
        if (isOpen(position) != layout.isOpen()) {
            listener.restoring = true;
            if (isOpen(position)) {
                layout.open();
            } else {
                layout.close();
            }
            listener.restoring = false;
        }
    }

    private class PositionListener implements SwipeLayout.SwipeListener {
        int position;
        boolean restoring;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (restoring) {
                return;
            }
            // In Single mode the other shown layouts are closed and the set is cleared, leaving
            // only this position.
            if (mMode == Mode.Single) {
                closeAllExcept(layout);
                mOpenPositions.clear();
            }
            mOpenPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (!restoring) {
                mOpenPositions.remove(position);
            }
        }
    }

    @Override
    public void setMode(Mode mode) {
        mMode = mode;
        // Switching mode forgets all open positions and shown layouts, then asks the adapter to
        // redraw.
        mOpenPositions.clear();
        mShownLayouts.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public void openItem(int position) {
        if (mMode == Mode.Single) {
            mOpenPositions.clear();
        }
        mOpenPositions.add(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeItem(int position) {
        // Set.remove takes an Object, so the int is boxed and removed by value, not by index.
        mOpenPositions.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : mShownLayouts) {
            if (shown != layout && shown.isOpen()) {
                shown.close();
            }
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        // Returns a copy, so callers cannot change the open set through it.
        return new ArrayList<>(mOpenPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : mShownLayouts) {
            if (shown.isOpen()) {
                open.add(shown);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }
}
