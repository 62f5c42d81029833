/*
 * Shows a paged list of nearby users and lets the user open a profile or a shop from each row.
 * initValues requests page 1 and sets up the XRefreshView, and updateList can later restart from
 * page 1 with sex, spaceHour and goalId filters. A pull refresh or updateList resets page and sets
 * isPullRefresh, and a load-more increments page. Each request is signed and sent through
 * getFindList, whose callback clears the list when isPullRefresh is set, appends the new rows and
 * writes them into the UserDao contact table. It then creates or refreshes the adapter, which is
 * built on mDataList itself.
 */
package dorvatra.xinchang.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hyphenate.easeui.domain.EaseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewFooter;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.UserDao;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.FindListModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.LocationHelper;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 附近的人
 */
public class CityCircleFindFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.loading_layout)
    RelativeLayout inclue_loader_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    private LinearLayout frind_search_layout;
    private CommonAdapter<FindListModel> mAdapter;
    private List<FindListModel> mDataList = new ArrayList<>();
    /**
     * Set by a refresh and cleared by the next successful response, which empties mDataList before
     * appending, so a refresh replaces the rows instead of adding to them.
     */
    private boolean isPullRefresh;
    /**
     * One-based page index sent to the server; load-more raises it, onFailure lowers it again, and
     * any refresh resets it to 1.
     */
    private int page = 1;
    private String pageSize = "20";
    private Intent intent;
    /**
     * sex, spaceHour and goalId are filters set only by updateList; they stay in effect for later
     * load-more pages and are sent only when NotNull.isNotNull accepts them.
     */
    private String sex;//性别
    private String spaceHour;
    private String goalId;//目标

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.framment_friend_find, null);
        frind_search_layout = (LinearLayout) view.findViewById(R.id.frind_search_layout);
        return view;
    }

    @Override
    protected void initValues() {
        // The first page is requested at once with no filters, and the refresh view is configured
        // while that asynchronous call is still pending.
        getFindList();
        initXRefreshView();
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(this);

        frind_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("moduleType", 11);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mDataList directly, which matches the rows because the adapter is built
        // on this same list and no header views are added.
        intent = new Intent(mContext, UserInfoDetailActivity.class);
        intent.putExtra("pAd", mDataList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Used to apply new filters: startRefresh makes onRefresh run, and onRefresh does the actual
     * fetch from page 1.
     */
    public void updateList(String oSex, String ospaceHour, String mGoalId) {
        empty_layout.setVisibility(View.GONE);
        isPullRefresh = true;
        page = 1;
        sex = oSex;
        spaceHour = ospaceHour;
        goalId = mGoalId;
        mXRefreshView.startRefresh();
    }

    private void initXRefreshView() {
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);//自动加载更多
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
        mXRefreshView.setCustomFooterView(new XctRefreshViewFooter(getActivity()));

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                // page is raised before the request; onFailure lowers it, so after page 3 fails
                // page is 2 again and the next load-more asks for 3 once more.
                page++;
                getFindList();
            }

            @Override
            public void onRefresh() {
                // When the network check fails, the spinner is stopped and no request is sent, so
                // the current rows and page stay as they were.
                if (Tools.CheckNetworkState(getActivity())) { //网络连接正常
                    // An earlier empty or final page may have turned off load-more or marked
                    // loading complete, so a refresh turns both back on.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1;

                    // With coarse location granted, the fetch waits for the location callback. The
                    // coordinates passed to it are not used; getFindList reads
                    // XinchangApplication.lat and lngt. Each refresh replaces the callback set on
                    // the shared LocationHelper.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationHelper.getInstance().setBdLocationCallback(new LocationHelper.BdLocationCallback() {
                            @Override
                            public void locationCallback(double lat, double lngt) {
                                getFindList();
                            }
                        });
                        LocationHelper.getInstance().start();//定位
                    } else {
                        getFindList();
                    }
                } else {
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(mContext, "请检查网络连接!");
                }
            }
        });
    }

    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    private void setAdapter() {
        // The adapter is created once over mDataList, so rows added to that list later only need
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<FindListModel>(getActivity(), mDataList, R.layout.listitem_attention) {

                @Override
                public void convert(ViewHolder helper, final FindListModel item) {
                    helper.setText(R.id.text_user_name, item.getNickName());
                    helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage(), true);

                    if (NotNull.isNotNull(item.getDistance())) {
                        // The distance string is parsed as a long before Tools.strFindDistance
                        // formats it.
                        helper.setText(R.id.text_user_distance, Tools.strFindDistance(Long.parseLong(item.getDistance())));
                    } else {
                        helper.setText(R.id.text_user_distance, "");
                    }
                    if (NotNull.isNotNull(item.getLastLoginTime())) {
                        helper.setText(R.id.text_user_time, paseTime(item.getLastLoginTime()));
                    } else {
                        helper.setText(R.id.text_user_time, "");
                    }

                    // The separator between distance and login time appears only when both values
                    // are present.
                    if (NotNull.isNotNull(item.getDistance()) && NotNull.isNotNull(item.getLastLoginTime())) {
                        helper.getView(R.id.tv_user_line).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_user_line).setVisibility(View.GONE);
                    }

                    ImageView sex = (ImageView) helper.getView(R.id.image_user_sex);
                    if (NotNull.isNotNull(item.getSex())) {
                        sex.setVisibility(View.VISIBLE);
                        // Only the two matching values choose an icon; any other non-empty value
                        // keeps the view visible with its earlier background.
                        if ("男".equals(item.getSex())) {
                            sex.setBackgroundResource(R.mipmap.icon_male);
                        } else if ("女".equals(item.getSex())) {
                            sex.setBackgroundResource(R.mipmap.icon_female);
                        }
                    } else {
                        sex.setVisibility(View.GONE);
                    }

                    ImageView isShop = (ImageView) helper.getView(R.id.image_user_isShop);
                    // A null userClassId counts as a non-shop account; the shop icon needs class
                    // "2" and a shop id.
                    if ("2".equals(item.getUserClassId()) && NotNull.isNotNull(item.getsId())) {
                        isShop.setVisibility(View.VISIBLE);
                        // The listener is set again on every bind with that row's item, so a
                        // recycled row opens the shop of the user it now shows.
                        isShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, ShopGoodDetailActivity.class);
                                intent.putExtra("pSd", item.getsId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        isShop.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads lastLoginTime as epoch milliseconds, formats it as "yyyy-MM-dd HH:mm:ss" and passes
     * that to Tools.paseTimeList. Empty input, or text that Long.valueOf rejects such as "abc",
     * returns the default text.
     */
    private String paseTime(String lastLoginTime) {
        String result = "未知";
        if (!NotNull.isNotNull(lastLoginTime)) {
            result = "未知";
        } else {
            try {
                long data = Long.valueOf(lastLoginTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // DateFormat.format(Object) accepts a Number and treats it as milliseconds since
                // the epoch.
                String time = simpleDateFormat.format(data);
                result = Tools.paseTimeList(time);
            } catch (Exception e) {
                return result;
            }
        }
        return result;
    }

    /**
     * 获取发现列表
     */
    private void getFindList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lon", 	XinchangApplication.lngt + "");
        map.put("lan", 	XinchangApplication.lat + "");
        map.put("page", page + "");
        map.put("pageSize", pageSize);
        if (UserManager.getInstance().isLogin()) {
            // The user id is sent only while logged in; anonymous requests omit the key.
            map.put("id", UserManager.getInstance().getUserId() + "");
        }
        if (NotNull.isNotNull(sex)) {
            map.put("sex", sex);
        }
        if (NotNull.isNotNull(spaceHour)) {
            map.put("spaceHour", spaceHour);
        }
        if (NotNull.isNotNull(goalId)) {
            map.put("goalId", goalId);
        }
        // The sign is computed after every other parameter has been added, so it covers all of
        // them, and it is put in last so it does not include itself.
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<FindListModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getFindListMsg(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<FindListModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<FindListModel>> results) {
                // A null activity means the fragment has been detached by the time the response
                // arrives, so no UI is touched.
                if (getActivity() != null) {
                    if (isPullRefresh) {
                        // The adapter is notified right after clearing so the list never shows
                        // rows that no longer exist in mDataList.
                        mDataList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        isPullRefresh = false;
                    }
                    if (results.getCode() == 200) {
                        if (NotNull.isNotNull(results.getData())) {
                            mDataList.addAll(results.getData());
                            empty_layout.setVisibility(View.GONE);
                            // The whole of mDataList is written each time, so rows from earlier
                            // pages are stored again along with the new ones.
                            insertContactListDb(mDataList);
                            setAdapter();
                        } else {
                            // An empty page after rows are already loaded means the end of the
                            // data; with no rows at all, the empty view is shown and load-more is
                            // turned off.
                            if (mDataList.size() > 0) {
                                mXRefreshView.setLoadComplete(true);
                                ToastUtil.showLong(getActivity(), "数据全部加载完毕!");
                            } else {
                                empty_layout.setVisibility(View.VISIBLE);
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // On a non-200 code, page is not lowered, unlike in onFailure.
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showLong(getActivity(), results.getMessage());
                    }
                    // Both the refresh and load-more indicators are stopped and the loading
                    // overlay is hidden whatever the outcome.
                    onRefreshComplete();
                    mXRefreshView.stopLoadMore(true);
                    inclue_loader_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String info) {
                if (getActivity() != null) {
                    page--;
                    ToastUtil.showShortToast(mContext, info);
                    // With nothing loaded, the empty view is shown; otherwise the rows already
                    // shown are kept and only the load-more indicator stops.
                    if (mDataList.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                        mXRefreshView.setPullLoadEnable(false);
                    } else {
                        mXRefreshView.stopLoadMore(true);
                    }
                    inclue_loader_layout.setVisibility(View.GONE);
                    onRefreshComplete();
                }
            }
        });
    }

    /**
     * Stores each listed user as an EaseUser keyed by id, with Config.API_URL prefixed to the
     * image path as the avatar and the nickname as nick, through insertAndUpdate.
     */
    private void insertContactListDb(List<FindListModel> findList){
        UserDao dao = new UserDao(getActivity());
        for (FindListModel list:findList){
            EaseUser easeUser = new EaseUser(list.getId());
            easeUser.setAvatar(Config.API_URL+list.getUserImage());
            easeUser.setNick(list.getNickName());
            dao.insertAndUpdate(easeUser);
        }
    }

}
