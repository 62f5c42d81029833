/*
 * Menu screen with two rows. A click on specialty opens CountryStyleSpecialtyActivity and a click
 * on celebrity opens CountryStyleCelebrityActivity, each with a plain intent and no extras.
 * initView and initValues do nothing, and both rows come from view binding, so they must be bound
 * before initListeners runs.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

/**
 * 乡风
 */
public class CountryStyleActivity extends BaseActivity {

    @Bind(R.id.specialty)
    LinearLayout specialty;
    @Bind(R.id.celebrity)
    LinearLayout celebrity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // Neither listener finishes this activity, so pressing back on the opened screen returns
        // here.
        specialty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountryStyleActivity.this, CountryStyleSpecialtyActivity.class);
                startActivity(intent);
            }
        });
        celebrity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountryStyleActivity.this, CountryStyleCelebrityActivity.class);
                startActivity(intent);
            }
        });
    }

}
