/*
 * Shows the second-hand goods screen, a grid of goods categories and a list of recommended goods,
 * each filled by its own asynchronous Retrofit request started in initValues. The category request
 * fills mData and gridOldGoods. The recommendation request shows a progress dialog, then either
 * fills mDataList and listOldGoods or hides tv_caini_like when NotNull.isNotNull rejects the list.
 * One click listener serves both views and tells them apart by the parent's id: a category opens
 * OldSearchActivity and a goods row opens OldGoodsDetailActivity.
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
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.OldSearchActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.model.OldGoodsClassInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/** 二手闲置 */
public class OldGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListViewMeasure listOldGoods;
    private GridViewMeasure gridOldGoods;
    private CommonAdapter<OldGoodsClassInfoVo> gridAdapter;
    private CommonAdapter<OldGoodsDetialInfoVo> listAdapter;
    /**
     * Backing lists of the two adapters. Each successful response replaces them wholesale, and
     * onItemClick indexes mDataList by the clicked position.
     */
    private List<OldGoodsClassInfoVo> mData;
    private List<OldGoodsDetialInfoVo> mDataList;
    /**
     * Page number sent to getOldGoodsLike. Only page 1 is requested here, sent as the string "1"
     * next to pageSize "10".
     */
    private int page=1;
    private  String pageSize= "10";
    private TextView tv_caini_like;
    @Override
    protected View initView(LayoutInflater inflater) {
        // The three views are looked up once here and are then used by the request callbacks and
        // by initListener.
        View      view = inflater.inflate(R.layout.fragment_old_goods,null);
        listOldGoods = (ListViewMeasure)view.findViewById(R.id.list_OldGoods);
        gridOldGoods = (GridViewMeasure)view.findViewById(R.id.grid_OldGoods);
        tv_caini_like = (TextView)view.findViewById(R.id.tv_caini_like);
        return view;
    }

    @Override
    protected void initValues() {
        // Both requests are enqueued back to back, so either may finish first, and the grid and
        // the list are filled independently of each other.
        requestOldGoodsCategoryData();
        // page+"" turns the int into the String the API method takes, so 1 becomes "1".
        requestOldGoodsRefer(page+"",pageSize);

    }
  /**
   * Fetches one page of recommended goods. The HTTP failure, the body-code failure, the success
   * branch and onFailure each dismiss the progress dialog shown at the start.
   */
  private void requestOldGoodsRefer(String page,String pageSize){
      //闲置推荐
      ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……",false);
      Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getOldGoodsLike(page,pageSize);
      call.enqueue(new retrofit2.Callback<JsonResultBase<List<OldGoodsDetialInfoVo>>>() {
          @Override
          public void onResponse(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Response<JsonResultBase<List<OldGoodsDetialInfoVo>>> response) {
              // Data is used only when two checks pass: the HTTP status from Response.code() must
              // be 200, and the application code inside JsonResultBase must also be 200.
              if (response.code() == 200) {
                  if(response.body().getCode()==200){
                      ProgressDialogUtil.dismissProgressDialog();
                      mDataList = response.body().getData();
                      if (NotNull.isNotNull(mDataList)) {
                          // A new adapter is built for every successful response rather than
                          // updating an old one, so the list always shows exactly the latest
                          // mDataList.
                          listAdapter = new CommonAdapter<OldGoodsDetialInfoVo>(mContext, mDataList, R.layout.activity_house_search_digital) {
                              @Override
                              public void convert(ViewHolder helper, OldGoodsDetialInfoVo item) {
                                  // Only getIsTop() == 1 shows text_house_zan, and any other value
                                  // hides it. Both branches set the visibility explicitly so that
                                  // no row keeps an earlier item's state.
                                  if(item.getIsTop() == 1){
                                      helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                                  }else{
                                      helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                                  }
                                  helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                  helper.setText(R.id.text_house_name, item.getTitle());
                                  helper.setText(R.id.text_house_addr, item.getGoodsDesc());
                                  // The price gets "元" appended, so a price of 50 shows "50元".
                                  helper.setText(R.id.text_house_price, item.getPrice() + "元");
                                  helper.setText(R.id.text_house_time, item.getAddTime());
                              }
                          };
                          listOldGoods.setAdapter(listAdapter);
                      }else {
                          // When the list is missing or empty, tv_caini_like is hidden and the
                          // adapter is removed, so no old rows stay visible.
                          tv_caini_like.setVisibility(View.GONE);
                          listOldGoods.setAdapter(null);
                      }
                  }else {
                      ProgressDialogUtil.dismissProgressDialog();
                      ToastUtil.showShortToast(mContext, "网络连接失败！");
                  }

              } else {
                  ProgressDialogUtil.dismissProgressDialog();
                  ToastUtil.showShortToast(mContext, "网络连接失败！");
              }
          }

          @Override
          public void onFailure(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Throwable t) {
              ProgressDialogUtil.dismissProgressDialog();
              ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
          }
      });

  }
    /**
     * Loads all categories in one request, with no paging and no progress dialog. A non-200 HTTP
     * status or body code leaves the grid unchanged and shows no message. onFailure shows a toast
     * and logs the throwable's message.
     */
    private void requestOldGoodsCategoryData(){
        // 二手闲置
        Call<JsonResultBase<List<OldGoodsClassInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllOldGoods();
        call.enqueue(new retrofit2.Callback<JsonResultBase<List<OldGoodsClassInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldGoodsClassInfoVo>>> call, Response<JsonResultBase<List<OldGoodsClassInfoVo>>> response) {
                if (response.code()==200) {
                    if(response.body().getCode()==200){
                        mData = response.body().getData();
                        // The grid shows only each category's class name. The full
                        // OldGoodsClassInfoVo stays in the adapter, so a click can read its id.
                        gridAdapter = new CommonAdapter<OldGoodsClassInfoVo>(mContext, mData, R.layout.cardmanager_gridview_item) {
                            @Override
                            public void convert(ViewHolder helper, OldGoodsClassInfoVo item) {
                                helper.setText(R.id.gv_item_text, item.getClassName());


                            }
                        };
                        gridOldGoods.setAdapter(gridAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldGoodsClassInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "请求数据失败，请稍后重试");
                Logger.i(t.getMessage());

            }
        });


    }

    @Override
    protected void initListener() {

        // Both views share this fragment as their listener. This relies on initView having
        // assigned them.
        gridOldGoods.setOnItemClickListener(this);
        listOldGoods.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handles no messages and always returns false.
        return false;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The ids are the ones the views got from fragment_old_goods in initView. Any other id
        // matches no case and does nothing.
        switch (parent.getId()){
            case R.id.grid_OldGoods:
                // The grid branch gets its item from the adapter through getItemAtPosition, while
                // the list branch indexes mDataList directly. Both lists are the ones their
                // adapters were built from.
                OldGoodsClassInfoVo oldGoodsClassInfoVo= (OldGoodsClassInfoVo) parent.getItemAtPosition(position);
                Intent intent=new Intent(mContext,OldSearchActivity.class);
                intent.putExtra("oldClassId",oldGoodsClassInfoVo.getOldClassId());
                intent.putExtra("oldType","1");
                startActivity(intent);
                break;
            case R.id.list_OldGoods:
                Intent intents = new Intent(mContext, OldGoodsDetailActivity.class);
                // The goods id is sent as a string under the key "oldClassId", so an id of 42
                // becomes "42".
                intents.putExtra("oldClassId",mDataList.get(position).getOldGoodsId()+"");
                startActivity(intents);
                break;

        }


    }

}
