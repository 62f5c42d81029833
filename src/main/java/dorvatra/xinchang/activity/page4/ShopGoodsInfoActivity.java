/*
 * Shows the details of one shop goods item whose id arrives in the intent's "pGd" extra.
 * initValues fetches the item asynchronously and fills the title, price, description and an
 * auto-scrolling image pager from the response. The loaded model is kept in shopSearchModel, which
 * the title bar's right button needs before it can open AddGoodsActivity with the item for
 * editing. Until the response arrives, that button does nothing.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.AutoScrollViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.AppUserShopGoodsPhotoVo;
import dorvatra.xinchang.model.AppUserShopGoodsSearchVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class ShopGoodsInfoActivity extends BaseActivity {

    private AutoScrollViewPager mViewPager;

    private AutoScrollViewPagerAdapter mAdapter;

    private TextView title;

    private TextView price;

    private TextView content;

    private TitleView titleView;

    private AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo> shopSearchModel;

    /**
     * Starts as "-1" but is always overwritten in initValues. getStringExtra returns null if the
     * caller did not supply "pGd".
     */
    private String pGd = "-1";

    private List<AppUserShopGoodsPhotoVo> mPhotoData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_goods_info;
    }

    @Override
    protected void initView() {
        // Unlike the settlement screens, these views are looked up by hand rather than through a
        // generated binder.
        mViewPager = (AutoScrollViewPager) findViewById(R.id.shop_goods_info_img);
        title = (TextView) findViewById(R.id.shop_goods_info_title);
        titleView = (TitleView) findViewById(R.id.titleView);
        price = (TextView) findViewById(R.id.shop_goods_info_pirce);
        content = (TextView) findViewById(R.id.shop_goods_info_content);
    }

    @Override
    protected void initValues() {
        pGd = getIntent().getStringExtra("pGd");
        Call<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopGroupGoods(pGd);
        call.enqueue(new retrofit2.Callback<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>> call, Response<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>> response) {
                // Both the HTTP status and the code inside the body must be 200. Checking the HTTP
                // status first also avoids reading body(), which Retrofit leaves null for non-2xx
                // responses. Any other result leaves the screen unfilled without a message.
                if (response.code() == 200 && response.body().getCode() == 200) {
                    shopSearchModel = response.body().getData();
                    title.setText(shopSearchModel.getGoodsName());
                    // Concatenating with "" turns the price into text for setText.
                    price.setText(shopSearchModel.getShopPrice() + "");
                    content.setText(shopSearchModel.getGoodsInfo());
                    mPhotoData = shopSearchModel.getPhotoList();
                    if (NotNull.isNotNull(mPhotoData)) {
                        // The pager receives only the large-image URL of each photo, in the order
                        // the server returned them.
                        List<String> imgUrls = new ArrayList<String>();
                        for (AppUserShopGoodsPhotoVo s : mPhotoData) {
                            imgUrls.add(s.getBigImg());
                        }
                        mAdapter = new AutoScrollViewPagerAdapter(context, imgUrls);
                        // 从中间位置开始，使左右都可无限滑动
                        // The current item is set once the adapter is attached; before that the
                        // pager ignores it.
                        mViewPager.setAdapter(mAdapter);
                        // The start index is a multiple of the photo count near the middle of the
                        // int range. For example, Integer.MAX_VALUE / 2 is 1073741823; with 4
                        // photos, 1073741823 % 4 is 3, so the pager starts at 1073741820, which is
                        // divisible by 4.
                        mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mPhotoData.size());
                        mViewPager.startAutoScroll();
                        mViewPager.setInterval(2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>> call, Throwable t) {
                // Only network or conversion failures arrive here. Server errors come through
                // onResponse and show no toast.
                ToastUtil.showShortToast(context, "网络连接失败！");
            }
        });

    }

    @Override
    protected void initListeners() {

        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddGoodsActivity.class);
                // Clicks are ignored until the item has loaded. The model is passed whole as an
                // extra, together with its shop id, and this screen closes so the back button does
                // not return to stale details.
                if (shopSearchModel != null) {
                    intent.putExtra("shopDetail", shopSearchModel);
                    intent.putExtra("shopId", shopSearchModel.getShopId());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
