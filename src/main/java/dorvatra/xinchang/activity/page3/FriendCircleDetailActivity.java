/*
 * Shows one circle post, chosen by the "DID" intent extra, with its author, text, photos, counts
 * and comment thread, and lets the user praise it, comment on it, reply to comments, delete their
 * own comments, collect it or share it. initView has to run before initValues, because
 * getCircleDetail writes into the params map that initView creates. initValues starts
 * getCircleDetail and getCircleCommentList as two independent Retrofit requests, and their
 * callbacks fill the views. The shared fields connect those callbacks to the click handlers: model
 * gates every action that needs the post, and flag together with dataModel's pid and puserId
 * decides what a sent comment answers. Pull-to-refresh, onRestart and a successful send run the
 * requests again.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.activity.page1.CompleteCommentActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CirCleDetailModel;
import dorvatra.xinchang.model.CircleCommentDataModel;
import dorvatra.xinchang.model.CircleCommentModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.CommentTextView;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 吼吼详情
 */
public class FriendCircleDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
    /**
     * dId comes from the intent once and goes into every request; if the extra is missing it stays
     * null and is sent as null. pageSize stays "10".
     */
    private String dId, pageSize = "10";//dId 吼吼id
    /**
     * page is only ever set to 1, so every comment request asks for the first page. flag chooses
     * the reply target when sending: 0 is the post, 1 a top-level comment, 2 a nested reply. It
     * goes back to 0 after each send.
     */
    private int page = 1,flag=0;
    @Bind(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @Bind(R.id.friend_circle_top_layout)
    RelativeLayout relativeLayoutTopLayout;
    @Bind(R.id.friend_circle_img_portrait)
    ImageView friendCircleImgPortrait;
    @Bind(R.id.friend_circle_text_user_name)
    TextView friendCircleTextUserName;
    @Bind(R.id.friend_circle_text_content)
    TextView friendCircleTextContent;
    @Bind(R.id.friend_circle_text_attention_nums)
    TextView friendCircleTextAttentionNums;
    @Bind(R.id.friend_circle_text_comment_nums)
    TextView friendCircleTextCommentNums;
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;
    @Bind(R.id.comment_listview)
    ListViewMeasure commentListview;
    @Bind(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;
    @Bind(R.id.friend_circle_time)
    TextView friendCircleTime;
    @Bind(R.id.layout_circle_comment)
    LinearLayout layoutCircleComment;
    @Bind(R.id.friend_circle_text_tab_type)
    TextView friendCircleTextTabType;
    @Bind(R.id.friend_circle_gridview)
    GridViewMeasure friendCircleGridview;
    @Bind(R.id.text_participants_nums)
    TextView textParticipantsNums;
    @Bind(R.id.text_comment_nums)
    TextView textCommentNums;
    @Bind(R.id.friend_circle_text_praise_nums)
    TextView friendCirclePraiseNums;
    @Bind(R.id.text_send)
    TextView textSend;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.circle_titleView)
    TitleView circleTitleView;
    @Bind(R.id.tv_comment_more)
    TextView tvCommentMore;
    @Bind(R.id.btn_reward)
    Button btnReward;
    @Bind(R.id.icon_praise)
    ImageView iconPraise;
    @Bind(R.id.icon_browse)
    ImageView iconBrowse;
    @Bind(R.id.icon_comment)
    ImageView iconComment;
    /**
     * A single Intent reference is reused for every navigation here; it only holds the most
     * recently built one.
     */
    private Intent intent;
    /**
     * Rebuilt on every comment response. onRefresh notifies it only if one has been built already.
     */
    private CommonAdapter<CircleCommentModel> mParentAdapter;
    private CommonAdapter<CircleCommentModel.CommentCircleBean> mSonAdapter;
    /**
     * Holds either a fresh list of the first five comments or, when there are five or fewer, the
     * response's own list object, which the adapter then shares; clearing it clears what the
     * adapter shows.
     */
    private List<CircleCommentModel> mDataCommentP;
    /**
     * Reassigned inside the parent adapter's convert, so it holds the child list of the row bound
     * most recently rather than that of any chosen comment.
     */
    private List<CircleCommentModel.CommentCircleBean> mDataCommentS;
    /**
     * Reused across detail requests; dId is overwritten and userId is either set or removed on
     * each call.
     */
    private HashMap<String, String> params;
    /**
     * Null until the first detail response with data arrives. The portrait, more-comments, send,
     * collect and share paths do nothing while it is null.
     */
    private CirCleDetailModel model;
    /**
     * One instance is reused for every send. The pid and puserId that a reply click stores stay in
     * place until the next click or a flag-0 send overwrites them.
     */
    private CircleCommentDataModel dataModel;//评论对象
    /**
     * Replaced on each detail response; the grid click and the share action read it.
     */
    private List<PhotoVo> photoList;
    private List<String> urlList;
    private List<String> mDataList;
    /**
     * Only the detail request is kept in a field, which is why onDestroy can cancel it; the
     * comment, praise and delete calls are local and are not cancelled.
     */
    private Call<JsonResultBase<CirCleDetailModel>> call;
    /**
     * Never changed from 0, so every send sets the type to "0".
     */
    private int type=0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_friend_circle_detail;
    }

    @Override
    protected void initView() {
        mDataCommentP = new ArrayList<>();
        params = new HashMap<>();

        // getStringExtra returns null when the extra is absent; no check is made here.
        dId = getIntent().getStringExtra("DID");
        dataModel=new CircleCommentDataModel();
        urlList=new ArrayList<>();
        mDataList=new ArrayList<>();
        // The order matters. The popup reports the chosen index, and the title-menu handler treats
        // index 0 as collect and index 1 as share.
        mDataList.add("收藏");
        mDataList.add("分享");
    }

    /**
     * The loading dialog opened here is closed by getCircleCommentList's callbacks, not by the
     * detail request, so it stays visible until the comments arrive or fail.
     */
    @Override
    protected void initValues() {
        ProgressDialogUtil.createLoadingDialog(context, "正在加载数据");
        getCircleDetail(dId);
        getCircleCommentList(dId, page, pageSize);
        // Refresh setup: no automatic refresh on start, load-more disabled, a 1000 ms pinned time
        // and the app's own header view.
        XRefreshView.setAutoRefresh(false);
        XRefreshView.setPinnedTime(1000);
        XRefreshView.setPullLoadEnable(false);
        XRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));
    }

    /**
     * The six views registered here share onClick below; the photo grid goes to onItemClick
     * instead.
     */
    @Override
    protected void initListeners() {
        tvCommentMore.setOnClickListener(this);
        btnReward.setOnClickListener(this);
        textSend.setOnClickListener(this);
        iconPraise.setOnClickListener(this);
        friendCircleGridview.setOnItemClickListener(this);
        friendCircleTextCommentNums.setOnClickListener(this);
        friendCircleImgPortrait.setOnClickListener(this);

        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // This only calls the super method. It is not reached in practice, because initValues
            // turns pull-load off.
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
            }

            // Reloads both the post and the first page of comments. The old list is emptied and
            // the adapter notified first, so stale comments disappear while the requests run.
            @Override
            public void onRefresh() {
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.startRefresh();
                }
                // Because mDataCommentP may be the response's own list, this clear also empties
                // the data the current adapter holds.
                mDataCommentP.clear();
                if (mParentAdapter != null) {
                    mParentAdapter.notifyDataSetChanged();
                }
                page = 1;
                ProgressDialogUtil.createLoadingDialog(context, "正在加载数据");
                getCircleDetail(dId);
                getCircleCommentList(dId, page, pageSize);
            }
        });
        // Each tap builds a new popup from mDataList and attaches a fresh item listener, which
        // acts on the chosen index.
        circleTitleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowShardImpl popShard=new PopupWindowShardImpl(FriendCircleDetailActivity.this,mDataList,circleTitleView);
                popShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String str, int position) {
                        switch (position){
                            case 0://收藏
                                // Collecting needs a logged-in user; otherwise the login screen
                                // opens. It also needs model, because the title comes from it.
                                if (UserManager.getInstance().isLogin()) {
                                    if (model == null) {
                                        break;
                                    }
                                    CollectManager cManager=new CollectManager(FriendCircleDetailActivity.this);
                                    cManager.setLogoId(dId);
                                    cManager.setTitle(model.getTitle());
                                    // The post id, its title and type 16 are handed to
                                    // CollectManager, which performs the request itself.
                                    cManager.setType(16);
                                    cManager.collectMethod();
                                } else {
                                    Intent intent = new Intent(FriendCircleDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1://分享
                                if (model == null) {
                                    break;
                                }
                                ShardModel shard = new ShardModel();
                                // When the login name is missing, the title is left at whatever
                                // ShardModel holds by default; the text falls back to a fixed
                                // string.
                                if (NotNull.isNotNull(model.getLoginName())) {
                                    shard.setTitle("分享了" + model.getLoginName() + "的圈子");
                                }
                                if (NotNull.isNotNull(model.getTitle())) {
                                    shard.setTextContent(model.getTitle());
                                } else {
                                    shard.setTextContent("分享图片");
                                }
                                // The first photo is used only when the list has at least one
                                // entry.
                                if (NotNull.isNotNull(photoList)) {
                                    shard.setImageUrl(photoList.get(0).getThumbImg());
                                }

                                // The target is Config.API_URL plus Config.path plus the share
                                // page with dId as its query parameter; for dId "42" it ends in
                                // "dynamic.jsp?dId=42".
                                shard.setTargetUrl(Config.API_URL + Config.path + "share/dynamic/dynamic.jsp?dId=" + dId);
                                new ShardPopupWindowImp(FriendCircleDetailActivity.this, circleTitleView, shard);
                                break;
                        }
                    }
                });

            }
        });

    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Switches on the six view ids that initListeners registered with this listener.
        switch (v.getId()){
            case R.id.friend_circle_img_portrait://用户头像
                if (model == null) {
                    break;
                }
                intent=new Intent(this,UserInfoDetailActivity.class);
                // The profile screen receives the author's user id under the key "pAd".
                intent.putExtra("pAd",model.getUserId());
                startActivity(intent);
                break;
            case R.id.icon_praise://点赞
                if (UserManager.getInstance().isLogin()) {
                    requestPraise("" + UserManager.getInstance().getUserId(), dId);
                }else{
                    intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.friend_circle_text_comment_nums://点击评论
                // Tapping the comment count only reveals the bottom input bar; nothing is sent.
                detailBottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_comment_more://查看更多
                if (model == null) {
                    break;
                }
                intent=new Intent(this,CompleteCommentActivity.class);
                // The full comment screen gets CommentType 4, the post id and the author's id as a
                // string. This screen itself shows at most five top-level comments.
                intent.putExtra("CommentType",4);
                intent.putExtra("cityCircleId",dId);
                intent.putExtra("pUserId",""+model.getUserId());
                startActivity(intent);
                break;
            case R.id.text_send:
                // Sending needs login and text that NotNull accepts. Without login the login
                // screen opens and the typed text stays in the box.
                if (UserManager.getInstance().isLogin()) {
                    if (NotNull.isNotNull(etComment.getText().toString())) {
                        // Only flag 0 sets pid and puserId here: pid becomes "0" and puserId the
                        // post author. Flags 1 and 2 keep what the reply click stored. With flag 0
                        // and no loaded model, the method returns without sending.
                        switch (flag){
                            case 0://对吼吼进行评论
                                    if (model != null && NotNull.isNotNull(model.getUserId())){
                                        dataModel.setPuserId(model.getUserId());
                                        dataModel.setPid("0");
                                        dataModel.setType(""+type);
                                    }else{
                                        return;
                                    }
                                break;
                            case 1://对一级评论进行回复
                                dataModel.setType(""+type);
                                break;
                            case 2://二级评论回复
                                dataModel.setType(""+type);
                                break;
                        }
                        // The fields common to all cases are filled last, so each send overwrites
                        // the user, text and post id, while pid and puserId carry over from the
                        // case above.
                        dataModel.setUserId(""+UserManager.getInstance().getUserId());
                        dataModel.setContent(etComment.getText().toString());
                        dataModel.setDynamicId(dId);
                        addCommentList(dataModel);
                        InputTools.hideKeyboardComment(etComment);
                        // After the reset the next send targets the post again unless another
                        // reply is picked; the flag-0 branch also writes pid back to "0".
                        flag=0;
                    } else {
                        ToastUtil.showShortToast(FriendCircleDetailActivity.this, "评论内容不能为空");
                    }
                }else{
                    intent=new Intent(context,LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_reward://打赏
                // The reward screen opens with no extras.
                startActivity(new Intent(this,GratuityActivity.class));
                break;
        }
    }

    /**
     * 获取吼吼详情
     *
     * @param dId 吼吼id
     */
    private void getCircleDetail(String dId) {
        // userId is first put as "0" and then either replaced by the logged-in id or removed, so a
        // logged-out request carries no userId at all and the "0" is never sent.
        params.put("dId", dId);
        params.put("userId", "0");
        if (UserManager.getInstance().isLogin()){
            params.put("userId", "" + UserManager.getInstance().getUserId());
        }else{
            params.remove("userId");
        }

        // Storing the call lets onDestroy cancel it. A later call replaces the reference, so only
        // the newest detail request can be cancelled.
        call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleDetail(params);
        call.enqueue(new Callback<JsonResultBase<CirCleDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<CirCleDetailModel>> call, Response<JsonResultBase<CirCleDetailModel>> response) {
                // The refresh indicator stops on every response, whatever the outcome.
                XRefreshView.stopRefresh();
                // Both the HTTP status and the body's own code must be 200. A non-200 body code
                // changes nothing and shows nothing; a 200 body with null data shows a toast.
                if (response.code() == 200) {
                    if (response.body().getCode()==200){
                        model = response.body().getData();
                        if (NotNull.isNotNull(model)) {
                            // The view updates are skipped once the activity is finishing, so
                            // Glide is not started for a screen that is going away.
                            if (!isFinishing()) {
                                // The image path from the server is appended to Config.API_URL and
                                // drawn as a circle; the nophoto image shows while loading and on
                                // error.
                                Glide.with(FriendCircleDetailActivity.this).load(Config.API_URL + model.getUserImage()).transform(new GlideCircleTransform(FriendCircleDetailActivity.this)).placeholder(R.mipmap.nophoto).error(R.mipmap.nophoto).into(friendCircleImgPortrait);
                                friendCircleTextUserName.setText(model.getLoginName());
                                friendCircleTextTabType.setVisibility(View.VISIBLE);
                                friendCircleTextTabType.setText(model.getCircleName());
                                // When the title is missing, the text view is hidden rather than
                                // left empty.
                                if (NotNull.isNotNull(model.getTitle())) {
                                    friendCircleTextContent.setTextIsSelectable(true);
                                    friendCircleTextContent.setClickable(true);
                                    friendCircleTextContent.setText(model.getTitle());
                                } else {
                                    friendCircleTextContent.setVisibility(View.GONE);
                                }
                                friendCircleTime.setText(Tools.paseTimeList(model.getPublishTime()));
                                //点赞功能
                                iconPraise.setVisibility(View.VISIBLE);
                                // Flag "0" shows the plain praise icon and "1" the coloured one;
                                // any other value keeps the current image.
                                if ("0".equals(model.getFlag())) {
                                    iconPraise.setImageResource(R.mipmap.icon_praise);
                                } else if ("1".equals(model.getFlag())) {
                                    iconPraise.setImageResource(R.mipmap.icon_praise_color);
                                }
                                // Only the praise count falls back to "0"; missing comment and
                                // view counts keep their previous text.
                                if (NotNull.isNotNull(model.getCountPraise())) {
                                    friendCirclePraiseNums.setText(model.getCountPraise());
                                } else {
                                    friendCirclePraiseNums.setText("0");
                                }
                                //评论功能
                                iconComment.setVisibility(View.VISIBLE);
                                if (NotNull.isNotNull(model.getCountComment())) {
                                    friendCircleTextCommentNums.setText(model.getCountComment());
                                }
                                //浏览功能
                                iconBrowse.setVisibility(View.VISIBLE);
                                if (NotNull.isNotNull(model.getLookNum())) {
                                    friendCircleTextAttentionNums.setText(model.getLookNum());
                                }

                                // Tools.cityCircleState gets the photo count and list to lay out
                                // the grid; photoList is read again later by onItemClick and the
                                // share action.
                                photoList=model.getUserPhotoVos();
                                Tools.cityCircleState(context, photoList.size(), friendCircleGridview, photoList);
                            }
                        } else {
                            ToastUtil.showShortToast(FriendCircleDetailActivity.this, "没有更多了");
                        }
                    }

                }else{
                    ToastUtil.showShortToast(FriendCircleDetailActivity.this,"网络连接失败！");
                }
            }

            // On failure the refresh stops and a toast shows; the loading dialog is left for the
            // comment request to close.
            @Override
            public void onFailure(Call<JsonResultBase<CirCleDetailModel>> call, Throwable t) {
                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "网络不给力,请检查您的网络连接");
                XRefreshView.stopRefresh();
            }
        });
    }

    /**
     * 获取打赏列表
     *
     * @param dId 对象的id
     */
    private void getAwardList(String dId) {
        // Only sets a horizontal LinearLayoutManager on recycleView; no request is made and no
        // adapter is set.
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 获取评论列表
     *
     * @param dId      对象id
     * @param page     页码
     * @param pageSize 评论数量
     */
    private void getCircleCommentList(String dId, int page, String pageSize) {
        // A local call, so onDestroy does not cancel it.
        Call<JsonResultBase<List<CircleCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getDetailComment(dId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CircleCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleCommentModel>>> call, Response<JsonResultBase<List<CircleCommentModel>>> response) {
                XRefreshView.stopRefresh();
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        if (NotNull.isNotNull(response.body().getData())) {
                            layoutCircleComment.setVisibility(View.VISIBLE);
                            //判断一级评论条数
                            if (response.body().getData().size() > 5) {
                                mDataCommentP.clear();
                                tvCommentMore.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 5; i++) {
                                    mDataCommentP.add(response.body().getData().get(i));
                                }
                            } else {
                                tvCommentMore.setVisibility(View.GONE);
                                mDataCommentP = response.body().getData();
                            }
                            //父评论设置
                            mParentAdapter = new CommonAdapter<CircleCommentModel>(FriendCircleDetailActivity.this, mDataCommentP, R.layout.listitem_friend_circle_comment) {
                                @Override
                                public void convert(final ViewHolder helper, final CircleCommentModel commentP) {

                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(),true);
                                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getPublishTime()));
                                    helper.setText(R.id.friend_circle_text_content, commentP.getContent().toString().trim());
                                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                                    final TextView replyToDelete = (TextView) helper.getView(R.id.text_state_comment);
                                    final ImageView imageView = (ImageView) helper.getView(R.id.friend_circle_img_portrait);
                                    // Rows whose userId equals DemoHelper's current user name get
                                    // a red delete label; other rows get a reply label. The click
                                    // handler tests this label text, so both strings have to
                                    // change together.
                                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {
                                        replyToDelete.setText("删除");
                                        replyToDelete.setTextColor(Color.RED);
                                    } else {
                                        replyToDelete.setText("回复");
                                        replyToDelete.setTextColor(Color.parseColor("#464646"));
                                    }
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            intent = new Intent(FriendCircleDetailActivity.this, UserInfoDetailActivity.class);
                                            intent.putExtra("pAd",commentP.getUserId());
                                            startActivity(intent);
                                        }
                                    });
                                    //删除评论或者回复评论
                                    replyToDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Delete removes the row locally at once, using the
                                            // holder's position, before the server answers; the
                                            // dialog opened here is closed in deleteComment's
                                            // callbacks.
                                            if (replyToDelete.getText().toString().equals("删除")) {
                                                showProgressDialog(FriendCircleDetailActivity.this, "正在删除评论……");
                                                deleteComment(commentP.getId());
                                                mDataCommentP.remove(helper.getPosition());
                                                mParentAdapter.notifyDataSetChanged();
                                            } else {
                                                // Reply points the next send at this comment: flag
                                                // 1, pid is the comment id, puserId is its author,
                                                // and the keyboard opens with the author's nickname.
                                                flag=1;
                                                dataModel.setPid(commentP.getId());
                                                dataModel.setPuserId(commentP.getUserId());
                                                InputTools.showKeyboardComment(etComment, commentP.getNickName());
                                            }
                                        }
                                    });
                                    // This is overwritten for each row that binds, so after layout
                                    // it holds the last bound row's children.
                                    mDataCommentS = commentP.getChildCommentVos();
                                    final ListViewMeasure commentList = (ListViewMeasure) helper.getView(R.id.layout_comment_list);
                                    //判断二级评论是否存在
                                    if (NotNull.isNotNull(mDataCommentS)) {
                                        mSonAdapter = new CommonAdapter<CircleCommentModel.CommentCircleBean>(FriendCircleDetailActivity.this, mDataCommentS, R.layout.activity_comment_text) {
                                            @Override
                                            public void convert(ViewHolder holder, final CircleCommentModel.CommentCircleBean sonData) {
                                                final TextView commentText = (TextView) holder.getView(R.id.text_comment_msg);
                                                commentText.setVisibility(View.VISIBLE);
                                                // All three click targets do the same thing: flag 2,
                                                // pid is this reply's id, puserId is the parent
                                                // comment's author, and the keyboard opens with the
                                                // reply author's nickname.
                                                CommentTextView.with(commentText)
                                                        .setUserA(sonData.getNickName())
                                                        .setUserB(sonData.getPnickName())
                                                        .setCommentText(sonData.getContent().toString().trim())
                                                        .show(new CommentTextView.CommentClickListener() {
                                                            @Override
                                                            public void onUserAClick(String userA) {
                                                                flag=2;
                                                                dataModel.setPid(sonData.getId());
                                                                dataModel.setPuserId(commentP.getUserId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onUserBClick(String userB) {
                                                                flag=2;
                                                                dataModel.setPid(sonData.getId());
                                                                dataModel.setPuserId(commentP.getUserId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onCommentClick(String comment) {
                                                                flag=2;
                                                                dataModel.setPuserId(commentP.getUserId());
                                                                dataModel.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                        });
                                            }
                                        };
                                        commentList.setAdapter(mSonAdapter);
                                    } else {
                                        commentList.setAdapter(null);
                                    }

                                }
                            };
                            // Attaching the new adapter replaces whatever list the comment view
                            // showed before.
                            commentListview.setAdapter(mParentAdapter);
                        } else {
                            // A successful response with no data clears the list and hides the
                            // whole comment section.
                            commentListview.setAdapter(null);
                            layoutCircleComment.setVisibility(View.GONE);
                        }
                    }else{
                        layoutCircleComment.setVisibility(View.GONE);
                    }

                }else{
                    layoutCircleComment.setVisibility(View.GONE);
                    ToastUtil.showShortToast(FriendCircleDetailActivity.this,"网络连接失败！");
                }

                // Runs after every onResponse branch and closes the loading dialog opened by
                // initValues or onRefresh.
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleCommentModel>>> call, Throwable t) {
                layoutCircleComment.setVisibility(View.GONE);
                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "网络不给力,请检查您的网络连接");
                XRefreshView.stopRefresh();
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }


    /**
     * 添加评论信息
     */
    private void addCommentList(CircleCommentDataModel model) {
        // The dialog opened here is closed in both callbacks.
        ProgressDialogUtil.showProgressDialog(FriendCircleDetailActivity.this, "正在发表评论……", true);
        // dataModel is sent as a single JSON string made by Gson, carrying all the fields the send
        // handler filled in.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addCirclrComment(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                dismissProgressDialog();
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        // On success both lists are cleared only when both exist; then page 1 is
                        // requested again, which rebuilds the parent adapter. A non-200 body code
                        // does nothing.
                        if (NotNull.isNotNull(mDataCommentP) && NotNull.isNotNull(mDataCommentS)) {
                            mDataCommentP.clear();
                            mDataCommentS.clear();
                        }
                        getCircleCommentList(dId, 1, pageSize);
                    }
                }else{
                    ToastUtil.showShortToast(FriendCircleDetailActivity.this,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "网络不给力,请检查您的网络连接");
                dismissProgressDialog();
            }
        });

    }

    /**
     * 删除自己的评论
     *
     * @param dcId 评论id
     */
    private void deleteComment(String dcId) {
        // The row was already removed locally before this request; its callbacks only close the
        // dialog and show a toast.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteCircleComment(dcId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // The dialog closes first on every response.
                dismissProgressDialog();
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        // The deleting dialog has already been closed above, whatever the
                        // outcome.
                        ToastUtil.showShortToast(FriendCircleDetailActivity.this, "删除成功！");
                    }
                }else{
                    ToastUtil.showShortToast(FriendCircleDetailActivity.this,"网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "网络不给力,请检查您的网络连接");
                dismissProgressDialog();
            }
        });
    }

    /**
     * 点赞功能
     *
     * @param pUi 用户id
     * @param dId 对象id
     */
    private void requestPraise(String pUi, String dId) {
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addPraise(pUi, dId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Body code 200 updates the count and icon, 1022 and 1003 each show a toast,
                    // and any other code does nothing.
                    switch (response.body().getCode()) {
                        case 200://点赞成功；
                            if (model != null && NotNull.isNotNull(model.getCountPraise())) {
                                // The shown count is the loaded count plus one, for example "12"
                                // becomes 13; model is not changed, so the number always derives
                                // from the last detail load.
                                friendCirclePraiseNums.setText("" + (Integer.parseInt(model.getCountPraise()) + 1));
                                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "点赞成功");
                                iconPraise.setImageResource(R.mipmap.icon_praise_color);
                            }
                            break;
                        case 1022://已经点过赞
                            ToastUtil.showShortToast(FriendCircleDetailActivity.this, "您已经点过赞了！");
                            break;
                        case 1003:
                            ToastUtil.showShortToast(FriendCircleDetailActivity.this, "对不起，操作失败，请稍后重试！");
                            break;
                    }
                }else{
                    ToastUtil.showShortToast(FriendCircleDetailActivity.this,"网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(FriendCircleDetailActivity.this, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // urlList is rebuilt from the full-size source images on each tap, so the pager gets every
        // photo and starts at the tapped position. The cast below holds because initView created
        // urlList as an ArrayList.
        urlList.clear();
        for (int i = 0; i < photoList.size(); i++) {
            urlList.add(photoList.get(i).getSourceImg());
        }
        intent = new Intent(this, PhotoViewPagerActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urls", (ArrayList<String>) urlList);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the post and the comments whenever the activity comes back into view; no loading
        // dialog is opened here.
        getCircleDetail(dId);
        getCircleCommentList(dId, page, pageSize);

    }

    /**
     * 隐藏软键盘
     */
    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen is paused.
        super.onPause();
        InputTools.HideKeyboard(etComment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the detail request stored in call; the other requests are not tracked.
        call.cancel();
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes any dialog and finishes the activity. The method returns false for every
        // key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        return false;
    }
}
