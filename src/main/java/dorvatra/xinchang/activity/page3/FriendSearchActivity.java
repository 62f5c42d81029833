/*
 * Searches users by nickname around the current location and lists them. Tapping a row opens that
 * user's details, and a shop account's shop icon opens its shop. The send button calls getFindList
 * with the trimmed keyword, guarded by isrequest so that taps while a request is pending are
 * dropped. The response replaces mDataList and builds a new adapter over it, and both callbacks
 * clear isrequest. Emptying the search field clears mDataList in place and refreshes the adapter.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.FindListModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 搜索好友
 */

public class FriendSearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;
    /**
     * True from a send tap until either callback runs; while it is set, further send taps do
     * nothing.
     */
    private boolean isrequest;
    private CommonAdapter<FindListModel> mAdapter;
    /**
     * The adapter is built over this same list object, so clearing it in afterTextChanged and
     * notifying removes the rows, and the row click listener indexes it by position.
     */
    private List<FindListModel> mDataList;

    /**
     * Neither value is changed anywhere here, so every search asks for page 1 with 20 rows.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void initView() {
        editSearch.setHint("输入关键字");
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty field clears the results; changing to other text keeps the
                // old rows until the next send. The adapter check covers a list that exists
                // without an adapter having been built.
                if (s.length() == 0){
                    if (NotNull.isNotNull(mDataList)){
                        mDataList.clear();
                        if (mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        listShopSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens details only when its user id is present, passed as "pAd"; otherwise
                // a toast says no user information was found.
                if (NotNull.isNotNull(mDataList) && NotNull.isNotNull(mDataList.get(position).getId())){
                    Intent intent = new Intent(FriendSearchActivity.this, UserInfoDetailActivity.class);
                    intent.putExtra("pAd",mDataList.get(position).getId());
                    startActivity(intent);
                }else{
                    ToastUtil.showLong(FriendSearchActivity.this,"没有获取到用户相关信息");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // The keyword is trimmed before the check and before the search, so "  tom " is
                // sent as "tom".
                if (NotNull.isNotNull(editSearch.getText().toString().trim())){
                    if (!isrequest){
                        isrequest = true;
                        getFindList(editSearch.getText().toString().trim());
                    }
                }else{
                    ToastUtil.showShortToast(context, "请输入需要查询的关键字");
                }
                break;
        }
    }


    private void getFindList(String keyWord) {
        // Query parameters: the longitude and latitude from XinchangApplication's static fields,
        // turned into strings by concatenation, the page and size, the current user's name as id,
        // and the keyword as nickName.
        HashMap<String,String> map = new HashMap<>();
        map.put("lon",XinchangApplication.lngt+"");
        map.put("lan",XinchangApplication.lat+"");
        map.put("page",page+"");
        map.put("pageSize",pageSize+"");
        map.put("id", DemoHelper.getInstance().getCurrentUsernName());
        map.put("nickName",keyWord);

        Call<JsonResultBase<List<FindListModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getFindListMsg(map);
        call.enqueue(new Callback<JsonResultBase<List<FindListModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<FindListModel>>> call, Response<JsonResultBase<List<FindListModel>>> response) {
                // A non-200 HTTP status shows a network toast; HTTP 200 with a body code other
                // than 200 changes nothing on screen, but isrequest is still cleared below.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataList = response.body().getData();
                        if (NotNull.isNotNull(mDataList)) {
                                // A new adapter is built for each search and replaces the previous
                                // one, so older rows are dropped.
                                mAdapter = new CommonAdapter<FindListModel>(FriendSearchActivity.this, mDataList, R.layout.listitem_attention) {
                                    @Override
                                    public void convert(ViewHolder helper, final FindListModel item) {
                                        helper.setText(R.id.text_user_name, item.getNickName());
                                        helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage());
                                        // The distance line is only written when both distance and
                                        // last login time are present; for example "1500" is
                                        // parsed to 1500L, formatted by Tools.strDistance, and
                                        // followed by "  |  " and the time.
                                        if (NotNull.isNotNull(item.getDistance()) && NotNull.isNotNull(item.getLastLoginTime())) {
                                            helper.setText(R.id.text_user_distance,
                                                    Tools.strDistance(Long.parseLong(item.getDistance()))
                                                            + "  |  " + item.getLastLoginTime());
                                        }

                                        ImageView sex = (ImageView) helper.getView(R.id.image_user_sex);
                                        // Only an exact "男" shows the male icon; any other value,
                                        // null included, shows the female icon.
                                        if ("男".equals(item.getSex())){
                                            sex.setImageResource(R.mipmap.icon_male);
                                        }else{
                                            sex.setImageResource(R.mipmap.icon_female);
                                        }
                                        // shop icon only for shop accounts that have a shop id
                                        ImageView isShop = (ImageView) helper.getView(R.id.image_user_isShop);
                                        // Compared with "2" as the receiver, so a null user
                                        // class id counts as a non-shop account.
                                        if ("2".equals(item.getUserClassId()) && NotNull.isNotNull(item.getsId())){
                                            isShop.setVisibility(View.VISIBLE);
                                            // The listener captures this row's final item, so each
                                            // row opens its own shop id, passed as "pSd".
                                            isShop.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(mContext, ShopGoodDetailActivity.class);
                                                    intent.putExtra("pSd", item.getsId());
                                                    startActivity(intent);
                                                }
                                            });
                                        }else{
                                            isShop.setVisibility(View.GONE);
                                        }
                                    }
                                };

                                listShopSearch.setAdapter(mAdapter);
                            } else {
                                // The old adapter is removed first so that earlier results do not
                                // stay visible under the empty-list view.
                                listShopSearch.setAdapter(null);
                                setEmptyView(listShopSearch, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                            }

                    }

                } else {
                    ToastUtil.showShortToast(FriendSearchActivity.this, "网络连接失败！");
                }
                // Cleared on every response branch so that the next send tap can start a new
                // search.
                isrequest = false;
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<FindListModel>>> call, Throwable t) {
                // On failure the flag is cleared as well, then the empty-list view and a server
                // error toast are shown.
                isrequest = false;
                setEmptyView(listShopSearch, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                ToastUtil.showShortToast(FriendSearchActivity.this, "服务器异常");

            }
        });
    }

}
