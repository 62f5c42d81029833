/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more, lets the
 * user tick rows for bulk deletion or swipe one away, and opens a detail screen for a tapped row.
 * Each fetch asks for one page of pageSize rows and appends the reply to mList, which the single
 * adapter renders. A pull refresh resets page to 1 and sets isPullRefresh so the next reply
 * replaces the old rows. The host MyCollectionActivity is told through restore, isDelete and
 * isCheck when the list empties, rows are deleted or the selection changes.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
import dorvatra.xinchang.activity.page1.SaleDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page1.TravelDetailActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page4.MyCollectionActivity;
import dorvatra.xinchang.activity.page4.ResumeActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.CollectionModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class AllCollectionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.collection_listView)
    ListView collectionListView;

    /**
     * Backing list for the adapter; it is created in initView, grows with each page reply and is
     * cleared only when a pull-refresh reply arrives or rows are deleted.
     */
    private List<CollectionModel> mList;

    private static final int pageSize = 20;
    /**
     * One-based page number sent to the server; onLoadMore increments it before fetching,
     * onRefresh resets it to 1, and a failed request steps it back by one.
     */
    private int page = 1;
    // 是否是下拉刷新
    private boolean isPullRefresh = false;
    private CommonSwipeAdapter<CollectionModel> mAdapter;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    private boolean all;

    /**
     * True while the selection checkboxes are shown; it switches a row tap from opening the detail
     * screen to toggling that row's choice.
     */
    private boolean isShow;
    /**
     * Scratch flag for isAllCheck: set when an unchosen row is found, so true here means not all
     * rows are chosen, and reset to false at the end of each call.
     */
    private boolean isAllSelect = false;

    @Override
    protected View initView(LayoutInflater inflater) {
        mList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_all_collection, null);
    }

    /**
     * Switches edit mode: while checkboxes show, pull-to-refresh is turned off, and the redraw
     * lets convert show or hide each row's checkbox. Nothing happens before the first reply has
     * created the adapter.
     */
    public void showCheckBox(boolean isSee) {
        if (mAdapter != null) {
            isShow = isSee;
            if (isShow) {
                mXRefreshView.setPullRefreshEnable(false);
            } else {
                mXRefreshView.setPullRefreshEnable(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void update() {
        // Asks the refresh widget to start a refresh; the fetch itself comes from the onRefresh
        // listener registered in initXRefreshView.
        mXRefreshView.startRefresh();
    }


    /**
     * 全选
     *
     * @param selectAll
     */
    public void chooseAllList(boolean selectAll) {
        // Sets the same choice on every row and redraws so each checkbox follows its model;
        // mAdapter must already exist when the list passes the check.
        if (NotNull.isNotNull(mList)) {
            all = selectAll;
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsChoose(selectAll);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initValues() {
        // Configures the refresh widget first, then loads page 1 directly without waiting for a
        // pull gesture.
        initXRefreshView();
        getFindList();
    }

    public void getFindList() {
        // Requests the current page of pageSize rows for the logged-in user; the reply is handled
        // asynchronously in the callback below.
        Call<JsonResultBase<List<CollectionModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).collectAllList(DemoHelper.getInstance().getCurrentUsernName(), page, pageSize);
        call.enqueue(new MyCallBack<JsonResultBase<List<CollectionModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<CollectionModel>> result) {
                // Old rows are cleared only once the refresh reply arrives, so they stay on screen
                // during the request; the flag is reset and the host's restore is called.
                if (isPullRefresh) {
                    if (mList.size() > 0)
                        mList.clear();
                    isPullRefresh = false;
                    ((MyCollectionActivity) getActivity()).restore();
                }
                // Code 200 in the body means success; any other code turns load-more off, still
                // sets up the adapter, and shows the server's message.
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mList.addAll(result.getData());
                        empty_layout.setVisibility(View.GONE);
                        // A short batch means there is no next page. With pageSize 20, a
                        // reply of 12 rows disables load-more.
                        if (result.getData().size() < pageSize) {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else if (mList.size() == 0) {

                        // No rows in this reply and none held: show the empty view and turn off
                        // both pull gestures.
                        empty_layout.setVisibility(View.VISIBLE);
                        mXRefreshView.setPullLoadEnable(false);
                        mXRefreshView.setPullRefreshEnable(false);
                    } else {
                        // No rows in this reply but earlier pages are held: mark the widget's end
                        // of data and tell the user everything is loaded.
                        mXRefreshView.setLoadComplete(true);
                        ToastUtil.showLong(getActivity(), "数据全部加载完毕!");
                    }
                    // Creates the adapter on the first reply; later replies only redraw it.
                    setAdapter();
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                    setAdapter();
                    ToastUtil.showShortToast(getActivity(), result.getMessage());
                }
                // Whatever the body code, hide the loading view and end both the refresh and the
                // load-more animations.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(String e) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(getActivity(), e);
                // Undo the increment made by onLoadMore so the next load-more asks for the same
                // page again.
                page--;
                // With nothing loaded, load-more stays off after a failure; otherwise only the
                // load-more animation is stopped.
                if (mList.size() == 0) {//当集合没有任何数据的时候,并且请求失败不提示加载更多
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }

    /**
     * 停止刷新
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    public void setAdapter() {
        // The adapter is built once over mList itself, so later changes to the list need only a
        // notify.
        if (mAdapter == null) {
            mAdapter = new CommonSwipeAdapter<CollectionModel>(mContext, mList, R.layout.listitem_collection) {
                @Override
                public void convert(View convertView, CollectionModel model) {
                    setText(R.id.text_collection_name, model.getTitle());
                    setText(R.id.text_collection_time, model.getCollectTime());
                    // getTypeName returns an object whose own getTypeName gives the category label
                    // shown in the row.
                    setText(R.id.text_collection_typename, model.getTypeName().getTypeName());
                    // Each row's checkbox follows isShow, and its tick always comes from the
                    // model's isChoose, so a selection change is made in the model and shown by a
                    // redraw.
                    if (isShow) {
                        getView(R.id.cbox_del_collection).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.cbox_del_collection).setVisibility(View.GONE);
                    }
                    if (model.getIsChoose()) {
                        ((CheckBox) getView(R.id.cbox_del_collection)).setChecked(true);
                    } else {
                        ((CheckBox) getView(R.id.cbox_del_collection)).setChecked(false);
                    }
                }

                @Override
                public boolean deleteEnable(CollectionModel model) {
                    // Every row may be deleted.
                    return true;
                }

                @Override
                public void edit(CollectionModel model) {
                }

                @Override
                public void delete(final CollectionModel model) {
                    // Deletes one swiped row by its id, through the same endpoint that bulk
                    // deletion calls with a comma-joined list.
                    Call<JsonResultBase> deleteCall = ServiceFactory.createServiceFrom(RequestApiService.class).collectAllListDelete(model.getId());
                    deleteCall.enqueue(new Callback<JsonResultBase>() {
                        @Override
                        public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                            // Both the HTTP status and the body code must be 200 before the row is
                            // removed locally; a non-200 HTTP status shows nothing.
                            if (response.code() == 200) {
                                if (response.body().getCode() == 200) {
                                    mList.remove(model);
                                    mAdapter.notifyDataSetChanged();
                                    // When the last row is gone the empty view shows and the
                                    // host's restore is called; otherwise the host's select-all
                                    // state is recomputed.
                                    if (mList.size() == 0) {
                                        empty_layout.setVisibility(View.VISIBLE);
                                        ((MyCollectionActivity) getActivity()).restore();
                                    } else {
                                        isAllCheck();
                                    }
                                    ((MyCollectionActivity) getActivity()).isDelete();
                                    ToastUtil.showShortToast(mContext, "删除成功");
                                } else {
                                    ToastUtil.showShortToast(mContext, "删除失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonResultBase> call, Throwable t) {
                        }
                    });
                }
            };
            collectionListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initXRefreshView() {
        // Auto-refresh is off since initValues fetches page 1 itself; auto load-more lets
        // scrolling to the end fetch the next page.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(mContext));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // Advance first so getFindList requests the next page; a failed request steps it
                // back.
                page++;
                getFindList();
            }

            @Override
            public void onRefresh() {
                // Offline, the refresh ends at once with a toast and the current rows stay
                // unchanged.
                if (Tools.CheckNetworkState(getActivity())) {
                    // Re-enable load-more and clear the end-of-data mark that earlier replies may
                    // have set, then fetch page 1 with isPullRefresh set so the reply replaces the
                    // list.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;
                    getFindList();
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(getActivity(), "请检查网络连接!");
                }
            }

        });
    }

    @Override
    protected void initListener() {
        collectionListView.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // No messages are handled here.
        return false;
    }

    public boolean getListEmpty() {
        // Also true before initView has created the list.
        return mList == null || mList.size() == 0;
    }


    /**
     * Reports to the host whether every row is chosen. Example: three rows with one unticked set
     * isAllSelect and give isCheck(false); an empty list leaves the flag false and gives
     * isCheck(true).
     */
    private void isAllCheck() {
        for (CollectionModel model : mList) {
            if (!model.getIsChoose()) {
                isAllSelect = true;
            }
        }
        if (!isAllSelect) {//全选
            ((MyCollectionActivity) getActivity()).isCheck(true);
        } else {//不是全选
            ((MyCollectionActivity) getActivity()).isCheck(false);
        }
        isAllSelect = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In selection mode a tap flips this row's choice, redraws, and updates the host's
        // select-all state instead of opening the row.
        if (isShow) {
            mList.get(position).setIsChoose(!mList.get(position).getIsChoose());
            mAdapter.notifyDataSetChanged();
            isAllCheck();
        } else {
            Intent intent = null;
            // The type string picks the detail screen and its extra key, each carrying the row's
            // getLogoId. Types "4" and "5" share one screen told apart by an int type extra; an
            // unlisted type such as "12" leaves intent null and the tap does nothing.
            switch (mList.get(position).getType()) {
                case "1"://房屋
                    intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("houseId", mList.get(position).getLogoId());
                    break;
                case "2"://二手车
                    intent = new Intent(mContext, OldCarDetailActivity.class);
                    intent.putExtra("oldCarId", mList.get(position).getLogoId());
                    break;
                case "3"://二手商品
                    intent = new Intent(mContext, OldGoodsDetailActivity.class);
                    intent.putExtra("oldClassId", mList.get(position).getLogoId());
                    break;
                case "4"://特产
                    intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                    intent.putExtra("specialtyId", mList.get(position).getLogoId());
                    intent.putExtra("type", 0);
                    break;
                case "5"://人才
                    intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                    intent.putExtra("manId", mList.get(position).getLogoId());
                    intent.putExtra("type", 1);
                    break;
                case "6"://招聘
                    intent = new Intent(mContext, JobDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getLogoId());
                    break;
                case "7"://资讯
                    intent = new Intent(mContext, NewsDetailsActivity.class);
                    intent.putExtra("NewsId", mList.get(position).getLogoId());
                    break;
                case "8"://团购
                    intent = new Intent(mContext, SaleGoodsDetailActivity.class);
                    intent.putExtra("goodsId", mList.get(position).getLogoId());
                    break;
                case "9"://店铺商品
                    intent = new Intent(mContext, ShopGoodDetailActivity.class);
                    intent.putExtra("pSd", mList.get(position).getLogoId());
                    break;
                case "10"://求职
                    intent = new Intent(mContext, ResumeActivity.class);
                    intent.putExtra("resumeId", mList.get(position).getLogoId());
                    break;
                case "11"://旅游
                    intent = new Intent(mContext, TravelDetailActivity.class);
                    intent.putExtra("ravelId", mList.get(position).getLogoId());
                    break;
                case "14"://促销
                    intent = new Intent(mContext, SaleDetailActivity.class);
                    intent.putExtra("shopGoodsId", mList.get(position).getLogoId());
                    break;
                case "15"://限时秒杀
                    intent = new Intent(mContext, SaleSeckillDetailsActivity.class);
                    intent.putExtra("goodsId", mList.get(position).getLogoId());
                    break;
                case "16"://友几动态
                    intent = new Intent(mContext, FriendCircleDetailActivity.class);
                    intent.putExtra("category_type", 4);
                    intent.putExtra("DID", mList.get(position).getLogoId());
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Builds a comma-joined string of chosen ids, e.g. rows with ids 5 and 9 chosen give "5,9",
     * starts their deletion and returns the string; if the check on the joined string fails, a
     * toast asks for at least one choice and an empty string is returned.
     */
    public String getSelectid() {
        String str = "";
        if (NotNull.isNotNull(mList)) {
            StringBuilder sb = new StringBuilder();
            // isFirst keeps the comma off the front of the string.
            boolean isFirst = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getIsChoose()) {
                    if (isFirst) {
                        sb.append(mList.get(i).getId());
                        isFirst = false;
                    } else {
                        sb.append(",").append(mList.get(i).getId());
                    }
                }
            }

            str = sb.toString();
            if (NotNull.isNotNull(str)) {
                // The request is only queued here, so the returned string does not mean the rows
                // are already gone.
                deleteList(str);
                str = sb.toString();
            } else {
                ToastUtil.showShortToast(getActivity(), "请至少选择一项");
                str = "";
            }
        } else {
            // A list that fails the check returns the initial str after the toast.
            ToastUtil.showShortToast(getActivity(), "请至少选择一项");
        }
        return str;
    }


    public void deleteList(String pCd) {
        // pCd is the comma-joined id list; on success every row still marked chosen is removed
        // locally, so the choices must not change between building the ids and the reply.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).collectAllListDelete(pCd);
        call.enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase result) {
                if (result.getCode() == 200) {
                    // An iterator is used so rows can be removed while walking the list without
                    // skipping any.
                    Iterator<CollectionModel> sListIterator = mList.iterator();
                    while (sListIterator.hasNext()) {
                        CollectionModel model = sListIterator.next();
                        if (model.getIsChoose()) {
                            sListIterator.remove();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // As with a single delete: an empty list shows the empty view and calls
                    // restore, otherwise the select-all state is recomputed, and the host's
                    // isDelete is called either way.
                    if (mList.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                        ((MyCollectionActivity) getActivity()).restore();
                    } else {
                        isAllCheck();
                    }
                    ((MyCollectionActivity) getActivity()).isDelete();
                    ToastUtil.showShortToast(mContext, "删除成功");
                } else {
                    // A non-200 body code leaves every row in place and shows the server's
                    // message.
                    ToastUtil.showShortToast(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.showShortToast(mContext, e);
            }
        });
    }

}
