/*
 * Wires the eleven views of the friend filter screen into the target's fields and releases them
 * again. bind looks up each view by its layout id in the source, casts it to the field's type and
 * stores it on the target. unbind sets the same eleven fields back to null, so the target no
 * longer holds the views.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class FriendFindScreenActivity$$ViewBinder<T extends FriendFindScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the layout, so a
    // removed or renamed id fails here instead of leaving a null field for the listeners to hit.
    view = finder.findRequiredView(source, R.id.layout_select_order, "field 'layout_select_order'");
    // castView converts the found view to the field's declared type, for example LinearLayout
    // here; a layout view of a different class fails at this step.
    target.layout_select_order = finder.castView(view, R.id.layout_select_order, "field 'layout_select_order'");
    view = finder.findRequiredView(source, R.id.rb_sex_women, "field 'rb_sex_women'");
    target.rb_sex_women = finder.castView(view, R.id.rb_sex_women, "field 'rb_sex_women'");
    view = finder.findRequiredView(source, R.id.rb_sex_man, "field 'rb_sex_man'");
    target.rb_sex_man = finder.castView(view, R.id.rb_sex_man, "field 'rb_sex_man'");
    view = finder.findRequiredView(source, R.id.rb_sex_unlimited, "field 'rb_sex_unlimited'");
    target.rb_sex_unlimited = finder.castView(view, R.id.rb_sex_unlimited, "field 'rb_sex_unlimited'");
    view = finder.findRequiredView(source, R.id.rb_time_hour, "field 'rb_time_hour'");
    target.rb_time_hour = finder.castView(view, R.id.rb_time_hour, "field 'rb_time_hour'");
    view = finder.findRequiredView(source, R.id.rb_time_day, "field 'rb_time_day'");
    target.rb_time_day = finder.castView(view, R.id.rb_time_day, "field 'rb_time_day'");
    view = finder.findRequiredView(source, R.id.rb_time_unlimited, "field 'rb_time_unlimited'");
    target.rb_time_unlimited = finder.castView(view, R.id.rb_time_unlimited, "field 'rb_time_unlimited'");
    view = finder.findRequiredView(source, R.id.text_friend_order, "field 'text_friend_order'");
    target.text_friend_order = finder.castView(view, R.id.text_friend_order, "field 'text_friend_order'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    // The two radio groups are bound in addition to their buttons because the activity attaches
    // its change listeners to the groups, not to the single buttons.
    view = finder.findRequiredView(source, R.id.rg_select_sex, "field 'rg_select_sex'");
    target.rg_select_sex = finder.castView(view, R.id.rg_select_sex, "field 'rg_select_sex'");
    view = finder.findRequiredView(source, R.id.rg_select_time, "field 'rg_select_time'");
    target.rg_select_time = finder.castView(view, R.id.rg_select_time, "field 'rg_select_time'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; any field added to bind needs a matching null here, or the
    // target keeps holding that view.
    target.layout_select_order = null;
    target.rb_sex_women = null;
    target.rb_sex_man = null;
    target.rb_sex_unlimited = null;
    target.rb_time_hour = null;
    target.rb_time_day = null;
    target.rb_time_unlimited = null;
    target.text_friend_order = null;
    target.btn_sure = null;
    target.rg_select_sex = null;
    target.rg_select_time = null;
  }
}
