/*
 * Shows the full comment thread for one item in one of four modules, chosen by the integer extra
 * CommentType: 1 specialty or local product, 2 scenic area, 3 news, 4 city circle. initView reads
 * that type, and initValues then starts the first page request for it. Each get…List callback
 * appends the returned top-level comments to that type's list and either builds or refreshes a
 * parent adapter, whose rows each hold a nested list of child comments. Pull-to-refresh clears the
 * list and resets page to 1, load-more increments page, and a network failure steps page back.
 * Tapping reply sets flag and writes the target into the request model; the send button posts that
 * model, and a successful post reloads page 1.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AddCommentModel;
import dorvatra.xinchang.model.CircleCommentDataModel;
import dorvatra.xinchang.model.CircleCommentModel;
import dorvatra.xinchang.model.CountryCommentModel;
import dorvatra.xinchang.model.NewsCommentDataModel;
import dorvatra.xinchang.model.NewsCommentModel;
import dorvatra.xinchang.model.ScenicCommentDataModel;
import dorvatra.xinchang.model.ScenicCommentModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CommentTextView;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 完整评论页面
 */

public class CompleteCommentActivity<T> extends BaseActivity {

    @Bind(R.id.list_comment)
    ListView listComment;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.title_comment)
    TitleView titleComment;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.text_send)
    TextView textSend;
    @Bind(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;
    /**
     * Set in initView and read by initValues, the refresh listener, the send handler and
     * deleteComment, so initView has to run before the others use it.
     */
    private int type = 0;//区别判断是从哪个模块进来的
    private String travelId;//景区id
    /**
     * Reassigned every time a parent row is bound, so it only ever holds the children of the row
     * that convert ran on last.
     */
    private List<ScenicCommentModel.CommentTravelBean> mDataCommentTravelC; //景区评论数据子数据
    private List<ScenicCommentModel> mDataCommentTravelP;//景区评论数据父数据
    private List<CountryCommentModel> mCountryParentData;//特产风物评论父数据
    /**
     * Like the other child-data fields, it is overwritten on each parent row bind and points at
     * the last bound row's children.
     */
    private List<CountryCommentModel.CommentListBean> mCountrySonData;//特产风物评论子数据
    /**
     * A city-circle send from the input box needs this value; if the intent supplied none, the
     * send closes its dialog and posts nothing.
     */
    private String pUserId;//回复对象用户id
    private String cityCircleId;//城市圈的id
    private List<NewsCommentModel> mNewsParentData;//新闻评论父数据
    /**
     * Overwritten on each news row bind; the news post handler clears whichever child list it
     * holds at that moment.
     */
    private List<NewsCommentModel.CommentNewsBean> mNewsSonData;//新闻评论子数据
    private CommonAdapter<CountryCommentModel> mCountryParentAdapter;//特产风物父数据适配器
    /**
     * Rebuilt for every parent row inside convert; this field keeps only the most recent instance.
     */
    private CommonAdapter<CountryCommentModel.CommentListBean> mCountrySonAdapter;//特产风物子数据适配器
    private CommonAdapter<ScenicCommentModel.CommentTravelBean> mSonTravelAdapter;//景区子数据适配器
    private CommonAdapter<ScenicCommentModel> mParentTravelAdapter;//景区父数据适配器
    private CommonAdapter<NewsCommentModel> mNewsParentAdapter;//新闻评论父数据适配器
    private CommonAdapter<NewsCommentModel.CommentNewsBean> mNewsSonAdapter;//新闻子数据适配器
    /**
     * One instance is reused across sends. A pid written by a reply stays until the next send from
     * the input box sets it to "0".
     */
    private ScenicCommentDataModel travelModel;//景区评论参数
    private CircleCommentDataModel cityCircleModel;//城市圈添加评论对象
    private String newsId;//新闻id
    private List<CircleCommentModel> mDataCommentCityCirlceP;//城市圈评论父数据
    /**
     * Overwritten on each city-circle row bind; the city-circle post handler clears whichever
     * child list it holds at that moment.
     */
    private List<CircleCommentModel.CommentCircleBean> mDataCommentCityCirlceS;//城市圈评论子数据
    private CommonAdapter<CircleCommentModel> mParentCityCirlceAdapter;//城市圈父数据适配器
    private CommonAdapter<CircleCommentModel.CommentCircleBean> mSonCityCirlceAdapter;//城市圈评论子数据适配器
    /**
     * Package-visible, unlike its siblings. It is reused across news sends, and a reply's pid
     * stays until a plain send resets it to "0".
     */
    NewsCommentDataModel newsModel;//添加新闻评论参数
    /**
     * HideKeyboard sets this back to 0 after each send. Reply handlers set it to 1 or 2 and write
     * the target id into the type's request model at the same time.
     */
    private int flag = 0;//当前回复的来源(0:输入框;1:条目回复;2:子评论)
    private int mode;//模块类型(0:特产;1:风物)
    private String itemID; //特产 | 风物id
    /**
     * Created only for type 1. Reply handlers write the target comment id here, and a send from
     * the input box overwrites that id with "0".
     */
    private AddCommentModel model;//点击回复所new的modle
    /**
     * Shared by all four loaders. Load-more increments it before requesting, refresh and
     * successful posts set it back to 1, and each loader's onFailure steps it back by one but
     * never below 1.
     */
    private int page = 1;//加载第几页
    /**
     * Sent as a string. The city-circle loader turns load-more off when a page holds fewer than
     * the literal 20 rows, which matches this value.
     */
    private String pageSize = "20";//每页的数量
    @Override
    protected int getContentViewId() {
        // This layout must contain the six ids that the view binder looks up.
        return R.layout.complete_comment;
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the extra is missing. -1 matches no case anywhere, so nothing
        // loads, deleteComment skips its request, and send only hides the keyboard.
        type = getIntent().getIntExtra("CommentType", -1);
        xRefreshView.setAutoRefresh(false);//避免初始化活动就自动刷新
        xRefreshView.setPinnedTime(1000);//设置刷新完成后头部停留时间
        xRefreshView.setPullLoadEnable(true);//设置能否加载更多，设置false为禁用加载更多
        xRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));//设置自定下拉刷新头部
    }

    @Override
    protected void initValues() {
        // Each case creates the list its loader appends to and the request model its send path
        // fills; for the other types these stay null.
        switch (type) {
            case 1://特产
                mCountryParentData = new ArrayList<>();
                model = new AddCommentModel();
                // mode is passed to the loader as the type argument (mode + ""), and it is also
                // sent as the comment type. Any value other than 0 or 1 leaves itemID null.
                mode = getIntent().getIntExtra("type", -1);
                if (mode == 0) {
                    itemID = getIntent().getStringExtra("specialtyId");
                } else if (mode == 1) {
                    itemID = getIntent().getStringExtra("manId");
                }
                // Example: mode 1 with a manId extra of "7" requests item "7", type "1", page 1
                // and page size "20".
                getCountryCommentList(itemID, mode + "", page, pageSize);
                break;

            case 2://景区
                mDataCommentTravelP = new ArrayList<>();
                travelModel = new ScenicCommentDataModel();
                // Later used both to load the list and as the scenic area id on each new comment.
                travelId = getIntent().getStringExtra("travelId");
                getTravelCommentList(travelId, page, pageSize);
                break;

            case 3://新闻
                mNewsParentData = new ArrayList<>();
                newsModel = new NewsCommentDataModel();
                // Later used both to load the list and as the news id on each new comment.
                newsId = getIntent().getStringExtra("newsId");
                getNewsCommentList(newsId, page, pageSize);
                break;
            case 4://城市圈
                mDataCommentCityCirlceP = new ArrayList<>();
                cityCircleModel = new CircleCommentDataModel();
                cityCircleId = getIntent().getStringExtra("cityCircleId");
                // Used as puserId when a city-circle comment is sent from the input box rather
                // than as a reply.
                pUserId = getIntent().getStringExtra("pUserId");
                // false means append rather than replace; the list is empty at this point in any
                // case.
                getCircleCommentList(cityCircleId, page, pageSize, false);
                break;
        }
    }

    @Override
    protected void initListeners() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // The page is advanced before the request and is rolled back when the request
                // fails on the network, so the next attempt asks for that page again.
                page += 1;
                // A type with no case here still advances page but requests nothing.
                switch (type) {
                    case 1:
                        getCountryCommentList(itemID, mode + "", page, pageSize);
                        break;
                    case 2:
                        getTravelCommentList(travelId, page, pageSize);
                        break;
                    case 3:
                        getNewsCommentList(newsId, page, pageSize);
                        break;
                    case 4:
                        // City circle asks for the next page here, and passes false so the
                        // handler appends it to the rows already shown.
                        getCircleCommentList(cityCircleId, page, pageSize, false);
                        break;
                }
            }

            @Override
            public void onRefresh() {
                // startRefresh shows the header, and load-more is switched back on because an
                // earlier empty or short page may have turned it off.
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.startRefresh();
                    xRefreshView.setPullLoadEnable(true);
                }
                //page = 1 防止加载后刷新时, page依然在刷新时的位置上
                page = 1;
                // Each case empties the shown list and notifies the adapter before the request, so
                // the old rows vanish while page 1 loads. The adapter may still be null if no page
                // has arrived yet.
                switch (type) {
                    case 1:
                        mCountryParentData.clear();
                        if (NotNull.isNotNull(mCountryParentAdapter)) {
                            mCountryParentAdapter.notifyDataSetChanged();
                        }
                        getCountryCommentList(itemID, mode + "", page, pageSize);
                        break;
                    case 2:
                        mDataCommentTravelP.clear();
                        if (NotNull.isNotNull(mParentTravelAdapter)) {
                            mParentTravelAdapter.notifyDataSetChanged();
                        }
                        getTravelCommentList(travelId, page, pageSize);
                        break;
                    case 3:
                        mNewsParentData.clear();
                        if (NotNull.isNotNull(mNewsParentAdapter)) {
                            mNewsParentAdapter.notifyDataSetChanged();
                        }
                        getNewsCommentList(newsId, page, pageSize);
                        break;
                    case 4:
                        mDataCommentCityCirlceP.clear();
                        if (NotNull.isNotNull(mParentCityCirlceAdapter)) {
                            mParentCityCirlceAdapter.notifyDataSetChanged();
                        }
                        // Passes 1 directly; page was set to 1 just above, so the request is the
                        // same as passing page.
                        getCircleCommentList(cityCircleId, 1, pageSize, false);
                        break;
                }
            }
        });
        //发送评论
        textSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If UserManager reports no login, the user is sent to the login screen. Types 2
                // and 3 then check DemoHelper's login state, and type 4 checks UserManager again.
                if (UserManager.getInstance().isLogin()) {
                    switch (type) {
                        case 1: {
                            // When this check fails, only a toast appears and nothing is posted;
                            // the keyboard is still hidden afterwards.
                            if (NotNull.isNotNull(etComment.getText().toString())) {
                                showProgressDialog(context, "正在发表评论……");
                                // flag 0 resets the target to "0". For flags 1 and 2, the comment
                                // id written by the reply handler is kept.
                                switch (flag) {
                                    case 0://点击空白输入栏对话
                                        model.setCommentId("0");
                                        break;
                                    case 1://点击"回复"
                                        break;
                                    case 2://回复别人的回复
                                        break;
                                }
                                model.setCommentType(mode + "");//这里type是前面跳转过来传的评论类型 (0:特产；1：风物)
                                model.setKeyId(itemID);
                                model.setUserId(UserManager.getInstance().getUserId() + "");
                                model.setContent(etComment.getText().toString());
                                // type carries the same mode value as commentType.
                                model.setType(mode + "");
                                addCountryCommentList(model);
                            } else {
                                ToastUtil.showShortToast(context, "评论数据不能为空");
                            }
                            break;
                        }
                        case 2: {//景区
                            if (DemoHelper.getInstance().isLoggedIn()) {
                                showProgressDialog(context, "正在发表评论……");
                                // Every flag sends type "0". Only flag 0 also sets pid to "0", so
                                // a reply keeps the pid that the row tap wrote.
                                switch (flag) {
                                    case 0://点击空白输入框时的评论
                                        travelModel.setPid("0");
                                        travelModel.setType("0");
                                        break;
                                    case 1://点击条目时的回复
                                        travelModel.setType("0");
                                        break;
                                    case 2://点击子评论的回复
                                        travelModel.setType("0");
                                        break;
                                }
                                // The scenic and news paths send DemoHelper's current user name as
                                // the user id, while types 1 and 4 send UserManager's user id.
                                travelModel.setUserId(DemoHelper.getInstance().getCurrentUsernName());
                                travelModel.setContent(etComment.getText().toString());
                                travelModel.setScenicAreaId(travelId);
                                addtravelComment(travelModel);
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                            break;
                        }
                        case 3: {//新闻评论
                            if (DemoHelper.getInstance().isLoggedIn()) {
                                if (NotNull.isNotNull(etComment.getText().toString())) {
                                    showProgressDialog(context, "正在发表评论……");
                                    // Only flag 0 touches the model here, setting pid to "0"; for
                                    // replies the pid from the tapped row is kept.
                                    switch (flag) {
                                        case 0://点击空白输入框时的评论
                                            newsModel.setPid("0");
                                            break;
                                        case 1://点击条目时的回复
                                            break;
                                        case 2://点击子评论的回复
                                            break;
                                    }
                                    // type is "0" for every flag.
                                    newsModel.setType("0");
                                    newsModel.setUserId(DemoHelper.getInstance().getCurrentUsernName());
                                    newsModel.setComment(etComment.getText().toString());
                                    newsModel.setNewsId(newsId);
                                    addCommentNewsList(newsModel);
                                } else {
                                    ToastUtil.showShortToast(context, "评论数据不能为空");
                                }
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                            break;
                        }
                        case 4: {//城市圈
                            if (UserManager.getInstance().isLogin()) {
                                // Returning early here also skips HideKeyboard, so the flag and
                                // reply target stay as they were.
                                if (!NotNull.isNotNull(etComment.getText().toString())) {
                                    ToastUtil.showShortToast(context, "评论内容不能为空");
                                    return;
                                }
                                showProgressDialog(context, "正在发表评论……");
                                switch (flag) {
                                    case 0://点击空白输入框时的评论
                                        // A plain comment needs pUserId from the intent. Without
                                        // it, the dialog opened just above is closed and nothing
                                        // is posted.
                                        if (!NotNull.isNotNull(pUserId)) {
                                            dismissProgressDialog();
                                            return;
                                        }
                                        // puserId is taken from the intent only for flag 0;
                                        // replies keep the author id written by the tapped row.
                                        cityCircleModel.setPuserId(pUserId);
                                        cityCircleModel.setPid("0");
                                        cityCircleModel.setType("0");
                                        break;
                                    case 1://点击条目时的回复
                                        cityCircleModel.setType("0");
                                        break;
                                    case 2://点击子评论的回复
                                        cityCircleModel.setType("0");
                                        break;
                                }
                                cityCircleModel.setUserId(UserManager.getInstance().getUserId() + "");
                                cityCircleModel.setContent(etComment.getText().toString());
                                cityCircleModel.setDynamicId(cityCircleId);
                                addCityCircleCommentList(cityCircleModel);
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                            break;
                        }
                    }
                    // Runs after every type's branch, except the two early returns in type 4. It
                    // clears the text and flag even when the branch only showed a toast or opened
                    // login.
                    HideKeyboard();//完成点击事件后隐藏软件盘
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 获取特产风物评论列表
     *
     * @param itemID（特产 | 风物id）
     * @param mode      (模块类型(0:特产;1:风物))
     */
    private void getCountryCommentList(String itemID, String mode, int page, String pageSize) {
        // A service is built through ServiceFactory on each call. Retrofit's enqueue returns at
        // once and, on Android, delivers the callbacks on the main thread, which is why they can
        // update views.
        final Call<JsonResultBase<List<CountryCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCountryCommentList(itemID, mode, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CountryCommentModel>>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonResultBase<List<CountryCommentModel>>> call, Response<JsonResultBase<List<CountryCommentModel>>> response) {
                // Success needs two checks: the HTTP status must be 200, and the code inside the
                // JSON body must also be 200.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A missing data list is read as the end of the pages, so load-more is
                        // switched off until the next refresh turns it back on.
                        if (NotNull.isNotNull(response.body().getData())) {
                            //设置适配器
                            mCountryParentData.addAll(response.body().getData());
                            // The first page that arrives creates the adapter; later pages only
                            // notify it.
                            setCountryCommentAdapter();
                        } else {
                            ToastUtil.showShortToast(context, "沒有更多数据了！");
                            xRefreshView.setPullLoadEnable(false);
                        }
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                        ProgressDialogUtil.dismissProgressDialog();
                    } else {
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    if (NotNull.isNotNull(xRefreshView)) {
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                    }
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonResultBase<List<CountryCommentModel>>> call, Throwable t) {
                // Example: load-more moves page from 2 to 3 and the request fails, so page goes
                // back to 2 and the next pull asks for 3 again. Page 1 is never lowered.
                if (CompleteCommentActivity.this.page > 1) {
                    CompleteCommentActivity.this.page--;
                }
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                }
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 添加风物和特产评论
     *
     * @param model
     */
    private void addCountryCommentList(AddCommentModel model) {
        // Gson serialises the whole model into one JSON string, which is passed as the single
        // argument of the request.
        final Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addCountryComment(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(retrofit2.Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // When the body code is not 200, the progress dialog is dismissed and a
                    // message is shown.
                    if (response.body().getCode() == 200) {
                        dismissProgressDialog();
                        // Clears the list and re-requests from page 1.
                        page = 1;
                        // Emptying the list and notifying before the reload makes the old rows
                        // disappear; the page-1 response then fills the list again.
                        mCountryParentData.clear();
                        if (NotNull.isNotNull(mCountryParentAdapter)) {
                            mCountryParentAdapter.notifyDataSetChanged();
                        }
                        getCountryCommentList(itemID, mode + "", page, pageSize);
                        xRefreshView.setAutoRefresh(true);
                        ToastUtil.showShortToast(context, "发表成功");
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 根据内容删除单条评论
     *
     * @param dcId(评论 ID)
     */
    private void deleteComment(String dcId) {
        // call stays null for a type with no case, and the null check below then skips the
        // request.
        Call<JsonResultBase> call = null;
        // Picks the delete endpoint by the same type that picked the loader.
        switch (type) {
            case 1:
                call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteCountryComment(dcId);
                break;
            case 2:
                call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteScenicComment(dcId);
                break;
            case 3:
                call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteNewsComment(dcId);
                break;
            case 4:
                call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteCircleComment(dcId);
                break;
        }
        if (NotNull.isNotNull(call)) {
            call.enqueue(new Callback<JsonResultBase>() {
                @Override
                public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                    if (response.code() == 200) {
                        if (response.body().getCode() == 200) {
                            dismissProgressDialog();
                            ToastUtil.showShortToast(context, "删除成功！");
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
                public void onFailure(Call<JsonResultBase> call, Throwable t) {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
            });
        }
    }

    /**
     * 特产风物评论父类适配器
     */
    private void setCountryCommentAdapter() {
        //设置适配器
        if (NotNull.isNotNull(mCountryParentAdapter)) {
            // Once the adapter exists, a new page only calls notifyDataSetChanged; the adapter and
            // the ListView are wired together once.
            mCountryParentAdapter.notifyDataSetChanged();
        } else {
            mCountryParentAdapter = new CommonAdapter<CountryCommentModel>(context,
                    mCountryParentData, R.layout.listitem_friend_circle_comment) {
                @Override
                public void convert(final ViewHolder helper, CountryCommentModel commentP) {
                    final CountryCommentModel finalcommentP = commentP;
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                    // Tapping the portrait opens the commenter's profile, passing their user id as
                    // the "pAd" extra.
                    ImageView iv = helper.getView(R.id.friend_circle_img_portrait);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CompleteCommentActivity.this, UserInfoDetailActivity.class);
                            intent.putExtra("pAd", finalcommentP.getUserId());
                            startActivity(intent);
                        }
                    });
                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getPublishTime()));
                    helper.setText(R.id.friend_circle_text_content, commentP.getContent());
                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);

                    final TextView replyOrDelete = (TextView) helper.getView(R.id.text_state_comment);

                    // The label text set here is what the click handler below compares against to
                    // choose between delete and reply, so both places must use the same string.
                    if (DemoHelper.getInstance().getCurrentUsernName().equals(commentP.getUserId())) {//用户和评论用户id相同时，显示删除文本，否则就回复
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
                                // Deletes on the server, then removes the row locally at the
                                // holder's position without waiting for the reply.
                                deleteComment(finalcommentP.getId());
                                mCountryParentData.remove(helper.getPosition());
                                mCountryParentAdapter.notifyDataSetChanged();
                            } else {
                                // With flag 1, the send handler does not reset the comment id to
                                // "0", so this parent comment's id becomes the reply target.
                                flag = 1;
                                model.setCommentId(finalcommentP.getId());
                                ShowKeyboard(finalcommentP.getNickName());

                            }
                        }
                    });
                    //设置listItem里内嵌的listView的适配器
                    final ListViewMeasure commentList = helper.getView(R.id.layout_comment_list);
                    // Each row replaces the shared child field and adapter with its own, and then
                    // wires that adapter into this row's nested list.
                    mCountrySonData = commentP.getChildCommentVos();
                    if (NotNull.isNotNull(mCountrySonData)) {
                        mCountrySonAdapter = new CommonAdapter<CountryCommentModel.CommentListBean>(context, mCountrySonData, R.layout.activity_comment_text) {
                            @Override
                            public void convert(final ViewHolder holder, CountryCommentModel.CommentListBean sonData) {
                                final CountryCommentModel.CommentListBean finalSonData = sonData;
                                TextView commentText = holder.getView(R.id.text_comment_msg);
                                // All three click targets do the same thing: they make this child
                                // comment the reply target by its id and name its author in the
                                // hint.
                                CommentTextView.with(commentText).setUserA(sonData.getNickName()).setUserB(sonData.getPnickName()).setCommentText(sonData.getContent()).show(new CommentTextView.CommentClickListener() {
                                    @Override
                                    public void onUserAClick(String uiserA) {  // 点击了@左边的人
                                        flag = 2;
                                        model.setCommentId(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onUserBClick(String userB) { // 点击了@右边的人
                                        flag = 2;
                                        model.setCommentId(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onCommentClick(String userB) { // 点击了评论的人
                                        flag = 2;
                                        model.setCommentId(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }
                                });
                            }
                        };
                        commentList.setAdapter(mCountrySonAdapter);
                    } else {
                        // A null adapter empties the nested list, because a recycled row view
                        // could otherwise still show another row's children.
                        commentList.setAdapter(null);
                    }
                }
            };
            // Installed only once, when the first page arrives; after that the same adapter is
            // notified.
            listComment.setAdapter(mCountryParentAdapter);
        }
    }

    /**
     * 获取新闻评论列表
     *
     * @param pNd (资讯id)
     */
    private void getNewsCommentList(String pNd, int page, String pageSize) {
        // Same flow as the specialty loader, except that its success path does not dismiss the
        // progress dialog.
        final Call<JsonResultBase<List<NewsCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getNewsComment(pNd, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<NewsCommentModel>>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonResultBase<List<NewsCommentModel>>> call, Response<JsonResultBase<List<NewsCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            //设置适配器
                            mNewsParentData.addAll(response.body().getData());
                            setNewsCommentAdapter();
                        } else {
                            ToastUtil.showShortToast(context, "沒有更多数据了！");
                            xRefreshView.setPullLoadEnable(false);
                        }
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                    } else {
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    if (NotNull.isNotNull(xRefreshView)) {
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                    }
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonResultBase<List<NewsCommentModel>>> call, Throwable t) {
                // Keeps page in step with the last page actually loaded, so the next load-more
                // asks for the page that just failed.
                if (CompleteCommentActivity.this.page > 1) {
                    CompleteCommentActivity.this.page--;
                }
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                }
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 新闻列表适配器
     */
    private void setNewsCommentAdapter() {
        // Built on the first page and then only notified. Unlike the specialty rows, the portrait
        // here has no click handler.
        if (mNewsParentAdapter == null) {
            mNewsParentAdapter = new CommonAdapter<NewsCommentModel>(context, mNewsParentData,
                    R.layout.listitem_friend_circle_comment) {
                @Override
                public void convert(final ViewHolder helper, NewsCommentModel commentP) {
                    final NewsCommentModel finalcommentP = commentP;
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getCommentTime()));
                    helper.setText(R.id.friend_circle_text_content, commentP.getComment());
                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                    final TextView replyOrDelete = (TextView) helper.getView(R.id.text_state_comment);
                    // Calls getUserId on the comment first, so a comment without a user id would
                    // fail here before the comparison.
                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {//用户和评论用户id相同时，显示删除文本，否则就回复
                        replyOrDelete.setText("删除");
                        replyOrDelete.setTextColor(Color.RED);
                    } else {
                        replyOrDelete.setText("回复");
                        replyOrDelete.setTextColor(Color.parseColor("#464646"));
                    }
                    replyOrDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The branch is chosen from the label text that was set during
                            // binding, not from the ids again.
                            if (replyOrDelete.getText().toString().equals("删除")) {
                                deleteComment(finalcommentP.getId());
                                mNewsParentData.remove(helper.getPosition());
                                mNewsParentAdapter.notifyDataSetChanged();
                            } else {
                                // flag 1 makes the send handler keep this pid. The hint is set to
                                // the bare nickname, without the reply prefix that ShowKeyboard
                                // adds.
                                flag = 1;
                                InputTools.ShowKeyboard(etComment);
                                etComment.setHint(finalcommentP.getNickName());
                                newsModel.setPid(finalcommentP.getId());
                            }
                        }
                    });
                    // Overwrites the shared child field with this row's children before the nested
                    // adapter is built over them.
                    mNewsSonData = commentP.getChildCommentVos();
                    ListViewMeasure replyList = helper.getView(R.id.layout_comment_list);
                    if (NotNull.isNotNull(mNewsSonData)) {
                        mNewsSonAdapter = new CommonAdapter<NewsCommentModel.CommentNewsBean>(
                                context, mNewsSonData, R.layout.activity_comment_text) {
                            @Override
                            public void convert(ViewHolder holder, NewsCommentModel.CommentNewsBean sonData) {
                                final NewsCommentModel.CommentNewsBean finalSonData = sonData;
                                TextView commentText = holder.getView(R.id.text_comment_msg);
                                CommentTextView.with(commentText).setUserA(sonData.getNickName())
                                        .setUserB(sonData.getPnickName()).setCommentText(sonData.getComment())
                                        .show(new CommentTextView.CommentClickListener() {
                                            @Override
                                            public void onUserAClick(String uiserA) {  // 点击了@左边的人
                                                flag = 2;
                                                InputTools.ShowKeyboard(etComment);
                                                etComment.setHint(finalSonData.getNickName());
                                                // The child comment's own id becomes newsModel's
                                                // pid, and flag 2 keeps it through the send.
                                                newsModel.setPid(finalSonData.getId());
                                            }

                                            @Override
                                            public void onUserBClick(String userB) { // 点击了@右边的人
                                                flag = 2;
                                                InputTools.ShowKeyboard(etComment);
                                                etComment.setHint(finalSonData.getNickName());
                                                newsModel.setPid(finalSonData.getId());
                                            }

                                            @Override
                                            public void onCommentClick(String userB) { // 点击了评论的人
                                                flag = 2;
                                                InputTools.ShowKeyboard(etComment);
                                                etComment.setHint(finalSonData.getNickName());
                                                newsModel.setPid(finalSonData.getId());
                                            }
                                        });
                            }
                        };
                        replyList.setAdapter(mNewsSonAdapter);
                    } else {
                        replyList.setAdapter(null);
                    }
                }
            };
            listComment.setAdapter(mNewsParentAdapter);
        } else {
            mNewsParentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击回复时弹出软件键盘
     *
     * @param userName (回复对象的姓名)
     */
    private void ShowKeyboard(String userName) {
        // Used by the specialty and scenic adapters. The focus flags are turned on before
        // requestFocus, because an EditText that is not focusable cannot take focus.
        InputTools.ShowKeyboard(etComment);
        etComment.findFocus();
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        // Example: userName "A" gives the hint "回复A".
        etComment.setHint("回复" + userName);
    }


    /**
     * 发送完评论再隐藏软件键盘
     */
    private void HideKeyboard() {
        // Clears the text, restores the default hint and sets flag back to 0, so the next send
        // counts as a plain comment unless a reply is tapped again.
        InputTools.HideKeyboard(etComment);
        etComment.setText("");
        etComment.setHint("说点什么吧!");
        flag = 0;
    }

    /**
     * 添加资讯评论
     *
     * @param model 需要上传的评论的参数
     */
    private void addCommentNewsList(NewsCommentDataModel model) {
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addNewsComment(new Gson().toJson(model));
        call.enqueue(new retrofit2.Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "发表成功");
                        dismissProgressDialog();
                        // The child list cleared here belongs to whichever row was bound last.
                        if (NotNull.isNotNull(mNewsParentData) && NotNull.isNotNull(mNewsSonData)) {
                            mNewsParentData.clear();
                            mNewsSonData.clear();
                        }
                        // The parent list is cleared and reloaded from page 1.
                        mNewsParentData.clear();
                        if (NotNull.isNotNull(mNewsParentAdapter)) {
                            mNewsParentAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        // Reloads page 1 so the new comment appears in the thread returned by the
                        // server.
                        getNewsCommentList(newsId, page, pageSize);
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
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取城市圈详情评论
     *
     * @param dId
     */
    private void getCircleCommentList(String dId, int page, String pageSize, final boolean isRefer) {
        // Unlike the other loaders, this one opens a loading dialog on every request, load-more
        // included, and closes it in both callbacks.
        ProgressDialogUtil.createLoadingDialog(context, "正在获取评论");
        final Call<JsonResultBase<List<CircleCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getDetailComment(dId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CircleCommentModel>>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonResultBase<List<CircleCommentModel>>> call, Response<JsonResultBase<List<CircleCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // true replaces the list with this page. The post handler passes true,
                        // while the first load, refresh and load-more pass false.
                        if (isRefer) {
                            mDataCommentCityCirlceP.clear();
                        }
                        if (NotNull.isNotNull(response.body().getData())) {
                            mDataCommentCityCirlceP.addAll(response.body().getData());
                            // Counts only the page just returned, so a page shorter than 20 rows
                            // disables load-more.
                            if (response.body().getData().size() < 20) {
                                // Refresh turns load-more back on; until then the footer stays
                                // disabled.
                                xRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            xRefreshView.setPullLoadEnable(false);
                        }
                        // Called even when the data was empty, so the first page always installs
                        // the adapter, possibly over an empty list.
                        setCityCircleAdapter();
                    } else {
                        // A non-200 body code shows the server's own message rather than a fixed
                        // text.
                        ToastUtil.showShortToast(context, response.body().getMessage().toString());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
                // This tail runs after every response, success or not: the header and footer stop
                // and the dialog closes.
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                }
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonResultBase<List<CircleCommentModel>>> call, Throwable t) {
                // Steps page back so the page that failed is requested again on the next
                // load-more.
                if (CompleteCommentActivity.this.page > 1) {
                    CompleteCommentActivity.this.page--;
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                }
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * 添加城市圈详情评论
     *
     * @param cityCircleModel
     */
    private void addCityCircleCommentList(CircleCommentDataModel cityCircleModel) {
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addCirclrComment(new Gson().toJson(cityCircleModel));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "发表成功");
                        dismissProgressDialog();
                        // Clears here only once a child list has been bound. In every case, the
                        // reload below with isRefer true replaces the parent list when its
                        // response arrives.
                        if (NotNull.isNotNull(mDataCommentCityCirlceP) && NotNull.isNotNull(mDataCommentCityCirlceS)) {
                            mDataCommentCityCirlceP.clear();
                            mDataCommentCityCirlceS.clear();
                        }
                        page = 1;
                        getCircleCommentList(cityCircleId, page, pageSize, true);
                    } else {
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
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 城市圈详情评论适配器
     */
    private void setCityCircleAdapter() {
        if (mParentCityCirlceAdapter == null) {
            mParentCityCirlceAdapter = new CommonAdapter<CircleCommentModel>(context, mDataCommentCityCirlceP, R.layout.listitem_friend_circle_comment) {
                @Override
                public void convert(final ViewHolder helper, CircleCommentModel commentP) {
                    final CircleCommentModel finalcommentP = commentP;

                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getPublishTime()));
                    // City-circle text is trimmed before it is shown, both here and in the child
                    // rows.
                    helper.setText(R.id.friend_circle_text_content, commentP.getContent().toString().trim());
                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                    final TextView replyToDelete = (TextView) helper.getView(R.id.text_state_comment);
                    ImageView imageView = (ImageView) helper.getView(R.id.friend_circle_img_portrait);
                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {//用户和评论用户id相同时，显示删除文本，否则就回复
                        replyToDelete.setText("删除");
                        replyToDelete.setTextColor(Color.RED);
                    } else {
                        replyToDelete.setText("回复");
                        replyToDelete.setTextColor(Color.parseColor("#464646"));
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the commenter's profile with their user id as the "pAd" extra,
                            // the same as the specialty rows.
                            Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
                            intent.putExtra("pAd", finalcommentP.getUserId());
                            startActivity(intent);
                        }
                    });
                    replyToDelete.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            if (replyToDelete.getText().toString().equals("删除")) {
                                // Only the city-circle delete shows a progress dialog;
                                // deleteComment's callbacks close it.
                                showProgressDialog(context, "正在删除评论……");
                                deleteComment(finalcommentP.getId());
                                mDataCommentCityCirlceP.remove(helper.getPosition());
                                mParentCityCirlceAdapter.notifyDataSetChanged();
                            } else {
                                flag = 1;
                                // A reply to a parent comment targets its id and uses its author
                                // as puserId. flag 1 stops the send handler from replacing these
                                // with the intent's values.
                                cityCircleModel.setPid(finalcommentP.getId());
                                cityCircleModel.setPuserId(finalcommentP.getUserId());
                                InputTools.showKeyboardComment(etComment, finalcommentP.getNickName());
                            }
                        }
                    });

                    // Overwrites the shared child field with this row's children; the post handler
                    // later clears whatever list it holds.
                    mDataCommentCityCirlceS = commentP.getChildCommentVos();
                    final ListViewMeasure commentList = helper.getView(R.id.layout_comment_list);
                    if (NotNull.isNotNull(mDataCommentCityCirlceS)) {
                        mSonCityCirlceAdapter = new CommonAdapter<CircleCommentModel.CommentCircleBean>(context, mDataCommentCityCirlceS, R.layout.activity_comment_text) {
                            @Override
                            public void convert(ViewHolder holder, CircleCommentModel.CommentCircleBean sonData) {
                                final CircleCommentModel.CommentCircleBean finalSonData = sonData;
                                TextView commentText = holder.getView(R.id.text_comment_msg);
                                // Forced visible before the text is set, so the row shows even if
                                // the view was hidden before.
                                commentText.setVisibility(View.VISIBLE);
                                CommentTextView.with(commentText).setUserA(sonData.getNickName()).setUserB(sonData.getPnickName()).setCommentText(sonData.getContent().toString().trim()).show(new CommentTextView.CommentClickListener() {
                                    @Override
                                    public void onUserAClick(String uiserA) {  // 点击了@左边的人
                                        flag = 2;
                                        // A child reply uses the child's pid field rather than its
                                        // id, and the enclosing parent's user id as puserId.
                                        cityCircleModel.setPid(finalSonData.getPid());
                                        cityCircleModel.setPuserId(finalcommentP.getUserId());
                                        InputTools.showKeyboardComment(etComment, finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onUserBClick(String userB) { // 点击了@右边的人
                                        flag = 2;
                                        cityCircleModel.setPid(finalSonData.getPid());
                                        cityCircleModel.setPuserId(finalcommentP.getUserId());
                                        InputTools.showKeyboardComment(etComment, finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onCommentClick(String userB) { // 点击了评论的人
                                        flag = 2;
                                        cityCircleModel.setPid(finalSonData.getPid());
                                        cityCircleModel.setPuserId(finalcommentP.getUserId());
                                        InputTools.showKeyboardComment(etComment, finalSonData.getNickName());
                                    }
                                });
                            }
                        };
                        commentList.setAdapter(mSonCityCirlceAdapter);
                    } else {
                        commentList.setAdapter(null);
                    }
                }
            };
            listComment.setAdapter(mParentCityCirlceAdapter);
        } else {
            mParentCityCirlceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取景区评论列表数据
     *
     * @param pSd 景区id
     */
    private void getTravelCommentList(String pSd, int page, String pageSize) {
        // Same flow as the news loader: it appends on success and turns load-more off when data is
        // missing.
        Call<JsonResultBase<List<ScenicCommentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getScenicComment(pSd, page, pageSize);
        call.enqueue(new retrofit2.Callback<JsonResultBase<List<ScenicCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ScenicCommentModel>>> call, Response<JsonResultBase<List<ScenicCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            mDataCommentTravelP.addAll(response.body().getData());
                            //设置适配器
                            setTravelAdapter();
                        } else {
                            ToastUtil.showShortToast(context, "沒有更多数据了！");
                            xRefreshView.setPullLoadEnable(false);
                        }
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                    } else {
                        if (NotNull.isNotNull(xRefreshView)) {
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    if (NotNull.isNotNull(xRefreshView)) {
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                    }
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ScenicCommentModel>>> call, Throwable t) {
                // Example: a failed request for page 4 leaves page at 3, so the next load-more
                // tries page 4 again.
                if (CompleteCommentActivity.this.page > 1) {
                    CompleteCommentActivity.this.page--;
                }
                // This failure path stops the refresh header and footer and shows a message. No
                // dialog is dismissed.
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 景区评论适配器
     */
    private void setTravelAdapter() {
        if (mParentTravelAdapter == null) {
            mParentTravelAdapter = new CommonAdapter<ScenicCommentModel>(
                    context, mDataCommentTravelP, R.layout.listitem_friend_circle_comment) {
                @Override
                public void convert(final ViewHolder helper, ScenicCommentModel commentP) {
                    final ScenicCommentModel finalcommentP = commentP;
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, commentP.getUserImage(), true);
                    helper.setText(R.id.friend_circle_text_user_name, commentP.getNickName());
                    helper.setText(R.id.friend_circle_text_time, Tools.paseTimeList(commentP.getPublishTime()));
                    helper.setText(R.id.friend_circle_text_content, commentP.getContent());
                    helper.getView(R.id.friend_circle_text_user_level).setVisibility(View.GONE);
                    final TextView replyToDelete = (TextView) helper.getView(R.id.text_state_comment);
                    // As in the news rows, getUserId is called on the comment first, and the
                    // resulting label drives the click branch below.
                    if (commentP.getUserId().equals(DemoHelper.getInstance().getCurrentUsernName())) {//用户和评论用户id相同时，显示删除文本，否则就回复
                        replyToDelete.setText("删除");
                        replyToDelete.setTextColor(Color.RED);
                    } else {
                        replyToDelete.setText("回复");
                        replyToDelete.setTextColor(Color.parseColor("#464646"));
                    }

                    replyToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyToDelete.getText().toString().equals("删除")) {
                                deleteComment(finalcommentP.getId());
                                // Removes the row at the holder's position right after enqueueing
                                // the delete; the server reply only shows a toast.
                                mDataCommentTravelP.remove(helper.getPosition());
                                mParentTravelAdapter.notifyDataSetChanged();
                            } else {
                                flag = 1;
                                ShowKeyboard(finalcommentP.getNickName());
                                // flag 1 makes the send handler keep this pid and only set type to
                                // "0".
                                travelModel.setPid(finalcommentP.getId());
                            }
                        }
                    });
                    //设置listItem里内嵌的listView的适配器
                    ListViewMeasure commentList = helper.getView(R.id.layout_comment_list);
                    // Overwrites the shared child field; the scenic post handler clears it only
                    // when it is non-null.
                    mDataCommentTravelC = commentP.getChildCommentVos();
                    if (NotNull.isNotNull(mDataCommentTravelC)) {
                        mSonTravelAdapter = new CommonAdapter<ScenicCommentModel.CommentTravelBean>(
                                context, mDataCommentTravelC, R.layout.activity_comment_text) {
                            @Override
                            public void convert(ViewHolder helper, ScenicCommentModel.CommentTravelBean sonData) {
                                final ScenicCommentModel.CommentTravelBean finalSonData = sonData;
                                TextView commentText = helper.getView(R.id.text_comment_msg);
                                CommentTextView.with(commentText).setUserA(sonData.getNickName()).setUserB(sonData.getPnickName()).setCommentText(sonData.getContent()).show(new CommentTextView.CommentClickListener() {
                                    @Override
                                    public void onUserAClick(String uiserA) {  // 点击了@左边的人
                                        flag = 2;
                                        // The child's own id becomes the pid, and flag 2 keeps it
                                        // through the send.
                                        travelModel.setPid(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onUserBClick(String userB) { // 点击了@右边的人
                                        flag = 2;
                                        travelModel.setPid(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }

                                    @Override
                                    public void onCommentClick(String userB) { // 点击了评论的人
                                        flag = 2;
                                        travelModel.setPid(finalSonData.getId());
                                        ShowKeyboard(finalSonData.getNickName());
                                    }
                                });
                            }
                        };
                        commentList.setAdapter(mSonTravelAdapter);
                    } else {
                        commentList.setAdapter(null);
                    }
                }
            };
            // Installed only on the first page; later pages and refreshes only notify it.
            listComment.setAdapter(mParentTravelAdapter);
        } else {
            mParentTravelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加景区评论
     *
     * @param travelModel
     */
    private void addtravelComment(ScenicCommentDataModel travelModel) {
        // The model, with its pid, type, user, content and area id, is sent as one Gson JSON
        // string.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addScenicComment(new Gson().toJson(travelModel));
        call.enqueue(new retrofit2.Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(context, "发表成功");
                        dismissProgressDialog();
                        // The guarded clear is skipped while no child list has been bound yet, so
                        // the parent list is also cleared on its own before reloading page 1.
                        if (NotNull.isNotNull(mDataCommentTravelP) && NotNull.isNotNull(mDataCommentTravelC)) {
                            mDataCommentTravelP.clear();
                            mDataCommentTravelC.clear();
                        }
                        mDataCommentTravelP.clear();
                        if (NotNull.isNotNull(mParentTravelAdapter)) {
                            mParentTravelAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        // Reloads page 1 so the list shows the thread including the new comment.
                        getTravelCommentList(travelId, page, pageSize);
                    } else {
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
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

}
