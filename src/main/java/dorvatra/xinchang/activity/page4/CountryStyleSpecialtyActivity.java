/*
 * Shows the current user's list of local specialties from the server and opens the other specialty
 * screens. initValues points the title bar's right button at the release screen and starts an
 * asynchronous request. On success it stores the list and shows it through a new adapter. Tapping
 * a row reads that row's specialty id and passes it to the detail screen as the "pSd" extra. Each
 * resume after a first successful load runs initValues again, so the list shows changes made on
 * the screens it opened.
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
import dorvatra.xinchang.model.SpecialtyModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;

/**
 * 乡味特产
 */
public class CountryStyleSpecialtyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.specialty_listView)
    ListView specialtyListView;
    /**
     * Set together with mAdapter, and only when a load succeeds; both stay null until then.
     */
    private List<SpecialtyModel> list;
    private CommonAdapter<SpecialtyModel> mAdapter;
    /**
     * Id of the last tapped row; -1 until a row is tapped.
     */
    private int pSd = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_specialty;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountryStyleSpecialtyActivity.this, CountryStyleSpecialtyReleaseActivtiy.class);
                startActivity(intent);
            }
        });


        Call<JsonResultBase<List<SpecialtyModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCountrySpecialtyList(
                DemoHelper.getInstance().getCurrentUsernName()
        );
        call.enqueue(new Callback<JsonResultBase<List<SpecialtyModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<SpecialtyModel>>> call, Response<JsonResultBase<List<SpecialtyModel>>> response) {
                // Both the HTTP status and the code inside the JSON body must be 200. Any other
                // result, like the empty onFailure, leaves the current list on screen.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        list = response.body().getData();
                        // Every successful load builds a new adapter and replaces the old one.
                        mAdapter = new CommonAdapter<SpecialtyModel>(context, list, R.layout.listitem_country_sryle_specialty) {
                            @Override
                            public void convert(ViewHolder helper, SpecialtyModel item) {
                                helper.setText(R.id.specialty_title, item.getTitle());
                                helper.setText(R.id.specialty_addtime, item.getAddTime());
                            }
                        };
                        specialtyListView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<SpecialtyModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListeners() {
        specialtyListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the id through the adapter, so the position maps into the list from the latest
        // successful load.
        pSd = mAdapter.getItem(position).getSpecialtyId();
        Intent intent = new Intent(this, CountryStyleSpecialtyContentActivity.class);
        intent.putExtra("pSd",pSd);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // The null checks skip the reload until a first load has succeeded. Each later resume sets
        // the right button listener again and sends the request again.
        if(mAdapter!=null&&list!=null){
            initValues();
        }
        super.onResume();
    }
}
