/*
 * Asks for a price range and returns it to the caller. Tapping confirm hides the keyboard, wraps
 * the two trimmed field texts in a FilterNumber, and finishes with RESULT_OK and that object under
 * the "price" extra.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.data.FilterNumber;

public class FilterPriceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_sure)
    Button buttonSure;
    @Bind(R.id.et_minNumber)
    EditText etMinNumber;
    @Bind(R.id.et_maxNumber)
    EditText etMaxNumber;
    private FilterNumber price;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        buttonSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_sure:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The clicked view's window token is used, since getCurrentFocus() can return
                // null when no field has focus.
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // The text is passed on unparsed: empty fields give empty strings, and a minimum
                // above the maximum is not rejected here.
                price = new FilterNumber(etMinNumber.getText().toString().trim(), etMaxNumber.getText().toString().trim());

                Intent intent = new Intent();
                // putExtra accepts a custom object only as Serializable or Parcelable, so
                // FilterNumber has to be one of these.
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
