/*
 * Shows the user's personal center: a logged-out header with a login button or, when logged in,
 * the avatar, nickname, points, wallet balance, order badges and feature entries that depend on
 * the user class. initValues binds the views and fills the header from cached login data, then
 * fetches fresh user info over Retrofit; setUserData pushes that response into the views, the chat
 * profile and UserManager. Reloads also come from pull-to-refresh, a USERCENTER_UPDATE EventBus
 * message, and a successful return from the login screen (request code 88). Logout calls the
 * server first and then, on success or failure, ends the chat session, posts a logout event and
 * clears the stored user. The isLoading flag, shared by refresh, onHiddenChanged and the logout
 * path, stops the fragment from reloading every time it is shown.
 */
package dorvatra.xinchang.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.WelcomeActivity;
import dorvatra.xinchang.activity.page4.AllOrderListActivity;
import dorvatra.xinchang.activity.page4.CountryStyleActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.ModifyPasswordActivity;
import dorvatra.xinchang.activity.page4.MyAttentionActivity;
import dorvatra.xinchang.activity.page4.MyBlackListActivity;
import dorvatra.xinchang.activity.page4.MyBusinessActivity;
import dorvatra.xinchang.activity.page4.MyCollectionActivity;
import dorvatra.xinchang.activity.page4.MyFriendCircleActivity;
import dorvatra.xinchang.activity.page4.MyMessageActivity;
import dorvatra.xinchang.activity.page4.MyPhotoActivity;
import dorvatra.xinchang.activity.page4.MyRecruitActivity;
import dorvatra.xinchang.activity.page4.MyReleaseActivity;
import dorvatra.xinchang.activity.page4.MyShopActivity;
import dorvatra.xinchang.activity.page4.MySkillsActivity;
import dorvatra.xinchang.activity.page4.MyWalletActivity;
import dorvatra.xinchang.activity.page4.MytiebarActivity;
import dorvatra.xinchang.activity.page4.SettingActivity;
import dorvatra.xinchang.activity.page4.UserInfoEditActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.crash.LogShowActivity;
import dorvatra.xinchang.customview.PullPushLayout;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.AppManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.model.UserInfo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.SharedPrefUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * @Desc 个人中心
 */
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    //登录
    private Button btnLogin;
    //用户中心状态布局
    private RelativeLayout layoutUnLogin, layoutLogined;
    /**
     * textTitle shows the nickname and is also the view handed to the share popup.
     */
    private TextView textTitle, textUserMemberLevel, textUserIntegral;
    private ImageView imgUserHeadPort;
    private PullPushLayout mScrollView;
    //退出登录
    private TextView btnExit;
    //全部订单布局
    private LinearLayout layoutAllOrder;
    //待付款，待使用，待评价，退款布局
    private FrameLayout layoutWaitPay, layoutWaitUse, layoutWaitPraise, layoutRefund;
    //待付款，待使用，待评价，退款数量
    private TextView textWaitPay, textWaitUse, textWaitPraise, textRefund;
    //个人中心各功能入口
    private TextView btnCountryStyle, btnShop, btnBusiness, btnRecruit, btnSkills,
            btnCircle, btnAttention, btnPhotos, btnTieBar, btnBlacklist, btnShareToFriends, btnPwdSetting, btnSetting;
    //钱包
    private RelativeLayout btnWallet;
    /**
     * tvRelease's measured width also positions the avatar in setHeadPoartMargins.
     */
    private TextView textAccountMoney, tvRelease,
            tvCollection, tvMessage, tvMessageNums;
    //我的账户、业务中心、用户中心
    private LinearLayout layoutWalletAccount, layoutBusiness, layoutUserCenter;
    /**
     * Set true once a logged-in refresh starts and reset only by logout, so onHiddenChanged
     * refreshes at most once per login.
     */
    private boolean isLoading = false;
    /**
     * Latest user info from the server; it stays null until the first successful response.
     */
    private UserInfo userInfo;
    /**
     * Hidden server-switch entry; initLogView toggles its visibility.
     */
    private TextView serverSwitch;

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_person_center, null);
    }

    @Override
    protected void initValues() {
        //初始化控件
        init();
        // Runs after init because it uses btnSetting, which init binds.
        initLogView();
        //请求用户信息
        refresh();
        // Needed for onUserEvent to receive messages; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Called after init, since it reads tvRelease and imgUserHeadPort.
        setHeadPoartMargins();
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorWhite), 200);
    }

    private void setHeadPoartMargins() {
        // The width of tvRelease is zero until layout, so the avatar is placed from a global
        // layout callback instead of right away.
        tvRelease.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int weight = tvRelease.getWidth();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgUserHeadPort.getLayoutParams();
                // Centers the avatar over the release entry with a 34dp offset; e.g. a 360px wide
                // entry at density 3 gives 180 - 102 = 78px of left margin.
                int left = weight / 2 - DisplayUtil.dip2px(getActivity(), 34);
                layoutParams.setMargins(left, 0, 0, DisplayUtil.dip2px(getActivity(), 15));

                // Removed after the first pass so later layouts don't reset the margins or replay
                // the animation.
                tvRelease.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgUserHeadPort.setVisibility(View.VISIBLE);
                // Logged-in users see the avatar grow from 60% to full size over 400ms; logged-out
                // users get it without animation.
                if (UserManager.getInstance().isLogin()) {
                    PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", (float) 0.6, 1.0f);
                    PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", (float) 0.6, 1.0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imgUserHeadPort, valuesHolder1, valuesHolder2);
                    objectAnimator.setDuration(400);
                    objectAnimator.start();
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so requestUserInfo and its UI updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventMessage.USERCENTER_UPDATE) {
            requestUserInfo();
        }
    }

    /**
     * Logged-in users first see the cached login data, so the header isn't empty while the network
     * request runs; logged-out users only get the unlogged layout.
     */
    private void refresh() {
        if (UserManager.getInstance().isLogin()) {
            // Set before the request, so onHiddenChanged won't start another refresh while this
            // one runs.
            isLoading = true;
            showLoginView(UserManager.getInstance().getUserClassId());
            LoginUserInfo loginUserInfo = UserManager.getInstance().getUserInfo();
            updateUserInfo(loginUserInfo.getUserImage(), loginUserInfo.getNickName(), loginUserInfo.getIntegral());
            requestUserInfo();
        } else {
            showUnloginView();
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        //个人中心
        btnLogin = (Button) view_Parent.findViewById(R.id.btn_login);
        textTitle = (TextView) view_Parent.findViewById(R.id.text_personal_title);
        imgUserHeadPort = (ImageView) view_Parent.findViewById(R.id.img_person_user_head);
        textUserMemberLevel = (TextView) view_Parent.findViewById(R.id.tv_user_vip_type);
        textUserIntegral = (TextView) view_Parent.findViewById(R.id.text_user_integral);


        mScrollView = (PullPushLayout) view_Parent.findViewById(R.id.scrollview);
        //用户是否登录状态布局
        layoutUnLogin = (RelativeLayout) view_Parent.findViewById(R.id.layout_user_unlogin);
        layoutLogined = (RelativeLayout) view_Parent.findViewById(R.id.layout_user_logined);
        layoutAllOrder = (LinearLayout) view_Parent.findViewById(R.id.layout_mine_all_order);
        //用户显示发布、收藏、消息的状态
        tvRelease = (TextView) view_Parent.findViewById(R.id.tv_personal_release);
        tvCollection = (TextView) view_Parent.findViewById(R.id.tv_personal_collect);
        tvMessage = (TextView) view_Parent.findViewById(R.id.tv_personal_message);
        tvMessageNums = (TextView) view_Parent.findViewById(R.id.tv_msg_read);
        //订单列表
        layoutWaitPay = (FrameLayout) view_Parent.findViewById(R.id.layout_wait_pay);
        layoutWaitUse = (FrameLayout) view_Parent.findViewById(R.id.layout_wait_use);
        layoutWaitPraise = (FrameLayout) view_Parent.findViewById(R.id.layout_wait_praise);
        layoutRefund = (FrameLayout) view_Parent.findViewById(R.id.layout_refund);
        //订单显示
        textWaitPay = (TextView) view_Parent.findViewById(R.id.text_wait_pay_nums);
        textWaitUse = (TextView) view_Parent.findViewById(R.id.text_wait_use_nums);
        textWaitPraise = (TextView) view_Parent.findViewById(R.id.text_wait_praise_nums);
        textRefund = (TextView) view_Parent.findViewById(R.id.text_wait_service_nums);
        //根据用户类型显示布局
        layoutUserCenter = (LinearLayout) view_Parent.findViewById(R.id.layout_user_type_center);
        layoutBusiness = (LinearLayout) view_Parent.findViewById(R.id.layout_business_user_type);
        //钱包
        btnWallet = (RelativeLayout) view_Parent.findViewById(R.id.layout_wallet);
        //钱包里面显示信息
        textAccountMoney = (TextView) view_Parent.findViewById(R.id.text_personal_wallet_money);
        layoutWalletAccount = (LinearLayout) view_Parent.findViewById(R.id.layout_account);
        //乡土风采
        btnCountryStyle = (TextView) view_Parent.findViewById(R.id.btn_country_style);
        btnShop = (TextView) view_Parent.findViewById(R.id.btn_shop);
        btnBusiness = (TextView) view_Parent.findViewById(R.id.btn_business);
        btnRecruit = (TextView) view_Parent.findViewById(R.id.btn_recruit);
        btnSkills = (TextView) view_Parent.findViewById(R.id.btn_skills);
        btnCircle = (TextView) view_Parent.findViewById(R.id.btn_circleOfConcern);
        btnAttention = (TextView) view_Parent.findViewById(R.id.btn_attention);
        btnPhotos = (TextView) view_Parent.findViewById(R.id.btn_photos);
        btnTieBar = (TextView) view_Parent.findViewById(R.id.btn_tiebar);
        btnBlacklist = (TextView) view_Parent.findViewById(R.id.btn_my_blacklist);
        btnShareToFriends = (TextView) view_Parent.findViewById(R.id.btn_share_friends);
        btnPwdSetting = (TextView) view_Parent.findViewById(R.id.btn_password_modify);
        btnSetting = (TextView) view_Parent.findViewById(R.id.btn_setting);
        btnExit = (TextView) view_Parent.findViewById(R.id.btn_exit_login);
        // Starts hidden; the long-press sequence in initLogView shows it.
        serverSwitch = (TextView) view_Parent.findViewById(R.id.btn_test);

    }


    @Override
    protected void initListener() {
        // btnSetting gets this listener here; initLogView's long press swaps it out for a short
        // time and then puts it back.
        btnLogin.setOnClickListener(this);
        layoutLogined.setOnClickListener(this);
        layoutAllOrder.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        layoutWaitPay.setOnClickListener(this);
        layoutWaitUse.setOnClickListener(this);
        layoutWaitPraise.setOnClickListener(this);
        layoutRefund.setOnClickListener(this);
        btnWallet.setOnClickListener(this);
        btnAttention.setOnClickListener(this);
        btnCountryStyle.setOnClickListener(this);
        btnBusiness.setOnClickListener(this);
        btnShop.setOnClickListener(this);
        btnRecruit.setOnClickListener(this);
        btnSkills.setOnClickListener(this);
        btnCircle.setOnClickListener(this);
        btnBlacklist.setOnClickListener(this);
        btnPhotos.setOnClickListener(this);
        btnTieBar.setOnClickListener(this);
        btnPwdSetting.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        // Server switch: lists the fixed base addresses in a dialog and restarts the app against
        // the chosen one.
        view_Parent.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> apiS = new ArrayList<>();
                apiS.add("http://203.0.113.10:8088");
                apiS.add("http://192.168.2.228:8088");
                apiS.add("http://192.168.0.75:8088");
                apiS.add("http://192.168.4.190:8089");
                List<ListSelectItemModel> sssssss = new ArrayList<>();
                for (int i = 0; i < apiS.size(); i++) {
                    ListSelectItemModel model = new ListSelectItemModel();
                    // Items carry an empty id; only the value string is used when an item is
                    // chosen.
                    model.setId("");
                    model.setValue(apiS.get(i));
                    sssssss.add(model);
                }
                CommonListDialogImpl sexualImpl = new CommonListDialogImpl(mContext, "服务器切换", sssssss);
                sexualImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View v, String id, String value) {
                        ((TextView) view_Parent.findViewById(R.id.btn_test)).setText(value);
                        // Changes the shared base URL that every later request and image URL in
                        // this class builds on.
                        Config.API_URL = value;
                        // The welcome screen is started before every activity is finished, so the
                        // app starts over with the new URL.
                        startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
            }
        });
        // Pull-to-refresh does nothing for logged-out users, and with no network it only shows a
        // hint.
        mScrollView.setListener(new PullPushLayout.onRefreshListener() {
            @Override
            public void onRefresh() {
                if (Tools.CheckNetworkState(getActivity())) {
                    if (UserManager.getInstance().isLogin()) {
                        // requestUserInfo closes this loading dialog on both success and failure.
                        ProgressDialogUtil.createLoadingDialog(getActivity(), "加载中...");
                        requestUserInfo();
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.app_no_network_hint));
                }
            }
        });
        btnShareToFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share link is built from the current base URL, so it follows a server
                // switch.
                ShardModel shard = new ShardModel();
                String title = getString(R.string.app_name);
                shard.setTitle("" + title);
                shard.setTextContent("吃喝玩乐、找工作、找房子、二手货、民间新闻尽在掌握，圈内圈外认识更多的朋友、上传坐标爆料资讯还有现金实物奖励!");
                shard.setTargetUrl(Config.API_URL + Config.path + "share/Download.jsp");
                //分享
                ShardPopupWindowImp shardPopupWindowImp = new ShardPopupWindowImp(mContext, textTitle, shard);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks messages as not handled here.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only runs when the fragment becomes visible again; the status bar color is set again
        // each time.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorWhite), 200);
            // Skipped after the first logged-in load, because isLoading stays true until logout.
            if (!isLoading) {
                refresh();
            }
            // Covers a logout while the fragment was hidden, when refresh is skipped because
            // isLoading is still true.
            if (!UserManager.getInstance().isLogin()) {
                showUnloginView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry except settings needs a login; when logged out, any tap opens the login
        // screen with request code 88, which onActivityResult checks.
        if (v.getId() != R.id.btn_setting && !UserManager.getInstance().isLogin()) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 88);
        } else {
            // Made for every click, but it is only started when an order case below sets
            // intent_type_key (0 all, 1 to pay, 2 to use, 3 to review, 4 refund).
            Intent intent = new Intent(getActivity(), AllOrderListActivity.class);
            switch (v.getId()) {
                case R.id.btn_login:
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 88);
                    break;
                case R.id.layout_user_logined:
                    //用户编辑
                    Tools.changeActivity(getActivity(), UserInfoEditActivity.class);
                    break;
                case R.id.layout_mine_all_order:
                    intent.putExtra("intent_type_key", 0);
                    break;
                case R.id.layout_wait_pay:
                    intent.putExtra("intent_type_key", 1);
                    break;
                case R.id.layout_wait_use:
                    intent.putExtra("intent_type_key", 2);
                    break;
                case R.id.layout_wait_praise:
                    intent.putExtra("intent_type_key", 3);
                    break;
                case R.id.layout_refund:
                    intent.putExtra("intent_type_key", 4);
                    break;
                case R.id.btn_attention:
                    startActivity(new Intent(getActivity(), MyAttentionActivity.class));
                    break;
                case R.id.btn_country_style://乡土风采
                    startActivity(new Intent(getActivity(), CountryStyleActivity.class));
                    break;
                case R.id.btn_shop://我的商城
                    startActivity(new Intent(getActivity(), MyShopActivity.class));
                    break;
                case R.id.btn_business://业务中心
                    startActivity(new Intent(getActivity(), MyBusinessActivity.class));
                    break;
                case R.id.btn_recruit://我的招聘
                    startActivity(new Intent(getActivity(), MyRecruitActivity.class));
                    break;
                case R.id.layout_wallet://个人钱包
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    break;
                case R.id.btn_skills://我的技能
                    startActivity(new Intent(getActivity(), MySkillsActivity.class));
                    break;
                case R.id.btn_circleOfConcern://我的粉友圈
                    // The friend circle screen gets the current user id as a string extra.
                    Intent intent1 = new Intent(getActivity(), MyFriendCircleActivity.class);
                    intent1.putExtra("userId", UserManager.getInstance().getUserId() + "");
                    startActivity(intent1);
                    break;
                case R.id.btn_photos://我的靓图
                    startActivity(new Intent(getActivity(), MyPhotoActivity.class));
                    break;
                case R.id.btn_tiebar://我的贴吧
                    startActivity(new Intent(getActivity(), MytiebarActivity.class));
                    break;
                case R.id.btn_my_blacklist://我的黑名单
                    startActivity(new Intent(getActivity(), MyBlackListActivity.class));
                    break;
                case R.id.btn_password_modify://修改密码
                    startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                    break;
                case R.id.btn_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                // These three entries check the chat login name, not UserManager; without it they
                // open login with no request code, so returning does not reload user info.
                case R.id.tv_personal_release://发布
                    //获取当前用户登录的用户名称
                    if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName()))
                        startActivity(new Intent(getActivity(), MyReleaseActivity.class));
                    else startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.tv_personal_collect://收藏
                    if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName()))
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    else startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.tv_personal_message://消息
                    if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName()))
                        startActivity(new Intent(getActivity(), MyMessageActivity.class));
                    else startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                // Only reached when logged in, because the login check above sends logged-out taps
                // to the login screen.
                case R.id.btn_exit_login://退出登录
                    outLogin();
                    break;
                default:
                    break;
            }
            // the order entries open the order list of their type
            if (intent.hasExtra("intent_type_key")) {
                startActivity(intent);
            }
        }
    }

    /**
     * 显示用户未登录状态
     */
    private void showUnloginView() {
        //用户未登录状态
        layoutLogined.setVisibility(View.GONE);//用户登录状态下显示
        // Also hides the class-specific entries (country style, business) and the unread badge
        // that showLoginView or setUserData may have shown.
        layoutUnLogin.setVisibility(View.VISIBLE);//用户未登录状态下显示
        layoutWalletAccount.setVisibility(View.GONE);//钱包里面显示
        layoutUserCenter.setVisibility(View.GONE);//业务中心、用户中心
        btnCountryStyle.setVisibility(View.GONE);
        layoutBusiness.setVisibility(View.GONE);
        btnExit.setVisibility(View.GONE);
        textTitle.setVisibility(View.GONE);
        tvMessageNums.setVisibility(View.GONE);
        // The opposite of showLoginView, which hides this separator line.
        view_Parent.findViewById(R.id.show_line1).setVisibility(View.VISIBLE);
    }

    /**
     * 退出环信的登陆
     */
    private void outHxLogin() {
        // The layout switches at once, without waiting for the chat logout callback.
        showUnloginView();
        // The chat logout runs asynchronously; only its success clears the current chat user name,
        // and errors are ignored.
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                DemoHelper.getInstance().setCurrentUserName(null);
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        // Other subscribers learn of the logout through this event.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setType(EventMessage.LOGOUT_NOTIFICATION);
        EventBus.getDefault().post(eventMessage);
        // After this, UserManager reports logged out, so onClick and onHiddenChanged use the
        // unlogged path.
        UserManager.getInstance().clearUserInfo();
        // Allows the next visible refresh after a new login.
        isLoading = false;
    }

    /**
     * 退出当前用户信息
     */
    private void outLogin() {
        // Server logout is keyed by the chat user name and the device token.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).userLoginOut(DemoHelper.getInstance().getCurrentUsernName(), XinchangApplication.getDeviceToken());
        call.enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase jsonResultBase) {
                // Local logout follows the server reply; onFailure below does the same, so a
                // failed server call still logs the user out on the device.
                outHxLogin();
            }

            @Override
            public void onFailure(String info) {
                Logger.e("info:=" + info);
                outHxLogin();
            }
        });
    }

    /**
     * 登录返回后请求用户信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login screen launched with code 88 and returning RESULT_OK reloads data, and
        // only if the chat session reports logged in.
        if (requestCode == 88 && resultCode == getActivity().RESULT_OK) {
            if (DemoHelper.getInstance().isLoggedIn()) {
                //获取当前用户的信息
                requestUserInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // The user id is turned into a string and sent with the device token; the result is
        // handled on the callback below.
        Call<JsonResultBase<UserInfo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getUserInfo("" + UserManager.getInstance().getUserId(), XinchangApplication.getDeviceToken());
        call.enqueue(new Callback<JsonResultBase<UserInfo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<UserInfo>> call, Response<JsonResultBase<UserInfo>> response) {
                // Closes the pull-to-refresh dialog whether or not one is showing.
                ProgressDialogUtil.dismissProgressDialog();
                // Two checks: the HTTP status, then the code inside the JSON body; a bad body code
                // shows the server message, a bad HTTP status shows a generic hint.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        userInfo = response.body().getData();
                        if (userInfo != null) {
                            // Keeps the chat profile's nickname and avatar in step; the avatar is
                            // stored as a full URL built from the base URL.
                            DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setNick(userInfo.getNickName());
                            DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setAvatar(Config.API_URL + userInfo.getUserImage());
                            // Birthday and phone are cached in shared preferences under these
                            // keys.
                            SharedPrefUtils.setString(mContext, "birthday", userInfo.getBirthday());
                            SharedPrefUtils.setString(mContext, "telphone", userInfo.getTelphone());
                            setUserData();
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<UserInfo>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                if (t != null) {
                    Logger.e(t.toString());
                }
            }
        });
    }

    /**
     * 更新用户头像和昵称
     */
    private void updateUserInfo(String userImage, String nickname, String integral) {
        // Images come back as paths relative to the base URL; they are cropped to a circle, fully
        // disk-cached, and show a placeholder while loading.
        Glide.with(mContext).load(Config.API_URL + userImage)
                .transform(new GlideCircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.nophoto).into(imgUserHeadPort);
        textTitle.setText(nickname);
        // A null or empty points value shows as 0 points.
        textUserIntegral.setText(NotNull.isNotNull(integral) ? ("积分：" + integral) : "积分：0");
    }

    /**
     * 首页用户登录后状态显示
     *
     * @param classID 1 普通用户 2 企业用户 3 乡村用户
     */
    private void showLoginView(int classID) {
        // Only shows views; the country and business entries are made visible for their class, but
        // nothing here hides them again.
        layoutUnLogin.setVisibility(View.GONE);
        layoutLogined.setVisibility(View.VISIBLE);
        btnExit.setVisibility(View.VISIBLE);
        layoutWalletAccount.setVisibility(View.VISIBLE);
        layoutUserCenter.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
        view_Parent.findViewById(R.id.show_line1).setVisibility(View.GONE);
        // Class 1 normal, 2 business (shows the business layout), 3 country (shows the country
        // style entry); any other value leaves the level label unchanged.
        if (classID == 1) {
            textUserMemberLevel.setText("普通用户");
            textUserMemberLevel.setBackgroundResource(R.drawable.bg_member_normal);
        } else if (classID == 3) {
            btnCountryStyle.setVisibility(View.VISIBLE);
            textUserMemberLevel.setText("乡村用户");
            textUserMemberLevel.setBackgroundResource(R.drawable.bg_member_country);
        } else if (classID == 2) {
            layoutBusiness.setVisibility(View.VISIBLE);
            textUserMemberLevel.setText("企业用户");
            textUserMemberLevel.setBackgroundResource(R.drawable.bg_member_business);
        }
    }

    /**
     * 填充用户信息
     */
    public void setUserData() {
        // Called only from requestUserInfo after its null check, so userInfo is set here.
        showLoginView(userInfo.getUserClassId());
        if (userInfo != null) {
            String accountBlanance;
            // A missing balance shows as 0.00; otherwise Tools formats it before the currency sign
            // is added.
            if (NotNull.isNotNull(userInfo.getUserMoney()))
                accountBlanance = Tools.formatPriceStr(userInfo.getUserMoney());
            else accountBlanance = "0.00";
            textAccountMoney.setText("￥" + accountBlanance);//账户余额
            //设置用户自己的头像和昵称
            updateUserInfo(userInfo.getUserImage(), userInfo.getNickName(), userInfo.getIntegral() + "");
            // Stores the fresh nickname and image in UserManager, so the next refresh shows them
            // from the cache first.
            UserManager.getInstance().updateNickName(userInfo.getNickName());
            UserManager.getInstance().updateUserImage(userInfo.getUserImage());
            // The unread badge is only shown or hidden; the unread count itself is not displayed.
            if (userInfo.getUnreadMessageNum() > 0) {
                tvMessageNums.setVisibility(View.VISIBLE);
            } else {
                tvMessageNums.setVisibility(View.GONE);
            }
            // Each order count badge appears only when the value is present; a missing value
            // leaves the badge as it was.
            if (NotNull.isNotNull(userInfo.getNoPayNmu())) {
                //待付款数量
                textWaitPay.setVisibility(View.VISIBLE);
                textWaitPay.setText(userInfo.getNoPayNmu() + "");
            }
            if (NotNull.isNotNull(userInfo.getNoUseNmu())) {
                //待使用数量
                textWaitUse.setVisibility(View.VISIBLE);
                textWaitUse.setText(userInfo.getNoUseNmu() + "");
            }
            if (NotNull.isNotNull(userInfo.getNoCommentNmu())) {
                //待评价数量
                textWaitPraise.setVisibility(View.VISIBLE);
                textWaitPraise.setText(userInfo.getNoCommentNmu() + "");
            }
            // The chat helper stores the user class as well.
            DemoHelper.getInstance().setCurrentUserType(userInfo.getUserClassId());
        }
    }

    /**
     * Counts setting taps during the 1200ms window after a long press; reset when the window ends.
     */
    int count;

    /**
     * Long-pressing settings opens a 1200ms window: the first three taps only count, and the
     * fourth and any later taps in the window toggle the server-switch entry and open the log
     * screen.
     */
    public void initLogView() {
        btnSetting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Replaces the normal settings handler, so taps in this window don't open
                // SettingActivity.
                btnSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // count is not reset here, so every tap after the third, until the window
                        // closes, toggles the entry again.
                        if (count >= 3) {
                            if (serverSwitch.getVisibility() == View.GONE) {
                                serverSwitch.setVisibility(View.VISIBLE);
                            } else serverSwitch.setVisibility(View.GONE);
                            Intent t = new Intent(getActivity(), LogShowActivity.class);
                            startActivity(t);
                        } else count++;
                    }
                });
                // When the window ends, this fragment is the click listener again and the counter
                // starts from zero.
                btnSetting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSetting.setOnClickListener(PersonCenterFragment.this);
                        count = 0;
                    }
                }, 1200);
                // Returning false leaves the long press unconsumed, so it still passes on to any
                // other handling.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initValues, so the bus stops delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
