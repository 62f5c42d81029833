/*
 * Builds the in-city circle screen: a tab strip and view pager with one child page for each
 * category whose isShow flag is 1. Categories come from the local database first and otherwise
 * from a network request for type "4"; both paths feed getCityCircleFragmentData, which fills
 * three parallel lists (titles, pages, shown categories) that share one index. Returning from the
 * card-manage screen with result 401 rebuilds those lists. EventBus messages select a tab by
 * category id, and the post button reads the chosen category back through the same index.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CardManageActivity;
import dorvatra.xinchang.activity.page1.InvitationActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Description：市内圈fragment
 **/
public class CityCircleInsideFragment extends BaseFragment {
	@Bind(R.id.tablayout_container)
	TabLayout mTabLayout;
	@Bind(R.id.viewpager)
	ViewPager viewPager;
	@Bind(R.id.btn_release_circle)
	ImageView btnCircle;
	@Bind(R.id.more_btn_select)
	ImageView selectMore;
	/**
	 * Every category, hidden ones included, from the database or the server; it is replaced
	 * wholesale on each load.
	 */
	private List<CircleTypeModel> mDataAll;
	/**
	 * Only categories with isShow 1, in tab order; entry i matches tab i, title i and page i.
	 */
	private List<CircleTypeModel> mShowDataAll;
	private ArrayList<Fragment> mFragment;
	private ArrayList<String> mTitle;
	private SimpleFragmentPagerAdapter pagerAdapter;
	/**
	 * Tab index read when posting; TabLayout reports -1 when no tab is selected.
	 */
	private int position;
	private FriendTabTitleFrament ftf;
	private Intent intent;

	@Override
	protected View initView(LayoutInflater inflater) {
		// Registered on the first inflated view only and unregistered in onDestroy, so category-select
		// events reach this fragment while it exists.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return inflater.inflate(R.layout.framment_friend_circle, null);
	}

	@Override
	protected void initValues() {
		// The dialog is hidden after the tabs are built, or in each branch of the request
		// callback.
		ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……", false);
		mFragment = new ArrayList<>();
		mTitle = new ArrayList<>();
		mDataAll = new ArrayList<>();
		mShowDataAll = new ArrayList<>();
		// The child fragment manager is used because the pages are nested inside this fragment.
		pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
		//获取本地用户分类信息---市内圈
		mDataAll = DemoDBManager.getInstance().getConvenientInfoList("circle");
		// When NotNull accepts the stored list, no network request is made.
		if (NotNull.isNotNull(mDataAll)) {
			getCityCircleFragmentData(mDataAll);
		} else {
			//获取分类
			if (DemoHelper.getInstance().isLoggedIn()) {
				//已登录状态
				requestCityCircleType(DemoHelper.getInstance().getCurrentUsernName(), "4");
			} else {
				//未登录状态
				requestCityCircleType("0", "4");
			}
		}
	}

