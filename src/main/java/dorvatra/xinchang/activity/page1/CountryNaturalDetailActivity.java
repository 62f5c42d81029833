/*
 * Shows the detail page and comment thread for one of two things: a rural specialty when the
 * "type" extra is 0, or a rural notable when it is 1. initView prepares shared state and the web
 * view. initValues sends the detail and comment requests when the network is up. initListeners
 * hooks praise, map, dial, send, more-comments and the title menu. Every request runs through
 * Retrofit asynchronously: a successful detail fills the header, HTML body and share model, and a
 * comment response rebuilds the nested adapters. Replying and posting share the flag and model
 * fields, which taps in the comment list set before the send button reads them.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.ShardManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AddCommentModel;
import dorvatra.xinchang.model.CountryCommentModel;
import dorvatra.xinchang.model.SearchManModel;
import dorvatra.xinchang.model.SearchSpecialtyModel;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.CommentTextView;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/*
*   乡村自然详情页
* */
public class CountryNaturalDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The view binder in this package assigns these fields directly, so they must stay
     * non-private. They are non-null only between bind and unbind.
     */
    @Bind(R.id.title_natural)
    TitleView title_natural;
    @Bind(R.id.tv_country_title)
    TextView tvCountryTitle;     //标题
    @Bind(R.id.tv_time)
    TextView tvTime;             //时间
    @Bind(R.id.tv_browser)
    TextView tvBrowser;          //浏览
    @Bind(R.id.tv_praise)
    TextView tvPraise;           //点赞
    @Bind(R.id.img_navigation)
    ImageView imgNavigation;     //导航
    @Bind(R.id.img_telephone)
    ImageView imgTelephone;      //电话

    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    /**
     * Holds the top-level comments. Each comment row contains a second ListViewMeasure for its
     * replies.
     */
    @Bind(R.id.listView)
    ListViewMeasure comment_list;
    @Bind(R.id.tv_comment_more)
    TextView tvCommentMore;     //更多评论
    @Bind(R.id.et_comment)
    EditText etComment;         //评论框
    @Bind(R.id.text_send)
    TextView text_send;         //评论
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;

    @Bind(R.id.detail_bottom_layout)
    LinearLayout detail_bottom_layout;

    @Bind(R.id.ScrollView)
    ScrollView scrollView;

    @Bind(R.id.country_detail_web_view)
    WebView countryWebView;

    /**
     * Given the share model once a detail load succeeds, in either detail callback.
     */
    @Bind(R.id.shard_manager)
    ShardManager mShardManager;

    /**
     * One share model is kept for the activity's lifetime. getShardModel overwrites its fields,
     * and both the title-menu share popup and mShardManager read this same object.
     */
    private ShardModel shard;

    /**
     * The parent adapter and data hold at most five top-level comments. The son fields are
     * reassigned for every row the parent adapter converts, so they end up pointing at the replies
     * of whichever row was converted last.
     */
    private CommonAdapter<CountryCommentModel> mParentAdapter;
    private CommonAdapter<CountryCommentModel.CommentListBean> mSonAdapter;
    private List<CountryCommentModel> mParentData;
    private List<CountryCommentModel.CommentListBean> mSonData;

    /**
     * Only 0 and 1 load anything; a missing extra leaves -1 and initValues matches neither case.
     * Several later branches test type == 0 and treat every other value as the notable page.
     */
    private int type = -1;     //传递的type值0：乡村自然 1:乡村名人
    private String specialtyId;  //乡村自然ID
    private String manId;        //乡村名人ID
    /**
     * page stays 1 throughout this activity. Every comment request, including the refresh after
     * posting, therefore asks for the first page of 10.
     */
    private String pageSize = "10"; //每页条数
    private int page = 1;           //当前页
    /**
     * Reused for the more-comments, map and dial intents. The praise branch declares its own local
     * intent instead.
     */
    private Intent intent = null;
    /**
     * Set to 1 or 2 by reply taps in the comment list, read by the send button, and reset to 0
     * after every send.
     */
    private int flag = 0;//0:正常评论 1：评论的回复 2:评论的详细回复
    /**
     * One request body is reused across sends, so fields carry over from the previous send. Only
     * the plain-comment case resets commentId to "0"; replies keep the id stored by the tap.
     */
    private AddCommentModel model;
    /**
     * Null until the detail request succeeds; navigation, favouriting and sharing dereference it,
     * so those actions do nothing until the load has finished.
     */
    private SearchSpecialtyModel mDataList; //乡村特产实体实体类数据
    /**
     * Stays null until the notable detail loads. The menu and praise handlers check it when type
     * is 1, just as they check mDataList for type 0.
     */
    private SearchManModel mDataListFamous; //乡村名人实体类数据
    /**
     * Title-menu entries: favourite, then share. Their order must match positions 0 and 1 handled
     * in the popup listener.
     */
    private List<String> mDataListShard;
    /**
     * These three are set only by the specialty detail response. On the notable page they stay
     * null, and the dial and map icons are hidden instead.
     */
    private String phoneNumber;  //电话号码
    private String latitude;     //纬度
    private String longitude;    //经度

    @Override
    protected int getContentViewId() {
        return R.layout.activity_natural_detail;
    }

    @Override
    protected void initView() {
        // mParentData starts as an empty list rather than null, so the comment callback can clear
        // it on the first response.
        shard = new ShardModel();
        mParentData = new ArrayList<>();
        model = new AddCommentModel();
        mDataListShard = new ArrayList<>();
        mDataListShard.add("收藏");
        mDataListShard.add("分享");
        type = getIntent().getIntExtra("type", -1);
        // JavaScript is enabled for the introduction HTML loaded into this view. SINGLE_COLUMN
        // makes the content reflow to the view's width.
        WebSettings ws = countryWebView.getSettings();
        ws.setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //设置页面自适应
    }

    @Override
    protected void initValues() {
        // When the network check fails, the menu label is blanked and no request is sent. Every
        // detail field then stays null, and the null guards in the menu and map handlers leave
        // those actions idle.
        if (Tools.CheckNetworkState(context)) {
            title_natural.setRightButtonText("更多");
            // Type 0 loads the specialty detail and its comments. Type 1 first hides the dial and
            // map icons, because the notable callback never sets phone or coordinates, and then
            // loads the notable detail and comments.
            switch (type) {
                case 0:
                    // The detail and comment requests go out together and may finish in either
                    // order. Each callback touches only its own views, so the order does not
                    // matter.
                    specialtyId = getIntent().getStringExtra("specialtyId");
                    //获取详情页数据
                    getNaturalDetail(specialtyId);
                    //获取评论列表数据
                    getCommentList(specialtyId, "" + type, page, pageSize);
                    break;
                case 1:
                    imgTelephone.setVisibility(View.GONE);
                    imgNavigation.setVisibility(View.GONE);
                    manId = getIntent().getStringExtra("manId");
                    //获取乡村名人详情页数据
                    getCountryFamous(manId);
                    //获取乡村名人评论列表
                    getCommentList(manId, "" + type, page, pageSize);
                    break;
            }
        } else {
            title_natural.setRightButtonText("");
        }
    }

    @Override
    protected void initListeners() {
        // All five views share this activity's onClick, which dispatches on the view id.
        tvPraise.setOnClickListener(this);    //点赞
        imgNavigation.setOnClickListener(this); //导航
        imgTelephone.setOnClickListener(this);  //电话
        text_send.setOnClickListener(this);   //评论
        tvCommentMore.setOnClickListener(this);   //更多评论


        //更多
        title_natural.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap. The position it reports indexes
                // mDataListShard: 0 is favourite, 1 is share.
                new PopupWindowShardImpl(context, mDataListShard, title_natural).setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0:    //收藏
                                // Favouriting needs a login and a loaded detail for the current
                                // type; otherwise the tap does nothing and no login screen opens.
                                // The codes 4 and 5 are passed to CollectManager as they stand.
                                if (UserManager.getInstance().isLogin() && (type == 0 ? mDataList != null : mDataListFamous != null)) {
                                    CollectManager manager = new CollectManager(CountryNaturalDetailActivity.this);
                                    if (type == 0) {
                                        manager.setLogoId(specialtyId);
                                        manager.setTitle(mDataList.getTitle());
                                        manager.setType(4);
                                    } else {
                                        manager.setLogoId(manId);
                                        manager.setTitle(mDataListFamous.getTitle());
                                        manager.setType(5);
                                    }
                                    manager.collectMethod();
                                }
                                break;
                            case 1:    //分享
                                // The share model is rebuilt from the loaded detail right before
                                // the popup opens. The null check comes first because
                                // getShardModel dereferences the detail without checking it.
                                if (type == 0 ? mDataList == null : mDataListFamous == null) break;
                                getShardModel();
                                new ShardPopupWindowImp(context, title_natural, shard);
                                break;
                        }
                    }
                });
            }
        });
    }

    /*
    *  事件处理
    * */
    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch then handles only the ids registered
        // in initListeners.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_comment_more: //更多评论
                // CommentType 1, the page type and the matching id tell the full comment screen
                // which thread to open. Type 0 sends specialtyId; any other type sends manId.
                intent = new Intent(context, CompleteCommentActivity.class);
                intent.putExtra("CommentType", 1);
                intent.putExtra("type", type);
                if (type == 0) {
                    intent.putExtra("specialtyId", specialtyId);
                } else {
                    intent.putExtra("manId", manId);
                }
                startActivity(intent);
                break;
            case R.id.tv_praise: //点赞
                // Praise needs a login, and a guest is sent to login instead. The id extra must
                // parse as an int. The typeModel sent is 2 for specialties and 1 for notables, the
                // reverse of this activity's own type codes.
                if (UserManager.getInstance().isLogin()) {
                    switch (type) {
                        case 0:
                            getPraise("" + UserManager.getInstance().getUserId(),
                                    Integer.parseInt(specialtyId), 2);
                            break;
                        case 1:
                            getPraise("" + UserManager.getInstance().getUserId(),
                                    Integer.parseInt(manId), 1);
                            break;
                    }

                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_navigation: //导航
                //跳转到百度地图
                if (latitude == null || longitude == null) break;
                // Proceeds only after the specialty detail has loaded, because that is the only
                // place latitude and longitude are assigned. That is also why mDataList is
                // non-null when its title is read below.
                intent = new Intent(context, BaiDuMapActivity.class);
                // Double.valueOf throws if the coordinates are not numeric, so navigation relies
                // on a loaded detail with valid coordinates.
                intent.putExtra("la", Double.valueOf(latitude));
                intent.putExtra("lo", Double.valueOf(longitude));
                intent.putExtra("Position", mDataList.getTitle());
                context.startActivity(intent);
                break;
            case R.id.img_telephone: //电话
                //调用系统拨号功能
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
                        + phoneNumber));
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. phoneNumber comes from the specialty detail, and the icon is hidden for
                // notables.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.text_send: //评论
                // A guest is sent to login; for a logged-in user, empty text only shows a toast
                // and sends nothing.
                if (!UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (NotNull.isNotNull(etComment.getText().toString())) {
                        showProgressDialog(context, "正在发表评论……");

                        // flag 0 sets commentId to "0" for a top-level comment. Flags 1 and 2 keep
                        // the id a reply tap stored, so the post attaches to that comment or
                        // reply. Example: tapping reply on comment "42" sets flag 1 and commentId
                        // "42", so this send carries "42", and the next plain send goes back to
                        // "0".
                        switch (flag) {
                            case 0: //正常评论
                                model.setCommentId("0");
                                model.setCommentType("" + type);
                                Logger.e("" + type);
                                break;
                            case 1: //评论的回复
                                model.setCommentType("" + type);
                                break;
                            case 2: //评论的详细回复
                                model.setCommentType("" + type);
                                break;
                        }
                        // keyId ties the comment to the page being viewed: specialtyId for type 0,
                        // otherwise manId.
                        if (type == 0) { //特产评论
                            model.setKeyId(specialtyId);
                            Logger.e("" + specialtyId);
                        } else {    //名人评论
                            model.setKeyId(manId);
                            Logger.e("" + manId);
                        }
                        model.setUserId("" + UserManager.getInstance().getUserId());
                        Logger.e("" + UserManager.getInstance().getUserId());
                        model.setContent(etComment.getText().toString());
                        Logger.e("" + etComment.getText().toString());
                        model.setType("0");
                        //提交评论
                        addCommentList(model);
                        // addCommentList turns the model into JSON before it returns. Clearing the
                        // box and resetting flag here therefore cannot change what was sent, even
                        // though the server has not answered yet.
                        InputTools.HideKeyboard(etComment);
                        etComment.setText("");
                        etComment.setHint("说点什么吧!");
                        flag = 0;
                    } else {
                        ToastUtil.showShortToast(context, "评论数据不能为空");
                    }
                }
                break;
        }
    }

    /**
     * 获取乡村特产详情页数据
     */
    public void getNaturalDetail(String specialtyId) {
        // Retrofit on Android delivers these callbacks on the main thread, so the callbacks set
        // the views directly.
        Call<JsonResultBase<SearchSpecialtyModel>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getSearchSpecialtyModel(specialtyId);
        call.enqueue(new Callback<JsonResultBase<SearchSpecialtyModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<SearchSpecialtyModel>> call,
                                   Response<JsonResultBase<SearchSpecialtyModel>> response) {
                // Both the HTTP status and the body's own code must be 200. Any other status or
                // body code only shows a toast and leaves the page unchanged.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            mDataList = response.body().getData();
                            // A null payload sets no field, so phone, coordinates, favourite and
                            // share stay inactive.
                            if (NotNull.isNotNull(mDataList)) {
                                tvCountryTitle.setText("" + mDataList.getTitle());
                                tvTime.setText("发布时间:" + mDataList.getAddTime());
                                tvBrowser.setText("" + mDataList.getReadNum());
                                tvPraise.setText("" + mDataList.getGreatNum());
                                phoneNumber = mDataList.getContactPhone(); //获取电话号码
                                latitude = mDataList.getLa(); //获取纬度
                                longitude = mDataList.getLo();//获取经度
                                // The worker thread only posts the load back to the UI thread, so
                                // the WebView is still driven from the main thread. With a null
                                // base URL, the introduction is run through Tools.getNewContent
                                // and rendered as UTF-8 HTML.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                countryWebView.loadDataWithBaseURL(null,
                                                        Tools.getNewContent(mDataList.getIntroduction()),
                                                        "text/html", "utf-8", null);
                                            }
                                        });
                                    }
                                }.start();
                                //分享数据
                                getShardModel();
                                // mDataList is non-null here, so getShardModel can read it. The
                                // same share object is then handed to mShardManager.
                                mShardManager.setShardModel(shard);
                            }
                            break;
                        default:
                            ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<SearchSpecialtyModel>> call, Throwable t) {
                // A transport failure swaps the content for the no-network layout, hides the
                // comment bar and removes the title menu button, so favourite and share can no
                // longer be reached.
                scrollView.setVisibility(View.GONE);
                nonetwork_layout.setVisibility(View.VISIBLE);
                detail_bottom_layout.setVisibility(View.GONE);
                title_natural.removeRightBtn();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取乡村名人详情页数据
     */
    private void getCountryFamous(String manId) {
        // Follows the same flow as getNaturalDetail for the notable detail, but sets no phone
        // number or coordinates.
        Call<JsonResultBase<SearchManModel>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getSearchMan(manId);
        call.enqueue(new Callback<JsonResultBase<SearchManModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<SearchManModel>> call,
                                   Response<JsonResultBase<SearchManModel>> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            mDataListFamous = response.body().getData();
                            if (NotNull.isNotNull(mDataListFamous)) {
                                tvCountryTitle.setText("" + mDataListFamous.getTitle());
                                tvTime.setText("发布时间:" + mDataListFamous.getAddTime());
                                tvBrowser.setText("" + mDataListFamous.getReadNum());
                                tvPraise.setText("" + mDataListFamous.getGreatNum());
                                //显示Html内容
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                countryWebView.loadDataWithBaseURL(null,
                                                        Tools.getNewContent(mDataListFamous.getIntroduction()),
                                                        "text/html", "utf-8", null);
                                            }
                                        });
                                    }
                                }.start();
                                //分享数据
                                getShardModel();
                                mShardManager.setShardModel(shard);
                            }
                            break;
                        default:
                            ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<SearchManModel>> call, Throwable t) {
                scrollView.setVisibility(View.GONE);
                nonetwork_layout.setVisibility(View.VISIBLE);
                detail_bottom_layout.setVisibility(View.GONE);
                title_natural.removeRightBtn();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 点赞
     */
    private void getPraise(String userId, int ident, int typeModel) {
        // ident is the numeric page id and typeModel the kind code chosen in onClick. Body code
        // 1003 is reported as a failed praise and 1022 as an earlier praise; neither changes the
        // count.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).praiseNum(userId, ident, typeModel);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call,
                                   Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(context, "点赞成功");
                            // The count shown is the load-time greatNum plus one, and the stored
                            // value is not updated. Example: a page loaded with 7 praises shows 8
                            // after each successful response.
                            if (type == 1 && mDataListFamous != null) {
                                tvPraise.setText("" + (mDataListFamous.getGreatNum() + 1));
                            } else if (type == 0 && mDataList != null) {
                                tvPraise.setText("" + (mDataList.getGreatNum() + 1));
                            }

                            break;
                        case 1003:
                            ToastUtil.showShortToast(context, "对不起，点赞失败");
                            break;
                        case 1022:
                            ToastUtil.showShortToast(context, "您已经点过赞了");
                            break;
                        default:
                            ToastUtil.showShortToast(context, "网络连接失败！");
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

    /**
     * 获取评论列表 公用
     */
    private void getCommentList(String id, String type, int page, String pageSize) {
        // id and type are sent unchanged. A successful non-null list shows the comment block; a
        // null payload or any error hides it.
        Call<JsonResultBase<List<CountryCommentModel>>> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).getCountryCommentList(id, type, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CountryCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CountryCommentModel>>> call,
                                   Response<JsonResultBase<List<CountryCommentModel>>> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            if (NotNull.isNotNull(response.body().getData())) {
                                // mParentData may be the response list from an earlier call, so it
                                // is emptied before this response is placed in it.
                                if (NotNull.isNotNull(mParentData)) {
                                    mParentData.clear();
                                }
                                layoutComment.setVisibility(View.VISIBLE);
                                // Only the first five comments are shown here. Example: 8 returned
                                // comments show indexes 0 to 4 and reveal the more link; 3
                                // comments hide the link and become mParentData directly.
                                if (response.body().getData().size() > 5) {
                                    mParentData.clear();
                                    tvCommentMore.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 5; i++) {
                                        mParentData.add(response.body().getData().get(i));
                                    }
                                } else {
                                    tvCommentMore.setVisibility(View.GONE);
                                    mParentData = response.body().getData();
                                }
                                // A fresh adapter is built for each response and set on the list
                                // below.
                                mParentAdapter = new CommonAdapter<CountryCommentModel>(context, mParentData,
                                        R.layout.listitem_friend_circle_comment) {
                                    @Override
                                    public void convert(final ViewHolder helper, final CountryCommentModel commentP) {
                                        helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                                        ImageView iv = helper.getView(R.id.friend_circle_img_portrait);
                                        //头像点击
                                        iv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Tapping the avatar opens the commenter's profile,
                                                // passing their user id as the pAd extra.
                                                Intent intent = new Intent(CountryNaturalDetailActivity.this, UserInfoDetailActivity.class);
                                                intent.putExtra("pAd", commentP.getUserId());
                                                startActivity(intent);
                                            }
                                        });
                                        helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                                        helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getPublishTime()));
                                        helper.setText(R.id.friend_circle_text_content, commentP.getContent());
                                        helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);

                                        final TextView replyOrDelete = helper.getView(R.id.text_state_comment);
                                        // The delete label appears only when the comment's user id
                                        // equals what DemoHelper.getCurrentUsernName returns.
                                        // Delete is shown in red, reply in grey.
                                        if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {
                                            replyOrDelete.setText("删除");
                                            replyOrDelete.setTextColor(0xffff0000);
                                        } else {
                                            replyOrDelete.setText("回复");
                                            replyOrDelete.setTextColor(Color.parseColor("#464646"));
                                        }

                                        replyOrDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The action is chosen from the label text set
                                                // above, so both sets of strings must match. Delete
                                                // sends the server request and removes the row
                                                // locally without waiting for the answer. Reply
                                                // stores this comment's id and sets flag 1 for the
                                                // next send.
                                                if (replyOrDelete.getText().toString().equals("删除")) {
                                                    deleteComment(commentP.getId());
                                                    mParentData.remove(helper.getPosition());
                                                    mParentAdapter.notifyDataSetChanged();
                                                } else {
                                                    flag = 1;
                                                    model.setCommentId(commentP.getId());
                                                    //弹出评论可编辑状态
                                                    InputTools.showKeyboardComment(etComment, commentP.getNickName());
                                                }
                                            }
                                        });

                                        ListViewMeasure commentList = helper.getView(R.id.layout_comment_list);
                                        // mSonData is reassigned for every converted row.
                                        // addCommentList later clears whichever reply list it
                                        // points to.
                                        mSonData = commentP.getChildCommentVos();
                                        if (NotNull.isNotNull(mSonData)) {
                                            // Each reply line names its author and the person
                                            // replied to. A tap on either name or on the text
                                            // targets this reply with flag 2, and the keyboard
                                            // hint always uses the reply author's nickname.
                                            mSonAdapter = new CommonAdapter<CountryCommentModel.CommentListBean>(context, mSonData, R.layout.activity_comment_text) {
                                                @Override
                                                public void convert(ViewHolder holder, final CountryCommentModel.CommentListBean sonData) {
                                                    TextView commentText = holder.getView(R.id.text_comment_msg);
                                                    CommentTextView.with(commentText)
                                                            .setUserA(sonData.getNickName()).setUserB(sonData.getPnickName()).setCommentText(sonData.getContent())
                                                            .show(new CommentTextView.CommentClickListener() {
                                                                @Override
                                                                public void onUserAClick(String userA) {
                                                                    flag = 2;
                                                                    model.setCommentId(sonData.getId());
                                                                    InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                                }

                                                                @Override
                                                                public void onUserBClick(String userB) {
                                                                    flag = 2;
                                                                    model.setCommentId(sonData.getId());
                                                                    InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                                }

                                                                @Override
                                                                public void onCommentClick(String comment) {
                                                                    flag = 2;
                                                                    model.setCommentId(sonData.getId());
                                                                    InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                                }
                                                            });
                                                }
                                            };
                                            commentList.setAdapter(mSonAdapter);
                                        } else {
                                            // Comments with no replies get a null adapter, so the
                                            // nested list shows nothing even if an adapter was set
                                            // on it before.
                                            commentList.setAdapter(null);
                                        }
                                    }
                                };
                                comment_list.setAdapter(mParentAdapter);
                            } else {
                                // A null payload clears the list and hides the whole comment
                                // block.
                                comment_list.setAdapter(null);
                                layoutComment.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            ToastUtil.showShortToast(context, "网络连接失败！");
                            layoutComment.setVisibility(View.GONE);
                    }
                } else {
                    layoutComment.setVisibility(View.GONE);
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CountryCommentModel>>> call, Throwable t) {
                layoutComment.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /*
    *  添加评论
    * */
    private void addCommentList(AddCommentModel model) {
        // The model is sent as a single JSON string. On success the thread is reloaded from the
        // first page so the new comment appears.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).addCountryComment(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call,
                                   Response<JsonResultBase> response) {
                // Closes the progress dialog opened by the send button first, so every response
                // path closes it.
                dismissProgressDialog();
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(context, "发表成功");
                            // Both lists are cleared only when both exist. mSonData stays null
                            // until a row with replies has been converted.
                            if (NotNull.isNotNull(mSonData) && NotNull.isNotNull(mParentData)) {
                                mSonData.clear();
                                mParentData.clear();
                            }
                            if (type == 0) { //获取特产评论列表数据
                                getCommentList(specialtyId, "" + type, page, pageSize);
                            } else {         //获取名人评论列表数据
                                getCommentList(manId, "" + type, page, pageSize);
                            }
                            break;
                        default:
                            ToastUtil.showShortToast(context, "网络连接失败！");
                            dismissProgressDialog();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                dismissProgressDialog();
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(String dcId) {
        // Only a body code of 200 gives feedback; other body codes are silent. The caller has
        // already removed the row from the list in every case.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(
                RequestApiService.class).deleteCountryComment(dcId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call,
                                   Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            ToastUtil.showShortToast(context, "删除成功！");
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

    /**
     * Activity不显示的时候隐藏输入框
     */
    @Override
    protected void onPause() {
        // Hides the soft keyboard opened for a reply, so it does not stay up while another screen,
        // such as login or the map, covers this one.
        super.onPause();
        InputTools.HideKeyboard(etComment);
    }

    // 分享内容
    private void getShardModel() {
        // Reads mDataList or mDataListFamous without a null check, so the detail for the current
        // type must already be loaded; every caller here checks that first. The image URL is set
        // only when present, so otherwise the earlier value stays on the shared model.
        if (type == 0) {
            shard.setTitle(mDataList.getTitle());
            shard.setTextContent("我在" + this.getResources().getString(R.string.app_name) + "看的特产"
                    + mDataList.getTitle() + ",分享给你看");
            // The link joins the configured API_URL and path, the share page, and the page id. For
            // example, specialtyId "12" ends the link with countrySpecialty.jsp?pSd=12.
            shard.setTargetUrl(Config.API_URL + Config.path + "share/country/countrySpecialty.jsp?pSd=" + specialtyId);
            if (NotNull.isNotNull(mDataList.getImagePath())) {
                shard.setImageUrl(mDataList.getImagePath());
            }
        } else {
            shard.setTitle(mDataListFamous.getTitle());
            shard.setTextContent("我在" + this.getResources().getString(R.string.app_name) + "看名人"
                    + mDataListFamous.getTitle() + ",分享给你看");
            // The notable share link uses the same configured prefix, with the man page and manId
            // in the pMd parameter.
            shard.setTargetUrl(Config.API_URL + Config.path + "share/country/countryMan.jsp?pMd=" + manId);
            if (NotNull.isNotNull(mDataListFamous.getImagePath())) {
                shard.setImageUrl(mDataListFamous.getImagePath());
            }
        }
    }
}
