/*
 * Attaches the 25 views of the post-detail screen to a FriendCircleDetailActivity and later
 * detaches them. bind looks up each layout id in the given source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same 25 fields back to null. The
 * id-to-field pairs match the activity's @Bind declarations, so an id or type change has to be
 * made in both places. bind must finish before the activity reads any of these fields, and after
 * unbind every one of them is null again.
 */
package dorvatra.xinchang.activity.page3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;

/**
 * The type bound lets the binder write the activity's package-private view fields directly, for
 * the activity or any subclass, without reflection.
 */
public class FriendCircleDetailActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page3.FriendCircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses the required variant, so a missing id stops binding at that line and the
   * fields after it stay unset; the quoted text names the field in ButterKnife's error message.
   * source is what the finder searches, for example the activity or a root view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; the target keeps only the cast result, never this
    // variable.
    View view;
    view = finder.findRequiredView(source, R.id.friend_circle_top_layout, "field 'relativeLayoutTopLayout'");
    target.relativeLayoutTopLayout = (RelativeLayout) finder.castView(view, R.id.friend_circle_top_layout, "field 'relativeLayoutTopLayout'");
    view = finder.findRequiredView(source, R.id.friend_circle_img_portrait, "field 'friendCircleImgPortrait'");
    target.friendCircleImgPortrait = (ImageView) finder.castView(view, R.id.friend_circle_img_portrait, "field 'friendCircleImgPortrait'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_user_name, "field 'friendCircleTextUserName'");
    target.friendCircleTextUserName = (TextView) finder.castView(view, R.id.friend_circle_text_user_name, "field 'friendCircleTextUserName'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_content, "field 'friendCircleTextContent'");
    target.friendCircleTextContent = (TextView) finder.castView(view, R.id.friend_circle_text_content, "field 'friendCircleTextContent'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_attention_nums, "field 'friendCircleTextAttentionNums'");
    target.friendCircleTextAttentionNums = (TextView) finder.castView(view, R.id.friend_circle_text_attention_nums, "field 'friendCircleTextAttentionNums'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_comment_nums, "field 'friendCircleTextCommentNums'");
    target.friendCircleTextCommentNums = (TextView) finder.castView(view, R.id.friend_circle_text_comment_nums, "field 'friendCircleTextCommentNums'");
    view = finder.findRequiredView(source, R.id.btn_reward, "field 'btnReward'");
    target.btnReward = (Button) finder.castView(view, R.id.btn_reward, "field 'btnReward'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.comment_listview, "field 'commentListview'");
    // ListViewMeasure and GridViewMeasure are the app's own view classes. castView checks the
    // found view against them just as it does for platform types, so the layout must declare these
    // exact classes at these ids.
    target.commentListview = (ListViewMeasure) finder.castView(view, R.id.comment_listview, "field 'commentListview'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    target.detailBottomLayout = (LinearLayout) finder.castView(view, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    view = finder.findRequiredView(source, R.id.friend_circle_time, "field 'friendCircleTime'");
    target.friendCircleTime = (TextView) finder.castView(view, R.id.friend_circle_time, "field 'friendCircleTime'");
    view = finder.findRequiredView(source, R.id.layout_circle_comment, "field 'layoutCircleComment'");
    target.layoutCircleComment = (LinearLayout) finder.castView(view, R.id.layout_circle_comment, "field 'layoutCircleComment'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_tab_type, "field 'friendCircleTextTabType'");
    target.friendCircleTextTabType = (TextView) finder.castView(view, R.id.friend_circle_text_tab_type, "field 'friendCircleTextTabType'");
    view = finder.findRequiredView(source, R.id.friend_circle_gridview, "field 'friendCircleGridview'");
    target.friendCircleGridview = (GridViewMeasure) finder.castView(view, R.id.friend_circle_gridview, "field 'friendCircleGridview'");
    view = finder.findRequiredView(source, R.id.text_participants_nums, "field 'textParticipantsNums'");
    target.textParticipantsNums = (TextView) finder.castView(view, R.id.text_participants_nums, "field 'textParticipantsNums'");
    view = finder.findRequiredView(source, R.id.text_comment_nums, "field 'textCommentNums'");
    target.textCommentNums = (TextView) finder.castView(view, R.id.text_comment_nums, "field 'textCommentNums'");
    view = finder.findRequiredView(source, R.id.friend_circle_text_praise_nums, "field 'friendCirclePraiseNums'");
    target.friendCirclePraiseNums = (TextView) finder.castView(view, R.id.friend_circle_text_praise_nums, "field 'friendCirclePraiseNums'");
    view = finder.findRequiredView(source, R.id.text_send, "field 'textSend'");
    target.textSend = (TextView) finder.castView(view, R.id.text_send, "field 'textSend'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.circle_titleView, "field 'circleTitleView'");
    target.circleTitleView = (TitleView) finder.castView(view, R.id.circle_titleView, "field 'circleTitleView'");
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'");
    target.tvCommentMore = (TextView) finder.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'");
    view = finder.findRequiredView(source, R.id.icon_praise, "field 'iconPraise'");
    target.iconPraise = (ImageView) finder.castView(view, R.id.icon_praise, "field 'iconPraise'");
    view = finder.findRequiredView(source, R.id.icon_browse, "field 'iconBrowse'");
    target.iconBrowse = (ImageView) finder.castView(view, R.id.icon_browse, "field 'iconBrowse'");
    view = finder.findRequiredView(source, R.id.icon_comment, "field 'iconComment'");
    target.iconComment = (ImageView) finder.castView(view, R.id.icon_comment, "field 'iconComment'");
    // The field has the same name as its class, so the cast names the XRefreshView type imported
    // from the refresh library, while target.XRefreshView is the field.
    view = finder.findRequiredView(source, R.id.XRefreshView, "field 'XRefreshView'");
    target.XRefreshView = (XRefreshView) finder.castView(view, R.id.XRefreshView, "field 'XRefreshView'");
  }

  /**
   * Only the references that bind set are cleared; listeners the activity attached and the views
   * themselves are left as they are. Any activity code that runs after this sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.relativeLayoutTopLayout = null;
    target.friendCircleImgPortrait = null;
    target.friendCircleTextUserName = null;
    target.friendCircleTextContent = null;
    target.friendCircleTextAttentionNums = null;
    target.friendCircleTextCommentNums = null;
    target.btnReward = null;
    target.recycleView = null;
    target.commentListview = null;
    target.detailBottomLayout = null;
    target.friendCircleTime = null;
    target.layoutCircleComment = null;
    target.friendCircleTextTabType = null;
    target.friendCircleGridview = null;
    target.textParticipantsNums = null;
    target.textCommentNums = null;
    target.friendCirclePraiseNums = null;
    target.textSend = null;
    target.etComment = null;
    target.circleTitleView = null;
    target.tvCommentMore = null;
    target.iconPraise = null;
    target.iconBrowse = null;
    target.iconComment = null;
    target.XRefreshView = null;
  }
}
