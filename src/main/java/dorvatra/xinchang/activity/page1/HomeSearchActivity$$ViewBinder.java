/*
 * Fills the fields of a HomeSearchActivity from its layout and clears them again. bind looks up
 * nine views by id and stores each in the field of the same role, and unbind sets the same nine
 * fields to null.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * Binder for HomeSearchActivity or a subclass, with one lookup and one cleanup per annotated
 * field.
 */
public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each view is fetched with findRequiredView and then passed to castView, which types it
        // for the target field. The quoted field name is the label used for that field if the
        // lookup or cast fails.
        view = (View) finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        
        view = (View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        
        view = (View) finder.findRequiredView(source, R.id.edit_search_key, "field 'editSearchKey'");
        target.editSearchKey = finder.castView(view, R.id.edit_search_key, "field 'editSearchKey'");
        
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        
        view = (View) finder.findRequiredView(source, R.id.gv_hot_key, "field 'gvHotKey'");
        target.gvHotKey = finder.castView(view, R.id.gv_hot_key, "field 'gvHotKey'");
        
        view = (View) finder.findRequiredView(source, R.id.layout_hot_word, "field 'layoutHotWord'");
        target.layoutHotWord = finder.castView(view, R.id.layout_hot_word, "field 'layoutHotWord'");
        
        view = (View) finder.findRequiredView(source, R.id.list_search, "field 'listSearch'");
        target.listSearch = finder.castView(view, R.id.list_search, "field 'listSearch'");
        
        view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        
        view = (View) finder.findRequiredView(source, R.id.XRefreshView, "field 'mXRefreshView'");
        target.mXRefreshView = finder.castView(view, R.id.XRefreshView, "field 'mXRefreshView'");
        
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, in the same order, so the activity no longer holds
        // its views after unbinding.
        target.imageBack = null;
        target.titleText = null;
        target.editSearchKey = null;
        target.btnSearch = null;
        target.gvHotKey = null;
        target.layoutHotWord = null;
        target.listSearch = null;
        target.emptyLayout = null;
        target.mXRefreshView = null;
    }
}
