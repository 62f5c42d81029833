/*
 * Finds the title bar, the tab strip and the ViewPager of MyRecruitDetailsActivty in the source
 * and stores them in the activity's fields; unbind clears them.
 */
package dorvatra.xinchang.activity.page4;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyRecruitDetailsActivty$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyRecruitDetailsActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This field is typed as the app's TitleView, so castView fails if the layout uses any other
    // view class for this id.
    view = (View) finder.findRequiredView(source, R.id.tv_recruit_name, "field 'tv_recruit_name'");
    target.tv_recruit_name = (TitleView) finder.castView(view, R.id.tv_recruit_name, "field 'tv_recruit_name'");
    view = (View) finder.findRequiredView(source, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    target.indicatorTablayout = (TabLayout) finder.castView(view, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the three fields releases the activity's hold on its views after unbinding.
    target.tv_recruit_name = null;
    target.indicatorTablayout = null;
    target.viewpager = null;
  }
}
