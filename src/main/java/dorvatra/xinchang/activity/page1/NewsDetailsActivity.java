/*
 * Shows one news item: a WebView loads the article page for the NewsId extra, and under it a list
 * of up to five top-level comments, each with its replies, is fetched, posted to and deleted
 * through RequestApiService calls. initValues uses the news id and the comment list that initView
 * sets up, and initListeners wires the refresh, send and title-menu actions. The shared model
 * object collects the parent id of the next comment: reply taps set it ahead of time, and the send
 * button fills in the rest and posts it. MyWebChromeClient follows page load progress, showing the
 * progress bar while loading and the share bar once loading reaches 100.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.ShardManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.NewsCommentDataModel;
import dorvatra.xinchang.model.NewsCommentModel;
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

public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.comment_listview)
    ListViewMeasure commentListView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.text_send)
    TextView textSend;
    @Bind(R.id.web_news_content)
    WebView webNewsContent;
    @Bind(R.id.layout_circle_comment)
    LinearLayout layoutCircleComment;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_comment_more)
    TextView tvCommentMore;
    @Bind(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    @Bind(R.id.progress_bar)
    ProgressBar progressbar;
    @Bind(R.id.shard_manager)
    ShardManager mShardManager;
    /**
     * Top-level comments shown in the list; requestNewsComment either refills this list or swaps
     * in the response's own list, and the parent adapter is built over whichever list it holds at
     * that moment.
     */
    private List<NewsCommentModel> mDataCommentP;
    /**
     * Replies of the comment most recently bound by the parent adapter; each row bind overwrites
     * it, so it holds only the last bound row's replies.
     */
    private List<NewsCommentModel.CommentNewsBean> mDataCommentC;
    private CommonAdapter<NewsCommentModel> mParentAdapter;
    /**
     * One request body reused for every post; its pid may already have been set by a reply tap
     * before send is pressed.
     */
    private NewsCommentDataModel model;
    private Call<JsonResultBase<List<NewsCommentModel>>> callComment;
    private CommonAdapter<NewsCommentModel.CommentNewsBean> mSonAdapter;
    /**
     * Set to 1 by tapping reply on a top-level comment and to 2 by tapping a line in a reply list;
     * the send handler only special-cases 0 and resets it to 0 after queuing the post.
     */
    private int flag = 0;//判断评论点击状态
    /**
     * initView replaces this default with the NewsId extra, which is null when the intent lacks
     * that extra.
     */
    private String pNd = "363";//新闻数据ID
    private String pageSize = "10";//每页请求数
    /**
     * Reset to 1 on refresh and never advanced here, so every comment request asks for the first
     * page.
     */
    private int page = 1;
    private String title;
    /**
     * Stays 0 here and is sent as the string "0".
     */
    private int type = 0;
    /**
     * Labels of the title-bar menu; their order matches the positions handled in the popup
     * listener, 0 for collect and 1 for share.
     */
    private List<String> mDataList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_details;
    }

    /**
     * Creates the comment list and request model, reads the NewsId and NewsTitle extras, and
     * enables JavaScript with a chrome client that drives the progress bar.
     */
    @Override
    protected void initView() {
        mDataCommentP = new ArrayList<>();
        model = new NewsCommentDataModel();
        pNd = getIntent().getStringExtra("NewsId");
        title = getIntent().getStringExtra("NewsTitle");
        webNewsContent.getSettings().setJavaScriptEnabled(true);
        webNewsContent.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    protected void initValues() {
        // The article page loads only when the news id passes NotNull; the progress dialog opened
        // here is dismissed by MyWebChromeClient once progress reaches 100.
        if (NotNull.isNotNull(pNd)) {
            ProgressDialogUtil.showProgressDialog(context, "正在加载数据", true);
            // Loading the clicked url in the same view and returning true keeps link navigation
            // inside this WebView instead of handing it to another app.
            webNewsContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // The article url is Config.API_URL + Config.path + "share/news/newsInfo.jsp?pNd="
            // followed by the news id.
            webNewsContent.loadUrl(Config.API_URL + Config.path + "share/news/newsInfo.jsp?pNd=" + pNd);
        }
        // The comment request runs whether or not the article loads, and passes the news id even
        // when it is null.
        requestNewsComment(pNd, page, pageSize);
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");
        // Auto refresh and pull-up loading are turned off, so only a pull-down refresh re-fetches
        // comments; the header stays pinned for 1000 ms after a refresh.
        XRefreshView.setAutoRefresh(false);
        XRefreshView.setPinnedTime(1000);
        XRefreshView.setPullLoadEnable(false);
        XRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));

    }

    @Override
    protected void initListeners() {
        textSend.setOnClickListener(this);
        titleView.setRightButtonText("更多");
        tvCommentMore.setOnClickListener(this);
        // Clearing the list and notifying the adapter before the request makes the old rows
        // disappear while page 1 reloads; pull-up loading stays disabled.
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                XRefreshView.setPullLoadEnable(false);
                mDataCommentP.clear();
                if (mParentAdapter != null) {
                    mParentAdapter.notifyDataSetChanged();
                }
                page = 1;
                requestNewsComment(pNd, page, pageSize);
            }
        });
        // Each tap on the right title button builds a new popup over mDataList.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, titleView);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0:
                                // Collecting needs a logged-in user; otherwise LoginActivity is
                                // opened and nothing is collected.
                                if (UserManager.getInstance().isLogin()) {
                                    CollectManager manager = new CollectManager(context);
                                    manager.setLogoId(pNd);
                                    manager.setTitle(title);
                                    // The value 7 is passed to CollectManager as the item type
                                    // together with the news id and title.
                                    manager.setType(7);
                                    manager.collectMethod();
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                // Builds the same share payload MyWebChromeClient gives to the
                                // share bar, with a target url on news.jsp; an image url is added
                                // only when the NewsImage extra is present.
                                ShardModel shard = new ShardModel();
                                shard.setTitle(title);
                                shard.setTextContent("我正在看" + title + ",分享给你看");
                                shard.setTargetUrl(Config.API_URL + Config.path + "share/news/news.jsp?pNd=" + pNd);
                                if (NotNull.isNotNull(getIntent().getStringExtra("NewsImage"))) {
                                    shard.setImageUrl(getIntent().getStringExtra("NewsImage"));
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
    public void onClick(View v) {
        // The base class handles the click first; this method then acts only on the "more
        // comments" link and the send button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_comment_more://查看全部评论
                Intent intent = new Intent(context, CompleteCommentActivity.class);
                // Opens the full comment list, passing 3 as the comment type and the news id.
                intent.putExtra("CommentType", 3);
                intent.putExtra("newsId", pNd);
                startActivity(intent);
                break;

            case R.id.text_send://提交回复
                // Checks run in order: login, network state, then non-blank text; each failure
                // shows a toast and breaks before the progress dialog appears, so no dialog is
                // left open.
                if (UserManager.getInstance().isLogin()) {
                    if (!Tools.CheckNetworkState(context)) {
                        ToastUtil.showShortToast(context, "网络连接失败,请检查您的网络连接");
                        break;
                    }
                    if (!NotNull.isNotNull(etComment.getText().toString().trim())) {
                        ToastUtil.showShortToast(context, "请输入你要评论的内容");
                        etComment.requestFocus();
                        break;
                    }
                    ProgressDialogUtil.showProgressDialog(context, "正在发表评论……", false);
                    model.setComment(etComment.getText().toString());
                    // Only flag 0 sets pid to "0", making a top-level comment; for 1 or 2 the pid
                    // stored by the earlier reply tap is kept.
                    switch (flag) {
                        case 0:
                            model.setPid("0");
                            break;
                    }
                    model.setType(type + "");
                    model.setUserId(UserManager.getInstance().getUserId() + "");
                    model.setComment(etComment.getText().toString());
                    model.setNewsId(pNd);
                    addCommentList(model);
                    InputTools.hideKeyboardComment(etComment);
                    // flag goes back to 0 as soon as the post is queued, not when it succeeds, so
                    // the next send is a top-level comment unless another reply tap comes first.
                    flag = 0;
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 请求新闻评论列表
     */
    private void requestNewsComment(String pNd, int page, String pageSize) {
        // Each call replaces callComment, so the field refers only to the latest comment request.
        callComment = ServiceFactory.createServiceFrom(RequestApiService.class).getNewsComment(pNd, page, pageSize);
        callComment.enqueue(new Callback<JsonResultBase<List<NewsCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<NewsCommentModel>>> call, Response<JsonResultBase<List<NewsCommentModel>>> response) {
                // HTTP 200 with body code 200 and data shows the list; HTTP 200 with data that
                // fails NotNull clears and hides it; HTTP 200 with any other body code leaves the
                // views unchanged; other HTTP codes hide the section. Every path then stops the
                // refresh and load-more indicators.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            layoutCircleComment.setVisibility(View.VISIBLE);
                            // With more than five results only the first five are copied and the
                            // "more" link is shown, e.g. 8 comments show rows 0 to 4; with five or
                            // fewer, the response list itself becomes mDataCommentP.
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
                            // A new parent adapter is built for each response rather than updating
                            // the previous one.
                            mParentAdapter = new CommonAdapter<NewsCommentModel>(context, mDataCommentP, R.layout.listitem_friend_circle_comment) {
                                @Override
                                public void convert(final ViewHolder helper, final NewsCommentModel commentP) {
                                    //初始化评论数据值
                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getCommentTime()));
                                    helper.setText(R.id.friend_circle_text_content, commentP.getComment());
                                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                                    final TextView replyOrDelete = helper.getView(R.id.text_state_comment);
                                    // The row offers delete, in red, when the comment's userId
                                    // equals DemoHelper's current user name, and reply, in grey,
                                    // otherwise; the click handler decides what to do from this
                                    // label.
                                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {
                                        replyOrDelete.setText("删除");
                                        replyOrDelete.setTextColor(Color.RED);
                                    } else {
                                        replyOrDelete.setText("回复");
                                        replyOrDelete.setTextColor(Color.parseColor("#464646"));
                                    }
                                    replyOrDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (replyOrDelete.getText().toString().equals("删除")) {
                                                // The delete request is sent and the row is removed
                                                // locally at once by its holder position, without
                                                // waiting for the server's reply.
                                                deleteComment(commentP.getId());
                                                mDataCommentP.remove(helper.getPosition());
                                                mParentAdapter.notifyDataSetChanged();
                                            } else {
                                                // Marks the next send as a reply to this comment by
                                                // storing flag 1 and its id as pid, then opens the
                                                // keyboard prompting with the commenter's nickname.
                                                flag = 1;
                                                model.setPid(commentP.getId());
                                                InputTools.showKeyboardComment(etComment, commentP.getNickName());
                                            }
                                        }
                                    });
                                    //绑定回复数据
                                    mDataCommentC = commentP.getChildCommentVos();
                                    // The nested list shows this comment's replies; it gets a new
                                    // child adapter when replies pass NotNull and a null adapter
                                    // otherwise, so a row without replies shows none.
                                    ListViewMeasure replyList = helper.getView(R.id.layout_comment_list);
                                    if (NotNull.isNotNull(mDataCommentC)) {
                                        mSonAdapter = new CommonAdapter<NewsCommentModel.CommentNewsBean>(context, mDataCommentC, R.layout.activity_comment_text) {
                                            @Override
                                            public void convert(ViewHolder holder, final NewsCommentModel.CommentNewsBean sonData) {
                                                TextView commentText = holder.getView(R.id.text_comment_msg);
                                                // CommentTextView builds the line from the replier's
                                                // name, the replied-to name and the text; all three
                                                // click targets do the same thing: flag 2, pid set
                                                // to this reply's id, and a prompt with the
                                                // replier's nickname, even when the other name is
                                                // tapped.
                                                CommentTextView.with(commentText)
                                                        .setUserA(sonData.getNickName())
                                                        .setUserB(sonData.getPnickName())
                                                        .setCommentText(sonData.getComment())
                                                        .show(new CommentTextView.CommentClickListener() {
                                                            @Override
                                                            public void onUserAClick(String userA) {
                                                                flag = 2;
                                                                model.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onUserBClick(String userB) {
                                                                flag = 2;
                                                                model.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }

                                                            @Override
                                                            public void onCommentClick(String comment) {
                                                                flag = 2;
                                                                model.setPid(sonData.getId());
                                                                InputTools.showKeyboardComment(etComment, sonData.getNickName());
                                                            }
                                                        });
                                            }
                                        };
                                        replyList.setAdapter(mSonAdapter);
                                    } else {
                                        replyList.setAdapter(null);
                                    }
                                }
                            };
                            commentListView.setAdapter(mParentAdapter);
                        } else {
                            // An empty or missing data list clears the adapter and hides the
                            // comment section.
                            commentListView.setAdapter(null);
                            layoutCircleComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    layoutCircleComment.setVisibility(View.GONE);
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<NewsCommentModel>>> call, Throwable t) {
                // A transport failure hides the comment section and still stops both refresh
                // indicators so the header does not stay stuck.
                layoutCircleComment.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();
            }
        });
    }

    /**
     * 添加一条评论、回复
     *
     * @param model
     */
    private void addCommentList(NewsCommentDataModel model) {
        // The whole model, including pid, type, user id, comment and news id, is serialized to a
        // JSON string with Gson and sent as the request argument.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addNewsComment(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // The progress dialog from the send handler is dismissed on every response before
                // any code is checked.
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "发表成功");
                        // The lists are cleared only when both are non-null, so if the last bound
                        // row had no replies nothing is cleared here; the reload below happens
                        // either way.
                        if (NotNull.isNotNull(mDataCommentP) && NotNull.isNotNull(mDataCommentC)) {
                            mDataCommentP.clear();
                            mDataCommentC.clear();
                            if (mParentAdapter != null) {
                                mParentAdapter.notifyDataSetChanged();
                            }
                        }
                        // Re-fetches the current page so the new comment appears in the list.
                        requestNewsComment(pNd, page, pageSize);
                    }
                } else {
                    // an error response carries no parsed body
                    if (response.body() != null) {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                    ProgressDialogUtil.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 删除一条评论、回复数据
     *
     * @param dcId 评论ID
     */
    private void deleteComment(String dcId) {
        // Only reports the outcome by toast; the caller has already removed the row from the list.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteNewsComment(dcId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // HTTP 200 with a body code other than 200 shows no message.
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

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is called through reflection; any of the three reflective exceptions is
        // only printed, and the activity still finishes pausing.
        try {
            webNewsContent.getClass().getMethod("onPause").invoke(webNewsContent, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView directly, matching the reflective pause call in onPause.
        webNewsContent.onResume();
    }

    /**
     * Follows page load progress: below 100 it shows the bar with the current value and hides the
     * share bar; at 100 it dismisses the loading dialog, hides the bar and gives the share bar its
     * payload.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress update is logged at error level under the tag "newProgress ".
            Log.e("newProgress ", "newProgress == " + newProgress);
            if (newProgress == 100) {
                ProgressDialogUtil.dismissProgressDialog();
                progressbar.setVisibility(View.GONE);
                /**
                 * 分享代码逻辑实现
                 */
                mShardManager.setVisibility(View.VISIBLE);
                ShardModel shard = new ShardModel();
                shard.setTitle(title);
                shard.setTextContent("我正在看" + title + ",分享给你看");
                shard.setTargetUrl(Config.API_URL + Config.path + "share/news/news.jsp?pNd=" + pNd);
                if (NotNull.isNotNull(getIntent().getStringExtra("NewsImage"))) {
                    shard.setImageUrl(getIntent().getStringExtra("NewsImage"));
                }
                mShardManager.setShardModel(shard);
            } else {
                // The bar is shown again only if it was hidden, e.g. when a link starts loading
                // after an earlier load had reached 100.
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                mShardManager.setVisibility(View.GONE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
