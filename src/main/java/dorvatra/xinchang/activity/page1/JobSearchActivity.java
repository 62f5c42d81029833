/*
 * Shows a list of job postings or resumes for one position category, with popups that narrow the
 * list by area, sub-category or salary bracket. initView reads the intent extras, labels the
 * buttons by login state and starts an asynchronous fetch of the sub-categories under pId.
 * initValues then sends the first list query when positionId is present. Every query goes through
 * getCurrentUser, which picks the recruitment or resume endpoint by the current user type. Its
 * callback either replaces the list adapter or shows the empty view. The shared map is cleared and
 * refilled before each query, so each query carries only one filter.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyRecruitReleaseEditorActivity;
import dorvatra.xinchang.activity.page4.ResumeEditorActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopWindowManageImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.JobClass;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 *@desp:搜索结果展示
 */
public class JobSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.button_city)
    RadioButton buttonCity;
    @Bind(R.id.button_sort)
    RadioButton buttonSort;
    @Bind(R.id.button_filter)
    RadioButton buttonFilter;
    @Bind(R.id.list_job_result)
    ListView listJobResult;
    @Bind(R.id.textTitle)
    TextView text_Title;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    /**
     * Which adapter fills the list depends on the user type when the query runs. mDataRecruitment
     * and mDataResume back those rows, and onItemClick reads from the list that matches the user
     * type.
     */
    private CommonAdapter<RecruitmentModel> mRecruitmentAdapter;
    private CommonAdapter<ResumeModel> mResumeAdapter;
    private List<RecruitmentModel> mDataRecruitment;
    private List<ResumeModel> mDataResume;
    /**
     * Holds the sub-categories of pId and is filled asynchronously by requestJobList. It starts
     * empty, so the category popup opened before the response arrives has no entries.
     */
    private List<JobClass> mJobSonData;
    /**
     * pId selects which category's sub-categories are fetched and is sent onward to the search
     * screen. positionId is the category that list queries filter by, and jobName labels the
     * category button.
     */
    private String pId;
    private String positionId;
    private String jobName;
    private Intent intent;
    /**
     * Holds the request parameters shared by every query. Each query clears it first, so values
     * from an earlier filter are not sent with the next one. HttpUtils.getSign is always called
     * after the other entries are in place.
     */
    private HashMap<String, String> map;
    /**
     * Sent as the page parameter. It stays at its initial 1 within this class.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initView() {
        // Each extra is null when the launching intent lacks it. positionId decides whether
        // initValues sends a query at all, and pId is what requestJobList fetches with.
        positionId = getIntent().getStringExtra("positionId");
        jobName = getIntent().getStringExtra("jobName");
        pId = getIntent().getStringExtra("pId");
        // Puts a selector drawable on top of each of the three filter buttons. The three 0
        // arguments leave the other sides without a drawable.
        buttonCity.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.selector_rb_city, 0, 0);
        buttonSort.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.selector_rb_post, 0, 0);
        buttonFilter.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.selector_rb_money, 0, 0);
        buttonCity.setText("全城");
        buttonSort.setText(jobName);
        buttonFilter.setText("工资");
        // User class 2 gets the label for posting a job. Any other class, or a guest, gets the
        // resume label. These cases match the screens that onClick opens for btn_send.
        if(UserManager.getInstance().isLogin()){
            if (UserManager.getInstance().getUserClassId() == 2){
                btnSend.setText("发招聘");
            }else {
                btnSend.setText("写简历");
            }
        }else {
            btnSend.setText("写简历");
        }
        text_Title.setText("请输入关键字");
        // map and mJobSonData must exist before initValues and the popups touch them.
        // requestJobList later replaces mJobSonData when its response arrives.
        map = new HashMap<>();
        mJobSonData = new ArrayList<>();
        // Fired without waiting for a result. Its data only feeds the category popup, not the
        // list.
        requestJobList(pId);
    }

    @Override
    protected void initValues() {
        // Without a positionId no initial query is sent, and the list stays empty until a popup
        // choice triggers one.
        if (NotNull.isNotNull(positionId)){
            map.clear();
            map.put("positionId", positionId);
            map.put("page", page + "");
            map.put("pageSize","10");
            // getSign is handed the map after the other entries are in it. For example, it sees
            // positionId, page "1" and pageSize "10".
            map.put("sign", HttpUtils.getSign(map));
            getCurrentUser(map);
        }
    }

    @Override
    protected void initListeners() {
            // All six clickable views share onClick, which dispatches on view id. Taps on list
            // rows go to onItemClick instead.
            btnSend.setOnClickListener(this);
            btnBack.setOnClickListener(this);
            btnSearch.setOnClickListener(this);
            buttonCity.setOnClickListener(this);
            buttonSort.setOnClickListener(this);
            buttonFilter.setOnClickListener(this);
            listJobResult.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //搜索
            case R.id.btn_search:
                // Opens the search screen with moduleType 7. The current positionId is passed
                // under the key pId.
                intent = new Intent(context,SearchActivity.class);
                intent.putExtra("moduleType",7);
                intent.putExtra("pId",positionId);
                startActivity(intent);
                break;
            //城市
            case R.id.button_city:
                // The area list comes from the local database. When NotNull.isNotNull rejects it,
                // no popup is built and the tap does nothing.
                List<AreaInfoModel> areaInfo = DemoDBManager.getInstance().getAreaInfoList();
                final List<PopWindowItemModel> mList = new ArrayList<>();
                if (NotNull.isNotNull(areaInfo)){
                    for (int i = 0 ;i < areaInfo.size() ;i ++){
                        PopWindowItemModel model = new PopWindowItemModel();
                        model.setId(areaInfo.get(i).getAreaId());
                        model.setName(areaInfo.get(i).getAreaName());
                        model.setOrderCode(areaInfo.get(i).getOrderCode());
                        mList.add(model);
                    }
                    // A new popup and a new listener are created on every tap. The list of choices
                    // is rebuilt from the database each time.
                    PopWindowManageImpl city = new PopWindowManageImpl(context,mList,buttonCity);
                    city.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                        @Override
                        public void selected(View view, PopWindowItemModel item, int position) {
                            buttonCity.setText(item.getName());
                            // The area query carries only areaId, page and sign. It therefore
                            // drops any position or salary filter from the previous query and
                            // sends no pageSize.
                            map.clear();
                            // position is used as an index into mList, the same list that was
                            // handed to the popup.
                            map.put("areaId",mList.get(position).getId());
                            map.put("page", page + "");
                            map.put("sign", HttpUtils.getSign(map));
                            getCurrentUser(map);
                        }
                    });
                }
                break;
                //分类
            case R.id.button_sort:
                final List<PopWindowItemModel> mSortData = new ArrayList<>();
                // When the sub-category response has not arrived or held no data, mSortData stays
                // empty and the popup opens with no entries.
                if (NotNull.isNotNull(mJobSonData)){
                    for (int i = 0 ;i < mJobSonData.size() ;i ++){
                        PopWindowItemModel model = new PopWindowItemModel();
                        // Appending "" turns the numeric id into a string, so id 12 becomes "12".
                        model.setId(mJobSonData.get(i).getId() +"");
                        model.setName(mJobSonData.get(i).getPositionName());
                        mSortData.add(model);
                    }
                }
                PopWindowManageImpl sort = new PopWindowManageImpl(context,mSortData,buttonCity);
                sort.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonSort.setText(item.getName());
                        map.clear();
                        // Choosing a sub-category restarts at page "1" and queries by the chosen
                        // sub-category's id. No area or salary filter is carried over.
                        map.put("page","1");
                        map.put("pageSize","10");
                        map.put("positionId",mSortData.get(position).getId());
                        map.put("sign", HttpUtils.getSign(map));
                        getCurrentUser(map);
                    }
                });
                break;
            case R.id.button_filter:
                // The salary brackets are fixed in code. Their ids run from "1" to "7" in list
                // order.
                final List<PopWindowItemModel> mFilterData = new ArrayList<>();
                //筛选
                PopWindowItemModel modelFilter1 = new PopWindowItemModel();
                modelFilter1.setName("面议");
                modelFilter1.setId("1");
                mFilterData.add(modelFilter1);

                PopWindowItemModel modelFilter2 = new PopWindowItemModel();
                modelFilter2.setName("1000元以下");
                modelFilter2.setId("2");
                mFilterData.add(modelFilter2);

                PopWindowItemModel modelFilter3 = new PopWindowItemModel();
                modelFilter3.setName("1000-2000元");
                modelFilter3.setId("3");
                mFilterData.add(modelFilter3);

                PopWindowItemModel modelFilter4 = new PopWindowItemModel();
                modelFilter4.setName("2000-3000元");
                modelFilter4.setId("4");
                mFilterData.add(modelFilter4);

                PopWindowItemModel modelFilter5 = new PopWindowItemModel();
                modelFilter5.setName("3000-5000元");
                modelFilter5.setId("5");
                mFilterData.add(modelFilter5);

                PopWindowItemModel modelFilter6 = new PopWindowItemModel();
                modelFilter6.setName("5000-8000元");
                modelFilter6.setId("6");
                mFilterData.add(modelFilter6);

                PopWindowItemModel modelFilter7 = new PopWindowItemModel();
                modelFilter7.setName("8000元以上");
                modelFilter7.setId("7");
                mFilterData.add(modelFilter7);

                PopWindowManageImpl filter = new PopWindowManageImpl(context,mFilterData,buttonCity);
                filter.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonFilter.setText(item.getName());
                        map.clear();
                        // Keeps the category from the intent next to the chosen salary bracket.
                        // The area choice is dropped.
                        map.put("positionId",positionId);
                        map.put("page", page + "");
                        map.put("pageSize","10");
                        // The salary parameter carries the bracket's display text, for example
                        // "1000-2000元", taken from mFilterData at the chosen position.
                        map.put("salary",mFilterData.get(position).getName());
                        map.put("sign", HttpUtils.getSign(map));
                        getCurrentUser(map);
                    }
                });
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // Follows the same rule as the button label in initView. Class 2 opens the job
                // posting editor, any other logged-in class opens the resume editor, and a guest
                // is sent to login.
                if (UserManager.getInstance().isLogin()){
                    if (UserManager.getInstance().getUserClassId() == 2){
                        intent = new Intent(getApplicationContext(), MyRecruitReleaseEditorActivity.class);
                        startActivity(intent);
                    }else {
                        intent = new Intent(getApplicationContext(), ResumeEditorActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row from the list that matches the user type. Type 2 uses mDataResume,
        // types 1 and 3 use mDataRecruitment, and any other type ignores the tap. The indexes line
        // up only if the user type is the same as when the list was last loaded.
        switch (DemoHelper.getInstance().getCurrentUserType()){
            //普通用户
            case 1:
                Intent intent = new Intent(context, JobDetailsActivity.class);//职业详情
                intent.putExtra("id",mDataRecruitment.get(position).getId().toString());
                startActivity(new Intent(intent));
                break;
            //企业用户
            case 2:
                Intent intent1 = new Intent(context, CollectionResumeActivity.class);
                intent1.putExtra("id",mDataResume.get(position).getId().toString());
                startActivity(new Intent(intent1));
                break;
            //乡村用户
            case 3:
                Intent intent2 = new Intent(context, JobDetailsActivity.class);//职业详情
                intent2.putExtra("id",mDataRecruitment.get(position).getId().toString());
                startActivity(new Intent(intent2));
                break;
        }
    }

    /**
     * Sends the query to the endpoint for the current user type. Types 1 and 3 fetch recruitment
     * postings, type 2 fetches resumes, and any other type sends no request. The same map object
     * is passed on unchanged.
     */
    private void getCurrentUser(HashMap<String, String> map){
        switch (DemoHelper.getInstance().getCurrentUserType()){
            //普通用户
            case 1:
                Logger.e("//普通用户  查看招聘 USER_MEMBER_TYPE_NORMAL");
                getRecruitmentNetConnection(map);
                break;
            //企业用户
            case 2:
                Logger.e("//企业用户  查看简历");
                getResumeNetConnection(map);
                break;
            //乡村用户
            case 3:
                Logger.e("//乡村用户 查看招聘");
                getRecruitmentNetConnection(map);
                break;
        }
    }

    /**
     * 获取简历列表网络数据源
     */
    private void getResumeNetConnection(HashMap<String, String> map){
        // Uses the signing service factory and passes the whole parameter map to getResume. The
        // call is enqueued, so the result arrives in the callback.
        Call<JsonResultBase<List<ResumeModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getResume(map);
        call.enqueue(new Callback<JsonResultBase<List<ResumeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ResumeModel>>> call, Response<JsonResultBase<List<ResumeModel>>> response) {
                // The HTTP status and the body code are checked separately. A non-200 HTTP status
                // shows the network toast. A 200 status with any other body code changes nothing,
                // and the old rows stay.
                if (response.code() == 200){
                    if (response.body().getCode() == 200){
                        mDataResume = response.body().getData();
                        // If the data passes NotNull.isNotNull, a new adapter replaces the
                        // previous one. Otherwise the adapter is removed and the empty view shows
                        // the resume message.
                        if (NotNull.isNotNull(mDataResume)){
                            if (mDataResume != null){
                                // Uses the same row layout as postings. Here the four text views
                                // hold the name, work experience, expected salary and creation
                                // time.
                                mResumeAdapter = new CommonAdapter<ResumeModel>(context,mDataResume,R.layout.fragment_job_hot_referrer) {
                                    @Override
                                    public void convert(ViewHolder helper, ResumeModel item) {
                                        //姓名
                                        helper.setText(R.id.tv_job_name,item.getName());
                                        //工作经验
                                        helper.setText(R.id.tv_job_experience,item.getWorkExperience());
                                        //期望工资
                                        helper.setText(R.id.tv_job_money,item.getSalary());
                                        //发布时间
                                        helper.setText(R.id.tv_job_time,"发布时间:" + item.getCreateTime());
                                    }
                                };
                                listJobResult.setAdapter(mResumeAdapter);
                                mResumeAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // Removing the adapter clears rows left from an earlier query before
                            // the empty view is shown.
                            listJobResult.setAdapter(null);
                            setEmptyView(listJobResult,"暂无查找的简历数据",R.drawable.bg_no_collection);
                        }
                    }
                }else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ResumeModel>>> call, Throwable t) {
                // A failed call is only logged. No toast appears and the list keeps its previous
                // contents.
                Logger.i("招聘:" + t.getStackTrace().toString());
            }
        });
    }

    /**
     * 获取招聘列表网络数据源
     */
    private void getRecruitmentNetConnection(HashMap<String,String> paraMap){
        // Same signing service as the resume query, but it calls getRecruitment with the shared
        // parameter map.
        Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getRecruitment(paraMap);
        call.enqueue(new Callback<JsonResultBase<List<RecruitmentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<RecruitmentModel>>> call, Response<JsonResultBase<List<RecruitmentModel>>> response) {
                // Both codes are tested in one condition, so an HTTP error and a non-200 body code
                // both show the network toast. The inner check repeats the body test.
                if (response.code() == 200 && response.body().getCode() == 200){
                    if (response.body().getCode() == 200){
                        mDataRecruitment = response.body().getData();
                        if (NotNull.isNotNull(mDataRecruitment)){
                            // Rows show the title, company name, salary and publish time, in the
                            // same four slots the resume rows use.
                            mRecruitmentAdapter = new CommonAdapter<RecruitmentModel>(context,mDataRecruitment,R.layout.fragment_job_hot_referrer) {
                                @Override
                                public void convert(ViewHolder helper, RecruitmentModel item) {
                                    //职位名称
                                    helper.setText(R.id.tv_job_name,item.getTitle());
                                    //企业名称
                                    helper.setText(R.id.tv_job_experience,item.getCompanyName());
                                    //工资
                                    helper.setText(R.id.tv_job_money,item.getSalary());
                                    //发布时间
                                    helper.setText(R.id.tv_job_time,"发布时间:"+item.getPulishTime());
                                }
                            };
                            listJobResult.setAdapter(mRecruitmentAdapter);
                            mRecruitmentAdapter.notifyDataSetChanged();
                        }else{
                            // Clears stale rows from the previous query, then shows the empty view
                            // with the job message.
                            listJobResult.setAdapter(null);
                            setEmptyView(listJobResult,"暂无查找的职位数据",R.drawable.bg_no_collection);
                        }
                    }
                }else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<RecruitmentModel>>> call, Throwable t) {
                // A failed call is only logged. The list keeps its previous rows.
                Logger.i("招聘:" + t.getStackTrace().toString());
            }
        });

    }

    //查看分类下的子部类
    private void requestJobList(String pId){
        // Unlike the list queries, this uses the unsigned service factory and sends pId directly
        // rather than a parameter map.
        Call<JsonResultBase<List<JobClass>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClassJob(pId);
        call.enqueue(new Callback<JsonResultBase<List<JobClass>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<JobClass>>> call, Response<JsonResultBase<List<JobClass>>> response) {
                // On success mJobSonData is replaced by the body data, which can be null; the
                // category popup checks it with NotNull before use. With a non-200 body code the
                // empty list from initView remains.
                if (response.code() == 200){
                    if (response.body().getCode() == 200){
                       mJobSonData = response.body().getData();
                    }
                }else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<JobClass>>> call, Throwable t) {
                // Unlike the list queries, a failure here shows a toast. The category popup then
                // stays empty.
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
