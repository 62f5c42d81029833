/*
 * Shows one sale item's details. It reads a goods id from the launching intent, fetches the item
 * from the server, and fills the bound views from the returned model. The loaded model, along with
 * values copied from it (shop id, item id, phone, coordinates and counts), is the state that the
 * click handlers and the title-bar menu read afterwards. Several actions check for it and do
 * nothing until a load succeeds. Taps on the bound views go through one onClick switch, and the
 * title bar's right button opens a collect/share menu. Network results arrive through Retrofit
 * callbacks that update the views and close the progress dialog.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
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
import dorvatra.xinchang.model.ShopGoodDetialModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Function：销售商品的详细信息页面
 */
public class SaleGoodsDetailActivity extends BaseActivity
        implements
        View.OnClickListener {

    @Bind(R.id.title_saleGoods)
    TitleView title_saleGoods;
    @Bind(R.id.image_goods_photo)
    AutoScrollViewPager imageGoodsPhoto;//商品图片
    @Bind(R.id.text_goods_consume)
    TextView textGoodsConsume;//销售价格
    @Bind(R.id.text_goods_price)
    TextView textGoodsPrice;//商品原价
    @Bind(R.id.button_goods_sure)
    Button buttonGoodsSure;//确认购买按钮
    @Bind(R.id.text_goods_name)
    TextView textGoodsName;//商品名字
    @Bind(R.id.text_goods_rating)
    RatingBar textGoodsRating;//星级别
    @Bind(R.id.text_goods_score)
    TextView textGoodsScore;//分数
    @Bind(R.id.text_goods_praise)
    TextView textGoodsPraise;//被点赞人数
    @Bind(R.id.text_goods_comment)
    TextView textGoodsComment;//被评论人数
    @Bind(R.id.text_goods_info)
    TextView textGoodsInfo;//商品简介
    @Bind(R.id.text_goods_address)
    TextView textGoodsAddress;//店铺地址
    @Bind(R.id.text_goods_map)
    TextView textGoodsMap;//地图
    @Bind(R.id.text_goods_phone)
    TextView textGoodsPhone;//电话
    @Bind(R.id.textShopName)
    TextView textShopName;//店铺名字
    @Bind(R.id.text_see_merchant)
    TextView textMerchant;//查看商户
    @Bind(R.id.text_groupPackage)
    TextView textGroupPackage;//套餐信息
    @Bind(R.id.text_Goods_detail)
    TextView textGoodsDetail;// 商品详细页面
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;//  网络连接失败使用的
    @Bind(R.id.scroll_goods)
    ScrollView scroll_goods;//    网络连接失败使用的

    /**
     * Null if the intent has no "goodsId" extra. It is sent unchanged in both the detail request
     * and the praise request.
     */
    private String goodsId; //根据商品ID去服务器获得数据
    private ShopGoodDetialModel model; //服务器返回的商品详细信息
    private List<ShopPhotoModel> photoList; //商品的图片信息
    /**
     * Copied from the model on load and passed as the "pSd" extra when the merchant text is
     * tapped.
     */
    private String pSd; // 商铺ID
    /**
     * Copied from model.getId() on load. The comment list uses it as "commentId", while
     * collecting, sharing and praising use goodsId.
     */
    private String pGd; // 商品ID
    /**
     * The order of these entries fixes the positions the menu listener switches on: 0 is collect
     * and 1 is share.
     */
    private List<String> mDataList; // 标题栏弹出菜单项
    private String phoneNumber;// 商铺电话
    /**
     * Both stay 0.0 until a load sets them. They are then handed to the map screen as "lo" and
     * "la".
     */
    private double lo;//百度经纬度
    private double la;//百度经纬度
    private PhotoViewPagerAdapter mAdapter;//商品图片适配器
    /**
     * Seeded from the model, then increased locally after each accepted praise, so the shown count
     * grows without a reload.
     */
    private int greatNum;// 被点赞人数
    /**
     * Kept as the server's string. The comment label and the comment-list tap both compare it with
     * the literal "0".
     */
    private String commentNum;//评论数



    @Override
    protected int getContentViewId() {
        return R.layout.activity_salegoodsdetail;
    }

    /**
     * Reads the goods id and builds the menu items. goodsId must already be set here before
     * initValues sends the detail request with it.
     */
    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");//获得商品的ID
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");
    }

    @Override
    protected void initValues() {

        // The detail callback closes this dialog in each of its outcome branches.
        showProgressDialog(context, "正在加载数据……");
        getSaleGoodsDetail(goodsId);//获得商品的详细信息
    }

    @Override
    protected void initListeners() {
        textMerchant.setOnClickListener(this);
        textGoodsMap.setOnClickListener(this);
        textGoodsPhone.setOnClickListener(this);
        textGoodsComment.setOnClickListener(this);
        textGoodsPraise.setOnClickListener(this);
        textGoodsDetail.setOnClickListener(this);
        buttonGoodsSure.setOnClickListener(this);
        // Each press builds a new popup anchored to the title bar, showing the two menu items.
        title_saleGoods.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//弹出的shardpopwindow操作
                PopupWindowShardImpl popupWindow = new PopupWindowShardImpl(context, mDataList, title_saleGoods);
                popupWindow.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0:
                                // Collect checks login through UserManager, while the buy and
                                // praise handlers check through DemoHelper.
                                if (UserManager.getInstance().isLogin()) {
                                    if (model == null) break;
                                    //收藏操作
                                    CollectManager collectManager = new CollectManager(context);
                                    collectManager.setLogoId(goodsId);
                                    // model is only assigned after a successful load. Picking a
                                    // menu item before then, or after onFailure, does nothing
                                    // while model is still null.
                                    collectManager.setTitle(model.getGoodsName());
                                    // The collection type code 8 is passed through unchanged,
                                    // together with the goods id and name.
                                    collectManager.setType(8);
                                    collectManager.collectMethod();
                                } else {
                                    //跳转到登陆页面
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                // The share payload uses the goods name as its title and the group
                                // brief as its text.
                                if (model == null) break;
                                //分享操作
                                ShardModel shard = new ShardModel();
                                shard.setTitle(model.getGoodsName());
                                shard.setTextContent(model.getGroupBiref());
                                // The link carries goodsId as pGd. For example, goodsId "42" ends
                                // the URL with "group.jsp?pGd=42".
                                shard.setTargetUrl(Config.API_URL+Config.path+"share/goods/group.jsp?pGd="+goodsId);
                                // Only the first photo's big image is attached. Without a photo
                                // list, the share has no image URL.
                                if(NotNull.isNotNull(model.getPhotoList())){
                                    shard.setImageUrl(model.getPhotoList().get(0).getBigImg());
                                }
                                ShardPopupWindowImp shardPopupWindowImp = new ShardPopupWindowImp(context, title_saleGoods, shard);
                                break;
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class receives every click before this switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_goods_sure: // 确认购买商品按钮
                // Login here means a non-null current user name. Without one, the tap opens
                // LoginActivity.
                if(NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())){
                        // The model and all five of its values must be present. If any is missing,
                        // the tap does nothing and shows no message.
                        if(NotNull.isNotNull(model)&&NotNull.isNotNull(model.getGroupPrice())&&NotNull.isNotNull(model.getShopId())&&NotNull.isNotNull(model.getId())&&(NotNull.isNotNull(model.getGoodsName())&&NotNull.isNotNull(model.getGoodsCount()))){

                            Intent intent = new Intent(context, PlaceOrderActivity.class);
                            intent.putExtra("GoodsName", model.getGoodsName());
                            intent.putExtra("shopID", model.getShopId());
                            intent.putExtra("goodsId", model.getId());
                            intent.putExtra("GoodsCount", model.getGoodsCount());
                            intent.putExtra("goodsType",0);//代表标记为商品
                            // Ids, count and price are passed exactly as the model returns them,
                            // with no formatting.
                            intent.putExtra("GroupPrice", model.getGroupPrice());
                            startActivity(intent);
                        }
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

            case R.id.text_goods_praise:   // 给商品点赞
                // Sends the current user name with goodsId. The shown count changes only after the
                // server answers.
                if (DemoHelper.getInstance().isLoggedIn()) {
                    setPraise(DemoHelper.getInstance().getCurrentUsernName(), goodsId);
                } else {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.text_goods_map: // 导航到商铺所在的位置
                if (model == null) break;
                Intent intent = new Intent(context, BaiDuMapActivity.class);
                intent.putExtra("la", la);
                intent.putExtra("lo", lo);
                // la and lo stay 0.0 until the detail loads. The tap does nothing while model
                // is null.
                intent.putExtra("Position", model.getGoodsName());
                startActivity(intent);
                break;
            case R.id.text_goods_phone: // 拨打电话
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.text_goods_comment: // 评论列表
                // Only the exact string "0" blocks opening. Any other count, such as "5", opens
                // the list for pGd with type "2".
                if (!"0".equals(commentNum)) {

                    Intent intent3 = new Intent(context, GoodsCommentActivity.class);
                    intent3.putExtra("commentId", pGd);
                    intent3.putExtra("type", "2");
                    startActivity(intent3);
                }
                break;
            case R.id.text_Goods_detail: //商品详细信息
                if (model == null) break;
                Intent intent4 = new Intent(context, ImageTextActivity.class);
                intent4.putExtra("ImageText",model.getGoodsInfo());
                startActivity(intent4);
                break;
            case R.id.text_see_merchant://查看店铺信息
                // Opens the shop page using the shop id copied from the model.
                Intent intent5 = new Intent(context, ShopGoodDetailActivity.class);
                intent5.putExtra("pSd", pSd);
                startActivity(intent5);
                break;
        }
    }

    /**
     * 获得商品的详细信息
     */
    private void getSaleGoodsDetail(final String goodsID) {
        // ServiceFactory creates a new service proxy for each request. The call runs
        // asynchronously, and the page stays on the progress dialog until a callback arrives.
        Call<JsonResultBase<ShopGoodDetialModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopGoodsDetail(goodsID);
        call.enqueue(new Callback<JsonResultBase<ShopGoodDetialModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<ShopGoodDetialModel>> call, Response<JsonResultBase<ShopGoodDetialModel>> response) {
                // Both the HTTP status and the code inside the body must be 200 for the item to be
                // shown. Any other combination only shows a toast and leaves the views unfilled.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Assigned before the null check. A successful response with no data
                        // leaves model null and the page unfilled, but the dialog is still closed.
                        model = response.body().getData();

                        if (NotNull.isNotNull(model)) {
                            // The sale price is shown only when present. The original price below
                            // is set either way.
                            if (NotNull.isNotNull(model.getGroupPrice())) {
                                Logger.e(model.getGroupPrice());
                                textGoodsConsume.setText(Tools.formatPrice("¥" + model.getGroupPrice(), 18, 12));
                            }
                            textGoodsPrice.setText("¥" + model.getShopPrice() + "元");
                            // setFlags replaces all of the paint's flags, anti-aliasing included,
                            // which is why the next line turns anti-aliasing back on.
                            textGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            textGoodsPrice.getPaint().setAntiAlias(true);
                            textGoodsName.setText(model.getGoodsName());
                            //标题显示商品名字
                            if(NotNull.isNotNull(model.getGoodsName())){
                                title_saleGoods.setTitleText(model.getGoodsName());
                            }else{
                                title_saleGoods.setTitleText("商品详细信息");
                            }

                            // The praise handler increments this copy, so it starts from the same
                            // value as the text set on the next line.
                            greatNum = model.getGreatNum();
                            textGoodsPraise.setText(model.getGreatNum() + "");
                            commentNum = model.getCommentNum();
                            // A count of exactly "0" shows the no-comment label instead of a
                            // number followed by 人评论.
                            if (commentNum.equals("0")) {
                                textGoodsComment.setText("暂无评论  ");
                            }else {
                                textGoodsComment.setText(model.getCommentNum() + "人评论  ");
                            }

                            //评分，星级等的操作
                            textGoodsRating.setRating(model.getGrade());
                            // A zero grade hides the score text, while the rating bar is still set
                            // from the same value.
                            if (model.getGrade() == 0) {
                                textGoodsScore.setVisibility(View.GONE);
                            } else {
                                textGoodsScore.setVisibility(View.VISIBLE);
                                textGoodsScore.setText(model.getGrade() + "分");
                            }
                            //商品简介
                            textGoodsInfo.setText(model.getGroupBiref());
                            //店铺名字
                            textShopName.setText(model.getShopName());
                            //店铺地址
                            textGoodsAddress.setText(model.getShopAddress());
                            //套餐信息
                            textGroupPackage.setText(model.getGroupPackage());
                            // These copies feed the handlers after load: map coordinates, the
                            // dialer number, the merchant shop id and the comment-list id.
                            lo = model.getLo();
                            la = model.getLa();
                            phoneNumber = model.getShopPhone();
                            pSd = model.getShopId();  //商店的ID
                            pGd = model.getId();
                            //商品图片的使用
                            photoList = model.getPhotoList();
                            if(NotNull.isNotNull(photoList)){
                                mAdapter = new PhotoViewPagerAdapter(context, photoList);
                                //从中间位置开始，以便图片可以循环滑动
                                imageGoodsPhoto.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % photoList.size());
                                imageGoodsPhoto.setAdapter(mAdapter);
                            }

                        }
                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<ShopGoodDetialModel>> call, Throwable t) {
                // On a transport failure the menu button is removed and the scroll content is
                // swapped for the no-network layout. model stays null, so the guarded handlers do
                // not act.
                title_saleGoods.removeRightBtn();
                nonetwork_layout.setVisibility(View.VISIBLE);
                scroll_goods.setVisibility(View.GONE);
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");

            }
        });
    }
    /**
     * 商品的点赞操作
     */
    private void setPraise(String pUi, String id) {
        // Sends the user name and goods id. A failed request changes nothing on screen except for
        // a toast.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).getPraiseGroup(pUi, id);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Body codes other than 200, 1003 and 1022 fall through with no message.
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(context, "点赞成功！");
                            // Only code 200 raises the local count by one. Codes 1003 and 1022
                            // leave it unchanged.
                            greatNum++;
                            textGoodsPraise.setText(greatNum + "");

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

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");

            }
        });

    }
}
