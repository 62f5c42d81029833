/*
 * Loads the country list once and splits it between two grids: items flagged hot but not
 * recommended, and items flagged recommended but not hot. initView creates the two subset lists,
 * and initValues then shows a progress dialog and requests the data. The reply handler sorts the
 * items, builds one adapter per grid and dismisses the dialog on every path, including failure.
 * Tapping a cell in either grid opens the village screen for that country, but only when it has a
 * chat room id.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CountryVillageActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.model.CountryHotModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class CountryHotFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private GridViewMeasure hotCountry, recommendCountry;
    private CommonAdapter<CountryHotModel> mHotAdapter, mRecomAdapter;
    /**
     * mAllData holds the raw reply; mHotData and mRecomData are the subsets shown in the two
     * grids.
     */
    private List<CountryHotModel> mAllData, mHotData, mRecomData;

    @Override
    protected View initView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.activity_country_hot, null);
        hotCountry = (GridViewMeasure) view.findViewById(R.id.country_hot);
        recommendCountry = (GridViewMeasure) view.findViewById(R.id.country_recommond);
        // Created here so they exist before the reply handler in initValues appends to them.
        mHotData = new ArrayList<>();
        mRecomData = new ArrayList<>();
        return view;
    }

    @Override
    protected void initValues() {
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……", false);
        // The current time in milliseconds is passed as the request argument, so each call sends a
        // different value.
        Call<JsonResultBase<List<CountryHotModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getHotCity(System.currentTimeMillis());
        call.enqueue(new Callback<JsonResultBase<List<CountryHotModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CountryHotModel>>> call, Response<JsonResultBase<List<CountryHotModel>>> response) {
                // Both the HTTP status and the body code must be 200; otherwise the dialog is
                // closed and a connection error is shown.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ProgressDialogUtil.dismissProgressDialog();
                        mAllData = response.body().getData();
                        // Without data, both grids get a null adapter and stay empty.
                        if (NotNull.isNotNull(mAllData)) {
                            for (int i = 0; i < mAllData.size(); i++) {
                                CountryHotModel mCountryModel = mAllData.get(i);
                                // The flags are compared as strings. An item with both flags "1",
                                // or both "0", goes into neither grid; an item with isHot "1" and
                                // isRecommend "0" goes only into the hot grid.
                                if ("1".equals(mCountryModel.getIsHot()) && "0".equals(mCountryModel.getIsRecommend())) {
                                    mHotData.add(mCountryModel);
                                }
                                if ("1".equals(mCountryModel.getIsRecommend()) && "0".equals(mCountryModel.getIsHot())) {
                                    mRecomData.add(mCountryModel);
                                }
                            }
                            // The hot grid shows only each country's name.
                            mHotAdapter = new CommonAdapter<CountryHotModel>(mContext, mHotData, R.layout.cardmanager_gridview_item) {
                                @Override
                                public void convert(ViewHolder helper, CountryHotModel item) {
                                    helper.setText(R.id.gv_item_text, item.getCountryName());
                                }
                            };
                            // The recommended grid shows a name and an image, and sizes the image
                            // on every bind.
                            mRecomAdapter = new CommonAdapter<CountryHotModel>(mContext, mRecomData, R.layout.alltype_grid_item) {
                                @Override
                                public void convert(ViewHolder helper, CountryHotModel item) {
                                    helper.setText(R.id.textShopAdvertise, item.getCountryName());
                                    helper.setImageFormUrl(R.id.imageShopAdvertise, item.getCountryImage(), 4);
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    int mWidth = DisplayUtil.getScreenWidthPx(mContext);
                                    // square image: a third of the screen width minus margins
                                    int iw = ((mWidth - 20) / 3) - DisplayUtil.dip2px(mContext, 10) * 2;
                                    // Example: on a 1080 px screen where 10 dp is 30 px, (1080 -
                                    // 20) / 3 = 353 with integer division, minus 60, gives 293 px
                                    // for both width and height.
                                    lp.height = iw;
                                    lp.width = iw;
                                    // Replaces the image's layout params, so the square size wins
                                    // over whatever the item layout declared.
                                    helper.getView(R.id.imageShopAdvertise).setLayoutParams(lp);
                                    // Setting the minimum and maximum height to the same value
                                    // pins the height at iw.
                                    helper.getView(R.id.imageShopAdvertise).setMinimumHeight(iw);
                                    ((ImageView) helper.getView(R.id.imageShopAdvertise)).setMaxHeight(iw);

                                }
                            };
                            hotCountry.setAdapter(mHotAdapter);
                            recommendCountry.setAdapter(mRecomAdapter);
                        } else {
                            hotCountry.setAdapter(null);
                            recommendCountry.setAdapter(null);
                        }
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, "网络连接失败！");
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CountryHotModel>>> call, Throwable throwable) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    protected void initListener() {
        hotCountry.setOnItemClickListener(this);
        recommendCountry.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Both grids share one path, because getItemAtPosition reads from whichever grid was
            // tapped.
            case R.id.country_hot:
            case R.id.country_recommond:
                CountryHotModel mModel = (CountryHotModel) parent.getItemAtPosition(position);
                // Without a chat room id, nothing is opened and a long toast is shown instead.
                if (NotNull.isNotNull(mModel.getChatRoomId())) {
                    Intent mIntent = new Intent(mContext, CountryVillageActivity.class);
                    // The extras carry the country id, name and chat room id for the village
                    // screen.
                    mIntent.putExtra("countryId", mModel.getId());
                    mIntent.putExtra("countryName", mModel.getCountryName());
                    mIntent.putExtra("chatRoomId", mModel.getChatRoomId());
                    startActivity(mIntent);
                } else {
                    ToastUtil.showLong(mContext, "chatRoomID is Null");
                }
                break;
            default:
        }
    }
}
