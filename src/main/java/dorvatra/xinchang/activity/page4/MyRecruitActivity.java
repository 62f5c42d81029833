/*
 * Shows a menu screen with three rows, each of which opens another screen: the recruitment release
 * list, the job-seeking list and the collected resumes. initListeners gives each bound row a click
 * handler that starts its target activity with an explicit Intent. The handlers pass no extras.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.JobListActivity;
import dorvatra.xinchang.base.BaseActivity;

public class MyRecruitActivity extends BaseActivity {

    /**
     * Package-private rather than private because ButterKnife's binder assigns these fields
     * directly.
     */
    @Bind(R.id.my_recruitment_information)
    LinearLayout myRecruitment;

    @Bind(R.id.layout_lookat_job_seeking)
    LinearLayout layoutLookatJobSeeking;

    @Bind(R.id.collection_resume)
    LinearLayout collectionResume;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_recruit;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // initListeners dereferences all three bound fields, so it depends on binding having
        // filled them first.
        myRecruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的招聘
                Intent intent=new Intent(MyRecruitActivity.this,MyRecruitReleaseActivity.class);
                // No extras are added, so MyRecruitReleaseActivity starts without any parameters
                // from this screen.
                startActivity(intent);
            }
        });
        layoutLookatJobSeeking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看求职
                Intent intent=new Intent(MyRecruitActivity.this, JobListActivity.class);
                startActivity(intent);
            }
        });

        collectionResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏
                Intent intent=new Intent(MyRecruitActivity.this,MyRecruitCollectionRresumeActivity.class);
                startActivity(intent);
            }
        });
    }


}
