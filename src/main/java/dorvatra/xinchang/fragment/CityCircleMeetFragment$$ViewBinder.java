/*
 * Binds seven views of the CityCircleMeetFragment layout into the fragment's fields and clears
 * them again. bind looks up each view by resource id with findRequiredView, whose description
 * string names the field in the error thrown when the view is missing. It then uses castView to
 * convert the view to the field's declared type. unbind nulls the same seven fields, so a binding
 * added to or removed from bind must also be changed there.
 */
package dorvatra.xinchang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CityCircleMeetFragment$$ViewBinder<T extends dorvatra.xinchang.fragment.CityCircleMeetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.friend_meet_listView, "field 'friendMeetListView'");
    target.friendMeetListView = finder.castView(view, R.id.friend_meet_listView, "field 'friendMeetListView'");
    view = finder.findRequiredView(source, R.id.friend_fragment_circle_dot_lay, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.friend_fragment_circle_dot_lay, "field 'dotLayout'");
    // viewRedPoint is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.friend_fragment_view_red_poin, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    view = finder.findRequiredView(source, R.id.btn_release_skills, "field 'btnRelease'");
    target.btnRelease = finder.castView(view, R.id.btn_release_skills, "field 'btnRelease'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mscrollView'");
    target.mscrollView = finder.castView(view, R.id.scrollView, "field 'mscrollView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.friendMeetListView = null;
    target.dotLayout = null;
    target.viewRedPoint = null;
    target.btnRelease = null;
    target.mscrollView = null;
    target.refresh_view = null;
  }
}
