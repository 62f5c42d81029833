/*
 * Binds the tab strip and the view pager of a ResumeActivity by their layout ids and casts them to
 * their field types. unbind clears both fields again.
 */
package dorvatra.xinchang.activity.page4;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ResumeActivity$$ViewBinder<T extends ResumeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.indicator_tablayout, "field 'indicatorTablayout'");
        target.indicatorTablayout = (TabLayout) finder.castView(view, R.id.indicator_tablayout, "field 'indicatorTablayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.indicatorTablayout = null;
        target.viewPager = null;
    }
}
