/*
 * Shows a résumé record detail layout whose only behavior is dialing. Tapping the phone view opens
 * the dialer with whatever number the phoneNumber view currently displays. The views are bound
 * through annotations, and the view and value setup hooks are left empty.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class ResumeRecordDetailActivity extends BaseActivity {
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.phone)
    TextView phone;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_resume_record_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer; it places no call and needs no call
                // permission.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.getText().toString()));
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intents);
            }
        });
    }

}
