/*
 * Edit screen for a specialty. It fills five text fields from the Bundle the detail screen sends
 * and closes with a toast when its button is pressed. initView calls bundle() before setting the
 * texts, because the m-prefixed fields stay null until bundle() has run.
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

public class CountryStyleSpecialtyModifyActivity extends BaseActivity {

    @Bind(R.id.specialty_name)
    EditText specialtyName;
    @Bind(R.id.specialty_position)
    EditText specialtyPosition;
    @Bind(R.id.specialty_contacts)
    EditText specialtyContacts;
    @Bind(R.id.specialty_phone)
    EditText specialtyPhone;
    @Bind(R.id.specialty_introduce)
    EditText specialtyIntroduce;
    @Bind(R.id.modify_button)
    Button modifyButton;
    Bundle bundle;
    private String mSpecialtyName, mSpecialtyPosition, mSpecialtyContacts, mSpecialtyPhone, mSpecialtyIntroduce;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_specialty_modify;
    }

    @Override
    protected void initView() {
        bundle();
        specialtyName.setText(mSpecialtyName);
        specialtyPosition.setText(mSpecialtyPosition);
        specialtyContacts.setText(mSpecialtyContacts);
        specialtyPhone.setText(mSpecialtyPhone);
        specialtyIntroduce.setText(mSpecialtyIntroduce);
    }

    public void bundle() {
        // Expects the five keys put by the detail screen's modify listener. A missing key gives a
        // null string, which setText shows as empty text.
        bundle = getIntent().getExtras();
        mSpecialtyName = bundle.getString("specialtyName");
        mSpecialtyPosition = bundle.getString("specialtyPosition");
        mSpecialtyContacts = bundle.getString("specialtyContacts");
        mSpecialtyPhone = bundle.getString("specialtyPhone");
        mSpecialtyIntroduce = bundle.getString("specialtyIntroduce");

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only shows a toast and closes this screen, which returns to the
                // detail screen beneath it.
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
