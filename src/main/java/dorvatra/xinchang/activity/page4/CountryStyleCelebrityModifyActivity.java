/*
 * Edit screen for a celebrity record. initView copies the "celebrityName" and "celebrityIntroduce"
 * extras, which the content screen puts in a bundle, into the two input fields. The modify button
 * shows a success toast and closes the screen.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class CountryStyleCelebrityModifyActivity extends BaseActivity {

    @Bind(R.id.celebrity_introduce)
    EditText celebrityIntroduce;
    @Bind(R.id.celebrity_name)
    EditText celebrityName;
    @Bind(R.id.modify)
    Button modify;
    private String mCelebrityName,mCelebrityIntroduce;
    Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_celebrity_modify;
    }

    @Override
    protected void initView() {
        // The extras must be read first, because the two setText calls below use the fields that
        // bundle() fills.
        bundle();
        celebrityName.setText(mCelebrityName);
        celebrityIntroduce.setText(mCelebrityIntroduce);
    }

    /**
     * Stores the intent's extras bundle, and the two strings under the keys the content screen
     * writes.
     */
    public void bundle(){
        bundle = getIntent().getExtras();
        mCelebrityName = bundle.getString("celebrityName");
        mCelebrityIntroduce = bundle.getString("celebrityIntroduce");
    }
    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
