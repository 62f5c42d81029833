/*
 * Binds the title bar, tab strip and pager of the village layout onto CountryVillageActivity's
 * fields, casting each to its declared type; unbind nulls the same three fields. A missing or
 * mismatched id raises an error that names the field in quotes.
 */
package dorvatra.xinchang.activity.page1;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class CountryVillageActivity$$ViewBinder<T extends CountryVillageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_country_top, "field 'titleCountryTop'");
    target.titleCountryTop = finder.castView(view, R.id.title_country_top, "field 'titleCountryTop'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.titleCountryTop = null;
    target.slidingTabs = null;
    target.viewPager = null;
  }
}
