/*
 * Lets the user choose and order the cards for one of three screens: CardType "1", "3" or "4".
 * Each type maps to a local table and a first-run preference key. The first visit fetches the card
 * list from the server and stores it, and later visits read the stored table instead. Cards are
 * split by isShow into a shown, draggable grid (1) and a hidden grid (0). The editor button's
 * label serves as the edit-mode flag: in edit mode, taps move cards between the two shared lists
 * mData_Drag and mData_Normal, and pressing "完成" renumbers them and writes them back. Leaving
 * without edits returns a result code for each type.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.CardManagerGridAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.drag.gridView.DragGridView;
import dorvatra.xinchang.drag.gridView.GridViewAdapter;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.SharedPrefUtils;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 首页卡片管理
 */

public class CardManageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Shows the cards with isShow 1 in their display order; the first one cannot be removed.
     */
    private DragGridView grid_card_drag;
    /**
     * Shows the cards with isShow 0; it is made visible only while editing.
     */
    private GridView grid_card_normal;
    private ImageView img_back;
    private TextView text_card, text_title;
    private Button editor_button;
    private GridViewAdapter mAdapter_Drag;
    private CardManagerGridAdapter mAdapter_Normal;
    /**
     * Comes from the "CardType" extra; only "1", "3" and "4" set a title, table and preference
     * key.
     */
    private String type;
    /**
     * mData_Drag holds the shown cards and mData_Normal the hidden ones; taps move entries between
     * them, and saving reads both.
     */
    private List<CircleTypeModel> mData_Normal, mData_Drag;
    /**
     * The full card list, from the server on first run or from the local table afterwards; it is
     * rebuilt when saving.
     */
    private List<CircleTypeModel> mDataAll;
    private String tableName;
    /**
     * Stays true for any type other than the three handled ones.
     */
    private Boolean is_first = true;
    /**
     * The logged-in user's id, or 0 when no one is logged in.
     */
    private int pUi;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cardmanage;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("CardType");
        grid_card_drag = (DragGridView) findViewById(R.id.grid_card_drag);
        grid_card_normal = (GridView) findViewById(R.id.grid_card_normal);
        img_back = (ImageView) findViewById(R.id.image_back_card);
        editor_button = (Button) findViewById(R.id.editor_button);
        text_card = (TextView) findViewById(R.id.text_card);
        text_title = (TextView) findViewById(R.id.text_title);
        mAdapter_Drag = new GridViewAdapter(context);
        mAdapter_Normal = new CardManagerGridAdapter(context);

        if (UserManager.getInstance().isLogin()) {
            pUi = UserManager.getInstance().getUserId();
        } else {
            pUi = 0;
        }
    }

    @Override
    protected void initValues() {
        // Only the server path needs the progress dialog; the cached path dismisses it at once.
        showProgressDialog(context, "正在加载数据……");
        mData_Normal = new ArrayList<>();
        mData_Drag = new ArrayList<>();
        // Each type selects its own table name and its own first-run preference, so the three
        // screens are cached independently.
        switch (type) {
            case "1":
                text_title.setText("首页管理");
                tableName = "card";
                is_first = SharedPrefUtils.getBoolean(context, "is_first_card", true);
                break;
            case "3":
                text_title.setText("定制频道");
                tableName = "news";
                is_first = SharedPrefUtils.getBoolean(context, "is_first_news", true);
                break;
            case "4":
                text_title.setText("定制频道");
                tableName = "circle";
                is_first = SharedPrefUtils.getBoolean(context, "is_first_circle", true);
                break;
        }

        // The first-run flag is cleared only once a non-empty list has been fetched and saved;
        // if the fetch fails, the next visit fetches again.
        if (is_first) {
            getCardItem(type);
        } else {
            dismissProgressDialog();
            // Reads the previously saved cards for this type's table.
            mDataAll = DemoDBManager.getInstance().getConvenientInfoList(tableName);
            requestCardData(mDataAll);
        }
    }

    @Override
    protected void initListeners() {
        img_back.setOnClickListener(this);
        editor_button.setOnClickListener(this);
        grid_card_drag.setOnItemClickListener(this);
        grid_card_normal.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_back_card:
                // The label "完成" means edit mode is on, so leaving would lose the unsaved changes
                // and asks for confirmation first.
                if ("完成".equals(editor_button.getText().toString())) {
                    CustomAlertDialog.showDialog(context, "提示", "本次编辑尚未保存,编辑内容将不会生效,是否退出!", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    CustomAlertDialog.dismissDialog();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    CustomAlertDialog.dismissDialog();
                                    finish();
                                    break;
                            }
                        }
                    });
                } else {
                    // The result code tells the caller which screen's cards were managed: 101, 301
                    // or 401. Confirming the exit from edit mode finishes without any result.
                    switch (type) {
                        case "1":
                            setResult(101);
                            break;
                        case "3":
                            setResult(301);
                            break;
                        case "4":
                            setResult(401);
                            break;
                    }

                    finish();
                }

                break;

            case R.id.editor_button:
                String name = editor_button.getText().toString();
                // The drag adapter receives the label as it was before this toggle.
                mAdapter_Drag.setStr(name);
                if (name.equals("编辑")) {
                    grid_card_normal.setVisibility(View.VISIBLE);
                    text_card.setVisibility(View.VISIBLE);
                    editor_button.setText("完成");
                } else {
                    grid_card_normal.setVisibility(View.GONE);
                    text_card.setVisibility(View.GONE);
                    editor_button.setText("编辑");
                    // Shown cards get their list position as orderBy, so the third shown card gets
                    // 2, and isShow 1. Hidden cards get orderBy -1 and isShow 0.
                    for (int i = 0; i < mData_Drag.size(); i++) {
                        mData_Drag.get(i).setOrderBy(i);
                        mData_Drag.get(i).setIsShow(1);
                    }
                    for (int i = 0; i < mData_Normal.size(); i++) {
                        mData_Normal.get(i).setOrderBy(-1);
                        mData_Normal.get(i).setIsShow(0);
                    }
                    // mDataAll is rebuilt from the edited lists, so each card is written once.
                    mDataAll = new ArrayList<>();
                    mDataAll.addAll(mData_Drag);
                    mDataAll.addAll(mData_Normal);
                    DemoDBManager.getInstance().updateConvenientInfoList(mDataAll, tableName, type, false);
                    grid_card_drag.setOnItemClickListener(this);

                }
                // Redraws the drag grid in every case, since its adapter was just given the label.
                mAdapter_Drag.notifyDataSetChanged();
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = editor_button.getText().toString();
        switch (parent.getId()) {
            case R.id.grid_card_drag:
                //非编辑状态下不处理点击
                if (name.equals("编辑")) {
                    grid_card_drag.setClickable(false);
                } else {
                    //编辑状态下第一个Item不可移除
                    if (position != 0) {
                        grid_card_drag.setClickable(true);
                        // The card is added to the hidden list before it is removed by index, so
                        // the same object moves and is never copied.
                        mData_Normal.add(mData_Drag.get(position));
                        mData_Drag.remove(position);
                        mUpData();
                    }
                }
                break;

            case R.id.grid_card_normal:
                // A tap on a hidden card moves it to the end of the shown list, so it takes the
                // last orderBy when saved.
                mData_Drag.add(mData_Normal.get(position));
                mData_Normal.remove(position);
                mUpData();

                break;
        }
    }

    /**
     * Hands both lists back to their adapters and redraws both grids after a move.
     */
    private void mUpData() {
        mAdapter_Drag.setmList(mData_Drag);
        mAdapter_Drag.notifyDataSetChanged();
        mAdapter_Normal.setmList(mData_Normal);
        mAdapter_Normal.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * The parameter shadows the field of the same name and carries the same value.
     */
    private void getCardItem(String type) {
        Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleCategoryList(type);
        call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleTypeModel>>> call, Response<JsonResultBase<List<CircleTypeModel>>> response) {
                if (response.code() == 200) {
                    // The dialog is dismissed only after both codes are 200; the error branches
                    // dismiss it separately.
                    if (response.body().getCode() == 200) {
                        dismissProgressDialog();
                        mDataAll = response.body().getData();
                        if (NotNull.isNotNull(mDataAll)) {
                            // Stores the fetched cards under this type's table, so later visits
                            // read them locally.
                            DemoDBManager.getInstance().saveConvenientList(mDataAll, tableName, type);
                            switch (type) {
                                case "1":
                                    SharedPrefUtils.saveBoolean(context, "is_first_card", false);
                                    break;
                                case "3":
                                    SharedPrefUtils.saveBoolean(context, "is_first_news", false);
                                    break;
                                case "4":
                                    SharedPrefUtils.saveBoolean(context, "is_first_circle", false);
                                    break;
                            }
                        }
                        // Runs even when the server returned no data; requestCardData then leaves
                        // the grids without adapters.
                        requestCardData(mDataAll);

                    } else {
                        ToastUtil.showShortToast(context, "网络连接失败！");
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    dismissProgressDialog();

                }

            }

            // The progress dialog is dismissed on failure, as on the non-200 path.
            @Override
            public void onFailure(Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络连接失败！");
                dismissProgressDialog();
            }
        });


    }

    /**
     * Splits the cards by isShow and appends them to the existing lists, so [1, 0, 1] puts the
     * first and third cards in the shown grid. Cards with any other isShow value go to neither
     * grid.
     */
    private void requestCardData(List<CircleTypeModel> mDataAll) {
        if (NotNull.isNotNull(mDataAll)) {

            for (int i = 0; i < mDataAll.size(); i++) {
                Logger.e("mData=====" + mDataAll.get(i).getCardName());

                if (mDataAll.get(i).getIsShow() == 1) {
                    mData_Drag.add(mDataAll.get(i));
                } else if (mDataAll.get(i).getIsShow() == 0) {
                    mData_Normal.add(mDataAll.get(i));
                }
            }
            mAdapter_Drag.setmList(mData_Drag);
            mAdapter_Normal.setmList(mData_Normal);
            mAdapter_Drag.notifyDataSetChanged();
            mAdapter_Normal.notifyDataSetChanged();
            // The grids get their adapters only here, so an empty or null list leaves both grids
            // without one.
            grid_card_drag.setAdapter(mAdapter_Drag);
            grid_card_normal.setAdapter(mAdapter_Normal);
        }

    }


}