	//请求市内圈Type列表
	private void requestCityCircleType(String username, String type) {
		//获取分类
		Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
				.getCircleCategoryList(type);
		// Retrofit delivers enqueue callbacks on the Android main thread, so the tabs can be built
		// directly inside it.
		call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
			@Override
			public void onResponse(
					Call<JsonResultBase<List<CircleTypeModel>>> call,
					Response<JsonResultBase<List<CircleTypeModel>>> response) {
				// Both the HTTP status and the code inside the JSON body must be 200 before the
				// data is used.
				if (response.code() == HttpURLConnection.HTTP_OK) {
					if (response.body().getCode() == HttpURLConnection.HTTP_OK) {
						ProgressDialogUtil.dismissProgressDialog();
						mDataAll = response.body().getData();
						if (NotNull.isNotNull(mDataAll)) {
							getCityCircleFragmentData(mDataAll);
						}
					} else {
						ProgressDialogUtil.dismissProgressDialog();
						ToastUtil.showShortToast(mContext, response.body().getMessage());
					}
				} else {
					ProgressDialogUtil.dismissProgressDialog();
					ToastUtil.showShortToast(mContext, "加载数据失败，请稍后重试~");
				}
			}

			@Override
			public void onFailure(
					Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
				// A network failure only hides the dialog, leaving no tabs and showing no message.
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	@Override
	protected void initListener() {
		selectMore.setOnClickListener(this);
		btnCircle.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_btn_select:
			intent = new Intent(mContext, CardManageActivity.class);
			intent.putExtra("CardType", "4");
			// Request code 400 is matched in onActivityResult, where only result 401 reloads the
			// tabs.
			startActivityForResult(intent, 400);
			break;
		case R.id.btn_release_circle:
			// Users who are not logged in are sent to the login screen instead of the post editor.
			if (UserManager.getInstance().isLogin()) {
				intent = new Intent(mContext, InvitationActivity.class);
				position = mTabLayout.getSelectedTabPosition();
				// The selected tab position indexes mShowDataAll directly, relying on the list
				// order matching the tabs; with no tab the post editor asks for the circle.
				if (position >= 0 && position < mShowDataAll.size()) {
					intent.putExtra("title", mShowDataAll.get(position).getCardName());
					intent.putExtra("titleId", "" + mShowDataAll.get(position).getCardId());
				}
				startActivity(intent);
			} else {
				intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取圈子信息，显示Table
	 */
	private void getCityCircleFragmentData(List<CircleTypeModel> mDataAll) {
		Logger.e("========== EventMessage ");
		if(NotNull.isNotNull(mDataAll)){
			for (int i = 0; i < mDataAll.size(); i++) {
				// Example: isShow flags 1, 0, 1 give two tabs, whose indexes 0 and 1 map to list
				// entries 0 and 2.
				if (mDataAll.get(i).getIsShow() == 1) {
					mTitle.add(mDataAll.get(i).getCardName());
					mShowDataAll.add(mDataAll.get(i));
					ftf = new FriendTabTitleFrament();
					Bundle bundle = new Bundle();
					// The page receives the category id as a string under "CityCircle" and its
					// name under "Title".
					bundle.putString("CityCircle", "" + mDataAll.get(i).getCardId());
					bundle.putString("Title", mDataAll.get(i).getCardName());
					ftf.setArguments(bundle);
					mFragment.add(ftf);
				}
			}
			pagerAdapter.setmFragment(mFragment);
			pagerAdapter.setmData(mTitle);
			// The adapter gets its pages and titles before it is attached, so the pager opens with
			// them.
			viewPager.setAdapter(pagerAdapter);
			// The limit is the full category count, which is never below the shown count, so every
			// shown page stays loaded.
			viewPager.setOffscreenPageLimit(mDataAll.size());
			// Creates the tabs from the adapter's pages.
			mTabLayout.setupWithViewPager(viewPager);
			ProgressDialogUtil.dismissProgressDialog();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 400 && resultCode == 401) {
			if (mDataAll != null) {
				// The lists are cleared in place and then refilled, and the existing adapter is
				// notified instead of being rebuilt.
				mDataAll.clear();
			}
			mTitle.clear();
			mFragment.clear();
			mShowDataAll.clear();

			ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……", false);
			//获取本地用户分类信息---市内圈
			mDataAll = DemoDBManager.getInstance().getConvenientInfoList("circle");
			if (NotNull.isNotNull(mDataAll)) {
				if(NotNull.isNotNull(mDataAll)){
					for (int i = 0; i < mDataAll.size(); i++) {
						if (mDataAll.get(i).getIsShow() == 1) {
							mTitle.add(mDataAll.get(i).getCardName());
							mShowDataAll.add(mDataAll.get(i));
							ftf = new FriendTabTitleFrament();
							Bundle bundle = new Bundle();
							bundle.putString("CityCircle", "" + mDataAll.get(i).getCardId());
							bundle.putString("Title", mDataAll.get(i).getCardName());
							ftf.setArguments(bundle);
							mFragment.add(ftf);
						}
					}
					// Only the existing adapter is notified; the pager, the offscreen limit and
					// the tab setup are not redone here.
					pagerAdapter.notifyDataSetChanged();
					ProgressDialogUtil.dismissProgressDialog();
				}
			} else {
				//获取分类
				if (UserManager.getInstance().isLogin()) {
					//已登录状态
					requestCityCircleType("" + UserManager.getInstance().getUserId(), "4");
				} else {
					//未登录状态
					requestCityCircleType("0", "4");
				}
			}
		}
	}

	/**
	 * 事件监听
	 *
	 * @param message 具体事件的实体类
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventUpdate(EventMessage message) {
		Logger.e("========== EventMessage ");
		switch (message.getType()) {
		case EventMessage.HOMEPAGER_CIRCLE_TYPE:
			for (int i = 0; i < mShowDataAll.size(); i++) {
				// The payload is parsed as an int category id, so a non-numeric payload throws
				// NumberFormatException. A category that is not shown as a tab matches nothing.
				if (mShowDataAll.get(i).getCardId() == Integer.parseInt(message.getObject().toString())) {
					mTabLayout.getTabAt(i).select();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
	}

}
