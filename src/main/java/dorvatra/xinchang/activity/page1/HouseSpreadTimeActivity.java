/*
 * Lists the top-placement durations passed in as a serialized TopInfoVo list and returns the
 * chosen one to the caller. Each row shows a topTime value followed by a day suffix. Tapping a row
 * puts that entry's time, fees and topId into the result intent and finishes, while the title's
 * right button closes the screen without setting a result.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.TopInfoVo;

public class HouseSpreadTimeActivity extends BaseActivity {
    private TitleView title_house;
    private ListView list_house_time;
    private List<TopInfoVo> topInfoVos;
    private List<String> mData;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_spreadtime;
    }

    @Override
    protected void initView() {
        title_house = (TitleView) findViewById(R.id.title_house);
        list_house_time = (ListView) findViewById(R.id.list_house_time);
        mData = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // The "obj" extra must hold a serializable list of TopInfoVo, because setData iterates it
        // directly.
        topInfoVos = (List<TopInfoVo>) getIntent().getSerializableExtra("obj");
        setData();
    }

    private void setData() {
        for (TopInfoVo topInfo : topInfoVos) {
            // Rows are added in the same order as topInfoVos, so a list position indexes the
            // matching element in onItemClick.
            mData.add(topInfo.getTopTime() + "天");
        }
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, mData);
        list_house_time.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        title_house.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list_house_time.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("time", topInfoVos.get(position).getTopTime());
                intent.putExtra("price", topInfoVos.get(position).getTopFees());
                intent.putExtra("topId", topInfoVos.get(position).getTopId());

                // The result code is the literal 200, not RESULT_OK, so the caller has to check
                // for 200.
                setResult(200, intent);
                finish();
            }
        });
    }
}
