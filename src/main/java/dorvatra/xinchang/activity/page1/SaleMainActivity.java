/*
 * Builds a sale shopping screen from three independent server requests: a banner of advertisements
 * with dot indicators, a grid of goods classes, and a paged list of sale goods. initValues fires
 * all three requests once, and their Retrofit callbacks fill the shared lists and build the
 * adapters. The goods callback also adjusts the shared page counter. Pull-to-refresh clears the
 * gathered goods and asks for page 1 again, while load-more asks for the next page and appends it.
 * Each goods response with data is added to mDataResult, and setAdapter splits the whole list
 * again into three list rows on top and a two-column grid for the rest.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.adapter.ViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.model.ShopClassModel;
import dorvatra.xinchang.model.ShopGroupModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 特卖购页面
 */
public class SaleMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	private XRefreshView refresh_view;
	private TitleView titleButton;
	private ListViewMeasure listView_sale_center ;//品牌购
	private GridViewMeasure gridView_sale_bootom;//好品质
	private GridViewMeasure gridView_sale_center;//分类
	/**
	 * Made visible only when the server returns more than four classes; tapping it reaches
	 * onClick, which opens SaleMainAdvertiseDetailActivity.
	 */
	private LinearLayout linear_layout;//跟多布局
	private LinearLayout linear_layout_sale_main;
	private CommonAdapter<ShopClassModel> mTypeData;
	private CommonAdapter<ShopGroupModel> mListData;
	private CommonAdapter<ShopGroupModel> mGridData;
	private AutoScrollViewPager banner_sale_top;//顶部广告
	/**
	 * Holds only the most recently created dot; all dots live inside mRadioGroup.
	 */
	private RadioButton radioBtn;//点
	private List<GroupAdvertiseModel> mAdvertiseData;
	/**
	 * Every goods item received since the last refresh, in arrival order; setAdapter splits it
	 * into listView_sale_data and gridView_sale_dataBootom.
	 */
	private List<ShopGroupModel> mDataResult;
	private ViewPagerAdapter mAdapter;//顶部广告适配器
	private List<ShopGroupModel> listView_sale_data;
	private List<ShopClassModel> gridView_sale_dataTitle;
	private List<ShopGroupModel> gridView_sale_dataBootom;
	/**
	 * Shared by every navigation path; each click stores a new Intent here before starting the
	 * activity.
	 */
	private Intent intent = null;
	/**
	 * One-based page number for the goods request; load-more raises it first and an empty or
	 * failing response lowers it again.
	 */
	private int  page = 1;
	/**
	 * Passed to the goods request as a string, exactly as held here.
	 */
	private String pageSize = "15";
	private RadioGroup  mRadioGroup ;
	private RelativeLayout rel_layout_top;
	@Override
	protected int getContentViewId() {
		return R.layout.activity_salemain;
	}

	@Override
	protected void initView() {
		refresh_view = (XRefreshView)findViewById(R.id.refresh_view);
		banner_sale_top = (AutoScrollViewPager) findViewById(R.id.main_home_pager_ad);
		mRadioGroup = (RadioGroup) findViewById(R.id.main_home_rg_pager);
		titleButton = (TitleView)findViewById(R.id.titleView);

		gridView_sale_center =(GridViewMeasure) findViewById(R.id.gridView_measure_center);
		listView_sale_center = (ListViewMeasure) findViewById(R.id.listView_measure);
		gridView_sale_bootom = (GridViewMeasure) findViewById(R.id.gridView_measure_bootom);
		// The bottom grid always shows goods two per row; the cell image size in setAdapter
		// assumes this half-width layout.
		gridView_sale_bootom.setNumColumns(2);
		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);

		gridView_sale_bootom.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

		linear_layout_sale_main = (LinearLayout) findViewById(R.id.linear_layout_sale_main);
		rel_layout_top = (RelativeLayout) findViewById(R.id.rel_layout_top);

	}

	@Override
	protected void initValues() {
		// The lists are created before the requests are enqueued because the callbacks add into
		// them.
		mDataResult = new ArrayList<ShopGroupModel>();
		listView_sale_data =new ArrayList<ShopGroupModel>();
		gridView_sale_dataBootom = new ArrayList<ShopGroupModel>();


		requestAdvertisementData();//请求轮播图的广告
		requestGoodsClassifyData();
		requestSaleGoodsData(page, pageSize);
		// Configuring the refresh view after enqueueing still works, because Retrofit on Android
		// runs the callbacks later on the main thread.
		refresh_view.setAutoRefresh(false);
		refresh_view.setPinnedTime(1000);
		refresh_view.setPullLoadEnable(true);
		refresh_view.setMoveForHorizontal(true);
		refresh_view.setCustomHeaderView(new XctRefreshViewHeader(context));

	}

	/**
	 * 广告图片以点指示
	 */
	private void initCirclePoint(){
		// Each dot is a 10dp square with 5dp margins on the left and right; the variable named
		// dp_8 holds the 10dp size.
		int dp_8 = DisplayUtil.dip2px(context,10);
		int dp_5 = DisplayUtil.dip2px(context,5);
		// Old dots are removed first, so a second ad response does not double the indicator.
		mRadioGroup.removeAllViews();
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dp_8, dp_8);
		lp.setMargins(dp_5, 0, dp_5, 0);
		for (int i = 0; i < mAdvertiseData.size(); i++) {
			radioBtn = new RadioButton(context);
			radioBtn.setBackgroundResource(R.drawable.main_home_selector_pager_rb);
			radioBtn.setButtonDrawable(android.R.color.transparent);
			// Dots are disabled so a tap cannot change them; the checked dot follows the pager
			// through onPageSelected.
			radioBtn.setEnabled(false);
			mRadioGroup.addView(radioBtn, lp);
		}
		// Checking the first dot matches the banner's start item, whose position is a multiple of
		// the ad count.
		mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll runs only while the screen is in front and is stopped again in onPause.
		banner_sale_top.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		banner_sale_top.stopAutoScroll();
	}
	@Override
	protected void initListeners() {
		banner_sale_top.addOnPageChangeListener(this);
		listView_sale_center.setOnItemClickListener(this);
		gridView_sale_center.setOnItemClickListener(this);
		gridView_sale_bootom.setOnItemClickListener(this);
		linear_layout.setOnClickListener(this);
		titleButton.setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 搜索
				 */
				intent = new Intent(context,SearchActivity.class);
				intent.putExtra("moduleType",2);
				startActivity(intent);

			}
		});
		refresh_view.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore(boolean isSlience) {
				super.onLoadMore(isSlience);
				// The page is increased before the request. An empty or failed result decreases it
				// again in requestSaleGoodsData.
				page += 1;
				requestSaleGoodsData(page, pageSize);
			}

			@Override
			public void onRefresh() {
				// Re-enabling pull-load undoes the disable set when a page came back empty, so
				// loading more works again after a refresh.
				if (NotNull.isNotNull(refresh_view)){
					refresh_view.startRefresh();
					refresh_view.setPullLoadEnable(true);
				}
				// The old goods are cleared before page 1 is requested, so the new first page is
				// not appended behind them.
				mDataResult.clear();
				page = 1;
				requestSaleGoodsData(page, pageSize);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the more entry is handled here; every other id reaches just the base class handler.
		switch (v.getId()) {
			case R.id.linear_layout:
				intent = new Intent(context,SaleMainAdvertiseDetailActivity.class);
				startActivity(intent);
				break;
            default:
                break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One listener serves three views and tells them apart by the parent id. The list and the
		// bottom grid hold ShopGroupModel items and open the goods detail with goodsId. The centre
		// grid holds ShopClassModel items.
		switch (parent.getId()) {
			case R.id.listView_measure:
				ShopGroupModel model = (ShopGroupModel) parent.getItemAtPosition(position);
				intent = new Intent(context, SaleGoodsDetailActivity.class);
				intent.putExtra("goodsId",model.getId());
				context.startActivity(intent);
				break;
			case R.id.gridView_measure_center:
				ShopClassModel classModel = (ShopClassModel) parent.getItemAtPosition(position);
				intent = new Intent(context, AllTypeActivity.class);
				// The class id is passed as a string under pId, together with type "1".
				intent.putExtra("pId",""+classModel.getId());
				intent.putExtra("type","1");
				context.startActivity(intent);
				break;
			case R.id.gridView_measure_bootom:
				ShopGroupModel model2 = (ShopGroupModel) parent.getItemAtPosition(position);
				intent = new Intent(context, SaleGoodsDetailActivity.class);
				intent.putExtra("goodsId",model2.getId());
				context.startActivity(intent);
				break;
            default:
                break;
		}

	}

	private void requestAdvertisementData() {
		// Uses the BaseActivity dialog, which each callback path below dismisses.
		showProgressDialog(context,"正在加载中....");
		// Sends advertisement type 3 with the location held in XinchangApplication, longitude
		// before latitude.
		int advertiseTye = 3;
		Call<JsonResultBase<List<GroupAdvertiseModel>>> advertise = ServiceFactory.createServiceFrom(RequestApiService.class).
				getAllAdvertise(advertiseTye, String.valueOf(XinchangApplication.lngt),
						String.valueOf(XinchangApplication.lat));
		advertise.enqueue(new Callback<JsonResultBase<List<GroupAdvertiseModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<GroupAdvertiseModel>>> call, Response<JsonResultBase<List<GroupAdvertiseModel>>> response) {
				// Both the HTTP status and the code inside the body must be 200; any other value
				// shows a toast and leaves the banner unset.
				if (response.code() == 200){
					if (response.body().getCode() == 200){
						dismissProgressDialog();
						mAdvertiseData = response.body().getData();
						if (NotNull.isNotNull(mAdvertiseData)){
							mAdapter = new ViewPagerAdapter(context,mAdvertiseData);
							// The start item is the largest multiple of the ad count not above
							// 1073741823, so it lines up with the first ad; with 4 ads, 1073741823
							// % 4 = 3 gives 1073741820.
							banner_sale_top.setCurrentItem(1073741823-(1073741823%mAdvertiseData.size()));
							banner_sale_top.setAdapter(mAdapter);
							banner_sale_top.startAutoScroll();
							banner_sale_top.setInterval(3000);
							initCirclePoint();
						}else {
							// Without ad data the whole banner area, dots included, is hidden.
							rel_layout_top.setVisibility(View.GONE);
							banner_sale_top.setVisibility(View.GONE);
						}
					}else {
						/**
						 * 异常提示
						 */
						dismissProgressDialog();
						ToastUtil.showShortToast(context,"网络连接失败！");
					}
				}else {
					dismissProgressDialog();
					ToastUtil.showShortToast(context,"网络连接失败！");
				}

			}

			@Override
			public void onFailure(Call<JsonResultBase<List<GroupAdvertiseModel>>> call, Throwable t) {
				/**
				 * 异常提示
				 */
				dismissProgressDialog();
				ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
			}
		});
	}

	private void requestGoodsClassifyData(){
		// The current time in milliseconds is sent with every class request.
		Call<JsonResultBase<List<ShopClassModel>>> shopClass = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClass(System.currentTimeMillis());
		shopClass.enqueue(new Callback<JsonResultBase<List<ShopClassModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ShopClassModel>>> call, Response<JsonResultBase<List<ShopClassModel>>> response) {
				// This local list holds only the classes that will be shown; it shadows the goods
				// field of the same name.
				List<ShopClassModel> mDataResult = new ArrayList<ShopClassModel>();
				if (response.code() == 200){
					if (response.body().getCode() == 200){
						gridView_sale_dataTitle = response.body().getData();
						if (NotNull.isNotNull(gridView_sale_dataTitle)){
							// More than four classes shows the first three in three columns plus
							// the more entry; four or fewer shows all of them in four columns. For
							// example, 6 classes show 3 plus more, while 4 classes show all 4.
							if (gridView_sale_dataTitle.size()>4){
								linear_layout.setVisibility(View.VISIBLE);
								for (int i = 0; i < 3; i++) {
									mDataResult.add(gridView_sale_dataTitle.get(i));
									gridView_sale_center.setNumColumns(3);
									linear_layout.setVisibility(View.VISIBLE);
								}
							}else {
								linear_layout.setVisibility(View.GONE);
								gridView_sale_center.setNumColumns(4);
								mDataResult.addAll(gridView_sale_dataTitle);
							}
							mTypeData = new CommonAdapter<ShopClassModel>(context, mDataResult, R.layout.home_gridview_item) {
								@Override
								public void convert(ViewHolder helper, ShopClassModel item) {
									helper.setText(R.id.textView, item.getClassName());
									helper.setImageFormUrl(R.id.imageView, item.getClassImage());
								}
							};
							gridView_sale_center.setAdapter(mTypeData);
						}else {
							// With no class data the whole class section is hidden.
							linear_layout_sale_main.setVisibility(View.GONE);
						}
						/**
						 * 异常提示
						 */
					}else {
						linear_layout.setVisibility(View.GONE);
						ToastUtil.showShortToast(context,"网络连接失败！");
					}
				}else {
					linear_layout.setVisibility(View.GONE);
					ToastUtil.showShortToast(context,"网络连接失败！");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ShopClassModel>>> call, Throwable t) {
				linear_layout.setVisibility(View.GONE);
				ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");

			}
		});
	}

	private void requestSaleGoodsData(int pages,String pageSizes){
		// Uses ProgressDialogUtil rather than the BaseActivity dialog; each response path
		// dismisses it.
		ProgressDialogUtil.showProgressDialog(context,"正在加载中……",true);
		Call<JsonResultBase<List<ShopGroupModel>>> shopGroup = ServiceFactory.createServiceFrom(RequestApiService.class).
				getShopGroup(pages,pageSizes);
		shopGroup.enqueue(new Callback<JsonResultBase<List<ShopGroupModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ShopGroupModel>>> call, Response<JsonResultBase<List<ShopGroupModel>>> response) {
				if (response.code() == 200){
					if (response.body().getCode() == 200){
						ProgressDialogUtil.dismissProgressDialog();
						// New items are appended and the adapters rebuilt. With no data, lowering
						// page cancels the load-more increment, and pull-load stays off until the
						// next refresh.
						if (NotNull.isNotNull(response.body().getData())){
							mDataResult.addAll(response.body().getData());
							setAdapter();//设置适配器
						}else {
							page -= 1;
							ToastUtil.showShortToast(context,"沒有更多数据了！");
							refresh_view.setPullLoadEnable(false);
						}
						// Both indicators are stopped, so whichever gesture started the request
						// ends.
						if (NotNull.isNotNull(refresh_view)){
							refresh_view.stopRefresh();
							refresh_view.stopLoadMore();
						}
						ProgressDialogUtil.dismissProgressDialog();
					}else {
						// Page is lowered only above 1, so the next load-more asks for the same
						// page again and the counter never drops below 1 on this path.
						if (page > 1){
							page -= 1;
						}
						ToastUtil.showShortToast(context,"网络连接失败！");
						ProgressDialogUtil.dismissProgressDialog();
					}
				}else {
					if (page > 1){
						page -= 1;
					}
					if (NotNull.isNotNull(refresh_view)){
						refresh_view.stopRefresh();
						refresh_view.stopLoadMore();
					}
					ProgressDialogUtil.dismissProgressDialog();
					ToastUtil.showShortToast(context,"网络连接失败！");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ShopGroupModel>>> call, Throwable t) {
				// Same rollback as for error responses, so after a network failure the next
				// load-more retries the failed page.
				if (page > 1){
					page -= 1;
				}
				refresh_view.stopRefresh();
				refresh_view.stopLoadMore();
				ProgressDialogUtil.dismissProgressDialog();
				/**
				 * 异常提示
				 */
				ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
			}
		});
	}

	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		// The list and grid data are split from mDataResult. Later pages are appended to
		// mDataResult, and the split lists and adapters are then built again from it.
		if (NotNull.isNotNull(mListData)){
			// When adapters already exist, the split lists and adapter references are cleared, the
			// grid is shown again, and the method calls itself once. With mListData now null, that
			// second pass takes the else branch and rebuilds everything from mDataResult.
			listView_sale_data.clear();
			gridView_sale_dataBootom.clear();
			mListData = null;
			mGridData = null;
			gridView_sale_bootom.setVisibility(View.VISIBLE);
			setAdapter();
		}else {
			// The first three goods go to the list and the rest to the grid. For example, 20 items
			// give rows 0 to 2 in the list and 3 to 19 in the grid, while 3 or fewer items all go
			// to the list and leave the grid list empty.
			if (mDataResult.size()>3){
				for (int i = 0; i < 3; i++) {
					listView_sale_data.add(mDataResult.get(i));
				}

				for (int i = 3; i < mDataResult.size(); i++) {
					gridView_sale_dataBootom.add(mDataResult.get(i));
				}
			}else {
				for (int i = 0; i < mDataResult.size(); i++) {
					listView_sale_data.add(mDataResult.get(i));
				}
			}
			// Each list row shows the title, the sale price formatted by Tools.formatPrice with
			// sizes 18 and 12, the shop price struck through with 元, the buyer count and the long
			// image.
			mListData = new CommonAdapter<ShopGroupModel>(context, listView_sale_data, R.layout.salemain_list_item) {
				@Override
				public void convert(ViewHolder helper, ShopGroupModel item) {
					helper.setText(R.id.text_title, item.getGoodsName());
					TextView textSalePrice = helper.getView(R.id.text_salePrice);
					textSalePrice.setText(Tools.formatPrice("¥"+item.getGroupPrice(),18,12));//特卖价
					textSalePrice.setMovementMethod(LinkMovementMethod.getInstance());
					TextView text = helper.getView(R.id.text_price);//原价
					text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					text.setText("¥"+item.getShopPrice()+"元");
					helper.setText(R.id.text_buyNum,item.getBuyNum()+"人购买");
					helper.setLongImageFormUrl(R.id.image_goods, item.getBigImg());//赋上图片
				}
			};

			/**
			 * 好品质
			 */
			if (NotNull.isNotNull(gridView_sale_dataBootom)){
				// Each grid cell shows the same fields as a list row, but the sale price uses the
				// smaller sizes 14 and 12 and the image is forced square.
				mGridData =new CommonAdapter<ShopGroupModel>(context, gridView_sale_dataBootom, R.layout.salemain_grid_refer) {
					@Override
					public void convert(ViewHolder helper, ShopGroupModel item) {
						helper.setText(R.id.text_title_refer,item.getGoodsName());
						TextView textSalePrice = helper.getView(R.id.text_salePrice_refer);
						textSalePrice.setText(Tools.formatPrice("¥"+item.getGroupPrice(),14,12));
						textSalePrice.setMovementMethod(LinkMovementMethod.getInstance());
						TextView textPrice = helper.getView(R.id.text_price_refer);
						textPrice.setText("¥"+item.getShopPrice()+"元");
						textPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The square side is half the screen width minus twice 10dp. For example,
						// a 1080px screen at density 3 gives 540 - 60 = 480px.
						int width = DisplayUtil.getScreenWidthPx(mContext);
						int height = ((width/2 - DisplayUtil.dip2px(mContext,10)*2));
						lp.height = height;
						lp.width = height;
						helper.getView(R.id.image_refer).setLayoutParams(lp);
						helper.getView(R.id.image_refer).setMinimumHeight(height);
						((ImageView)helper.getView(R.id.image_refer)).setMaxHeight(height);
						helper.setImageFormUrl(R.id.image_refer,item.getBigImg());
					}
				};
			}else {
				/**
				 * 根据情况设置好品质显示还是隐藏（小于等于3的情况）
				 */
				gridView_sale_bootom.setVisibility(View.GONE);
			}
			// When the grid list is empty, mGridData stays null from the reset, so the grid gets a
			// null adapter while it is hidden.
			listView_sale_center.setAdapter(mListData);
			gridView_sale_bootom.setAdapter(mGridData);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The guard skips page changes that happen before any ads or dots exist; otherwise the dot
		// at the page position is checked.
		if (mAdvertiseData != null && mAdvertiseData.size() > 0 && mRadioGroup != null) {
			mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the BaseActivity dialog and finishes the screen; the method returns
		// false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissProgressDialog();
			finish();
		}
		return false;
	}


}
