/*
 * Shows one scenic area's detail screen. It reads an id from the launching intent, requests the
 * detail and the first page of comments, and fills the bound widgets, the HTML web view and a
 * nested comment list from the replies. The detail reply stores model, the coordinates and the
 * phone number, which the collect, share, navigation, dial and praise actions read later. Comment
 * replies rebuild an outer adapter whose rows each carry an inner adapter for child replies. The
 * reply links set flag and the parent id on travelModel, which the send button then posts before
 * resetting flag. Sending, deleting and praising each enqueue a Retrofit call and report the
 * outcome with toasts.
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
import com.mylhyl.acp.AcpListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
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
import dorvatra.xinchang.model.ScenicAreaDetailModel;
import dorvatra.xinchang.model.ScenicCommentDataModel;
import dorvatra.xinchang.model.ScenicCommentModel;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.CommentTextView;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class TravelDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_country_title)
    TextView tvCountryTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_browser)
    TextView tvBrowser;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.img_navigation)
    ImageView imgNavigation;
    @Bind(R.id.img_telephone)
    ImageView imgTelephone;
    @Bind(R.id.listView)
    ListViewMeasure listView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.text_send)
    TextView textSend;
    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    @Bind(R.id.title_natural)
    TitleView titleNatural;
    @Bind(R.id.tv_comment_more)
    TextView tvCommentMore;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    @Bind(R.id.detail_bottom_layout)
    LinearLayout detail_bottom_layout;
    @Bind(R.id.ScrollView)
    ScrollView scrollView;
    @Bind(R.id.country_detail_web_view)
    WebView countryWebView;
    @Bind(R.id.shard_manager)
    ShardManager mShardManager;

    /**
     * Comments shown in the outer list. It holds at most five entries when more were returned;
     * otherwise the reply's own list object replaces it.
     */
    private List<ScenicCommentModel> mDataCommentP;
    /**
     * Child replies of whichever row was bound last, because each outer convert call overwrites
     * it.
     */
    private List<ScenicCommentModel.CommentTravelBean> mDataCommentC;
    private CommonAdapter<ScenicCommentModel> mParentAdapter;
    private CommonAdapter<ScenicCommentModel.CommentTravelBean> mSonAdapter;
    private String phoneNumber;
    /**
     * One request object is reused for every send, so fields such as pid persist between sends
     * unless they are overwritten.
     */
    private ScenicCommentDataModel travelModel;
    /**
     * Scenic area id taken from the intent extra "ravelId". It is passed to every request, to the
     * share link and to the full comment screen.
     */
    private String ravelId;
    private List<String> mDataList;//标题栏弹出的数据
    private ScenicAreaDetailModel model;
    /**
     * Selects how a comment is sent: 0 is a top-level comment, 1 is a reply to a parent comment, 2
     * is a reply to a child comment. The reply listeners set it, and it is reset to 0 after each
     * send.
     */
    private int flag = 0;
    /**
     * Sent as the comment type string. This class only assigns it here, so every send uses "0".
     */
    private int type = 0;
    /**
     * page and pageSize are passed unchanged to every comment request, so it is always page 1 with
     * a size of "20" that gets loaded.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Latitude and longitude from the detail reply, which are handed to the map screen. Both stay
     * 0 until that reply arrives.
     */
    private double la;
    private double lo;
    /**
     * A single share payload. getShardModel overwrites its fields in place, and this same instance
     * is given to both ShardManager and the share popup.
     */
    private ShardModel shard;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_natural_detail;
    }

    @Override
    protected void initView() {
        // Creates the lists and request objects that the callbacks use later, so it must run
        // before any request is enqueued. The two menu entries, collect and share, are added in
        // that order to match positions 0 and 1 in the title menu listener.
        mDataCommentP = new ArrayList<>();
        shard = new ShardModel();
        ravelId = getIntent().getStringExtra("ravelId");
        travelModel = new ScenicCommentDataModel();
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");
        WebSettings ws = countryWebView.getSettings();
        // JavaScript is enabled for the HTML description that is loaded later, and SINGLE_COLUMN
        // lays the content out in one column.
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initValues() {
        // Both requests run only when NotNull accepts the id; otherwise nothing on the screen is
        // filled.
        if (NotNull.isNotNull(ravelId)) {
            requestTraverMsg(ravelId);
            requestCommentList(ravelId, page, pageSize);
        }
    }

    @Override
    protected void initListeners() {
        tvCommentMore.setOnClickListener(this);
        imgNavigation.setOnClickListener(this);
        imgTelephone.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        textSend.setOnClickListener(this);
        titleNatural.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press of the right title button builds a new popup over mDataList, and the
                // position it reports selects the action.
                final PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, titleNatural);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0://收藏
                                // Collect checks login through UserManager, while praise and send
                                // check it through DemoHelper.
                                if (UserManager.getInstance().isLogin()) {
                                    // Does nothing until the detail request has filled model. The
                                    // same holds for the share case and for navigation.
                                    if (model == null) {
                                        break;
                                    }
                                    CollectManager manager = new CollectManager(context);
                                    // The collect request is keyed by the area id and titled with
                                    // the detail title.
                                    manager.setLogoId(ravelId);
                                    manager.setTitle(model.getTitle().toString());
                                    manager.setType(11);
                                    manager.collectMethod();
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1://分享
                                if (model == null) {
                                    break;
                                }

                                // Refreshes the shared payload from model just before the share
                                // popup receives it.
                                getShardModel(ravelId);
                                new ShardPopupWindowImp(context, titleNatural, shard);

                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches the five clickable bound views by id; the title menu has its own listener.
        switch (v.getId()) {
            case R.id.tv_comment_more://全部评论
                Intent intent = new Intent(context, CompleteCommentActivity.class);
                // The full comment screen gets type 2 and the area id under the key travelId.
                intent.putExtra("CommentType", 2);
                intent.putExtra("travelId", ravelId);
                startActivity(intent);
                break;
            case R.id.tv_praise://点赞
                if (DemoHelper.getInstance().isLoggedIn()) {
                    // Every branch of addGreatNum's callbacks dismisses the progress dialog opened
                    // here.
                    showProgressDialog(context, "正在提交数据……");
                    addGreatNum(ravelId);
                } else {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.img_navigation://地图导航
                // The map opens only from onGranted, and only once model is present; a denial
                // shows a toast instead.
                PermissionUtils.onCheckLocationPermission(TravelDetailActivity.this, new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (model == null) {
                            return;
                        }
                        Intent intent1 = new Intent(context, BaiDuMapActivity.class);
                        // la and lo are passed as doubles, and Position carries the title.
                        intent1.putExtra("la", la);
                        intent1.putExtra("lo", lo);
                        intent1.putExtra("Position", model.getTitle());
                        startActivity(intent1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(TravelDetailActivity.this, "用户禁止位置权限");
                    }
                });

                break;
            case R.id.img_telephone://电话
                // ACTION_DIAL only fills in the dialer. phoneNumber comes from the detail reply;
                // before that reply arrives, the concatenation yields the text tel:null.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent1.setData(data);
                startActivity(intent1);

                break;
            case R.id.text_send://发表评论
                if (DemoHelper.getInstance().isLoggedIn()) {
                    showProgressDialog(context, "正在发表评论……");
                    // Only flag 0 sets pid, and it sets it to "0". For flags 1 and 2, the pid set
                    // by the reply link is kept. For example, tapping 回复 on a comment with id 42
                    // sets flag 1 and pid 42, so this send posts a reply to 42.
                    switch (flag) {
                        case 0:
                            travelModel.setPid("0");
                            travelModel.setType("" + type);
                            break;
                        case 1:
                            travelModel.setType("" + type);
                            break;
                        case 2:
                            travelModel.setType("" + type);
                            break;
                    }
                    travelModel.setUserId(DemoHelper.getInstance().getCurrentUsernName());
                    travelModel.setContent(etComment.getText().toString());
                    travelModel.setScenicAreaId(ravelId);

                    addComment(travelModel);
                    // flag returns to 0 right after the enqueue, but pid stays on travelModel. A
                    // later plain send therefore goes through case 0, which overwrites the
                    // leftover pid with "0".
                    flag = 0;
                    InputTools.hideKeyboardComment(etComment);
                } else {
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * 获取景点详情
     */
    private void requestTraverMsg(String ravelId) {
        // The screen is filled only on HTTP 200 with body code 200 and non-null data. A non-200
        // body code leaves the screen unchanged with no message, and a non-200 HTTP code only
        // shows a toast.
        Call<JsonResultBase<ScenicAreaDetailModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getScenicAreaDetail(ravelId);
        call.enqueue(new Callback<JsonResultBase<ScenicAreaDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<ScenicAreaDetailModel>> call, Response<JsonResultBase<ScenicAreaDetailModel>> response) {

                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // model is assigned before the null check, so null data also clears any
                        // earlier model.
                        model = response.body().getData();
                        if (NotNull.isNotNull(model)) {
                            tvCountryTitle.setText(model.getTitle());
                            // Keeps the first ten characters of the publish time, so that string
                            // needs at least ten characters or substring throws.
                            tvTime.setText("发布时间:" + model.getPublishTime().substring(0, 10));
                            tvBrowser.setText("" + model.getVisitNum());
                            tvPraise.setText("" + model.getGreatNum());
                            lo = model.getLo();
                            la = model.getLa();
                            phoneNumber = model.getTelphone();
                            // The thread does no work of its own. It posts the HTML load back to
                            // the UI thread, so the load runs there as a separate task.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The base and history URLs are null, and the
                                            // description is passed through Tools.getNewContent
                                            // before it is loaded.
                                            countryWebView.loadDataWithBaseURL(null, Tools.getNewContent(model.getDescribe()), "text/html", "utf-8", null);
                                        }
                                    });
                                }
                            }.start();
                            // getShardModel dereferences model, which is non-null here.
                            // ShardManager then holds the same shard object that later share taps
                            // refill.
                            getShardModel(ravelId);
                            mShardManager.setShardModel(shard);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<ScenicAreaDetailModel>> call, Throwable t) {
                // A failed request swaps the content for the no-network layout and removes the
                // title's right button, so collect and share can no longer be opened.
                scrollView.setVisibility(View.GONE);
                nonetwork_layout.setVisibility(View.VISIBLE);
                detail_bottom_layout.setVisibility(View.GONE);
                titleNatural.removeRightBtn();
                ToastUtil.showShortToast(context, "网络连接失败！");
            }
        });
    }

    private void getShardModel(String ravelId) {
        // Reads model, so model must be non-null; both callers check this first. The image URL is
        // set only when NotNull accepts it, and otherwise the previous value stays. The link joins
        // Config.API_URL, Config.path and the share page path, with the id as pSd.
        shard.setTitle(model.getTitle());
        shard.setTextContent("我在" + getResources().getString(R.string.app_name) + "看的景点" + model.getTitle() + ",分享给你看");
        shard.setTargetUrl(Config.API_URL + Config.path + "share/scenic/scenic.jsp?pSd=" + ravelId);
        if (NotNull.isNotNull(model.getImagePath())) {
            shard.setImageUrl(model.getImagePath());
        }
    }

    /**
     * 获取评论信息
     */
    private void requestCommentList(String pSd, int page, String pageSize) {
        // A reply with more than five entries keeps the first five and shows the more link; five
        // or fewer are shown whole with the link hidden. For example, 8 comments give rows 0 to 4
        // with the link visible, while 3 comments give all three with the link hidden.
        Call<JsonResultBase<List<ScenicCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getScenicComment(pSd, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ScenicCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ScenicCommentModel>>> call, Response<JsonResultBase<List<ScenicCommentModel>>> response) {

                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {


                            if (response.body().getData().size() > 5) {
                                // Clearing first drops rows from an earlier load, such as the
                                // reload after a comment is posted.
                                mDataCommentP.clear();
                                tvCommentMore.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 5; i++) {
                                    mDataCommentP.add(response.body().getData().get(i));
                                }
                            } else {
                                tvCommentMore.setVisibility(View.GONE);
                                // The field is replaced by the reply's list rather than copied, so
                                // later removals act on that list.
                                mDataCommentP = response.body().getData();
                            }

                            // A new adapter is built on every reply and replaces the old one on
                            // listView.
                            mParentAdapter = new CommonAdapter<ScenicCommentModel>(context, mDataCommentP, R.layout.listitem_friend_circle_comment) {
                                @Override
                                public void convert(final ViewHolder helper, final ScenicCommentModel commentP) {
                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                                    helper.setText(R.id.friend_circle_text_time, commentP.getPublishTime());
                                    helper.setText(R.id.friend_circle_text_content, commentP.getContent());
                                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                                    final TextView replyToDelete = (TextView) helper.getView(R.id.text_state_comment);
                                    // The button reads 删除 on the current user's own comments and
                                    // 回复 on everyone else's. The click handler below chooses its
                                    // action from that text.
                                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {
                                        replyToDelete.setText("删除");
                                        replyToDelete.setTextColor(Color.RED);
                                    } else {
                                        replyToDelete.setText("回复");
                                        replyToDelete.setTextColor(Color.parseColor("#464646"));
                                    }
                                    //点击删除或者回复
                                    replyToDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (replyToDelete.getText().toString().equals("删除")) {
                                                // The delete is sent and the row at
                                                // helper.getPosition() is removed from the list at
                                                // once, before the delete reply arrives.
                                                deleteComment(commentP.getId());//删除
                                                mDataCommentP.remove(helper.getPosition());
                                                mParentAdapter.notifyDataSetChanged();
                                            } else {
                                                // Replying to a top-level comment sets flag 1 and
                                                // uses that comment's id as pid, then opens the
                                                // keyboard on etComment with its nickname.
                                                flag = 1;
                                                travelModel.setPid(commentP.getId());
                                                InputTools.showKeyboardComment(etComment, commentP.getNickName());
                                            }
                                        }
                                    });
                                    ListViewMeasure mCommentList = (ListViewMeasure) helper.getView(R.id.layout_comment_list);
                                    // Child replies come from each comment; a row with none gets a
                                    // null inner adapter.
                                    mDataCommentC = commentP.getChildCommentVos();
                                    if (NotNull.isNotNull(mDataCommentC)) {
                                        mSonAdapter = new CommonAdapter<ScenicCommentModel.CommentTravelBean>(context, mDataCommentC, R.layout.activity_comment_text) {
                                            @Override
                                            public void convert(ViewHolder helper, final ScenicCommentModel.CommentTravelBean sonData) {
                                                TextView textMsg = (TextView) helper.getView(R.id.text_comment_msg);
                                                // All three tap targets, both names and the text, do
                                                // the same thing: they set flag 2, use this child's
                                                // own id as pid and pass its nickname to the
                                                // keyboard.
                                                CommentTextView.with(textMsg).setUserA(sonData.getNickName())
                                                        .setUserB(sonData.getPnickName())
                                                        .setCommentText(sonData.getContent())
                                                        .show(new CommentTextView.CommentClickListener() {
                                                            @Override
                                                            public void onUserAClick(String userA) {
                                                                flag = 2;
                                                                travelModel.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onUserBClick(String userB) {
                                                                flag = 2;
                                                                travelModel.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onCommentClick(String comment) {
                                                                flag = 2;
                                                                travelModel.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }
                                                        });
                                            }
                                        };
                                        mCommentList.setAdapter(mSonAdapter);
                                    } else {
                                        mCommentList.setAdapter(null);
                                    }
                                }
                            };
                            listView.setAdapter(mParentAdapter);
                        } else {
                            // Null data empties the list and hides the comment section.
                            listView.setAdapter(null);
                            layoutComment.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 body code or a non-200 HTTP code hides the comment section and
                        // shows a toast.
                        layoutComment.setVisibility(View.GONE);
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    layoutComment.setVisibility(View.GONE);
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ScenicCommentModel>>> call, Throwable t) {
                layoutComment.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 发表评论
     */
    private void addComment(ScenicCommentDataModel travelModel) {

        // Gson serialises the request object to JSON, which is sent as one argument. Every outcome
        // closes the progress dialog opened by the send button.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addScenicComment(new Gson().toJson(travelModel));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // A non-200 body code on an HTTP 200 reply closes the progress dialog and
                    // shows a failure message.
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "发表成功");
                        dismissProgressDialog();
                        // Both lists are cleared only when both are non-null, and mDataCommentC is
                        // the child list of the last bound row. Page 1 is then requested again, so
                        // the list is rebuilt from the server's reply.
                        if (NotNull.isNotNull(mDataCommentP) && NotNull.isNotNull(mDataCommentC)) {
                            mDataCommentP.clear();
                            mDataCommentC.clear();
                        }
                        requestCommentList(ravelId, page, pageSize);
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, "发表失败！");
                    }

                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(String pCd) {
        // Only reports the outcome, because the caller has already removed the row. A non-200 body
        // code on HTTP 200 shows nothing.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteScenicComment(pCd);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "删除成功！");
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
     * 点赞
     */
    private void addGreatNum(String ravelId) {
        // Sends the current user name together with the area id.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addGreatNum(DemoHelper.getInstance().getCurrentUsernName(), ravelId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {

                if (response.code() == 200) {
                    dismissProgressDialog();
                    // Body codes 1022, 200 and 1003 each get their own toast; any other code only
                    // closes the dialog.
                    switch (response.body().getCode()) {
                        case 1022://已经点赞过
                            ToastUtil.showShortToast(context, "您已经点过赞了！");
                            break;
                        case 200://点赞成功
                            if (model != null) {
                                // Shows the detail count plus one without changing model. For
                                // example, a count of 12 shows as 13, and another success still
                                // shows 13 because model keeps 12.
                                tvPraise.setText("" + (model.getGreatNum() + 1));
                            }
                            ToastUtil.showShortToast(context, "点赞成功！");
                            break;
                        case 1003:
                            ToastUtil.showShortToast(context, "对不起，点赞失败！");
                            break;
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                // A failed call closes the dialog opened by the praise tap and shows a toast.
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

}
