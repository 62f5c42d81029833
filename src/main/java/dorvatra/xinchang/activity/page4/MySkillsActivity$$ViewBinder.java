/*
 * Assigns the tab strip, pager and title view of the skills screen to the matching
 * MySkillsActivity fields, and nulls them again on unbind. Each lookup is required, so
 * ButterKnife's finder throws when a view is missing or has an unexpected type. Bind must
 * therefore run after the layout is inflated, and the fields must not be used after unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MySkillsActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MySkillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    target.indicatorTablayout = finder.castView(view, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.indicatorTablayout = null;
    target.viewPager = null;
    target.titleView = null;
  }
}
