/*
 * Runs a keyword search over ten kinds of listing and shows the results in one ListView with paged
 * loading. Tapping a label in the grid sets type, and the search button calls searchKeyWord. That
 * method resets page to 1, clears that kind's list and calls its fetch method. Each fetch builds
 * and signs a parameter map, enqueues a Retrofit call, appends the returned rows to the shared
 * list for that kind and attaches or refreshes the matching adapter. Pull-to-load raises page and
 * reaches the same fetch methods through loadMoreListData, so the rows of each page pile up in the
 * same list. Tapping a result opens a detail screen chosen by type, and emptying the search box
 * shows the grid again and clears every list.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ImageGalleryPageActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.adapter.HomeSearchAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleListMode;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.HouseInfoModel;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.model.ShopGoodsListModel;
import dorvatra.xinchang.model.ShopInfoModel;
import dorvatra.xinchang.model.ShopSeckillModel;
import dorvatra.xinchang.model.SpecialtyModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 搜索界面
 */

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * The generated binder fills each of these views from the id on its annotation and sets them
	 * back to null when it unbinds.
	 */
	@Bind(R.id.image_back)
	ImageView imageBack;
	@Bind(R.id.title_text)
	TextView titleText;
	@Bind(R.id.edit_search_key)
	EditText editSearchKey;
	@Bind(R.id.btn_search)
	Button btnSearch;
	@Bind(R.id.gv_hot_key)
	GridView gvHotKey;
	@Bind(R.id.layout_hot_word)
	LinearLayout layoutHotWord;
	@Bind(R.id.list_search)
	ListView listSearch;
	@Bind(R.id.empty_layout)
	RelativeLayout emptyLayout;
	@Bind(R.id.XRefreshView)
	XRefreshView mXRefreshView;

	/**
	 * type=0店铺
	 * type=1房产
	 * type=2二手物品
	 * type=3二手汽车
	 * type=4工作
	 * type=5特卖
	 * type=6秒杀
	 * type=7乡村风采
	 * type=8圈子
	 * type=9约我
	 **/

	private HomeSearchAdapter mKeyWordAdapter;
	private CommonAdapter<String> keyWordAdapter;
	/**
	 * Each adapter is created by its set...Adapter method over the matching data list. It is
	 * rebuilt whenever the ListView currently shows some other adapter.
	 */
	private CommonAdapter<ShopInfoModel> mShopAdapter;
	private CommonAdapter<HouseInfoModel> mHouseAdapter;
	private CommonAdapter<RecruitmentModel> mJobRecruitmentAdapter;
	private CommonAdapter<ResumeModel> mJobResumeAdapter;
	private CommonAdapter<CircleListMode> mCityCircleAdapter;
	private CommonAdapter<OldCarInfoVo> mOldCarAdapter;
	private CommonAdapter<OldGoodsDetialInfoVo> mOldGoodsAdapter;//二手物品适配器
	private CommonAdapter<ShopGoodsListModel> mSaleAdapter;//特卖适配器
	private CommonAdapter<ShopSeckillModel> mSeckillAdapter;//秒杀适配器
	private CommonAdapter<SpecialtyModel> mSpecialtyAdapter;//乡村风采
	private CommonAdapter<FindMeDetailModel> mFindMeAdapter;//约我
	
	//实体类对象
	private List<String> mList;
	/**
	 * The lists are created in initValues and only grow through addAll in the fetch callbacks.
	 * searchKeyWord empties one of them, and deleteListData empties all of them.
	 */
	private List<ShopInfoModel> mShopData;//店铺列表
	private List<HouseInfoModel> mHouseData;//房产列表
	private List<OldCarInfoVo> mOldCarData;//二手车
	private List<OldGoodsDetialInfoVo> mOldGoodsData;//二手物品
	private List<ResumeModel> mJobResumeData;//求职
	private List<RecruitmentModel> mJobRecruitmentData;//招聘
	private List<ShopGoodsListModel> mSaleData;//特卖
	private List<ShopSeckillModel> mSeckillData;//秒杀
	private List<SpecialtyModel> mSpecialtyData;//乡村风采
	private List<FindMeDetailModel> mFindMeData;//约我详情
	private List<CircleListMode> mCityCircleData;//城市圈子
	
	/**
	 * Rebuilt from scratch by every fetch method, so it holds only the parameters of the most
	 * recent request.
	 */
	private HashMap<String, String> params;
	/**
	 * Photo URLs handed to the gallery screen. The circle row binder replaces this list and
	 * refills it on each photo tap.
	 */
	private ArrayList<String> mUrlList;
	
	/**
	 * Current result page. searchKeyWord and onRefresh set it to 1, and each pull-to-load adds 1
	 * before the request is sent.
	 */
	private int page = 1;
	/**
	 * Sent as the pageSize parameter of every request, so each page asks for up to 40 rows.
	 */
	private String pageSize = "40";
	/**
	 * Index of the selected grid label, 0 to 9, in the order of mList. It picks the request, the
	 * data list and the detail screen. It starts at 0, the first label.
	 */
	private int type = 0;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_home_search;
	}

	@Override
	protected void initView() {
		mUrlList = new ArrayList<>();
		// The order of these ten labels is the type numbering. For example, the label at index 4
		// gives type 4, the job search.
		mList = new ArrayList<>();
		mList.add("店铺");
		mList.add("房产");
		mList.add("二手物品");
		mList.add("二手汽车");
		mList.add("工作");
		mList.add("特卖");
		mList.add("秒杀");
		mList.add("乡村风采");
		mList.add("圈子");
		mList.add("约我");
		// Sets up the load-more view here, after mList exists. initValues also needs mList to
		// build the grid adapter.
		initXRefreshView();
	}

	@Override
	protected void initValues() {
		// The lists must exist before any fetch callback adds to them or any adapter wraps them.
		mShopData = new ArrayList<>();//店铺列表
		mHouseData = new ArrayList<>();//房产列表
		mOldCarData = new ArrayList<>();//二手车
		mOldGoodsData = new ArrayList<>();//二手物品
		mJobResumeData = new ArrayList<>();//求职
		mJobRecruitmentData = new ArrayList<>();//招聘
		mSaleData = new ArrayList<>();//特卖
		mSeckillData = new ArrayList<>();//秒杀
		mSpecialtyData = new ArrayList<>();//乡村风采
		mFindMeData = new ArrayList<>();//约我详情
		mCityCircleData = new ArrayList<>();//城市圈子
		//绑定GridView适配器
		mKeyWordAdapter = new HomeSearchAdapter(HomeSearchActivity.this, mList);
		// Highlights label 0 in the grid, which matches the starting value of type.
		mKeyWordAdapter.setSeclection(0);
		gvHotKey.setAdapter(mKeyWordAdapter);
	}
	private void initXRefreshView() {
		// Nothing loads when the screen opens. Rows arrive only after a search.
		mXRefreshView.setAutoRefresh(false);
		// Sets the view's pinned time to 1000 ms.
		mXRefreshView.setPinnedTime(1000);
		// Pull-up loading is on, and it drives onLoadMore. A fetch that returns no rows turns it
		// off.
		mXRefreshView.setPullLoadEnable(true);
		// Pull-down refresh is off, so the onRefresh handler below runs only if refresh is enabled
		// on this view.
		mXRefreshView.setPullRefreshEnable(false);
		mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
	}	
	
	@Override
	protected void initListeners() {
		// The activity itself handles both clicks, both item lists and text changes. onItemClick
		// tells the grid and the result list apart by the parent's id.
		imageBack.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		gvHotKey.setOnItemClickListener(this);
		editSearchKey.addTextChangedListener(this);
		listSearch.setOnItemClickListener(this);
		mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
			// Requests the next page with the current type and box text. For example, after a
			// search has loaded page 1, the first pull-up sends page "2" and its rows are added
			// below the first 40.
			@Override
			public void onLoadMore(boolean isSlience) {
				page++;
				loadMoreListData(type,editSearchKey.getText().toString(),""+page);
			}

			// Empties all lists before asking for page 1 again. Without the clear, the page-1 rows
			// would be added a second time.
			@Override
			public void onRefresh() {
				deleteListData();
				page=1;
				loadMoreListData(type,editSearchKey.getText().toString(),""+page);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Passes the click to BaseActivity first, then handles this screen's two buttons.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.btn_search:
				// The keyboard is hidden before the check, so it also closes when the box is
				// empty.
				InputTools.HideKeyboard(editSearchKey);
				// An empty keyword shows a toast, puts focus back in the box and sends no request.
				if (!NotNull.isNotNull(editSearchKey.getText().toString())) {
					ToastUtil.showShortToast(context, "请您输入查询的关键字");
					editSearchKey.requestFocus();
					return;
				}
				// The grid is replaced by the result list before the request goes out.
				layoutHotWord.setVisibility(View.GONE);
				listSearch.setVisibility(View.VISIBLE);
				searchKeyWord(type, editSearchKey.getText().toString());
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			// A grid tap only changes the category and the title. No request is sent until the
			// search button is pressed again.
			case R.id.gv_hot_key:
				// The grid shows mList, so the tapped position is the type number itself.
				type = position;
				mKeyWordAdapter.setSeclection(position);
				mKeyWordAdapter.notifyDataSetChanged();
				titleText.setText(mList.get(position));
				break;
			// The row position is looked up in the list for the current type. This relies on the
			// ListView showing that type's adapter.
			case R.id.list_search:
				switch (type) {
					case 0:
						// Shop rows are read straight from mShopData, which is the list the shop
						// adapter wraps, so positions line up.
						Intent intent = new Intent(context, ShopGoodDetailActivity.class);
						intent.putExtra("pSd", mShopData.get(position).getId());
						startActivity(intent);
						break;
					case 1:
						Intent house = new Intent(context, HouseDetailActivity.class);
						// Reads the row from the attached adapter rather than from mHouseData.
						// Both give the same row while the house adapter is shown.
						house.putExtra("houseId", ((HouseInfoModel) parent.getItemAtPosition(position)).getHouseId());
						startActivity(house);
						break;
					case 2:
						Intent oldGoodsintent = new Intent(context, OldGoodsDetailActivity.class);
						oldGoodsintent.putExtra("oldClassId", mOldGoodsData.get(position).getOldGoodsId());
						startActivity(oldGoodsintent);
						break;
					case 3:
						Intent oldCarIntent = new Intent(context, OldCarDetailActivity.class);
						// The id is turned into a String by concatenation before it is put in the
						// extra.
						oldCarIntent.putExtra("oldCarId", "" + mOldCarData.get(position).getOldCarId());
						startActivity(oldCarIntent);
						break;
					case 4:
						// Uses the same user-type rule as searchKeyWord. User type 2 was shown
						// resumes, so it reads mJobResumeData. Every other user type was shown job
						// posts from mJobRecruitmentData.
						if (DemoHelper.getInstance().getCurrentUserType() == 2) {
							Intent resumeIntent = new Intent(context, CollectionResumeActivity.class);
							resumeIntent.putExtra("id", mJobResumeData.get(position).getId().toString());
							// new Intent(intent) copies the intent, extras included, so the screen
							// started is the same one that was set up above.
							startActivity(new Intent(resumeIntent));
						} else {
							Intent recruitmentIntent = new Intent(context, JobDetailsActivity.class);
							recruitmentIntent.putExtra("id", mJobRecruitmentData.get(position).getId().toString());
							startActivity(new Intent(recruitmentIntent));
						}
						break;
					case 5:
						Intent saleIntent = new Intent(context, SaleGoodsDetailActivity.class);
						saleIntent.putExtra("goodsId", "" + mSaleData.get(position).getId());
						startActivity(saleIntent);
						break;
					case 6:
						Intent seckillIntent = new Intent(context, SaleSeckillDetailsActivity.class);
						// Seckill rows come from whatever adapter Tools.saleSeckillSetAdapter
						// attached, so the row is read through the ListView.
						seckillIntent.putExtra("goodsId", ((ShopSeckillModel) parent.getItemAtPosition(position)).getId());
						startActivity(seckillIntent);
						break;
					case 7:
						Intent countryIntent = new Intent(context, CountryNaturalDetailActivity.class);
						countryIntent.putExtra("specialtyId", "" + mSpecialtyData.get(position).getSpecialtyId());
						// Along with the id, passes the fixed type extra 0 to the detail screen.
						countryIntent.putExtra("type", 0);
						startActivity(countryIntent);
						break;
					case 8:
						Intent cityCircleIntent = new Intent(context, FriendCircleDetailActivity.class);
						CircleListMode item = (CircleListMode) parent.getItemAtPosition(position);
						// Passes category_type 4 and the circle post id under DID.
						cityCircleIntent.putExtra("category_type", 4);
						cityCircleIntent.putExtra("DID", item.getId());
						startActivity(cityCircleIntent);
						break;
					case 9:
						Intent userInfoIntent = new Intent(context, UserInfoDetailActivity.class);
						// Opens the profile of the row's user, whose id goes under pAd.
						userInfoIntent.putExtra("pAd", mFindMeData.get(position).getUserId());
						startActivity(userInfoIntent);
						break;
				}
				break;
		}
	}

	/**
	 * 根据选择的type来查询数据
	 *
	 * @param type
	 * @param keyWord
	 */
	private void searchKeyWord(int type, String keyWord) {
		// Every new search starts at page 1, so a later pull-up asks for page 2.
		page = 1;
		// Only the list for the chosen type is cleared. The other lists keep their earlier rows
		// until deleteListData runs.
		switch (type) {
			case 0:
				mShopData.clear();
				page = 1;
				getShopSearchData(keyWord, "" + page);
				break;
			case 1:
				mHouseData.clear();
				getHouseSearchData(keyWord, "" + page);
				break;
			case 2:
				mOldGoodsData.clear();
				getOldGoodsSearchData(keyWord, "" + page);
				break;
			case 3:
				mOldCarData.clear();
				getOldCarSearchData(keyWord, "" + page);
				break;
			case 4:
				// The job search depends on the current user type. Type 2 searches resumes. Types
				// 1 and 3 and any other value search job posts.
				switch (DemoHelper.getInstance().getCurrentUserType()) {
					case 1:
						mJobRecruitmentData.clear();
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
					case 2:
						mJobResumeData.clear();
						getResumeNetConnection(keyWord, "" + page);
						break;
					case 3:
						mJobRecruitmentData.clear();
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
					default://如果没有设置身份默认为招聘
						mJobRecruitmentData.clear();
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
				}
				break;
			case 5:
				mSaleData.clear();
				getSaleSearchData(keyWord, "" + page);
				break;
			case 6:
				mSeckillData.clear();
				getSeckillSearchData(keyWord, "" + page);
				break;
			case 7:
				mSpecialtyData.clear();
				getSpecialtySeaechData(keyWord, page, pageSize);
				break;
			case 8:
				mCityCircleData.clear();
				getCityCircleSearchData(keyWord, "" + page, pageSize);
				break;
			case 9:
				mFindMeData.clear();
				getFindMeSearchData(keyWord, "" + page, pageSize);
				break;
		}
		// Runs right after the request is enqueued, before its response arrives. The attached
		// adapter redraws at once, so a list that was just cleared shows as empty while loading.
		if (listSearch.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listSearch.getAdapter()).notifyDataSetChanged();
		}
	}
	
