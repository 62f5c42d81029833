/*
 * Lists the current user's collection categories in a refreshable ListView and opens the detail
 * screen for a tapped category. initValues creates mList and sets mXRefreshView to auto-refresh.
 * Each refresh resets the paging state and calls getFindList, which requests the given page for
 * the user id from UserManager. A successful result is appended to mList, which setAdapter shares
 * with mAdapter. The same step sets load-more, the empty view and the loading overlay. update lets
 * outside code trigger the same refresh.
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
import dorvatra.xinchang.activity.page4.CollectionTypeDetailActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.TypeNameModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CollectonTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.collection_listView)
    ListView collectionListView;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    /**
     * Passed by reference to mAdapter and indexed by list position in onItemClick, so it is only
     * changed in place.
     */
    private List<TypeNameModel> mList;
    private CommonAdapter<TypeNameModel> mAdapter;
    /**
     * page is 1-based. Paging ends when a returned page holds fewer than pageSize (20) rows.
     */
    private  int page = 1, pageSize = 20;
    /**
     * Set in onRefresh and consumed by the next successful response, which clears mList before
     * appending.
     */
    private boolean isPullRefresh = false;


    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_collection, null);
    }

    @Override
    protected void initValues() {
        mList = new ArrayList<TypeNameModel>();
        initXRefreshView();
    }

    public void update() {
        mXRefreshView.startRefresh();
    }

    /**
     * 获取收藏夹信息
     */
    public void getFindList() {
        // The numeric user id is turned into a string by concatenation; page and pageSize go in as
        // ints.
        Call<JsonResultBase<List<TypeNameModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).collectPersonalType(UserManager.getInstance().getUserId()+"",page, pageSize);
        call.enqueue(new MyCallBack<JsonResultBase<List<TypeNameModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<TypeNameModel>> response) {
                // Clearing happens before the body code is checked, so a refresh answered with an
                // error code also empties the list.
                if (isPullRefresh) {
                    mList.clear();
                    isPullRefresh = false;
                }
                if (response.getCode() == 200) {
                    if (NotNull.isNotNull(response.getData())) {
                        mList.addAll(response.getData());
                        setAdapter();
                        if (response.getData().size() < pageSize) {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        // The empty layout is shown only when nothing has been loaded at all. With
                        // earlier rows present, it is treated as the end of the data.
                        if (mList.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                            mXRefreshView.setPullLoadEnable(false);
                            mXRefreshView.setPullRefreshEnable(false);
                        } else {
                            mXRefreshView.setLoadComplete(true);
                            ToastUtil.showLong(getActivity(), "数据全部加载完毕!");
                        }
                        setAdapter();
                    }
                } else {
                    // A non-200 body code shows the server's message and still calls setAdapter,
                    // so the rows already loaded stay visible.
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(getActivity(), response.getMessage());
                    setAdapter();
                }
                // The loading overlay is hidden on every success path, and on failure too below.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }
            @Override
            public void onFailure(String info) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(getActivity(), info);
                // Undoes the page advance, so a retry asks for the same page again.
                page--;
                if (mList.size() == 0) {
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }


    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    public void setAdapter() {
        // The adapter is built once from mList; later calls only notify it of changes.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TypeNameModel>(mContext, mList, R.layout.listitem_collection_type) {
                @Override
                public void convert(ViewHolder helper, TypeNameModel data) {
                    helper.setText(R.id.text_collection_type_name,data.getTypeName());

                }
            };
            collectionListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }

    private void initXRefreshView() {
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(mContext));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                page++;
                mXRefreshView.stopLoadMore(true);

            }
            @Override
            public void onRefresh() {
                // Re-enables load-more and clears the load-complete state that a previous end of
                // data may have set. Otherwise, paging would stay off after a refresh.
                mXRefreshView.setPullLoadEnable(true);
                mXRefreshView.setLoadComplete(false);
                isPullRefresh = true;
                page = 1;
                getFindList();
            }

        });
    }

    @Override
    protected void initListener() {
        collectionListView.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent  i  = new Intent(mContext, CollectionTypeDetailActivity.class);
        // Passes the tapped row's type and name as the extras "type" and "title".
        i.putExtra("type",mList.get(position).getType());
        i.putExtra("title",mList.get(position).getTypeName());
        startActivity(i);
    }
}
