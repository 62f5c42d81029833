/*
 * Shows a paged list of circle comments for one user, loaded from the request service and appended
 * to one shared list behind a swipe adapter. initView picks the user id, taken from the intent or
 * else the logged-in user, and the list type. initValues requests page 1, and the refresh view's
 * listener either clears and reloads from page 1 or fetches the next page. Rows are deleted on the
 * server one by one by swipe, all at once by the right button, or when a row is opened. Then the
 * local list and adapter are updated. Leaving by the back button, or any key press, posts an event
 * on the default EventBus.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleComment;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * @Description: 圈我的信息
 */
public class CirCleMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Null until setAdapter first runs after a successful load, which is why onRefresh checks it
     * before notifying.
     */
    private CommonSwipeAdapter<CircleComment> mAdapter;
    /**
     * The one backing list for the screen. Loads append to it, refresh and clear-all empty it, and
     * deletes remove from it, and the adapter is notified after each change.
     */
    private List<CircleComment> mDataList;
    private String userId;
    /**
     * User id sent with every request. It stays null when no id extra was passed and no user is
     * logged in.
     */
    private String pUi;
    /**
     * List mode from the intent: "1" selects getCircleCommentList, and any other value, including
     * null, selects getAllCircleCommentList.
     */
    private String type;
    /**
     * Sent as text. page is turned into a string at each call, so page 3 goes out as "3" with this
     * "10".
     */
    private String pageSize = "10";
    /**
     * Starts at 1. onRefresh resets it to 1, onLoadMore raises it, and a failed load lowers it
     * again, but never below 1.
     */
    private int page = 1;
    /**
     * Position of the last clicked row. It is set in onItemClick just before requestMessageData
     * reads it.
     */
    private int positionMsg;

    private Intent intent;
    /**
     * These views are filled in by the generated view binder and cleared to null again by its
     * unbind.
     */
    @Bind(R.id.list_circle_msg)
    ListView listCircleMsg;

    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;

    @Bind(R.id.ib_back)
    ImageButton ib_back;

    //右侧清空按钮
    @Bind(R.id.btn_right)
    Button btn_right;

    //显示暂时还没有数据的提示
    @Bind(R.id.linear_layout_nothing_notice)
    LinearLayout linear_layout_nothing_notice;
    /**
     * Text inside the empty notice. It is set whenever the notice is shown because no messages
     * remain.
     */
    @Bind(R.id.tv_nothing_notice)
    TextView tv_nothing_notice;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_msg;
    }

    @Override
    protected void initView() {
        // A non-empty userId extra wins. Otherwise the logged-in user's numeric id is turned into
        // a string with + "".
        userId = getIntent().getStringExtra("userId");
        if (NotNull.isNotNull(userId)) {
            pUi = userId;
        } else {
            // If there is neither an extra nor a login, pUi is left null and is still passed to
            // every request.
            if (UserManager.getInstance().isLogin()) {
                pUi = UserManager.getInstance().getUserId() + "";
            }
        }
        type = getIntent().getStringExtra("type");
        // Auto refresh is off, so the first page is requested explicitly in initValues. Pull-up
        // loading starts enabled and is switched off once a load returns no data.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
    }

    @Override
    protected void initValues() {
        // The list is created here, before the first request whose callback appends to it.
        mDataList = new ArrayList<>();
        // Example: type "1" on the first call sends getCircleCommentList(pUi, "1", "10"). Any
        // other type sends the all-messages request with the same arguments.
        if("1".equals(type)){
            getCircleCommentList(pUi, page + "", pageSize);
        }else {
            getAllCircleCommentList(pUi, page + "", pageSize);
        }
    }

    @Override
    protected void initListeners() {
        listCircleMsg.setOnItemClickListener(this);
        // Posts a CITYCIECLE_MESSAGE event on the default EventBus before finishing, the same
        // event onKeyDown posts.
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventMessage msg = new EventMessage();
                msg.setType(EventMessage.CITYCIECLE_MESSAGE);
                EventBus.getDefault().post(msg);
                finish();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when NotNull.isNotNull accepts the list does it show the progress dialog
                // and send the clear request for the whole user. Otherwise only a toast is shown
                // and nothing is sent.
                if(NotNull.isNotNull(mDataList)){
                    showProgressDialog(context, "正在删除消息！");
                    deleteCircleComment(pUi);
                }else {
                    ToastUtil.showShortToast(context, "您暂时没有可以清空的消息！");

                }
            }
        });

        // Both actions route to the same fetch method that initValues chose by type. The only
        // difference is whether the list is kept and the page moved on, or emptied and reset.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // The page is incremented before the request and is rolled back on a network
                // failure, so a failed load-more asks for that page again next time.
                page++;
                Logger.e(" type  = " + type);
                if("1".equals(type)){
                    getCircleCommentList(pUi, page + "", pageSize);
                }else {
                    getAllCircleCommentList(pUi, page + "", pageSize);
                }

            }

            @Override
            public void onRefresh() {
                // Load-more is turned back on because an earlier empty page may have switched it
                // off.
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.startRefresh();
                    mXRefreshView.setPullLoadEnable(true);
                }
                // Emptying the list before page 1 is requested makes the new results replace the
                // old rows rather than be appended after them.
                mDataList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                if("1".equals(type)){
                    getCircleCommentList(pUi, page + "", pageSize);
                }else {
                    getAllCircleCommentList(pUi, page + "", pageSize);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转圈子
        intent = new Intent(context, FriendCircleDetailActivity.class);
        // Reads the row from mDataList by the clicked position, so the list must still match what
        // the adapter shows.
        intent.putExtra("DID", mDataList.get(position).getDynamicId());
        // Must be set before requestMessageData, which reads positionMsg to capture the opened
        // item.
        positionMsg = position;
        requestMessageData(pUi, mDataList.get(position).getId(), mDataList.get(position).getDynamicFlag());
        // The detail screen opens right away and does not wait for the delete response.
        startActivity(intent);
    }

    /**
     * 获取圈我的信息
     */

    private void getCircleCommentList(String pUi, String page, String pageSize) {
        // Creates the service through ServiceFactory on each call and runs it asynchronously with
        // enqueue. The callbacks then update this activity's list and views.
        Call<JsonResultBase<List<CircleComment>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getCircleCommentList(pUi, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CircleComment>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleComment>>> call, Response<JsonResultBase<List<CircleComment>>> response) {
                // Only HTTP 200 with a body code of 200 changes the list. Other body codes fall
                // through the switch with no message, and other HTTP codes show a toast.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // A page with data is appended and hides the empty notice. A page
                            // without data disables further loads and shows the notice only if the
                            // list is still empty. For example, an empty page 3 after two pages of
                            // 10 leaves the 20 rows on screen.
                            if (NotNull.isNotNull(response.body().getData())) {
                                mDataList.addAll(response.body().getData());
                                linear_layout_nothing_notice.setVisibility(View.GONE);
                            } else {
                                if(!NotNull.isNotNull(mDataList)){
                                    linear_layout_nothing_notice.setVisibility(View.VISIBLE);
                                    tv_nothing_notice.setText("暂时没有消息显示");
                                }
                                mXRefreshView.setPullLoadEnable(false);
                            }
                            // Runs for both branches: it creates the adapter on first use and
                            // otherwise just notifies it.
                            setAdapter();
                            break;
                    }
                } else {

                    ToastUtil.showShortToast(context, "网络连接失败！");

                }
                // Both stop calls run after any response, so the header or footer is released
                // whichever gesture started the request.
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleComment>>> call, Throwable t) {
                // The > 1 guard keeps page at 1 when a first-page request fails, so a later
                // load-more still asks for page 2.
                if (CirCleMessageActivity.this.page > 1) {
                    CirCleMessageActivity.this.page--;
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
            }
        });
    }


    /**
     * 获取圈我的全部信息
     */

    private void getAllCircleCommentList(String pUi, String page, String pageSize) {
        // Same handling as getCircleCommentList, but calls getALLCircleCommentList on the service.
        // Any change to the result handling has to be made in both methods.
        Call<JsonResultBase<List<CircleComment>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getALLCircleCommentList(pUi, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CircleComment>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleComment>>> call, Response<JsonResultBase<List<CircleComment>>> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            if (NotNull.isNotNull(response.body().getData())) {
                                mDataList.addAll(response.body().getData());
                                linear_layout_nothing_notice.setVisibility(View.GONE);
                            } else {
                                if(!NotNull.isNotNull(mDataList)){
                                    linear_layout_nothing_notice.setVisibility(View.VISIBLE);
                                    tv_nothing_notice.setText("暂时没有消息显示");
                                }
                                mXRefreshView.setPullLoadEnable(false);
                            }
                            setAdapter();
                            break;
                    }
                } else {

                    ToastUtil.showShortToast(context, "网络连接失败！");

                }
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleComment>>> call, Throwable t) {
                if (CirCleMessageActivity.this.page > 1) {
                    CirCleMessageActivity.this.page--;
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
            }
        });
    }


    /**
     * 清空消息
     */

    private void deleteCircleComment(String pUi) {
        // Asks the server to clear every message for pUi. Every outcome path dismisses the
        // progress dialog the button handler showed.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .deleteList(pUi);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // On body code 200 the local list is emptied and the empty notice
                            // shown, with no reload. Code 1003 shows a failure toast, and any
                            // other code only closes the dialog.
                            if(NotNull.isNotNull(mDataList)){
                                mDataList.clear();
                            }
                            mAdapter.notifyDataSetChanged();
                            linear_layout_nothing_notice.setVisibility(View.VISIBLE);
                            tv_nothing_notice.setText("暂时没有消息显示");
                            break;
                        case 1003:
                            ToastUtil.showShortToast(context, "操作失败！");
                            break;
                    }
                    dismissProgressDialog();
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
     * Builds the adapter once over mDataList with the row layout and attaches it to the list view.
     * Later calls only notify it of changes.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonSwipeAdapter<CircleComment>(context, mDataList, R.layout.activity_circle_msg_item) {

                @Override
                public void convert(View convertView, CircleComment item) {
                    setImagePhotoCircle(R.id.img_user_img, item.getUserImage());
                    setText(R.id.text_user_name, item.getNickName());
                    TextView text = (TextView) getView(R.id.text_user_comment);
                    // A dynamicFlag of "0" shows the comment text in normal style, and "1" shows a
                    // heart symbol in larger, price-coloured text. Any other flag leaves the text
                    // view untouched in this call.
                    if ("0".equals(item.getDynamicFlag())) {
                        text.setText(item.getContent());
                        text.setTextSize(14);
                        text.setTextColor(ContextCompat.getColor(CirCleMessageActivity.this.context, R.color.second_level_text_color));
                    } else if ("1".equals(item.getDynamicFlag())) {
                        setText(R.id.text_user_comment, "♡");
                        text.setTextSize(16);
                        text.setTextColor(ContextCompat.getColor(CirCleMessageActivity.this.context, R.color.color_price));
                    }
                    setText(R.id.text_user_time, Tools.paseTimeList(item.getPublishTime()));
                    // Shows the post image when a path exists and the post title otherwise. Both
                    // visibilities are set on every call, so each row shows one of the two.
                    if (NotNull.isNotNull(item.getDynamicImgPath())) {
                        getView(R.id.text_circle_image).setVisibility(View.VISIBLE);
                        getView(R.id.text_circle_text).setVisibility(View.GONE);
                        setImageFormUrl(R.id.text_circle_image, item.getDynamicImgPath());
                    } else {
                        getView(R.id.text_circle_image).setVisibility(View.GONE);
                        getView(R.id.text_circle_text).setVisibility(View.VISIBLE);
                        setText(R.id.text_circle_text, item.getDynamicTitle());
                    }

                }

                // Every row may be swiped to delete.
                @Override
                public boolean deleteEnable(CircleComment item) {
                    return true;
                }

                @Override
                public void delete(CircleComment item) {
                    // Deletes one message on the server by its id and flag. The item is removed
                    // locally only after body code 200, and other body codes change nothing.
                    Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                            .deleteCirclrMsg(pUi, item.getId(), item.getDynamicFlag());
                    call.enqueue(new Callback<JsonResultBase>() {
                        @Override
                        public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                            if (response.code() == 200) {
                                switch (response.body().getCode()) {
                                    case 200:
                                        // Removes by object, so the right row goes even if
                                        // positions changed while waiting.
                                        mDataList.remove(item);
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {

                                ToastUtil.showShortToast(CirCleMessageActivity.this.context, "网络连接失败！");

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonResultBase> call, Throwable t) {
                            ToastUtil.showShortToast(CirCleMessageActivity.this.context, "网络不给力,请检查您的网络连接");
                        }
                    });

                }

                // Editing does nothing for these rows.
                @Override
                public void edit(CircleComment item) {

                }
            };
            listCircleMsg.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除已点开的消息
     */
    private void requestMessageData(String pUi, String dcId, String dFg) {
        // Captures the opened item from positionMsg right away, before anything can change it.
        final CircleComment openedItem = mDataList.get(positionMsg);
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .deleteCirclrMsg(pUi, dcId, dFg);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // Removal is by object, taken when the row was opened, so it stays
                            // correct even if rows shifted while the request was in flight.
                            mDataList.remove(openedItem);
                            // Only notifies here, because a row could only be clicked once the
                            // adapter existed.
                            setAdapter();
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


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the event for every key, not only Back, and still passes the key to the superclass
        // for its usual handling.
        EventMessage msg = new EventMessage();
        msg.setType(EventMessage.CITYCIECLE_MESSAGE);
        EventBus.getDefault().post(msg);
        return super.onKeyDown(keyCode, event);
    }
}
