/*
 * Shows one used-car listing whose id comes from the launching intent. The detail is fetched
 * asynchronously through Retrofit, and a successful response fills the labelled rows, the contact
 * block and the photo pager. The loaded record and the contact number are kept in fields that the
 * callback shares with the click handlers for sharing, favouriting, SMS and dialing. The share and
 * favourite paths do nothing until a record is present. The title bar's right button opens a popup
 * with favourite and share entries.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class OldCarDetailActivity extends BaseActivity {
	@Bind(R.id.tv_old_car_title)
	TextView tvOldCarTitle;
	@Bind(R.id.tv_old_car_time)
	TextView tvOldCarTime;
	@Bind(R.id.tv_old_car_detail_price)
	TextView tvOldCarDetailPrice;
	@Bind(R.id.tv_old_car_detail_type)
	TextView tvOldCarDetailType;
	@Bind(R.id.tv_old_car_detail_users)
	TextView tvOldCarDetailUsers;
	@Bind(R.id.tv_old_car_detail_brand)
	TextView tvOldCarDetailBrand;
	@Bind(R.id.tv_old_car_detail_road)
	TextView tvOldCarDetailRoad;
	@Bind(R.id.tv_old_car_detail_hand)
	TextView tvOldCarDetailHand;
	@Bind(R.id.tv_old_car_detail_color)
	TextView tvOldCarDetailColor;
	@Bind(R.id.tv_old_car_detail_other)
	TextView tvOldCarDetailOther;
	@Bind(R.id.tv_shard)
	TextView tvShard;
	@Bind(R.id.text_house_detail_name)
	TextView textHouseDetailName;
	@Bind(R.id.text_house_detail_phone)
	TextView textHouseDetailPhone;
	@Bind(R.id.btn_house_message)
	Button btnHouseMessage;
	@Bind(R.id.btn_house_phone)
	Button btnHousePhone;
	@Bind(R.id.tv_old_car_detail_brand_type)
	TextView tvOldCarDetailBrandType;
	/**
	 * Stays null until onResponse assigns it; the share and favourite handlers check it before
	 * reading anything from it.
	 */
	private OldCarInfoVo mData;
	@Bind(R.id.iv_userinfo_bg)
	AutoScrollViewPager iv_userinfo_bg;
	@Bind(R.id.title_old_goods)
	TitleView titleView;
	private PhotoViewPagerAdapter mPagerAdapter;
	@Bind(R.id.scrollView_oldCar)
	ScrollView scrollView_oldCar;
	@Bind(R.id.layout_oldCar)
	LinearLayout linearLayout;
	@Bind(R.id.nonetwork_layout)
	LinearLayout nonetwork_layout;
	/**
	 * oldCarId is read in initView and used for the request, the favourite and the share link;
	 * phoneNumber is written only by setData.
	 */
	private String oldCarId, phoneNumber;
	private Intent intent;
	/**
	 * Popup labels, favourite then share; their list positions 0 and 1 are the cases handled in
	 * selected().
	 */
	private List<String> mDataList;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_old_car_detail;
	}

	@Override
	protected void initView() {
		// requestOldCar in initValues sends this id, so it has to be read first; without the extra
		// it is null.
		oldCarId = getIntent().getStringExtra("oldCarId");
	}

	@Override
	protected void initValues() {
		// The call is only enqueued here, so the menu list and layout work below finish before any
		// response is handled on the main thread.
		requestOldCar();
		mDataList = new ArrayList<String>();
		mDataList.add("收藏");
		mDataList.add("分享");
		// The request is still sent when offline. This check runs once, at start: it hides the
		// content and the menu button and shows the no-network layout.
		if (!Tools.CheckNetworkState(context)) {
			titleView.removeRightBtn();
			scrollView_oldCar.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);
			nonetwork_layout.setVisibility(View.VISIBLE);
		}

		// Each contact button gets a quarter of the screen width in pixels; for example, 1080 px
		// gives 270 px each.
		int width = DisplayUtil.getScreenWidthPx(context);
		ViewGroup.LayoutParams layoutParams = btnHouseMessage.getLayoutParams();
		layoutParams.width = width / 4;
		btnHouseMessage.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams layoutParams2 = btnHousePhone.getLayoutParams();
		layoutParams2.width = width / 4;
		btnHousePhone.setLayoutParams(layoutParams2);
	}

	@Override
	protected void initListeners() {
		btnHouseMessage.setOnClickListener(this);
		btnHousePhone.setOnClickListener(this);
		tvShard.setOnClickListener(this);
		titleView.setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap, anchored to the title view and listing the
				// two labels from mDataList.
				PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(
						context, mDataList, titleView);
				popupWindowShard
						.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
							@Override
							public void selected(View view, String item,
									int position) {
								switch (position) {
								case 0:
									// Favouriting needs a logged-in user. Otherwise the login
									// screen opens and nothing is stored, so the user must tap
									// again after logging in.
									if (UserManager.getInstance().isLogin()) {
										CollectManager collectManager = new CollectManager(
												context);
										collectManager.setLogoId(oldCarId);
										// Reads mData, so this is skipped until the detail request
										// has succeeded.
										if (mData == null) {
											break;
										}
										collectManager.setTitle(mData.getTitle());
										collectManager.setType(2);
										collectManager.collectMethod();
									} else {
										Intent intent = new Intent(context,
												LoginActivity.class);
										startActivity(intent);
									}

									break;
								case 1:
									// The title, description and image all come from mData, so
									// sharing is ignored until the detail has loaded.
									if (mData == null) {
										break;
									}
									ShardModel shardModel = new ShardModel();
									shardModel.setTitle(mData.getTitle());
									shardModel.setTextContent(mData.getCarDesc());
									shardModel
											.setTargetUrl(Config.API_URL
													+ Config.path
													+ "share/oldCar/oldCar.jsp?pCd="
													+ oldCarId);
									// Only the first photo's large image is sent as the preview;
									// when the list check fails, the share goes without an image.
									if (NotNull.isNotNull(mData.getPhotoList())) {
										shardModel.setImageUrl(mData
												.getPhotoList().get(0)
												.getBigImg());
									}
									new ShardPopupWindowImp(context, titleView,
											shardModel);
									break;
								}

							}

						});
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; this switch then reacts only to the three ids
		// below.
		super.onClick(v);
		switch (v.getId()) {
		// This builds the same payload as the menu's share entry, but the popup is anchored to
		// this text view.
		case R.id.tv_shard:
			if (mData == null) {
				break;
			}
			ShardModel shardModel = new ShardModel();
			shardModel.setTitle(mData.getTitle());
			shardModel.setTextContent(mData.getCarDesc());
			shardModel.setTargetUrl(Config.API_URL + Config.path
					+ "share/oldCar/oldCar.jsp?pCd=" + oldCarId);
			if (NotNull.isNotNull(mData.getPhotoList())) {
				shardModel.setImageUrl(mData.getPhotoList().get(0).getBigImg());
			}
			new ShardPopupWindowImp(context, tvShard, shardModel);
			break;
		case R.id.btn_house_message:
			intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			// Opens the SMS app addressed to the stored number without sending anything.
			intent.setData(Uri.parse("smsto:" + phoneNumber));
			startActivity(intent);
			break;
		case R.id.btn_house_phone:
			// ACTION_DIAL only fills in the dialer and leaves placing the call to the user.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneNumber));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 获取二手车详情
	 */
	private void requestOldCar() {
		Call<JsonResultBase<OldCarInfoVo>> call = ServiceFactory
				.createServiceFrom(RequestApiService.class).getOldCarDetail(
						oldCarId);
		call.enqueue(new Callback<JsonResultBase<OldCarInfoVo>>() {

			@Override
			public void onResponse(
					Call<JsonResultBase<OldCarInfoVo>> call,
					Response<JsonResultBase<OldCarInfoVo>> response) {
				// Both the HTTP status and the server's own code in the body must be 200; any
				// other combination shows the connection-failure toast.
				if (response.code() == 200 && response.body().getCode() == 200) {
					if (response.body().getCode() == 200) {
						// The menu button is labelled after every successful load, even when the
						// payload turns out to be empty.
						titleView.setRightButtonText("更多");
						// mData is assigned before the null check, so an empty payload leaves it
						// null and the share and favourite guards stay closed.
						mData = response.body().getData();
						if (NotNull.isNotNull(mData)) {
							setData();
						} else {
							ToastUtil.showShortToast(context, "可能没数据");
						}
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<OldCarInfoVo>> c,
					Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
			}
		});
	}

	private void setData() {
		// The pager is filled only when the photo list passes the check; otherwise it is left
		// untouched.
		if (NotNull.isNotNull(mData.getPhotoList())) {
			getBannerList(mData.getPhotoList());
		}
		tvOldCarTitle.setText(mData.getTitle());
		tvOldCarTime.setText("发布时间 :   " + mData.getAddTime());
		tvOldCarDetailPrice.setText("价        格 :   " + mData.getPrice() + "元");
		tvOldCarDetailType.setText("区        域 :   " + mData.getAreaName());
		tvOldCarDetailUsers.setText("上牌时间 :   " + mData.getBuyYear());
		// Brand and class rows are hidden when the server omits them. The other rows are set
		// unconditionally.
		if (NotNull.isNotNull(mData.getBrandModels())) {
			tvOldCarDetailBrand.setText("品牌名称 :   " + mData.getBrandModels());
		} else {
			tvOldCarDetailBrand.setVisibility(View.GONE);
		}

		if (NotNull.isNotNull(mData.getClassName())) {
			tvOldCarDetailBrandType.setText("所属类型:   " + mData.getClassName());
		} else {
			tvOldCarDetailBrandType.setVisibility(View.GONE);
		}
		String isAuto = null;
		// Only 0 maps to manual (手动); every other value is shown as automatic (自动).
		if (mData.getIsAuto() == 0) {
			isAuto = "手动";
		} else {
			isAuto = "自动";
		}
		tvOldCarDetailHand.setText("变  速  箱 :   " + isAuto);
		tvOldCarDetailRoad.setText("行驶里程 :   " + mData.getMileage() + "公里");
		tvOldCarDetailColor.setText("车辆颜色 :   " + mData.getColor());
		tvOldCarDetailOther.setText(mData.getCarDesc());
		textHouseDetailName.setText(mData.getContact());
		// This is the only place phoneNumber is set, so the SMS and dial buttons use the contact
		// from the latest successful load.
		phoneNumber = mData.getContactPhone();
		textHouseDetailPhone.setText(mData.getContactPhone());
	}

	public void getBannerList(List<ShopPhotoModel> mList) {
		if (NotNull.isNotNull(mList)) {
			mPagerAdapter = new PhotoViewPagerAdapter(context, mList);
			// The current item is set once the adapter is attached.
			iv_userinfo_bg.setAdapter(mPagerAdapter);
			// Because % binds before -, the start index is mid-range and a multiple of the list
			// size, so position modulo size is 0. With 4 photos, 1073741823 % 4 = 3, giving
			// 1073741820.
			iv_userinfo_bg.setCurrentItem(Integer.MAX_VALUE / 2
					- Integer.MAX_VALUE / 2 % mList.size());
		}
	}
}
