/*
 * Shows one shop's goods as a paged list that grows on pull-to-load-more, restarts on
 * pull-to-refresh and opens a detail screen when a row is tapped. The shop id arrives as the "pSd"
 * intent extra in initView, and initValues uses it to request page 1 before wiring up the refresh
 * view. Every page request goes through getAllGoods, whose callback appends to mDataAll, the list
 * the adapter is built on, and decides whether more pages may be loaded. page is shared state: the
 * refresh listener raises or resets it before calling getAllGoods, and the callback lowers it
 * again when a page brings nothing or the call fails.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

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
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.ShopAllGoodsModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 商家所有商品界面
 */

public class ShopAllGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.list_goodsSale)
    ListView listGoodsSale;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    private  CommonAdapter<ShopAllGoodsModel> mAdapter;
    /**
     * Holds every page fetched since the last refresh; row positions in the ListView index
     * straight into it.
     */
    private List<ShopAllGoodsModel> mDataAll;
    private String pSd;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;
    /**
     * Kept as text because getAllGoods sends it as a string; the 15 in the short-page check inside
     * getAllGoods must match it.
     */
    private String pageSize = "15";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_goods;
    }

    @Override
    protected void initView() {
      mDataAll= new ArrayList<>();
        pSd=getIntent().getStringExtra("pSd");
    }

    @Override
    protected void initValues() {
        // pSd is read in initView, so this relies on initView having run first.
        getAllGoods(pSd,page+"",pageSize);
        initXRefreshView();
    }

    @Override
    protected void initListeners() {
        listGoodsSale.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(context,SaleDetailActivity.class);
        // position indexes mDataAll directly, so the list must keep the same order as the rows
        // shown.
        intent.putExtra("shopGoodsId",mDataAll.get(position).getId());
        context.startActivity(intent);

    }

    /**
     * 获取该商家的所有商品
     * @param shopId
     * @param pages
     * @param pageSize
     */
    private void getAllGoods(String shopId,String pages,String pageSize){
        Call<JsonResultBase<List<ShopAllGoodsModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopAllGoods(shopId,pages,pageSize,"0");
        call.enqueue(new Callback<JsonResultBase<List<ShopAllGoodsModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopAllGoodsModel>>> call, Response<JsonResultBase<List<ShopAllGoodsModel>>> response) {
                // response.code() is the HTTP status, while body().getCode() is the code carried
                // in the JsonResultBase payload; both must be 200 before the data is used.
                if (response.code()==200){
                    if (response.body().getCode()==200){//商品列表获取成功

                        if (NotNull.isNotNull(response.body().getData())){
                            mDataAll.addAll(response.body().getData());
                            setAdapter(mDataAll);
                            // A page shorter than the page size means no more pages follow: e.g.
                            // page 3 bringing 9 items gives 9 < 15, so load-more is turned off.
                            if (response.body().getData().size()<15){//当获取的数据少于15条时，不让加载更多
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        }else{
                            // Nothing came back for this page, so page steps back to the last page
                            // that did bring data.
                            page--;
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    }else{
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context,"加载数据失败，请稍后重试~");
                    }
                }else{
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context,"加载数据失败，请稍后重试~");
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopAllGoodsModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
                // Page 1 is never lowered, so a failed first load or refresh keeps page at 1
                // rather than 0.
                if (page>1){
                    page--;
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore(true);
            }
        });

    }
    /**
     * 数据列表适配器
     * @param mDataAll
     */
    private void setAdapter(List<ShopAllGoodsModel> mDataAll){
        // Only the first call builds the adapter on the list and attaches it; later calls just
        // notify it, because new items are added to mDataAll in place.
        if (mAdapter==null){
            mAdapter=new CommonAdapter<ShopAllGoodsModel>(context,mDataAll,R.layout.activity_shop_sale) {
                @Override
                public void convert(ViewHolder helper, ShopAllGoodsModel item) {
                    helper.setImageFormUrl(R.id.image_goods_pic,item.getThumbImg());
                    helper.setText(R.id.text_goods_content,item.getGoodsName());
                    TextView text= (TextView) helper.getView(R.id.text_goods_price) ;
                    text.setText(Tools.formatPrice("¥"+item.getShopPrice(),16,12));
                }
            };
            listGoodsSale.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 初始化刷新控件
     */
    private void initXRefreshView() {

        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // Raised before the request; getAllGoods lowers it again when the page is empty or
                // the call fails.
                page++;

                getAllGoods(pSd,page+"",pageSize);
            }

            @Override
            public void onRefresh() {
                // Load-more may have been turned off by a short or empty page, so a refresh allows
                // it again before starting over.
                mXRefreshView.setPullLoadEnable(true);
                mDataAll.clear();
                if (mAdapter!=null){
                    // Notifying right after clear removes the old rows at once instead of leaving
                    // them shown until the new page arrives; the null check covers a refresh
                    // before any data was loaded.
                    mAdapter.notifyDataSetChanged();
                }
                page=1;
                getAllGoods(pSd,page+"",pageSize);
            }

        });
    }


}
