/*
 * Lists the current user's collected resumes one page at a time, with pull-to-refresh, automatic
 * load-more and swipe-to-delete rows. initValues requests page 1. The refresh listener resets page
 * to 1 and sets isPullRefresh so the next reply replaces the list instead of appending to it.
 * Load-more increments page. Every reply goes through requestJobCollectionList's callback, which
 * updates list, the empty overlay and the load-more state, and then stops the header and footer.
 * Tapping a row opens CollectionResumeActivity for that item's resume id.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserJobCollecresumeVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class MyRecruitCollectionRresumeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  @Bind(R.id.resume_listView)
  ListView resumeListView;
  /**
   * Rows shown by mAdapter. After changing it the code calls notifyDataSetChanged and never hands
   * the adapter a new list.
   */
  private List<AppUserJobCollecresumeVo> list;
  private CommonSwipeAdapter<AppUserJobCollecresumeVo> mAdapter;
  @Bind(R.id.loading_layout)
  RelativeLayout loading_layout;
  @Bind(R.id.empty_layout)
  RelativeLayout empty_layout;

  @Bind(R.id.xrefresh_view)
  XRefreshView mXRefreshView;
  /**
   * Page number sent to the server, starting at 1. It is incremented before a load-more request,
   * reset to 1 on refresh and decremented when a request fails.
   */
  private int page = 1;
  private int pageSize = 20;
  private boolean isPullRefresh = false; // 是否是下拉刷新

  @Override
  protected int getContentViewId() {
    return R.layout.activity_my_recruit_collection_resume;
  }

  @Override
  protected void initView() {
    list = new ArrayList<AppUserJobCollecresumeVo>();
    initXRefreshView();
  }

  @Override
  protected void initValues() {
    requestJobCollectionList();
  }

  private void initXRefreshView() {
    // Refresh happens only on a pull gesture. Load-more is triggered by the view itself, and both
    // paths end in requestJobCollectionList.
    mXRefreshView.setAutoRefresh(false);
    mXRefreshView.setAutoLoadMore(true);
    mXRefreshView.setPinnedTime(1000);
    mXRefreshView.setMoveForHorizontal(true);
    mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this)); // 设置刷新header

    mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh() {
        // With no network the header is stopped at once and page stays unchanged, so no request is
        // sent.
        if (Tools.CheckNetworkState(MyRecruitCollectionRresumeActivity.this)) {
          // Turns load-more back on in case an earlier short or empty page disabled it, and clears
          // the all-loaded mark.
          mXRefreshView.setPullLoadEnable(true);// 重新设置上拉加载更多
          mXRefreshView.setLoadComplete(false);
          isPullRefresh = true;
          page = 1;
          requestJobCollectionList();
        } else {
          mXRefreshView.stopRefresh();
          ToastUtil.showShortToast(MyRecruitCollectionRresumeActivity.this, "请检查网络连接!");
        }
      }

      @Override
      public void onLoadMore(boolean isSlience) {
        // Advances before the request. onFailure decrements page again, so after a failed page 2
        // page is back at 1 and the next load-more asks for page 2 again.
        page++;
        requestJobCollectionList();
      }
    });
  }

  private void requestJobCollectionList() {
    // The user id is turned into a string by concatenating it with an empty string. page and
    // pageSize pick which slice of the collection comes back.
    Call<JsonResultBase<List<AppUserJobCollecresumeVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getjobRecruitmentCollection("" + UserManager.getInstance().getUserId(), page, pageSize);
    call.enqueue(new MyCallBack<JsonResultBase<List<AppUserJobCollecresumeVo>>>() {
      @Override
      public void onSuccessful(JsonResultBase<List<AppUserJobCollecresumeVo>> response) {
        // Hidden first, so it shows again only if this reply leaves list empty.
        empty_layout.setVisibility(View.GONE);
        if (response.getCode() == 200) {
          if (NotNull.isNotNull(response.getData())) {
            // A refresh reply clears old rows before new ones are appended, and the flag is reset
            // so later load-more replies append.
            if (isPullRefresh) {
              list.clear();
              isPullRefresh = false;
            }
            list.addAll(response.getData());
            setAdapter();
            // A page shorter than pageSize is treated as the last one. With 20 per page, a reply
            // of 13 rows turns load-more off, while exactly 20 keeps it on, and the next request
            // may then return no data.
            if (response.getData().size() < pageSize) {
              mXRefreshView.setPullLoadEnable(false);
            }
          } else {
            // A refresh that returns no data still clears and redraws the list, so stale rows
            // disappear.
            if (isPullRefresh) {
              list.clear();
              isPullRefresh = false;
              setAdapter();
            }
            // An empty list at this point means nothing is collected, so both gestures are
            // disabled and the empty overlay shows. Otherwise load-more simply went past the last
            // page.
            if (list.size() == 0) {
              empty_layout.setVisibility(View.VISIBLE);
              mXRefreshView.setPullLoadEnable(false);
              mXRefreshView.setPullRefreshEnable(false);
            } else {
              mXRefreshView.setLoadComplete(true);// 加载完成
              ToastUtil.showLong(context, "数据全部加载完毕!");
            }
          }
        } else {
          // A non-200 code in the body turns load-more off but keeps any rows already shown.
          ToastUtil.showShortToast(context, "网络连接失败！");
          mXRefreshView.setPullLoadEnable(false);
        }
        // These steps run on every successful reply, whatever its code, so the loading overlay,
        // the header and the footer always finish.
        loading_layout.setVisibility(View.GONE);
        onRefreshComplete();
        mXRefreshView.stopLoadMore(true);
      }

      @Override
      public void onFailure(String info) {
        loading_layout.setVisibility(View.GONE);
        ToastUtil.showShortToast(context, info);
        // Rolls page back so the next request repeats this page number.
        page--;
        // With nothing shown yet, load-more is disabled. Otherwise only the footer animation is
        // stopped.
        if (list.size() == 0) {
          mXRefreshView.setPullLoadEnable(false);
        } else {
          mXRefreshView.stopLoadMore(true);
        }
        onRefreshComplete();
      }
    });
  }

  public void onRefreshComplete() {
    mXRefreshView.stopRefresh();
  }

  private void setAdapter() {
    // The adapter is built on the first reply that has data or on a refresh. Later calls only
    // notify it of changes.
    if (mAdapter == null) {
      mAdapter = new CommonSwipeAdapter<AppUserJobCollecresumeVo>(context, list, R.layout.listitem_my_recruit_collection_resume) {
        @Override
        public void convert(View view, final AppUserJobCollecresumeVo item) {
          // Each row shows the item's position name and its collection time.
          setText(R.id.text_job_postname, item.getPositionName());
          setText(R.id.text_job_collection_time, item.getCollectTime());
        }

        @Override
        public boolean deleteEnable(AppUserJobCollecresumeVo item) {
          return true;
        }

        @Override
        public void edit(AppUserJobCollecresumeVo item) {
        }

        @Override
        public void delete(final AppUserJobCollecresumeVo item) {
          // Deletes on the server by the collection entry's id, not its resumeId. The row is
          // removed locally only when both the HTTP status and the body code are 200.
          Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteJobCollection("" + item.getId());
          call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
              if (response.code() == 200 && response.body().getCode() == 200) {
                // The contains check skips removal when list no longer holds the item, for example
                // after a refresh replaced the rows while the delete was pending.
                if (list.contains(item)) {
                  list.remove(item);
                  mAdapter.notifyDataSetChanged();
                }
                // Deleting the last row brings back the empty overlay.
                if (list.size() == 0) {
                  empty_layout.setVisibility(View.VISIBLE);
                }
              }
            }
            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {

            }
          });
        }
      };
      resumeListView.setAdapter(mAdapter);
    } else {
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void initListeners() {
    // Row taps are handled by this activity's onItemClick.
    resumeListView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, CollectionResumeActivity.class);
    // position indexes list directly. The resume id goes under "id" as a string, together with a
    // true "flag".
    intent.putExtra("id",""+list.get(position).getResumeId());
    intent.putExtra("flag",true);
    startActivity(intent);
  }

}
