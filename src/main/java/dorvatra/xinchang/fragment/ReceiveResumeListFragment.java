/*
 * Shows a paged list of the resumes received for one recruitment, named by the "recruitId"
 * argument, inside an XRefreshView with pull-to-refresh and automatic load-more. getData requests
 * the page numbered by page, with pageSize items. onLoadMore increments page first, while
 * onRefresh resets it to 1 and sets isPullRefresh so the next successful response replaces mList
 * instead of appending to it. Every response feeds the one mList that the adapter shows; the
 * adapter is created once, and later loads only notify it. The latest Call is kept so that
 * onDestroy can cancel it.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.ReceiveResumeData;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class ReceiveResumeListFragment extends BaseFragment {
    @Bind(R.id.list_resume)     ListView            list_resume;
    /**
     * Created once in initValues and afterwards only mutated, never reassigned, because the
     * adapter keeps a reference to this same list.
     */
    private List<ReceiveResumeData> mList;
    private CommonAdapter           mCommonAdapter;
    private String                  mRecruitId;
    /**
     * Overwritten by every getData call, so onDestroy can cancel only the most recent request.
     */
    private Call<JsonResultBase<List<ReceiveResumeData>>> call;

    @Bind(R.id.loading_layout)            RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)              RelativeLayout empty_layout;
    @Bind(R.id.xrefresh_view)             XRefreshView   mXRefreshView;


    private int     page = 1;
    /**
     * With 2 items per page, any response that holds fewer than 2 items switches off load-more.
     */
    private final int    pageSize = 2;//每一页显示的条数
    /**
     * Set only by onRefresh and cleared by a successful response, so the old rows stay on screen
     * until fresh data arrives.
     */
    private boolean isPullRefresh;  //是否是下拉刷新


    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.receive_resume_list_layout, null);
        return view;
    }

    @Override
    protected void initValues() {
        mList = new ArrayList<>();
        // Expects the fragment's arguments to hold "recruitId", which is sent with every page
        // request.
        mRecruitId = getArguments().getString("recruitId");
        initRefreshView();
        getData();
    }

    private void initRefreshView() {
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // page is advanced before the request and onFailure decrements it again. A failed
                // load of page 3 therefore leaves page at 2, and the next load-more asks for page
                // 3 again.
                page++;
                getData();
            }

            /**
             * 只管下拉刷新
             */
            @Override
            public void onRefresh() {
                if (Tools.CheckNetworkState(getActivity()) == true) {
                    // Undoes a disabled load-more or a load-complete state left by an earlier last
                    // page, an empty result or an error.
                    mXRefreshView.setPullLoadEnable(true); //恢复上拉加载功能.
                    mXRefreshView.setLoadComplete(false); //如果已经没有数据了，上次没有解除，这次也可以加载
                    isPullRefresh = true;
                    page = 1;
                    getData();
                } else {
                    // Without a network no request is made, and page and mList keep their values.
                    mXRefreshView.stopRefresh();//没有网络，直接关闭刷新，提示用户网络
                    ToastUtil.showShortToast(mContext, "请检查网络连接!");
                }
            }
        });
    }

    private void getData() {
        call = ServiceFactory.createServiceFrom(RequestApiService.class).getSendResumeList(page,pageSize,mRecruitId );
        call.enqueue(new MyCallBack<JsonResultBase<List<ReceiveResumeData>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<ReceiveResumeData>> Result) {
                // The response may arrive after the fragment has lost its activity, so views are
                // touched only while getActivity() is non-null.
                if (getActivity() != null) {
                    loading_layout.setVisibility(View.GONE);
                    if (Result.getCode() == 200) {
                        if (NotNull.isNotNull(Result.getData())) {
                            if (isPullRefresh) {
                                // The list is cleared only once fresh data is in hand, so a
                                // refresh replaces the rows in one step.
                                mList.clear();
                                isPullRefresh = false;
                            }
                            empty_layout.setVisibility(View.GONE);
                            mList.addAll(Result.getData());
                            setAdapter();

                            // A page shorter than pageSize is the last one.
                            if (Result.getData().size() < pageSize) {//当前页的长度<每一页显示的条数,表示没有数据了
                                // For example, page 3 returning 1 item gives 1 < 2, so pull-up
                                // loading is switched off.
                                mXRefreshView.setPullLoadEnable(false);//设置不让加载了
                            }
                        } else {
                            // An empty refresh still clears the old rows and redraws them before
                            // choosing between the empty view and the load-complete state.
                            if (isPullRefresh) {
                                mList.clear();
                                isPullRefresh = false;
                                setAdapter();
                            }
                            if (mList.size() == 0) {//第一次请求数据就是空的,显示暂无相关内容界面
                                empty_layout.setVisibility(View.VISIBLE);
                                mXRefreshView.setPullLoadEnable(false);
                            } else {//数据已经全部加载完成,禁止加载更多
                                mXRefreshView.setLoadComplete(true);
                                ToastUtil.showLong(getActivity(), "数据全部加载完毕!");
                            }
                        }
                    } else {
                        // Any non-200 body code disables load-more until a pull refresh turns it
                        // on again.
                        mXRefreshView.setPullLoadEnable(false);//加载失败应该看一下失败信息,可能加载完毕了.
                        Logger.e("" + Result.getMessage());
                    }

                    onRefreshComplete();//不管成功还是失败,都应该取消刷新,防止页面短暂静止
                    // Runs with stopRefresh on every successful path, ending whichever gesture
                    // started this request.
                    mXRefreshView.stopLoadMore(true);
                }
            }

            @Override
            public void onFailure(String info) {
                if (getActivity() != null) {
                    // isPullRefresh is left set here, so after a failed refresh the next
                    // successful response still clears mList.
                    page--;//加载数据失败,页码回到原来状态
                    ToastUtil.showShortToast(mContext, info);
                    // With nothing loaded yet, load-more is disabled rather than just stopped.
                    // Only a pull refresh re-enables it.
                    if (mList.size() == 0) {
                        mXRefreshView.setPullLoadEnable(false);
                    } else {
                        mXRefreshView.stopLoadMore(true);//取消上拉加载
                    }
                    loading_layout.setVisibility(View.GONE);
                    onRefreshComplete();
                }
            }
        });
    }

    /**
     * 取消刷新
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // The first call creates the adapter over mList and attaches it, and later calls only
        // notify it. This works because mList is always the same object, mutated through clear and
        // addAll.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<ReceiveResumeData>(getActivity(), mList, R.layout.fragment_receive_resume_item) {

                @Override
                public void convert(ViewHolder helper, ReceiveResumeData item) {
                    helper.setText(R.id.tv_receive_name, item.getName());
                    helper.setText(R.id.tv_receive_experience, "工作经验: " + item.getWorkExperience());
                    helper.setImagePhotoCircle(R.id.img_photo_resume_photo, item.getImagePath());
                    helper.setText(R.id.tv_receive_time, item.getApplyTime());
                }
            };
            list_resume.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        list_resume.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(mContext, CollectionResumeActivity.class);
                // position indexes mList, the list the adapter shows. The resume id is sent as a
                // string under "id".
                intent.putExtra("id", "" + mList.get(position).getResumeId());
                ReceiveResumeListFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // call is null only if getData never ran. Only the latest pending request is cancelled,
        // and the callbacks still check getActivity() before touching any view.
        if (call != null) {
            call.cancel();
        }
    }
}
