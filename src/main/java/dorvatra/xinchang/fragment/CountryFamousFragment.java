/*
 * Shows a paged list of people for the country id passed in the fragment arguments. Each page of
 * 20 is appended to one shared list that backs the adapter. initValues reads the id, sets up
 * pull-to-refresh and loads page 1. Pulling up increments page and loads the next page, while
 * pulling down clears the list and starts again at page 1. Each reply either appends rows and
 * enables load-more, marks the list as complete, or shows an empty view, and then stops both
 * spinners. Tapping a row opens the detail activity with that person's id and type 1.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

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
import dorvatra.xinchang.model.CountryManModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

//名人列表 fragment
public class CountryFamousFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView list_country_famous;
    private List<CountryManModel> data_country_famous;
    /**
     * 1-based page to request next: load-more adds one, refresh resets it to 1, and a failed call
     * subtracts one so that the same page is asked for again.
     */
    private int page = 1;
    /**
     * Rows per request; nothing changes it, so every call asks for 20 items.
     */
    private int pageSize = 20;
    private String countryId;
    /**
     * Filled by the generated ViewBinder. initXRefreshView uses it without a null check, so
     * binding must happen before initValues runs.
     */
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    /**
     * Created by setAdapter when the first page with data arrives, and wraps data_country_famous.
     */
    private CommonAdapter<CountryManModel> list_famous_mAdapter;

    @Override
    protected View initView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.fragment_country_famous, null);
        list_country_famous = (ListView) view.findViewById(R.id.list_country_famous);
        // Leaves a 20-pixel gap between rows.
        list_country_famous.setDividerHeight(20);
        return view;
    }


    @Override
    protected void initValues() {
        // Needs an arguments bundle. A missing countryId key leaves countryId null, and then no
        // request is made.
        countryId = getArguments().getString("countryId");
        // The list the adapter reads. Requests append to it and refresh clears it in place, so the
        // adapter keeps seeing the same list.
        data_country_famous = new ArrayList<>();
        initXRefreshView();
        if (NotNull.isNotNull(countryId)) {
            getCountryFamous();
        }
    }


    /**
     * Turns pull-up loading on or off, and does nothing when the refresh view is null.
     */
    private void setLaodMore(boolean isEnable) {
        if (mXRefreshView != null) {
            mXRefreshView.setPullLoadEnable(isEnable);
        }
    }

    private void initXRefreshView() {
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        // Load-more stays off until a page with data arrives; onResponse then turns it on.
        setLaodMore(false);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                // Advances before fetching, for example from 2 to 3. onFailure undoes this, so a
                // retry asks for page 3 again.
                page++;
                getCountryFamous();
            }

            @Override
            public void onRefresh() {
                // The list is cleared at once and the adapter is notified of the change.
                data_country_famous.clear();
                if (list_famous_mAdapter != null) {
                    list_famous_mAdapter.notifyDataSetChanged();
                }
                page = 1;
                // Clears the end-of-list state that onResponse sets when a page comes back without
                // data, so pulling up works again after a refresh.
                mXRefreshView.setLoadComplete(false);
                getCountryFamous();
            }
        });
    }

    @Override
    protected void initListener() {
        list_country_famous.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.list_country_famous:
                Intent intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                // position indexes the shared list directly, which matches the rows because the
                // adapter wraps the same list. The id is sent as a string.
                intent.putExtra("manId", "" + data_country_famous.get(position).getManId());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
            default:
        }
    }

    /**
     * Requests the current page for countryId and handles the reply in the callback; callers set
     * page before calling.
     */
    private void getCountryFamous() {
        Call<JsonResultBase<List<CountryManModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getCountryMan(countryId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<CountryManModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CountryManModel>>> call, Response<JsonResultBase<List<CountryManModel>>> response) {
                // Both the HTTP status and the code inside the body must be 200. Any other value
                // disables load-more and shows a connection error.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Data present: the rows are appended after those already shown, and
                        // pulling up for the next page is allowed.
                        if (NotNull.isNotNull(response.body().getData())) {
                            data_country_famous.addAll(response.body().getData());
                            setAdapter();
                            setLaodMore(true);
                        } else {
                            // No data: if rows are already shown, this is the end of the list, so
                            // loading is marked complete; if there are none, the empty view is
                            // shown instead.
                            if (data_country_famous.size() > 0) {
                                if (mXRefreshView != null) {
                                    mXRefreshView.setLoadComplete(true);
                                }
                                ToastUtil.showShortToast(mContext, "数据全部加载完毕!");
                            } else {
                                setLaodMore(false);
                                setEmptyView(list_country_famous, "这里什么都没有哦", R.drawable.bg_nothing_notice);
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
                // Runs after every branch above, so neither spinner is left running.
                if (mXRefreshView != null) {
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CountryManModel>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
                if (mXRefreshView != null) {
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
                // Rolls back the increment from onLoadMore; a failed page 3 leaves page at 2. A
                // failed first load leaves it at 0 until a refresh sets it to 1.
                page--;
                setLaodMore(false);
            }
        });

    }

    /**
     * Builds and attaches the adapter the first time. Later calls only notify it, because new rows
     * were appended to the same list it already wraps.
     */
    private void setAdapter() {
        if (list_famous_mAdapter == null) {
            list_famous_mAdapter = new CommonAdapter<CountryManModel>(mContext, data_country_famous, R.layout.fragment_country_natural_item) {
                @Override
                public void convert(ViewHolder helper, CountryManModel item) {
                    Logger.i(item.getTitle());
                    helper.setText(R.id.tv_title_top, item.getTitle());
                    TextView text_famous_content = helper.getView(R.id.text_famous_content);
                    // A missing brief sets empty text, so a row view that ListView reuses does not
                    // keep the previous item's brief.
                    if (NotNull.isNotNull(item.getBiref())) {
                        text_famous_content.setText(item.getBiref());
                    } else {
                        text_famous_content.setText("");
                    }
                    helper.setImageFormUrl(R.id.image_famous_pic, item.getImagePath());
                    helper.setText(R.id.text_famous_zan, "" + item.getGreatNum());
                    helper.setText(R.id.text_famous_shard, item.getReadNum());
                    helper.setText(R.id.text_famous_count, "" + item.getCount());
                }

            };
            list_country_famous.setAdapter(list_famous_mAdapter);
        } else {
            list_famous_mAdapter.notifyDataSetChanged();
        }
    }
}
