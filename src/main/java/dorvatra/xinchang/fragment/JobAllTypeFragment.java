/*
 * Shows every job category in an alphabetically indexed list. initValues fetches the categories,
 * copies each into a new JobAllModel and hands the copies to a SortListAdapter. Touching a letter
 * on the side bar scrolls the list to the first row for that letter. Tapping a row opens the job
 * search screen for that category. mAdapter and mListJobAll are set only after a successful
 * response, so the side-bar listener checks mAdapter before using it, and row taps depend on both.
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
import dorvatra.xinchang.activity.page1.JobSearchActivity;
import dorvatra.xinchang.adapter.SortListAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.SideBar;
import dorvatra.xinchang.model.JobAllModel;
import dorvatra.xinchang.model.SortContentModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.ToastUtil;

/** 全部职位
 */

public class JobAllTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.list_job_all)
    ListView listJobAll;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sideBar)
    SideBar sideBar;

    /**
     * Stays null until a successful response with non-null data arrives.
     */
    private SortListAdapter<JobAllModel> mAdapter;
    /**
     * Holds the remapped copies; onItemClick searches it by sId to find the name and pid of a
     * tapped row.
     */
    private List<JobAllModel> mListJobAll;

    @Override
    protected View initView(LayoutInflater inflater) {
        View mView = inflater.inflate(R.layout.fragment_job_alltype, null);

        return mView;
    }

    @Override
    protected void initValues() {
        Call<JsonResultBase<List<JobAllModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getJobAll();
        call.enqueue(new Callback<JsonResultBase<List<JobAllModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<JobAllModel>>> call, Response<JsonResultBase<List<JobAllModel>>> response) {

                // Both the HTTP status and the code inside the response body must be 200; anything
                // else clears the list.
                if(response.code() == 200 && response.body().getCode() == 200) {
                        List<JobAllModel> mListJob = response.body().getData();

                        // With null data the adapter is never set, so the side bar and row taps
                        // have nothing to act on.
                        if(mListJob != null) {
                            mListJobAll = new ArrayList<>();
                            for(int i = 0; i < mListJob.size(); i ++) {
                                // Remaps each server record: its id becomes sId and positionName
                                // becomes name; letter, pid and isHot are copied as they are, and
                                // no other field is carried over.
                                JobAllModel model = new JobAllModel();

                                model.setSId(mListJob.get(i).getId());
                                model.setName(mListJob.get(i).getPositionName());
                                model.setLetter(mListJob.get(i).getLetter());
                                model.setPid(mListJob.get(i).getPid());
                                model.setIsHot(mListJob.get(i).getIsHot());

                                mListJobAll.add(model);
                            }

                            mAdapter = new SortListAdapter<>(mContext, mListJobAll);
                            listJobAll.setAdapter(mAdapter);
                        }

                } else {

                    // Removes any adapter set earlier, leaving the list empty.
                    listJobAll.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<JobAllModel>>> call, Throwable t) {

                ToastUtil.showShortToast(mContext, t.getStackTrace().toString());
            }
        });
    }

    @Override
    protected void initListener() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar can be touched before the request returns; without this check
                // getPositionForSection would be called on null.
                if(mAdapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with the touched letter, for example "Z" when no category
                // is filed under Z, so the list keeps its current scroll position.
                if(position != -1) {
                    listJobAll.setSelection(position);
                }
            }
        });

        sideBar.setTextView(dialog);	// 设置中间的浮动TextView
        listJobAll.setOnItemClickListener(this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returns false, so this fragment handles no handler messages.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the sId of the tapped item is used here; the name and pid come from the matching
        // entry in mListJobAll.
        SortContentModel sortContentModel = (SortContentModel) mAdapter.getItem(position);

        // Each entry whose sId equals the tapped one starts JobSearchActivity. equals is called on
        // the list entry's sId, so that value must not be null.
        for(JobAllModel modle : mListJobAll) {

            if (modle.getSId().equals(sortContentModel.getSId())) {
                Intent intent = new Intent(mContext, JobSearchActivity.class);
                // These extra keys (positionId, jobName, pId) are the same ones JobHotFragment
                // sends when it opens JobSearchActivity.
                intent.putExtra("positionId", modle.getSId());
                Logger.e("positionId" + modle.getSId());
                intent.putExtra("jobName", modle.getName());
                intent.putExtra("pId", modle.getPid());
                mContext.startActivity(intent);
            }
        }
    }
}
