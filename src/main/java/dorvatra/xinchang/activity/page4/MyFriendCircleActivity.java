/*
 * Shows one user's circle posts as a paged, pull-to-refresh list, with photo grids, a delete
 * action on the viewer's own posts, and links to details, photos and messages. initValues reads
 * the user id from the intent and sends the first request. After that, the refresh listener drives
 * requestFriendCircle through the shared page counter and isRefresh flag. The callback changes
 * mList and calls setAdapter, which creates the single adapter over that list or refreshes it.
 * deleteFriendCircle removes an entry from the same mList by position once the server confirms.
 */
package dorvatra.xinchang.activity.page4;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.activity.page3.CirCleMessageActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserCirdePhotoVo;
import dorvatra.xinchang.model.AppUserCirdeVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Also acts as the item click listener for the outer list, opening the tapped post's detail
 * screen.
 */
public class MyFriendCircleActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.common_listView)
    ListView commonListView;
    @Bind(R.id.x_refresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.nonetwork_layout)
    LinearLayout noNetwork_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;

    private Intent intent;
    private String userId;
    private String userName;
    private List<AppUserCirdeVo> mList;
    private CommonAdapter<AppUserCirdeVo> mAdapter;
    /**
     * One-based page index shared by the refresh listener and the request callbacks. Load-more
     * increments it before requesting, and failures step it back.
     */
    private int page=1;
    /**
     * Also the last-page threshold: a page that returns fewer items than this disables load-more.
     */
    private int pageSize=20;
    /**
     * Starts false, so the first request from initValues appends to the still-empty list rather
     * than clearing it.
     */
    private boolean isRefresh;//true=刷新，false->加载更多

    /**
     * Rebuilt from a post's source image URLs when one of its photos is tapped; one field shared
     * by every row.
     */
    private ArrayList<String> mUrlList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_listview;
    }

    @Override
    protected void initView() {
        // Auto refresh is off because initValues issues the first request itself. The custom
        // header replaces the library's default pull header.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        initXRefreshView();

        mList=new ArrayList<>();

        // Without connectivity the list area is swapped for the no-network layout and the right
        // button text is cleared.
        if (!Tools.CheckNetworkState(context)) {
            noNetwork_layout.setVisibility(View.VISIBLE);
            mXRefreshView.setVisibility(View.GONE);
            titleView.setRightButtonText("");
        }
    }

    @Override
    protected void initValues() {
        // userId selects whose posts are loaded. userName is used only in the title when that user
        // is not the logged-in one.
        userId=getIntent().getStringExtra("userId");
        userName=getIntent().getStringExtra("userName");
        // The logged-in id is turned into a string by concatenation so it can be compared with the
        // extra. Both branches set the same right button text.
        String id=""+UserManager.getInstance().getUserId();
        if (userId.equals(id)) {
            titleView.setTitleText("我的圈子");
            titleView.setRightButtonText("消息");
        } else {
            titleView.setTitleText(userName+"的圈子");
            titleView.setRightButtonText("消息");
        }

        if (NotNull.isNotNull(userId)) {
            requestFriendCircle(userId, page, pageSize);
        }
    }

    @Override
    protected void initListeners() {
        commonListView.setOnItemClickListener(this);
        // The message button always passes the logged-in user's id, not the viewed userId,
        // together with type "2".
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(context, CirCleMessageActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("userId", UserManager.getInstance().getUserId());
                startActivity(intent);
            }
        });

    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-enables load-more, which a short page may have disabled. It restarts
                // at page 1 with isRefresh set, so the callback clears the list before appending.
                mXRefreshView.setPullLoadEnable(true);

                isRefresh=true;
                page=1;
                requestFriendCircle(userId, page, pageSize);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // The page is advanced before the request. On any failure the callbacks step it
                // back, so the next load-more asks for the same page again.
                page++;
                isRefresh=false;
                requestFriendCircle(userId, page, pageSize);
            }

        });
    }

    /**
     * Shows a blocking progress dialog, fetches one page asynchronously and merges it into mList
     * in the callback. The parameters shadow the fields, which is why the callback writes
     * MyFriendCircleActivity.this.page.
     */
    private void requestFriendCircle(String userId,int page,int pageSize){
        ProgressDialogUtil.showProgressDialog(context, "数据加载中……", false);
        Call<JsonResultBase<List<AppUserCirdeVo>>> call =
                ServiceFactory.createServiceFrom(RequestApiService.class).getUserCirdeList(userId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<AppUserCirdeVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserCirdeVo>>> call, Response<JsonResultBase<List<AppUserCirdeVo>>> response) {
                // Success has two levels: HTTP status 200, then the envelope's own code 200. mList
                // changes only when both hold.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A refresh clears the list before appending; load-more keeps the earlier
                        // pages.
                        if (isRefresh) {
                            mList.clear();
                        }
                        if (NotNull.isNotNull(response.body().getData())) {
                            mList.addAll(response.body().getData());


                            // A page shorter than pageSize is the last one.
                            if (response.body().getData().size() < pageSize ) {
                                // For example, with pageSize 20, a page 3 that returns 13 items
                                // means page 4 is never requested.
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // When there is no data, the empty layout's visibility follows
                            // NotNull's check of mList, so it shows when nothing was loaded at
                            // all. Load-more is disabled in either case.
                            if (!NotNull.isNotNull(mList)) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }


                        setAdapter();
                    } else {
                        // On an envelope error during load-more, the increment from onLoadMore is
                        // undone, for example page 3 back to 2. A refresh stays at 1.
                        if (!isRefresh && MyFriendCircleActivity.this.page > 1) {
                            MyFriendCircleActivity.this.page--;
                        }
                    }
                } else {
                    if (!isRefresh && MyFriendCircleActivity.this.page > 1) {
                        MyFriendCircleActivity.this.page--;
                    }
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }

                // Both stop calls run whichever gesture started the request, ending the active
                // indicator. The progress dialog is dismissed last on every path.
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                }

                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserCirdeVo>>> call, Throwable t) {
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                }
                ProgressDialogUtil.dismissProgressDialog();
                // A transport failure gets the same page rollback as the error branches above.
                if (!isRefresh && MyFriendCircleActivity.this.page > 1) {
                    MyFriendCircleActivity.this.page--;
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }


    /**
     * Creates the adapter over the mList reference once; later calls only notify it. Every change
     * to mList must therefore be followed by this call before it appears.
     */
    private void setAdapter() {
        if (NotNull.isNotNull(mAdapter)) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CommonAdapter<AppUserCirdeVo>(context, mList, R.layout.listitem_friend_circle) {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void convert(final ViewHolder helper, final AppUserCirdeVo  item) {
                    TextView delete= (TextView) helper.getView(R.id.friend_circle_text_tab_type);
                    // Only posts whose userId string matches the logged-in id get the labelled,
                    // bordered delete tab. Other posts get an empty tab with no background.
                    if (("" + UserManager.getInstance().getUserId()).equals(item.getUserId())) {
                        delete.setBackgroundResource(R.drawable.bg_tab_green_stroke_radios);
                        delete.setText("删除");
                    } else {
                        delete.setText("");
                        delete.setBackground(null);
                    }

                    helper.setText(R.id.friend_circle_text_user_name,item.getNickName());
                    helper.setText(R.id.friend_circle_text_comment_nums,""+item.getCommentCount());
                    helper.setText(R.id.friend_circle_text_attention_nums, "" + item.getLookNum());
                    helper.setText(R.id.friend_circle_text_praise_nums, item.getPraiseCount());
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait,item.getUserImage(),true);
                    helper.setText(R.id.friend_circle_time,item.getPublishTime());

                    TextView friendCircleTextContent= (TextView) helper.getView(R.id.friend_circle_text_content);
                    // A non-empty title shows at most five lines, cut with an ellipsis at the end.
                    if (NotNull.isNotNull(item.getTitle())) {
                        friendCircleTextContent.setEllipsize(TextUtils.TruncateAt.END);
                        friendCircleTextContent.setMaxLines(5);
                        friendCircleTextContent.setVisibility(View.VISIBLE);
                        friendCircleTextContent.setText(item.getTitle());
                    } else {
                        friendCircleTextContent.setVisibility(View.GONE);
                    }
                    // The grid layout depends on the photo count. One photo gets a single narrow
                    // column, two or four photos get two columns, and any other count gets three
                    // columns. Fixed dp amounts are subtracted from the screen width before
                    // dividing.
                    if (NotNull.isNotNull(item.getUserPhotoList())) {
                        mUrlList = new ArrayList<>();
                        final GridView gridView= (GridView) helper.getView(R.id.friend_circle_gridview);
                        gridView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lyParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        final AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);

                        int width=DisplayUtil.getScreenWidthPx(mContext);
                        if (item.getUserPhotoList().size() == 1) {
                            gridView.setNumColumns(1);

                            // Example: on a 1080 px screen where 84 dp is 252 px and 5 dp is 15
                            // px, the image width is 828*2/5 = 331 and the right margin is 828*3/5
                            // + 15 = 511. The height is set later from the image's ratio.
                            lyParams.setMargins(0,0,(width- DisplayUtil.dip2px(mContext,84))*3/5+DisplayUtil.dip2px(mContext,5),0);
                            gridView.setLayoutParams(lyParams);
                            params.width=(width-DisplayUtil.dip2px(mContext,84))*2/5;
                        } else if(item.getUserPhotoList().size() == 2 || item.getUserPhotoList().size() == 4){
                            // A right margin of one third of the reduced width plus 5 dp keeps the
                            // two columns at the cell size of a three-column row. With 1080 px and
                            // 94 dp as 282 px, each cell is a 798/3 = 266 px square.
                            lyParams.setMargins(0,0,(width-DisplayUtil.dip2px(mContext,78))/3+DisplayUtil.dip2px(mContext,5),0);
                            gridView.setLayoutParams(lyParams);

                            gridView.setNumColumns(2);
                            params.height=(width-DisplayUtil.dip2px(mContext,94))/3;
                            params.width=(width-DisplayUtil.dip2px(mContext,94))/3;
                        }else {
                            lyParams.setMargins(0,0,0,0);
                            gridView.setLayoutParams(lyParams);

                            gridView.setNumColumns(3);
                            params.height=(width-DisplayUtil.dip2px(mContext,94))/3;
                            params.width=(width-DisplayUtil.dip2px(mContext,94))/3;
                        }
                        // params is one object shared by every cell of this grid. In the
                        // single-photo case, its height is recomputed from that photo.
                        gridView.setAdapter(new CommonAdapter<AppUserCirdePhotoVo>(mContext, item.getUserPhotoList(), R.layout.gridview_item_friend_circle) {
                            @Override
                            public void convert(ViewHolder holder, AppUserCirdePhotoVo photoVo) {
                                // A single photo uses the big image and keeps its aspect ratio;
                                // several photos use square thumbnails.
                                if (item.getUserPhotoList().size() == 1) {
                                    String url=photoVo.getBigImg();
                                    // image size is encoded in the file name as "_<width>x<height>."
                                    if (url.indexOf("_") != -1) {
                                        // For a name such as a_600x400.jpg, the text between the
                                        // first "_" and the next "." is "600x400". Split on "x",
                                        // that gives width 600 and height 400. With width 331 the
                                        // height is 331*400/600 = 220; multiplying first keeps the
                                        // integer result precise.
                                        String[] strings=url.substring(url.indexOf("_") + 1, url.indexOf(".", url.indexOf("_"))).split("x");
                                        params.height=params.width*Integer.parseInt(strings[1])/Integer.parseInt(strings[0]);

                                        holder.getView(R.id.img_friend_circle_pic).setLayoutParams(params);

                                        holder.setImageFormUrl(R.id.img_friend_circle_pic, photoVo.getBigImg());
                                    } else {
                                        // Without the size marker, the cell falls back to a square
                                        // showing a placeholder drawable, and the URL is not
                                        // loaded.
                                        params.height=params.width;
                                        holder.getView(R.id.img_friend_circle_pic).setLayoutParams(params);
                                        holder.setImageResource(R.id.img_friend_circle_pic,R.drawable.nophoto);
                                    }
                                } else {
                                    holder.getView(R.id.img_friend_circle_pic).setLayoutParams(params);
                                    holder.setImageFormUrl(R.id.img_friend_circle_pic,photoVo.getThumbImg());
                                }
                            }
                        });
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Source URLs of all the post's photos are collected so the viewer
                                // can page through them, starting at the tapped position.
                                mUrlList = new ArrayList<>();
                                for (int i=0; i < item.getUserPhotoList().size(); i++) {
                                    mUrlList.add(item.getUserPhotoList().get(i).getSourceImg());
                                }
                                Intent intent=new Intent(mContext, PhotoViewPagerActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("urls", mUrlList);
                                startActivity(intent);
                            }
                        });
                    } else {
                        helper.getView(R.id.friend_circle_gridview).setVisibility(View.GONE);
                    }

                    //刪除
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming deletes the post by id and by the row's adapter position,
                            // while cancelling only dismisses. dialog.dismiss() runs after either
                            // choice.
                            CustomAlertDialog.showDialog(mContext, "",
                                    "您确认删除此记录？", "确认", "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:

                                                    deleteFriendCircle("" + item.getId(), helper.getPosition());

                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    CustomAlertDialog.dismissDialog();
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    });
                }
            };
            commonListView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, which is the adapter's own data; the detail screen
        // gets the post id under "DID".
        intent=new Intent(context, FriendCircleDetailActivity.class);
        intent.putExtra("DID",mList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Deletes a post on the server. Only after a confirmed success does it remove the entry at
     * position from mList, refresh the adapter and show the empty layout if the list is now empty.
     * position must still point at the same post when the response arrives.
     */
    private void deleteFriendCircle(String circleId,final int position) {
        Call<JsonResultBase<String>> call=ServiceFactory.createServiceFrom(RequestApiService.class).deleteUserCirde(circleId);
        call.enqueue(new Callback<JsonResultBase<String>>() {
            @Override
            public void onResponse(Call<JsonResultBase<String>> call, Response<JsonResultBase<String>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Besides both codes being 200, the message must equal the exact success
                        // text; any other message gets a generic failure toast.
                        if ("成功".equals(response.body().getMessage())) {
                            mList.remove(position);
                            setAdapter();
                            if (mList.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showShortToast(context, "删除失败,请稍后再试");
                        }
                    } else {
                        // On an envelope error, the server's own message is shown to the user.
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<String>> call, Throwable t) {

            }
        });
    }
}
