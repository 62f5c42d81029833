/*
 * Lets a user pick a quantity of one product, checks a contact phone number and submits an order,
 * then hands over to the payment screen. The product name, unit price, stock, IDs and type arrive
 * as intent extras in initView, and setView shows them with a quantity of 1. Clicks on minus, plus
 * and the quantity field change currentNum, bounded by 1 and the stock, and updatePrice recomputes
 * currentPrice through mul. Clicking pay runs reqOrderInfo, which sends the order as JSON. On a
 * code of 200 with an order number, it starts the payment screen and closes this one.
 */
package dorvatra.xinchang.activity.page1;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.DialogFactory;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.GoodsOrderModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class PlaceOrderActivity extends BaseActivity {

    @Bind(R.id.place_pay)
    Button plecePay;
    @Bind(R.id.minus)
    Button minus;
    @Bind(R.id.plus)
    Button plus;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.total_amount)
    TextView totalAmount;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;
    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    @Bind(R.id.ed_account_telphone)
    EditText ed_account_telphone;
    @Bind(R.id.ed_account_address)
    EditText ed_account_address;

    //产品名称，产品价格
    private String mGoodsName;
    /**
     * Unit price kept as the raw extra string; it is shown as is, sent with the order and parsed
     * again in updatePrice.
     */
    private String mGroupPrice;
    /**
     * Selected quantity; starts at 1 to match the text setView writes into number, and is resynced
     * from that text on minus and plus clicks.
     */
    private int currentNum = 1;
    /**
     * Order total; until the quantity changes it equals the unit price, and after that it is
     * quantity times unit price as rounded by mul.
     */
    private double currentPrice;
    private String shopID;
    private String goodsId;
    //当前库存
    private int goodsNum;
    /**
     * Defaults to -1 when the extra is missing and is passed unchanged into the order.
     */
    private int goodsType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mGoodsName = intent.getStringExtra("GoodsName");//产品名称
        shopID = intent.getStringExtra("shopID");
        goodsId = intent.getStringExtra("goodsId");
        // A missing GoodsCount gives a stock of 0, which blocks both the plus button and the
        // quantity dialog in onClick.
        goodsNum = intent.getIntExtra("GoodsCount", 0);//当前库存
        goodsType = intent.getIntExtra("goodsType", -1);
        mGroupPrice = intent.getStringExtra("GroupPrice"); //产品价格
        // The GroupPrice extra must be a numeric string: a missing extra makes Double.valueOf
        // throw a NullPointerException, and other text throws a NumberFormatException.
        currentPrice = Double.valueOf(mGroupPrice);
    }

    @Override
    protected void initValues() {
        setView();
    }


    private void setView() {
        tv_goods_name.setText(NotNull.isNotNull(mGoodsName) ? mGoodsName : "未知");
        tv_goods_price.setText(mGroupPrice + "元");
        // With a quantity of 1 the total is the unit price, so the same string is shown;
        // updatePrice later parses this text back, so it must stay a number followed by 元.
        totalAmount.setText(mGroupPrice + "元");
        // The quantity starts at its minimum of 1, which is why the minus button is grayed next.
        number.setText("1");
        //减号设置灰色
        minus.setTextColor(getResources().getColor(R.color.gray));
        //用户昵称
        if (NotNull.isNotNull(UserManager.getInstance().getUserInfo().getNickName())) {
            // The nickname is only written when present; otherwise the view keeps its layout text,
            // and that text is what gets sent as the account name.
            tv_account_name.setText(UserManager.getInstance().getUserInfo().getNickName());
        }
    }

    @Override
    protected void initListeners() {
        // The activity itself handles all four clicks in onClick, dispatching on the view ID.
        plecePay.setOnClickListener(this);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        number.setOnClickListener(this);
    }

    /**
     * Validates the phone field and, if it passes, posts the order asynchronously. A blank phone
     * gives one toast. Anything not exactly 11 characters after trimming, or failing
     * CheckPhoneNumber.checkPhone, gives another, and no request is sent in either case.
     */
    private void reqOrderInfo() {
        //跳转到支付界面
        if (!NotNull.isNotNull(ed_account_telphone.getText().toString().trim())) {
            ToastUtil.showLong(this, "请输入手机号码!");
        } else {
            if (ed_account_telphone.getText().toString().trim().length() == 11 &&
                    CheckPhoneNumber.checkPhone(ed_account_telphone.getText().toString().trim())) {
                //请求后台接口储存订单信息
                ProgressDialogUtil.showProgressDialog(this, "正在创建订单...", false);
                // The model carries currentNum and currentPrice as last set by the quantity
                // controls; the address is only set when non-blank, otherwise it is left unset.
                GoodsOrderModel goodsOrderModel = new GoodsOrderModel();
                goodsOrderModel.setUserId(DemoHelper.getInstance().getCurrentUsernName());
                goodsOrderModel.setGoodsId(goodsId);
                goodsOrderModel.setGoodsNum(currentNum);
                goodsOrderModel.setGoodsPrice(mGroupPrice);
                goodsOrderModel.setGoodsType(goodsType);
                goodsOrderModel.setTotalPrice(currentPrice + "");
                goodsOrderModel.setShopId(shopID);
                goodsOrderModel.setAccountName(tv_account_name.getText().toString());
                goodsOrderModel.setAccountTelphone(ed_account_telphone.getText().toString().trim());
                if (NotNull.isNotNull(ed_account_address.getText().toString().trim())) {
                    goodsOrderModel.setAccountAddress(ed_account_address.getText().toString().trim());
                }
                // The whole model travels as one Gson JSON string argument; enqueue returns at
                // once and the result arrives in the callback below.
                Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                        .getShopOrderInfo(new Gson().toJson(goodsOrderModel));
                call.enqueue(new MyCallBack<JsonResultBase>() {
                    @Override
                    public void onSuccessful(JsonResultBase jsonResultBase) {
                        super.onSuccessful(jsonResultBase);
                        // The progress dialog was shown non-cancelable before the call, so both
                        // callbacks dismiss it.
                        ProgressDialogUtil.dismissProgressDialog();
                        if (jsonResultBase.getCode() == 200) {
                            // The response data is read as the order number; with code 200 but
                            // empty data nothing happens beyond closing the dialog.
                            String orderNumber = jsonResultBase.getData().toString();
                            if (NotNull.isNotNull(orderNumber)) {
                                Intent intent = new Intent(PlaceOrderActivity.this, PlaceOrderPayActivity.class);
                                intent.putExtra("orderNumber", orderNumber);
                                intent.putExtra("GoodsName", mGoodsName);
                                intent.putExtra("UnitPrice", mGroupPrice);
                                // The total is narrowed to float for the payment screen, and
                                // finish removes this screen so going back does not return to an
                                // order already created.
                                intent.putExtra("TotalPrice", (float) currentPrice);
                                intent.putExtra("GoodsCount", currentNum);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // A non-200 code shows the server message only when there is one.
                            if (jsonResultBase.getMessage() != null) {
                                ToastUtil.showShortToast(PlaceOrderActivity.this, jsonResultBase.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        super.onFailure(info);
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(PlaceOrderActivity.this, info);
                    }
                });
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch keeps currentNum between 1 and the stock and grays minus or plus at the
        // bound it can no longer cross.
        switch (v.getId()) {
            case R.id.minus:
                // The count is reread from the displayed text, which the dialog branch may have
                // changed. Example: at 2, minus gives 1, the total is set without animation and
                // minus turns gray.
                currentNum = Integer.valueOf(number.getText().toString());
                if (currentNum > 1) {
                    currentNum--;
                    number.setText(String.valueOf(currentNum));
                    plus.setTextColor(getResources().getColor(R.color.app_theme_color));
                    updatePrice(false);
                    if (currentNum == 1) {
                        minus.setTextColor(getResources().getColor(R.color.gray));
                    }
                }

                break;
            case R.id.number:
                // With no stock the quantity dialog is not offered at all.
                if (goodsNum > 0) {
                    DialogFactory.showNumberDialog(this, currentNum, new DialogFactory.onConfirmListener() {
                        @Override
                        public void getNumber(int amount) {
                            // The dialog reports -1 for cancel; then only the keyboard is hidden
                            // and the quantity stays.
                            if (amount == -1) {//取消按钮
                                hideSoftInput();
                            } else {
                                // Requests above stock are clamped: with stock 5 and a request of
                                // 8, the quantity becomes 5, a 库存不足 toast shows and plus turns
                                // gray.
                                if (amount > goodsNum) {
                                    number.setText(String.valueOf(goodsNum));
                                    ToastUtil.showLong(PlaceOrderActivity.this, "库存不足!");
                                    currentNum = goodsNum;
                                    plus.setTextColor(getResources().getColor(R.color.gray));
                                    updatePrice(true);

                                } else {
                                    plus.setTextColor(getResources().getColor(R.color.black));
                                    number.setText(String.valueOf(amount));
                                    currentNum = amount;
                                    updatePrice(true);
                                }
                                // The minus color follows the amount entered in the dialog.
                                if (amount == 1) {
                                    minus.setTextColor(getResources().getColor(R.color.gray));
                                } else {
                                    minus.setTextColor(getResources().getColor(R.color.black));
                                }
                                hideSoftInput();

                            }
                        }
                    });
                }
                break;
            case R.id.plus:
                // Plus only moves while below stock: with stock 3, a click at 2 gives 3 and grays
                // plus, and a further click does nothing. A stock of 0 makes every click a no-op.
                currentNum = Integer.valueOf(number.getText().toString());
                if (currentNum < goodsNum) {
                    currentNum++;
                    number.setText(String.valueOf(currentNum));
                    updatePrice(false);
                    //恢复减操作
                    minus.setTextColor(getResources().getColor(R.color.black));
                    if (currentNum == goodsNum) {
                        plus.setTextColor(getResources().getColor(R.color.gray));
                    }
                }

                break;
            case R.id.place_pay:

                reqOrderInfo();

                break;
        }
    }

    /**
     * Hides the keyboard 300 ms later through a runnable posted on number, using that view's
     * window token.
     */
    private void hideSoftInput() {
        number.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
            }
        }, 300);
    }

    /**
     * Recomputes currentPrice as quantity times unit price and shows it, either at once or as a
     * 300 ms count from the displayed total. Nothing changes when the price string is null or not
     * above 0. Example: price "12.5" and quantity 3 give mul(3, 12.5) = "37.50", so currentPrice
     * is 37.5 and the text becomes 37.5元.
     */
    private void updatePrice(boolean isAnimation) {
        if (mGroupPrice != null) {
            float price = Float.valueOf(mGroupPrice);
            if (price > 0) {
                currentPrice = Double.valueOf(mul(currentNum, price));
                if (isAnimation) {
                    // The start value is parsed from the text on screen with 元 stripped, so the
                    // animation begins at whatever total is currently shown.
                    float lastPrice = Float.valueOf(totalAmount.getText().toString().replace("元", ""));
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(lastPrice, (float) currentPrice);
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Each frame writes the animated float followed by 元; the last frame
                            // shows currentPrice as a float.
                            float value = (float) valueAnimator.getAnimatedValue();
                            totalAmount.setText(value + "元");
                        }
                    });
                    valueAnimator.start();
                } else {
                    totalAmount.setText(currentPrice + "元");
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Multiplies through BigDecimal values built from each number's decimal string, so 3 × 0.1
     * gives exactly 0.3 rather than the binary double product, then formats to two decimals, here
     * "0.30". The US symbols fix the separator as a period, which keeps the result parseable by
     * Double.valueOf in updatePrice whatever the device locale.
     */
    public String mul(double d1, double d2) {   //进行乘法运算
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(b1.multiply(b2).doubleValue());
    }
}
