/*
 * Shows one of three skill lists for the current user, picked by the "tab" argument, in a paged
 * list with pull-to-refresh and load-more. initValues reads the tab, requests page 1 and installs
 * the refresh listener. Each successful response appends to mList and creates or notifies the
 * adapter. A refresh clears mList and starts again at page 1. The page counter is raised before a
 * load-more request and lowered again when that page comes back empty or fails. An EventBus
 * message of the notify type triggers a refresh.
 */
package dorvatra.xinchang.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import dorvatra.xinchang.activity.ChatActivity;
import dorvatra.xinchang.activity.page4.ReleaseSkillsActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailSkillActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.SkillState;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.AppUserSkillVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

// 我的技能
public class MySkillsFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;

    /**
     * Built on the first non-empty response. Null means no adapter is attached, and that is also
     * the state after an empty first result.
     */
    private CommonAdapter<AppUserSkillVo> mAdapter;
    /**
     * Holds every page loaded so far, in request order. Refresh clears it, and each response
     * appends to it.
     */
    private ArrayList<AppUserSkillVo> mList = new ArrayList<>();
    /**
     * Holds "tab1", "tab2" or "tab3". It selects the endpoint in loadFirst and the row layout in
     * the adapter.
     */
    private String tab;
    /**
     * The 1-based number of the last page requested. Load-more raises it before the request. An
     * empty or failed reply lowers it, so the next load-more asks for the same number again.
     */
    private int page = 1;
    /**
     * Sent to the server as a string. The short-page check in onResponse compares the result size
     * against the literal 20, not against this field.
     */
    private String pageSize = "20";


    /**
     * The most recent list request. Each loadFirst overwrites it, and onDestroyView cancels it.
     */
    Call<JsonResultBase<List<AppUserSkillVo>>> call;

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_listview, null);
    }

    @Override
    protected void initValues() {
        // The fragment must be created with an arguments bundle; a missing "tab" entry matches
        // none of the three branches in loadFirst.
        tab = getArguments().getString("tab");
        // The first load asks for page 1 directly. The listener installed next only handles later
        // pulls.
        loadFirst(""+page, pageSize);
        initPtrFrameLayout();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);//注册订阅者
    }

    /**
     * @param message 接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkillsUpdate(EventMessage message) {
        // Messages of any other type are ignored.
        if (message.getType() == EventMessage.MYSKILLS_NOTIFY) {
            // Starts the same refresh a user pull would start. The subscription runs on the main
            // thread, so touching the view here is allowed.
            mXRefreshView.startRefresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps refresh events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        //解除注册
        if (call != null) {
            // Cancelling the pending request makes Retrofit report it through onFailure. The null
            // guard at the top of each callback then keeps it from touching views.
            call.cancel();
        }
    }

    /**
     * 请求网络数据
     */
    private void loadFirst(String pages, String pageSize) {
        // Each endpoint takes the current user name, the page number and the page size, all as
        // strings.
        if ("tab1".equals(tab)) {
            call = ServiceFactory.createServiceFrom(RequestApiService.class)
                    .getFindHeList(DemoHelper.getInstance().getCurrentUsernName(),pages,pageSize);
        } else if ("tab2".equals(tab)) {
            // For tab2, load-more is switched off on every request, even after onRefresh turns it
            // back on, so this list only ever fetches page 1.
            mXRefreshView.setPullLoadEnable(false);
            call = ServiceFactory.createServiceFrom(RequestApiService.class)
                    .getMySkillList(DemoHelper.getInstance().getCurrentUsernName(),pages,pageSize);
        } else if ("tab3".equals(tab)) {
            call = ServiceFactory.createServiceFrom(RequestApiService.class)
                    .getSkillFindMeList(DemoHelper.getInstance().getCurrentUsernName(),pages,pageSize);
        }
        //网络请求数据
        call.enqueue(new Callback<JsonResultBase<List<AppUserSkillVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserSkillVo>>> call, Response<JsonResultBase<List<AppUserSkillVo>>> response) {
                // The progress dialog is dismissed before the guard, so it closes even when the
                // fragment has gone.
                ProgressDialogUtil.dismissProgressDialog();
                // Returns when the fragment is detached or its views are unbound, since the code
                // below would touch views that no longer exist.
                if (getActivity() == null || mXRefreshView == null) {
                    return;
                }
                // The HTTP status is checked first, then the application code inside the body.
                // Both must be 200 for data to be used.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {//有数据
                            // Appends rather than replaces. For example, page 2 with 20 items
                            // brings mList from 20 to 40 rows.
                            mList.addAll(response.body().getData());
                            setAdapter(mList);
                            //判断数据是否一页20条
                            if (response.body().getData().size() < 20) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {//无数据
                            // Rolls back the counter so it names the last page that had data. For
                            // example, an empty reply to a request for page 3 sets page back to 2.
                            page--;
                            // Only when nothing has been loaded at all: the adapter is detached
                            // and dropped so the next data builds a fresh one, and pull-refresh is
                            // turned off while the empty view is shown.
                            if(!NotNull.isNotNull(mList)){
                                mListView.setAdapter(null);
                                mAdapter = null;
                                mXRefreshView.setPullRefreshEnable(false);
                                setEmptyView(mListView, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        // Both indicators are stopped here and stopped again after the branches.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        // The server reported an error code: load-more is turned off and the
                        // server's message is shown. The page counter is not rolled back on this
                        // path.
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                    }
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(getActivity(), "加载数据失败，请稍后重试~");
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserSkillVo>>> call, Throwable t) {
                // Same detached-fragment guard as in onResponse.
                if (getActivity() == null || mXRefreshView == null) {
                    return;
                }
                ToastUtil.showShortToast(getActivity(), "网络不给力,请检查您的网络连接");
                // A failed request rolls back the page just like an empty one, so a later
                // load-more retries the same page number.
                page--;
                //失败
                if (mList.size() == 0) {
                    setEmptyView(mListView, "服务器连接失败", R.drawable.bg_nothing_notice);
                    mXRefreshView.setPullLoadEnable(false);
                }else{
                    mXRefreshView.stopLoadMore(true);
                }
                mXRefreshView.stopRefresh();
            }
        });
    }


    /**
     * 初始化/更新适配
     *
     * @param list
     */
    private void setAdapter(List<AppUserSkillVo> list) {
        // The adapter is built around mList, again after being detached, and otherwise only
        // notified, so mList must keep being the same list object and never be replaced.
        if (mAdapter == null) {
            // The adapter wraps the list it is given, which is always mList here, so later appends
            // and removals show up after a notify.
            mAdapter = new CommonAdapter<AppUserSkillVo>(getActivity(), list, R.layout.listitem_skills) {
                @Override
                public void convert(final ViewHolder helper, final AppUserSkillVo item) {
                    // These fields are filled the same way on every tab; the controls below depend
                    // on the tab.
                    helper.setImageFormUrl(R.id.imgHeadPortrait, item.getUserImage(), true);//用户头像
                    helper.setText(R.id.text_user_name, item.getNickName());//用户昵称
                    helper.setText(R.id.imgUserType, item.getClassName());//用户分类
                    helper.setText(R.id.text_skills_des, item.getDescribe());//技能名称
                    helper.setText(R.id.text_skills_price, "价格：" + item.getPrice());//价格
                    helper.setText(R.id.text_skills_address, "地址：" + item.getAddress());//地址

                    // tab2 is the user's own published skills. Order controls are hidden, and the
                    // actions offered depend on the review state.
                    if ("tab2".equals(tab)) {
                        helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                        helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.GONE);
                        helper.getView(R.id.text_skills_nums).setVisibility(View.GONE);
                        helper.getView(R.id.text_skills_totalprice).setVisibility(View.GONE);
                        // State 2 (review failed) offers edit and delete, just like state 1; only
                        // the state label differs.
                        if (item.getState() == 2) {
                            helper.getView(R.id.btn_skills_tel).setVisibility(View.VISIBLE);
                            ((TextView) helper.getView(R.id.text_skills_state)).setText("审核未通过");
                            ((TextView) helper.getView(R.id.btn_skills_tel)).setText("去编辑");
                            helper.getView(R.id.tv_skills_delete).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btn_skills_tel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ReleaseSkillsActivity.class);
                                    intent.putExtra("type", 2);//2 编辑
                                    // The whole item goes into the intent as an extra, so
                                    // AppUserSkillVo has to be Serializable or Parcelable for this
                                    // overload to compile.
                                    intent.putExtra("obj", item);
                                    startActivity(intent);
                                }
                            });
                            //删除技能
                            helper.getView(R.id.tv_skills_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is read from the holder at click time and is
                                    // used as an index into mList when the deletion succeeds.
                                    deleteSkills("" + item.getId(), helper.getPosition());
                                }
                            });
                        }
                        //0审核中 1.审核通过
                        if (item.getState() == 0) {
                            ((TextView) helper.getView(R.id.text_skills_state)).setText("审核中");
                            // While a skill is under review (state 0), no edit or delete button is
                            // shown.
                            helper.getView(R.id.btn_skills_tel).setVisibility(View.GONE);
                            helper.getView(R.id.tv_skills_delete).setVisibility(View.GONE);
                        }
                        if (item.getState() == 1) {
                            helper.getView(R.id.btn_skills_tel).setVisibility(View.VISIBLE);
                            ((TextView) helper.getView(R.id.text_skills_state)).setText("已发布");
                            ((TextView) helper.getView(R.id.btn_skills_tel)).setText("去编辑");
                            helper.getView(R.id.tv_skills_delete).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btn_skills_tel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ReleaseSkillsActivity.class);
                                    intent.putExtra("type", 2);//2 编辑
                                    intent.putExtra("obj", item);
                                    startActivity(intent);
                                }
                            });
                            //删除技能
                            helper.getView(R.id.tv_skills_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteSkills("" + item.getId(), helper.getPosition());
                                }
                            });
                        }

                    } else {
                        // The other tabs show orders. The state label comes from the payment
                        // state, and the buttons are chosen by agree and payment state.
                        helper.setText(R.id.text_skills_state, SkillState.getState(item.getPaymentState()));
                        helper.setText(R.id.text_skills_nums, "数量：" + item.getBuy_Num());
                        helper.setText(R.id.text_skills_totalprice, "总价：" + item.getPrice());
                        helper.getView(R.id.imgHeadPortrait).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//个人详情
                                Intent intent = new Intent(getActivity(), UserInfoDetailActivity.class);
                                intent.putExtra("pAd", item.getUserId());
                                startActivity(intent);
                            }
                        });

                        // All three buttons are made visible and given back their layout labels
                        // before the branches run. A reused row may still carry the previous row's
                        // hidden buttons or changed text.
                        helper.getView(R.id.btn_skills_pay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.btn_skills_tel).setVisibility(View.VISIBLE);
                        restoreLabel((TextView) helper.getView(R.id.btn_skills_cancel_pay));
                        restoreLabel((TextView) helper.getView(R.id.btn_skills_tel));
                        // Branches are checked in order. Agree 0 with payment 1 hides pay and
                        // labels cancel as refund. Agree 1 with payment 2 keeps only the contact
                        // button, labelled confirm. Agree 2 hides everything, even when payment is
                        // 5. Payment 5 keeps only contact, labelled for review. Payment 6 hides
                        // everything. Any other combination keeps all three buttons with their
                        // layout labels.
                        if (item.getAgreeState() == 0 && item.getPaymentState() == 1) {
                            helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                            ((TextView) helper.getView(R.id.btn_skills_cancel_pay)).setText("退款");
                        } else if (item.getAgreeState() == 1 && item.getPaymentState() == 2) {
                            helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.GONE);
                            ((TextView) helper.getView(R.id.btn_skills_tel)).setText("确认");
                        } else if (item.getAgreeState() == 2) {
                            helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_tel).setVisibility(View.GONE);
                        } else if (item.getPaymentState() == 5) {//去评价
                            helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.GONE);
                            ((TextView) helper.getView(R.id.btn_skills_tel)).setText("评价");
                        } else if (item.getPaymentState() == 6) {
                            helper.getView(R.id.btn_skills_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_cancel_pay).setVisibility(View.GONE);
                            helper.getView(R.id.btn_skills_tel).setVisibility(View.GONE);
                        }
                        // Listeners are set again on every bind, replacing those left by the row
                        // this view showed before.
                        helper.getView(R.id.btn_skills_pay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoDetailSkillActivity.class));
                            }
                        });
                        // Opens a chat with the item's user, whatever label the button currently
                        // shows.
                        helper.getView(R.id.btn_skills_tel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//联系发布者
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 1);
                                intent.putExtra("userId", item.getUserId());
                                startActivity(intent);
                            }
                        });
                        // Asks for confirmation first; either button closes the dialog.
                        helper.getView(R.id.btn_skills_cancel_pay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消订单
                                CustomAlertDialog.showDialog(getActivity(), "", "您确认取消订单？", "确认", "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        break;
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
                    }
                }//设置数据和内容

            };
            // The adapter is attached only once; later calls take the notify branch.
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps a button's layout label on first bind and puts it back when the row is reused.
     */
    private void restoreLabel(TextView view) {
        // The tag is stored under the id R.id.text_skills_state, used as a private key. The first
        // call happens before any relabelling, so it records the layout text. Later calls put that
        // text back, so a button relabelled for one row shows its original label when the view is
        // reused.
        if (view.getTag(R.id.text_skills_state) == null) {
            view.setTag(R.id.text_skills_state, view.getText());
        } else {
            view.setText((CharSequence) view.getTag(R.id.text_skills_state));
        }
    }

    @Override
    protected void initListener() {

    }


    private void initPtrFrameLayout() {
        //下拉刷新
        mXRefreshView.setAutoRefresh(false);
        // Reaching the bottom of the list triggers onLoadMore without a pull.
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // Raised before the request. The callbacks lower it again if the page is empty or
                // the request fails.
                ++page;
                //上拉加载
                loadFirst(""+page, pageSize);
            }

            @Override
            public void onRefresh() {
                mXRefreshView.startRefresh();
                // Turns load-more back on after an earlier short or empty page switched it off;
                // for tab2, loadFirst switches it off again.
                mXRefreshView.setPullLoadEnable(true);
                // Cleared in place, so the adapter keeps pointing at the same list.
                mList.clear();
                if (mAdapter != null) {
                    // Notifying now empties the visible rows while the reload is in flight, so
                    // stale items are not shown.
                    mAdapter.notifyDataSetChanged();
                }
                //重置页面
                page = 1;
                loadFirst(""+page, pageSize);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled by this fragment.
        return false;
    }


    /**
     * 删除技能需求弹框
     */
    private void deleteSkills(final String psd, final int position) {
        // Only the positive button sends a delete request; the dialog is dismissed on either
        // button.
        CustomAlertDialog.showDialog(getActivity(), null, null, "你确定要删除吗？", getActivity().getString(R.string.btn_ok), getActivity().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE://确定
                        // The delete request is sent with the skill id as a string.
                        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                                .deleteSkill(psd);
                        call.enqueue(new MyCallBack<JsonResultBase>() {
                            @Override
                            public void onSuccessful(JsonResultBase jsonResultBase) {
                                if (jsonResultBase.getCode() == 200) {
                                    // The row is removed locally at the stored index instead of
                                    // reloading the list.
                                    mList.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    // When the last row is deleted, the empty view is shown.
                                    if (mList.size() == 0) {
                                        setEmptyView(mListView, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                                    }
                                } else {
                                    ToastUtil.showLong(getActivity(), jsonResultBase.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(String info) {
                                ToastUtil.showLong(getActivity(), info);
                            }
                        });
                        break;
                }
                dialogInterface.dismiss();
            }
        });
    }


}
