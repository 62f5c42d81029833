/*
 * Shows another user's profile, identified by the "pAd" intent extra, and acts on that user.
 * getAppointmentMsg fetches the profile and comments, fills every view, and sets up the state that
 * the click handlers use: model, attentionUserId, the follow state and the first menu entry.
 * Follow, unfollow, blacklist and remove-from-blacklist all go through getAttentionMsg with a type
 * code, and reports go through getReportMsg. The screen loads when it opens and reloads on a
 * user-center update event. When a follow or blacklist change succeeds it sets a flag, and
 * onDestroy uses it to post an event so other lists can refresh.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ChatActivity;
import dorvatra.xinchang.activity.page1.GoodsCommentActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.db.InviteMessgeDao;
import dorvatra.xinchang.db.UserDao;
import dorvatra.xinchang.impl.PopupWindowBlackList;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AttentionModel;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.FindMeModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Clicks on the four bottom buttons and the "all comments" text route to onClick below; the title
 * bar's right button has its own listener set in initListeners.
 */
public class UserInfoDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.buy_skill)
    Button buySkill;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.btn_attention)
    Button btnAttention;
    @Bind(R.id.btn_goto_tiebar)
    Button btnGotoTiebar;
    @Bind(R.id.btn_goto_chat)
    Button btnGotoChat;
    @Bind(R.id.msg_imgHeadPortrait)
    ImageView msgImgHeadPortrait;
    @Bind(R.id.msg_nickName)
    TextView msgNickName;
    @Bind(R.id.msg_imgSex)
    ImageView msgImgSex;
    @Bind(R.id.msg_textAge)
    TextView msgTextAge;
    @Bind(R.id.layout_userinfo)
    LinearLayout layoutUserinfo;
    @Bind(R.id.msg_introduce)
    TextView msgIntroduce;
    @Bind(R.id.msg_Appointment)
    TextView msgAppointment;
    @Bind(R.id.msg_Appointment_content)
    TextView msg_Appointment_content;
    @Bind(R.id.msg_price)
    TextView msgPrice;
    @Bind(R.id.msg_address)
    TextView msgAddress;
    @Bind(R.id.msg_aim)
    TextView msgAim;
    @Bind(R.id.msg_other)
    TextView msgOther;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.msg_list_comment)
    ListView msgListComment;
    @Bind(R.id.msg_all_comment)
    TextView msgAllComment;
    @Bind(R.id.msg_comment_layout)
    LinearLayout msgCommentLayout;
    @Bind(R.id.iv_userinfo_bg) AutoScrollViewPager iv_userinfo_bg;

    /**
     * Shared, reused Intent for the screens launched from onClick; some branches shadow it with a
     * local of the same name.
     */
    private Intent intent;
    /**
     * Read once when the activity is constructed; onClick overwrites it with pAd just before
     * opening a chat.
     */
    private String userId=DemoHelper.getInstance().getCurrentUsernName();
    private FindMeDetailModel model;
    /**
     * Items of the "more" popup; index 0 toggles between add-to-blacklist and
     * remove-from-blacklist text, index 1 is report. Handlers test the text at index 0 to pick the
     * request type.
     */
    private List<String> mDataList;
    private String page = "1";
    private String pageSize = "10";
    /**
     * Full comment list from the response; mRealDataComment holds the subset actually shown in
     * msgListComment.
     */
    private List<FindMeModel> mDataComment;
    private List<FindMeModel> mRealDataComment;
    private CommonAdapter<FindMeModel> mAdapter;
    /**
     * Id of the profile being shown, used for the detail request, the comment screen, the chat
     * target and the cleanup after blacklisting.
     */
    private String pAd;
    private PhotoViewPagerAdapter mPagerAdapter;
    @Bind(R.id.linear_layout_content) LinearLayout linear_layout_content;
    @Bind(R.id.linear_layout_userinfo_bottom) LinearLayout linear_layout_userinfo_bottom;
    @Bind(R.id.scrollView_userinfo) ScrollView scrollView;
    @Bind(R.id.nonetwork_layout) LinearLayout nonetwork_layout;
    /**
     * Profile owner's id from the loaded model; every follow, blacklist and report request sends
     * it, so those actions rely on a completed load.
     */
    private String attentionUserId;
    private boolean isshieldingOrFocus=false;//用于通知刷新列表
    /**
     * Follow or blacklist relation returned with the profile; type "0" is treated as followed and
     * "1" as blacklisted.
     */
    private AttentionModel attentionModel;
    /**
     * Latest profile request, kept so a newer load or onDestroy can cancel it.
     */
    private Call<JsonResultBase<FindMeDetailModel>> appointmentCall;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo_detail;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so update events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initValues() {

        pAd = getIntent().getStringExtra("pAd");//表示当前请求接口中的本人id
        mDataList = new ArrayList<String>();
        // Order matters: the popup's position selects the case in the title-button handler, 0 for
        // blacklist and 1 for report.
        mDataList.add("加入黑名单");
        mDataList.add("举报");
        // Without a pAd no request is made and the views keep their layout defaults.
        if (NotNull.isNotNull(pAd)) {
            getAppointmentMsg(pAd);
        }

        // Created after the request is queued, but Retrofit on Android delivers enqueue callbacks
        // on the main thread after this method returns, so the list exists before onResponse
        // clears and fills it.
        mRealDataComment = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(EventMessage message) {
        if (message.getType() == EventMessage.USERCENTER_UPDATE) {
            if (NotNull.isNotNull(pAd)) {
                getAppointmentMsg(pAd);
            }
        }
    }

    @Override
    protected void initListeners() {
        btnAttention.setOnClickListener(this);
        btnGotoTiebar.setOnClickListener(this);
        btnGotoChat.setOnClickListener(this);
        buySkill.setOnClickListener(this);
        msgAllComment.setOnClickListener(this);
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The load sets the right button to "编辑" on one's own profile, which opens the edit
            // screen, and to "更多" otherwise, which opens the popup.
            if (titleView.getRightBtnText().equals("编辑")) {
                    Intent intent = new Intent(context, UserInfoEditActivity.class);
                    startActivity(intent);
                } else {
                    // The popup shows mDataList, so it reflects whichever blacklist text the last
                    // load or request left at index 0.
                    final PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, titleView);
                    popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                        @Override
                        public void selected(View view, String item, int position) {

                            switch (position) {
                                case 0:
                                    if (UserManager.getInstance().isLogin()) {
                                        // Index 0's current text picks which confirmation to show;
                                        // both dialogs then decide the request from the same
                                        // entry.
                                        if (mDataList.get(0).toString().equals("加入黑名单")) {
                                            CustomAlertDialog.showDialog(context
                                                    , null, null, "确定拉入黑名单吗?", context.getString(R.string.btn_ok),
                                                    context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                // 确定
                                                                case DialogInterface.BUTTON_POSITIVE:

                                                                    // Login is checked again when the dialog is
                                                                    // confirmed, since the dialog may outlive the check
                                                                    // that opened it.
                                                                    if (UserManager.getInstance().isLogin()) {
                                                                        // position is 0 here, so this reads the same entry
                                                                        // tested above: add-to-blacklist sends type "1",
                                                                        // remove sends type "3".
                                                                        if ("加入黑名单".equals(mDataList.get(position))) {
                                                                            getAttentionMsg("" + UserManager.getInstance().getUserId(), attentionUserId, "1");
                                                                        } else if ("移除黑名单".equals(mDataList.get(position))) {
                                                                            getAttentionMsg("" + UserManager.getInstance().getUserId(), attentionUserId, "3");
                                                                        }
                                                                    } else {
                                                                        Intent intent = new Intent(context, LoginActivity.class);
                                                                        startActivity(intent);
                                                                    }
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        } else {
                                            CustomAlertDialog.showDialog(context
                                                    , null, null, "确定移除黑名单吗?", context.getString(R.string.btn_ok),
                                                    context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                // 确定
                                                                case DialogInterface.BUTTON_POSITIVE:

                                                                    if (UserManager.getInstance().isLogin()) {
                                                                        if ("加入黑名单".equals(mDataList.get(position))) {
                                                                            getAttentionMsg(""+UserManager.getInstance().getUserId(),
                                                                                    attentionUserId,"1");
                                                                        } else if ("移除黑名单".equals(mDataList.get(position))) {
                                                                            getAttentionMsg(""+UserManager.getInstance().getUserId(),
                                                                                    attentionUserId,"3");
                                                                        }
                                                                    } else {
                                                                        Intent intent = new Intent(context, LoginActivity.class);
                                                                        startActivity(intent);
                                                                    }

                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }

                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                    break;
                                case 1:
                                    if (UserManager.getInstance().isLogin()) {
                                        // Shows the report-reason popup; the chosen reason text
                                        // and its index become pRc and pRr of the report.
                                        PopupWindowBlackList popup = new PopupWindowBlackList(context, titleView);
                                        popup.setOnBlackListListener(new PopupWindowBlackList.OnBlackListListener() {
                                            @Override
                                            public void selected(View view, String item, int position) {

                                                //pUi 操作者编号; pRc 举报原因;pRu 被举报人编号；pRr 此类原因对应编号，下标0开始
                                                getReportMsg(""+ UserManager.getInstance().getUserId(),item,attentionUserId,""+position);
                                            }
                                        });
                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                    }


                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_attention:
                if (UserManager.getInstance().isLogin()) {
                    // The button's current text decides the request: "关注" sends type "0" to follow
                    // and "已关注" sends "2" to unfollow. Any other text sends nothing.
                    if ("关注".equals(btnAttention.getText().toString())) {
                        getAttentionMsg("" + UserManager.getInstance().getUserId(), attentionUserId, "0");
                    } else if ("已关注".equals(btnAttention.getText().toString())) {
                        getAttentionMsg("" + UserManager.getInstance().getUserId(), attentionUserId, "2");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.msg_all_comment:
                intent = new Intent(this, GoodsCommentActivity.class);
                intent.putExtra("commentId", pAd);
                // existing comment covers the type; pAd is passed as the comment owner id.
                intent.putExtra("type", "7");//约我的类型为7
                startActivity(intent);
                break;
            case R.id.btn_goto_tiebar:
                if (UserManager.getInstance().isLogin()) {
                    // Needs a loaded model with both id and nickname; before that, the tap does
                    // nothing.
                    if(model != null && NotNull.isNotNull(model.getUserId())&& NotNull.isNotNull(model.getNickName())){
                        intent = new Intent(this, MyFriendCircleActivity.class);
                        intent.putExtra("userId",model.getUserId());
                        intent.putExtra("userName",model.getNickName());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_goto_chat:
                if (UserManager.getInstance().isLogin()) {
                    //形成一个用户的聊天记录数据
                    insertUserDb();
                    userId=pAd;
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.buy_skill:
                if (UserManager.getInstance().isLogin()) {
                    // The load sets "发布我的技能" when the user has no skill class name, which sends
                    // them to the publish screen; any other text opens the skill detail screen.
                    if(buySkill.getText().equals("发布我的技能")){
                        intent = new Intent(this, ReleaseSkillsActivity.class);
                    }
                    else{
                        intent = new Intent(this, UserInfoDetailSkillActivity.class);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            default:
                break;
        }
    }
    /**
     * 写入用户数据到本地数据库
     */
    public void insertUserDb(){
        // Skipped until the profile response has set model.
        if(model!=null){
            UserDao dao = new UserDao(UserInfoDetailActivity.this);
            //用户信息
            EaseUser easeUser = new EaseUser(model.getUserId());
            // The avatar path from the server is relative, so it is prefixed with Config.API_URL,
            // the same way the header image is loaded.
            easeUser.setAvatar(Config.API_URL+model.getUserImage());
            easeUser.setNick(model.getNickName());
            Logger.i("test:="+ model.getUserId());
            Logger.i("test:="+ model.getNickName());
            // Inserts the contact or updates an existing row for the same user id.
            dao.insertAndUpdate(easeUser);

        }
    }

    /**
     * 获取用户详情及评论
     */
    private void getAppointmentMsg(String pAd) {
        // The request sends the current chat user name as the viewer id, or "0" when there is
        // none.
        String pui;
        if(NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())){
            pui = DemoHelper.getInstance().getCurrentUsernName();
        }else{
            pui = "0";
        }

        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // Page "1" and size "10" are passed as literals; the page and pageSize fields are not used
        // here.
        Call<JsonResultBase<FindMeDetailModel>> call = service.getAppointmentMsg(pui, pAd, "1", "10");
        // Cancels a request still in flight so an older response cannot overwrite the views after
        // a newer load. onFailure ignores cancelled calls for the same reason.
        if (appointmentCall != null) {
            appointmentCall.cancel();
        }
        appointmentCall = call;
        call.enqueue(new Callback<JsonResultBase<FindMeDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<FindMeDetailModel>> call, Response<JsonResultBase<FindMeDetailModel>> response) {

                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        model = response.body().getData();
                        if(NotNull.isNotNull(model)){
                            // 生成轮播图
                            if(NotNull.isNotNull(model.getPhotoList())){
                                // Only builds the banner when a photo list is present;
                                // getBannerList takes the start index modulo its size.
                                getBannerList(model.getPhotoList());
                            }
                            attentionModel=model.getAttention();
                            attentionUserId=model.getUserId();//黑名单用得到
                            titleView.setTitleTextLength(model.getNickName());
                            //隐藏更多功能
                            if(("" + UserManager.getInstance().getUserId()).equals(attentionUserId)) {
                                titleView.setRightButtonText("编辑");
                                btnAttention.setVisibility(View.GONE);
                                linear_layout_userinfo_bottom.setVisibility(View.GONE);
                            }
                            else{
                                titleView.setRightButtonText("更多");
                                btnAttention.setVisibility(View.VISIBLE);
                                linear_layout_userinfo_bottom.setVisibility(View.VISIBLE);
                            }
                            // 查看头像

                            Glide.with(UserInfoDetailActivity.this)
                                    .load(Config.API_URL+model.getUserImage())
                                    .transform(new GlideCircleTransform(UserInfoDetailActivity.this))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.mipmap.nophoto)//占位图
                                    .placeholder(R.mipmap.nophoto).into(msgImgHeadPortrait);

                            msgNickName.setText(model.getNickName());
                            msgTextAge.setText(model.getAge());
                            msgIntroduce.setText(model.getSignature());

                            // With a class name the label reads "name:" followed by the
                            // description. Without one, the label is set from the empty value and
                            // the skill button switches to publishing a skill.
                            if(NotNull.isNotNull(model.getClassName())){
                                msgAppointment.setText(model.getClassName()+":");
                                msg_Appointment_content.setText(model.getDescribe());
                            }
                            else{
                                msgAppointment.setText(model.getClassName());
                                buySkill.setText("发布我的技能");
                            }

                            if(NotNull.isNotNull(model.getPrice())){
                                // For example, a price of "50" shows as "￥50元/次"; with no price
                                // the view is hidden, not emptied.
                                msgPrice.setText("￥"+model.getPrice()+"元/次");
                            }
                            else{
                                msgPrice.setVisibility(View.GONE);
                            }

                            msgAddress.setText("地址:" + model.getAddress());

                            if(NotNull.isNotNull(model.getGoalTitle())){
                                msgAim.setText(model.getGoalTitle());
                            }
                            else{
                                msgAim.setText("暂无交友目的");
                            }

                            if(NotNull.isNotNull(model.getInterest())){
                                msgOther.setText(model.getInterest());
                            }
                            else{
                                msgOther.setText("暂无其它描述");
                            }

                            //区分性别显示
                            if(NotNull.isNotNull(model.getSex())){
                                msgImgSex.setVisibility(View.VISIBLE);
                                // Values other than "男" or "女" leave the icon visible but without
                                // a new background.
                                if("男".equals(model.getSex())){
                                    msgImgSex.setBackgroundResource(R.mipmap.icon_male);
                                }else if("女".equals(model.getSex())){
                                    msgImgSex.setBackgroundResource(R.mipmap.icon_female);
                                }
                            }
                            else{
                                msgImgSex.setVisibility(View.GONE);
                            }

                            // The skill block is shown only when class name, price and address are
                            // all present; missing any one hides it.
                            if(NotNull.isNotNull(model.getClassName()) && NotNull.isNotNull(model.getPrice())&&NotNull.isNotNull(model.getAddress())){
                               linear_layout_content.setVisibility(View.VISIBLE);
                            }
                            else{
                                linear_layout_content.setVisibility(View.GONE);
                            }
                            // A type of "0" marks the user as already followed, so the next tap
                            // sends unfollow.
                            if(NotNull.isNotNull(attentionModel) && attentionModel.getType().equals("0")){
                                btnAttention.setText("已关注");
                            }

                            //已拉黑TA,将按键都禁用

                            if(NotNull.isNotNull(attentionModel) && attentionModel.getType().equals("1")){
                                btnAttention.setEnabled(false);
                                btnAttention.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                btnGotoChat.setEnabled(false);
                                btnGotoChat.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                // The skill button is disabled only while it offers to buy the
                                // other user's skill. The publish-my-skill state set above stays
                                // usable.
                                if(buySkill.getText().toString().equals("购买TA的技能")){
                                    buySkill.setEnabled(false);
                                    buySkill.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                }
                                //黑名单的选项为移除黑名单
                                mDataList.remove(0);
                                mDataList.add(0,"移除黑名单");
                            }
                            //查看的是自己，则技能、私聊的按钮都被禁用
                            if(UserManager.getInstance().isLogin()&&("" + UserManager.getInstance().getUserId()).equals(attentionUserId)){
                                buySkill.setEnabled(false);
                                buySkill.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                btnGotoChat.setEnabled(false);
                                btnGotoChat.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                            }
                        }
                        else{
                            // A successful response without data hides the profile and disables
                            // the actions that depend on it.
                            scrollView.setVisibility(View.GONE);
                            btnGotoTiebar.setEnabled(false);//朋友圈的按钮被禁用
                            btnGotoChat.setEnabled(false);
                            buySkill.setEnabled(false);
                        }

                        // At most five comments are shown. For example, 8 comments show the first
                        // 5 and reveal the all-comments link, while 3 comments show all 3 and
                        // leave the link at its layout visibility.
                        if(model!=null&&NotNull.isNotNull(model.getFindMeComment())){
                            mDataComment = model.getFindMeComment();
                            mRealDataComment.clear();
                            if (mDataComment.size() > 5) {
                                msgAllComment.setVisibility(View.VISIBLE);
                                for (int j = 0; j < 5; j++) {
                                    mRealDataComment.add(mDataComment.get(j));
                                }
                            }else {
                                mRealDataComment.addAll(mDataComment);
                            }
                            // A new adapter is built on each load over mRealDataComment, which was
                            // just cleared and refilled.
                            mAdapter = new CommonAdapter<FindMeModel>(context, mRealDataComment, R.layout.activity_comment_item) {
                                @Override
                                public void convert(ViewHolder helper, final FindMeModel item) {
                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage());
                                    helper.setText(R.id.friend_circle_text_user_name, item.getNickName());
                                    helper.setText(R.id.friend_circle_text_comment_time, item.getCommentTime());
                                    helper.setText(R.id.friend_circle_text_content, item.getContent());
                                    helper.getView(R.id.text_rating).setVisibility(View.GONE);
                                }
                            };
                            msgListComment.setAdapter(mAdapter);

                        }else{
                            msgCommentLayout.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    // Reached for any HTTP status other than 200; a 200 status with an error code
                    // shows the server message instead.
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<FindMeDetailModel>> call, Throwable t) {
                // A cancelled call was superseded or the screen is closing, so the no-network view
                // must not replace the page.
                if (call.isCanceled()) {
                    return;
                }
                scrollView.setVisibility(View.GONE);
                nonetwork_layout.setVisibility(View.VISIBLE);
                linear_layout_userinfo_bottom.setVisibility(View.GONE);
            }
        });
    }



    /**
     *关注、黑名单
     */
    private void getAttentionMsg(String userId,String attentionUserId,final String type) {
        // type is the relation action: "0" follow, "1" blacklist, "2" unfollow and "3" remove from
        // blacklist, as the callers and the success branches below use them. On success the views
        // and menu are updated locally without reloading the profile.
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase> call = service.getAttention(userId,attentionUserId,type);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                             // Marks that a relation changed so onDestroy posts the refresh event.
                             isshieldingOrFocus=true;//表示此用户拉黑或关注过这人
                            if(type.equals("0")){
                                ToastUtil.showShortToast(context, "关注成功");
                                btnAttention.setText("已关注");
                            }
                            else if(type.equals("1")){
                                ToastUtil.showShortToast(context, "拉黑成功");
                                btnAttention.setEnabled(false);
                                btnAttention.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                btnGotoChat.setEnabled(false);
                                btnGotoChat.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                if(buySkill.getText().toString().equals("购买TA的技能")){
                                    buySkill.setEnabled(false);
                                    buySkill.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                                }
                                // Blacklisting also clears the followed label shown on the button.
                                if(btnAttention.getText().toString().equals("已关注")){
                                    btnAttention.setText("关注");
                                }
                                mDataList.remove(0);
                                mDataList.add(0,"移除黑名单");
                                // Blacklisting also drops the local chat conversation and invite
                                // messages for pAd.
                                EMClient.getInstance().chatManager().deleteConversation(pAd, false);
                                InviteMessgeDao dao = new InviteMessgeDao(UserInfoDetailActivity.this);
                                dao.deleteMessage(pAd);
                            }
                            else if(type.equals("2")){
                                ToastUtil.showShortToast(context, "取消关注");
                                btnAttention.setText("关注");
                            }
                            else if(type.equals("3")){
                                // Reverses the blacklist state: the menu entry returns to
                                // add-to-blacklist and the three buttons are enabled again with
                                // their normal colors.
                                mDataList.remove(0);
                                mDataList.add(0,"加入黑名单");
                                buySkill.setEnabled(true);
                                buySkill.setBackgroundColor(getResources().getColor(R.color.organ_color));
                                btnGotoChat.setEnabled(true);
                                btnGotoChat.setBackgroundColor(getResources().getColor(R.color.white));
                                btnAttention.setEnabled(true);
                                btnAttention.setBackgroundColor(getResources().getColor(R.color.organ_color));
                                ToastUtil.showShortToast(context, "移除黑名单");
                            }
                            break;
                        // Only code 1003 gets a failure toast; other codes and transport failures
                        // are silent.
                        case 1003:
                            ToastUtil.showShortToast(UserInfoDetailActivity.this.context, "操作失败");
                            break;
                    }
                }
                else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }
            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
            }
        });
    }


    /**
     *举报
     */
    private void getReportMsg(String userId,String item,String attentionUserId,String position) {
        HashMap<String,String> map = new HashMap<>();
        //pUi 操作者编号; pRc 举报原因;pRu 被举报人编号；pRr 此类原因对应编号，下标0开始
        map.put("pUi", userId);
        map.put("pRc",item);
        map.put("pRu",attentionUserId);
        map.put("pRr",position);
        // The sign is computed over the four report parameters before "sign" itself is added, so
        // it never covers its own value.
        String sign = HttpUtils.getSign(map);
        map.put("sign", sign);
        // Uses the signing service variant, unlike the unsigned services used by the other
        // requests here.
        RequestApiService service = ServiceFactory.createSignServiceFrom(RequestApiService.class);
        Call<JsonResultBase> call = service.getReportMsg(map);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "举报成功，我们尽快处理！");
                    } else {
                        ToastUtil.showShortToast(context, "举报失败，请检查一下您的网络！");
                    }
                }
                else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }
            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
            }
        });
    }

    public void getBannerList(List<ShopPhotoModel> photoList) {
        Logger.e("photoList.size():" + photoList.size());
        mPagerAdapter = new PhotoViewPagerAdapter(this,photoList);
        // Starts near the middle of an effectively endless index range at a multiple of the list
        // size, so the first page shows photo 0 and paging can go either way. For example, with 2
        // photos: 1073741823 − (1073741823 % 2) = 1073741822. The list must not be empty, since
        // the modulo divides by its size.
        iv_userinfo_bg.setCurrentItem((Integer.MAX_VALUE) / 2 - (Integer.MAX_VALUE / 2) % photoList.size());
        iv_userinfo_bg.setAdapter(mPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here means no callback touches the views once the activity is destroyed.
        if (appointmentCall != null) {
            appointmentCall.cancel();
        }
        super.onDestroy();
        // Posted only if a follow or blacklist request succeeded, so listeners refresh only when a
        // relation actually changed.
        if(isshieldingOrFocus){
            EventMessage eventMessage = new EventMessage();
            eventMessage.setType(EventMessage.BLACKLIST_FOCUS_UPDATE);
            EventBus.getDefault().post(eventMessage);
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }


}
