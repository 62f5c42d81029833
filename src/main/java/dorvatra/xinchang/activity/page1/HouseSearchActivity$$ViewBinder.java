/*
 * Connects the house search screen's views to the matching fields of the activity. bind looks up
 * each view by its resource id in source, casts it to the field's type and stores it on target.
 * unbind sets the same ten fields back to null. The activity may touch these fields only between
 * the two calls. The description string passed with each lookup names the field in the error that
 * ButterKnife raises when a view is missing or has the wrong type.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class HouseSearchActivity$$ViewBinder<T extends HouseSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each found view is held here only until castView
        // narrows it to the field's declared type.
        View view;
        // findRequiredView does not return null for an absent id: it fails at once, so a layout
        // without any of these ids stops binding at that field.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = (LinearLayout) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");
        view = (View) finder.findRequiredView(source, R.id.list_house_result, "field 'listHouseResult'");
        target.listHouseResult = (ListView) finder.castView(view, R.id.list_house_result, "field 'listHouseResult'");
        view = (View) finder.findRequiredView(source, R.id.button_city, "field 'buttonCity'");
        target.buttonCity = (RadioButton) finder.castView(view, R.id.button_city, "field 'buttonCity'");
        view = (View) finder.findRequiredView(source, R.id.button_sort, "field 'buttonSort'");
        target.buttonSort = (RadioButton) finder.castView(view, R.id.button_sort, "field 'buttonSort'");
        view = (View) finder.findRequiredView(source, R.id.button_filter, "field 'buttonFilter'");
        target.buttonFilter = (RadioButton) finder.castView(view, R.id.button_filter, "field 'buttonFilter'");
        view = (View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.textTitle, "field 'textTitle'");
        view = (View) finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
        target.xRefreshView = (XRefreshView) finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
        view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the ten fields that bind filled, so the activity no longer holds
        // references to views of a layout that has been torn down.
        target.btnBack = null;
        target.btnSearch = null;
        target.btnSend = null;
        target.listHouseResult = null;
        target.buttonCity = null;
        target.buttonSort = null;
        target.buttonFilter = null;
        target.textTitle = null;
        target.xRefreshView = null;
        target.empty_layout = null;
    }
}
