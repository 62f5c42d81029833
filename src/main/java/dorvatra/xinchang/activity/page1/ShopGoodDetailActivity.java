/*
 * Shows one shop's detail page for the shop id passed in the "pSd" intent extra. The page has a
 * photo carousel, the shop header, up to three sale items, up to ten goods and one comment, and
 * each section is filled by its own asynchronous Retrofit request started from initValues once a
 * network check passes. The detail response fills the shared model field, along with the
 * coordinates, phone number, claim state and praise count that the click handlers read later, so
 * handlers that need it do nothing while it is still null. The title bar's right button opens a
 * popup to collect, share or report the shop, and several actions send a signed-out user to login
 * instead. The lists on screen are the trimmed "Real" copies, which also supply item-click
 * positions, and the comment preview is fetched again on restart.
 */
package dorvatra.xinchang.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.mylhyl.acp.AcpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.page4.FeedBackActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.PopupShardImp;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.model.ShopAllGoodsModel;
import dorvatra.xinchang.model.ShopCommentModel;
import dorvatra.xinchang.model.ShopDetailModel;
import dorvatra.xinchang.model.ShopMoreSaleModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Acts as the click listener for the more-links, phone, map, praise and claim views, and as the
 * item listener for the sale and all-goods lists; the comment list gets no item listener.
 */
