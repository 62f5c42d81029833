/*
 * Shows a fixed two-entry menu of second-hand categories and opens the matching screen when an
 * entry is tapped. initValues builds one ListModel per entry from a name array and an icon array,
 * and a CommonAdapter puts each icon and name into a row. onItemClick turns the tapped position
 * back into a screen: 0 opens MyReleaseOldCarActivity and 1 opens MyReleaseOldGoodsActivity.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.ListModel;

public class MyReleaseOldActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.release_listView)
    ListView listView;
    @Bind(R.id.title_text)
    TitleView title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {
        title.setTitleText("我的二手");
        List<ListModel> list = new ArrayList<>();
        // The two arrays are read in parallel by index, so they must stay the same length and in
        // the same order as the cases in onItemClick.
        String[] stringsName = {"二手车", "二手物品"};
        int[] resId = {R.mipmap.icon_old_car, R.mipmap.icon_old_goods};
        for (int i = 0; i < stringsName.length; i++) {
            ListModel model = new ListModel();
            model.setName(stringsName[i]);
            // Carries the icon resource id for the row.
            model.setRouserId(resId[i]);
            list.add(model);
        }
        listView.setAdapter(new CommonAdapter<ListModel>(this, list, R.layout.listitem_text1) {
            @Override
            public void convert(ViewHolder helper, ListModel item) {
                helper.setImageResource(R.id.img_list_icon,item.getRouserId());
                helper.setText(R.id.text_list_name, item.getName());
            }
        });
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the arrays built in initValues; any other position opens
        // nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(this, MyReleaseOldCarActivity.class);
                startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(this, MyReleaseOldGoodsActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
