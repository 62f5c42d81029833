/*
 * Binds the four views CityCircleFindFragment marks with @Bind: bind looks each id up in the
 * source view and casts it into the matching field, and unbind sets those same fields back to
 * null.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class CityCircleFindFragment$$ViewBinder<T extends CityCircleFindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout,
    // and the quoted description names the field in that failure.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'inclue_loader_layout'");
    target.inclue_loader_layout = finder.castView(view, R.id.loading_layout, "field 'inclue_loader_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field that bind set means the fragment holds no references into a view
    // hierarchy that has been torn down.
    target.listView = null;
    target.mXRefreshView = null;
    target.inclue_loader_layout = null;
    target.empty_layout = null;
  }
}
