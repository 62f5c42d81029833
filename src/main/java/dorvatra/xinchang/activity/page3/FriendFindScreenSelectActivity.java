/*
 * Loads the list of friend-finding goals from the server, shows their titles, and returns the
 * tapped goal to the screen that started this one. initValues queues the request without waiting.
 * On success the callback stores the returned list and builds an adapter over it. onItemClick then
 * reads from that same list, so rows can only be tapped after the response has arrived and the
 * adapter exists.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.UserInfoEditActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.MeetFriendOrderModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;

public class FriendFindScreenSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.common_listView)
    ListView mListView;
    private CommonAdapter<MeetFriendOrderModel> mAdapter;
    /**
     * Assigned in the response callback and read by onItemClick; a click position indexes it
     * directly because the adapter is built over this same list object.
     */
    private List<MeetFriendOrderModel> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_friend_find_screen_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {
        Call<JsonResultBase<List<MeetFriendOrderModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getFriendOrderInfo();
        call.enqueue(new Callback<JsonResultBase<List<MeetFriendOrderModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<MeetFriendOrderModel>>> call, Response<JsonResultBase<List<MeetFriendOrderModel>>> response) {
                // Both the HTTP status and the body's own code must be 200; any other response
                // leaves the list without an adapter and shows no message.
                if (response.code() == 200 && response.body().getCode() == 200){
                    list = response.body().getData();
                    // When this check fails, an empty-list view with a message and image takes the
                    // list's place instead of an adapter.
                    if (NotNull.isNotNull(list)){
                        // The platform's simple_list_item_1 row has a single TextView, text1,
                        // which gets the goal title and a text size of 14 on every row.
                        mAdapter = new CommonAdapter<MeetFriendOrderModel>(context,list,android.R.layout.simple_list_item_1) {
                            @Override
                            public void convert(ViewHolder helper, MeetFriendOrderModel item) {
                                helper.setText(android.R.id.text1,item.getGoalTitle());
                                ((TextView)helper.getView(android.R.id.text1)).setTextSize(14);
                            }
                        };
                        mListView.setAdapter(mAdapter);
                    }else{
                        setEmptyView(mListView,"没有查询到相关的数据",R.drawable.bg_no_collection);
                    }
                }

            }

            // A failed request leaves the screen with no adapter and no message.
            @Override
            public void onFailure(Call<JsonResultBase<List<MeetFriendOrderModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListeners() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setResult does not start the named class; only the extras matter, "findtag" with the
        // goal title and "goalId" with its id, which the filter screen reads for request 300.
        Intent intent = new Intent(FriendFindScreenSelectActivity.this,UserInfoEditActivity.class);
        intent.putExtra("findtag",list.get(position).getGoalTitle());
        intent.putExtra("goalId",list.get(position).getId());
        setResult(RESULT_OK,intent);
        finish();
    }
}
