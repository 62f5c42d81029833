/*
 * Shows one flash-sale item. initView reads the goodsId extra, and initValues builds the two menu
 * entries and starts an asynchronous detail request. That request's callback fills the views and
 * stores the model, together with the ids, phone, coordinates and counts that the click handlers
 * read later. Until the callback runs, model is null and the handlers that test it do nothing. The
 * buy button follows a countdown computed from the model's start, end and current times. A
 * successful praise request raises the shown count locally, and a failed detail request swaps the
 * content for a no-network panel.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.model.ShopSeckillDetailModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.TimeCountDown;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 功能描述：特卖秒杀详情页面
 */

public class SaleSeckillDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Image pager that receives an adapter over the model's photo list once the details load.
     */
    @Bind(R.id.text_goods_photo)
    AutoScrollViewPager textGoodsPhoto;
    @Bind(R.id.text_goods_salePrice)
    TextView textGoodsSalePrice;
    @Bind(R.id.text_goods_Price)
    TextView textGoodsPrice;
    @Bind(R.id.text_goods_time)
    TextView textGoodsTime;
    @Bind(R.id.button_goods_sure)
    Button buttonGoodsSure;
    @Bind(R.id.text_goods_name)
    TextView textGoodsName;
    /**
     * Shows model.getGrade() as stars.
     */
    @Bind(R.id.text_goods_rating)
    RatingBar textGoodsRating;
    @Bind(R.id.text_goods_score)
    TextView textGoodsScore;
    @Bind(R.id.text_goods_praise)
    TextView textGoodsPraise;
    @Bind(R.id.text_goods_comment)
    TextView textGoodsComment;
    @Bind(R.id.text_goods_info)
    TextView textGoodsInfo;
    @Bind(R.id.text_goods_shopName)
    TextView textGoodsShopName;
    @Bind(R.id.text_goods_address)
    TextView textGoodsAddress;
    @Bind(R.id.text_goods_map)
    TextView textGoodsMap;
    @Bind(R.id.text_goods_phone)
    TextView textGoodsPhone;
    @Bind(R.id.check_shop)
    TextView checkShop;
    @Bind(R.id.text_groupPackage)
    TextView textGroupPackage;
    @Bind(R.id.text_Goods_detail)
    TextView textGoodsDetail;
    /**
     * Made visible, with scroll_goods hidden, only in the detail request's failure callback.
     */
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    @Bind(R.id.scroll_goods)
    ScrollView scroll_goods;
    /**
     * Shop phone copied from the model. The dial branch reads whatever it holds at click time.
     */
    private String phoneNumber;

    private List<ShopPhotoModel> photoList;

    private PhotoViewPagerAdapter mAdapter;

    /**
     * Shared by the onClick branches. Each branch assigns a new Intent here before starting it.
     */
    private Intent intent;
    /**
     * The loaded detail. It stays null until a response with HTTP 200, body code 200 and data
     * arrives, and that is the state the null checks in the menu and click handlers test.
     */
    private ShopSeckillDetailModel model;
    /**
     * The model id as a string, used as the collect id and as the comment id.
     */
    private String pGd;
    /**
     * The model's shop id as a string, passed to the shop page as the pSd extra.
     */
    private String pSd;

    /**
     * Taken from the launching intent and sent with the detail and praise requests and in the
     * share link.
     */
    private String goodsId;

    private TitleView titleView;

    /**
     * Menu labels. The popup callback maps position 0 to collect and position 1 to share, so the
     * order of this list matters.
     */
    private List<String> mDataList;

    /**
     * Praise count shown in textGoodsPraise. It is seeded from the model and raised by one on each
     * successful praise.
     */
    private int greatNum;
    /**
     * Comment count from the model. While it is zero, tapping the comment view does nothing.
     */
    private int commentNum;

    /**
     * Shop latitude and longitude copied from the model. The map branch reads these fields, not
     * the model.
     */
    private double la;
    private double lo;

    /**
     * Supplies the layout resource for this page.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_sale_seckill_details;
    }


    @Override
    protected void initView() {

        goodsId = getIntent().getStringExtra("goodsId");
        Logger.e("goodsId==========" + goodsId);
        titleView = (TitleView) findViewById(R.id.shop_details_titleView);

        PermissionUtils.onCheckLocationPermission(this, null);
    }

    /**
     * The list must hold exactly the two entries that the popup switch handles, in this order.
     */
    @Override
    protected void initValues() {
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");
        // Returns at once. The views stay at their layout defaults until the callback runs.
        getSeckillDetails(goodsId);
    }

    /**
     * All seven views share onClick. The title's right button instead builds and opens a new menu
     * popup on each press.
     */
    @Override
    protected void initListeners() {
        textGoodsDetail.setOnClickListener(this);
        textGoodsMap.setOnClickListener(this);
        textGoodsPhone.setOnClickListener(this);
        buttonGoodsSure.setOnClickListener(this);
        checkShop.setOnClickListener(this);
        textGoodsComment.setOnClickListener(this);
        textGoodsPraise.setOnClickListener(this);
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is created on every press, anchored to titleView.
                PopupWindowShardImpl popupWindowShard
                        = new PopupWindowShardImpl(context, mDataList, titleView);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String content, int position) {
                        switch (position) {
                            case 0:
                                // When the user is not logged in, this opens the login page. When
                                // the user is logged in but the model has not loaded yet, it does
                                // nothing.
                                if (UserManager.getInstance().isLogin()) {
                                    if (NotNull.isNotNull(model)) {
                                        CollectManager collectManager = new CollectManager(context);
                                        // pGd is set by the detail callback together with model,
                                        // so it holds the model id here.
                                        collectManager.setLogoId(pGd);
                                        collectManager.setTitle(model.getSecondBuyName());
                                        collectManager.setType(15);
                                        collectManager.collectMethod();
                                    }
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }


                                break;
                            // Like collect, share does nothing until the details have loaded.
                            case 1:
                                if (!NotNull.isNotNull(model)) {
                                    break;
                                }
                                // Title, text and image are each set only when their source is
                                // non-null. The target link is set whenever this point is reached.
                                ShardModel shardModel = new ShardModel();
                                //分享标题
                                if (NotNull.isNotNull(model.getSecondBuyName())) {
                                    shardModel.setTitle(model.getSecondBuyName());
                                }
                                //分享内容
                                if (NotNull.isNotNull(model.getSecondBuyInfo())) {
                                    shardModel.setTextContent(model.getSecondBuyBiref());
                                }
                                //分享图标
                                if (NotNull.isNotNull(model.getPhotoList())) {
                                    shardModel.setImageUrl(model.getPhotoList().get(0).getBigImg());
                                }
                                // The link joins Config's base URL and path with the share page,
                                // passing goodsId as the pSd query value.
                                shardModel.setTargetUrl(Config.API_URL+Config.path+"share/goods/secondBuy.jsp?pSd="+goodsId);

                                // Constructing the popup is the whole call; the instance is not
                                // kept.
                                new ShardPopupWindowImp(context, titleView, shardModel);

                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * super.onClick runs first for every click, and then the view id selects the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // With a model and a current user name, this opens PlaceOrderActivity with name, shop
            // id, goods id, count, goodsType 1 and the sale price. With a model but no user name,
            // it opens login. Without a model it does nothing.
            case R.id.button_goods_sure:
                if (NotNull.isNotNull(model)) {
                    if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())) {
                        intent = new Intent(this, PlaceOrderActivity.class);
                        intent.putExtra("GoodsName", model.getSecondBuyName());
                        // Appending "" sends the ids as string extras, whatever their numeric
                        // type.
                        intent.putExtra("shopID", model.getShopId() + "");
                        intent.putExtra("goodsId", model.getId() + "");
                        intent.putExtra("GoodsCount", model.getSecondBuyCount());
                        intent.putExtra("goodsType", 1);
                        intent.putExtra("GroupPrice", model.getSecondBuyPrice());
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            // Praise requires login. The shown count changes only after the server confirms.
            case R.id.text_goods_praise:
                if (DemoHelper.getInstance().isLoggedIn()) {
                    setPraise(DemoHelper.getInstance().getCurrentUsernName(), goodsId);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_goods_map:
                if (!NotNull.isNotNull(model)) {
                    break;
                }
                intent = new Intent(context, BaiDuMapActivity.class);
                intent.putExtra("la", la);
                intent.putExtra("lo", lo);
                // This does nothing until the details have loaded. la and lo stay 0.0 until then.
                intent.putExtra("shopName", model.getShopName());
                startActivity(intent);
                break;
            case R.id.text_goods_phone:
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.text_goods_comment:
                // The click is ignored when there are no comments. commentNum is 0 until the
                // details load, so the click is also ignored before then.
                if (commentNum != 0) {
                    intent = new Intent(context, GoodsCommentActivity.class);
                    intent.putExtra("commentId", pGd);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
                break;
            case R.id.check_shop:
                // pSd is filled from the model's shop id in the detail callback.
                intent = new Intent(context, ShopGoodDetailActivity.class);
                intent.putExtra("pSd", pSd);
                startActivity(intent);
                break;
            case R.id.text_Goods_detail:
                if (!NotNull.isNotNull(model)) {
                    break;
                }
                intent = new Intent(context, ImageTextActivity.class);
                // This does nothing until the details have loaded.
                intent.putExtra("ImageText", model.getSecondBuyInfo());
                startActivity(intent);
                break;
        }
    }

    /**
     * 描述:获取商品详情
     */
    private void getSeckillDetails(String goodsId) {

        // A service instance is created per call. Retrofit runs the request in the background and,
        // on Android, delivers both callbacks on the main thread, which is why the callbacks can
        // set views directly.
        Call<JsonResultBase<ShopSeckillDetailModel>> call = ServiceFactory
                .createServiceFrom(RequestApiService.class).getShopSeckillDetail(goodsId);

        call.enqueue(new Callback<JsonResultBase<ShopSeckillDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<ShopSeckillDetailModel>> call, Response<JsonResultBase<ShopSeckillDetailModel>> response) {
                // A non-200 HTTP status shows a toast. With HTTP 200, only body code 200 fills the
                // page; any other body code leaves the switch with no message.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            model = response.body().getData();
                            if (NotNull.isNotNull(model)) {
                                // Kept as strings for the collect and comment actions.
                                pGd = model.getId()+"";
                                photoList = model.getPhotoList();
                                if (NotNull.isNotNull(photoList)) {
                                    mAdapter = new PhotoViewPagerAdapter(context, photoList);
                                    // Start in the middle of a very large page range so the pager
                                    // can be swiped both ways, aligned down to a multiple of the
                                    // photo count so it opens on photo 0. With 3 photos:
                                    // 1073741823 - 1073741823 % 3 = 1073741823 - 0, so page
                                    // 1073741823 shows photo 0. An empty list would divide by zero
                                    // here.
                                    // The start position is taken once the adapter exists.
                                    textGoodsPhoto.setAdapter(mAdapter);
                                    textGoodsPhoto.setCurrentItem(Integer.MAX_VALUE / 2
                                            - Integer.MAX_VALUE / 2 % photoList.size());
                                }

                                textGoodsSalePrice.setText(
                                        Tools.formatPrice("¥" + model.getSecondBuyPrice(),
                                                18, 12));
                                // Grey, struck-through text marks the regular price beside the
                                // sale price.
                                textGoodsPrice.setText("¥" + model.getShopPrice() + "元");
                                textGoodsPrice.getPaint().setColor(Color.parseColor("#cccccc"));
                                textGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                textGoodsAddress.setText(model.getShopAddress());
                                textGoodsName.setText(model.getSecondBuyName());
                                // The title uses the item name, or a fixed fallback when the name
                                // is null.
                                if (NotNull.isNotNull(model.getSecondBuyName())) {
                                    titleView.setTitleText(model.getSecondBuyName());
                                } else {
                                    titleView.setTitleText("商品详情");
                                }

                                greatNum = model.getGreatNum();
                                textGoodsPraise.setText("" + greatNum);
                                textGoodsRating.setRating(model.getGrade());
                                // A grade of 0 hides the numeric score, while the RatingBar still
                                // shows zero stars.
                                if (model.getGrade() == 0) {
                                    textGoodsScore.setVisibility(View.GONE);
                                } else {
                                    textGoodsScore.setVisibility(View.VISIBLE);
                                    textGoodsScore.setText(model.getGrade() + "分");
                                }

                                // Stored in the field so that onClick can refuse to open an empty
                                // comment list.
                                commentNum = model.getCommentNum();
                                if (commentNum == 0) {
                                    textGoodsComment.setText("暂无评价  ");
                                } else {
                                    textGoodsComment.setText(commentNum + "人评论  ");
                                }

                                textGoodsInfo.setText(model.getSecondBuyBiref());

                                textGoodsShopName.setText(model.getShopName());
                                textGroupPackage.setText(model.getSecondBuyPackage());

                                // Phone, shop id and coordinates are copied into fields because
                                // the click handlers read them from there.
                                phoneNumber = model.getShopPhone();
                                pSd = model.getShopId()+"";

                                la = model.getLa();
                                lo = model.getLo();

                                // The three branches below read the result as follows: -1 means
                                // the sale has ended, 0 means it is running, and any other value
                                // is the time left before the start. The timer counts that time
                                // down in steps of 1000 ms.
                                long countdown = Tools.getCountdown(model.getStartTime(),
                                        model.getEndTime(),
                                        model.getNowTime());
                                // An ended sale disables the buy button.
                                if (countdown == -1) {
                                    textGoodsTime.setText("活动结束");
                                    buttonGoodsSure.setText("秒杀结束");
                                    buttonGoodsSure.setEnabled(false);
                                } else if (countdown == 0) {
                                    textGoodsTime.setText("正在秒杀中");
                                    buttonGoodsSure.setText("立即抢购");
                                    buttonGoodsSure.setEnabled(true);
                                } else {
                                    //倒计时
                                    TimeCountDown timer = new TimeCountDown(countdown, 1000,
                                            new TimeCountDown.MillisInFutureListener() {
                                                // Each tick passes the whole seconds left, l / 1000,
                                                // to Tools.getTimeTurner and keeps the button
                                                // disabled. For example, 90500 ms left passes 90.
                                                @Override
                                                public void millisInFuture(long l) {
                                                    textGoodsTime.setText("距离抢购还有:" + Tools.getTimeTurner(l / 1000));
                                                    buttonGoodsSure.setText("等待秒杀");
                                                    buttonGoodsSure.setEnabled(false);
                                                }

                                            }) {
                                        // Runs once the countdown reaches zero.
                                        @Override
                                        public void onFinish() {
                                            // The sale starts: the page turns to its running state.
                                            textGoodsTime.setText("正在秒杀中");
                                            buttonGoodsSure.setText("立即抢购");
                                            buttonGoodsSure.setEnabled(true);
                                        }
                                    };

                                    timer.start();
                                }
                            }
                            break;
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            // Runs only when no HTTP response arrives, not on an error status. The title's right
            // button is removed so the collect/share menu cannot open without data.
            @Override
            public void onFailure(Call<JsonResultBase<ShopSeckillDetailModel>> call, Throwable t) {
                //请求失败显示网络错误界面
                titleView.removeRightBtn();
                nonetwork_layout.setVisibility(View.VISIBLE);
                scroll_goods.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 描述:点赞
     */
    private void setPraise(String pUi, String goodsId) {

        // Sends the praise for user pUi and item goodsId. The local count rises only on body code
        // 200, so a repeat (1022) or a failure (1003) leaves it unchanged.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getPraiseSeckill(pUi, goodsId);

        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // Body codes other than 200, 1003 and 1022 produce no message.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(context, "点赞成功！");
                            // Counted locally instead of reloading; for example, 12 becomes 13 on
                            // screen.
                            greatNum += 1;
                            textGoodsPraise.setText("" + greatNum);
                            break;
                        case 1003:
                            ToastUtil.showShortToast(context, "对不起，点赞失败！");
                            break;
                        case 1022:
                            ToastUtil.showShortToast(context, "您已经点过赞了！");
                            break;
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            // Only a toast is shown, and the praise count stays as it was.
            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
