/*
 * Looks up each widget of TravelDetailActivity in a source by resource id, casts it to the
 * declared field type and stores it in the target's field. unbind sets the same seventeen fields
 * back to null. Every lookup uses the required form, so a layout that lacks one of these ids makes
 * bind fail instead of leaving a field null. The quoted description strings name the field and are
 * what the finder puts in its error text.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.ShardManager;

/**
 * The type parameter is bounded by the activity, so the binder writes the activity's fields
 * directly; those fields therefore cannot be private.
 */
public class TravelDetailActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.TravelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is kept.
    View view;
    view = finder.findRequiredView(source, R.id.tv_country_title, "field 'tvCountryTitle'");
    target.tvCountryTitle = (TextView) finder.castView(view, R.id.tv_country_title, "field 'tvCountryTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_browser, "field 'tvBrowser'");
    target.tvBrowser = (TextView) finder.castView(view, R.id.tv_browser, "field 'tvBrowser'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.img_navigation, "field 'imgNavigation'");
    target.imgNavigation = (ImageView) finder.castView(view, R.id.img_navigation, "field 'imgNavigation'");
    view = finder.findRequiredView(source, R.id.img_telephone, "field 'imgTelephone'");
    target.imgTelephone = (ImageView) finder.castView(view, R.id.img_telephone, "field 'imgTelephone'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewMeasure) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.text_send, "field 'textSend'");
    target.textSend = (TextView) finder.castView(view, R.id.text_send, "field 'textSend'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = (LinearLayout) finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.title_natural, "field 'titleNatural'");
    target.titleNatural = (TitleView) finder.castView(view, R.id.title_natural, "field 'titleNatural'");
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'");
    target.tvCommentMore = (TextView) finder.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = (LinearLayout) finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detail_bottom_layout'");
    target.detail_bottom_layout = (LinearLayout) finder.castView(view, R.id.detail_bottom_layout, "field 'detail_bottom_layout'");
    // The id constant is R.id.ScrollView with a capital S, while the field is scrollView; the
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.ScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.country_detail_web_view, "field 'countryWebView'");
    target.countryWebView = (WebView) finder.castView(view, R.id.country_detail_web_view, "field 'countryWebView'");
    // ShardManager is bound like any other view, so the layout must hold a view of that class
    // under shard_manager.
    view = finder.findRequiredView(source, R.id.shard_manager, "field 'mShardManager'");
    target.mShardManager = (ShardManager) finder.castView(view, R.id.shard_manager, "field 'mShardManager'");
  }

  @Override
  public void unbind(T target) {
    target.tvCountryTitle = null;
    target.tvTime = null;
    target.tvBrowser = null;
    target.tvPraise = null;
    target.imgNavigation = null;
    target.imgTelephone = null;
    target.listView = null;
    target.etComment = null;
    target.textSend = null;
    target.layoutComment = null;
    target.titleNatural = null;
    target.tvCommentMore = null;
    target.nonetwork_layout = null;
    target.detail_bottom_layout = null;
    target.scrollView = null;
    target.countryWebView = null;
    target.mShardManager = null;
  }
}
