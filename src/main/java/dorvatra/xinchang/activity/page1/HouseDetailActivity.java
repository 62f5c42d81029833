/*
 * Shows one rental listing. initView takes the listing id from the launching intent and sizes two
 * buttons, initValues starts an asynchronous fetch when an id is present, and the callback fills
 * the views, the photo pager and the contact number. mData and telPhoneNumber, set by that
 * callback, are read by the click handlers, and sharing and collecting do nothing until mData is
 * set. The title bar's right button opens a menu offering collect, which sends logged-out users to
 * login, and share, which builds the same share data as the share text view.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.SearchHouseModel;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * @description 房屋出租详情页面
 */
public class HouseDetailActivity extends BaseActivity   implements View.OnClickListener  {
    @Bind(R.id.title_house_detail)
    TitleView titleView;//标题栏
    @Bind(R.id.tv_house_title) //标题
            TextView tvHouseTitle;
    @Bind(R.id.tv_house_time)
    TextView tvHouseTime;//时间
    @Bind(R.id.tv_house_detail_price)
    TextView tvHouseDetailPrice; //价格
    @Bind(R.id.tv_house_detail_type)
    TextView tvHouseDetailType; //房屋类型
    @Bind(R.id.tv_house_detail_need)
    TextView tvHouseDetailNeed; //房屋出租
    @Bind(R.id.tv_house_detail_area)
    TextView tvHouseDetailArea; //面积
    @Bind(R.id.tv_house_detail_floor)
    TextView tvHouseDetailFloor; //楼层
    @Bind(R.id.tv_house_detail_add)
    TextView tvHouseDetailAdd; //地址
    @Bind(R.id.text_house_detail_name)
    TextView textHouseDetailName; //联系人
    @Bind(R.id.text_house_detail_phone)
    TextView textHouseDetailPhone; //手机号
    @Bind(R.id.btn_house_message)
    Button btnHouseMessage;//短信
    @Bind(R.id.btn_house_phone)
    Button btnHousePhone;//电话
    @Bind(R.id.tv_shard)
    TextView tvShard;//分享
    @Bind(R.id.tv_house_detail_desc)
    TextView tv_house_detail_desc; //简介


    //分享列表
    private List<String> mDataList ;
    /**
     * Holds the data from the last successful detail response. It stays null until the fetch
     * succeeds, and the share and collect paths check it before use.
     */
    private SearchHouseModel mData ;

    /**
     * Read once in initView from the intent extra houseId; also used as the collect id and in the
     * share link.
     */
    private String houseId ; //房屋信息ID

    /**
     * Filled only in the fetch callback and read by the SMS and dial buttons.
     */
    private String telPhoneNumber ; //房屋信息手机号

    @Bind(R.id.scrollView_house_detail)
    ScrollView scrollView_house_detail ;//scrollView

    @Bind(R.id.layout)
    LinearLayout linearLayout ;//contentLayout

    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout ;//无网络布局

    @Bind(R.id.iv_userinfo_bg)
    AutoScrollViewPager iv_userinfo_bg ;//图片

