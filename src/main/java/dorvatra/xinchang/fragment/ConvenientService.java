/*
 * Shows two grids of service cards: the cards on display, in a drag grid, and the hidden cards, in
 * a second grid that is visible only while editing. Cards come from the local database under the
 * key "convenient" when NotNull accepts that result, and otherwise from a network request;
 * setAdapter then splits them by their show flag into data_list_drag and data_list_add. The edit
 * button's label serves as the mode. In view mode, tapping a displayed card opens its URL. In edit
 * mode, taps move cards between the two lists, and pressing done renumbers the cards, sets their
 * flags and writes both lists back to the database.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.CommonWebViewDetailActivity;
import dorvatra.xinchang.adapter.ConvenientServiceAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.drag.gridView.DragGridViewSimple;
import dorvatra.xinchang.drag.gridView.GridViewSimpleAdapter;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 便民服务
 */
public class ConvenientService extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_main_service, null);
        // The grids and edit controls are looked up here, and initListener and setAdapter use
        // these fields, so both assume initView has already run.
        mGridChecked = (DragGridViewSimple) view.findViewById(R.id.gridView);
        gridView_add = (GridView) view.findViewById(R.id.gridView_add);
        editor_button = (Button) view.findViewById(R.id.editor_button);
        add_grid = (LinearLayout) view.findViewById(R.id.add_grid);
        return view;
    }
    /**
     * 全部数据集合
     */
    private List<CircleTypeModel> mDataAll;
    /**
     * 已经显示在屏幕的数据集合 Drag的数据集合
     */
    private List<CircleTypeModel> data_list_drag;
    /**
     * GridView数据集合
     */
    private List<CircleTypeModel> data_list_add;
    /**
     * Displays data_list_drag through drag_grid_adapter. A click either opens the card or, in edit
     * mode, moves it to data_list_add.
     */
    private DragGridViewSimple mGridChecked;
    /**
     * Add的 父Grid 可是隐藏或者显示
     */
    private LinearLayout add_grid;
    /**
     * GridView AddGridView
     */
    private GridView gridView_add;


    /**
     * Adapter for the displayed grid. Before each mode switch, onClick passes it the button's
     * current label through setSelect.
     */
    private GridViewSimpleAdapter drag_grid_adapter;
    /**
     * Adapter for the hidden-card grid, always fed data_list_add.
     */
    private ConvenientServiceAdapter commonAdapter;
    /**
     * Its label is the only mode state: "编辑" means view mode and "完成" means edit mode. onItemClick
     * and onClick compare against these exact strings.
     */
    private Button editor_button;


    @Override
    protected void initValues() {
        // The lists must exist before the request, because setAdapter appends to them, and on the
        // database path it runs synchronously inside requestConvenientServerData.
        mDataAll = new ArrayList<>();
        data_list_add = new ArrayList<>();
        data_list_drag = new ArrayList<>();
        drag_grid_adapter = new GridViewSimpleAdapter(mContext);
        commonAdapter = new ConvenientServiceAdapter(mContext);
        requestConvenientServerData();
        setStartusBar();
    }

    @Override
    protected void initListener() {
        editor_button.setOnClickListener(this);
        mGridChecked.setOnItemClickListener(this);
        gridView_add.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void setStartusBar() {
        // Also called from onHiddenChanged, so the color is applied again each time the fragment
        // is shown after being hidden.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimaryDark), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStartusBar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the view id tells them apart.
        switch (parent.getId()) {
            case R.id.gridView://已经展示的GridView 的点击
                // In view mode, the card at this position in data_list_drag opens in
                // CommonWebViewDetailActivity with a fixed title and its card URL.
                if (editor_button.getText().toString().equals("编辑")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommonWebViewDetailActivity.class);
                    intent.putExtra("intent_key_title", "智慧生活");
                    intent.putExtra("intent_key_url", data_list_drag.get(position).getCardUrl());
                    Logger.e("URL:" + data_list_drag.get(position).getCardUrl());
                    startActivity(intent);
                } else if (editor_button.getText().toString().equals("完成")) {
                    // In edit mode, the card is appended to the hidden list before being removed,
                    // so position still points at the same card when it is read. For example,
                    // tapping B in shown [A,B,C] leaves shown [A,C] and adds B at the end of the
                    // hidden list.
                    data_list_add.add(data_list_drag.get(position));
                    data_list_drag.remove(position);
                    mUpData();
                }
                break;
            case R.id.gridView_add: //Add的点击
                // A tapped hidden card goes to the end of the displayed list. This branch does not
                // check the button label.
                data_list_drag.add(data_list_add.get(position));
                data_list_add.remove(position);
                mUpData();
                break;
        }

    }

    /**
     * 更新数据的位置顺序,和adapter 中的数据
     */
    private void mUpData() {
        // Both adapters receive the same list objects again and are refreshed, so a move made in
        // onItemClick shows up in both grids at once.
        drag_grid_adapter.setmList(data_list_drag);//添加数据
        drag_grid_adapter.notifyDataSetChanged(); //刷新数据
        commonAdapter.setmList(data_list_add);//添加数据
        commonAdapter.notifyDataSetChanged();//刷新数据

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editor_button:
                // The label is read before it changes, so setSelect gets the old mode: "编辑" when
                // entering edit mode and "完成" when leaving it.
                String authEditorText = editor_button.getText().toString();
                drag_grid_adapter.setSelect(authEditorText);
                if (authEditorText.equals("编辑")) {
                    add_grid.setVisibility(View.VISIBLE);
                    editor_button.setText("完成");
                } else {
                    add_grid.setVisibility(View.GONE);
                    editor_button.setText("编辑");

                    // Displayed cards get orderBy equal to their list index and isShow 1. For
                    // example, [A,B,C] get 0, 1 and 2.
                    for (int i = 0; i < data_list_drag.size(); i++) {
                        data_list_drag.get(i).setOrderBy(i);
                        data_list_drag.get(i).setIsShow(1);
                    }
                    for (int i = 0; i < data_list_add.size(); i++) {
                        // Hidden cards get orderBy -1 and isShow 0, the flag setAdapter reads to
                        // put them back in the hidden grid.
                        data_list_add.get(i).setOrderBy(-1);
                        data_list_add.get(i).setIsShow(0);
                    }
                    //保存在数据库
                    mDataAll = new ArrayList<>();
                    mDataAll.addAll(data_list_drag);
                    mDataAll.addAll(data_list_add);
                    DemoDBManager.getInstance().updateConvenientInfoList(mDataAll, "convenient", "2", false);
                    mGridChecked.setOnItemClickListener(this);
                }
                // Runs in both branches so the drag adapter redraws with the mode it received
                // through setSelect.
                drag_grid_adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }



    private void requestConvenientServerData() {
        // A stored list takes priority, and the server is asked only when NotNull rejects what the
        // database returns.
        mDataAll = DemoDBManager.getInstance().getConvenientInfoList("convenient");
        if(NotNull.isNotNull(mDataAll)){
            setAdapter();
        }else{
            String cbm = "2";
            getConvenientServer(cbm);
        }
    }

    private void setAdapter() {
        // Cards with an isShow value other than 1 or 0 go into neither list.
        for (int i = 0; i < mDataAll.size(); i++) {
            Logger.e("mData=====" + mDataAll.get(i).getCardName());
            if (mDataAll.get(i).getIsShow() == 1) {
                data_list_drag.add(mDataAll.get(i));
            } else if (mDataAll.get(i).getIsShow() == 0) {
                data_list_add.add(mDataAll.get(i));
            }
        }
        commonAdapter.setmList(data_list_add);
        commonAdapter.notifyDataSetChanged();
        // Adapters are attached only here, so both grids have none until setAdapter runs.
        gridView_add.setAdapter(commonAdapter);

        drag_grid_adapter.setmList(data_list_drag);
        drag_grid_adapter.notifyDataSetChanged();
        mGridChecked.setAdapter(drag_grid_adapter);
    }
    private void getConvenientServer(String cbm) {
        // Server data is displayed but not saved here; the database write happens only when
        // editing is finished in onClick.
        Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleCategoryList(cbm);
        call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleTypeModel>>> call, Response<JsonResultBase<List<CircleTypeModel>>> response) {
                if (response.code() == 200) {
                    // Both the HTTP status and the body's code must be 200. A body code other than
                    // 200 leaves the grids unchanged and shows no toast.
                    if (response.body().getCode() == 200) {
                        //数据来自服务器
                        mDataAll = response.body().getData();
                        if (NotNull.isNotNull(mDataAll)) {
                            setAdapter();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });

    }
}
