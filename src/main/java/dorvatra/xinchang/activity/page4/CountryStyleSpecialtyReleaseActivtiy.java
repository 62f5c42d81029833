/*
 * Release screen opened by the list screen's title button. It loads its layout and, when the
 * release button is pressed, shows a toast and closes.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class CountryStyleSpecialtyReleaseActivtiy extends BaseActivity {

    @Bind(R.id.release)
    Button release;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_specialty_release;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // Closing returns to the list screen, whose onResume reloads the list if a first load has
        // already succeeded.
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
