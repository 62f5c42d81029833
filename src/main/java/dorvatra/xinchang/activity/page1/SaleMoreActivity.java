/*
 * Shows a list of sale goods for the pSd value passed in the launching Intent. initValues requests
 * page 1 with a page size of 20. The callback copies the returned items from index 3 onward into
 * mDataSaleReal and binds them to the ListView, showing an image, the name, the group price and a
 * struck-through shop price. Tapping a row opens SaleGoodsDetailActivity with that item's id. page
 * is never advanced in this class, so only the first page is requested.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.ShopMoreSaleModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 特卖更多
 */
public class SaleMoreActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener {

    /**
     * Read from the "pSd" Intent extra in initView; it is null when the launcher did not set that
     * extra.
     */
    private String pSd;
    private int page = 1;
    /**
     * Kept as a string because the request method takes page and size as strings.
     */
    private String pageSize ="20";

    private List<ShopMoreSaleModel> mDataSale;

    /**
     * This is the list the adapter shows, so onItemClick can index it directly with the clicked
     * position.
     */
    private List<ShopMoreSaleModel> mDataSaleReal;

    private CommonAdapter<ShopMoreSaleModel> mAdapter;

    @Bind(R.id.list_goodsSale)
    ListView listGoodsSale;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sale_more;
    }

    @Override
    protected void initView() {
        pSd = getIntent().getStringExtra("pSd");
        mDataSaleReal = new ArrayList<ShopMoreSaleModel>();
    }

    @Override
    protected void initValues() {
        // page + "" turns the int 1 into "1" for the request.
        getShopMoreSaleGoods(pSd,page+"",pageSize);
    }

    @Override
    protected void initListeners() {
        listGoodsSale.setOnItemClickListener(this);
    }


    /**
     * listview item 监听
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, SaleGoodsDetailActivity.class);
        // position matches mDataSaleReal's index because the adapter displays that list in the
        // same order.
        intent.putExtra("goodsId",mDataSaleReal.get(position).getId());
        context.startActivity(intent);
    }

    /**
     * 获取特卖更多goods
     */
    private void getShopMoreSaleGoods(String pSd,String page,String pageSize) {
        Call<JsonResultBase<List<ShopMoreSaleModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopMoreSale(pSd,page,pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopMoreSaleModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopMoreSaleModel>>> call, Response<JsonResultBase<List<ShopMoreSaleModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                         if (NotNull.isNotNull(response.body().getData())) {
                             // The first three returned items are skipped. With 20 items, indexes
                             // 3 to 19 are kept and 17 rows appear. With 3 or fewer items, the
                             // list stays empty, yet an adapter is still set and no empty view is
                             // shown.
                             for (int i = 3; i < response.body().getData().size(); i++) {
                                 mDataSaleReal.add(response.body().getData().get(i));
                             }
                             mAdapter = new CommonAdapter<ShopMoreSaleModel>(context, mDataSaleReal, R.layout.activity_shop_sale) {
                                 @Override
                                 public void convert(ViewHolder helper, ShopMoreSaleModel item) {
                                     helper.setImageFormUrl(R.id.image_goods_pic, item.getThumbImg());
                                     helper.setText(R.id.text_goods_content, item.getGoodsName());//商品名称
                                     TextView text = (TextView) helper.getView(R.id.text_goods_price);//折扣
                                     // The group price gets a "¥" prefix and is formatted by
                                     // Tools.formatPrice with the sizes 16 and 12.
                                     text.setText(Tools.formatPrice("¥" + item.getGroupPrice(),16,12));
                                     TextView goodsPrice = (TextView) helper.getView(R.id.text_goods_sale);
                                     // Made visible on every bind, and the shop price is then
                                     // struck through to set it apart from the group price.
                                     goodsPrice.setVisibility(View.VISIBLE);
                                     goodsPrice.setText("¥" + item.getShopPrice());
                                     goodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                 }
                             };
                             listGoodsSale.setAdapter(mAdapter);
                         } else {
                            // Runs only when the data fails the NotNull check, not when skipping
                            // the first three items leaves nothing.
                            setEmptyView(listGoodsSale, "暂时没有特卖信息", R.drawable.bg_no_collection);
                            ToastUtil.showShortToast(context, "没数据");
                        }
                    }
                } else {
                    // Only a non-200 HTTP status shows this toast; a body code other than 200 is
                    // silent.
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }
            @Override
            public void onFailure(Call<JsonResultBase<List<ShopMoreSaleModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
