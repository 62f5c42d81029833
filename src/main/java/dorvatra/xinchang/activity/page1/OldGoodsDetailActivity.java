/*
 * Shows one second-hand goods listing, fetched by the id passed in the starting intent, and offers
 * message, call, collect and share actions on it. initView reads the id and sizes the two contact
 * buttons. initValues makes an asynchronous request, and its callback fills mData, phoneNumber and
 * the text views, or switches to the no-network layout on failure. The click handlers in
 * initListeners and onClick read mData and phoneNumber. They can fire before the response arrives,
 * which is why the collect and share paths check mData for null first.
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
import retrofit2.Callback;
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
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.model.Shard2CollModel;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Serves as the click listener for the message, phone and share views. The title bar's right
 * button has its own anonymous listener.
 */
public class OldGoodsDetailActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.tv_old_goods_title)
    TextView tvOldGoodsTitle;
    @Bind(R.id.tv_house_time)
    TextView tvHouseTime;
    @Bind(R.id.tv_old_goods_detail_price)
    TextView tvOldGoodsDetailPrice;
    @Bind(R.id.tv_old_goods_detail_type)
    TextView tvOldGoodsDetailType;
    @Bind(R.id.tv_old_goods_detail_info)
    TextView tvOldGoodsDetailInfo;
    @Bind(R.id.tv_shard)
    TextView tvShard;
    @Bind(R.id.text_house_detail_name)
    TextView textHouseDetailName;
    @Bind(R.id.text_house_detail_phone)
    TextView textHouseDetailPhone;
    @Bind(R.id.btn_house_message)
    Button btnHouseMessage;
    @Bind(R.id.btn_house_phone)
    Button btnHousePhone;
    @Bind(R.id.iv_userinfo_bg)
    AutoScrollViewPager iv_userinfo_bg;
    @Bind(R.id.title_old_goods)
    TitleView titleView;
    @Bind(R.id.scrollView_oldGoods)
    ScrollView scrollView_oldGoods;
    @Bind(R.id.layout_oldGoods)
    LinearLayout linearLayout;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    
    /**
     * A single Intent field is reassigned by each button branch before it is started. No branch
     * reads the value left by another.
     */
    private Intent intent;
    /**
     * Set only when a detail response with data arrives, and then used to build the sms and dial
     * URIs.
     */
    private String phoneNumber;
    private PhotoViewPagerAdapter mPagerAdapter;
    /**
     * Null until a successful response is received. It stays null if the body's data is null or
     * the request fails.
     */
    private OldGoodsDetialInfoVo mData;
    private Shard2CollModel colle;
    /**
     * Menu entries for the title bar popup. Their order has to match the position cases in the
     * popup's item listener, where 0 collects and 1 shares.
     */
    private List<String> mDataList;
    /**
     * Overwritten in initView by the intent extra, which is null if the extra is absent. The empty
     * default is therefore never what initValues sees.
     */
    private String oldClassId = "";

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_old_goods_detail;
    }

    @Override
    protected void initView()
    {
        // This id drives the detail request, the collect call and the share link.
        oldClassId = getIntent().getStringExtra("oldClassId");
        colle = new Shard2CollModel();
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");
        // Each contact button is set to a quarter of the screen width. For example, a 1080 px wide
        // screen gives both buttons 270 px.
        int width = DisplayUtil.getScreenWidthPx(context);
        ViewGroup.LayoutParams msgBtn = btnHouseMessage.getLayoutParams();
        msgBtn.width = width / 4;
        btnHouseMessage.setLayoutParams(msgBtn);
        ViewGroup.LayoutParams telBtn = btnHousePhone.getLayoutParams();
        telBtn.width = width / 4;
        btnHousePhone.setLayoutParams(telBtn);
    }

    @Override
    protected void initValues()
    {
        // No request is made without an id, so mData stays null and any handler that reads it
        // does nothing.
        if(NotNull.isNotNull(oldClassId))
        {
            Call<JsonResultBase<OldGoodsDetialInfoVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getOldGoodsDetail(oldClassId);
            call.enqueue(new Callback<JsonResultBase<OldGoodsDetialInfoVo>>()
            {
                @Override
                public void onResponse(Call<JsonResultBase<OldGoodsDetialInfoVo>> call, Response<JsonResultBase<OldGoodsDetialInfoVo>> response)
                {
                    // There are two separate checks: the HTTP status and the code inside the JSON
                    // body. Only a non-200 HTTP status shows the failure toast. A 200 response
                    // whose body code is not 200 changes nothing on screen.
                    if(response.code() == 200)
                    {
                        if(response.body().getCode() == 200)
                        {
                            // The "more" button only gets its label once the server reports
                            // success. The listener attached in initListeners is active even
                            // before then.
                            titleView.setRightButtonText("更多");
                            mData = response.body().getData();
                            if(NotNull.isNotNull(mData))
                            {
                                if(NotNull.isNotNull(mData.getPhotoList()))
                                {
                                    mPagerAdapter = new PhotoViewPagerAdapter(context, mData.getPhotoList());
                                    // Starts the looping pager near the middle of the int range,
                                    // at a multiple of the photo count so it opens on the first
                                    // photo, e.g. 3 photos: 1073741823 - 1073741823 % 3 =
                                    // 1073741823 - 0. An empty photo list skips this block.
                                    iv_userinfo_bg.setCurrentItem( Integer.MAX_VALUE / 2
                                            - Integer.MAX_VALUE / 2
                                            % mData.getPhotoList().size());
                                    iv_userinfo_bg.setAdapter(mPagerAdapter);
                                }
                                tvOldGoodsTitle.setText(mData.getTitle());
                                // The publish time, price with its currency suffix and area are
                                // shown with fixed, space-padded labels so the values line up in
                                // one column.
                                tvHouseTime.setText("发布时间 :   "+mData.getAddTime());
                                tvOldGoodsDetailPrice.setText("价        格 :   "+mData.getPrice()+"元");
                                tvOldGoodsDetailType.setText("区        域 :   "+mData.getAreaName());
                                tvOldGoodsDetailInfo.setText(mData.getGoodsDesc());
                                textHouseDetailName.setText(mData.getContact());
                                // Kept in a field because the message and call buttons read it
                                // later, outside this callback.
                                phoneNumber = mData.getContactPhone();
                                textHouseDetailPhone.setText(phoneNumber);
                            }else
                            {
                                ToastUtil.showShortToast(context, "暂无数据");
                            }
                        }
                    }
                    else
                    {
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                }

                @Override
                public void onFailure(Call<JsonResultBase<OldGoodsDetialInfoVo>> call, Throwable t)
                {
                    // On a transport failure, the right button label is cleared and both content
                    // containers are hidden, leaving only the no-network layout visible.
                    titleView.setRightButtonText("");
                    scrollView_oldGoods.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    nonetwork_layout.setVisibility(View.VISIBLE);
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            });
        }
    }

    @Override
    protected void initListeners()
    {
        btnHouseMessage.setOnClickListener(this);
        btnHousePhone.setOnClickListener(this);
        tvShard.setOnClickListener(this);
        titleView.setRightButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new popup is built on every tap. It is anchored to the title view and lists
                // the entries of mDataList.
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, titleView);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener()
                {
                    @Override
                    public void selected(View v, String data, int position)
                    {
                        // The position is the index into mDataList: 0 is the first entry and 1 is
                        // the second.
                        switch (position)
                        {
                            case 0:
                                if(UserManager.getInstance().isLogin())
                                {
                                    CollectManager manager = new CollectManager(context);
                                    // The collect request takes the listing id, its title and type
                                    // 3. collectMethod is called only after these setters have
                                    // run.
                                    manager.setLogoId(oldClassId);
                                    // Nothing is collected until the detail request has
                                    // succeeded.
                                    if(mData == null) break;
                                    manager.setTitle(mData.getTitle());
                                    manager.setType(3);
                                    manager.collectMethod();
                                }
                                else
                                {
                                    // A user who is not logged in is sent to the login screen
                                    // instead, and nothing is collected.
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                if(mData == null) break;
                                ShardModel shard = new ShardModel();
                                shard.setTitle(mData.getTitle());
                                shard.setTextContent(mData.getGoodsDesc());
                                // The share link points to the server's old-goods share page, with
                                // the listing id as the pGd query parameter.
                                shard.setTargetUrl(Config.API_URL + Config.path + "share/oldGoods/oldGoods.jsp?pGd=" + oldClassId);
                                // The share image is the big image of the first photo. It is set
                                // only when a photo list exists, so a listing without one is
                                // shared with no image.
                                if(NotNull.isNotNull(mData.getPhotoList()))
                                {
                                    shard.setImageUrl(mData.getPhotoList().get(0).getBigImg());
                                }
                                new ShardPopupWindowImp(context, titleView, shard);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // BaseActivity's click handling runs first, for every view, before the id switch here.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_house_message:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                // The smsto URI opens a messaging app addressed to the contact number, using the
                // ACTION_SENDTO action.
                intent.setData(Uri.parse("smsto:"+phoneNumber));
                startActivity(intent);
                break;
            case R.id.btn_house_phone:
                // ACTION_DIAL opens the dialer with the number already filled in but does not
                // place the call, so no call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));//跳转到拨号界面，同时传递电话号码
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_shard:
                // Repeats the share path of the title bar menu, with the same null guard on mData
                // and the same link and image rules.
                if(mData == null) break;
                ShardModel shard = new ShardModel();
                shard.setTitle(mData.getTitle());
                shard.setTextContent(mData.getGoodsDesc());
                shard.setTargetUrl(Config.API_URL + Config.path + "share/oldGoods/oldGoods.jsp?pGd=" + oldClassId);
                if(NotNull.isNotNull(mData.getPhotoList()))
                {
                    shard.setImageUrl(mData.getPhotoList().get(0).getBigImg());
                }
                new ShardPopupWindowImp(context, titleView, shard);
                break;
        }
    }
}
