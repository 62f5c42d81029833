/*
 * Shows a place name and its latitude and longitude as plain text, all read from the starting
 * intent.
 */
package dorvatra.xinchang.activity;

import android.text.TextUtils;
import android.widget.TextView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;

/**
 * 地图位置: 显示地点名称和百度经纬度("la"纬度, "lo"经度)
 */
public class BaiDuMapActivity extends BaseActivity {
    private TitleView mTitleView;
    private TextView mTvPosition;
    private TextView mTvCoordinate;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTvPosition = (TextView) findViewById(R.id.tv_map_position);
        mTvCoordinate = (TextView) findViewById(R.id.tv_map_coordinate);
    }

    @Override
    protected void initValues() {
        mTitleView.setTitleText("位置");
        // Missing coordinates default to 0, so the text then shows 0.0 for both.
        double la = getIntent().getDoubleExtra("la", 0);
        double lo = getIntent().getDoubleExtra("lo", 0);
        // 秒杀详情传的是 "shopName"
        String position = getIntent().getStringExtra("Position");
        // "Position" wins when present and non-empty; otherwise "shopName" is shown.
        if (TextUtils.isEmpty(position)) {
            position = getIntent().getStringExtra("shopName");
        }
        mTvPosition.setText(position);
        // Example: la 30.5 and lo 120.8 display as two lines, 纬度: 30.5 and 经度: 120.8.
        mTvCoordinate.setText("纬度: " + la + "\n经度: " + lo);
    }

    @Override
    protected void initListeners() {
    }
}
