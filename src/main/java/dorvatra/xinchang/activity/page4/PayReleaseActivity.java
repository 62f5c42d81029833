/*
 * Lets the user pay to promote an item. It reads the module id, module type and title from the
 * intent, fetches promotion options for that type, shows the category, duration and price, and on
 * confirmation creates an order and opens the payment screen. The flow runs initView, then
 * initValues (an async fetch plus a sync label), then an optional option pick via
 * HouseSpreadTimeActivity, then confirm, checkParam, the order request and startPayActivity. The
 * fetch callback, onActivityResult and the order request all share generalizeTime, orderPrice and
 * topId. Whichever of these wrote them last decides what is ordered.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.HousePaySpreadActivity;
import dorvatra.xinchang.activity.page1.HouseSpreadTimeActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.TopInfoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 描述：支付发布
 */

public class PayReleaseActivity extends BaseActivity{
    @Bind(R.id.text_pay_price)
    TextView textPayPrice;//支付价格
    @Bind(R.id.tv_generalize_category)
    TextView tv_generalize_category;//推广类别
    @Bind(R.id.tv_topinfo_time)
    TextView tv_topinfo_time; //推广时间

    /**
     * Set only by a successful order request and read by startPayActivity right after.
     */
    private String orderID;//订单id
    /**
     * Stays null until promotion options load or a choice comes back. checkParam refuses to order
     * without it.
     */
    private String topId; //推广id
    /**
     * May hold the literal "未知" when the server omits the fee. That value is then shown and sent
     * with the order request.
     */
    private String orderPrice; //订单价格
    private String generalizeTime; //推广时长
    private String title; //标题
    /**
     * Stays null if the fetch fails or Type is missing, which disables the duration row's click.
     */
    private List<TopInfoVo> mTopInfoVos; // 推广信息
    /**
     * Type -1 means the extra was absent. Type selects both the category label and the server
     * query.
     */
    private int Type = -1; //模块类别
    private int pKd = -1;  //模块id
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_release;
    }

    @Override
    protected void initView() {
        // The -1 defaults for missing extras are what getTopInfo and checkParam test for.
        pKd = getIntent().getIntExtra("pKd",-1);
        Type = getIntent().getIntExtra("Type", -1);
        title = getIntent().getStringExtra("title");
        Logger.i("pkd:="+pKd);
    }

    @Override
    protected void initValues() {
        // getTopInfo returns immediately and fills the view later in its callback. The category
        // label does not depend on it, so it is set right away.
        getTopInfo(); //获取推广类别信息
        showGeneralizeCategory();//显示推广类别
    }

    /**
     * 判断推广类别
     */
    private void showGeneralizeCategory() {
        // Maps Type 1 to 9 to a category name. The label's text is later sent as "typeName" to the
        // payment screen. Any other value, including -1, shows "类型错误".
        switch (Type) {
            case 1:
                tv_generalize_category.setText("房产");
                break;
            case 2:
                tv_generalize_category.setText("二手车");
                break;
            case 3:
                tv_generalize_category.setText("二手物品");
                break;
            case 4:
                tv_generalize_category.setText("乡村特产");
                break;
            case 5:
                tv_generalize_category.setText("乡村名人");
                break;
            case 6:
                tv_generalize_category.setText("人才招聘");
                break;
            case 7:
                tv_generalize_category.setText("新闻");
                break;
            case 8:
                tv_generalize_category.setText("特卖");
                break;
            case 9:
                tv_generalize_category.setText("商家");
                break;
            default:
                tv_generalize_category.setText("类型错误");
                break;
        }
    }

    private void setView(String time, String price) {
        // A null value leaves the existing text unchanged. For example, time "30" and price "10"
        // display as "30天" and "10元".
        if (NotNull.isNotNull(time)) {
            tv_topinfo_time.setText(time + "天");
        }
        if (NotNull.isNotNull(price)) {
            textPayPrice.setText(price+"元");
        }
    }

    /**
     * 获取推广信息
     */
    private void getTopInfo() {
        // With no type the method only shows a toast and sends no request, so mTopInfoVos stays
        // null.
        if (Type == -1) {
            ToastUtil.showLong(this, "模块类型为空!");
        } else {
            // The loading dialog is dismissed in both the success and the failure callback.
            ProgressDialogUtil.createLoadingDialog(this, "加载中..");
            Call<JsonResultBase<List<TopInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                    .getTopInfo(Type);
            call.enqueue(new MyCallBack<JsonResultBase<List<TopInfoVo>>>() {

                @Override
                public void onSuccessful(JsonResultBase<List<TopInfoVo>> listJsonResultBase) {
                    super.onSuccessful(listJsonResultBase);
                    // Only code 200 counts as success. Any other code shows the server's message.
                    if (listJsonResultBase.getCode() == 200) {
                        mTopInfoVos = listJsonResultBase.getData();
                        // The first option serves as the default selection until the user picks
                        // another.
                        if (NotNull.isNotNull(mTopInfoVos)) {
                            // A null duration or fee becomes "未知", but topId is copied as-is and
                            // may be null, in which case checkParam later blocks the order.
                            generalizeTime = mTopInfoVos.get(0).getTopTime() != null ? mTopInfoVos.get(0).getTopTime() : "未知";
                            orderPrice = mTopInfoVos.get(0).getTopFees() != null ? mTopInfoVos.get(0).getTopFees() : "未知";
                            topId = mTopInfoVos.get(0).getTopId();
                            setView(generalizeTime, orderPrice);
                        } else {
                            ToastUtil.showLong(PayReleaseActivity.this, "获取信息失败!");
                        }
                    } else {
                        ToastUtil.showLong(PayReleaseActivity.this, listJsonResultBase.getMessage());
                    }
                    // Dismissed after every branch of a successful response, including the
                    // error-message branches.
                    ProgressDialogUtil.dismissProgressDialog();
                }

                @Override
                public void onFailure(String info) {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(PayReleaseActivity.this, info);
                }
            });
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Clicks reach here through the generated binder's listeners, which is why initListeners is
     * empty.
     */
    @Override
    @OnClick({R.id.layout_pay_time, R.id.button_pay_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_pay_time:
               // The picker opens only after options have loaded. Request code 200 is the one
               // onActivityResult checks, and the list must be Serializable for the cast to
               // succeed.
               if (NotNull.isNotNull(mTopInfoVos)) {
                    Intent intent = new Intent(this, HouseSpreadTimeActivity.class);
                    intent.putExtra("obj", (Serializable) mTopInfoVos);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.button_pay_sure: //确认支付
                // getOrderInfo validates first and makes no request if parameters are missing.
                getOrderInfo();
                break;

        }
    }

    /**启动支付界面*/
    private void startPayActivity() {
        // "typeName" is read from the displayed label, so it matches showGeneralizeCategory's
        // text. "Type" is passed as an int.
        Intent intent = new Intent(this, HousePaySpreadActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("time", generalizeTime);
        intent.putExtra("typeName", tv_generalize_category.getText().toString());
        intent.putExtra("title", title);
        intent.putExtra("Type", Type);
        startActivity(intent);
    }

    /**
     * 生成订单
     */
    private void getOrderInfo() {

        // checkParam shows its own toast when it fails, so nothing else is shown here.
        if (checkParam()) {
            // The dialog is not cancelable, so the user waits until a callback dismisses it.
            ProgressDialogUtil.showProgressDialog(this,"生成订单..",false);
            // The order carries the module id, type, chosen option, the current user name from
            // DemoHelper and the displayed price.
            Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                    .getTopOrderInfo(pKd,Type,topId, DemoHelper.getInstance().getCurrentUsernName(),orderPrice);
            call.enqueue(new MyCallBack<JsonResultBase>() {
                @Override
                public void onSuccessful(JsonResultBase jsonResultBase) {
                    super.onSuccessful(jsonResultBase);
                    // The dialog is dismissed before the branches, so it closes on every success
                    // response.
                    ProgressDialogUtil.dismissProgressDialog();
                    if (jsonResultBase.getCode() == 200) {
                        // The response data is cast to String, so the server must return the order
                        // id as a string.
                        orderID = (String) jsonResultBase.getData();
                        if (NotNull.isNotNull(orderID)) {
                            startPayActivity();
                        } else {
                            ToastUtil.showLong(PayReleaseActivity.this, "订单获取异常!");
                        }
                    } else {
                        // A non-200 response with an empty message closes the dialog and shows
                        // nothing.
                        if (NotNull.isNotNull(jsonResultBase.getMessage())) {
                            ToastUtil.showLong(PayReleaseActivity.this, jsonResultBase.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String info) {
                    super.onFailure(info);
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(PayReleaseActivity.this,info);
                }
            });
        }
    }

    /**判断参数是否为空*/
    private boolean checkParam() {
        // Module id, type and option id are required. Price and duration are not checked here.
        if (pKd == -1 || Type == -1 || !NotNull.isNotNull(topId)) {
            ToastUtil.showLong(this,"参数缺失");
            return  false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return with data overwrites time, price and
        // topId. A missing extra sets that field to null: setView then keeps the old text, while a
        // null topId blocks ordering.
        if (requestCode == 200 && data != null) {
            generalizeTime = data.getStringExtra("time");
            orderPrice = data.getStringExtra("price");
            topId = data.getStringExtra("topId");
            setView(generalizeTime, orderPrice);
        }
    }
}
