/*
 * Shows the signed-in user's system messages in a paged pull-to-refresh list, where the user can
 * open a message, mark it read, delete it, or delete all. initValues sets up the XRefreshView and
 * fetches page 1. onLoadMore and onRefresh change page and isPullRefresh before they call
 * getMyMessageList, whose callback merges the rows into mData, which the swipe adapter renders.
 * Tapping a row jumps by message type and, if the row is unread, asks the server to mark it read.
 * Deletes and read-marks set isNotify, and onDestroy checks it to post EventBus events so that
 * other screens refresh.
 */
package dorvatra.xinchang.activity.page4;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.text.SimpleDateFormat;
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
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.MyMessageModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.JumpHelp;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * @description：点击消息列表实现跳转
 */
public class MyMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TitleView titleView;

    @Bind(R.id.x_refresh_view)
    XRefreshView mXRefreshView;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    private CommonSwipeAdapter<MyMessageModel> mAdapter;

    private ListView mListView;

    /**
     * The adapter is built over this same list object, so adds, removes and clears made here
     * appear after notifyDataSetChanged.
     */
    private List<MyMessageModel> mData;

    private static final int pageSize = 20;
    /**
     * The page number starts at 1. Load-more increments it before fetching, refresh resets it to
     * 1, and a failed fetch decrements it.
     */
    private int page = 1;

    /**
     * Set by onRefresh and cleared only by the next reply with code 200, which empties mData
     * before adding the new rows.
     */
    private boolean isPullRefresh = false;

    /**
     * 是否需要通知需要刷新
     */
    private boolean isNotify = false;

    /**
     * Starts true. onDestroy sets it to false when any row is still unread (state 0), and that
     * suppresses the user-center refresh event.
     */
    private boolean isRefreshPersonCenter = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mymessage_layout;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        mListView = (ListView) findViewById(R.id.common_listView);
        titleView = (TitleView)findViewById(R.id.titleView);
    }

    @Override
    protected void initValues() {
        initXRefreshView();
        getMyMessageList();
    }

    @Override
    protected void initListeners() {

        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete-all dialog opens only when NotNull accepts mData.
                if (NotNull.isNotNull(mData)){
                    showDeleteDialog();
                }
            }
        });

        mListView.setOnItemClickListener(this);
    }

    private void showDeleteDialog(){
        CustomAlertDialog.showDialog(context, null, null, "确定要删除所有的消息吗?",
                context.getString(R.string.btn_ok),
                context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int result) {
                        // Only the positive button sends the delete-all request. The dialog is
                        // dismissed after any button.
                        switch (result){
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteAllMessage();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * The request reads the current page field, so callers must set page before calling. Each call
     * asks for pageSize rows for the current user id.
     */
    private void getMyMessageList(){
        Call<JsonResultBase<List<MyMessageModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getMySystemMessage(UserManager.getInstance().getUserId(),page,pageSize);
        call.enqueue(new MyCallBack<JsonResultBase<List<MyMessageModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<MyMessageModel>> jsonResultBase) {
                // Rows and the adapter change only when the body code is 200. For other codes the
                // method goes straight to hiding the loader and stopping the refresh header and
                // load-more footer.
                if (200 == jsonResultBase.getCode()){
                    if (NotNull.isNotNull(jsonResultBase.getData())){
                        // A pull-to-refresh sets isPullRefresh and resets page to 1. The old rows
                        // are cleared only here, once the reply has arrived, so a failed refresh
                        // leaves the list as it was.
                        if (isPullRefresh){
                            mData.clear();
                            isPullRefresh = false;
                        }
                        mData.addAll(jsonResultBase.getData());
                        // A short page means no more rows. With pageSize 20, a page of 12 rows
                        // turns off load-more.
                        if (jsonResultBase.getData().size() < pageSize){
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    }else {
                        // The page came back null or empty. On a refresh the list is cleared
                        // first. If nothing remains, the empty layout shows and both pull gestures
                        // are turned off. Otherwise the footer is marked complete and a toast says
                        // all data is loaded.
                        if (isPullRefresh){
                            mData.clear();
                            isPullRefresh = false;
                        }
                        if (mData.size() == 0){
                            empty_layout.setVisibility(View.VISIBLE);
                            mXRefreshView.setPullLoadEnable(false);
                            mXRefreshView.setPullRefreshEnable(false);
                        }else {
                            mXRefreshView.setLoadComplete(true);
                            ToastUtil.showLong(MyMessageActivity.this,"数据全部加载完毕!");
                        }
                    }
                    // The first call creates and attaches the adapter, and later calls only notify
                    // it.
                    setAdapter();
                }
                // These lines run for every reply code, so the loading view, the header and the
                // footer are all released whatever the server returned.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(String message) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(MyMessageActivity.this,"网络不给力,请检查您的网络连接");
                // This undoes the increment made by onLoadMore, so the same page is asked for
                // again next time. For example, a failure on page 3 sets page to 2, and the next
                // load-more requests 3 again.
                page--;
                // With no rows at all, load-more is switched off. Otherwise only the footer's
                // spinner is stopped and the rows stay as they are.
                if (mData.size() == 0){
                    mXRefreshView.setPullLoadEnable(false);
                }else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }

    /**
     * Stops the refresh header. It is called after every fetch reply, successful or failed.
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    private void setAdapter(){
        if (mAdapter == null){
            mAdapter = new CommonSwipeAdapter<MyMessageModel>(context,mData,R.layout.listitem_my_message) {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void convert(View convertView, MyMessageModel item) {
                    setText(R.id.text_title, item.getTitle());
                    // paseTime turns the millisecond string into display text, and falls back to
                    // 未知 when the value is missing or not numeric.
                    setText(R.id.text_time, paseTime(item.getAddTime()));
                    setText(R.id.text_type, "[" + getMessageType(item.getType()) + "]");
                    if (item.getState() == 0){//是否读取（0：未读，2：已读）
                        ((TextView)getView(R.id.text_title)).setTextColor(getResources().getColor(R.color.second_level_text_color));
                    }else {
                        ((TextView)getView(R.id.text_title)).setTextColor(getResources().getColor(R.color.text_color));
                    }
                }

                @Override
                public boolean deleteEnable(MyMessageModel object) {
                    // Every row can be swiped to delete.
                    return true;
                }

                @Override
                public void delete(MyMessageModel item) {
                    showProgressDialog(context,"正在删除消息中……");
                    // Passes the message's own id and its systemInfoId. The progress dialog is
                    // dismissed once the request completes or fails.
                    deleteMessage(item,item.getId(),item.getSystemInfoId());
                }

                @Override
                public void edit(MyMessageModel obj) {

                }
            };
            mListView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Configures the list's gestures. Only the listener set here drives paging: load-more moves to
     * the next page, and refresh restarts from page 1.
     */
    private void initXRefreshView(){
        mXRefreshView.setAutoRefresh(false);
        // With auto load-more, reaching the end of the list triggers onLoadMore without a pull.
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context)); // 添加自定义header
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                //滚动到尽头之后，继续加载更多
                page++;
                getMyMessageList();
            }

            @Override
            public void onRefresh() {
                // A refresh runs only when Tools reports a network connection. Otherwise the
                // header is stopped at once, and page and mData stay unchanged.
                if (Tools.CheckNetworkState(MyMessageActivity.this)) {
                    // Re-enables load-more and clears the complete state that an earlier short or
                    // empty page may have set.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;
                    getMyMessageList();
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(MyMessageActivity.this,
                            "当前无网络,请检查网络连接!");
                }
            }
        });
    }


    /**
     * Deletes a single message on the server. pUs is the message id and pSd is its systemInfoId,
     * as passed by the adapter's delete. On success the row is removed by object through
     * List.remove, not by index.
     */
    private void deleteMessage(final MyMessageModel item,String pUs,String pSd){
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteMessage(pUs, pSd);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // The HTTP status and the body's own code are both checked. The row is removed
                // only when both are 200, and every branch dismisses the progress dialog.
                if (response.code() == 200){
                    if (response.body().getCode() == 200){
                        dismissProgressDialog();
                        mData.remove(item);
                        mAdapter.notifyDataSetChanged();
                        isNotify = true;
                        if (mData.size() == 0){
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }else if (response.body().getCode() == 1019){
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context,"删除失败");
                    }else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context,"删除失败");
                    }
                }else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context,"网络连接失败！");
            }
        });
    }

    /**
     * Sends the user id, turned into a string by appending an empty string. When the HTTP status
     * and the body code are both 200, the whole list is cleared, the empty layout shows, and
     * isNotify is set.
     */
    private void deleteAllMessage(){
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteAllMessage(UserManager.getInstance().getUserId()+"");
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200){
                    if (response.body().getCode() == 200){
                        dismissProgressDialog();
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        isNotify = true;
                        if (mData.size() == 0){
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }else if (response.body().getCode() == 1019){
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context,"删除失败");
                    }
                }else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {

            }
        });
    }

    /**
     * @Description 根据消息类型获取类型名称
     */
    private String getMessageType(int type) {
        // Maps the numeric message type to the label shown in brackets on each row. Numbers
        // without a case, such as 14 or 17, get the default label 其他.
        String typeMsg;
        switch (type) {
            case 0:
                typeMsg = "图文";
                break;
            case 1:
                typeMsg = "房产";
                break;
            case 2:
                typeMsg = "二手车";
                break;
            case 3:
                typeMsg = "二手物品";
                break;
            case 4:
                typeMsg = "乡村特产";
                break;
            case 5:
                typeMsg = "乡村名人";
                break;
            case 6:
                typeMsg = "人才招聘";
                break;
            case 7:
                typeMsg = "新闻";
                break;
            case 8:
                typeMsg = "特卖";
                break;
            case 9:
                typeMsg = "店铺";
                break;
            case 10:
                typeMsg = "景点";
                break;
            case 11:
                typeMsg = "会员";
                break;
            case 12:
                typeMsg = "圈子";
                break;
            case 13:
                typeMsg = "特卖订单";
                break;
            case 15:
                typeMsg = "店铺认领";
                break;
            case 16:
                typeMsg = "秒杀";
                break;
            case 20:
                typeMsg = "单点登录";
                break;
            case 100:
                typeMsg = "私信";
                break;
            default:
                typeMsg = "其他";
        }
        return typeMsg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NotNull.isNotNull(mData)){
            int type = mData.get(position).getType();
            String docId;
            // Type 0 rows open by systemInfoId, and all other types open by logoId. JumpHelp
            // chooses the destination screen from the type.
            if (type == 0){
                docId = mData.get(position).getSystemInfoId();
            }else {
                docId = mData.get(position).getLogoId();
            }
            // The state is read before the jump. Only an unread row (state 0) sends the mark-read
            // request, with the message id and the tapped position.
            int state = mData.get(position).getState();
            JumpHelp.onMessageTypeJump(this,type,docId);

            if (state == 0){
                setMessageIsRead(mData.get(position).getId(),position);
            }
        }
    }

    /**
     * @Description 发送消息列表刷新事件
     */
    private void notifyMessage() {
        EventMessage message = new EventMessage();
        message.setType(EventMessage.MYMESSAGE_NOTIFY);
        EventBus.getDefault().post(message);
    }

    /**
     * The time string is expected to be epoch milliseconds. It is formatted as yyyy-MM-dd HH:mm:ss
     * and then passed to Tools.paseTimeList. A non-numeric value throws in Long.valueOf and gives
     * 未知.
     */
    private String paseTime(String time){
        if (!NotNull.isNotNull(time)){
            return "未知";
        }
        try {
            long k = Long.valueOf(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String  d = sdf.format(k);
            return Tools.paseTimeList(d);
        } catch (Exception e) {
           return "未知";
        }
    }

    /**
     * Asks the server to mark message pSd as read. On code 200 the row at position gets state 2,
     * so the adapter redraws its title in the read colour, and isNotify is set so that onDestroy
     * posts its events.
     */
    private void setMessageIsRead(String pSd, final int position){
        Call<JsonResultBase>  call = ServiceFactory.createServiceFrom(RequestApiService.class).isMessageRead(pSd);
        call.enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase jsonResultBase) {
                if (jsonResultBase.getCode() == 200){
                    if (NotNull.isNotNull(mData)){
                        mData.get(position).setState(2);
                        mAdapter.notifyDataSetChanged();
                        isNotify = true;
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // The failure message from MyCallBack is shown as given, and the row stays unread.
                ToastUtil.showLong(MyMessageActivity.this,message);
            }
        });
    }

    /**
     * Does nothing unless a delete or a mark-read succeeded. In that case it always posts
     * MYMESSAGE_NOTIFY. It posts USERCENTER_UPDATE only when no row is still unread, or when
     * NotNull rejects mData. Example: with three rows and one still at state 0, only the message
     * event is posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isNotify){
            notifyMessage();
            if (NotNull.isNotNull(mData)){
                // A single unread row is enough to turn the flag off, and it is never set back to
                // true.
                for (MyMessageModel modle : mData){
                    if (modle.getState() == 0){
                        isRefreshPersonCenter = false;
                    }
                }

                if (isRefreshPersonCenter){
                    refresPersonCenter();
                }
            }else {
                refresPersonCenter();
            }
        }
    }

    /**
     * @Description 刷新个人中心
     */
    private void refresPersonCenter() {
        // Posted only from onDestroy, after the check that no unread messages remain.
        EventMessage message = new EventMessage();
        message.setType(EventMessage.USERCENTER_UPDATE);
        EventBus.getDefault().post(message);
    }
}
