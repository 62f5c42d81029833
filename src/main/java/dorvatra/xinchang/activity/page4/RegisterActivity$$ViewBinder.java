/*
 * Binds the registration screen's views into a RegisterActivity and releases them again. bind
 * looks up each of the twelve widgets by its layout id, casts it to the field's declared type and
 * stores it on the target. unbind later sets the same fields back to null. Both methods work on
 * the same field list, so any field added to the activity needs a matching lookup here and a
 * matching reset in unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;

/**
 * The type bound lets one binder serve RegisterActivity or any subclass, writing the
 * package-visible fields declared on RegisterActivity.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements  ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails the whole bind if the id is missing from the inflated layout, so
        // a layout without et_register_userid cannot reach the cast below.
        view = (View) finder.findRequiredView(source, R.id.et_register_userid, "field 'etRegisterUserId'");
        target.etRegisterUserId = (EditTextWithDel) finder.castView(view, R.id.et_register_userid, "field 'etRegisterUserId'");
        view = (View) finder.findRequiredView(source, R.id.ll_register_nickname, "field 'llRegisterNickname'");
        target.llRegisterNickname = (LinearLayout) finder.castView(view, R.id.ll_register_nickname, "field 'llRegisterNickname'");
        view = (View) finder.findRequiredView(source, R.id.et_register_phonenum, "field 'etRegisterPhonenum'");
        target.etRegisterPhonenum = (EditTextWithDel) finder.castView(view, R.id.et_register_phonenum, "field 'etRegisterPhonenum'");
        view = (View) finder.findRequiredView(source, R.id.ll_register_phonenum, "field 'llRegisterPhonenum'");
        target.llRegisterPhonenum = (LinearLayout) finder.castView(view, R.id.ll_register_phonenum, "field 'llRegisterPhonenum'");
        view = (View) finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
        target.etLoginPwd = (EditTextWithDel) finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
        view = (View) finder.findRequiredView(source, R.id.et_again_login_pwd, "field 'etAgainLoginPwd'");
        target.etAgainLoginPwd = (EditTextWithDel) finder.castView(view, R.id.et_again_login_pwd, "field 'etAgainLoginPwd'");
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view = (View) finder.findRequiredView(source, R.id.et_register_authCode, "field 'etRegisterAuthCode'");
        target.etRegisterAuthCode = (EditTextWithDel) finder.castView(view, R.id.et_register_authCode, "field 'etRegisterAuthCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_register_obtain, "field 'btnRegisterObtain'");
        target.btnRegisterObtain = (Button) finder.castView(view, R.id.btn_register_obtain, "field 'btnRegisterObtain'");
        // The field iv_back is filled from the view with id iv_house_editor_back, so the field
        // name and the id do not match.
        view = (View) finder.findRequiredView(source, R.id.iv_house_editor_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_house_editor_back, "field 'iv_back'");
        view = (View) finder.findRequiredView(source, R.id.account_cbox_setting_pwd, "field 'cboxShowType'");
        target.cboxShowType = (CheckBox) finder.castView(view, R.id.account_cbox_setting_pwd, "field 'cboxShowType'");
        view = (View) finder.findRequiredView(source, R.id.cbox_again_setting_pwd, "field 'cboxAgainShowType'");
        target.cboxAgainShowType = (CheckBox) finder.castView(view, R.id.cbox_again_setting_pwd, "field 'cboxAgainShowType'");
    }

    @Override
    public void unbind(T target) {
        target.etRegisterUserId = null;
        target.llRegisterNickname = null;
        target.etRegisterPhonenum = null;
        target.llRegisterPhonenum = null;
        target.etLoginPwd = null;
        target.etAgainLoginPwd = null;
        target.btnRegister = null;
        target.etRegisterAuthCode = null;
        target.btnRegisterObtain = null;
        target.iv_back = null;
        target.cboxShowType = null;
        target.cboxAgainShowType = null;
    }
}
