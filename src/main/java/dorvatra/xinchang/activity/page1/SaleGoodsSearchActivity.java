/*
 * Search screen for seckill or sale goods: the launching intent gives a search type and an
 * optional keyword, and the keyword goes with paging values to one of two server list requests
 * whose rows fill one ListView. Both initValues and onClick put goodsName into the map that
 * initView creates, so that map must exist before either runs. Each reply replaces the list's
 * adapter with a new one built from that reply, or clears it and shows an empty-state view.
 * Tapping a row opens the goods detail screen with an id from the last goods-list reply.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.ShopGoodsListModel;
import dorvatra.xinchang.model.ShopSeckillModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class SaleGoodsSearchActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@Bind(R.id.btn_back)
	ImageView btnBack;
	@Bind(R.id.edit_search)
	EditText editSearch;
	@Bind(R.id.btn_send)
	Button btnSend;
	@Bind(R.id.listSearchResult)
	ListView listSearchResult;

	/**
	 * Holds the last goods-list reply; onItemClick reads it to find the tapped goods id.
	 */
	private List<ShopGoodsListModel> mData; // 请求的网络数据
	/**
	 * Paging values are copied into map once in initView, and nothing here changes them, so every
	 * search asks for page 1 with 10 results.
	 */
	private String pageSize = "10";
	private int page = 1;
	/**
	 * Query parameters shared by both requests; goodsName is overwritten on each search, so only
	 * the latest keyword is sent.
	 */
	private HashMap<String, String> map;
	private CommonAdapter<ShopGoodsListModel> mAdapter;
	private String keyWords;

	/**
	 * 1 selects the seckill request and 2 the goods list; 0 is the default when the intent has no
	 * searchType.
	 */
	private int type = 0;
	private List<ShopSeckillModel> mDataSeckill;
	private CommonAdapter<ShopSeckillModel> mSeckillAdapter;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_sale_search;
	}

	@Override
	protected void initView() {
		map = new HashMap<String, String>();
		map.put("pageSize", pageSize);
		map.put("page", page + "");

	}

	@Override
	protected void initValues() {
		// type 1 秒杀 2 特卖
		type = getIntent().getIntExtra("searchType", 0);
		// A keyword passed in starts a search at once; with a type other than 1 or 2 it is only
		// shown in the box and no request is sent.
		keyWords = getIntent().getStringExtra("HotKeyWord");
		if (NotNull.isNotNull(keyWords)) {
			editSearch.setText(keyWords);
			map.put("goodsName", keyWords);
			if (type == 1) {
				requestSeckillData(map);
			} else if (type == 2) {
				connectWeb(map);
			}
		} else {
			// The hint is set only when no keyword was passed in, since a passed keyword already
			// fills the box.
			if (type == 1) {
				editSearch.setHint("搜秒杀");
			} else if (type == 2) {
				editSearch.setHint("搜特卖");
			}

		}
	}

	@Override
	protected void initListeners() {
		btnBack.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		listSearchResult.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			InputTools.HideKeyboard(editSearch);
			// Blank input is rejected by the NotNull check below and gets a prompt toast instead
			// of a request.
			keyWords = editSearch.getText().toString();
			if (NotNull.isNotNull(keyWords)) {
				map.put("goodsName", keyWords);
				// The seckill search runs the seckill request; any other type the goods list.
				if (type == 1) {
					requestSeckillData(map);
				} else {
					connectWeb(map);
				}
			} else {
				ToastUtil.showShortToast(context, "请输入需要查询的关键字");
			}
			break;

		}
	}

	/**
	 * 请求商品列表数据
	 */
	private void connectWeb(HashMap<String, String> params) {
		// Builds a new call for each search and runs it asynchronously; the results arrive in the
		// callback below.
		Call<JsonResultBase<List<ShopGoodsListModel>>> shopGroup = ServiceFactory
				.createServiceFrom(RequestApiService.class).getShopGoodsList(
						params);
		shopGroup
				.enqueue(new retrofit2.Callback<JsonResultBase<List<ShopGoodsListModel>>>() {
					@Override
					public void onResponse(
							Call<JsonResultBase<List<ShopGoodsListModel>>> call,
							Response<JsonResultBase<List<ShopGoodsListModel>>> response) {
						// Needs both HTTP status 200 and a body code of 200; any other body code
						// changes nothing, so the previous results stay on screen.
						if (response.code() == 200) {
							if (response.body().getCode() == 200) {// 获取数据成功
								mData  = response.body().getData();
								// An empty list is handled like a null one, so the empty-state
								// view appears for both.
								if(NotNull.isNotNull(mData)&& mData.size()!=0){
									mAdapter = new CommonAdapter<ShopGoodsListModel>(
											context, mData,
											R.layout.activity_sale_list_detail) {

										@Override
										public void convert(
												ViewHolder helper,
												ShopGoodsListModel item) {
											helper.setImageFormUrl(
													R.id.image_goods,
													item.getThumbImg());
											helper.setText(
													R.id.text_title,
													item.getGoodsName());
											helper.setText(
													R.id.text_contents,
													item.getGroupBiref());
											// Each price is wrapped as "¥" plus the value plus
											// "元", e.g. 99 becomes "¥99元".
											helper.setText(
													R.id.text_price,
													"¥" + item.getShopPrice()
															+ "元");
											helper.setText(
													R.id.text_salePrice,
													"¥" + item.getGroupPrice()
															+ "元");
											// The strike-through goes on text_salePrice, which
											// shows the group price, not on text_price.
											TextView textPrice = helper
													.getView(R.id.text_salePrice);
											textPrice.getPaint()
													.setFlags(
															Paint.STRIKE_THRU_TEXT_FLAG);
										}

									};
									listSearchResult.setAdapter(mAdapter);
								}else {
									listSearchResult
											.setAdapter(null);
									setEmptyView(listSearchResult,
											"没有查询到数据",
											R.drawable.bg_no_collection);
								}
								
							}
						} else {
							ToastUtil.showShortToast(context, "网络连接失败！");
						}
					}

					@Override
					public void onFailure(
							Call<JsonResultBase<List<ShopGoodsListModel>>> call,
							Throwable t) {
						ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
					}
				});

	}

	/**
	 * 请求秒杀数据
	 */
	public void requestSeckillData(HashMap<String, String> params) {
		Call<JsonResultBase<List<ShopSeckillModel>>> call = ServiceFactory
				.createServiceFrom(RequestApiService.class).getShopSeckill(
						params);
		call.enqueue(new retrofit2.Callback<JsonResultBase<List<ShopSeckillModel>>>() {
			@Override
			public void onResponse(
					Call<JsonResultBase<List<ShopSeckillModel>>> call,
					Response<JsonResultBase<List<ShopSeckillModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {// 获取数据成功
						mDataSeckill = response.body().getData();
						// Only null is checked here, so an empty seckill list gets an adapter with
						// no rows and no empty-state view.
						if (NotNull.isNotNull(mDataSeckill)) {
							mSeckillAdapter = new CommonAdapter<ShopSeckillModel>(
									context, mDataSeckill,
									R.layout.salemain_list_item) {

								@Override
								public void convert(ViewHolder helper,
										ShopSeckillModel item) {
									helper.setText(R.id.text_title,
											item.getSecondBuyBiref());
									helper.setText(R.id.text_salePrice,
											item.getSecondBuyPrice() + "元");
									helper.setText(R.id.text_price,
											item.getShopPrice() + "元");
									helper.setText(R.id.text_buyNum,
											item.getSecondBuyCount() + "人购买");
									helper.setImageFormUrl(R.id.image_goods,
											item.getBigImg());
									helper.inVisibleView(R.id.sale_seckill);
									helper.inVisibleView(R.id.seckill_time);
									Button buy = helper
											.getView(R.id.sale_seckill);
									// Tapping the buy button only shows a toast; it opens no other
									// screen.
									buy.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											ToastUtil.showShortToast(context,
													"跳转到购买界面");
										}
									});
								}
							};

							listSearchResult.setAdapter(mSeckillAdapter);
						} else {
							listSearchResult.setAdapter(null);
							setEmptyView(listSearchResult, "没有查询到数据",
									R.drawable.bg_no_collection);

						}
					}
				} else {
					ToastUtil.showShortToast(context, "网络连接失败！");
				}
			}

			@Override
			public void onFailure(
					Call<JsonResultBase<List<ShopSeckillModel>>> call,
					Throwable t) {
				ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returns until a goods-list reply has arrived; results from a seckill search alone leave
		// this null, so taps do nothing.
		if (mData == null) {
			return;
		}
		Intent intent = new Intent(context, SaleGoodsDetailActivity.class);
		// The row position indexes mData directly, e.g. the third row reads mData.get(2); the id
		// is appended to "" so it is passed as a string extra.
		intent.putExtra("goodsId", mData.get(position).getId() + "");
		startActivity(intent);

	}

}
