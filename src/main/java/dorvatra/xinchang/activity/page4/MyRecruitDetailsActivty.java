/*
 * Shows one of the user's recruitment posts in two tabs, a details fragment and a received-resumes
 * fragment. The title bar's right button takes the post off display or puts it back. initView
 * reads the post's values from the launching Intent and then builds the fragments that receive
 * them. A successful toggle updates the button label and marks the details fragment as edited.
 * When the activity is destroyed after such an edit, an EventBus message asks listeners to refresh
 * the recruitment list.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.fragment.ReceiveResumeListFragment;
import dorvatra.xinchang.fragment.RecruitDetailsFragment;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class MyRecruitDetailsActivty extends BaseActivity {

  @Bind(R.id.tv_recruit_name)
  TitleView tv_recruit_name;
  @Bind(R.id.indicator_tablayout)
  TabLayout indicatorTablayout;
  @Bind(R.id.viewpager)
  ViewPager viewpager;
  /**
   * Post id and flags copied from the Intent in initView. Each int defaults to -1 when its extra
   * is absent.
   */
  private String mRecruitId;
  private int state;
  private int isTop;
  private int isShow;
  private int count;

  /**
   * Kept as a field so updateJob can mark edits on it and onDestroy can read that mark.
   */
  private RecruitDetailsFragment fragment1;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_recruitdetails_layout;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    mRecruitId = intent.getStringExtra("recruitId");
    state = intent.getIntExtra("state", -1);
    isTop = intent.getIntExtra("isTop", -1);
    isShow = intent.getIntExtra("isShow", -1);
    count = intent.getIntExtra("count", -1);
    // Must run after the extras are read, because the fragment arguments copy these fields.
    initFragment();

    String title = intent.getStringExtra("title");
    if (NotNull.isNotNull(title)) {
      tv_recruit_name.setTitleText(title);
    }
    // Only state 1 keeps the right button, labelled by whether isShow is 1. Any other state,
    // including the -1 default, removes the button.
    if (state != 1) {
      hideRightBtn();
    } else {
      // 上下架显示
      tv_recruit_name.setRightButtonText(isShow == 1 ? "下架" : "上架");
    }
  }

  public void hideRightBtn() {
    tv_recruit_name.removeRightBtn();
  }

  private void initFragment() {
    ArrayList<Fragment> mFragment = new ArrayList<>();
    fragment1 = new RecruitDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("recruitId", mRecruitId);
    bundle.putInt("state", state);
    bundle.putInt("isTop", isTop);
    bundle.putInt("isShow", isShow);
    fragment1.setArguments(bundle);

    ReceiveResumeListFragment fragment2 = new ReceiveResumeListFragment();
    Bundle bundle2 = new Bundle();
    bundle2.putString("recruitId", mRecruitId);
    // The resume list fragment receives only the post id.
    fragment2.setArguments(bundle2);

    mFragment.add(fragment1);
    mFragment.add(fragment2);
    ArrayList<String> mTitle = new ArrayList<>();
    mTitle.add("职位详情");
    // A positive count is appended to the second tab's title in parentheses, so 3 gives "(3)". A
    // count of 0 or the -1 default leaves the plain title.
    if (count > 0) {
      mTitle.add("应聘简历(" + count + ")");
    } else {
      mTitle.add("应聘简历");
    }
    SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
    pagerAdapter.setmFragment(mFragment);
    pagerAdapter.setmData(mTitle);
    // The titles and fragments are added in matching order, with details first and resumes second.
    viewpager.setAdapter(pagerAdapter);
    indicatorTablayout.setupWithViewPager(viewpager);
  }

  @Override
  protected void initValues() {

  }

  @Override
  protected void initListeners() {
    tv_recruit_name.setRightButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap sends one toggle request.
        updateJob();
      }
    });
  }

  // 上下架
  private void updateJob() {
    // Without a post id nothing is sent and no dialog appears.
    if (NotNull.isNotNull(mRecruitId)) {
      ProgressDialogUtil.createLoadingDialog(this, "加载中...");
      // The flipped value is sent and stored in isShow only on success. 0 becomes 1, and any other
      // value, including the -1 default, becomes 0.
      final int newShow = isShow == 0 ? 1 : 0;
      Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).updateJob(mRecruitId, newShow);
      call.enqueue(new Callback<JsonResultBase>() {
        @Override
        public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
          // The dialog is dismissed first on every response, whether or not it succeeded.
          ProgressDialogUtil.dismissProgressDialog();
          if (response.code() == 200) {
            if (response.body().getCode() == 200) {
              isShow = newShow;
              // isShow now holds the new state here, so the label and toast describe the state
              // just set.
              tv_recruit_name.setRightButtonText(isShow == 1 ? "下架" : "上架");
              ToastUtil.showLong(context, isShow == 0 ? "下架成功" : "上架成功");
              // 标记已修改上下架状态
              fragment1.setEditor(true);
              // Receives true when the post is now off display, meaning isShow is 0.
              fragment1.setShelveShow(isShow == 0);
            } else {
              ToastUtil.showShortToast(context, response.body().getMessage());
            }
          } else {
            // An HTTP status other than 200 shows a generic message. A 200 with a non-200 body
            // code shows the server's own message instead.
            ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
          }

        }

        @Override
        public void onFailure(Call<JsonResultBase> call, Throwable t) {
          // On a network failure only the dialog is closed, and isShow and the label keep their
          // old values.
          ProgressDialogUtil.dismissProgressDialog();
        }
      });

    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers destruction before initView built the fragment. The event is posted
    // only when the fragment reports an edit, which updateJob marks on success.
    if (fragment1 !=null && fragment1.isEditor()) {
      // 有改变 通知刷新
      EventMessage message = new EventMessage();
      message.setType(EventMessage.RECRUIT_lIST_UPDATE);
      EventBus.getDefault().post(message);
    }
  }

  public void activiyFinish() {
    finish();
  }
}
