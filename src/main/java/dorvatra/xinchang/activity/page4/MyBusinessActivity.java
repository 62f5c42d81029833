/*
 * Merchant screen that routes three clicks through the activity's onClick by view id. The title's
 * right button opens settlement management, and the scan area opens the QR capture screen. The
 * verify button checks the voucher code field: an empty field gets a prompt toast, and any other
 * input gets a dialog saying the voucher is invalid, with no lookup.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.qrcode.MipcaActivityCapture;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 我的商家界面
 */
public class MyBusinessActivity extends BaseActivity {

	@Bind(R.id.titleView)
	TitleView titleView;
	@Bind(R.id.layout_scan_code) RelativeLayout layoutScanCode;
	@Bind(R.id.edit_vertif_code) EditTextWithDel editVertifCode;
	@Bind(R.id.btn_vertif_code) Button btnVertifCode;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_business;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initValues() {

	}

	@Override
	protected void initListeners() {
		layoutScanCode.setOnClickListener(this);
		// The title bar's right button arrives in onClick with the id btn_right.
		titleView.setRightButtonListener(this);
		btnVertifCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_right:
				startActivity(new Intent(this, SettlementManageActivity.class));
				break;
			case R.id.layout_scan_code:
				startActivity(new Intent(this, MipcaActivityCapture.class));
				break;
			case R.id.btn_vertif_code:
				// Only a completely empty field is rejected, so spaces alone count as a code and
				// lead to the dialog.
				if(TextUtils.isEmpty(editVertifCode.getText().toString())){
					ToastUtil.showShortToast(context, "请输入券码");
				}else {
					// The dialog has a single "知道了" button and no negative action.
					CustomAlertDialog.showDialog(context, "提示", "此购物券无效，请重新输入", "知道了", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The switch has only a default case, so any button just dismisses the
							// dialog.
							switch (which) {
								default:
									dialog.dismiss();
									break;
							}
						}
					});
				}
				break;
		
			default:
				break;
		}
	}

	

}