//-------------------------------------------- ▼▼------------------------->>[店铺列表数据获取]
	/**
	 * 搜索店铺列表数据
	 *
	 * @param KeyWord
	 */
	private void getShopSearchData(String KeyWord, String page) {
		// The dialog stays up until ProgressDialogUtil dismisses it in the response or failure
		// callback.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("shopName", KeyWord);//关键字
		// lon and lan are sent only when the string form of XinchangApplication.lngt differs from
		// that of Double.MIN_VALUE. When the two are equal, the shop search goes out without
		// coordinates.
		if (!("" + Double.MIN_VALUE).equals("" + XinchangApplication.lngt)) {
			params.put("lon", "" + XinchangApplication.lngt);
			params.put("lan", XinchangApplication.lat + "");
		}
		// getSign receives the map only after every other key is in it. A parameter added after
		// this line is not part of what the signature was built from.
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<ShopInfoModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getShopInfo(params);
		// Retrofit's Android callbacks run on the main thread, which is why these methods can
		// touch views directly.
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<ShopInfoModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ShopInfoModel>>> call, Response<JsonResultBase<List<ShopInfoModel>>> response) {
				// Checks the HTTP status first. Any other status only shows the network toast.
				if (response.code() == 200) {
					// Then checks the code inside the body. With HTTP 200 and any other body code,
					// nothing is shown and no rows are added, but the loading state below still
					// ends.
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						// A page with rows is added after the ones already loaded. For example, 40
						// rows on page 1 and 12 on page 2 leave 52 rows in mShopData.
						if (NotNull.isNotNull(response.body().getData())) {
							mShopData.addAll(response.body().getData());
						} else {
							// A page without data shows the empty layout only if nothing has been
							// loaded so far. The same case then turns pull-up loading off.
							if (!NotNull.isNotNull(mShopData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							// Turns pull-up loading off here, so a page with no data ends further
							// load-more requests.
							mXRefreshView.setPullLoadEnable(false);
						}
						// Called on every successful response. It attaches the shop adapter when a
						// different one is showing, or refreshes it when it is already attached.
						setShopAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				// Runs for every HTTP status, so the pull-up spinner, any refresh state and the
				// dialog always end once a response arrives.
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ShopInfoModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	/**
	 * 店铺适配器
	 */
	private void setShopAdapter() {
		// The adapter keeps a reference to mShopData, so later loads must mutate
		// that same list rather than replace it.
		if (NotNull.isNotNull(mShopAdapter) && listSearch.getAdapter() == mShopAdapter) {
			mShopAdapter.notifyDataSetChanged();
		} else {
			// Built over mShopData itself, so later addAll calls followed by notifyDataSetChanged
			// show new rows without a new adapter.
			mShopAdapter = new CommonAdapter<ShopInfoModel>(context, mShopData, R.layout.shoplist_item) {
				@Override
				public void convert(final ViewHolder helper, ShopInfoModel item) {
					helper.setText(R.id.tv_hotelName, item.getShopName());
					helper.setImageFormUrl(R.id.image_pic, item.getThumbImg());
					helper.setText(R.id.tv_road, item.getShopAddress());
					RatingBar bar = helper.getView(R.id.ratingBar);
					// Star rating taken from the shop's grade.
					bar.setRating(item.getGrade());
					// Distance is shown only when present. The value must be a whole number in
					// string form, because Long.parseLong throws on anything else.
					// Tools.strDistance formats the parsed number.
					if (NotNull.isNotNull(item.getDistance())) {
						helper.setText(R.id.tv_distance, Tools.strDistance(Long.valueOf(Long.parseLong(item.getDistance()))));
					}
				}
			};
			listSearch.setAdapter(mShopAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[店铺列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[房产列表数据获取]
	/**
	 * 搜索房产列表数据
	 *
	 * @param KeyWord
	 */
	private void getHouseSearchData(String KeyWord, String page) {
		// Follows the same request and response flow as the shop search. The keyword is sent as
		// title, and no coordinates are added.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("title", KeyWord);//关键字
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<HouseInfoModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getHouseInfo(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<HouseInfoModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<HouseInfoModel>>> call, Response<JsonResultBase<List<HouseInfoModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mHouseData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mHouseData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setHouseAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<HouseInfoModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	/**
	 * 房产适配器
	 */
	private void setHouseAdapter() {
		// Refreshes only when the house adapter is the one attached. If another category was shown
		// in between, a new adapter is built and attached.
		if (NotNull.isNotNull(mHouseAdapter) && listSearch.getAdapter() == mHouseAdapter) {
			mHouseAdapter.notifyDataSetChanged();
		} else {
			mHouseAdapter = new CommonAdapter<HouseInfoModel>(context, mHouseData, R.layout.activity_house_search_digital) {
				@Override
				public void convert(final ViewHolder helper, HouseInfoModel item) {
					helper.setText(R.id.text_house_name, item.getTitle());
					helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
					helper.setText(R.id.text_house_addr, item.getHouseDesc());
					helper.setText(R.id.text_house_price, item.getPrice() + "元/月");
					helper.setText(R.id.text_house_time, item.getAddTime());
					// Only an isTop of "1" shows the badge. Any other value, null included, hides
					// it.
					if("1".equals(item.getIsTop())){//1是置顶
						helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
					}else {//非置顶
						// Both branches set the visibility because list rows are reused. INVISIBLE
						// keeps the badge's space in the layout.
						helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
					}
				}
			};
			listSearch.setAdapter(mHouseAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[房产列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[二手汽车列表数据获取]
	/**
	 * 二手汽车搜索
	 *
	 * @param KeyWord
	 */
	protected void getOldCarSearchData(String KeyWord, String page) {
		// Used-car search with the keyword sent as title. Its results go into mOldCarData.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("title", KeyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<OldCarInfoVo>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getOldCarsList(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<OldCarInfoVo>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<OldCarInfoVo>>> call, Response<JsonResultBase<List<OldCarInfoVo>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mOldCarData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mOldCarData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setOldCarAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<OldCarInfoVo>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	/**
	 * 二手汽车适配器
	 */
	private void setOldCarAdapter() {
		if (NotNull.isNotNull(mOldCarAdapter) && listSearch.getAdapter() == mOldCarAdapter) {
			mOldCarAdapter.notifyDataSetChanged();
		} else {
			// Reuses the house row layout, filling the same view ids with car fields.
			mOldCarAdapter = new CommonAdapter<OldCarInfoVo>(context, mOldCarData, R.layout.activity_house_search_digital) {
				@Override
				public void convert(final ViewHolder helper, OldCarInfoVo item) {
					// Used-car rows never show the badge from the shared layout.
					helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
					helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
					helper.setText(R.id.text_house_name, item.getTitle());
					helper.setText(R.id.text_house_addr, item.getCarDesc());
					helper.setText(R.id.text_house_price, item.getPrice() + "元");
					helper.setText(R.id.text_house_time, item.getAddTime());
				}
			};
			listSearch.setAdapter(mOldCarAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[二手汽车列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[二手物品列表数据获取]
	/**
	 * 二手物品搜索
	 *
	 * @param KeyWord
	 */
	protected void getOldGoodsSearchData(String KeyWord, String page) {
		// Used-goods search with the keyword sent as title. Its results go into mOldGoodsData.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("title", KeyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getOldGoodsList(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<OldGoodsDetialInfoVo>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Response<JsonResultBase<List<OldGoodsDetialInfoVo>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mOldGoodsData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mOldGoodsData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setOldGoodsAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				mXRefreshView.stopLoadMore();
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	/**
	 * 二手物品适配器
	 */
	private void setOldGoodsAdapter() {
		if (NotNull.isNotNull(mOldGoodsAdapter) && listSearch.getAdapter() == mOldGoodsAdapter) {
			mOldGoodsAdapter.notifyDataSetChanged();
		} else {
			mOldGoodsAdapter = new CommonAdapter<OldGoodsDetialInfoVo>(context, mOldGoodsData, R.layout.activity_house_search_digital) {
				@Override
				public void convert(final ViewHolder helper, OldGoodsDetialInfoVo item) {
					helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
					helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
					helper.setText(R.id.text_house_name, item.getTitle());
					helper.setText(R.id.text_house_addr, item.getAreaName());
					// The price goes through Tools.formatPriceStr before 元 is added.
					helper.setText(R.id.text_house_price, Tools.formatPriceStr(item.getPrice()) + "元");
					helper.setText(R.id.text_house_time, item.getAddTime());
				}
			};
			listSearch.setAdapter(mOldGoodsAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[二手物品列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[求职列表数据获取]
	/**
	 * 简历搜索
	 *
	 * @param KeyWord
	 */
	private void getResumeNetConnection(String KeyWord, String page) {
		// Resume search with the keyword sent as name. searchKeyWord and loadMoreListData call it
		// only for user type 2.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("name", KeyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<ResumeModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getResume(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<ResumeModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ResumeModel>>> call, Response<JsonResultBase<List<ResumeModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mJobResumeData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mJobResumeData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setJobResumeAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ResumeModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
				ProgressDialogUtil.dismissProgressDialog();
			}
		});
	}

	/**
	 * 简历适配器
	 */
	private void setJobResumeAdapter() {
		if (NotNull.isNotNull(mJobResumeAdapter) && listSearch.getAdapter() == mJobResumeAdapter) {
			mJobResumeAdapter.notifyDataSetChanged();
		} else {
			// Resumes and job posts share this row layout. Each adapter puts its own fields into
			// the same four text views.
			mJobResumeAdapter = new CommonAdapter<ResumeModel>(context, mJobResumeData, R.layout.fragment_job_hot_referrer) {
				@Override
				public void convert(final ViewHolder helper, ResumeModel item) {
					helper.setText(R.id.tv_job_name, item.getName());
					helper.setText(R.id.tv_job_experience, item.getWorkExperience());
					helper.setText(R.id.tv_job_money, item.getSalary());
					helper.setText(R.id.tv_job_time, item.getCreateTime());
				}
			};
			listSearch.setAdapter(mJobResumeAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[求职列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[招聘列表数据获取]
	/**
	 * 招聘搜索
	 *
	 * @param KeyWord
	 */
	private void getRecruitmentNetConnection(String KeyWord, String page) {
		// Job post search with the keyword sent as title. It is used for every user type except 2.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("title", KeyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getRecruitment(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<RecruitmentModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<RecruitmentModel>>> call, Response<JsonResultBase<List<RecruitmentModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mJobRecruitmentData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mJobRecruitmentData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setJobRecruitmentAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				mXRefreshView.stopLoadMore();
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<RecruitmentModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});
	}

	/**
	 * 招聘适配器
	 */
	private void setJobRecruitmentAdapter() {
		if (NotNull.isNotNull(mJobRecruitmentAdapter) && listSearch.getAdapter() == mJobRecruitmentAdapter) {
			mJobRecruitmentAdapter.notifyDataSetChanged();
		} else {
			mJobRecruitmentAdapter = new CommonAdapter<RecruitmentModel>(context, mJobRecruitmentData, R.layout.fragment_job_hot_referrer) {
				@Override
				public void convert(final ViewHolder helper, RecruitmentModel item) {
					helper.setText(R.id.tv_job_name, item.getTitle());
					// An area name that equals "" shows only the company. Otherwise both are
					// shown, as in "Area | Company".
					if (("").equals(item.getAreaName())) {
						helper.setText(R.id.tv_job_experience, item.getCompanyName());
					} else {
						helper.setText(R.id.tv_job_experience, item.getAreaName() + " | " + item.getCompanyName());
					}
					helper.setText(R.id.tv_job_money, item.getSalary());
					helper.setText(R.id.tv_job_time, item.getPulishTime());
				}
			};
			listSearch.setAdapter(mJobRecruitmentAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[招聘列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[特卖列表数据获取]
	/**
	 * 特卖搜索
	 * @param keyWord
	 */
	private void getSaleSearchData(String keyWord, String page) {
		// Sale search with the keyword sent as goodsName. Its results go into mSaleData.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("goodsName", keyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<ShopGoodsListModel>>> shopGroup = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getShopGoodsList(params);
		shopGroup.enqueue(new retrofit2.Callback<JsonResultBase<List<ShopGoodsListModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ShopGoodsListModel>>> call, Response<JsonResultBase<List<ShopGoodsListModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mSaleData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mSaleData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setSaleAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ShopGoodsListModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});
	}

	/**
	 * 特卖列表适配器
	 */
	private void setSaleAdapter() {
		if (NotNull.isNotNull(mSaleAdapter) && listSearch.getAdapter() == mSaleAdapter) {
			mSaleAdapter.notifyDataSetChanged();
		} else {
			mSaleAdapter = new CommonAdapter<ShopGoodsListModel>(context, mSaleData, R.layout.activity_sale_list_detail) {
				@Override
				public void convert(ViewHolder helper, ShopGoodsListModel item) {
					helper.setImageFormUrl(R.id.image_goods, item.getThumbImg());
					helper.setText(R.id.text_title, item.getGoodsName());
					helper.setText(R.id.text_contents,item.getGroupBiref());
					// text_price shows the shop price and text_salePrice shows the group price,
					// each between the ¥ sign and 元.
					helper.setText(R.id.text_price, "\u00A5" + item.getShopPrice() + "元");
					helper.setText(R.id.text_salePrice, "\u00A5" + item.getGroupPrice() + "元");
					TextView textPrice = (TextView) helper.getView(R.id.text_salePrice);
					// setFlags replaces the paint flags of text_salePrice with strike-through, so
					// the group price appears crossed out.
					textPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
			};
			listSearch.setAdapter(mSaleAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[特卖列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[秒杀列表数据获取]
	/**
	 * 秒杀搜索
	 * @param keyWord
	 */
	public void getSeckillSearchData(String keyWord, String page) {
		// Seckill search, which also sends the keyword as goodsName but calls getShopSeckill.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("goodsName", keyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<ShopSeckillModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getShopSeckill(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<ShopSeckillModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<ShopSeckillModel>>> call, Response<JsonResultBase<List<ShopSeckillModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mSeckillData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mSeckillData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						// Unlike the other kinds, attaching or refreshing the seckill list is left
						// to Tools.saleSeckillSetAdapter. It is given the adapter field,
						// mSeckillData and the ListView.
						Tools.saleSeckillSetAdapter(context, mSeckillAdapter, mSeckillData, listSearch);
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<ShopSeckillModel>>> call, Throwable t) {
				ProgressDialogUtil.dismissProgressDialog();
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});
	}
//-------------------------------------------- ▲▲------------------------->>[秒杀列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[乡村风采列表数据获取]
	/**
	 * 乡村风采
	 * @param keyWord
	 * @param page
	 * @param pageSize
	 */
	private void getSpecialtySeaechData(String keyWord, int page, String pageSize) {
		// Specialty search, which takes page as an int and the page size as a parameter. The
		// keyword is sent under pSt.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("page", "" + page);
		params.put("pageSize", pageSize);
		params.put("pSt", keyWord);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<SpecialtyModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.searchSpecialtyList(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<SpecialtyModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<SpecialtyModel>>> call, Response<JsonResultBase<List<SpecialtyModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mSpecialtyData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mSpecialtyData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setSpecialtyAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<SpecialtyModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});	}

	private void setSpecialtyAdapter() {
		if (NotNull.isNotNull(mSpecialtyAdapter) && listSearch.getAdapter() == mSpecialtyAdapter) {
			mSpecialtyAdapter.notifyDataSetChanged();
		} else {
			mSpecialtyAdapter = new CommonAdapter<SpecialtyModel>(context, mSpecialtyData, R.layout.fragment_country_natural_item) {
				@Override
				public void convert(ViewHolder helper, SpecialtyModel item) {
					helper.setText(R.id.tv_title_top, item.getTitle());
					helper.setText(R.id.text_famous_content, item.getBiref());
					helper.setImageFormUrl(R.id.image_famous_pic, item.getImagePath());
					// The numeric counts are turned into strings by concatenation before they are
					// set as text.
					helper.setText(R.id.text_famous_zan, "" + item.getGreatNum());
					helper.setText(R.id.text_famous_count, "" + item.getCommentCount());
					helper.setText(R.id.text_famous_shard, "" + item.getReadNum());
				}
			};
			listSearch.setAdapter(mSpecialtyAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[乡村风采列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[约我列表数据获取]
	/**
	 * 约我
	 * @param keyWord
	 * @param page
	 * @param pageSize
	 */
	public void getFindMeSearchData(String keyWord, String page, String pageSize) {
		// Find-me search with the keyword sent under pNn. Its results go into mFindMeData.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("pNn", keyWord);
		params.put("page", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<FindMeDetailModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getFindFriendListMsg(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<FindMeDetailModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<FindMeDetailModel>>> call, Response<JsonResultBase<List<FindMeDetailModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mFindMeData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mFindMeData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setFindMeAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<FindMeDetailModel>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络连接失败");
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});
	}

	private void setFindMeAdapter() {
		if (NotNull.isNotNull(mFindMeAdapter) && listSearch.getAdapter() == mFindMeAdapter) {
			mFindMeAdapter.notifyDataSetChanged();
		} else {
			mFindMeAdapter = new CommonAdapter<FindMeDetailModel>(context, mFindMeData, R.layout.listitem_friend_meet_up_with) {
				@Override
				public void convert(ViewHolder helper, FindMeDetailModel item) {
					helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage());
					helper.setText(R.id.text_user_name, item.getNickName());
					// The service fee is shown with a 服务费: prefix and 元 suffix.
					helper.setText(R.id.text_user_price, "服务费:" + item.getPrice() + "元");
					helper.setText(R.id.text_user_label, item.getClassName());
					helper.setText(R.id.text_user_describe, item.getDescribe());
				}
			};
			listSearch.setAdapter(mFindMeAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[约我列表数据获取]
//-------------------------------------------- ▼▼------------------------->>[城市圈子列表数据获取]
	/**
	 * 城市圈子列表
	 * @param keyWord
	 * @param page
	 * @param pageSize
	 */
	public void getCityCircleSearchData(String keyWord, String page, String pageSize) {
		// City-circle search, which also sends the keyword under pNn but calls
		// getFindCityCircleListMsg.
		showProgressDialog(context, "正在加载中....");
		params = new HashMap<>();
		params.put("pNn", keyWord);
		params.put("page", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("sign", HttpUtils.getSign(params));
		Call<JsonResultBase<List<CircleListMode>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class)
				.getFindCityCircleListMsg(params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<CircleListMode>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<CircleListMode>>> call, Response<JsonResultBase<List<CircleListMode>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						emptyLayout.setVisibility(View.GONE);
						if (NotNull.isNotNull(response.body().getData())) {
							mCityCircleData.addAll(response.body().getData());
						} else {
							if (!NotNull.isNotNull(mCityCircleData)) {
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}
							mXRefreshView.setPullLoadEnable(false);
						}
						setCityCircleAdapter();
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<CircleListMode>>> call, Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
				ProgressDialogUtil.dismissProgressDialog();
				mXRefreshView.stopLoadMore();
				mXRefreshView.stopRefresh();
			}
		});
	}

	private void setCityCircleAdapter() {
		if (NotNull.isNotNull(mCityCircleAdapter) && listSearch.getAdapter() == mCityCircleAdapter) {
			mCityCircleAdapter.notifyDataSetChanged();
		} else {
			mCityCircleAdapter = new CommonAdapter<CircleListMode>(context, mCityCircleData, R.layout.listitem_friend_circle) {
				@Override
				public void convert(ViewHolder helper, final CircleListMode item) {
					// Loads the poster's portrait, passing true as the extra flag to
					// setImageFormUrl.
					helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
					ImageView image = helper.getView(R.id.friend_circle_img_portrait);
					// A new listener is set each time the row is bound, so a reused row opens the
					// profile of the post it shows now.
					image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {//个人主页
							Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
							intent.putExtra("pAd", item.getUserId());
							startActivity(intent);
						}
					});
					TextView friendCircleTextContent = helper.getView(R.id.friend_circle_text_content);
					// A title is shown in at most five lines, ending in an ellipsis. A post
					// without a title hides the text view.
					if (NotNull.isNotNull(item.getTitle())) {
						friendCircleTextContent.setEllipsize(TextUtils.TruncateAt.END);
						friendCircleTextContent.setMaxLines(5);
						friendCircleTextContent.setVisibility(View.VISIBLE);
						friendCircleTextContent.setText(item.getTitle());
					} else {
						friendCircleTextContent.setVisibility(View.GONE);
					}
                    helper.setText(R.id.friend_circle_text_tab_type, item.getCircleName());
					helper.setText(R.id.friend_circle_time, Tools.paseTimeList(item.getPublishTime()));
					helper.setText(R.id.friend_circle_text_praise_nums, item.getCountPraise());
					helper.setText(R.id.friend_circle_text_attention_nums, item.getLookNum());
					helper.setText(R.id.friend_circle_text_comment_nums, item.getCountComment());
					helper.setText(R.id.friend_circle_text_user_name, item.getLoginName());
					// The photo grid is shown and filled by Tools.cityCircleState only when the
					// post has photos. Otherwise it is hidden, because rows are reused.
					if (NotNull.isNotNull(item.getUserPhotoVos())) {
						// Replaces the shared URL list each time a row with photos is bound. The
						// list is filled only when a photo is tapped.
						mUrlList = new ArrayList<>();
						GridViewMeasure gridView = helper.getView(R.id.friend_circle_gridview);
						gridView.setVisibility(View.VISIBLE);
						Tools.cityCircleState(context, item.getUserPhotoVos().size(), gridView, item.getUserPhotoVos());
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Rebuilds the URL list from the tapped post's photos at click
								// time. Because it is filled here, the gallery always gets the
								// tapped post's photos, even though the field is shared by every
								// row.
								mUrlList.clear();
								for (int i = 0; i < item.getUserPhotoVos().size(); i++) {
									mUrlList.add(item.getUserPhotoVos().get(i).getSourceImg());
								}
								Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
								// The tapped index is passed along so the gallery can start at
								// that photo.
								intent.putExtra("position", position);
								intent.putStringArrayListExtra("urls", mUrlList);
								startActivity(intent);
							}
						});
					} else {
						helper.getView(R.id.friend_circle_gridview).setVisibility(View.GONE);
					}
				}
			};
			listSearch.setAdapter(mCityCircleAdapter);
		}
	}
//-------------------------------------------- ▲▲------------------------->>[城市圈子列表数据获取]
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable editable) {
		// Runs after every edit. Emptying the box brings back the category grid and drops every
		// loaded result.
		if (editSearchKey.length() == 0) {
			layoutHotWord.setVisibility(View.VISIBLE);
			listSearch.setVisibility(View.GONE);
			// Clears all lists, so a later search or pull-up starts from an empty list.
			deleteListData();
		} else {
			// Any text shows the result list at once, even before a search is run.
			layoutHotWord.setVisibility(View.GONE);
			listSearch.setVisibility(View.VISIBLE);
		}
	}
	
	//-------------------------------------------- ▼下拉刷新清空数据▼------------------------->>[]
	public void deleteListData(){
		// Every non-empty list is cleared and the adapter shown is refreshed.
		if(NotNull.isNotNull(mShopData)){
			mShopData.clear();
		}
		if(NotNull.isNotNull(mHouseData)){
			mHouseData.clear();
		}
		if(NotNull.isNotNull(mOldCarData)){
			mOldCarData.clear();
		}
		if(NotNull.isNotNull(mOldGoodsData)){
			mOldGoodsData.clear();
		}
		if(NotNull.isNotNull(mJobResumeData)){
			mJobResumeData.clear();
		}
		if(NotNull.isNotNull(mJobRecruitmentData)){
			mJobRecruitmentData.clear();
		}
		if(NotNull.isNotNull(mSaleData)){
			mSaleData.clear();
		}
		if(NotNull.isNotNull(mSeckillData)){
			mSeckillData.clear();
		}
		if(NotNull.isNotNull(mSpecialtyData)){
			mSpecialtyData.clear();
		}
		if(NotNull.isNotNull(mFindMeData)){
			mFindMeData.clear();
		}
		if(NotNull.isNotNull(mCityCircleData)){
			mCityCircleData.clear();
		}
		// Redraws whichever adapter is attached, so the cleared rows vanish from the screen.
		if (listSearch.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listSearch.getAdapter()).notifyDataSetChanged();
		}
	}
	//-------------------------------------------- ▲上拉加载更多▲------------------------->>[]
	private void loadMoreListData(int type,String keyWord,String page){
		// Sends the same requests as searchKeyWord for each type but clears nothing, so the
		// requested page is added to what is already loaded.
		switch (type) {
			case 0:
				getShopSearchData(keyWord, "" + page);
				break;
			case 1:
				getHouseSearchData(keyWord, "" + page);
				break;
			case 2:
				getOldGoodsSearchData(keyWord, "" + page);
				break;
			case 3:
				getOldCarSearchData(keyWord, "" + page);
				break;
			case 4:
				// Job paging reads the same user type from DemoHelper that the first search used
				// and appends each page to the list that search filled.
				switch (DemoHelper.getInstance().getCurrentUserType()) {
					case 1:
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
					case 2:
						getResumeNetConnection(keyWord, "" + page);
						break;
					case 3:
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
					default://如果没有设置身份默认为招聘
						getRecruitmentNetConnection(keyWord, "" + page);
						break;
				}
				break;
			case 5:
				getSaleSearchData(keyWord, "" + page);
				break;
			case 6:
				getSeckillSearchData(keyWord, "" + page);
				break;
			case 7:
				// The specialty fetch takes an int. The page string is parsed back, so "3" becomes
				// 3.
				getSpecialtySeaechData(keyWord, Integer.parseInt(page), pageSize);
				break;
			case 8:
				getCityCircleSearchData(keyWord, "" + page, pageSize);
				break;
			case 9:
				getFindMeSearchData(keyWord, "" + page, pageSize);
				break;
		}
	}
}
