/*
 * Shows one news category as a pull-to-refresh list with a banner above it; the category comes
 * from the "NewsClassId" argument. A refresh clears the list and requests the recommended items,
 * which fill the banner. That response or its failure then always starts the request for page 1 of
 * the common list. Common results are appended to mCommonNewsData, the list object the adapter
 * wraps, and load-more asks for the next page. The fields page, isFirst and the data lists are
 * shared between the listener, the visibility hook and the async callbacks.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.NewsDetailsActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.NewsListModel;
import dorvatra.xinchang.model.PhotoImageModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 资讯Fragment
 */
public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "NewsFragment";
    /**
     * Created once in setAdapter around the mCommonNewsData list object; later updates only notify
     * it, so that list must be changed in place (clear/addAll), never replaced.
     */
    private CommonAdapter<NewsListModel> mNewsAdapter;

    private List<PhotoImageModel> mPhotoData;
    /**
     * mCommonNewsData backs the ListView and is indexed directly by item clicks;
     * mRecommendNewsData is replaced by each recommend response and read by the banner click
     * handler.
     */
    private List<NewsListModel> mCommonNewsData, mRecommendNewsData;

    @Bind(R.id.fragment_news_list)
    ListViewMeasure newsList;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    @Bind(R.id.refresh_view)
    XRefreshView XRefreshView;

    /**
     * One-based page of the common list: reset to 1 on refresh, raised by load-more, and lowered
     * again by a failed load-more request.
     */
    private int page = 1;
    /**
     * The common response treats fewer than 20 items as the last page, which matches this default.
     */
    private int pageSize = 20;
    private String classId;
    /**
     * Makes the first visible-triggered refresh of a non-"0" category happen once, whether
     * initValues or setUserVisibleHint sees the fragment visible first.
     */
    private boolean isFirst = true; //标记，是否第一次加载该Fragment

    private Intent intent;
    Banner bannerTitle;//广告
    /**
     * Gets the id of every recommended item as a string, appended on each successful recommend
     * response.
     */
    private List<String> newsId;
    /**
     * 2 for category "0", 3 for any other; passed only to the common list request.
     */
    private int type; //新闻类型


    @Override
    protected View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_news, null);
        //初始化数据
        mPhotoData = new ArrayList<>();
        newsId = new ArrayList<>();
        mCommonNewsData = new ArrayList<>();
        mRecommendNewsData = new ArrayList<>();

        bannerTitle = (Banner) view.findViewById(R.id.banner);
        return view;
    }

    @Override
    protected void initValues() {


        // The fragment must be created with an arguments bundle; without one getArguments()
        // returns null and this line throws.
        classId = getArguments().getString("NewsClassId");
        //如果是推荐的话，类型为2，否则为3
        if ("0".equals(classId)) {
            type = 2;
        } else {
            type = 3;
        }
        // Category "0" refreshes every time initValues runs, without using isFirst. Others refresh
        // here only if already visible and not yet refreshed; otherwise setUserVisibleHint does it
        // later.
        if ("0".equals(classId)) {
            XRefreshView.startRefresh();
        } else if (isFirst && getUserVisibleHint()) {
            XRefreshView.startRefresh();
            isFirst = false;
        }

        // These settings are applied after a possible startRefresh above, so that first refresh
        // already runs.
        XRefreshView.setAutoRefresh(false);        // 关闭自动刷新
        XRefreshView.setPinnedTime(1000);
        XRefreshView.setPullLoadEnable(false); // 关闭上拉加载更多
        XRefreshView.setDampingRatio(2f);// 设置刷新时回弹的阻尼比例,值越大下拉滑动越费力,越小下拉滑动越容易
        XRefreshView.setMoveForHorizontal(true);

        // 自定义头布局
        XRefreshView.setCustomHeaderView(new XctRefreshViewHeader(mContext));

    }

    @Override
    protected void initListener() {
        newsList.setOnItemClickListener(this);
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 开始加载更多
             *
             * @param isSlience
             */


            @Override
            public void onLoadMore(boolean isSlience) {
                // Incremented before the request; a failed load-more rolls it back so the same
                // page is requested on the next attempt.
                page = page + 1;
                requestCommonNewsData(classId, page, pageSize, type);
            }

            @Override
            public void onRefresh() {

                if (NotNull.isNotNull(XRefreshView)) {
                    // Load-more is switched on at each refresh; the common-list response turns it
                    // off again once a page brings fewer than 20 items or no data comes back.
                    XRefreshView.setPullLoadEnable(true);
                }
                // Clearing and notifying before the request keeps the ListView in step with the
                // emptied list while new data loads.
                mCommonNewsData.clear();
                if (mNewsAdapter != null) {
                    mNewsAdapter.notifyDataSetChanged();
                }
                // 上次请求可能返回空数据
                if (mRecommendNewsData != null) {
                    mRecommendNewsData.clear();
                }
                // Resetting the page before the recommend request matters because its callback
                // starts the common request with the current page.
                page = 1;
                requestRecommendNewsData(classId);

            }

        });
    }


    /**
     * This can be called before the views are bound; then XRefreshView is null, isFirst stays true
     * and initValues starts the refresh instead.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 这句就是判断是否显示在用户眼前  isvisible  如果为true  则显示在用户眼前
        if (isVisibleToUser && isFirst) {
            if (XRefreshView != null) {
                XRefreshView.startRefresh();
                isFirst = false;
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into mCommonNewsData.
        intent = new Intent(mContext, NewsDetailsActivity.class);
        //以Id传值
        intent.putExtra("NewsId", mCommonNewsData.get(position).getId().toString());
        // NewsId is always passed; NewsImage and NewsTitle are added only when the image string
        // passes NotNull.isNotNull.
        if (NotNull.isNotNull(mCommonNewsData.get(position).getNewsImage().toString())) {
            intent.putExtra("NewsImage", mCommonNewsData.get(position).getNewsImage().toString());
            intent.putExtra("NewsTitle", mCommonNewsData.get(position).getTitle().toString());
        }
        startActivity(intent);

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    //推荐列表数据
    private void requestRecommendNewsData(final String classId) {

        // enqueue runs asynchronously, so fields such as page and classId are read when the
        // callback fires, not when the call is made.
        Call<JsonResultBase<List<NewsListModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getRecommendNewsList(classId);
        call.enqueue(new Callback<JsonResultBase<List<NewsListModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<NewsListModel>>> call, Response<JsonResultBase<List<NewsListModel>>> response) {
                // Both the HTTP status and the body's own code must be 200. A body code other than
                // 200 changes nothing and shows no toast, but the common request below still runs.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // This replaces the list object, so an earlier clear in onRefresh only
                        // emptied the previous response's list.
                        mRecommendNewsData = response.body().getData();
                        if (NotNull.isNotNull(mRecommendNewsData)) {
                            bannerTitle.setVisibility(View.VISIBLE);
                            List<String> titleList = new ArrayList<String>();
                            List<String> picUILList = new ArrayList<String>();

                            // For 3 recommended items this builds 3 titles and 3 image URLs
                            // prefixed with Config.API_URL, and appends 3 ids to newsId.
                            for (int i = 0; i < mRecommendNewsData.size(); i++) {
                                titleList.add(mRecommendNewsData.get(i).getTitle());
                                picUILList.add(Config.API_URL + mRecommendNewsData.get(i).getNewsImage());
                                newsId.add(mRecommendNewsData.get(i).getId() + "");
                            }
                            String[] picUIL = picUILList.toArray(new String[picUILList.size()]);
                            String[] title = titleList.toArray(new String[titleList.size()]);

                            bannerTitle.setBannerStyle(5);
                            bannerTitle.setDelayTime(5000);
                            bannerTitle.setImages(picUIL);
                            bannerTitle.setBannerTitle(title);

                            bannerTitle.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                                @Override
                                public void OnBannerClick(View view, int position) {
                                    // Banner positions are handled as one-based: with 3 items,
                                    // positions 1 to 3 map to indexes 0 to 2, and 0 or 4 are
                                    // ignored.
                                    if (position < 1 || position > mRecommendNewsData.size()) {
                                        return;
                                    }
                                    intent = new Intent(mContext, NewsDetailsActivity.class);
                                    //以Id传值
                                    intent.putExtra("NewsId", mRecommendNewsData.get(position - 1).getId().toString());
                                    if (NotNull.isNotNull(mRecommendNewsData.get(position - 1).getNewsImage().toString())) {
                                        intent.putExtra("NewsImage", mRecommendNewsData.get(position - 1).getNewsImage().toString());
                                        intent.putExtra("NewsTitle", mRecommendNewsData.get(position - 1).getTitle().toString());
                                    }
                                    startActivity(intent);

                                }
                            });
                        } else {
                            bannerTitle.setVisibility(View.GONE);

                        }
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }

                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.stopLoadMore();
                    XRefreshView.stopRefresh();
                }
                // The common list loads after every recommend response, so the list still fills
                // when the banner data is missing or rejected.
                requestCommonNewsData(classId, page, pageSize, type);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<NewsListModel>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.stopLoadMore();
                    XRefreshView.stopRefresh();
                }
                // Same chaining on failure, so a failed banner request does not stop the list from
                // loading.
                requestCommonNewsData(classId, page, pageSize, type);
            }
        });
    }

    //普通列表数据
    private void requestCommonNewsData(String classId, final int page, int pageSize, final int type) {
        // The dialog is dismissed on every response and failure path below.
        ProgressDialogUtil.showProgressDialog(mContext, "数据加载中……", false);
        // The page parameter shadows the field; the request uses the value captured at call time,
        // which onFailure compares with the field.
        Call<JsonResultBase<List<NewsListModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCommomNewsList(classId, page, pageSize, type);
        call.enqueue(new Callback<JsonResultBase<List<NewsListModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<NewsListModel>>> call, Response<JsonResultBase<List<NewsListModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        empty_layout.setVisibility(View.GONE);
                        if (NotNull.isNotNull(response.body().getData())) {
                            mCommonNewsData.addAll(response.body().getData());
                            // A short page ends paging: 20 items keep load-more on, 7 items turn
                            // it off.
                            if (response.body().getData().size() < 20) {
                                XRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // The empty layout appears only when neither the common nor the
                            // recommended list has data according to NotNull.
                            if (!NotNull.isNotNull(mCommonNewsData) && !NotNull.isNotNull(mRecommendNewsData)) {  //网络无数据
                                empty_layout.setVisibility(View.VISIBLE);
                            } else {
                                empty_layout.setVisibility(View.GONE);
                            }

                            XRefreshView.setPullLoadEnable(false);

                        }

                        // Passes the same list object each time, so after the first call this only
                        // notifies the adapter.
                        setAdapter(mCommonNewsData);
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, "网络连接失败！");

                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(mContext, "网络连接失败！");

                }
                // Covers the success path; the error branches have already dismissed the dialog.
                ProgressDialogUtil.dismissProgressDialog();
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.stopLoadMore();
                    XRefreshView.stopRefresh();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<NewsListModel>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
                ProgressDialogUtil.dismissProgressDialog();
                // Rolls back only a page above 1 that is still current. A load-more that set page
                // 3 and failed leaves 2; if a refresh reset the field to 1 meanwhile, 1 differs
                // from 3 and is kept.
                if (page > 1 && NewsFragment.this.page == page) {
                    NewsFragment.this.page = page - 1;
                }
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.stopLoadMore();
                    XRefreshView.stopRefresh();
                }
            }
        });

    }


    /**
     * The first call creates the adapter around the given list and attaches it; later calls ignore
     * the argument and only notify the adapter.
     */
    public void setAdapter(List<NewsListModel> mNewsListData) {
        if (mNewsAdapter == null) {
            mNewsAdapter = new CommonAdapter<NewsListModel>(mContext, mNewsListData, R.layout.fragment_news_item) {
                @Override
                public void convert(ViewHolder helper, NewsListModel item) {

                    helper.setImageFormUrl(R.id.shopList_iv, item.getNewsImage());
                    helper.setText(R.id.new_title, item.getTitle());
                    // Briefs longer than 25 characters become their first 22 plus "...": a
                    // 30-character brief shows 25 characters, a 25-character one is shown whole.
                    if (item.getBiref().length() > 25) {
                        String biref = item.getBiref().substring(0, 22);
                        helper.setText(R.id.news_digital, biref + "...");
                    } else {
                        helper.setText(R.id.news_digital, item.getBiref());
                    }
                    if (NotNull.isNotNull(item.getLookNum())) {
                        // Counts above 10000 show "9999+"; exactly 10000 is shown as "10000".
                        if (Integer.parseInt(item.getLookNum()) > 10000) {
                            helper.setText(R.id.news_number, "9999+");
                        } else {
                            helper.setText(R.id.news_number, item.getLookNum());
                        }

                    }


                }
            };
            newsList.setAdapter(mNewsAdapter);
        } else {
            mNewsAdapter.notifyDataSetChanged();
        }


    }


}