    private PhotoViewPagerAdapter mPagerAdapter ;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the launcher sent no houseId, and initValues then skips
        // the fetch.
        houseId = getIntent().getStringExtra("houseId");
        mDataList=new ArrayList<String>();
        mDataList.add("收藏");
        mDataList.add("分享");
        // The message and call buttons are each set to a quarter of the screen width in pixels,
        // e.g. 270 px on a 1080 px wide screen; integer division drops any remainder.
        int width = DisplayUtil.getScreenWidthPx(context);
        ViewGroup.LayoutParams layoutParams = btnHouseMessage.getLayoutParams();
        layoutParams.width = width / 4;
        btnHouseMessage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams callPhoneLayoutParams = btnHousePhone.getLayoutParams();
        callPhoneLayoutParams.width = width / 4;
        btnHousePhone.setLayoutParams(callPhoneLayoutParams);
    }

    @Override
    protected void initValues() {
        if(NotNull.isNotNull(houseId)){
            getHouseDetail(houseId); //获取房屋详情
        }
    }

    @Override
    protected void initListeners() {
        tvShard.setOnClickListener(this);
        btnHouseMessage.setOnClickListener(this);
        btnHousePhone.setOnClickListener(this);

        // The menu is rebuilt on every tap from mDataList, whose index 0 is collect and index 1 is
        // share, matching the switch below.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, titleView);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View v, String item, int position) {
                        switch (position){
                            case 0 : //收藏
                                // Collecting requires a login; when the user is not logged in, the
                                // login screen opens instead.
                                if(UserManager.getInstance().isLogin()){
                                    if (mData != null) {
                                        CollectManager manager = new CollectManager(context);
                                        manager.setLogoId(houseId);
                                        manager.setTitle(mData.getTitle());
                                        manager.setType(1);
                                        manager.collectMethod();
                                    }
                                } else {
                                    Intent intent = new Intent(context,LoginActivity.class) ;
                                    startActivity(intent);
                                }
                                break ;
                            case 1 : //分享
                                if (mData == null) {
                                    break ;
                                }
                                ShardModel shardModel =new ShardModel() ;
                                shardModel.setTitle(mData.getTitle());
                                shardModel.setTextContent(mData.getHouseDesc());
                                // The share link joins the API base, the path and the listing
                                // page, with the house id as the pHd query parameter.
                                shardModel.setTargetUrl(Config.API_URL+Config.path+"share/house/house.jsp?pHd="+houseId) ;
                                // Only the first photo's big image is used as the share picture;
                                // without a photo list the image is left unset.
                                if(NotNull.isNotNull(mData.getPhotoList())){
                                    shardModel.setImageUrl(mData.getPhotoList().get(0).getBigImg());
                                }
                                new ShardPopupWindowImp(context,titleView,shardModel) ;
                                break ;
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles the share text and the two contact buttons registered in initListeners; the title
     * menu uses its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_shard:
                if (mData == null) {
                    break;
                }
                ShardModel shardModel =new ShardModel() ;
                shardModel.setTitle(mData.getTitle());
                shardModel.setTextContent(mData.getHouseDesc());
                shardModel.setTargetUrl(Config.API_URL+Config.path+"share/house/house.jsp?pHd="+houseId) ;
                if(NotNull.isNotNull(mData.getPhotoList())){
                    shardModel.setImageUrl(mData.getPhotoList().get(0).getBigImg());
                }
                new ShardPopupWindowImp(context,titleView,shardModel) ;
                break;
            case R.id.btn_house_message : //短信
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SENDTO);
                // An smsto URI with the stored number opens a messaging compose screen for that
                // recipient; telPhoneNumber is only filled after the fetch succeeds.
                it.setData(Uri.parse("smsto:" + telPhoneNumber));
                startActivity(it);
                break;
            case R.id.btn_house_phone : //电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhoneNumber));
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the new-task flag is added on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Retrofit's enqueue runs the request off the main thread and, on Android, delivers the
     * callback on the main thread, which is why the views are updated directly inside it.
     */
    private void getHouseDetail(String houseId){
        retrofit2.Call<JsonResultBase<SearchHouseModel>> call=ServiceFactory.createServiceFrom(RequestApiService.class).getSearchHouse(houseId) ;
        call.enqueue(new retrofit2.Callback<JsonResultBase<SearchHouseModel>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonResultBase<SearchHouseModel>> call, Response<JsonResultBase<SearchHouseModel>> response) {
                // Makes two checks: the HTTP status must be 200, and then the code inside the JSON
                // body must also be 200. A body code other than 200 leaves the screen unchanged
                // with no message, while any other HTTP status shows the failure toast.
                if(response.code() == 200){
                    if(response.body().getCode() == 200){
                        // The right title button gets its label only after a successful load;
                        // onFailure clears it.
                        titleView.setRightButtonText("更多");
                        mData = response.body().getData();
                        if(NotNull.isNotNull(mData)){
                            if(NotNull.isNotNull(mData.getPhotoList())){
                                mPagerAdapter =new PhotoViewPagerAdapter(context,mData.getPhotoList()) ;
                                iv_userinfo_bg.setAdapter(mPagerAdapter);
                                // Starts the pager at the largest multiple of the photo count not
                                // above Integer.MAX_VALUE / 2. For example, with 4 photos,
                                // 1073741823 % 4 is 3, which gives 1073741820.
                                iv_userinfo_bg.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mData.getPhotoList().size()); //初始位置
                            }
                            // Prefixing with an empty string turns each value, including a null
                            // one, into text; price with its unit, and area with ㎡, are joined the
                            // same way.
                            tvHouseTitle.setText(""+mData.getTitle());
                            tvHouseTime.setText(""+mData.getAddTime());
                            tvHouseDetailPrice.setText(mData.getPrice()+mData.getPriceUnit());
                            tvHouseDetailType.setText(""+mData.getHouseTypeName());
                            tvHouseDetailNeed.setText(""+mData.getTypeName());
                            tvHouseDetailFloor.setText(""+mData.getFloorDesc());
                            tvHouseDetailArea.setText(mData.getMeasureArea()+"㎡");
                            tvHouseDetailAdd.setText(""+mData.getHouseAddress());
                            textHouseDetailName.setText(""+mData.getContactsPerson());
                            // Stored in a field because the SMS and dial handlers read it later.
                            telPhoneNumber = mData.getContactsTel()+"" ;
                            textHouseDetailPhone.setText(telPhoneNumber);
                            tv_house_detail_desc.setText(mData.getHouseDesc());
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            // On a transport failure the scroll and content areas are hidden, the no-network
            // layout is shown and the right button text is cleared. Nothing here retries the
            // request.
            @Override
            public void onFailure(retrofit2.Call<JsonResultBase<SearchHouseModel>> call, Throwable t) {
                titleView.setRightButtonText("");
                scrollView_house_detail.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                nonetwork_layout.setVisibility(View.VISIBLE);
                ToastUtil.showShortToast(context,"网络连接失败！");
            }
        });
    }
}
