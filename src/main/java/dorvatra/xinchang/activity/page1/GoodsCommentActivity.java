/*
 * Shows a paged list of comments in one ListView, picking one of five comment sources from the
 * "type" intent extra and sending "commentId" as the id to the server. initView reads the extras
 * and creates one backing list per source; initValues sends the first request and, only when type
 * is non-null, wires pull-to-refresh and load-more. requestData dispatches on type to one of five
 * Retrofit fetchers, and each callback appends to its own list and calls a matching adapter
 * setter. That setter builds the adapter and attaches it on first use, then only notifies it. The
 * shared page counter is raised before load-more and stepped back by restorePage when a request
 * does not succeed.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.FindMeModel;
import dorvatra.xinchang.model.NewsCommentModel;
import dorvatra.xinchang.model.SeckillCommentModel;
import dorvatra.xinchang.model.ShopCommentModel;
import dorvatra.xinchang.model.ShopGroupGoodsCommenetVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 查看评价
 */
public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three views are filled by GoodsCommentActivity$$ViewBinder.bind and set back to null
     * by its unbind, so they are only usable while bound.
     */
    @Bind(R.id.list_goodsComment)
    ListView listGoodsComment;
    @Bind(R.id.button_sure)
    Button buttonSure;
    @Bind(R.id.x_refresh_view)
    XRefreshView mXRefreshView;
    /**
     * Created lazily by setShopAdapter over mData. mData is only cleared and appended to, never
     * reassigned, so the adapter keeps seeing the live list.
     */
    private CommonAdapter<ShopCommentModel> commentAdapter;
    private List<ShopCommentModel> mData;
    /**
     * Sent as text. page is turned into text with page + "" for every source except news, which
     * passes the int.
     */
    private String pageSize = "10";
    /**
     * One-based page index shared by all five sources; onRefresh resets it to 1, onLoadMore raises
     * it and restorePage lowers it.
     */
    private int page = 1;//默认加载第一页
    /**
     * Both defaults are replaced in initView by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String type = "-1";
    private String commentId = "-1";
    private Intent intent;
    /**
     * Each source has its own list and adapter pair. type is only set in initView, so only the
     * pair that matches it is ever filled.
     */
    private CommonAdapter<ShopGroupGoodsCommenetVo> groupGoodsAdapter;
    private List<ShopGroupGoodsCommenetVo> groupGoodsData;
    private List<SeckillCommentModel> seckillCommentData;
    private CommonAdapter<SeckillCommentModel> seckillCommentAdapter;
    private List<NewsCommentModel> newsCommentData;
    private CommonAdapter<NewsCommentModel> newsCommentAdapter;
    private List<FindMeModel> userInfoCommentData;
    private CommonAdapter<FindMeModel> userInfoCommentAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goodscomment;
    }

    /**
     * requestData reads type and commentId and appends to these lists, so this setup has to happen
     * before initValues issues the first request.
     */
    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        commentId = getIntent().getStringExtra("commentId");
        mData = new ArrayList<>();
        groupGoodsData = new ArrayList<>();
        seckillCommentData = new ArrayList<>();
        newsCommentData = new ArrayList<>();
        userInfoCommentData = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        //查看评论
        requestData();
        // With a null type no refresh listener is installed, so pull-to-refresh and load-more
        // never call requestData.
        if (NotNull.isNotNull(type))
            initXRefreshView();
    }

    @Override
    protected void initListeners() {
        buttonSure.setOnClickListener(this);
    }

    /**
     * buttonSure is the only view given this listener; it opens the comment editor for commentId
     * and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        intent = new Intent(context, CommentEditorActivity.class);
        intent.putExtra("pSd", commentId);
        startActivity(intent);
        finish();
    }

    /**
     * 下拉刷新
     */
    private void initXRefreshView() {
        // Auto-refresh is off because initValues has already sent the first-page request, and an
        // auto refresh would ask for that page again.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            // Resets to page 1 and empties every list before re-requesting. Load-more is enabled
            // again because an empty shop page turns it off. Only the shop adapter is notified
            // right away; the other adapters show the cleared lists when their next response calls
            // their setter.
            @Override
            public void onRefresh() {
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.startRefresh();
                    mXRefreshView.setPullLoadEnable(true);
                }
                page = 1;
                mData.clear();
                if (NotNull.isNotNull(commentAdapter)) {
                    commentAdapter.notifyDataSetChanged();
                }
                groupGoodsData.clear();
                seckillCommentData.clear();
                newsCommentData.clear();
                userInfoCommentData.clear();

                requestData();
            }

            // The page is raised before the request is sent. For example, page 3 becomes 4; if
            // that call fails, restorePage brings it back to 3 so the next load-more asks for page
            // 4 again.
            @Override
            public void onLoadMore(boolean isSlience) {
                page++;
                requestData();
            }
        });
    }

    /**
     * Steps the page counter back after a load-more request fails.
     */
    private void restorePage() {
        // The guard keeps page at least 1. When a request for page 1 fails, for example after a
        // refresh, page stays 1.
        if (page > 1) {
            page -= 1;
        }
    }

    /**
     * 获取商品评论
     */
    private void getShopComment(String goodsId, String page, String pageSize) {
        // Success needs both HTTP 200 and a body code of 200. Only then is the page appended to
        // mData and the adapter refreshed. A body code other than 200 steps the page back without
        // a toast.
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<ShopCommentModel>>> call = service.getShopComment(goodsId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopCommentModel>>> call, Response<JsonResultBase<List<ShopCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mData.addAll(response.body().getData());
                        setShopAdapter();
                        // When NotNull.isNotNull rejects the returned list, load-more is turned
                        // off and the user is told there is no more data. The shop source is the
                        // only one that disables load-more this way.
                        if (!NotNull.isNotNull(response.body().getData())) {
                            mXRefreshView.setPullLoadEnable(false);
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                    } else {
                        restorePage();
                    }

                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
                // Both stop calls run whatever the outcome, so the header or footer spinner ends
                // for whichever gesture started this request.
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopCommentModel>>> call, Throwable t) {
                restorePage();
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });

    }

    /**
     * 团购商品评论列表
     */
    private void getShopGroupGoodsComment(String goodsId, String page, String pageSize) {
        // Same flow as getShopComment for group-buy comments, except that an empty page only shows
        // the toast and leaves load-more enabled.
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<ShopGroupGoodsCommenetVo>>> call = service.getShopGroupGoodsComment(goodsId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopGroupGoodsCommenetVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopGroupGoodsCommenetVo>>> call, Response<JsonResultBase<List<ShopGroupGoodsCommenetVo>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        groupGoodsData.addAll(response.body().getData());
                        setSaleAdapter();
                        if (!NotNull.isNotNull(response.body().getData())) {
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                    } else {
                        restorePage();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopGroupGoodsCommenetVo>>> call, Throwable t) {
                restorePage();

                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取限时抢购商品评论
     */
    private void getSeckillComment(String goodsId, String page, String pageSize) {
        // Same flow as getShopComment for flash-sale comments. An empty page leaves load-more
        // enabled, and onFailure checks that the refresh view is non-null before stopping it.
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<SeckillCommentModel>>> call = service.getSeckillComment(goodsId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<SeckillCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<SeckillCommentModel>>> call, Response<JsonResultBase<List<SeckillCommentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        seckillCommentData.addAll(response.body().getData());
                        setSeckillAdapter();
                        if (!NotNull.isNotNull(response.body().getData())) {
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                    } else {
                        restorePage();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<SeckillCommentModel>>> call, Throwable t) {
                restorePage();
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取新闻评论
     */
    private void getNewsComment(String goodsId, int page, String pageSize) {
        // The page goes to the service as an int here. Unlike the shop, group-buy and flash-sale
        // sources, a body code other than 200 also shows the connection toast.
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<NewsCommentModel>>> call = service.getNewsComment(goodsId, page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<NewsCommentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<NewsCommentModel>>> call, Response<JsonResultBase<List<NewsCommentModel>>> response) {

                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        newsCommentData.addAll(response.body().getData());
                        setNewsAdapter();
                        if (!NotNull.isNotNull(response.body().getData())) {
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                    } else {
                        ToastUtil.showShortToast(context, "网络连接失败！");
                        restorePage();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<NewsCommentModel>>> call, Throwable t) {
                restorePage();
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                }
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }


    /**
     * Called for the first load, every refresh and every load-more, so the button visibility is
     * set again on each request. The button is shown only for type "1", the one source whose
     * button leads to the comment editor. An unlisted type sends nothing and leaves the button
     * unchanged.
     */
    private void requestData() {
        switch (type) {
            case "1"://普通商品评论
                getShopComment(commentId, page + "", pageSize);
                buttonSure.setVisibility(View.VISIBLE);
                break;
            case "2"://团购商品评论
                getShopGroupGoodsComment(commentId, page + "", pageSize);
                buttonSure.setVisibility(View.GONE);
                break;
            case "3"://限时抢购评论
                getSeckillComment(commentId, page + "", pageSize);
                buttonSure.setVisibility(View.GONE);
                break;
            case "6"://新闻评论
                getNewsComment(commentId, page, pageSize);
                buttonSure.setVisibility(View.GONE);
                break;
            case "7"://发现模块评论
                getUserInfoComment(commentId, page + "", pageSize);
                buttonSure.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 普通商品评论
     */
    private void setShopAdapter() {
        // The first call creates the adapter over mData and attaches it to the list. Later calls
        // only notify it, because the callback has already added to that same list.
        if (NotNull.isNotNull(commentAdapter)) {
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter = new CommonAdapter<ShopCommentModel>(context, mData, R.layout.activity_comment_item) {
                @Override
                public void convert(ViewHolder helper, final ShopCommentModel item) {
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
                    helper.setText(R.id.friend_circle_text_comment_time, Tools.paseTimeList(item.getCommentTime()));
                    // The displayed name comes from Tools.guestUser, which receives both the
                    // anonymity flag and the nickname.
                    helper.setText(R.id.friend_circle_text_user_name, Tools.guestUser(item.getAnonymity(), item.getNickName()));
                    helper.setText(R.id.friend_circle_text_content, item.getComment());
                    RatingBar bar = (RatingBar) helper.getView(R.id.text_rating);
                    // The grade arrives as a string. Float.parseFloat throws NumberFormatException
                    // for non-numeric text and NullPointerException for null, and this happens
                    // while the row is being bound.
                    bar.setRating(Float.parseFloat(item.getGrade()));
                    ImageView friend_circle_img_portrait = (ImageView) helper.getView(R.id.friend_circle_img_portrait);
                    // A listener is set on every convert because rows are reused. It captures the
                    // final item of this row, so tapping the avatar opens that commenter's detail
                    // screen with their user id under "pAd".
                    friend_circle_img_portrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, UserInfoDetailActivity.class);
                            intent.putExtra("pAd", item.getUserId());
                            startActivity(intent);
                        }
                    });
                }
            };
            listGoodsComment.setAdapter(commentAdapter);
        }
    }

    /**
     * 团购商品评论
     */
    private void setSaleAdapter() {
        // Same lazy create-or-notify pattern over groupGoodsData. Rows show the raw comment time
        // instead of passing it through Tools.paseTimeList, and the avatar has no click handler.
        if (NotNull.isNotNull(groupGoodsAdapter)) {
            groupGoodsAdapter.notifyDataSetChanged();
        } else {
            groupGoodsAdapter = new CommonAdapter<ShopGroupGoodsCommenetVo>(context, groupGoodsData, R.layout.activity_comment_item) {
                @Override
                public void convert(ViewHolder helper, ShopGroupGoodsCommenetVo item) {
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage());
                    helper.setText(R.id.friend_circle_text_comment_time, item.getCommentTime());
                    helper.setText(R.id.friend_circle_text_user_name, item.getNickName());
                    helper.setText(R.id.friend_circle_text_content, item.getComment());
                    RatingBar bar = (RatingBar) helper.getView(R.id.text_rating);
                    bar.setRating(Float.parseFloat(item.getGrade()));
                }
            };
            listGoodsComment.setAdapter(groupGoodsAdapter);
        }
    }

    /**
     * 限时抢购评论
     */
    private void setSeckillAdapter() {
        // Same create-or-notify pattern over seckillCommentData, with the same row layout and
        // fields as the group-buy rows.
        if (NotNull.isNotNull(seckillCommentAdapter)) {
            seckillCommentAdapter.notifyDataSetChanged();
        } else {
            seckillCommentAdapter = new CommonAdapter<SeckillCommentModel>(context, seckillCommentData, R.layout.activity_comment_item) {
                @Override
                public void convert(ViewHolder helper, SeckillCommentModel item) {
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage());
                    helper.setText(R.id.friend_circle_text_comment_time, item.getCommentTime());
                    helper.setText(R.id.friend_circle_text_user_name, item.getNickName());
                    helper.setText(R.id.friend_circle_text_content, item.getComment());
                    RatingBar bar = (RatingBar) helper.getView(R.id.text_rating);
                    bar.setRating(Float.parseFloat(item.getGrade()));
                }
            };
            listGoodsComment.setAdapter(seckillCommentAdapter);
        }
    }

    /**
     * 新闻评论
     */
    private void setNewsAdapter() {
        // The null check is inverted compared with the other setters, but the behaviour is the
        // same: build and attach once, then only notify.
        if (newsCommentAdapter == null) {
            newsCommentAdapter = new CommonAdapter<NewsCommentModel>(context, newsCommentData, R.layout.activity_comment_item) {
                @Override
                public void convert(ViewHolder helper, NewsCommentModel item) {
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage());
                    helper.setText(R.id.friend_circle_text_comment_time, item.getCommentTime());
                    helper.setText(R.id.friend_circle_text_user_name, item.getNickName());
                    helper.setText(R.id.friend_circle_text_content, item.getComment());
                    RatingBar bar = (RatingBar) helper.getView(R.id.text_rating);
                    bar.setRating(Float.parseFloat(item.getGrade()));
                }
            };
            listGoodsComment.setAdapter(newsCommentAdapter);
        } else {
            newsCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取发现留言列表
     */
    private void getUserInfoComment(String userId, String page, String pageSize) {
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // Along with the target id and paging, the request sends the current user name from
        // DemoHelper. The comments come back nested inside getData().getFindMeComment() instead of
        // as a bare list.
        Call<JsonResultBase<FindMeDetailModel>> call = service.getAppointmentMsg(DemoHelper.getInstance().getCurrentUsernName(), userId,
                page, pageSize);
        call.enqueue(new Callback<JsonResultBase<FindMeDetailModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<FindMeDetailModel>> call, Response<JsonResultBase<FindMeDetailModel>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        userInfoCommentData.addAll(response.body().getData().getFindMeComment());
                        setuserInfoAdapter(userInfoCommentData);
                        if (!NotNull.isNotNull(response.body().getData())) {
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                    } else {
                        ToastUtil.showShortToast(context, "网络连接失败！");
                        restorePage();
                    }
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<FindMeDetailModel>> call, Throwable t) {
                restorePage();
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * The parameter is the userInfoCommentData field itself, so the adapter built on the first
     * call keeps reading the live list that later responses append to.
     */
    private void setuserInfoAdapter(List<FindMeModel> userInfoCommentData) {
        if (userInfoCommentAdapter == null) {
            userInfoCommentAdapter = new CommonAdapter<FindMeModel>(context, userInfoCommentData, R.layout.activity_comment_item) {
                @Override
                public void convert(ViewHolder holder, FindMeModel item) {
                    holder.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage());
                    holder.setText(R.id.friend_circle_text_user_name, item.getNickName());
                    holder.setText(R.id.friend_circle_text_comment_time, item.getCommentTime());
                    holder.setText(R.id.friend_circle_text_content, item.getContent());
                    // These rows reuse the shared comment layout but carry no grade, so the rating
                    // bar is hidden. The text comes from getContent instead of getComment.
                    holder.getView(R.id.text_rating).setVisibility(View.GONE);
                }
            };
            listGoodsComment.setAdapter(userInfoCommentAdapter);
        } else {
            userInfoCommentAdapter.notifyDataSetChanged();
        }
    }
}
