/*
 * Connects the views in a HomePagerFragment's layout to that fragment's fields, and later clears
 * them, using ButterKnife's ViewBinder contract. bind looks up each id in the given source through
 * the Finder, casts the view where needed, and assigns it to a field. unbind sets the same 31
 * fields back to null. The fragment should only read these fields between a bind call and the
 * matching unbind. Adding or removing a bound view means editing both methods so their field lists
 * stay matched.
 */
package dorvatra.xinchang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * The bound on T lets one binder fill a HomePagerFragment or any subclass. Because the fields are
 * written directly from this class, they must be visible within the package and cannot be private.
 */
public class HomePagerFragment$$ViewBinder<T extends HomePagerFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The Finder decides how source is searched for each id. The quoted text names the field in the
   * error the Finder reports when a lookup or cast fails. Every lookup is required, so a layout
   * missing any of these ids makes bind fail instead of leaving a field null.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view briefly between its lookup and its cast, and is reused for every
    // field.
    View view;
    // Each field follows the same two steps: find the view by id, then cast it with the same id
    // and description. castView's generic return takes the type the receiving field declares, so a
    // mismatched view class is caught here with this field named in the message.
    view = finder.findRequiredView(source, R.id.main_home_pager_ad, "field 'mViewPagerAd'");
    target.mViewPagerAd = finder.castView(view, R.id.main_home_pager_ad, "field 'mViewPagerAd'");
    view = finder.findRequiredView(source, R.id.main_home_rg_pager, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.main_home_rg_pager, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.friend_fragment_circle_dot_lay, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.friend_fragment_circle_dot_lay, "field 'dotLayout'");
    // Assigned straight from the lookup with no cast, so this field accepts a plain View. The same
    // holds for layout_homepage_title further down.
    target.viewRedPoint = finder.findRequiredView(source, R.id.friend_fragment_view_red_poin, "field 'viewRedPoint'");
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.layout_homePager, "field 'layoutCard'");
    target.layoutCard = finder.castView(view, R.id.layout_homePager, "field 'layoutCard'");
    view = finder.findRequiredView(source, R.id.main_home_text, "field 'homeCardManager'");
    target.homeCardManager = finder.castView(view, R.id.main_home_text, "field 'homeCardManager'");
    view = finder.findRequiredView(source, R.id.image_message_top, "field 'imageMessageTop'");
    target.imageMessageTop = finder.castView(view, R.id.image_message_top, "field 'imageMessageTop'");
    view = finder.findRequiredView(source, R.id.fragment_stereoview, "field 'mStereoView'");
    target.mStereoView = finder.castView(view, R.id.fragment_stereoview, "field 'mStereoView'");
    view = finder.findRequiredView(source, R.id.layout_search_top, "field 'layoutSearchTop'");
    target.layoutSearchTop = finder.castView(view, R.id.layout_search_top, "field 'layoutSearchTop'");
    view = finder.findRequiredView(source, R.id.image_post, "field 'image_post'");
    target.image_post = finder.castView(view, R.id.image_post, "field 'image_post'");
    view = finder.findRequiredView(source, R.id.home_message_count, "field 'homeMessageCount'");
    target.homeMessageCount = finder.castView(view, R.id.home_message_count, "field 'homeMessageCount'");
    view = finder.findRequiredView(source, R.id.tv_weather_hint, "field 'tv_weather_hint'");
    target.tv_weather_hint = finder.castView(view, R.id.tv_weather_hint, "field 'tv_weather_hint'");
    view = finder.findRequiredView(source, R.id.weather_pic, "field 'weather_pic'");
    target.weather_pic = finder.castView(view, R.id.weather_pic, "field 'weather_pic'");
    view = finder.findRequiredView(source, R.id.weather_desc, "field 'weather_desc'");
    target.weather_desc = finder.castView(view, R.id.weather_desc, "field 'weather_desc'");
    view = finder.findRequiredView(source, R.id.weather_temp, "field 'weather_temp'");
    target.weather_temp = finder.castView(view, R.id.weather_temp, "field 'weather_temp'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name'");
    target.tv_app_name = finder.castView(view, R.id.tv_app_name, "field 'tv_app_name'");
    // This second weather group, with the suffix 1, uses its own ids. Both groups must exist in
    // the layout, because each lookup is required.
    view = finder.findRequiredView(source, R.id.weather_pic1, "field 'weather_pic1'");
    target.weather_pic1 = finder.castView(view, R.id.weather_pic1, "field 'weather_pic1'");
    view = finder.findRequiredView(source, R.id.weather_desc1, "field 'weather_desc1'");
    target.weather_desc1 = finder.castView(view, R.id.weather_desc1, "field 'weather_desc1'");
    view = finder.findRequiredView(source, R.id.weather_temp1, "field 'weather_temp1'");
    target.weather_temp1 = finder.castView(view, R.id.weather_temp1, "field 'weather_temp1'");
    view = finder.findRequiredView(source, R.id.tv_app_name1, "field 'tv_app_name1'");
    target.tv_app_name1 = finder.castView(view, R.id.tv_app_name1, "field 'tv_app_name1'");
    view = finder.findRequiredView(source, R.id.xfreshView_layout, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xfreshView_layout, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.viewPager_advertise, "field 'viewPager_advertise'");
    target.viewPager_advertise = finder.castView(view, R.id.viewPager_advertise, "field 'viewPager_advertise'");
    view = finder.findRequiredView(source, R.id.viewPager_type, "field 'viewPager_type'");
    target.viewPager_type = finder.castView(view, R.id.viewPager_type, "field 'viewPager_type'");
    view = finder.findRequiredView(source, R.id.today_news, "field 'today_news'");
    target.today_news = finder.castView(view, R.id.today_news, "field 'today_news'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.linear_layout_home, "field 'linear_layout_home'");
    target.linear_layout_home = finder.castView(view, R.id.linear_layout_home, "field 'linear_layout_home'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    // Like viewRedPoint, this one needs no cast, so it keeps the looked-up View as is.
    target.layout_homepage_title = finder.findRequiredView(source, R.id.layout_homepage_title, "field 'layout_homepage_title'");
    view = finder.findRequiredView(source, R.id.x_scrollview, "field 'lScrollView'");
    // The last binding. Every field set above has a matching null assignment in unbind.
    target.lScrollView = finder.castView(view, R.id.x_scrollview, "field 'lScrollView'");
  }

  /**
   * Only drops the fragment's references so the old views are no longer reachable through it. The
   * views themselves are left untouched. After this call, any of these fields read before the next
   * bind is null.
   */
  @Override public void unbind(T target) {
    // The order here follows bind but has no effect, since each line only clears one independent
    // reference.
    target.mViewPagerAd = null;
    target.mRadioGroup = null;
    target.viewpager = null;
    target.dotLayout = null;
    target.viewRedPoint = null;
    target.mViewFlipper = null;
    target.layoutCard = null;
    target.homeCardManager = null;
    target.imageMessageTop = null;
    target.mStereoView = null;
    target.layoutSearchTop = null;
    target.image_post = null;
    target.homeMessageCount = null;
    target.tv_weather_hint = null;
    target.weather_pic = null;
    target.weather_desc = null;
    target.weather_temp = null;
    target.tv_app_name = null;
    target.weather_pic1 = null;
    target.weather_desc1 = null;
    target.weather_temp1 = null;
    target.tv_app_name1 = null;
    target.mXRefreshView = null;
    target.viewPager_advertise = null;
    target.viewPager_type = null;
    target.today_news = null;
    target.nonetwork_layout = null;
    target.linear_layout_home = null;
    target.title_layout = null;
    target.layout_homepage_title = null;
    // Closes the list, which has the same 31 fields bind assigns. A field added to bind but not
    // here would keep its view referenced after unbind.
    target.lScrollView = null;
  }
}
