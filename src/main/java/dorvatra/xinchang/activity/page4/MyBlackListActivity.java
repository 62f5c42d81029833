/*
 * Shows the current user's blacklist as a paged list with pull to refresh and load more, where
 * each entry can be swiped away. getBlackList fetches one page using page and pageSize. Its
 * response appends to mBlackList, creates or refreshes the adapter, and switches load-more or the
 * empty state on or off. isPullRefresh tells the next response to clear the old rows first. An
 * EventBus message of type BLACKLIST_FOCUS_UPDATE starts a refresh, and the registration in
 * initView is undone in onDestroy. deleteBlackItem removes an entry on the server and then drops
 * it locally.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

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
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.AppUserAttentionVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class MyBlackListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.empty_layout) RelativeLayout empty_layout;//没有数据的布局

    @Bind(R.id.xrefresh_view) XRefreshView mXRefreshView;
    @Bind(R.id.nonetwork_layout) LinearLayout nonetwork_layout; //没网络
    @Bind(R.id.loading_layout) RelativeLayout loading_layout;

    /**
     * Looked up by id in initView rather than bound like the fields above.
     */
    private ListView mListView;
    /**
     * page counts from 1. onLoadMore raises it before fetching and onFailure lowers it again. For
     * example, if loading page 3 fails, page returns to 2, so the next load-more asks for page 3
     * again.
     */
    private int page = 1, pageSize = 20;
    /**
     * Set by onRefresh and read and reset in onResponse, so the old rows stay visible until the
     * new first page arrives.
     */
    private boolean isPullRefresh = false;

    private CommonSwipeAdapter<AppUserAttentionVo> mAdapter;
    /**
     * Holds every page loaded so far. It is handed to the adapter, cleared on refresh and shrunk
     * on delete.
     */
    private List<AppUserAttentionVo> mBlackList;
    private TitleView titleView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_blacklist_layout;
    }

    @Override
    protected void initView() {
        mListView = (ListView)findViewById(R.id.list_circle_msg);
        titleView = (TitleView)findViewById(R.id.title_bar);
        initXRefreshView();
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        // Without a network the list is replaced by the no-network layout. initValues still issues
        // the first request afterwards.
        if(!Tools.CheckNetworkState(context)){
            nonetwork_layout.setVisibility(View.VISIBLE);
            mXRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because the handler drives the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(EventMessage message){
        if(message.getType() == EventMessage.BLACKLIST_FOCUS_UPDATE){
            mXRefreshView.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initXRefreshView() {
        // The first page is loaded by initValues, not by an automatic refresh. Reaching the bottom
        // of the list triggers onLoadMore by itself.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // Raised before the request so that getBlackList asks for the next page.
                page++;
                getBlackList();
            }

            @Override
            public void onRefresh() {
                if(Tools.CheckNetworkState(MyBlackListActivity.this)){
                    // Refresh turns load-more back on and clears any load-complete state left by
                    // an earlier "all loaded" result, then restarts at page 1.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;
                    getBlackList();
                }else{
                    // With no network no request is sent; the pull animation is just ended.
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(MyBlackListActivity.this, "请检查网络连接!");
                }
            }
        });
    }

    @Override
    protected void initValues() {
        titleView.setTitleText("我的黑名单");
        titleView.removeRightBtn();
        mBlackList = new ArrayList<>();
        getBlackList();
    }
    @Override
    protected void initListeners() {
        mListView.setOnItemClickListener(this);
    }

    private void getBlackList() {
        HashMap<String,String> params = new HashMap<>();
        // pUi identifies the owning user and pSd "2" selects blacklisted entries. page and
        // pageSize are sent as strings, for example "1" and "20".
        params.put("pUi", DemoHelper.getInstance().getCurrentUsernName());// 所属用户
        params.put("pSd", "2");// 拉黑(2)
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        Call<JsonResultBase<List<AppUserAttentionVo>>> call  = ServiceFactory.createServiceFrom(RequestApiService.class).getBlackList(params);
        call.enqueue(new Callback<JsonResultBase<List<AppUserAttentionVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserAttentionVo>>> call, Response<JsonResultBase<List<AppUserAttentionVo>>> response) {
                // Clearing happens here rather than in onRefresh, so a refresh swaps the rows in
                // one step once its data is back.
                if(isPullRefresh){
                    mBlackList.clear();
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    isPullRefresh = false;
                }
                // Success needs both HTTP 200 and a body code of 200. Each failure path turns
                // load-more off and shows a toast.
                if(response.code() == 200){
                    if(response.body().getCode() == 200){
                        if(NotNull.isNotNull(response.body().getData())){
                            mBlackList.addAll(response.body().getData());
                            setAdapter();
                            // A page shorter than pageSize is the last one, so load-more is
                            // turned off.
                            if(response.body().getData().size() < pageSize){
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        }else if(mBlackList.size() == 0){
                            empty_layout.setVisibility(View.VISIBLE);
                            mXRefreshView.setPullLoadEnable(false);
                            mXRefreshView.setPullRefreshEnable(false);
                        }else{
                            mXRefreshView.setLoadComplete(true);
                            ToastUtil.showLong(context, "数据全部加载完毕!");
                        }
                    }else{
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context,response.body().getMessage());
                    }
                }else{
                    ToastUtil.showShortToast(context,"网络连接失败！");
                    mXRefreshView.setPullLoadEnable(false);
                }
                // These three steps run after every branch above, so the loading overlay and both
                // spinners always end.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }
            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserAttentionVo>>> call, Throwable t) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
                if(t != null){
                    ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
                }
                // Undoes the increment from onLoadMore so the same page can be retried.
                page --;
                // With nothing loaded, load-more is turned off; otherwise only the load-more
                // spinner is stopped.
                if(mBlackList.size() == 0){
                    mXRefreshView.setPullLoadEnable(false);
                }else{
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }


    /**
     * Called from both request callbacks to end the pull-to-refresh animation.
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }


    private void setAdapter(){
        // The first call creates the adapter over mBlackList and attaches it. Later calls only
        // notify it, because new rows are added to that same list.
        if(mAdapter == null){
            mAdapter = new CommonSwipeAdapter<AppUserAttentionVo>(context, mBlackList, R.layout.listitem_blacklist) {

                @Override
                public void convert(View convertView, AppUserAttentionVo attent) {
                    setText(R.id.text_user_name, attent.getNickName());
                    setText(R.id.text_add_blackList_time, attent.getAttentionTime());
                    setImagePhotoCircle(R.id.img_user_head_port,attent.getUserImage());
                }
                @Override
                public boolean deleteEnable(AppUserAttentionVo attent) {
                    return true;
                }

                @Override
                public void delete(AppUserAttentionVo attent) {
                    deleteBlackItem(attent);
                }
                // The edit action does nothing for blacklist entries.
                @Override
                public void edit(AppUserAttentionVo attent) {

                }
            };
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    private void deleteBlackItem(final AppUserAttentionVo attent) {
        // The entry id is sent as a string together with "2", the same value used as pSd when the
        // list is fetched.
        Call<JsonResultBase<String>> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteBlackByPid(""+attent.getId(),"2");
        call.enqueue(new Callback<JsonResultBase<String>>() {
            @Override
            public void onResponse(Call<JsonResultBase<String>> call, Response<JsonResultBase<String>> response) {
                if(response.code() == 200){
                    if(response.body().getCode() == 200){
                        // The row is removed only when the HTTP code is 200, the body code is 200
                        // and the message equals "成功". In any other case it stays.
                        if("成功".equals(response.body().getMessage())){
                            ToastUtil.showShortToast(context,"移除黑名单成功");
                            // Removes the same entry object that the swipe action handed to
                            // delete, then redraws the list.
                            mBlackList.remove(attent);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.showShortToast(context,"移除黑名单失败,请稍后再试");
                        }
                    }else{
                        ToastUtil.showShortToast(context,response.body().getMessage());
                    }
                }else{
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<String>> call, Throwable t) {
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context,UserInfoDetailActivity.class);
        // The position i indexes mBlackList directly. The detail screen receives the blocked
        // user's attention user id as a string under "pAd".
        intent.putExtra("pAd", "" + mBlackList.get(i).getAttentionUserId());
        startActivity(intent);
    }

}
