/*
 * Shows the current user's published celebrity entries as a list, and sends taps on to the detail
 * and release screens. initValues sets the title and wires the title's right button to open the
 * release screen. It then fetches the list for the current user name. A successful reply builds a
 * fresh adapter that puts each entry's title and add time into a row. Tapping a row passes that
 * entry's manId to the content screen as the "pMd" extra. Once a first load has filled the list,
 * onResume reloads it.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.AppUserCountryManVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;

/**
 * 乡风
 *
 */
public class CountryStyleCelebrityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.specialty_listView)
    ListView specialtyListView;
    private List<AppUserCountryManVo> list;
    private CommonAdapter<AppUserCountryManVo> mAdapter;
    /**
     * Holds the manId of the last tapped row. It starts at -1 and is only written in onItemClick.
     */
    private int pMd = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_specialty;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {
        titleView.setTitleText("发布的名人");
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CountryStyleCelebrityActivity.this, CountryStyleCelebrityReleaseActivity.class);
                startActivity(intent);
            }
        });
        Call<JsonResultBase<List<AppUserCountryManVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCelebrityList(DemoHelper.getInstance().getCurrentUsernName());
        call.enqueue(new Callback<JsonResultBase<List<AppUserCountryManVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserCountryManVo>>> call, Response<JsonResultBase<List<AppUserCountryManVo>>> response) {
                // Rows appear only when both the HTTP status and the code inside the body are 200.
                // Any other reply, and a failed call, leave the list as it was.
                if (response.code() == 200 && response.body().getCode() == 200) {
                    list = response.body().getData();
                    mAdapter = new CommonAdapter<AppUserCountryManVo>(context, list, R.layout.listitem_country_sryle_specialty) {
                        public void convert(ViewHolder helper, AppUserCountryManVo item) {
                            helper.setText(R.id.specialty_title, item.getTitle());
                            helper.setText(R.id.specialty_addtime, item.getAddTime());
                        }
                    };

                    specialtyListView.setAdapter(mAdapter);

                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserCountryManVo>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListeners() {
        specialtyListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The content screen reads this extra back with a default of -1.
        pMd = mAdapter.getItem(position).getManId();

        Intent intent = new Intent(this, CountryStyleCelebrityContentActivity.class);
        intent.putExtra("pMd", pMd);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Both fields are set only by a successful fetch, so this reload runs only after the list
        // has loaded once, for example when coming back from the release or detail screen.
        if (mAdapter != null && list != null) {
            initValues();
        }
        super.onResume();
    }
}
