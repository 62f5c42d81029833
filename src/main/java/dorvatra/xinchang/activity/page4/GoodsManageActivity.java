/*
 * Shows a paged list of one shop's goods, with pull-to-refresh, load-more at the bottom,
 * swipe-to-delete and a tap that opens an item's detail screen. The shop id comes from the
 * launching Intent. initView sets up the refresh view, requests page 1 and registers with
 * EventBus, and onDestroy unregisters. requestData is the single fetch path: page and
 * isPullRefresh decide whether a reply replaces or extends mList, and the reply's size compared
 * with PAGESIZE decides whether load-more stays enabled. setAdapter builds the adapter over mList
 * once and afterwards only notifies it, so mList is always changed in place.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewFooter;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.AppUserShopGoodsVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class GoodsManageActivity extends BaseActivity {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.common_listView)
    ListView commonListView;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    @Bind(R.id.x_refresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    /**
     * Stays null until the first reply with data reaches setAdapter.
     */
    private CommonSwipeAdapter<AppUserShopGoodsVo> mAdapter;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place and never
     * replaced.
     */
    private List<AppUserShopGoodsVo> mList = new ArrayList<>();
    /**
     * Read from the "shopId" Intent extra and sent with both the list request and the add-goods
     * screen.
     */
    private String shopId = "";
    /**
     * Page length sent with each request; a reply shorter than this marks the last page.
     */
    private static final int PAGESIZE = 20;
    /**
     * Page number sent to the server, starting at 1; it is reset to 1 on refresh and incremented
     * on load-more.
     */
    private int page = 1;
    /**
     * Set before a page-1 reload so the next reply empties mList first; the reply handler resets
     * it.
     */
    private boolean isPullRefresh = false;
    /**
     * Id of the last tapped goods item, kept as a string for the detail screen's Intent extra.
     */
    private String pGd;
    Call<JsonResultBase<List<AppUserShopGoodsVo>>> call;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myshopgoods_listview;
    }

    @Override
    protected void initView() {
        // Must run before requestData below, because the request carries shopId.
        shopId = getIntent().getStringExtra("shopId");
        btnRight.setTextColor(getResources().getColor(R.color.white));
        // The listener is attached before the first request, so the reply's calls to stop
        // refreshing and loading act on a configured view.
        initXRefreshView();

        requestData();
        //注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * 商店更新事件
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsUpdateEvent(EventMessage message) {
        // Other message types are ignored. An update resets paging to page 1 and re-enables both
        // gestures, which an empty result may have switched off, then reloads the list.
        if (message.getType() == EventMessage.GOODSMANAGE_UPDATE) {

            mXRefreshView.setPullRefreshEnable(true);
            mXRefreshView.setPullLoadEnable(true);
            // Clears the all-loaded footer state that is set when a later page comes back without
            // data.
            mXRefreshView.setLoadComplete(false);
            isPullRefresh = true;
            page = 1;
            // Hidden up front; requestData shows it again if the reload still finds no goods.
            empty_layout.setVisibility(View.GONE);
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    private void initXRefreshView() {
        // No automatic refresh, because initView requests the first page itself.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));
        mXRefreshView.setCustomFooterView(new XctRefreshViewFooter(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {//加载更多监听
                // The page is advanced before the request goes out; onFailure steps it back by
                // one.
                page++;
                requestData();
            }

            @Override
            public void onRefresh() {//下拉刷新监听
                // Without a connection the header spinner stops at once, and page and list stay as
                // they were.
                if (Tools.CheckNetworkState(GoodsManageActivity.this)) {
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;
                    requestData();
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(GoodsManageActivity.this, "请检查网络连接!");
                }
            }
        });
    }

    @Override
    protected void initValues() {

        // The add screen is opened for a result with request code 300 and receives the same
        // shopId.
        titleView.setRightBtnTextAndListener("添加商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddGoodsActivity.class);
                intent.putExtra("shopId", shopId);
                startActivityForResult(intent, 300);
            }
        });
    }

    private void requestData() {
        // page and PAGESIZE are sent as decimal strings, for example "2" and "20" on the first
        // load-more.
        Call<JsonResultBase<List<AppUserShopGoodsVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopGoodsList(shopId, page + "", PAGESIZE + "");
        call.enqueue(new MyCallBack<JsonResultBase<List<AppUserShopGoodsVo>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<AppUserShopGoodsVo>> response) {
                // A body code other than 200 turns off load-more but keeps the rows already shown.
                if (response.getCode() == 200) {
                    if (NotNull.isNotNull(response.getData())) {

                        // The list is cleared only once the reply arrives, so a failed refresh keeps
                        // the old rows visible.
                        if (isPullRefresh) {
                            mList.clear();
                            isPullRefresh = false;
                        }
                        mList.addAll(response.getData());
                        setAdapter();
                        // A short page is the last page. With 20 per page, a reply of 7 items
                        // turns load-more off. A reply of exactly 20 leaves it on, and the
                        // following page may then come back without data.
                        if (response.getData().size() < PAGESIZE) {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        // Without data, a refresh still empties the old rows, so a shop that has
                        // no goods left shows none.
                        if (isPullRefresh) {
                            mList.clear();
                            isPullRefresh = false;
                            setAdapter();
                        }
                        // With nothing listed, the empty view appears and both gestures are
                        // switched off until an update event re-enables them. If rows are already
                        // shown, the request went past the last page, so the footer is marked
                        // complete.
                        if (mList.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                            mXRefreshView.setPullLoadEnable(false);
                            mXRefreshView.setPullRefreshEnable(false);
                        } else {
                            mXRefreshView.setLoadComplete(true);
                            ToastUtil.showLong(context, "数据全部加载完毕!");
                        }
                    }
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                }
                // These steps run on every successful reply, whatever its code, so the loading
                // overlay and both spinners stop.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(String info) {
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, info);
                page--;
                // With no rows shown, load-more is switched off; otherwise only the footer spinner
                // is stopped.
                if (mList.size() == 0) {
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });

    }


    /**
     * Stops only the pull-down header; requestData stops the load-more footer separately.
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    @Override
    protected void initListeners() {
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's items, and the goods id goes to the detail screen
                // as a string extra.
                pGd = mAdapter.getItem(position).getId() + "";
                Intent intent = new Intent(context, ShopGoodsInfoActivity.class);
                intent.putExtra("pGd", pGd);
                startActivity(intent);
            }
        });
    }

    private void setAdapter() {
        // The first call builds the adapter over mList and attaches it to the list view; later
        // calls only notify it, which relies on mList having been changed in place.
        if (mAdapter == null) {
            mAdapter = new CommonSwipeAdapter<AppUserShopGoodsVo>(context, mList, R.layout.listitem_goods_manage) {
                @Override
                public void convert(View convertView, AppUserShopGoodsVo item) {
                    setText(R.id.text_goods_name, item.getGoodsName());
                    setText(R.id.text_goods_price, item.getShopPrice() + "元");
                    setImageFormUrl(R.id.img_goods_pic, item.getThumbImg());
                    // A positive getIsGroup shows the special tag. Rows are recycled, so the GONE
                    // branch is needed to hide a tag left over from an earlier item.
                    if (item.getIsGroup() > 0) {
                        getView(R.id.tv_goods_special).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.tv_goods_special).setVisibility(View.GONE);
                    }
                    // Only states 0, 1 and 2 set a label: under review, published and rejected.
                    switch (item.getState()) {
                        case 0:
                            setText(R.id.tv_goods_state, "审核中");
                            break;
                        case 1:
                            setText(R.id.tv_goods_state, "已发布");
                            break;
                        case 2:
                            setText(R.id.tv_goods_state, "审核不通过");
                            break;
                    }
                }

                @Override
                public boolean deleteEnable(AppUserShopGoodsVo item) {
                    // Every row can be swiped to delete.
                    return true;
                }

                @Override
                public void delete(final AppUserShopGoodsVo item) {
                    // The row is removed locally only after the server confirms, so a failed
                    // delete leaves it in place.
                    Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteShopGoods(item.getId() + "");
                    call.enqueue(new Callback<JsonResultBase>() {
                        @Override
                        public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                            // Runs before the status checks, so the dialog closes on every HTTP
                            // response.
                            ProgressDialogUtil.dismissProgressDialog();
                            // Both the HTTP status and the body's own code must be 200. A
                            // different body code shows the server's message, and an HTTP error
                            // shows a generic failure toast.
                            if (response.code() == 200) {
                                if (response.body().getCode() == 200) {
                                    if (NotNull.isNotNull(mList)) {
                                        ToastUtil.showLong(context, "删除成功");
                                        // mList is the adapter's own list, so removing the item
                                        // here and notifying is enough to drop the row.
                                        mList.remove(item);
                                        mAdapter.notifyDataSetChanged();
                                        if (mList.size() == 0) {
                                            // Deleting the last row shows the empty view; the pull
                                            // gestures are left as they are.
                                            empty_layout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    ToastUtil.showShortToast(context, response.body().getMessage());
                                }
                            } else {
                                ToastUtil.showShortToast(context, "删除失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonResultBase> call, Throwable t) {
                            ToastUtil.showShortToast(context, "删除失败");

                        }
                    });
                }

                @Override
                public void edit(AppUserShopGoodsVo item) {

                }
            };
            commonListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
