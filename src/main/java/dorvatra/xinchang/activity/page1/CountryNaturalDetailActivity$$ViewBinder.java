/*
 * Connects each view field of the natural-detail activity to its layout view, and later
 * disconnects it. bind looks up every id through the finder on the given source, casts the view to
 * the field's type and stores it straight into the target's field. unbind sets the same seventeen
 * fields back to null. The fields must be filled by bind before the activity uses any of them, and
 * they hold null again after unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryNaturalDetailActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view variable. The quoted field name passed with the id goes
   * into the finder's error if a view with that id is absent or has the wrong type, so the message
   * points at the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_natural, "field 'title_natural'");
    target.title_natural = finder.castView(view, R.id.title_natural, "field 'title_natural'");
    view = finder.findRequiredView(source, R.id.tv_country_title, "field 'tvCountryTitle'");
    target.tvCountryTitle = finder.castView(view, R.id.tv_country_title, "field 'tvCountryTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_browser, "field 'tvBrowser'");
    target.tvBrowser = finder.castView(view, R.id.tv_browser, "field 'tvBrowser'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.img_navigation, "field 'imgNavigation'");
    target.imgNavigation = finder.castView(view, R.id.img_navigation, "field 'imgNavigation'");
    view = finder.findRequiredView(source, R.id.img_telephone, "field 'imgTelephone'");
    target.imgTelephone = finder.castView(view, R.id.img_telephone, "field 'imgTelephone'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    // The comment list field is bound to the plain listView id, and the scroll view further down
    // to the capitalised ScrollView id. The layout must declare views under exactly these ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.listView, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'");
    target.tvCommentMore = finder.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.text_send, "field 'text_send'");
    target.text_send = finder.castView(view, R.id.text_send, "field 'text_send'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detail_bottom_layout'");
    target.detail_bottom_layout = finder.castView(view, R.id.detail_bottom_layout, "field 'detail_bottom_layout'");
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.ScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.country_detail_web_view, "field 'countryWebView'");
    target.countryWebView = finder.castView(view, R.id.country_detail_web_view, "field 'countryWebView'");
    // The view under shard_manager is cast to the activity's ShardManager type, so the layout must
    // declare that custom view at this id.
    view = finder.findRequiredView(source, R.id.shard_manager, "field 'mShardManager'");
    target.mShardManager = finder.castView(view, R.id.shard_manager, "field 'mShardManager'");
  }

  /**
   * Clears exactly the fields bind assigned, which drops the target's references to the views. Any
   * use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.title_natural = null;
    target.tvCountryTitle = null;
    target.tvTime = null;
    target.tvBrowser = null;
    target.tvPraise = null;
    target.imgNavigation = null;
    target.imgTelephone = null;
    target.layoutComment = null;
    target.comment_list = null;
    target.tvCommentMore = null;
    target.etComment = null;
    target.text_send = null;
    target.nonetwork_layout = null;
    target.detail_bottom_layout = null;
    target.scrollView = null;
    target.countryWebView = null;
    target.mShardManager = null;
  }
}
