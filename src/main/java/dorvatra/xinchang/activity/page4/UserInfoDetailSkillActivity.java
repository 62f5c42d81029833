/*
 * Lets the user step a quantity with minus and plus buttons, where the count lives only as text in
 * an EditText. Each click parses the current text and writes the new count back. That write fires
 * the text watcher, which recolours the buttons, so their colours always follow the latest text
 * whether it was typed or set by a button.
 */
package dorvatra.xinchang.activity.page4;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class UserInfoDetailSkillActivity extends BaseActivity {

    @Bind(R.id.minus)
    Button minus;
    @Bind(R.id.number)
    EditText number;
    @Bind(R.id.plus)
    Button plus;

    private int nums = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo_detail_skill;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the field text each time; empty or non-numeric text is left as is.
                // The count never goes below 1 by this button.
                try {
                    // Example: text "3" becomes "2"; at exactly 1 a toast says the count cannot be
                    // below 1 and the text stays unchanged.
                    if (Integer.parseInt(number.getText().toString()) == 1) {
                        Toast.makeText(context, "购买数量不能小于1", Toast.LENGTH_SHORT).show();
                    } else {
                        number.setText(String.valueOf(Integer.parseInt(number.getText().toString()) - 1));
                    }
                } catch (NumberFormatException e) {
                    // text is not a valid count; leave the field as entered
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Example: "1" becomes "2", and the watcher then switches minus to the title
                    // bar colour.
                    number.setText(String.valueOf(Integer.parseInt(number.getText().toString()) + 1));
                } catch (NumberFormatException e) {
                    // text is not a valid count; leave the field as entered
                }
            }
        });

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the text, not its numeric value, so "01" keeps minus in the title bar
                // colour even though it parses as 1; only the exact text "1" switches minus to the
                // normal text colour.
                if ("1".equals(s.toString())) {
                    plus.setTextColor(getResources().getColor(R.color.title_bar_color));
                    minus.setTextColor(getResources().getColor(R.color.normal_text_color));
                } else {
                    // Plus gets the title bar colour in both branches; only the colour of minus
                    // depends on the text.
                    plus.setTextColor(getResources().getColor(R.color.title_bar_color));
                    minus.setTextColor(getResources().getColor(R.color.title_bar_color));
                }
            }
        });
    }
}
