/*
 * Collects a keyword for a paged shop search and keeps the query parameters in a string map.
 * initView creates the map, and initValues seeds the paging values. In onClick, the send branch
 * hides the keyboard and stores the typed keyword, and back finishes the activity.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import java.util.HashMap;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 乡村搜索
 */
public class CountrySearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;

    /**
     * Holds the query parameters as strings under the keys "page", "pageSize" and "shopName".
     */
    private HashMap<String, String> map;
    private String keyWord;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        map = new HashMap<>();
    }

    @Override
    protected void initValues() {
        // Paging starts at page 1 with 20 entries per page.
        map.put("page", "1");
        map.put("pageSize", "20");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token is taken from the search field, so no focused view is needed.
                imm.hideSoftInputFromWindow(editSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                keyWord = editSearch.getText().toString();
                // The keyword is stored before the emptiness check, so an empty input still
                // replaces any earlier "shopName" value.
                map.put("shopName", keyWord);

                // An empty keyword only produces a toast here.
                if (!NotNull.isNotNull(keyWord)) {
                    ToastUtil.showShortToast(context, "请输入需要查询的关键字");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
