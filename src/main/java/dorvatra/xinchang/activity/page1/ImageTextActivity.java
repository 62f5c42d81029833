/*
 * Shows the HTML string passed in the "ImageText" extra as styled text in a single TextView.
 */
package dorvatra.xinchang.activity.page1;

import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.NotNull;

public class ImageTextActivity extends BaseActivity {
    @Bind(R.id.image_text_title)
    TitleView imageTextTitle;
    @Bind(R.id.text_image_text)
    TextView textImageText;
    private String imageTextString;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_text;
    }

    @Override
    protected void initView() {
        // The extra is only read here and is rendered in initValues. If it is missing, the text
        // view keeps its layout content.
        imageTextString = getIntent().getStringExtra("ImageText");
    }

    @Override
    protected void initValues() {
        if (NotNull.isNotNull(imageTextString)) {
            // Html.fromHtml turns the markup into styled spans before it is set on the TextView.
            textImageText.setText(Html.fromHtml(imageTextString.toString()));
        }
    }

    @Override
    protected void initListeners() {

    }
}
