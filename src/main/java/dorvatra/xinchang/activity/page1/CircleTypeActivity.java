/*
 * Fetches the list of circle types from the server, shows their names in a list, and returns the
 * tapped entry to the caller. The name and id are returned through setResult under "CircleType"
 * and "CircleId". initValues shows a progress dialog and starts the request. Both request
 * callbacks dismiss that dialog, and only a successful response with data installs the adapter.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.InvitationTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * des:选择圈子的类型的页面
 */
public class CircleTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private ListView list_circle_type;
    private CommonAdapter<InvitationTypeModel> mAdapter;//设置适配器
    /**
     * Stays null until a successful response arrives; the same list backs the adapter, so a row
     * position indexes it directly.
     */
    private List<InvitationTypeModel> mData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circletype;
    }

    @Override
    protected void initView() {
        list_circle_type = (ListView) findViewById(R.id.list_circle_type);
    }

    @Override
    protected void initValues() {
        // The dialog is shown before the request starts, and every callback path dismisses it
        // first.
        showProgressDialog(context, "正在加载数据中，请稍等……");
        getInvitation();
    }

    @Override
    protected void initListeners() {
        list_circle_type.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position comes from the adapter built on mData, so row 0 maps to mData.get(0).
        intent.putExtra("CircleType", mData.get(position).getCircleName());
        intent.putExtra("CircleId", mData.get(position).getId());
        // The caller receives RESULT_OK with both extras in its activity-result callback.
        setResult(RESULT_OK, intent);
        finish();
    }

    /***
     * 获取类型
     */
    private void getInvitation() {

        Call<JsonResultBase<List<InvitationTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getQueryCirde();
        call.enqueue(new Callback<JsonResultBase<List<InvitationTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<InvitationTypeModel>>> call, Response<JsonResultBase<List<InvitationTypeModel>>> response) {
                // Dismissed before any status check, so a failed response does not leave the
                // dialog on screen.
                dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mData = response.body().getData();
                        // If the data fails the NotNull check, no adapter is set and the list
                        // stays blank with no message.
                        if (NotNull.isNotNull(mData)) {
                            mAdapter = new CommonAdapter<InvitationTypeModel>(context, mData, R.layout.activity_circletype_item) {
                                @Override
                                public void convert(ViewHolder helper, InvitationTypeModel item) {
                                    // Each row shows only the circle name; the id is read from the
                                    // model on click.
                                    helper.setText(R.id.text_invitation_type, item.getCircleName());
                                }
                            };
                            list_circle_type.setAdapter(mAdapter);
                        }
                    } else {
                        ToastUtil.showShortToast(context, "加载数据失败！");
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<InvitationTypeModel>>> call, Throwable t) {
                dismissProgressDialog();
                // Transport failures show a network hint; the screen stays open with an empty
                // list.
                ToastUtil.showShortToast(context, "请检查您的网络");
            }
        });

    }
}
