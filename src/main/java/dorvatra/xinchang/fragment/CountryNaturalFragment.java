/*
 * Shows a paged list of specialty items for the country id in the fragment arguments. Each page of
 * 20 is appended to one list that the adapter reads. The refresh view is found in initView, so it
 * exists before initValues configures it and loads page 1. Pulling up increments page and fetches
 * the next page, while pulling down empties the list and restarts at page 1. Each reply appends
 * rows and enables load-more, marks the end, or shows an empty view, and then stops both spinners;
 * a failure rolls the page back. Tapping a row opens the detail activity with the specialty id and
 * type 0.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.SpecialtyModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

//特产列表 fragment
public class CountryNaturalFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView_country_natural;
    /**
     * The list the adapter wraps. Replies append to it and refresh clears it in place, so the
     * adapter never needs replacing.
     */
    private List<SpecialtyModel> mData_country_natural;
    private CommonAdapter<SpecialtyModel> mAdapter;
    /**
     * 1-based page to request next: load-more adds one, refresh sets 1, and onFailure subtracts
     * one.
     */
    private int page = 1;
    private int pageSize = 20;
    private String countryId;
    /**
     * Looked up by id in initView, and used without a null check in initXRefreshView.
     */
    private XRefreshView mXRefreshView;
    @Override
    protected View initView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.fragment_country_natural, null);
        listView_country_natural = (ListView) view.findViewById(R.id.listView_country);
        // Leaves a 20-pixel gap between rows.
        listView_country_natural.setDividerHeight(20);
        mXRefreshView = (XRefreshView) view.findViewById(R.id.xrefresh_view);

        return view;
    }



    /**
     * Turns pull-up loading on or off, and does nothing when the refresh view is null.
     */
    private void setLaodMore(boolean isEnable) {
        if (mXRefreshView != null) {
            mXRefreshView.setPullLoadEnable(isEnable);
        }
    }

    @Override
    protected void initValues() {
        mData_country_natural = new ArrayList<>();
        // Needs an arguments bundle. With no countryId, nothing is fetched and the list stays
        // empty.
        countryId = getArguments().getString("countryId");
        initXRefreshView();
        if (NotNull.isNotNull(countryId)) {
            getCountryNatural();
        }
    }

    private void initXRefreshView() {
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        // Load-more starts off and is enabled only after a page with data arrives.
        setLaodMore(false);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


            @Override
            public void onLoadMore(boolean isSlience) {
                // Moves to the next page before fetching, for example from 1 to 2.
                page++;
                getCountryNatural();
            }

            @Override
            public void onRefresh() {
                // Cleared immediately, and the adapter is told of the change at once.
                mData_country_natural.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                // Clears the end-of-list state set when a page returns no data, so pulling up
                // works again.
                mXRefreshView.setLoadComplete(false);
                getCountryNatural();
            }
        });
    }

    @Override
    protected void initListener() {
        listView_country_natural.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.listView_country:
                Intent intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                // position indexes the same list the adapter shows. The id is sent as a string
                // with type 0.
                intent.putExtra("specialtyId", "" + mData_country_natural.get(position).getSpecialtyId());
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                break;
            default:
        }

    }

    /**
     * Requests the current page for countryId; callers adjust page before calling.
     */
    private void getCountryNatural() {
        Call<JsonResultBase<List<SpecialtyModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getSpecialtyList(countryId,
                 "" + page, "" + pageSize);
        call.enqueue(new Callback<JsonResultBase<List<SpecialtyModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<SpecialtyModel>>> call, Response<JsonResultBase<List<SpecialtyModel>>> response) {
                // Both the HTTP status and the body code must be 200; any other value disables
                // load-more and shows a connection error.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Data present: the rows are appended to those already shown, and pulling
                        // up is enabled.
                        if (NotNull.isNotNull(response.body().getData())) {
                            mData_country_natural.addAll(response.body().getData());
                            setAdapter();
                            setLaodMore(true);
                        } else {

                            // No data: with rows already shown, this marks the end of the list;
                            // with none, the empty view is shown.
                            if (mData_country_natural.size() > 0) {
                                mXRefreshView.setLoadComplete(true);
                                ToastUtil.showShortToast(mContext, "数据全部加载完毕!");
                            } else {
                                setLaodMore(false);
                                setEmptyView(listView_country_natural, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                            }
                        }
                    } else {
                        setLaodMore(false);
                        ToastUtil.showShortToast(mContext, "网络连接失败！");
                    }
                } else {
                    setLaodMore(false);
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
                // Runs after every branch, so both spinners stop.
                if (mXRefreshView != null){
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<SpecialtyModel>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
                if (mXRefreshView != null){
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
                // Undoes the increment from onLoadMore so that the next pull retries the same
                // page; a failed first load leaves page at 0 until a refresh.
                page--;
                setLaodMore(false);
            }
        });

    }

    /**
     * Creates and attaches the adapter once. Later calls only notify it, since the rows were
     * appended to the list it already wraps.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<SpecialtyModel>(mContext, mData_country_natural, R.layout.fragment_country_natural_item) {
                @Override
                public void convert(ViewHolder helper, SpecialtyModel item) {
                    helper.setText(R.id.tv_title_top, item.getTitle());
                    // A missing brief sets empty text, so a reused row view does not show an
                    // earlier item's brief.
                    if (NotNull.isNotNull(item.getBiref())) {
                        helper.setText(R.id.text_famous_content, item.getBiref());
                    } else {
                        helper.setText(R.id.text_famous_content, "");
                    }

                    helper.setImageFormUrl(R.id.image_famous_pic, item.getImagePath());
                    helper.setText(R.id.text_famous_zan, "" + item.getGreatNum());
                    helper.setText(R.id.text_famous_shard, "" + item.getReadNum());
                    helper.setText(R.id.text_famous_count, "" + item.getCommentCount());
                }

            };
            listView_country_natural.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();

        }
    }
}
