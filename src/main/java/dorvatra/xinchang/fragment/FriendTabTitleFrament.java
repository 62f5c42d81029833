/*
 * Loads one channel's posts page by page into a pull-to-refresh list. The page counter is shared
 * by refresh, load-more and the response callback, which reads it to decide whether to replace the
 * rows or append to them. A page shorter than PAGE_SIZE turns load-more off until the next
 * refresh. Each row shows author, text, counts and a photo grid, and a tap opens a photo gallery
 * or the post detail.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ImageGalleryPageActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.CircleListMode;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * One channel page of the city circle (arguments "CityCircle": card id, "Title"): its posts,
 * paged, pull to refresh; a row opens the post.
 */
public class FriendTabTitleFrament extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Rows asked for per page, and the test for the last page: ten rows mean more may follow,
     * fewer mean the end.
     */
    private static final int PAGE_SIZE = 10;

    private XRefreshView mXRefreshView;
    private ListView mListView;
    private TextView mEmptyText;
    private CommonAdapter<CircleListMode> mAdapter;
    /**
     * Shared with the adapter by reference; the response callback changes it in place and then
     * notifies.
     */
    private List<CircleListMode> mList = new ArrayList<>();
    private String mCircleId;
    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_friend_tab_title, null);
        mXRefreshView = (XRefreshView) view.findViewById(R.id.xrefresh_friend_tab);
        mListView = (ListView) view.findViewById(R.id.list_friend_tab);
        mEmptyText = (TextView) view.findViewById(R.id.text_friend_tab_empty);
        return view;
    }

    @Override
    protected void initValues() {
        // Card id of the channel, sent with every list request.
        mCircleId = getArguments().getString("CityCircle");
        // Load-more starts enabled; a short page turns it off and a refresh turns it back on.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(mContext));
        mAdapter = new CommonAdapter<CircleListMode>(mContext, mList, R.layout.listitem_friend_circle) {
            @Override
            public void convert(ViewHolder helper, final CircleListMode item) {
                helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
                TextView content = helper.getView(R.id.friend_circle_text_content);
                // A post with a title shows at most five lines ending in an ellipsis; one without
                // hides the text view. Both branches set visibility, so a recycled row never keeps
                // the old state.
                if (NotNull.isNotNull(item.getTitle())) {
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    content.setMaxLines(5);
                    content.setVisibility(View.VISIBLE);
                    content.setText(item.getTitle());
                } else {
                    content.setVisibility(View.GONE);
                }
                helper.setText(R.id.friend_circle_text_tab_type, item.getCircleName());
                helper.setText(R.id.friend_circle_time, Tools.paseTimeList(item.getPublishTime()));
                helper.setText(R.id.friend_circle_text_praise_nums, item.getCountPraise());
                helper.setText(R.id.friend_circle_text_attention_nums, item.getLookNum());
                helper.setText(R.id.friend_circle_text_comment_nums, item.getCountComment());
                helper.setText(R.id.friend_circle_text_user_name, item.getLoginName());
                GridViewMeasure grid = helper.getView(R.id.friend_circle_gridview);
                // The photo grid shows only when NotNull.isNotNull accepts the photo list.
                if (NotNull.isNotNull(item.getUserPhotoVos())) {
                    grid.setVisibility(View.VISIBLE);
                    Tools.cityCircleState(mContext, item.getUserPhotoVos().size(), grid, item.getUserPhotoVos());
                    // A new listener on every bind captures this row's item, so a recycled grid
                    // opens the photos of the post it now shows.
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The gallery gets every photo's source URL in order plus the tapped
                            // index; tapping the second of three photos passes position 1 and
                            // three URLs.
                            ArrayList<String> urls = new ArrayList<>();
                            for (int i = 0; i < item.getUserPhotoVos().size(); i++) {
                                urls.add(item.getUserPhotoVos().get(i).getSourceImg());
                            }
                            Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra("urls", urls);
                            startActivity(intent);
                        }
                    });
                } else {
                    grid.setVisibility(View.GONE);
                }
            }
        };
        mListView.setAdapter(mAdapter);
        // The first page is requested once the list is set up, while page is still 1.
        requestCircleList();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 makes the response clear the old rows; load-more is
                // turned back on in case a short page had turned it off.
                page = 1;
                mXRefreshView.setPullLoadEnable(true);
                requestCircleList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request, so the callback sees the page it asked
                // for; onFailure steps it back.
                page++;
                requestCircleList();
            }
        });
    }

    private void requestCircleList() {
        // Page number and size go to the service as strings.
        ServiceFactory.createServiceFrom(RequestApiService.class)
                .getFriendCircleList(mCircleId, "" + page, "" + PAGE_SIZE)
                .enqueue(new MyCallBack<JsonResultBase<List<CircleListMode>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<CircleListMode>> result) {
                        // Both indicators are stopped on every outcome, since either a refresh or
                        // a load-more may have started this request.
                        stopRefresh();
                        // A code other than 200 shows the server's message and leaves the rows
                        // unchanged.
                        if (result.getCode() != 200) {
                            ToastUtil.showShortToast(mContext, result.getMessage());
                            return;
                        }
                        // Only the first page clears the rows, so a refresh replaces the list and
                        // later pages append.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<CircleListMode> data = result.getData();
                        if (data != null) {
                            mList.addAll(data);
                        }
                        // a short page is the last one
                        if (data == null || data.size() < PAGE_SIZE) {
                            // Seven rows on page 3, or no data at all, stop further loads.
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty hint depends on all rows held, so an empty later page does not
                        // show it.
                        mEmptyText.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        stopRefresh();
                        // A failed later page is stepped back so the next pull asks for it again;
                        // page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showShortToast(mContext, errorMessage);
                    }
                });
    }

    private void stopRefresh() {
        if (mXRefreshView != null) {
            mXRefreshView.stopRefresh();
            mXRefreshView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, FriendCircleDetailActivity.class);
        // The row position indexes mList directly, since the adapter shows exactly mList in order;
        // the post id goes out as "DID".
        intent.putExtra("DID", mList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
