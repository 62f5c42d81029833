/*
 * Shows the tipping screen with fixed amount buttons, a custom amount field and a confirm button.
 * getContentViewId names the layout, and initValues hides the phone hint. If the custom amount
 * field already holds text at that point, initValues also restyles the hundred button. Only the
 * confirm button gets a listener, and tapping it opens GratuitySuccessActivity.
 */
package dorvatra.xinchang.activity.page3;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class GratuityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.phone_hint)
    RelativeLayout phoneHint;
    @Bind(R.id.button_pay_sure)
    Button buttonPaySure;
    @Bind(R.id.one_hundred)
    Button oneHundred;
    @Bind(R.id.fifty)
    Button fifty;
    @Bind(R.id.twenty)
    Button twenty;
    @Bind(R.id.five)
    Button five;
    @Bind(R.id.one)
    Button one;
    @Bind(R.id.point_one)
    Button pointOne;
    @Bind(R.id.other)
    EditText other;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_gratuity;
    }

    @Override
    protected void initView() {
    }

    /**
     * Context.getColor(int) exists only from API 23 (M), which is why this method is marked for
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initValues() {
        phoneHint.setVisibility(View.GONE);
        // The check compares the text to the empty string, so a field holding only spaces still
        // counts as filled and triggers the restyle.
        if (!other.getText().toString().equals("")){
            oneHundred.setBackgroundResource(R.drawable.selector_gratuity);
            oneHundred.setTextColor(getColor(R.color.second_level_text_color));
        }
    }


    @Override
    protected void initListeners() {
        buttonPaySure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only button_pay_sure is registered with this listener, so taps on the amount buttons
        // never reach this switch.
        switch (v.getId()) {
            case R.id.button_pay_sure:
                startActivity(new Intent(GratuityActivity.this, GratuitySuccessActivity.class));
                break;
        }
    }
}
