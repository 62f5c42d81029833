/*
 * Searches listings by keyword and shows the results in a single list. Job postings are fetched
 * for current user type 1 or 3 and resumes for type 2. initView creates a shared request map
 * holding page and pageSize, and initValues may add a positionId from the intent. The send button
 * adds the title and a sign, then starts the request. Each successful response installs a new
 * adapter, and tapping a row opens a detail screen with that row's id.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class JobSearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;
    /**
     * Only the list matching the current search type is filled, and row clicks index into it by
     * position.
     */
    private List<ResumeModel> mDataResume;
    private List<RecruitmentModel> mDataRecruitment;
    /**
     * No code here changes page, and every search writes "1" into the map, so each search requests
     * the first page.
     */
    private int page = 1;
    private String pageSize = "10";
    private String keyWord;
    /**
     * The map is reused across searches, so keys persist: title is overwritten each time and
     * positionId, once set, stays.
     */
    private HashMap<String, String> map;
    private CommonAdapter<ResumeModel> mResumeAdapter;
    private CommonAdapter<RecruitmentModel> mRecruitmentAdapter;
    private String positionId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // initValues writes positionId into this map, so the map must exist before that call.
        map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pageSize", pageSize);
        editSearch.setHint("请输入关键字");
    }

    @Override
    protected void initValues() {
        // When the "pId" extra is absent or fails NotNull.isNotNull, no positionId key is added
        // and the search is not filtered by position.
        positionId = getIntent().getStringExtra("pId");
        if (NotNull.isNotNull(positionId)) {
            map.put("positionId", positionId);
        }
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listShopSearch.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // Trimming means input of only spaces becomes "", which shows the toast and sends
                // no request; the keyboard is hidden in both cases.
                keyWord = editSearch.getText().toString().trim();
                InputTools.HideKeyboard(editSearch);
                if ("".equals(keyWord)) {
                    ToastUtil.showShortToast(context, "请输入查询的有效信息");
                } else {
                    // page is reset before signing so the sign is computed over the final values
                    // of page, pageSize, title and, when present, positionId; e.g. {page=1,
                    // pageSize=10, title=keyword} is signed and the result is stored under "sign".
                    map.put("page", "" + 1);
                    map.put("title", keyWord);
                    map.put("sign", HttpUtils.getSign(map));
                    userType();
                }
                break;
        }
    }

    /**
     * Chooses the request from DemoHelper's current user type: 1 and 3 load postings, 2 loads
     * resumes, and any other value sends nothing and leaves the list unchanged.
     */
    private void userType() {
        switch (DemoHelper.getInstance().getCurrentUserType()) {
            case 1:
                getRecruitmentNetConnection(map);
                break;
            case 2:
                getResumeNetConnection(map);
                break;
            case 3:
                getRecruitmentNetConnection(map);
                break;
        }
    }

    /**
     * The target screen is chosen from UserManager's class id rather than the DemoHelper type that
     * userType uses. Class 0 does nothing, 1 and 3 read mDataRecruitment, and 2 reads mDataResume,
     * each at the clicked position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (UserManager.getInstance().getUserClassId()) {
            case 0:
                break;
            case 1:
                Intent intent = new Intent(context, JobDetailsActivity.class);
                // The row's id is passed as a string under "id" for the detail screen to load.
                intent.putExtra("id", mDataRecruitment.get(position).getId().toString());
                startActivity(new Intent(intent));
                break;
            case 2:
                Intent intentH = new Intent(context, CollectionResumeActivity.class);
                intentH.putExtra("id", mDataResume.get(position).getId().toString());
                startActivity(new Intent(intentH));
                break;
            case 3:
                Intent intentSendBack = new Intent(context, JobDetailsActivity.class);
                intentSendBack.putExtra("id", mDataRecruitment.get(position).getId().toString());
                startActivity(new Intent(intentSendBack));
                break;
        }
    }

    /**
     * 简历
     */
    private void getResumeNetConnection(HashMap<String, String> map) {
        // Resumes use createServiceFrom while postings use createSignServiceFrom; both are sent
        // the same shared map.
        Call<JsonResultBase<List<ResumeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getResume(map);
        call.enqueue(new Callback<JsonResultBase<List<ResumeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ResumeModel>>> call, Response<JsonResultBase<List<ResumeModel>>> response) {
                // A non-200 HTTP status shows a toast. An HTTP 200 whose body code is not 200
                // shows nothing and leaves the previous list in place.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataResume = response.body().getData();
                        if (NotNull.isNotNull(mDataResume)) {
                            if (mDataResume != null) {
                                // A fresh adapter is built for every response. Each row shows the
                                // resume's name, work experience, salary and creation time in the
                                // shared row layout.
                                mResumeAdapter = new CommonAdapter<ResumeModel>(context, mDataResume, R.layout.fragment_job_hot_referrer) {
                                    @Override
                                    public void convert(ViewHolder helper, ResumeModel item) {
                                        helper.setText(R.id.tv_job_name, item.getName());
                                        helper.setText(R.id.tv_job_experience, item.getWorkExperience());
                                        helper.setText(R.id.tv_job_money, item.getSalary());
                                        helper.setText(R.id.tv_job_time, item.getCreateTime());
                                    }
                                };
                                listShopSearch.setAdapter(mResumeAdapter);
                                mResumeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Detaching the adapter removes old results before the empty view with
                            // its message is shown.
                            listShopSearch.setAdapter(null);
                            setEmptyView(listShopSearch, "暂无查找的简历数据", R.drawable.bg_no_collection);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ResumeModel>>> call, Throwable t) {
                // In the resume path a transport failure is only logged, so the user sees no
                // message.
                Logger.i("招聘:" + t.getStackTrace().toString());
            }
        });
    }

    /**
     * 招聘
     */
    private void getRecruitmentNetConnection(HashMap<String, String> map) {
        Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getRecruitment(map);
        call.enqueue(new Callback<JsonResultBase<List<RecruitmentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<RecruitmentModel>>> call, Response<JsonResultBase<List<RecruitmentModel>>> response) {
                // Unlike the resume path, a non-200 body code also falls through to the toast,
                // because both codes are tested together.
                if (response.code() == 200 && response.body().getCode() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataRecruitment = response.body().getData();
                        if (NotNull.isNotNull(mDataRecruitment)) {
                            mRecruitmentAdapter = new CommonAdapter<RecruitmentModel>(context, mDataRecruitment, R.layout.fragment_job_hot_referrer) {
                                @Override
                                public void convert(ViewHolder helper, RecruitmentModel item) {
                                    // The posting row reuses the resume row's views: title,
                                    // company name in the experience slot, salary and publish
                                    // time.
                                    helper.setText(R.id.tv_job_name, item.getTitle());
                                    helper.setText(R.id.tv_job_experience, item.getCompanyName());
                                    helper.setText(R.id.tv_job_money, item.getSalary());
                                    helper.setText(R.id.tv_job_time, item.getPulishTime());
                                }
                            };
                            listShopSearch.setAdapter(mRecruitmentAdapter);
                            mRecruitmentAdapter.notifyDataSetChanged();
                        } else {
                            listShopSearch.setAdapter(null);
                            setEmptyView(listShopSearch, "暂无查找的职位数据", R.drawable.bg_no_collection);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<RecruitmentModel>>> call, Throwable t) {
                // A transport failure shows a toast asking the user to check the network.
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
