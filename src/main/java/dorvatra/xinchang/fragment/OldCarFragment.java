/*
 * Shows a grid of used-car categories and a "guess you like" list of cars, filled by two requests
 * started together in initValues. Each response builds a new adapter over the returned list and
 * attaches it to its view. Both views share one click handler, which tells them apart by parent
 * id. A category opens the search screen with its class id, and a car opens the detail screen with
 * the id looked up in mDataList.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldSearchActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.model.OldCarClassInfoVo;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class OldCarFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {


    /**
     * mData backs the category grid; mDataList is replaced by each successful recommend response
     * and indexed by list clicks.
     */
    private List<OldCarClassInfoVo> mData;
    private List<OldCarInfoVo> mDataList;

    private GridViewMeasure gridOldCar;
    private ListViewMeasure listOldCar;
    private TextView tv_caini_like;

    private CommonAdapter<OldCarClassInfoVo> gridAdapter;
    private CommonAdapter<OldCarInfoVo> listAdapter;
    /**
     * Always page 1 with 10 items; both are sent to the server as strings.
     */
    private int page = 1;
    private String pageSize = "10";

    /**
     * The views are looked up here and kept in fields because the async callbacks and click
     * handler use them later.
     */
    protected View initView(LayoutInflater inflater) {

        View v = inflater.inflate(R.layout.fragment_old_car, null);
        listOldCar = (ListViewMeasure) v.findViewById(R.id.list_OldCar);
        gridOldCar = (GridViewMeasure) v.findViewById(R.id.grid_OldCar);
        tv_caini_like = (TextView) v.findViewById(R.id.tv_caini_like);
        return v;
    }

    @Override
    protected void initValues() {

        // The two requests are independent and may finish in either order.
        requestOldCarCategoryData();
        requestRecommendData(page + "", pageSize);

    }


    //推荐列表数据
    private void requestRecommendData(final String page, String pageSize) {

        Call<JsonResultBase<List<OldCarInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getOldCarLike(page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<OldCarInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarInfoVo>>> call, Response<JsonResultBase<List<OldCarInfoVo>>> response) {
                if (response.code() == 200) {
                    // A body code other than 200 leaves the list unchanged and shows no toast.
                    if (response.body().getCode() == 200) {
                        mDataList = response.body().getData();
                        if (NotNull.isNotNull(mDataList)) {

                            // A new adapter is built on each successful response, replacing any
                            // earlier one.
                            listAdapter = new CommonAdapter<OldCarInfoVo>(mContext, mDataList, R.layout.activity_house_search_digital) {
                                @Override
                                public void convert(ViewHolder helper, OldCarInfoVo item) {

                                    // Both branches set the badge visibility, so each row's badge
                                    // depends only on its own item's isTop value.
                                    if (item.getIsTop() == 1) {
                                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                                    } else {
                                        helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                                    }

                                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                    helper.setText(R.id.text_house_name, item.getTitle());
                                    helper.setText(R.id.text_house_addr, item.getCarDesc());
                                    // Price is shown with the "元" suffix appended.
                                    helper.setText(R.id.text_house_price, item.getPrice() + "元");
                                    helper.setText(R.id.text_house_time, item.getAddTime());

                                }
                            };
                            listOldCar.setAdapter(listAdapter);
                        } else {
                            // With no data, the heading is hidden and the list's adapter is
                            // removed, so no stale rows remain.
                            tv_caini_like.setVisibility(View.GONE);
                            listOldCar.setAdapter(null);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });
    }

    private void requestOldCarCategoryData() {

        Call<JsonResultBase<List<OldCarClassInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllOldCar();
        call.enqueue(new Callback<JsonResultBase<List<OldCarClassInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Response<JsonResultBase<List<OldCarClassInfoVo>>> response) {

                // Both codes must be 200; any other response is ignored without a message.
                if (response.code() == 200 && response.body().getCode() == 200) {

                    mData = response.body().getData();

                    gridAdapter = new CommonAdapter<OldCarClassInfoVo>(mContext, mData, R.layout.cardmanager_gridview_item) {
                        @Override
                        public void convert(ViewHolder helper, OldCarClassInfoVo item) {
                            helper.setText(R.id.gv_item_text, item.getClassName());
                        }
                    };
                    gridOldCar.setAdapter(gridAdapter);
                }



            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Throwable t) {

                ToastUtil.showShortToast(mContext, "请求数据失败，请稍后重试");
                // The failure message is logged in addition to the toast.
                Logger.i(t.getMessage());

            }
        });

    }

    @Override
    protected void initListener() {

        // One listener serves both views; onItemClick branches on the parent's id.
        gridOldCar.setOnItemClickListener(this);
        listOldCar.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.grid_OldCar:
                // The grid item is read from the adapter via getItemAtPosition; oldType "2" goes
                // to the search screen along with the category id.
                OldCarClassInfoVo oldCarsClassInfoVo = (OldCarClassInfoVo) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, OldSearchActivity.class);
                intent.putExtra("oldClassId", oldCarsClassInfoVo.getOldCarClassId());
                intent.putExtra("oldType", "2");

                startActivity(intent);

                break;
            case R.id.list_OldCar:
                Intent intents = new Intent(mContext, OldCarDetailActivity.class);
                // The list position indexes mDataList directly, and the car id is sent as a
                // string.
                intents.putExtra("oldCarId", mDataList.get(position).getOldCarId() + "");
                startActivity(intents);

                break;

            default:
                break;

        }

    }
}
