/*
 * Lists the release sections open to the current user, each with an icon and a name, and opens
 * that section's own-posts screen on tap. Which sections appear depends on the user type from
 * DemoHelper: types 1 and 3 get three entries, type 2 gets the first two, and any other type gets
 * an empty list. An entry's position decides its target in onItemClick.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.ListModel;

public class MyReleaseActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ListView mListView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release;
    }


    @Override
    protected void initView() {
        mListView = (ListView)findViewById(R.id.release_listView);
    }

    @Override
    protected void initValues() {
        List<ListModel> list = new ArrayList<>();
        // Names and icons are parallel arrays read with the same index, so each pair must keep the
        // same length and order.
        String[] stringsName1 = {"二手版块","房产版块"};
        String[] stringsName2 = {"二手版块","房产版块","工作版块"};
        int[] resId1 = {R.mipmap.icon_old_type, R.mipmap.icon_house_list};
        int[] resId2 = {R.mipmap.icon_old_type, R.mipmap.icon_house_list, R.mipmap.icon_job};
        // Types 1 and 3 build the same three entries. Type 2 leaves out the last one, so position
        // 2 cannot be tapped for that type.
        switch (DemoHelper.getInstance().getCurrentUserType()) {
            case 1:
                for (int i = 0; i < stringsName2.length; i++) {
                    ListModel model = new ListModel();
                    model.setName(stringsName2[i]);
                    model.setRouserId(resId2[i]);
                    list.add(model);
                }
                break;
            case 2:
                for (int i = 0; i < stringsName1.length; i++) {
                    ListModel model = new ListModel();
                    model.setName(stringsName1[i]);
                    model.setRouserId(resId1[i]);
                    list.add(model);
                }
                break;
            case 3:
                for (int i = 0; i < stringsName2.length; i++) {
                    ListModel model = new ListModel();
                    model.setName(stringsName2[i]);
                    model.setRouserId(resId2[i]);
                    list.add(model);
                }
                break;
        }
        // Each row shows its ListModel's icon resource id and name in the listitem_text1 layout.
        mListView.setAdapter(new CommonAdapter<ListModel>(this,list,R.layout.listitem_text1) {
            @Override
            public void convert(ViewHolder helper, ListModel item) {
                helper.setImageResource(R.id.img_list_icon,item.getRouserId());
                helper.setText(R.id.text_list_name,item.getName());

            }
        });

    }

    @Override
    protected void initListeners() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the array order built in initValues, so reordering those arrays must be
        // matched here. Any position other than 0, 1 or 2 opens nothing.
        switch (position){
            case 0:
                Intent intent  = new Intent(this,MyReleaseOldActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent  = new Intent(this,MyReleaseHouseActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent  = new Intent(this,MyReleaseResumeActivity.class);
                startActivity(intent);
                break;
        }

    }
}
