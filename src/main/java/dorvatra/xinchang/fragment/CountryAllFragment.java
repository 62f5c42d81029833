/*
 * Loads every entry from the server, copies each one into a new CountryCityModel, and lists the
 * copies in a ListView through SortListAdapter. A SideBar of letters scrolls the list to the first
 * position the adapter reports for the touched letter. Tapping a row matches the adapter's item to
 * a copy by SId, then opens CountryVillageActivity with its id, name and chat room id, or shows a
 * toast when NotNull rejects the chat room id. mListCountry and mAdapter are set only in the
 * response callback, so setDataList and onItemClick depend on that response having arrived.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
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
import dorvatra.xinchang.activity.page1.CountryVillageActivity;
import dorvatra.xinchang.adapter.SortListAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.SideBar;
import dorvatra.xinchang.model.CountryCityModel;
import dorvatra.xinchang.model.SortContentModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CountryAllFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * 服务器返回数据
     */
    private List<CountryCityModel> mListData;

    /**
     * 转换成外部数据
     */
    private List<CountryCityModel> mListCountry;

    @Bind(R.id.country_all_listView)
    ListView mCountryAllListView;
    private SortListAdapter<CountryCityModel> mAdapter;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_country_all, null);
        return view;
    }

    @Override
    protected void initValues() {
        // The current time in milliseconds is passed to getAllCity on every call.
        Call<JsonResultBase<List<CountryCityModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllCity(System.currentTimeMillis());
        call.enqueue(new Callback<JsonResultBase<List<CountryCityModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CountryCityModel>>> call, Response<JsonResultBase<List<CountryCityModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mListData = response.body().getData();
                        if(mListData != null){
                            mListCountry = new ArrayList<CountryCityModel>();
                            // Each server item is copied, not reused. Its id becomes SId and its
                            // country name fills both name and countryName, and onItemClick later
                            // sends name on as "countryName".
                            for (int i = 0; i < mListData.size(); i++) {
                                CountryCityModel cityModel = new CountryCityModel();
                                cityModel.setSId(mListData.get(i).getId());
                                cityModel.setName(mListData.get(i).getCountryName());
                                cityModel.setCountryName(mListData.get(i).getCountryName());
                                cityModel.setCountryImage(mListData.get(i).getCountryImage());
                                cityModel.setIsHot(mListData.get(i).getIsHot());
                                cityModel.setIsRecommend(mListData.get(i).getIsRecommend());
                                cityModel.setLetter(mListData.get(i).getLetter());
                                cityModel.setChatRoomId(mListData.get(i).getChatRoomId());
                                mListCountry.add(cityModel);
                            }
                            setDataList();
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, "网络连接失败！");
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CountryCityModel>>> call, Throwable t) {
                Logger.e(t.getMessage());
                Logger.e(t.getStackTrace().toString());
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });
    }

    public void setDataList() {
        // A new adapter over mListCountry is created on each successful response.
        mAdapter = new SortListAdapter<CountryCityModel>(mContext, mListCountry);
        mCountryAllListView.setAdapter(mAdapter);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mCountryAllListView.setSelection(position);
                }
            }
        });
        sideBar.setTextView(dialog);
    }
    @Override
    protected void initListener() {
        mCountryAllListView.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is cast to SortContentModel and matched with equals on SId, so every
        // copy must have a non-null SId. The loop visits every copy, so each one sharing that SId
        // triggers its own start or toast.
        SortContentModel sortContentModel =  (SortContentModel) mAdapter.getItem(position);
        for(CountryCityModel modle:mListCountry){
            if(modle.getSId().equals(sortContentModel.getSId())){
                if (NotNull.isNotNull(modle.getChatRoomId())) {
                    Intent intent =  new Intent(mContext, CountryVillageActivity.class);
                    intent.putExtra("countryId",modle.getSId());
                    intent.putExtra("countryName",modle.getName());
                    intent.putExtra("chatRoomId",modle.getChatRoomId());
                    startActivity(intent);
                } else {
                    ToastUtil.showLong(getActivity(), "chatRoomID is null");
                }
            }
        }
    }

}
