/*
 * Runs a keyword search over either circle posts or meet-up offers, and the "type" intent extra
 * picks which one: "1" means circles and any other value means meet-ups. A keyword from the
 * "HotKeyWord" extra is searched as soon as values are set up. Otherwise the send button reads the
 * edit box and starts the search. Each search posts pNn, page, pageSize and sign to the matching
 * service call, and a non-empty reply is shown through a newly built adapter. Tapping a row opens
 * a circle post or a user profile, and tapping a photo inside a circle row opens the image
 * gallery.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ImageGalleryPageActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.CircleListMode;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 圈子和约我的搜索界面
 */
public class CircleFindMeSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;

    /**
     * Source image URLs of the tapped row's photos, rebuilt on each tap. The whole list is handed
     * to the gallery along with the tapped cell's position.
     */
    private ArrayList<String> mUrlList;

    /**
     * Holds the search text. initView sets it from the HotKeyWord extra, and each send press
     * replaces it with the edit box contents.
     */
    private String keyWord;
    /**
     * Read once from the "type" extra. "1" selects the circle search and circle detail on row tap,
     * and any other value selects the meet-up search and the user profile.
     */
    private String type;
    /**
     * Paging values are sent as strings. Nothing in this class changes page, so every search asks
     * for page "1" with "10" items.
     */
    private String pageSize = "10";
    private int page = 1;

    /**
     * Each mode has its own adapter. Every non-empty reply builds a fresh adapter instead of
     * adding rows to the previous one.
     */
    private CommonAdapter<FindMeDetailModel> mListAdapter;
    private CommonAdapter<CircleListMode> mListCircleAdapter;
    private List<CircleListMode> mDataCircleList;
    private List<FindMeDetailModel> mDataList;
    /**
     * Each circle row's convert sets this to that row's photos, so it holds the list of whichever
     * row was bound last.
     */
    private List<PhotoVo> photoList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Only the keyword is read here, and initValues decides what to do with it.
        keyWord = getIntent().getStringExtra("HotKeyWord");
    }

    @Override
    protected void initValues() {
        mUrlList = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // A keyword from the intent is put in the box and searched at once. Without one, the box
        // only gets a hint naming the current mode.
        if (NotNull.isNotNull(keyWord)) {
            if (type.equals("1")) {
                editSearch.setText(keyWord);
                getCityCircleList(keyWord, "" + page, pageSize);
            } else {
                editSearch.setText(keyWord);
                getFriendList(keyWord, "" + page, pageSize);
            }
        } else {
            if (type.equals("1")) {
                editSearch.setHint("圈子搜索");
            } else
                editSearch.setHint("约我搜索");
        }
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listShopSearch.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                //隐藏系统软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the request is sent, which leaves the result list
                // uncovered when it loads.
                imm.hideSoftInputFromWindow(editSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                keyWord = editSearch.getText().toString();
                // When NotNull.isNotNull rejects the text, no request is sent and a toast asks for
                // a keyword.
                if (NotNull.isNotNull(keyWord)) {
                    if (type.equals("1")) {
                        getCityCircleList(keyWord, "" + page, pageSize);
                    } else {
                        getFriendList(keyWord, "" + page, pageSize);
                    }
                } else {
                    ToastUtil.showShortToast(context, "请输入需要查询的关键字");
                }
                break;
        }
    }

    /**
     * 查询约我
     */
    public void getFriendList(String keyWord, String page, String pageSize) {
        // Query parameters for the meet-up search. page and pageSize arrive as strings, so the
        // concatenations leave their values unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("pNn", keyWord);
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        // getSign receives the map while it holds only pNn, page and pageSize, and the sign entry
        // is added after that.
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<FindMeDetailModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getFindFriendListMsg(map);
        call.enqueue(new retrofit2.Callback<JsonResultBase<List<FindMeDetailModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<FindMeDetailModel>>> call, Response<JsonResultBase<List<FindMeDetailModel>>> response) {
                // Rows are shown only when both the HTTP status and the code inside the body are
                // 200. A body code other than 200 changes nothing on screen, and any other HTTP
                // status shows a network toast.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // onItemClick indexes mDataList by row position, so it has to be the same
                        // list the adapter is built over.
                        mDataList = response.body().getData();
                        if (NotNull.isNotNull(mDataList)) {
                            // A new adapter is built for each result, so a new search replaces the
                            // old rows instead of adding to them.
                            mListAdapter = new CommonAdapter<FindMeDetailModel>(CircleFindMeSearchActivity.this,
                                    mDataList, R.layout.listitem_friend_meet_up_with) {
                                @Override
                                public void convert(ViewHolder helper, FindMeDetailModel item) {
                                    helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage());
                                    helper.setText(R.id.text_user_name, item.getNickName());
                                    helper.setText(R.id.text_user_price, "服务费:" + item.getPrice() + "元");
                                    helper.setText(R.id.text_user_label, item.getClassName());
                                    helper.setText(R.id.text_user_describe, item.getDescribe());
                                }
                            };
                            listShopSearch.setAdapter(mListAdapter);
                        } else {
                            // Missing or empty data shows the empty view with its message and
                            // image, and no new adapter is built.
                            setEmptyView(listShopSearch, "没有查询到相关的数据", R.drawable.bg_no_collection);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(CircleFindMeSearchActivity.this, "网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<FindMeDetailModel>>> call, Throwable t) {
                ToastUtil.showShortToast(CircleFindMeSearchActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * 查询同城圈子
     */
    public void getCityCircleList(String keyWord, String page, String pageSize) {
        // This search shows a progress dialog, and both callbacks dismiss it before doing anything
        // else.
        showProgressDialog(context, "正在加载中....");
        HashMap<String, String> map = new HashMap<>();
        map.put("pNn", keyWord);
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<CircleListMode>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getFindCityCircleListMsg(map);
        call.enqueue(new retrofit2.Callback<JsonResultBase<List<CircleListMode>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleListMode>>> call, final Response<JsonResultBase<List<CircleListMode>>> response) {
                // The dialog is dismissed first so that every reply path closes it, including the
                // path where the body code is not 200.
                dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataCircleList = response.body().getData();
                        if (NotNull.isNotNull(mDataCircleList)) {
                            mListCircleAdapter = new CommonAdapter<CircleListMode>(context,
                                    mDataCircleList, R.layout.listitem_friend_circle) {
                                @Override
                                public void convert(ViewHolder helper, CircleListMode item) {
                                    // The row's photos are read from the reply at the holder's
                                    // position. getData() returns the same list stored as
                                    // mDataCircleList, which this adapter is built on.
                                    photoList = response.body().getData().get(helper.getPosition()).getUserPhotoVos();
                                    // Later rows overwrite photoList as they bind. The click
                                    // listener below therefore keeps this row's list in a final
                                    // local and does not read the field.
                                    final List<PhotoVo> rowPhotos = photoList;

                                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
                                    helper.setText(R.id.friend_circle_text_content, item.getTitle());
                                    helper.setText(R.id.friend_circle_text_tab_type, item.getCircleName());
                                    helper.setText(R.id.friend_circle_time, item.getPublishTime());
                                    helper.setText(R.id.friend_circle_text_attention_nums, item.getLookNum());
                                    helper.setText(R.id.friend_circle_text_comment_nums, item.getCountComment());
                                    helper.setText(R.id.friend_circle_text_user_name, item.getLoginName());

                                    // Each row gets its own grid adapter, created here, so it
                                    // takes photoList while the field still holds this row's
                                    // photos.
                                    GridView gridView = (GridView) helper.getView(R.id.friend_circle_gridview);
                                    gridView.setAdapter(new CommonAdapter<PhotoVo>(mContext, photoList,
                                            R.layout.gridview_item_friend_circle) {
                                        @Override
                                        public void convert(ViewHolder helper, PhotoVo item) {
                                            // Grid cells load the thumbnail URL, while a tap sends
                                            // the source URLs to the gallery.
                                            helper.setImageFormUrl(R.id.img_friend_circle_pic, item.getThumbImg());
                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // 测量图片的宽度和高度
                                            int width = DisplayUtil.getScreenWidthPx(mContext);
                                            // Cells are square. The side is the screen width minus
                                            // 170, divided by 3, minus twice dip2px of 10. For a
                                            // 1080 px screen where dip2px returns 30, (1080 - 170)
                                            // / 3 is 303 by integer division, and 303 - 60 gives
                                            // 243 for both width and height.
                                            int height = (width - 170) / 3 - DisplayUtil.dip2px(mContext, 10) * 2;
                                            lp.height = height;
                                            lp.width = height;
                                            helper.getView(R.id.img_friend_circle_pic).setLayoutParams(lp);
                                            // Minimum and maximum height are both set to the side,
                                            // so the image keeps that height.
                                            helper.getView(R.id.img_friend_circle_pic).setMinimumHeight(height);
                                            ((ImageView) helper.getView(R.id.img_friend_circle_pic)).setMaxHeight(height);
                                        }
                                    });
                                    ((GridView) helper.getView(R.id.friend_circle_gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                                            // position is the tapped cell's index in this row's
                                            // grid, and it matches that photo's index in the urls
                                            // list built below.
                                            intent.putExtra("position", position);
                                            // The list is cleared before it is filled, so it holds
                                            // only this row's URLs and none from an earlier tap.
                                            mUrlList.clear();
                                            for (PhotoVo photo : rowPhotos) {
                                                mUrlList.add(photo.getSourceImg());
                                            }
                                            intent.putStringArrayListExtra("urls", mUrlList);
                                            CircleFindMeSearchActivity.this.startActivity(intent);
                                        }
                                    });
                                }
                            };
                            listShopSearch.setAdapter(mListCircleAdapter);
                        } else {
                            setEmptyView(listShopSearch, "没有查询到相关的数据", R.drawable.bg_no_collection);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleListMode>>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络连接失败");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type.equals("1")) {
            Intent intent = new Intent(context, FriendCircleDetailActivity.class);
            // Circle rows take the tapped item from the adapter and pass its id as DID, along with
            // category_type 4.
            CircleListMode model = (CircleListMode) parent.getItemAtPosition(position);
            intent.putExtra("category_type", 4);
            intent.putExtra("DID", model.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, UserInfoDetailActivity.class);
            // Meet-up rows look up the tapped entry in mDataList by position. This lines up
            // because the adapter was built over that same list.
            intent.putExtra("pAd", mDataList.get(position).getUserId());
            startActivity(intent);
        }
    }
}
