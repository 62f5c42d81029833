/*
 * Shows the current user's own job recruitment posts as a paged, pull-to-refresh list. getData
 * requests one page of pageSize rows for the current username. Its callback appends the rows to
 * list, creates or notifies the adapter, and switches the XRefreshView's load-more, load-complete
 * and empty states. Pull refresh, load-more and a RECRUIT_lIST_UPDATE event each set page and then
 * call getData. The isPullRefresh flag carries the intent to replace rows from onRefresh to the
 * response handler. Tapping a row opens its details, with the row's fields passed as extras.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.BottomInDialogImpl;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.UserJobRecruitmentVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class MyRecruitReleaseActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.release_listView)   ListView releaseListView;
    @Bind(R.id.titleView)          TitleView titleView;
    @Bind(R.id.loading_layout)     RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)       RelativeLayout empty_layout;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    private CommonAdapter<UserJobRecruitmentVo> mAdapter;
    private List<UserJobRecruitmentVo> list ;
    /**
     * Set by onRefresh and cleared only when a reply with body code 200 arrives, so that reply
     * replaces the rows instead of appending to them.
     */
    private boolean isPullRefresh;
    private BottomInDialogImpl dialog;
    private int pos = -1;
    /**
     * One-based page index sent with each request. Load-more raises it before fetching, and a
     * failed request lowers it again.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getContentViewId() {
        
        return R.layout.activity_my_recruit_release;
    }


    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this registration onRecruitListEvent is
        // never called.
        EventBus.getDefault().register(this);


    }
    //订阅事件源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitListEvent(EventMessage eventMessage){
        // Delivered on the main thread, so views are changed directly. Unlike pull refresh, this
        // empties the list and redraws at once, then reloads from page 1.
        if (eventMessage.getType() == EventMessage.RECRUIT_lIST_UPDATE){
            empty_layout.setVisibility(View.GONE);
            page = 1;
            list.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件源
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {
        list = new ArrayList<>();
        // list is created and the refresh view configured before the first getData, because the
        // response callback writes to both.
        initXRefreshView();
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRecruitReleaseActivity.this, MyRecruitReleaseEditorActivity.class);
                startActivity(intent);

            }
        });
        getData();
    }

    private void initXRefreshView(){
        // No automatic refresh is triggered on show, since initValues loads page 1 itself.
        // Load-more fires on its own rather than by a pull. The header stays pinned for 1000 ms
        // after a refresh.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            //加载更多
            @Override
            public void onLoadMore(boolean isSlience) {
                // The page is advanced before the request; onFailure steps it back if the request
                // fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                // When offline, the refresh is stopped at once with a toast, and no request is
                // sent.
                if (Tools.CheckNetworkState(MyRecruitReleaseActivity.this)) {
                    // An earlier short page or empty reply may have disabled load-more or marked
                    // loading complete, so both are reset before page 1 is reloaded.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    // The old rows stay on screen until the response arrives and clears them.
                    isPullRefresh = true;
                    page = 1;
                    getData();
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(MyRecruitReleaseActivity.this,"请检查网络连接!");
                }
            }
        });

    }

    public void onRefreshComplete(){
        mXRefreshView.stopRefresh();
    }
    private void getData(){
        // Each call builds a service from ServiceFactory and sends the current username with page
        // and pageSize. enqueue runs the request asynchronously, and on Android Retrofit delivers
        // the callback on the main thread, so the handlers below touch views directly.
        Call<JsonResultBase<List<UserJobRecruitmentVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseJobRecruitmentList(DemoHelper.getInstance().getCurrentUsernName(),page,pageSize);
        call.enqueue(new Callback<JsonResultBase<List<UserJobRecruitmentVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<UserJobRecruitmentVo>>> call, Response<JsonResultBase<List<UserJobRecruitmentVo>>> response) {
                loading_layout.setVisibility(View.GONE);
                // Success needs both the HTTP status and the body's own code to be 200. If either
                // is not, load-more is disabled and a toast is shown, with the server's message
                // when only the body code differs.
                if (response.code() == 200){
                    if (response.body().getCode() == 200){
                        if (NotNull.isNotNull(response.body().getData())){
                            // Clearing here, rather than in onRefresh, keeps the current rows on
                            // screen until the reply arrives.
                            if (isPullRefresh){
                                list.clear();
                                isPullRefresh = false;
                            }
                            list.addAll(response.body().getData());
                            setAdapter();
                            // A short page means no more rows. With pageSize 20, a page of 12
                            // rows turns load-more off.
                            if (response.body().getData().size() < pageSize){
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // A reply without data still empties the list if a refresh is pending.
                            // An empty list then shows the empty layout and turns off both pull
                            // directions, while a non-empty list is marked fully loaded. For
                            // example, a refresh over 8 shown rows that returns no data clears
                            // them, leaves size 0 and shows the empty layout.
                            if (isPullRefresh){
                                list.clear();
                                isPullRefresh = false;
                                setAdapter();
                            }
                            if (list.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                mXRefreshView.setPullLoadEnable(false);
                                mXRefreshView.setPullRefreshEnable(false);
                            } else {
                                mXRefreshView.setLoadComplete(true);
                                ToastUtil.showLong(MyRecruitReleaseActivity.this, "数据全部加载完毕!");
                            }
                        }
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
                // Every response path ends by stopping both the refresh header and the load-more
                // footer.
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<UserJobRecruitmentVo>>> call, Throwable t) {
                loading_layout.setVisibility(View.GONE);
                if (t != null) {
                    ToastUtil.showShortToast(context, t.getMessage());
                }
                // Lowers page by one so the next load-more requests the same page again. For
                // example, if fetching page 3 fails, page returns to 2 and the next load-more asks
                // for 3. With no rows on screen, load-more is switched off instead of only
                // stopped.
                page--;
                if(list.size() == 0){
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }

    /**
     * Creates the adapter over list and attaches it on the first call; later calls only call
     * notifyDataSetChanged on it. After initValues, list is only cleared or appended to, never
     * replaced.
     */
    private void setAdapter(){
        if (mAdapter == null){
            mAdapter = new CommonAdapter<UserJobRecruitmentVo>(context,list,R.layout.listitem_my_recruit_release) {
                @Override
                public void convert(ViewHolder helper, UserJobRecruitmentVo item) {
                    helper.setText(R.id.text_job_recruit_title,item.getTitle());
                    helper.setText(R.id.text_job_recruit_time,item.getPulishTime());
                    // States 0, 1 and 2 each choose a review-status label, with state 1 split
                    // further by isShow == 1. Any other state sets no label.
                    switch (item.getState()){
                        case 0:
                            helper.setText(R.id.text_job_recruit_audit_state,"正在审核");
                            break;
                        case 1:
                            if (item.getIsShow() == 1){
                                helper.setText(R.id.text_job_recruit_audit_state,"已上架");
                            }else {
                                helper.setText(R.id.text_job_recruit_audit_state,"已下架");
                            }
                            break;
                        case 2:
                            helper.setText(R.id.text_job_recruit_audit_state,"未通过审核");
                            break;
                    }
                    // isTop values 1 and 0 choose the promoted or the free release label; any
                    // other value sets none.
                    if (item.getIsTop() == 1){
                        helper.setText(R.id.text_job_recruit_release_state,"已推广发布");
                    }else if (item.getIsTop() == 0){
                        helper.setText(R.id.text_job_recruit_release_state,"已免费发布");
                    }

                }
            };
            releaseListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void initListeners() {
        releaseListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pos = position;
        Intent intent = new Intent(this,MyRecruitDetailsActivty.class);
        // The id goes out as a String built by concatenation, while state, isTop, isShow and count
        // are put with whatever types their getters return. The details screen must read each
        // extra with the matching getter.
        intent.putExtra("recruitId",""+list.get(position).getId());
        intent.putExtra("state",list.get(position).getState());
        intent.putExtra("isTop",list.get(position).getIsTop());
        intent.putExtra("isShow",list.get(position).getIsShow());
        intent.putExtra("title",list.get(position).getTitle());
        intent.putExtra("count",list.get(position).getCount());
        startActivity(intent);
    }
}
