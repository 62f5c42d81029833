/*
 * Shows a paged list of settlement records filtered by the category buttons the user toggles, and
 * lets the user submit a settlement for the current selection. Toggling a button rebuilds the
 * comma-joined type string pTp and reloads page 1 through getData. XRefreshView pull-down and
 * pull-up also call getData, with the page reset or advanced. Successful responses append rows to
 * settlementModelList and update the totals footer. The category panel's height is animated by
 * closeIsOpenDrawer, which after its first run also shrinks the combination bar and fades the
 * buttons in step. Submitting posts the last fetched total, order count and pTp, then moves to the
 * success screen.
 */
package dorvatra.xinchang.activity.page4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.MySettlementAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.RecycleViewDivider;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.SettlementModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Row taps arrive in onItemClick. Clicks on the views registered in initListeners all arrive in
 * onClick, which dispatches on the view id.
 */
public class SettlementManageActivity extends BaseActivity implements MySettlementAdapter.onItemClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rv_recyclerView;
    @Bind(R.id.x_refresh_view)
    XRefreshView x_refresh_view;
    /**
     * Server page number, starting at 1. It is raised before a load-more request and lowered again
     * when that request fails or returns a non-200 code, but never below 1.
     */
    private int page = 1;
    @Bind(R.id.layout_settlement_category)
    LinearLayout layout_settlement_category;
    @Bind(R.id.layout_settlement_combination)
    LinearLayout layout_settlement_combination;
    @Bind(R.id.layout_settlement_select)
    LinearLayout layout_settlement_select;
    @Bind(R.id.layout_parent)
    LinearLayout layout_parent;
    @Bind(R.id.btn_button1)
    Button but_button1;
    @Bind(R.id.btn_button2)
    Button btn_button2;
    @Bind(R.id.btn_button3)
    Button btn_button3;
    @Bind(R.id.btn_button4)
    Button btn_button4;
    @Bind(R.id.img_settlement_arrows)
    ImageView img_settlement_arrows;
    @Bind(R.id.btn_commit_settlement)
    Button btn_commit_settlement;
    @Bind(R.id.tv_settlement_combination)
    TextView tv_settlement_combination;

    @Bind(R.id.tv_settlement_order_num)
    TextView tv_settlement_order_num;
    @Bind(R.id.tv_settlement_price)
    TextView tv_settlement_price;
    @Bind(R.id.layout_settlement_layout)
    RelativeLayout layout_settlement_layout;
    @Bind(R.id.layout_unsettlement_layout)
    RelativeLayout layout_unsettlement_layout;
    @Bind(R.id.tv_settlement_day)
    TextView tv_settlement_day;
    @Bind(R.id.layout_settlement_bottom)
    FrameLayout layout_settlement_bottom;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    private boolean isOpen = true;//代表所有的分类都是开着的
    private MySettlementAdapter mMySettlementAdapter;
    private List<SettlementModel.SettlementListBean> settlementModelList = new ArrayList<>();
    private String pTp;//分类页面点击代表的结算类型： 如果有多个就是拼接起来
    private boolean isfrist = true;//记录是否是第一次获取数据
    private String mTotlePrice;//总价格
    private int orderNum;//订单数量

    private boolean isRefresh;//记录是否是下拉刷新
    /**
     * Rows per page, sent as a string in the pageSize parameter of each list request.
     */
    private static final String PAGESIZE = "5";
    LinearLayoutManager linearLayoutManager;
    /**
     * Set in initView to 82 dp converted to pixels. It is the fully open height of
     * layout_settlement_category and the divisor for the fade ratio.
     */
    private int selectHeight;//布局展开的高度
    /**
     * Set in initView to 35 dp in pixels; this is the combination bar's height when the category
     * panel is fully closed.
     */
    private int combinationHeight;//结算组合的高度
    /**
     * Stays false until the first drawer animation ends. While it is false, the next animation
     * waits 1000 ms and leaves the combination bar and the button alpha untouched.
     */
    private boolean isAnimation = false;//记录是否已经展开过

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_sale_manage;
    }

    @Override
    protected void initView() {
        // Arrow taps are ignored until a getData callback makes the arrow clickable again.
        img_settlement_arrows.setClickable(false);
        selectHeight = DisplayUtil.dip2px(this, 82);
        combinationHeight = DisplayUtil.dip2px(this, 35);
        // Both panels are collapsed to 0 in runnables posted to the view's queue.
        // closeIsOpenDrawer later grows the category panel from there.
        layout_settlement_category.post(new Runnable() {
            @Override
            public void run() {
                updateHeightLayoutParams(0);
            }
        });

        layout_settlement_combination.post(new Runnable() {
            @Override
            public void run() {
                updateCombinationHeightParams(0);
            }
        });
    }

    /**
     * Configures pull-to-refresh and load-more on the list. Both gestures end in getData with the
     * current pTp and differ only in how page and isRefresh are set.
     */
    private void initXRfreshView() {
        x_refresh_view.setCustomHeaderView(new XctRefreshViewHeader(this));
        x_refresh_view.setCustomFooterView(new XRefreshViewFooter(this));
        x_refresh_view.setPinnedTime(1000);
        x_refresh_view.setSilenceLoadMore();
        x_refresh_view.setMoveForHorizontal(true);
        x_refresh_view.enableReleaseToLoadMore(true);
        x_refresh_view.enableRecyclerViewPullUp(true);
        x_refresh_view.enablePullUpWhenLoadCompleted(true);
        x_refresh_view.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and sets isRefresh so the success callback drops the
                // old rows before appending. It also re-arms load-more after an earlier
                // setLoadComplete(true).
                if (Tools.CheckNetworkState(SettlementManageActivity.this)) {
                    x_refresh_view.setPullLoadEnable(true);
                    x_refresh_view.setLoadComplete(false);
                    x_refresh_view.setPullRefreshEnable(true);
                    isRefresh = true;
                    page = 1;
                    getData(pTp);
                } else {
                    ToastUtil.showLong(SettlementManageActivity.this, getResources().getString(R.string.app_no_network_hint));
                    x_refresh_view.stopRefresh();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                Log.v("test", "isSilence:=" + isSilence);
                if (Tools.CheckNetworkState(SettlementManageActivity.this)) {
                    // The page is advanced before the request; getData's callbacks step it back if
                    // the request fails or is rejected.
                    page++;
                    getData(pTp);
                } else {
                    ToastUtil.showLong(SettlementManageActivity.this, getResources().getString(R.string.app_no_network_hint));
                    // When offline, no request is made and the load-more footer is stopped.
                    x_refresh_view.stopRefresh();
                    x_refresh_view.stopLoadMore(true);
                }
            }
        });

        x_refresh_view.setHideFooterWhenComplete(false);
        // Tracks the last visible position while scrolling. When scrolling stops, isBottom records
        // whether the final adapter row is on screen; with 10 rows, it becomes true once position
        // 9 is visible.
        x_refresh_view.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    isBottom = mMySettlementAdapter.getItemCount() - 1 == lastVisibleItem;
                    if (isBottom) {
                    }
                }
            }
        });
    }

    /**
     * Fills the footer from a response. With sort 0 the day text is the app name followed by the
     * banner; otherwise it is the last-settlement-date label plus the balance time. Both branches
     * show the unsettled panel, hide the settled one, and refresh the order count and total.
     */
    private void setBottomLayoutShow(JsonResultBase<SettlementModel> result) {
        layout_settlement_bottom.setVisibility(View.VISIBLE);
        if (result.getData().getSort() == 0) {
            layout_settlement_layout.setVisibility(View.GONE);
            layout_unsettlement_layout.setVisibility(View.VISIBLE);
            tv_settlement_day.setText(getResources().getString(R.string.app_name) + result.getData().getBanner());
            setOrderInfo(result.getData().getTotlePrice(), result.getData().getOrderSum());
        } else {
            layout_settlement_layout.setVisibility(View.GONE);
            layout_unsettlement_layout.setVisibility(View.VISIBLE);
            tv_settlement_day.setText("上次结算日期：" + result.getData().getBalanceTime());
            setOrderInfo(result.getData().getTotlePrice(), result.getData().getOrderSum());
        }

    }

    /**
     * Requests one page for the given types, sending the current page, PAGESIZE and the user id.
     * pTp is added only when it passes NotNull.isNotNull. The progress dialog shown here is
     * dismissed by either callback.
     */
    private void getData(String pTp) {
        ProgressDialogUtil.showProgressDialog(this, "正在加载..", false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "" + page);
        hashMap.put("pageSize", PAGESIZE);
        hashMap.put("pUi", "" + UserManager.getInstance().getUserId());
        if (NotNull.isNotNull(pTp)) {
            hashMap.put("pTp", pTp);
        } else {
            if (hashMap.containsKey("pTp")) {
                hashMap.remove("pTp");
            }
        }
        Call<JsonResultBase<SettlementModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getSettlementList(
                hashMap);
        call.enqueue(new MyCallBack<JsonResultBase<SettlementModel>>() {
            @Override
            public void onSuccessful(JsonResultBase<SettlementModel> result) {
                // Every answered request swaps the loading view for the list and hides the footer.
                // setBottomLayoutShow shows the footer again when rows arrive.
                x_refresh_view.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.GONE);
                img_settlement_arrows.setClickable(true);
                empty_layout.setVisibility(View.GONE);
                layout_settlement_bottom.setVisibility(View.GONE);
                ProgressDialogUtil.dismissProgressDialog();
                // The old rows are cleared here, before the result code is checked, so a refresh
                // answered with an error code leaves the list empty.
                if (isRefresh) {
                    settlementModelList.clear();
                    isRefresh = false;
                }

                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData().getList())) {
                        // This branch runs only while isfrist is still true, and initValues sets
                        // it to false.
                        if (isfrist) {
                            closeIsOpenDrawer(true, 800);
                            isfrist = false;
                        }
                        // The totals come from the latest page only. They are what the commit
                        // button sends as pOp and pOc.
                        mTotlePrice = result.getData().getTotlePrice();
                        orderNum = result.getData().getOrderSum();

                        settlementModelList.addAll(result.getData().getList());

                        if (NotNull.isNotNull(result.getData())) {
                            setBottomLayoutShow(result);
                        }

                    } else {//数据为空 提示
                        // An empty page with no rows loaded means nothing matches: both gestures
                        // are turned off and the empty view shows. An empty page after earlier
                        // pages marks the end of the data and keeps the footer visible.
                        if (settlementModelList.size() == 0) {
                            x_refresh_view.setPullLoadEnable(false);// 后续的数据不加载
                            x_refresh_view.setPullRefreshEnable(false);
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            x_refresh_view.setLoadComplete(true);//数据加载完成
                            layout_settlement_bottom.setVisibility(View.VISIBLE);
                            ToastUtil.showLong(context, "数据全部加载完毕!");
                        }
                    }
                } else {
                    ToastUtil.showLong(SettlementManageActivity.this, result.getMessage());
                    // A rejected load-more is undone so the next attempt asks for the same page;
                    // page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                }

                // Tells the adapter to redraw after settlementModelList changed above, including
                // the cases where only the code check failed.
                notifyDataSetChanged();
                x_refresh_view.stopRefresh();
                x_refresh_view.stopLoadMore(true);
            }

            @Override
            public void onFailure(String info) {
                layout_settlement_bottom.setVisibility(View.GONE);
                x_refresh_view.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.GONE);
                empty_layout.setVisibility(View.GONE);
                img_settlement_arrows.setClickable(true);
                ToastUtil.showLong(SettlementManageActivity.this, info);
                ProgressDialogUtil.dismissProgressDialog();
                // A failed refresh keeps its rows, so the next page is added to them.
                isRefresh = false;

                // Undoes the page advance from onLoadMore so a retry requests the same page again.
                if (page > 1) {
                    page--;
                }

                // With no rows yet, pull-up is turned off; otherwise only the load-more footer is
                // stopped so the user can try again.
                if (settlementModelList.size() == 0) {
                    x_refresh_view.setPullLoadEnable(false);// 后续的数据不加载
                } else {
                    x_refresh_view.stopLoadMore(true);
                }
                x_refresh_view.stopRefresh();
            }
        });
    }

    /**
     * Writes the count through the activity_price_ge format string. The price uses
     * activity_price_yuan and is left unchanged when totalPrice fails NotNull.isNotNull.
     */
    private void setOrderInfo(String totalPrice, int orderNum) {
        tv_settlement_order_num.setText(String.format(getResources().getString(R.string.activity_price_ge), String.valueOf(orderNum)));
        if (NotNull.isNotNull(totalPrice)) {
            tv_settlement_price.setText(String.format(getResources().getString(R.string.activity_price_yuan), totalPrice));
        }

    }

    /**
     * Formats both values into activity_settlement_hint, and does nothing unless both pass
     * NotNull.isNotNull.
     */
    private void setUnOrderInfo(String time, String day) {
        if (NotNull.isNotNull(time) && NotNull.isNotNull(day)) {
            tv_settlement_day.setText(String.format(getResources().getString(R.string.activity_settlement_hint), time, day));
        }
    }

    private void notifyDataSetChanged() {
        mMySettlementAdapter.notifyDataSetChanged();
    }

    /**
     * Starts on the empty view without requesting data; the first request comes from a category
     * button in onClick. The category panel opens over 500 ms, after the first-run delay of 1000
     * ms in closeIsOpenDrawer.
     */
    @Override
    protected void initValues() {
        empty_layout.setVisibility(View.VISIBLE);
        loading_layout.setVisibility(View.GONE);
        closeIsOpenDrawer(true, 500);
        isfrist = false;
        rv_recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recyclerView.setLayoutManager(linearLayoutManager);
        mMySettlementAdapter = new MySettlementAdapter(settlementModelList);
        rv_recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 40, R.color.red));
        mMySettlementAdapter.setOnItemClickListener(this);
        rv_recyclerView.setAdapter(mMySettlementAdapter);
        initXRfreshView();
    }

    @Override
    protected void initListeners() {

        but_button1.setOnClickListener(this);
        btn_button2.setOnClickListener(this);
        btn_button3.setOnClickListener(this);
        btn_button4.setOnClickListener(this);
        img_settlement_arrows.setOnClickListener(this);
        btn_commit_settlement.setOnClickListener(this);
        layout_settlement_combination.setOnClickListener(this);
        layout_unsettlement_layout.setOnClickListener(this);
        // The title bar's right button opens the settlement history screen.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettlementManageActivity.this, SettlementHistoryListActivity.class));
            }
        });
    }

    /**
     * 更新结算的组合
     */
    private void updateCombinationText(String text) {
        tv_settlement_combination.setText("结算组合：" + text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_button1:
            case R.id.btn_button2:
            case R.id.btn_button3:
            case R.id.btn_button4:
                // A category tap toggles that button's selection, then rebuilds pTp from all
                // selected buttons. If any are selected, it reloads from page 1. If none are, it
                // clears the list and shows the empty view without making a request.
                v.setSelected(!v.isSelected());
                pTp = getSettlementType();
                if (NotNull.isNotNull(pTp)) {
                    x_refresh_view.setPullLoadEnable(true);
                    x_refresh_view.setLoadComplete(false);
                    x_refresh_view.setPullRefreshEnable(true);
                    isRefresh = true;
                    page = 1;
                    getData(pTp);
                } else {
                    settlementModelList.clear();
                    notifyDataSetChanged();
                    x_refresh_view.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                    layout_settlement_bottom.setVisibility(View.GONE);
                }

                break;
            case R.id.layout_settlement_combination:
            case R.id.img_settlement_arrows:
                // isOpen starts true, so the first tap closes the panel. Each direction takes 500
                // ms.
                if (isOpen) {//关闭
                    closeIsOpenDrawer(false, 500);
                    isOpen = false;
                } else {//展开
                    closeIsOpenDrawer(true, 500);
                    isOpen = true;
                }
                break;
            case R.id.btn_commit_settlement:
                // Sends the user id, the total and order count from the last successful page, and
                // the current pTp.
                ProgressDialogUtil.showProgressDialog(this, "加载中", false);
                HashMap<String, String> map = new HashMap<>();
                map.put("pUi", "" + UserManager.getInstance().getUserId());
                map.put("pOp", mTotlePrice);
                map.put("pOc", orderNum + "");
                map.put("pTp", pTp);
                Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).commitSettlement(
                        map);
                call.enqueue(new MyCallBack<JsonResultBase>() {

                    @Override
                    public void onSuccessful(JsonResultBase jsonResultBase) {
                        ProgressDialogUtil.dismissProgressDialog();
                        if (jsonResultBase.getCode() == 200) {
                            if (NotNull.isNotNull(jsonResultBase.getData())) {
                                // Untyped JsonResultBase data is read as Gson's LinkedTreeMap, the
                                // map Gson builds for a JSON object. Its banner string goes to the
                                // success screen, and finish removes this screen from the back
                                // stack. With code 200 but no data, only the dialog is closed.
                                String balance = (String) ((LinkedTreeMap) jsonResultBase.getData()).get("banner");
                                Intent intent = new Intent(SettlementManageActivity.this, SettlementSuccessActivity.class);
                                intent.putExtra("banner", balance);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtil.showLong(SettlementManageActivity.this, jsonResultBase.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        ToastUtil.showLong(SettlementManageActivity.this, info);
                        ProgressDialogUtil.dismissProgressDialog();
                    }
                });
                break;
            case R.id.layout_unsettlement_layout:
                // Slides the unsettled panel to the right by its own width over 300 ms and hides
                // it when the slide ends. The settled panel is made visible at once.
                ObjectAnimator animator = ObjectAnimator.ofFloat(layout_unsettlement_layout, "translationX", 0, layout_unsettlement_layout.getWidth());
                animator.setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layout_unsettlement_layout.setVisibility(View.GONE);
                    }
                });
                animator.start();
                layout_settlement_layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the category panel height in pixels. The cast requires its parent to be a LinearLayout,
     * and setLayoutParams requests a new layout.
     */
    private void updateHeightLayoutParams(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_settlement_category.getLayoutParams();
        layoutParams.height = height;
        layout_settlement_category.setLayoutParams(layoutParams);
    }

    /**
     * Same as updateHeightLayoutParams, for the combination bar.
     */
    private void updateCombinationHeightParams(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_settlement_combination.getLayoutParams();
        layoutParams.height = height;
        layout_settlement_combination.setLayoutParams(layoutParams);
    }

    /**
     * Animates the category panel height between 0 and selectHeight, opening when isopen is true
     * and closing otherwise.
     */
    private void closeIsOpenDrawer(final boolean isopen, int duration) {
        ValueAnimator valueAnimator;
        if (isopen) {
            valueAnimator = ValueAnimator.ofInt(0, selectHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(selectHeight, 0);
        }
        valueAnimator.setDuration(duration);
        // Only runs before the first animation has ended wait 1000 ms; isAnimation turns true once
        // that run finishes.
        if (!isAnimation) {//只有第一次延迟显示动画
            valueAnimator.setStartDelay(1000);
        }
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // From now on, update frames also resize the combination bar and change the button
                // alpha.
                isAnimation = true;
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                //更新结算布局的高度
                updateHeightLayoutParams(value);
                // Suppose selectHeight is 246 px and combinationHeight is 105 px. A value of 123
                // gives a ratio of 0.5, so the bar becomes (int)(105 × 0.5) = 52 px and the
                // buttons reach alpha 0.5. Fully open gives a 0 px bar and alpha 1; fully closed
                // gives a 105 px bar and alpha 0.
                float ratio = (float) value / selectHeight;
                //顶部和结算组合布局高度变换
                if (isAnimation) {
                    updateCombinationHeightParams((int) (combinationHeight * (1 - ratio)));
                    //渐变
                    setViewAlpha(ratio);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置按钮点击的透明度的渐变
     *
     * @param alpha 0～1的渐变
     */
    private void setViewAlpha(float alpha) {
        // Only alpha changes, so buttons faded to 0 still receive clicks.
        but_button1.setAlpha(alpha);
        btn_button2.setAlpha(alpha);
        btn_button3.setAlpha(alpha);
        btn_button4.setAlpha(alpha);
    }

    /**
     * 获取结算的类型
     */
    private String getSettlementType() {
        // sb joins the selected buttons' tags with commas for the request, and sb2 joins their
        // labels with '+' for the combination text. For selected buttons tagged "1" and "3" and
        // labelled A and C, the results are "1,3" and "A+C".
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        boolean isFirst = true;
        for (int i = 0; i < layout_settlement_select.getChildCount(); i++) {
            if (layout_settlement_select.getChildAt(i).isSelected()) {
                // Every selected child must be a Button with a String tag, or these casts throw
                // ClassCastException.
                final Button btn_select = (Button) layout_settlement_select.getChildAt(i);
                String type = (String) btn_select.getTag();
                if (isFirst) {
                    sb.append(type);
                    sb2.append(btn_select.getText().toString());
                    isFirst = false;
                } else {
                    sb.append(",").append(type);
                    sb2.append("+").append(btn_select.getText().toString());
                }
            }
        }
        // The label is updated even when nothing is selected, which leaves only the prefix. In
        // that case the returned string is empty.
        updateCombinationText(sb2.toString());
        return sb.toString();
    }

    /**
     * Updated on every scroll by onScrolled and read when scrolling stops.
     */
    int lastVisibleItem = 0;

    /**
     * True when the last idle scroll ended with the final row visible.
     */
    private boolean isBottom = false;

    /**
     * A row tap only shows a toast with the tapped position.
     */
    @Override
    public void onItemClick(View v, int position) {
        ToastUtil.showLong(this, "position:=" + position);
    }
}
