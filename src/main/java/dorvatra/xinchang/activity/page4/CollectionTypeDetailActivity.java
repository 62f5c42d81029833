/*
 * Shows one category of the current user's saved items as a paged list with swipe-to-delete, pull
 * to refresh and load more. getFindList fetches the page numbered page for the type from the
 * intent and appends the results to mList. The XRefreshView listener drives it by raising page or
 * resetting it to 1, and sets isPullRefresh so the callback clears the old rows first. setAdapter
 * builds the adapter once, with a delete hook that removes an item on the server and then locally,
 * and onItemClick opens a detail screen chosen by the item's type code. If any delete succeeded,
 * onDestroy posts a MYCOLLENTION_NOTIFY event on EventBus.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.NewsDetailsActivity;
import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page1.TravelDetailActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CollectionModel;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 收藏分类详情
 */
public class CollectionTypeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Page size sent with every request. Load more is switched off when a page returns fewer
     * than this, e.g. 12 items.
     */
    private static final int pageSize = 20;
    @Bind(R.id.collection_listView)
    ListView collectionListView;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.title_bar)
    TitleView title_bar;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * Category code from the intent extra "type", passed unchanged with every list request.
     */
    private String type;
    /**
     * Rows shown by the adapter; the load callback appends to it, the delete hook removes from it,
     * and onItemClick indexes into it by list position.
     */
    private List<CollectionModel> mList;
    private CommonSwipeAdapter<CollectionModel> mAdapter;
    /**
     * One-based page number: load more raises it before requesting, refresh resets it to 1, and a
     * failed request lowers it so the next load asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by onRefresh so the next successful reply replaces mList instead of appending to it; the
     * callback resets it once it has cleared the list.
     */
    private boolean isPullRefresh = false;
    /**
     * Becomes true after any delete the server confirms; onDestroy reads it to decide whether to
     * post the notify event.
     */
    private boolean isDelete = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_all_collection;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        title_bar.setTitleText(title);
        title_bar.setVisibility(View.VISIBLE);
        // getFindList's callback adds into this list, so it has to exist before any reply arrives.
        mList = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // Only the first page is fetched here; later pages come from the listener installed by
        // initXRefreshView.
        getFindList();
        initXRefreshView();
    }

    // 分页获取该分类的收藏列表
    public void getFindList() {
        // The user id is converted to a String for the call; page and pageSize pick the slice and
        // type picks the category.
        Call<JsonResultBase<List<CollectionModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .collectTypeDetailList("" + UserManager.getInstance().getUserId(), page, pageSize, type);
        call.enqueue(new MyCallBack<JsonResultBase<List<CollectionModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<CollectionModel>> response) {
                // Only code 200 counts as a usable reply; any other code turns load more off and
                // shows the server's message.
                if (response.getCode() == 200) {
                    if (NotNull.isNotNull(response.getData())) {
                        // Old rows are cleared only once new data has arrived, so a refresh that
                        // fails leaves the current list on screen.
                        if (isPullRefresh) {
                            mList.clear();
                            isPullRefresh = false;
                        }
                        mList.addAll(response.getData());
                        setAdapter();
                        // Exactly 20 items leaves load more on; the next request then returns no
                        // data and is handled by the else branch below.
                        if (response.getData().size() < pageSize)
                            mXRefreshView.setPullLoadEnable(false);
                    } else {
                        // A refresh that returns no data still drops the old rows and redraws the
                        // list, which is now empty.
                        if (isPullRefresh) {
                            mList.clear();
                            isPullRefresh = false;
                            setAdapter();
                        }
                        // Nothing is loaded, so the empty view is shown and both pull
                        // directions are disabled.
                        if (mList.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                            mXRefreshView.setPullLoadEnable(false);
                            mXRefreshView.setPullRefreshEnable(false);
                        } else {
                            // Rows are already shown, so this empty reply is past the last page:
                            // loading is marked complete and an all-loaded toast appears.
                            mXRefreshView.setLoadComplete(true);
                            ToastUtil.showLong(CollectionTypeDetailActivity.this, "数据全部加载完毕!");
                        }
                    }
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(CollectionTypeDetailActivity.this, response.getMessage());
                }
                // These run on every successful reply, whatever its code, so the loading overlay
                // is hidden and both the refresh header and the load-more footer are stopped.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(String info) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(CollectionTypeDetailActivity.this, info);
                // Undoes the increment from onLoadMore, so the next load asks for the same page
                // again.
                page--;
                // With nothing loaded there is nothing to page past, so load more is disabled;
                // otherwise only the footer is stopped.
                if (mList.size() == 0)
                    mXRefreshView.setPullLoadEnable(false);
                else
                    mXRefreshView.stopLoadMore(true);
                onRefreshComplete();
            }
        });
    }

    // 停止刷新
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    /**
     * The first call creates the adapter over mList and attaches it to the list view; later calls
     * only notify it that mList has changed.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonSwipeAdapter<CollectionModel>(context,
                    mList, R.layout.listitem_collection) {
                @Override
                public void convert(View convertView, CollectionModel item) {
                    // The category name is read through getTypeName() twice, so every item needs a
                    // non-null category object.
                    setText(R.id.text_collection_name, item.getTitle());
                    setText(R.id.text_collection_time, item.getCollectTime());
                    setText(R.id.text_collection_typename, item.getTypeName().getTypeName());
                }

                @Override
                public boolean deleteEnable(CollectionModel item) {
                    // Every row may be swiped to delete.
                    return true;
                }

                @Override
                public void delete(CollectionModel item) {
                    // Deletes by the item's id; the row is removed locally only when both the HTTP
                    // status and the body code are 200.
                    Call<JsonResultBase> deleteCall = ServiceFactory.createServiceFrom(RequestApiService.class)
                            .collectAllListDelete(item.getId());
                    deleteCall.enqueue(new Callback<JsonResultBase>() {
                        @Override
                        public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                            if (response.code() == 200) {
                                if (response.body().getCode() == 200) {
                                    // The row leaves mList and the adapter is notified so the
                                    // screen matches the list; removing the last row shows the
                                    // empty view.
                                    CollectionTypeDetailActivity.this.mList.remove(item);
                                    mAdapter.notifyDataSetChanged();
                                    if (CollectionTypeDetailActivity.this.mList.size() == 0)
                                        empty_layout.setVisibility(View.VISIBLE);
                                    isDelete = true;
                                } else {
                                    ToastUtil.showShortToast(CollectionTypeDetailActivity.this.context, "删除失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonResultBase> call, Throwable t) {
                            ToastUtil.showShortToast(CollectionTypeDetailActivity.this.context, "删除失败");
                        }
                    });
                }

                @Override
                public void edit(CollectionModel item) {

                }
            };
            collectionListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initXRefreshView() {
        // Auto refresh is off, so the first page comes only from the call in initValues; auto load
        // more requests the next page when the list end is reached.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                // page is raised before the request; getFindList's onFailure lowers it again if
                // the request fails.
                page++;
                getFindList();
            }

            @Override
            public void onRefresh() {
                // Without a network the refresh is cancelled at once, leaving page, mList and the
                // load-more state unchanged.
                if (Tools.CheckNetworkState(CollectionTypeDetailActivity.this)) {
                    // Load more is re-enabled and its completed state cleared, since an earlier
                    // short or empty page may have switched them off.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;
                    getFindList();
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(CollectionTypeDetailActivity.this, "请检查网络连接!");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        collectionListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = null;
        // The item's type code picks the detail screen and the extra name for its id. Codes 9 and
        // 14 both open ShopGoodDetailActivity, and codes 4 and 5 share
        // CountryNaturalDetailActivity with an int type of 0 or 1. Codes with no case, such as 12
        // or 13, leave intent null, so nothing opens.
        switch (mList.get(position).getType()) {
            case "1":
                intent = new Intent(context, HouseDetailActivity.class);
                intent.putExtra("houseId", mList.get(position).getLogoId());
                break;
            case "2":
                intent = new Intent(context, OldCarDetailActivity.class);
                intent.putExtra("oldCarId", mList.get(position).getLogoId());
                break;
            case "3":
                intent = new Intent(context, OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId", mList.get(position).getLogoId());
                break;
            case "4":
                intent = new Intent(context, CountryNaturalDetailActivity.class);
                intent.putExtra("specialtyId", mList.get(position).getLogoId());
                intent.putExtra("type", 0);
                break;
            case "5":
                intent = new Intent(context, CountryNaturalDetailActivity.class);
                intent.putExtra("manId", mList.get(position).getLogoId());
                intent.putExtra("type", 1);
                break;
            case "6":
                intent = new Intent(context, JobDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getLogoId());
                break;
            case "7":
                intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("NewsId", mList.get(position).getLogoId());
                break;
            case "8":
                intent = new Intent(context, SaleGoodsDetailActivity.class);
                intent.putExtra("goodsId", mList.get(position).getLogoId());
                break;
            case "9":
                intent = new Intent(context, ShopGoodDetailActivity.class);
                intent.putExtra("pSd", mList.get(position).getLogoId());
                break;
            case "10":
                intent = new Intent(context, ResumeActivity.class);
                intent.putExtra("resumeId", mList.get(position).getLogoId());
                break;
            case "11":
                intent = new Intent(context, TravelDetailActivity.class);
                intent.putExtra("ravelId", mList.get(position).getLogoId());
                break;
            case "14":
                intent = new Intent(context, ShopGoodDetailActivity.class);
                intent.putExtra("pSd", mList.get(position).getLogoId());
                break;
            case "15":
                intent = new Intent(context, SaleSeckillDetailsActivity.class);
                intent.putExtra("goodsId", mList.get(position).getLogoId());
                break;
            case "16":
                intent = new Intent(context, FriendCircleDetailActivity.class);
                intent.putExtra("category_type", 4);
                intent.putExtra("DID", mList.get(position).getLogoId());
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen where no delete succeeded posts nothing.
        if (isDelete) {
            EventMessage eventMessage = new EventMessage();
            eventMessage.setType(EventMessage.MYCOLLENTION_NOTIFY);
            EventBus.getDefault().post(eventMessage);
        }
    }
}
