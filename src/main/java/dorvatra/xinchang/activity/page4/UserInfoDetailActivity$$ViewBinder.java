/*
 * Connects each view field of UserInfoDetailActivity to the view with the matching resource id
 * inside a source, and later clears those fields. For each of the 26 fields, bind first finds the
 * view with findRequiredView, then casts it to the field's declared type with castView, and
 * assigns it straight to the target's field. Because the fields are assigned directly, they must
 * be visible from this package, which is why the activity declares them without the private
 * modifier. unbind sets the same 26 fields back to null. It is meant to be called after bind, once
 * the views are no longer needed.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * T is bounded by the activity class so every field assignment below is checked at compile time
 * against the activity's declared field types.
 */
public class UserInfoDetailActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.UserInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is only needed between its find and its
    // cast.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so a
    // missing view surfaces at bind time rather than as a later NullPointerException. The quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.buy_skill, "field 'buySkill'");
    // castView converts the found View to the field's type; a mismatch, such as a layout id placed
    // on a widget of another class, fails here with the same description.
    target.buySkill = finder.castView(view, R.id.buy_skill, "field 'buySkill'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention'");
    target.btnAttention = finder.castView(view, R.id.btn_attention, "field 'btnAttention'");
    view = finder.findRequiredView(source, R.id.btn_goto_tiebar, "field 'btnGotoTiebar'");
    target.btnGotoTiebar = finder.castView(view, R.id.btn_goto_tiebar, "field 'btnGotoTiebar'");
    view = finder.findRequiredView(source, R.id.btn_goto_chat, "field 'btnGotoChat'");
    target.btnGotoChat = finder.castView(view, R.id.btn_goto_chat, "field 'btnGotoChat'");
    view = finder.findRequiredView(source, R.id.msg_imgHeadPortrait, "field 'msgImgHeadPortrait'");
    target.msgImgHeadPortrait = finder.castView(view, R.id.msg_imgHeadPortrait, "field 'msgImgHeadPortrait'");
    view = finder.findRequiredView(source, R.id.msg_nickName, "field 'msgNickName'");
    target.msgNickName = finder.castView(view, R.id.msg_nickName, "field 'msgNickName'");
    view = finder.findRequiredView(source, R.id.msg_imgSex, "field 'msgImgSex'");
    target.msgImgSex = finder.castView(view, R.id.msg_imgSex, "field 'msgImgSex'");
    view = finder.findRequiredView(source, R.id.msg_textAge, "field 'msgTextAge'");
    target.msgTextAge = finder.castView(view, R.id.msg_textAge, "field 'msgTextAge'");
    view = finder.findRequiredView(source, R.id.layout_userinfo, "field 'layoutUserinfo'");
    target.layoutUserinfo = finder.castView(view, R.id.layout_userinfo, "field 'layoutUserinfo'");
    view = finder.findRequiredView(source, R.id.msg_introduce, "field 'msgIntroduce'");
    target.msgIntroduce = finder.castView(view, R.id.msg_introduce, "field 'msgIntroduce'");
    view = finder.findRequiredView(source, R.id.msg_Appointment, "field 'msgAppointment'");
    target.msgAppointment = finder.castView(view, R.id.msg_Appointment, "field 'msgAppointment'");
    view = finder.findRequiredView(source, R.id.msg_Appointment_content, "field 'msg_Appointment_content'");
    target.msg_Appointment_content = finder.castView(view, R.id.msg_Appointment_content, "field 'msg_Appointment_content'");
    view = finder.findRequiredView(source, R.id.msg_price, "field 'msgPrice'");
    target.msgPrice = finder.castView(view, R.id.msg_price, "field 'msgPrice'");
    view = finder.findRequiredView(source, R.id.msg_address, "field 'msgAddress'");
    target.msgAddress = finder.castView(view, R.id.msg_address, "field 'msgAddress'");
    view = finder.findRequiredView(source, R.id.msg_aim, "field 'msgAim'");
    target.msgAim = finder.castView(view, R.id.msg_aim, "field 'msgAim'");
    view = finder.findRequiredView(source, R.id.msg_other, "field 'msgOther'");
    target.msgOther = finder.castView(view, R.id.msg_other, "field 'msgOther'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.msg_list_comment, "field 'msgListComment'");
    target.msgListComment = finder.castView(view, R.id.msg_list_comment, "field 'msgListComment'");
    view = finder.findRequiredView(source, R.id.msg_all_comment, "field 'msgAllComment'");
    target.msgAllComment = finder.castView(view, R.id.msg_all_comment, "field 'msgAllComment'");
    view = finder.findRequiredView(source, R.id.msg_comment_layout, "field 'msgCommentLayout'");
    target.msgCommentLayout = finder.castView(view, R.id.msg_comment_layout, "field 'msgCommentLayout'");
    view = finder.findRequiredView(source, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    target.iv_userinfo_bg = finder.castView(view, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    view = finder.findRequiredView(source, R.id.linear_layout_content, "field 'linear_layout_content'");
    target.linear_layout_content = finder.castView(view, R.id.linear_layout_content, "field 'linear_layout_content'");
    view = finder.findRequiredView(source, R.id.linear_layout_userinfo_bottom, "field 'linear_layout_userinfo_bottom'");
    target.linear_layout_userinfo_bottom = finder.castView(view, R.id.linear_layout_userinfo_bottom, "field 'linear_layout_userinfo_bottom'");
    // The resource id and the field name differ here: the view with id scrollView_userinfo fills
    // the field named scrollView.
    view = finder.findRequiredView(source, R.id.scrollView_userinfo, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_userinfo, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so the activity no longer holds
    // the view references; any field added to bind needs a matching line here.
    target.buySkill = null;
    target.titleView = null;
    target.btnAttention = null;
    target.btnGotoTiebar = null;
    target.btnGotoChat = null;
    target.msgImgHeadPortrait = null;
    target.msgNickName = null;
    target.msgImgSex = null;
    target.msgTextAge = null;
    target.layoutUserinfo = null;
    target.msgIntroduce = null;
    target.msgAppointment = null;
    target.msg_Appointment_content = null;
    target.msgPrice = null;
    target.msgAddress = null;
    target.msgAim = null;
    target.msgOther = null;
    target.layoutBottom = null;
    target.msgListComment = null;
    target.msgAllComment = null;
    target.msgCommentLayout = null;
    target.iv_userinfo_bg = null;
    target.linear_layout_content = null;
    target.linear_layout_userinfo_bottom = null;
    target.scrollView = null;
    target.nonetwork_layout = null;
  }
}