public class ShopGoodDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListViewMeasure list_goods_sale;
    private ListViewMeasure list_goods_all;
    private ListViewMeasure list_goods_comment;
    private AutoScrollViewPager mViewPager;
    private PhotoViewPagerAdapter mAdapter;

    //titleView
    private TitleView titleView;
    private TextView text_goods_time;
    private TextView text_goods_consume;
    private TextView tv_saleGoods_more;
    private TextView tv_comment_more;
    private TextView tv_shopAll_more;
    private Button button_goods_sure;
    private TextView text_goods_name;
    private TextView text_goods_praise;
    private RatingBar text_goods_rating;
    private TextView text_goods_score;
    private TextView text_goods_address;
    private TextView text_goods_distance;
    private TextView text_goods_phone;
    private TextView text_goods_map;
    /**
     * Shop id read from the launching intent. It is sent with every request and forwarded to each
     * screen opened from here, and it stays null when the extra is missing.
     */
    private String pSd;
    private ScrollView scroll_goods;
    /**
     * Not private, so ShopGoodDetailActivity$$ViewBinder can assign it in bind and clear it in
     * unbind.
     */
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    private LinearLayout layout_allGoods;
    private TextView text_shop_state;
    private LinearLayout layout_no_comment;
    /**
     * Query map for the detail request. initValues fills pSd, lon and lan only when pSd is
     * present.
     */
    private HashMap<String, String> params;
    /**
     * Latest shop detail from getShopDetail, null until a successful response. Collect, share
     * text, map and claim all check it before use.
     */
    private ShopDetailModel model;
    /**
     * Each pair holds the full server list and the trimmed copy that backs the adapter; list
     * positions always index the trimmed copy.
     */
    private List<ShopMoreSaleModel> mDataSale;
    private List<ShopMoreSaleModel> mDataSaleReal;
    private List<ShopAllGoodsModel> mDataAll;
    private List<ShopAllGoodsModel> mDataAllReal;
    private List<ShopCommentModel> mDataComment;
    private List<ShopCommentModel> mDataCommentReal;

    private CommonAdapter<ShopMoreSaleModel> goodsAdapter;
    private CommonAdapter<ShopAllGoodsModel> goodAllAdapter;
    private CommonAdapter<ShopCommentModel> commentAdapter;
    private LinearLayout layout_sale;
    private LinearLayout layout_comment;
    private List<ShopPhotoModel> mPhotoData;
    /**
     * Shop coordinates copied from the detail response and passed to the map screen; they are 0
     * until that response arrives.
     */
    private double pLa;
    private double pLo;
    /**
     * Claim state copied from the detail response and switched on by the claim button.
     */
    private int isClaim;
    private String phoneNum;
    /**
     * Every request asks for page 1 with this page size; the previews trim the result further on
     * the client.
     */
    private String pageSize = "10";
    private int page = 1;
    /**
     * Shared by most handlers, which each overwrite it before starting an activity.
     */
    private Intent intent;
    /**
     * Picks where tv_comment_more leads: the comment editor while true, the full comment list once
     * getComment finds comments. It starts true.
     */
    private Boolean isNoComment = true;
    /**
     * Praise count parsed from the detail response, then raised locally after each successful
     * praise.
     */
    private int GreatNumber;
    /**
     * Popup labels. Their order must match the position cases in the title popup's selected
     * callback.
     */
    private List<String> mDataList;
    private String userId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goodsdetail;
    }

    /**
     * Looks up every view by id and creates the params map and trimmed lists before initValues
     * runs, so the async callbacks can append to them.
     */
    @Override
    protected void initView() {
        titleView = (TitleView) this.findViewById(R.id.titleView);
        text_goods_time = (TextView) findViewById(R.id.text_goods_time);
        text_goods_consume = (TextView) findViewById(R.id.text_goods_consume);

        list_goods_sale = (ListViewMeasure) findViewById(R.id.list_goods_sale);
        list_goods_all = (ListViewMeasure) findViewById(R.id.list_goods_all);
        tv_saleGoods_more = (TextView) findViewById(R.id.tv_saleGoods_more);
        tv_comment_more = (TextView) findViewById(R.id.tv_comment_more);
        button_goods_sure = (Button) findViewById(R.id.button_goods_sure);
        text_goods_name = (TextView) findViewById(R.id.text_goods_name);
        text_goods_praise = (TextView) findViewById(R.id.text_goods_praise);
        text_goods_rating = (RatingBar) findViewById(R.id.text_goods_rating);
        text_goods_score = (TextView) findViewById(R.id.text_goods_score);
        text_goods_address = (TextView) findViewById(R.id.text_goods_address);
        text_goods_distance = (TextView) findViewById(R.id.text_goods_distance);
        text_goods_map = (TextView) findViewById(R.id.text_goods_map);
        text_goods_phone = (TextView) findViewById(R.id.text_goods_phone);
        list_goods_all = (ListViewMeasure) findViewById(R.id.list_goods_all);
        list_goods_comment = (ListViewMeasure) findViewById(R.id.list_goods_comment);
        tv_shopAll_more = (TextView) findViewById(R.id.tv_shopAll_more);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.pager_goods_photo);
        text_shop_state = (TextView) findViewById(R.id.text_shop_state);
        layout_sale = (LinearLayout) findViewById(R.id.layout_sale);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        layout_allGoods = (LinearLayout) findViewById(R.id.layout_allGoods);
        layout_no_comment = (LinearLayout) findViewById(R.id.layout_no_comment);
        scroll_goods = (ScrollView) findViewById(R.id.scroll_goods);
        // One-pixel dividers between rows of the sale and goods previews.
        list_goods_sale.setDividerHeight(1);
        list_goods_all.setDividerHeight(1);
        params = new HashMap<>();
        mDataSaleReal = new ArrayList<>();
        mDataAllReal = new ArrayList<>();
        mDataCommentReal = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // Without a network, only the no-network layout shows, the title's right button text is
        // cleared and no request is sent.
        if (Tools.CheckNetworkState(this)) {
            titleView.setRightButtonText("更多");
            nonetwork_layout.setVisibility(View.GONE);
            scroll_goods.setVisibility(View.VISIBLE);

            // Index 0 collects, 1 shares and 2 opens shop error reporting, matching the switch in
            // initListeners.
            mDataList = new ArrayList<>();
            mDataList.add("收藏");
            mDataList.add("分享");
            mDataList.add("店铺纠错");
            pSd = getIntent().getStringExtra("pSd");
            // The detail, photo and comment requests go out only when pSd passes NotNull; the sale
            // and goods requests are sent either way.
            if (NotNull.isNotNull(pSd)) {
                params.put("pSd", pSd);
                // Location values from the application object, turned into strings by
                // concatenation.
                params.put("lon", "" + XinchangApplication.lngt);
                params.put("lan", "" + XinchangApplication.lat);
                // These calls only enqueue requests. Responses arrive later in any order, and each
                // callback fills just its own section.
                getBannerList(pSd);
                getShopDetail(params);
                getComment(pSd, page + "", pageSize);
            }
            getShopMoreSaleGoods(pSd, page + "", pageSize);
            getAllGoods(pSd, page + "", pageSize);
        } else {
            titleView.setRightButtonText("");
            nonetwork_layout.setVisibility(View.VISIBLE);
            scroll_goods.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
        tv_saleGoods_more.setOnClickListener(this);
        tv_comment_more.setOnClickListener(this);
        text_goods_phone.setOnClickListener(this);
        button_goods_sure.setOnClickListener(this);
        text_goods_map.setOnClickListener(this);
        list_goods_sale.setOnItemClickListener(this);
        list_goods_all.setOnItemClickListener(this);
        tv_shopAll_more.setOnClickListener(this);
        text_goods_praise.setOnClickListener(this);

        // Each tap builds a fresh popup anchored to the title view; its callback switches on the
        // chosen position in mDataList.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupShardImp popupShardImp = new PopupShardImp(ShopGoodDetailActivity.this, mDataList, titleView);
                popupShardImp.setOnItemListener(new PopupShardImp.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0:
                                // Collecting needs a signed-in user and a loaded model; with no
                                // model the tap does nothing. CollectManager receives the shop id,
                                // the shop name and type 9.
                                if (UserManager.getInstance().isLogin()) {
                                    if (model == null) {
                                        break;
                                    }
                                    CollectManager manager = new CollectManager(ShopGoodDetailActivity.this);
                                    manager.setLogoId(pSd);
                                    manager.setTitle(model.getShopName());
                                    manager.setType(9);
                                    manager.collectMethod();

                                } else {
                                    Intent intent = new Intent(ShopGoodDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                // The share title and text are set only when the shop name is
                                // known. The link always carries pSd, and the image is the first
                                // carousel photo's big image once photos have loaded.
                                ShardModel shard = new ShardModel();
                                if (model != null && NotNull.isNotNull(model.getShopName())) {
                                    shard.setTitle(model.getShopName());
                                    shard.setTextContent("我在" + context.getResources().getString(R.string.app_name) + "上发现了一个“" + model.getShopName() + "”好店，推荐给你！");
                                }
                                shard.setTargetUrl(Config.API_URL + Config.path + "share/shop/netookShop.jsp?pSd=" + pSd);

                                if (NotNull.isNotNull(mPhotoData)) {
                                    shard.setImageUrl(mPhotoData.get(0).getBigImg());
                                }
                                new ShardPopupWindowImp(ShopGoodDetailActivity.this, titleView, shard);
                                break;
                            case 2:

                                // Signed-in users get the feedback screen with the shop id and
                                // type "1"; others go to login.
                                if (UserManager.getInstance().isLogin()) {
                                    intent = new Intent(ShopGoodDetailActivity.this, FeedBackActivity.class);
                                    intent.putExtra("shopId", pSd);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ShopGoodDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs for every click before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_saleGoods_more://查看全部特卖商品
                intent = new Intent(this, SaleMoreActivity.class);
                intent.putExtra("pSd", pSd);
                startActivity(intent);
                break;
            case R.id.text_goods_praise:

                // A praise needs a signed-in user; it sends the shop id and the current user id.
                if (UserManager.getInstance().isLogin()) {
                    getPraiseNumber(pSd, UserManager.getInstance().getUserId() + "");
                } else {
                    startActivity(new Intent(ShopGoodDetailActivity.this, LoginActivity.class));
                }

                break;
            case R.id.tv_comment_more:
                // Routing depends on the last getComment result, or the initial true if comments
                // have not loaded yet.
                if (isNoComment) {//无评论
                    intent = new Intent(this, CommentEditorActivity.class);
                    intent.putExtra("pSd", pSd);
                    startActivity(intent);
                } else {//有评论
                    intent = new Intent(this, GoodsCommentActivity.class);
                    // The full comment list receives the shop id as "commentId" together with type
                    // "1".
                    intent.putExtra("commentId", pSd);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

                break;
            case R.id.tv_shopAll_more://查看全部商品
                intent = new Intent(this, ShopAllGoodsActivity.class);
                intent.putExtra("pSd", pSd);
                startActivity(intent);
                break;
            case R.id.text_goods_map:
                // Location permission is requested through PermissionUtils. When it is granted,
                // the map opens only if the detail has loaded, because the coordinates and title
                // come from it; a denial shows a toast.
                PermissionUtils.onCheckLocationPermission(this, new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (model == null) {
                            return;
                        }
                        intent = new Intent(ShopGoodDetailActivity.this, BaiDuMapActivity.class);
                        intent.putExtra("la", pLa);
                        intent.putExtra("lo", pLo);
                        intent.putExtra("Position", model.getShopName());
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(ShopGoodDetailActivity.this, "用户禁止位置权限");
                    }
                });

                break;
            case R.id.text_goods_phone:
                // With a number from the detail response, the dialer opens prefilled via a tel:
                // URI and nothing is called directly. Without one, the view is disabled and
                // greyed.
                if (NotNull.isNotNull(phoneNum)) {
                    text_goods_phone.setEnabled(true);
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    text_goods_phone.setEnabled(false);
                    text_goods_phone.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                }
                break;
            case R.id.button_goods_sure:   //店铺认领
                // The claim button acts only after the detail has loaded. When model.getCount() is
                // not 0, the button is disabled and nothing opens.
                if (NotNull.isNotNull(model)) {
                    if (model.getCount() == 0) {
                        button_goods_sure.setEnabled(true);
                        // Users whose class id is 3 get a dialog that only closes itself, in place
                        // of any claim action.
                        if (UserManager.getInstance().getUserClassId() != 3) {
                            // States 1 and 2 both open the claim form with the shop name and id,
                            // after login if needed. State 3 opens the owner's profile using the
                            // detail's user id, and any other value does nothing.
                            switch (isClaim) {
                                case 0: //正在审核
                                    ToastUtil.showShortToast(this, "店铺认领正在审核之中");
                                    break;
                                case 1: //未认领
                                    if (UserManager.getInstance().isLogin()) {
                                        intent = new Intent(this, ClaimShopActivity.class);
                                        intent.putExtra("shopName", model.getShopName());
                                        intent.putExtra("pSd", pSd);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(this, LoginActivity.class));
                                    }
                                    break;
                                case 2://被拒绝
                                    if (UserManager.getInstance().isLogin()) {
                                        intent = new Intent(this, ClaimShopActivity.class);
                                        intent.putExtra("shopName", model.getShopName());
                                        intent.putExtra("pSd", pSd);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(this, LoginActivity.class));
                                    }
                                    break;
                                case 3://已认领
                                    intent = new Intent(ShopGoodDetailActivity.this, UserInfoDetailActivity.class);
                                    intent.putExtra("pAd", model.getUserId());
                                    Logger.e("userId : " + model.getUserId());
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            CustomAlertDialog.showDialog(this, "您的用户权限，不能认领店铺", "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    CustomAlertDialog.dismissDialog();
                                }
                            });
                        }
                    } else {
                        button_goods_sure.setEnabled(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the trimmed list that backs each adapter, so it always falls within the
        // rows shown. For example, with three sale rows, position 2 is mDataSaleReal.get(2).
        switch (parent.getId()) {
            case R.id.list_goods_sale:
                intent = new Intent(this, SaleGoodsDetailActivity.class);
                intent.putExtra("goodsId", mDataSaleReal.get(position).getId());
                startActivity(intent);
                break;
            case R.id.list_goods_all:
                intent = new Intent(this, SaleDetailActivity.class);
                intent.putExtra("shopGoodsId", mDataAllReal.get(position).getId());
                startActivity(intent);
                break;
        }

    }

    /**
     * 图片轮播
     *
     * @param pSd
     */
    public void getBannerList(String pSd) {
        // Loads the carousel photos. On success it keeps them in mPhotoData, where the share
        // action reads the first image.
        Call<JsonResultBase<List<ShopPhotoModel>>> allAdvertise = ServiceFactory.createServiceFrom(RequestApiService.class).getShopPhoto(pSd);
        allAdvertise.enqueue(new Callback<JsonResultBase<List<ShopPhotoModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopPhotoModel>>> call, Response<JsonResultBase<List<ShopPhotoModel>>> response) {
                // Both the HTTP status and the body's own code must be 200. A different body code
                // is ignored here without a message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mPhotoData = response.body().getData();
                        if (NotNull.isNotNull(mPhotoData)) {
                            mAdapter = new PhotoViewPagerAdapter(ShopGoodDetailActivity.this, mPhotoData);
                            // Starts near the middle of the int range, at a multiple of the photo
                            // count, so the carousel has room to scroll both ways. For 4 photos,
                            // 1073741823 % 4 = 3, giving 1073741820, and 1073741820 % 4 = 0.
                            mViewPager.setCurrentItem((Integer.MAX_VALUE - 1) / 2 - (Integer.MAX_VALUE - 1) / 2 % mPhotoData.size());
                            mViewPager.setAdapter(mAdapter);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopPhotoModel>>> call, Throwable t) {
                ToastUtil.showShortToast(ShopGoodDetailActivity.this, "首页广告模块联网失败");
            }
        });
    }

    /**
     * 获取具体店铺信息
     *
     * @param params
     */
    private void getShopDetail(HashMap<String, String> params) {
        // Fills the header and caches the detail values that the click handlers use.
        Call<JsonResultBase<ShopDetailModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopDetail(params);
        call.enqueue(new Callback<JsonResultBase<ShopDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<ShopDetailModel>> call, Response<JsonResultBase<ShopDetailModel>> response) {
                if (response.code() == 200) {

                    if (response.body().getCode() == 200) {
                        // Stored before the header is filled, so the handlers see the same object
                        // shown on screen.
                        model = response.body().getData();
                        if (NotNull.isNotNull(model)) {
                            titleView.setTitleText(model.getShopName());
                            text_goods_name.setText(model.getShopName());
                            text_goods_consume.setText(model.getLookNum() + "人光顾");

                            if ("0".equals(model.getOpenState())) {//0未营业1正常营业
                                text_shop_state.setText("未营业:");
                            } else {
                                text_shop_state.setText("正常营业:");
                            }
                            // With an end time the label reads "start-end"; otherwise it shows
                            // only the start time.
                            if (NotNull.isNotNull(model.getOpenEndTime())) {
                                text_goods_time.setText(model.getOpenStartTime() + "-" + model.getOpenEndTime());
                            } else {
                                text_goods_time.setText(model.getOpenStartTime());
                            }

                            isClaim = model.getState();//获取是否认领状态 0 审核中 1未认领 2被拒绝 3 已认领

                            userId = model.getUserId();

                            // A claimed shop shows its owner's nickname on the button; every other
                            // state shows the claim prompt.
                            if (isClaim == 3) {
                                button_goods_sure.setText("店主:" + model.getNickName());
                            } else {
                                button_goods_sure.setText("认领店铺");
                            }
                            // getGreatNum and getGrade are parsed as numbers here and below, so
                            // both must hold numeric text.
                            text_goods_praise.setText(model.getGreatNum()); //点赞按钮
                            text_goods_rating.setRating(Float.parseFloat(model.getGrade()));//评分
                            // A grade of 0 hides the score with INVISIBLE, which keeps its space.
                            // A grade of "4.5" sets the bar to 4.5 and shows "4.5分".
                            if (Float.parseFloat(model.getGrade()) == 0) {
                                text_goods_score.setVisibility(View.INVISIBLE);
                            } else {
                                text_goods_score.setVisibility(View.VISIBLE);
                                text_goods_score.setText(model.getGrade() + "分");
                            }

                            text_goods_address.setText(model.getShopAddress());

                            if (NotNull.isNotNull(model.getDistance())) {
                                // The distance string is parsed as a long and formatted by
                                // Tools.strDistance. When it is absent, the label keeps its layout
                                // text.
                                text_goods_distance.setText(Tools.strDistance(Long.parseLong(model.getDistance())));
                            }

                            // Cached for the phone, map and praise handlers.
                            phoneNum = model.getShopPhone();
                            pLa = model.getLa();
                            pLo = model.getLo();
                            GreatNumber = Integer.parseInt(model.getGreatNum());

                        } else {
                            ToastUtil.showShortToast(ShopGoodDetailActivity.this, "没数据--店铺详情");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<ShopDetailModel>> call, Throwable t) {
                ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取临时特卖
     *
     * @param pSd
     * @param page
     * @param pageSize
     */
    private void getShopMoreSaleGoods(String pSd, String page, String pageSize) {
        // Loads the sale preview, or hides the sale section when NotNull rejects the result.
        Call<JsonResultBase<List<ShopMoreSaleModel>>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getShopMoreSale(pSd, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopMoreSaleModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopMoreSaleModel>>> call, Response<JsonResultBase<List<ShopMoreSaleModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataSale = response.body().getData();
                        if (NotNull.isNotNull(mDataSale)) {
                            Logger.e("mDataSale.size=" + mDataSale.size());
                            // Keeps at most the first three items: a page of 10 becomes 3, and a
                            // list of 2 stays 2. mDataSaleReal is appended to and never cleared
                            // here.
                            if (mDataSale.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    mDataSaleReal.add(mDataSale.get(i));
                                }
                            } else {

                                mDataSaleReal.addAll(mDataSale);
                            }
                            // Each row shows the group price, formatted by Tools.formatPrice with
                            // sizes 16 and 12, and the shop price struck through next to it.
                            goodsAdapter = new CommonAdapter<ShopMoreSaleModel>(
                                    ShopGoodDetailActivity.this, mDataSaleReal,
                                    R.layout.activity_shop_sale) {
                                @Override
                                public void convert(ViewHolder helper, ShopMoreSaleModel item) {
                                    helper.setImageFormUrl(R.id.image_goods_pic, item.getThumbImg());
                                    helper.setText(R.id.text_goods_content, item.getGoodsName());
                                    TextView text = helper.getView(R.id.text_goods_price);
                                    TextView goodsPrice = helper.getView(R.id.text_goods_sale);
                                    text.setText(Tools.formatPrice("¥" + item.getGroupPrice(), 16, 12));
                                    goodsPrice.setVisibility(View.VISIBLE);
                                    goodsPrice.setText("¥" + item.getShopPrice());
                                    goodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            };

                            list_goods_sale.setAdapter(goodsAdapter);

                            // The total comes from the first item's getCount. A count of 8 gives a
                            // link for the remaining 5 (8 - 3); a count of 3 or fewer hides the
                            // link.
                            if (mDataSaleReal.get(0).getCount() <= 3) {
                                tv_saleGoods_more.setVisibility(View.GONE);
                            } else {
                                tv_saleGoods_more.setText("查看剩余 " + (mDataSaleReal.get(0).getCount() - 3) + "个特卖");
                            }


                        } else {
                            // An empty or null result hides the whole sale section.
                            Logger.e("mDataSale.size=" + (mDataSale == null ? 0 : mDataSale.size()));
                            layout_sale.setVisibility(View.GONE);
                        }


                    } else {
                        // Only this request shows a message when the body code is not 200.
                        ToastUtil.showShortToast(ShopGoodDetailActivity.this, "访问失败,请稍后重试");

                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopMoreSaleModel>>> call, Throwable t) {
                ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络不给力,请检查您的网络连接");
            }
        });

    }

    /**
     * 获得店铺所有商品
     *
     * @param pSd
     * @param page
     * @param pageSize
     */
    private void getAllGoods(String pSd, String page, String pageSize) {
        // Loads up to ten goods for the goods preview. The extra "1" argument is passed through to
        // getShopAllGoods unchanged.
        Call<JsonResultBase<List<ShopAllGoodsModel>>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getShopAllGoods(pSd, page, pageSize, "1");
        call.enqueue(new Callback<JsonResultBase<List<ShopAllGoodsModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopAllGoodsModel>>> call, Response<JsonResultBase<List<ShopAllGoodsModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataAll = response.body().getData();
                        if (NotNull.isNotNull(mDataAll)) {//数据存在展示

                            // Keeps at most ten items. With a page size of 10, the whole page
                            // usually fits, and mDataAllReal is appended to, not cleared.
                            if (mDataAll.size() > 10) {
                                for (int i = 0; i < 10; i++) {
                                    mDataAllReal.add(mDataAll.get(i));
                                }
                            } else {
                                mDataAllReal.addAll(mDataAll);
                            }
                            // Reuses the sale row layout but fills only the image, name and shop
                            // price; the strike-through view is never set.
                            goodAllAdapter = new CommonAdapter<ShopAllGoodsModel>(ShopGoodDetailActivity.this, mDataAllReal, R.layout.activity_shop_sale) {
                                @Override
                                public void convert(ViewHolder helper, ShopAllGoodsModel item) {
                                    helper.setImageFormUrl(R.id.image_goods_pic, item.getThumbImg());
                                    helper.setText(R.id.text_goods_content, item.getGoodsName());
                                    TextView text = helper.getView(R.id.text_goods_price);
                                    text.setText(Tools.formatPrice("¥" + item.getShopPrice(), 16, 12));
                                }
                            };

                            list_goods_all.setAdapter(goodAllAdapter);
                        } else {
                            // An empty or null result hides the whole goods section.
                            layout_allGoods.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopAllGoodsModel>>> call, Throwable t) {
                ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络不给力,请检查您的网络连接");
            }
        });

    }

    /**
     * 获取评论
     *
     * @param pSd
     * @param page
     * @param pageSize
     */
    private void getComment(final String pSd, String page, String pageSize) {
        // Loads the one-comment preview and sets the more-link text and target. onRestart calls it
        // again.
        Call<JsonResultBase<List<ShopCommentModel>>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getShopComment(pSd, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopCommentModel>>> call, Response<JsonResultBase<List<ShopCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        // Cleared first because onRestart calls this again; without the clear, the
                        // preview would gain a row on every return.
                        mDataCommentReal.clear();

                        mDataComment = response.body().getData();
                        if (NotNull.isNotNull(mDataComment)) {
                            layout_no_comment.setVisibility(View.GONE);
                            list_goods_comment.setVisibility(View.VISIBLE);
                            isNoComment = false;
                            // Keeps only the first comment, even when the page holds up to ten.
                            if (mDataComment.size() > 1) {
                                for (int i = 0; i < 1; i++) {
                                    mDataCommentReal.add(mDataComment.get(i));
                                }
                            } else {
                                mDataCommentReal.addAll(mDataComment);
                            }

                            // A new adapter is built on each call over the same cleared and
                            // refilled list.
                            commentAdapter = new CommonAdapter<ShopCommentModel>(ShopGoodDetailActivity.this, mDataCommentReal, R.layout.activity_comment_item) {

                                @Override
                                public void convert(ViewHolder helper, final ShopCommentModel item) {
                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
                                    helper.setText(R.id.friend_circle_text_comment_time, Tools.paseTimeList(item.getCommentTime()));
                                    helper.setText(R.id.friend_circle_text_content, item.getComment());
                                    // Tools.guestUser picks the shown name from the anonymity flag
                                    // and the nickname.
                                    helper.setText(R.id.friend_circle_text_user_name, Tools.guestUser(item.getAnonymity(), item.getNickName()));
                                    RatingBar bar = helper.getView(R.id.text_rating);
                                    // The comment's grade must be numeric text, since it is parsed
                                    // as a float for the stars.
                                    bar.setRating(Float.parseFloat(item.getGrade()));
                                    ImageView friend_circle_img_portrait = helper.getView(R.id.friend_circle_img_portrait);
                                    // Tapping the portrait opens that commenter's profile, keyed
                                    // by their user id.
                                    friend_circle_img_portrait.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(ShopGoodDetailActivity.this, UserInfoDetailActivity.class);
                                            intent.putExtra("pAd", item.getUserId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            list_goods_comment.setAdapter(commentAdapter);
                            // The total in the link comes from the first comment's
                            // getCommentCount, not from the size of this page.
                            tv_comment_more.setText("查看全部" + mDataComment.get(0).getCommentCount() + "条评价");

                        } else {
                            // With no comments, a placeholder replaces the list, the link turns
                            // into an orange "go review" and taps open the editor.
                            layout_no_comment.setVisibility(View.VISIBLE);
                            list_goods_comment.setVisibility(View.GONE);

                            tv_comment_more.setText("去评价");
                            tv_comment_more.setTextColor(Color.parseColor("#FF4404"));
                            isNoComment = true;

                        }

                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopCommentModel>>> call, Throwable t) {
                ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 更新点赞数
     *
     * @param pSd
     * @param pAd
     */
    private void getPraiseNumber(String pSd, String pAd) {
        // Sends a praise for the shop by the given user and updates the count locally, without
        // reloading the detail.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).greatNum(pSd, pAd);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Body code 200 means success, 1003 a refused praise and 1022 an earlier
                    // praise by this user; any other code shows nothing.
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(ShopGoodDetailActivity.this, "点赞成功！");
                            // Starts from the count parsed in getShopDetail: 12 becomes 13 and the
                            // label shows "13".
                            GreatNumber++;
                            text_goods_praise.setText("" + GreatNumber);
                            break;
                        case 1003:
                            ToastUtil.showShortToast(ShopGoodDetailActivity.this, "对不起，点赞失败！");
                            break;
                        case 1022:
                            ToastUtil.showShortToast(ShopGoodDetailActivity.this, "您已经点过赞了！");
                            break;
                    }
                } else {
                    ToastUtil.showShortToast(ShopGoodDetailActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the comment preview again whenever the activity returns to the foreground, such as
     * after the comment editor or the full list opened by tv_comment_more.
     */
    @Override
    protected void onRestart() {
        getComment(pSd, page + "", pageSize);
        super.onRestart();
    }
}
