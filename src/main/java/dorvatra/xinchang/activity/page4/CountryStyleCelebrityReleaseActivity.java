/*
 * Release screen for a new celebrity entry, opened from the list screen's title button. Its
 * release button shows a success toast and finishes the screen, returning to the list, which
 * reloads in onResume.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class CountryStyleCelebrityReleaseActivity extends BaseActivity {

    @Bind(R.id.release)
    Button release;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_celebrity_release;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"发布成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
