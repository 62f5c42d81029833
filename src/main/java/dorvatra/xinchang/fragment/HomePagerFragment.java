package dorvatra.xinchang.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CardManageActivity;
import dorvatra.xinchang.activity.page1.HomeSearchActivity;
import dorvatra.xinchang.activity.page1.InvitationActivity;
import dorvatra.xinchang.activity.page1.NewsActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyMessageActivity;
import dorvatra.xinchang.adapter.BannerAdapter;
import dorvatra.xinchang.adapter.ViewPagerAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.LScrollView;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.customview.StereoView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.HomeModuleManage;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.model.HomeCategory;
import dorvatra.xinchang.model.MessageCount;
import dorvatra.xinchang.model.NewsListModel;
import dorvatra.xinchang.model.WeatherInfoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Home tab. It builds banner, category pager, news flipper, weather cube and module cards from
 * network data, and keeps two timers that run only between onResume or a data load and onPause.
 */
public class HomePagerFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private HomeModuleManage mHomeModuleManage;

	@Bind(R.id.viewPager_advertise)
	RelativeLayout viewPager_advertise;
	@Bind(R.id.viewPager_type)
	LinearLayout viewPager_type;
	@Bind(R.id.today_news)
	LinearLayout today_news;
	@Bind(R.id.layout_homePager)
	LinearLayout layoutCard;
	@Bind(R.id.main_home_text)
	TextView homeCardManager;
	@Bind(R.id.image_message_top)
	ImageView imageMessageTop;
	@Bind(R.id.fragment_stereoview)
	StereoView mStereoView;
	@Bind(R.id.layout_search_top)
	LinearLayout layoutSearchTop;
	@Bind(R.id.image_post)
	ImageView image_post;
	@Bind(R.id.home_message_count)
	TextView homeMessageCount;
	@Bind(R.id.view_flipper)
	ViewFlipper mViewFlipper;// 新闻轮播
	@Bind(R.id.main_home_pager_ad)
	AutoScrollViewPager mViewPagerAd;
	@Bind(R.id.main_home_rg_pager)
	RadioGroup mRadioGroup;
	@Bind(R.id.xfreshView_layout)
	XRefreshView mXRefreshView;
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.friend_fragment_circle_dot_lay)
	LinearLayout dotLayout;
	@Bind(R.id.friend_fragment_view_red_poin)
	View viewRedPoint;

	@Bind(R.id.x_scrollview)
	LScrollView lScrollView;//监听滑动

	@Bind(R.id.layout_homepage_title)
	View layout_homepage_title;//首页头部标题

	@Bind(R.id.tv_weather_hint)
	TextView tv_weather_hint;

	@Bind(R.id.weather_pic)
	ImageView weather_pic;

	@Bind(R.id.weather_pic1)
	ImageView weather_pic1;

	@Bind(R.id.weather_desc)
	TextView weather_desc;

	@Bind(R.id.weather_desc1)
	TextView weather_desc1;

	@Bind(R.id.weather_temp)
	TextView weather_temp;

	@Bind(R.id.weather_temp1)
	TextView weather_temp1;

	@Bind(R.id.tv_app_name)
	TextView tv_app_name;

	@Bind(R.id.tv_app_name1)
	TextView tv_app_name1;

	@Bind(R.id.nonetwork_layout)
	LinearLayout nonetwork_layout;
	@Bind(R.id.linear_layout_home)
	LinearLayout linear_layout_home;

	@Bind(R.id.title_layout)
	RelativeLayout title_layout;

	private BannerAdapter adapter;
	private ViewPagerAdapter mAdapter; // 广告轮播适配器
	private List<WeatherInfoModel.ResultBean.DataBean.WeatherBean> weatherInfoModelList;
	private List<NewsListModel> mDataNewslist;
	private List<GroupAdvertiseModel> mListAd; // 广告轮播列表数据
	private List<HomeCategory> bannerList;
	private Timer mTimer;
	private Timer mWeatherTimer;
	private boolean isWeatherLoading = false;
	private Intent intent;
	private boolean isHide;

	private boolean isFrister = true;//第一次滑动监听

	private int statusBarAlpha = 255;

	private static final int REFRESHTIME = 10;//刷新间隔10秒
	private long lastTime;

	private CommonAdapter<WeatherInfoModel.ResultBean.DataBean.WeatherBean> mWeatherAdapter;

	private String Night;
	private String day;
	private String code;
	private String desc;
	private String temperature;
	private String date;
	private String weekday;

	private MessageCount count;

	private RadioButton radioBtn;

	@Override
	protected View initView(LayoutInflater inflater) {
		// Inflated with no parent, so layout params from the root are dropped. The view is made
		// focusable so the back key listener receives key events.
		View view = inflater.inflate(R.layout.fragment_main, null);

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(backlistener);

		return view;
	}

	@Override
	protected void initValues() {
		EventBus.getDefault().register(this);
		mStereoView.setInterpolator(new AccelerateDecelerateInterpolator());
		initXRefreshView();

		// The starting alpha of 255 matches the title bar alpha of 0 set below. When scrolled past
		// the banner, setAlpha flips both.
		setStartusBar(statusBarAlpha);

		// With no network, only the no-network layout shows. A later pull-to-refresh that finds a
		// network shows the cards again, but the banner, category and news sections come back only
		// when their own responses arrive.
		if (Tools.CheckNetworkState(getActivity())) {
			getData();
		} else {
			viewPager_advertise.setVisibility(View.GONE);
			viewPager_type.setVisibility(View.GONE);
			today_news.setVisibility(View.GONE);
			layoutCard.setVisibility(View.GONE);
			homeCardManager.setVisibility(View.GONE);
			nonetwork_layout.setVisibility(View.VISIBLE);
			title_layout.setVisibility(View.GONE);
			image_post.setVisibility(View.GONE);
		}

		layout_homepage_title.setAlpha(0);

		setScrollListener();

	}

	private void setScrollListener() {
		lScrollView.setOnScrollListener(new LScrollView.MyOnScrollListener() {
			@Override
			public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {

			}

			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
				// The banner height is the scroll distance over which the title fades in. If the
				// banner is not yet laid out, the height is 0, so t/0 gives Infinity (clamped to
				// 1) or NaN when t is 0.
				int height = viewPager_advertise.getHeight();

				// For example, t=150 with a 300px banner gives 0.5, so the title is half opaque.
				float percent = ((float) t) / height;

				setAlpha(percent);
			}
		});
	}

	/**
	 * Values above 1 are clamped. The status bar changes only at exactly 1.0 or 0.0, so values in
	 * between leave it as it was.
	 */
	private void setAlpha(float aplpha) {
		if (aplpha > 1.0f) {
			aplpha = 1.0f;
		}
		layout_homepage_title.setAlpha(aplpha);

		//状态栏透明度变化
		if (aplpha == 1.0f) {
			// isFrister keeps the status bar from being reset on every scroll event while the view
			// stays fully scrolled. It is re-armed only when scrolling returns to the top.
			if (isFrister) {
				setStartusBar(0);

				statusBarAlpha = 0;

				isFrister = false;
			}
		} else if (aplpha == 0.0f) {
			setStartusBar(255);

			statusBarAlpha = 255;
			isFrister = true;
		}
	}

	/**
	 * The five requests run in parallel with no set order of arrival. Each callback shows or hides
	 * only its own section.
	 */
	private void getData() {
		// 轮播图
		getBannerList();
		// 会市分类
		getRecommend();
		// 新闻轮播
		getNewsList();
		// 获取未读消息
		getMessageCount();
		// 天气预报
		getWeatherList();
		// 模块管理
		mHomeModuleManage = new HomeModuleManage(getActivity(), layoutCard);
		mHomeModuleManage.addModlue();

		homeCardManager.setVisibility(View.VISIBLE);
		title_layout.setVisibility(View.VISIBLE);
		image_post.setVisibility(View.VISIBLE);
	}

	/**
	 * Skipped when logged out, so the badge keeps whatever state it had.
	 */
	private void getMessageCount() {
		if (UserManager.getInstance().isLogin()){
			String userId = UserManager.getInstance().getUserId()+"";
			getMessageCount(userId);
		}
	}

	// 会市分类接口
	private void getRecommend() {
		Call<JsonResultBase<List<HomeCategory>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCategory("0");
		call.enqueue(new Callback<JsonResultBase<List<HomeCategory>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<HomeCategory>>> call, Response<JsonResultBase<List<HomeCategory>>> response) {
				// An HTTP 200 is also checked against the body's own code 200. Only the HTTP
				// failure branch shows a toast, and onFailure leaves the pager as it is.
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						viewPager_type.setVisibility(View.VISIBLE);
						bannerList = response.body().getData();
						if (NotNull.isNotNull(bannerList)) {
							initAdViewPage();
						}
					} else {
						viewPager_type.setVisibility(View.GONE);
					}
				} else {
					if (NotNull.isNotNull(viewPager_type)) {
						viewPager_type.setVisibility(View.GONE);
					} else {
						ToastUtil.showLong(mContext, "viewPager_type is null");
					}
					ToastUtil.showShortToast(mContext, "网络连接失败！");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<HomeCategory>>> call, Throwable t) {

			}
		});
	}

	// 新闻轮播切换到下一条
	private void moveNext() {
		if (null != mViewFlipper) {
			mViewFlipper.showNext();
		}
	}

	/**
	 * Each flipper page holds two titles. The page count is the list size divided by 2, rounded
	 * up: 5 items give 3 pages, and the last page has only the first slot filled. Pages are added
	 * without first clearing the flipper, so every call appends more pages.
	 */
	private void initNewView(List<NewsListModel> mDataNewslist) {
		int j = 0;
		int numl;
		int types = mDataNewslist.size() % 2;
		if (types == 0) {
			numl = mDataNewslist.size() / 2;
		} else {
			numl = mDataNewslist.size() / 2 + 1;
		}
		for (int i = 0; i < numl; i++) {
			View noticeView = LayoutInflater.from(mContext).inflate(R.layout.fragment_news_flipper, null);
			TextView notice_tv_1 = (TextView) noticeView.findViewById(R.id.news_title1);
			TextView notice_tv_2 = (TextView) noticeView.findViewById(R.id.news_title2);
			ImageView point1 = (ImageView) noticeView.findViewById(R.id.news_point1);
			ImageView point2 = (ImageView) noticeView.findViewById(R.id.news_point2);
			LinearLayout layout = (LinearLayout) noticeView.findViewById(R.id.layout_news);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NewsActivity.class);
					startActivity(intent);
				}
			});
			// A null title leaves the slot empty and without the red dot, but the index still
			// moves forward.
			if (NotNull.isNotNull(mDataNewslist.get(j).getTitle())) {
				notice_tv_1.setText(mDataNewslist.get(j).getTitle());
				point1.setBackgroundResource(R.drawable.shape_point_red);
			}
			j++;
			if (mDataNewslist.size() > j) {
				if (NotNull.isNotNull(mDataNewslist.get(j).getTitle())) {
					notice_tv_2.setText(mDataNewslist.get(j).getTitle());
					point2.setBackgroundResource(R.drawable.shape_point_red);
				}
				j++;
			}
			mViewFlipper.addView(noticeView);
		}
		mViewFlipper.setInAnimation(mContext, R.anim.news_in_bottomtop);
		mViewFlipper.setOutAnimation(mContext, R.anim.news_out_topbottom);
	}

	/**
	 * This fills two copies of each weather widget, presumably the two faces of the StereoView.
	 */
	private void initWeatherView(String day, String night, String code, String desc) {
		if (NotNull.isNotNull(desc)) {
			weather_desc.setText(desc);
			weather_desc1.setText(desc);
		}
		if (NotNull.isNotNull(weather_temp)) {
			// night comes first, so the text reads as low ~ high, for example "12 ~ 20 ℃".
			String temp = night + " ~ " + day + " ℃";
			weather_temp.setText(temp);
			weather_temp1.setText(temp);
		}
		if (NotNull.isNotNull(code)) {
			// A code that does not parse stays -1 and falls to the default icon.
			int state = -1;
			try {
				state = Integer.valueOf(code);
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (state) {
				case 0:
					weather_pic.setImageResource(R.mipmap.weather0);
					weather_pic1.setImageResource(R.mipmap.weather0);
					break;
				case 1:
					weather_pic.setImageResource(R.mipmap.weather1);
					weather_pic1.setImageResource(R.mipmap.weather1);
					break;
				case 2:
					weather_pic.setImageResource(R.mipmap.weather2);
					weather_pic1.setImageResource(R.mipmap.weather2);
					break;
				case 3:
					weather_pic.setImageResource(R.mipmap.weather3);
					weather_pic1.setImageResource(R.mipmap.weather3);
					break;
				case 4:
					weather_pic.setImageResource(R.mipmap.weather4);
					weather_pic1.setImageResource(R.mipmap.weather4);
					break;
				case 5:
					weather_pic.setImageResource(R.mipmap.weather5);
					weather_pic1.setImageResource(R.mipmap.weather5);
					break;
				case 6:
					weather_pic.setImageResource(R.mipmap.weather6);
					weather_pic1.setImageResource(R.mipmap.weather6);
					break;
				case 7:
					weather_pic.setImageResource(R.mipmap.weather7);
					weather_pic1.setImageResource(R.mipmap.weather7);
					break;
				case 8:
					weather_pic.setImageResource(R.mipmap.weather8);
					weather_pic1.setImageResource(R.mipmap.weather8);
					break;
				case 9:
					weather_pic.setImageResource(R.mipmap.weather9);
					weather_pic1.setImageResource(R.mipmap.weather9);
					break;
				case 10:
					weather_pic.setImageResource(R.mipmap.weather10);
					weather_pic1.setImageResource(R.mipmap.weather10);
					break;
				case 11:
					weather_pic.setImageResource(R.mipmap.weather11);
					weather_pic1.setImageResource(R.mipmap.weather11);
					break;
				case 12:
					weather_pic.setImageResource(R.mipmap.weather12);
					weather_pic1.setImageResource(R.mipmap.weather12);
					break;
				case 13:
					weather_pic.setImageResource(R.mipmap.weather13);
					weather_pic1.setImageResource(R.mipmap.weather13);
					break;
				case 14:
					weather_pic.setImageResource(R.mipmap.weather14);
					weather_pic1.setImageResource(R.mipmap.weather14);
					break;
				case 15:
					weather_pic.setImageResource(R.mipmap.weather15);
					weather_pic1.setImageResource(R.mipmap.weather15);
					break;
				case 16:
					weather_pic.setImageResource(R.mipmap.weather16);
					weather_pic1.setImageResource(R.mipmap.weather16);
					break;
				case 17:
					weather_pic.setImageResource(R.mipmap.weather17);
					weather_pic1.setImageResource(R.mipmap.weather17);
					break;
				case 18:
					weather_pic.setImageResource(R.mipmap.weather18);
					weather_pic1.setImageResource(R.mipmap.weather18);
					break;
				case 19:
					weather_pic.setImageResource(R.mipmap.weather19);
					weather_pic1.setImageResource(R.mipmap.weather19);
					break;
				case 20:
					weather_pic.setImageResource(R.mipmap.weather20);
					weather_pic1.setImageResource(R.mipmap.weather20);
					break;
				case 21:
					weather_pic.setImageResource(R.mipmap.weather21);
					weather_pic1.setImageResource(R.mipmap.weather21);
					break;
				case 22:
					weather_pic.setImageResource(R.mipmap.weather22);
					weather_pic1.setImageResource(R.mipmap.weather22);
					break;
				case 23:
					weather_pic.setImageResource(R.mipmap.weather23);
					weather_pic1.setImageResource(R.mipmap.weather23);
					break;
				case 24:
					weather_pic.setImageResource(R.mipmap.weather24);
					weather_pic1.setImageResource(R.mipmap.weather24);
					break;
				case 25:
					weather_pic.setImageResource(R.mipmap.weather25);
					weather_pic1.setImageResource(R.mipmap.weather25);
					break;
				case 26:
					weather_pic.setImageResource(R.mipmap.weather26);
					weather_pic1.setImageResource(R.mipmap.weather26);
					break;
				case 27:
					weather_pic.setImageResource(R.mipmap.weather27);
					weather_pic1.setImageResource(R.mipmap.weather27);
					break;
				case 28:
					weather_pic.setImageResource(R.mipmap.weather28);
					weather_pic1.setImageResource(R.mipmap.weather28);
					break;
				case 29:
					weather_pic.setImageResource(R.mipmap.weather29);
					weather_pic1.setImageResource(R.mipmap.weather29);
					break;
				case 30:
					weather_pic.setImageResource(R.mipmap.weather30);
					weather_pic1.setImageResource(R.mipmap.weather30);
					break;
				case 31:
					weather_pic.setImageResource(R.mipmap.weather31);
					weather_pic1.setImageResource(R.mipmap.weather31);
					break;
				case 53:
					weather_pic.setImageResource(R.mipmap.weather53);
					weather_pic1.setImageResource(R.mipmap.weather53);
					break;
				default:
					weather_pic.setImageResource(R.mipmap.weather2);
					weather_pic1.setImageResource(R.mipmap.weather2);
					break;
			}

			// This drops today's entry, so the popup grid shows only the following days. It runs
			// only when code is non-null.
			weatherInfoModelList.remove(0);

		}
	}

	/**
	 * Same code-to-icon mapping as initWeatherView, but with the large icon set. Unknown codes get
	 * the code 2 icon.
	 */
	private void chooseWeatherImg(int state, ImageView iv_weather) {
		switch (state) {
			case 0:
				iv_weather.setImageResource(R.mipmap.big_weather0);
				break;
			case 1:
				iv_weather.setImageResource(R.mipmap.big_weather1);
				break;
			case 2:
				iv_weather.setImageResource(R.mipmap.big_weather2);
				break;
			case 3:
				iv_weather.setImageResource(R.mipmap.big_weather3);
				break;
			case 4:
				iv_weather.setImageResource(R.mipmap.big_weather4);
				break;
			case 5:
				iv_weather.setImageResource(R.mipmap.big_weather5);
				break;
			case 6:
				iv_weather.setImageResource(R.mipmap.big_weather6);
				break;
			case 7:
				iv_weather.setImageResource(R.mipmap.big_weather7);
				break;
			case 8:
				iv_weather.setImageResource(R.mipmap.big_weather8);
				break;
			case 9:
				iv_weather.setImageResource(R.mipmap.big_weather9);
				break;
			case 10:
				iv_weather.setImageResource(R.mipmap.big_weather10);
				break;
			case 11:
				iv_weather.setImageResource(R.mipmap.big_weather11);
				break;
			case 12:
				iv_weather.setImageResource(R.mipmap.big_weather12);
				break;
			case 13:
				iv_weather.setImageResource(R.mipmap.big_weather13);
				break;
			case 14:
				iv_weather.setImageResource(R.mipmap.big_weather14);
				break;
			case 15:
				iv_weather.setImageResource(R.mipmap.big_weather15);
				break;
			case 16:
				iv_weather.setImageResource(R.mipmap.big_weather16);
				break;
			case 17:
				iv_weather.setImageResource(R.mipmap.big_weather17);
				break;
			case 18:
				iv_weather.setImageResource(R.mipmap.big_weather18);
				break;
			case 19:
				iv_weather.setImageResource(R.mipmap.big_weather19);
				break;
			case 20:
				iv_weather.setImageResource(R.mipmap.big_weather20);
				break;
			case 21:
				iv_weather.setImageResource(R.mipmap.big_weather21);
				break;
			case 22:
				iv_weather.setImageResource(R.mipmap.big_weather22);
				break;
			case 23:
				iv_weather.setImageResource(R.mipmap.big_weather23);
				break;
			case 24:
				iv_weather.setImageResource(R.mipmap.big_weather24);
				break;
			case 25:
				iv_weather.setImageResource(R.mipmap.big_weather25);
				break;
			case 26:
				iv_weather.setImageResource(R.mipmap.big_weather26);
				break;
			case 27:
				iv_weather.setImageResource(R.mipmap.big_weather27);
				break;
			case 28:
				iv_weather.setImageResource(R.mipmap.big_weather28);
				break;
			case 29:
				iv_weather.setImageResource(R.mipmap.big_weather29);
				break;
			case 30:
				iv_weather.setImageResource(R.mipmap.big_weather30);
				break;
			case 31:
				iv_weather.setImageResource(R.mipmap.big_weather31);
				break;
			case 53:
				iv_weather.setImageResource(R.mipmap.big_weather53);
				break;
			default:
				iv_weather.setImageResource(R.mipmap.big_weather2);
				break;
		}
	}

	// 设置广告栏点
	private void initCirclePoint() {
		// Dot size 10dp with 5dp side margins. There is one disabled RadioButton per ad, so only
		// code can check it.
		int rbwh = DisplayUtil.dip2px(mContext, 10);
		int rbSpace = DisplayUtil.dip2px(mContext, 5);
		int p = 0;
		mRadioGroup.removeAllViews();
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(rbwh, rbwh);
		lp.setMargins(rbSpace, 0, rbSpace, 0);
		while (p < mListAd.size()) {
			radioBtn = new RadioButton(mContext);
			radioBtn.setBackgroundResource(R.drawable.main_home_selector_pager_rb);
			radioBtn.setButtonDrawable(android.R.color.transparent);
			radioBtn.setEnabled(false);
			mRadioGroup.addView(radioBtn, lp);
			p++;
		}
		// Assumes mListAd is not empty. With no ads, getChildAt(0) is null.
		mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
	}

	@Override
	protected void initListener() {
		mViewPagerAd.addOnPageChangeListener(this);
		homeCardManager.setOnClickListener(this);
		image_post.setOnClickListener(this);
		layoutSearchTop.setOnClickListener(this);
		imageMessageTop.setOnClickListener(this);
		mStereoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_home_text:
				intent = new Intent(mContext, CardManageActivity.class);
				intent.putExtra("CardType", "1");
				// Request code 100 is paired with result 101 in onActivityResult to rebuild the
				// modules.
				startActivityForResult(intent, 100);
				break;
			case R.id.image_post:
				if (DemoHelper.getInstance().isLoggedIn()) {
					intent = new Intent(mContext, InvitationActivity.class);
				} else {
					intent = new Intent(mContext, LoginActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.fragment_stereoview:
				setWindowAlpa(true);
				final View view = LayoutInflater.from(mContext).inflate(R.layout.weather_popuwindow, null);

				TextView tv_weather_city_name = (TextView) view.findViewById(R.id.tv_weather_city_name);
				String appName = getResources().getString(R.string.app_name);
				// The city name is the app name minus its last character. The weather request uses
				// the same rule.
				String cityName = appName.substring(0, appName.length() - 1);
				tv_weather_city_name.setText(cityName);
				TextView tv_weather_date = (TextView) view.findViewById(R.id.tv_weather_date);
				// date and weekday are set only by a successful weather response. Tapping before
				// one arrives hits null.
				tv_weather_date.setText(date.substring(5));
				TextView tv_weather_week = (TextView) view.findViewById(R.id.tv_weather_week);
				String week = null;
				// weekday uses 0 for Sunday and 1 to 6 for Monday to Saturday. Any other value
				// leaves week null, shown as "星期null".
				if (weekday.equals("1")) {
					week = "一";
				} else if (weekday.equals("2")) {
					week = "二";
				} else if (weekday.equals("3")) {
					week = "三";
				} else if (weekday.equals("4")) {
					week = "四";
				} else if (weekday.equals("5")) {
					week = "五";
				} else if (weekday.equals("6")) {
					week = "六";
				} else if (weekday.equals("0")) {
					week = "日";
				}
				tv_weather_week.setText("星期" + week);
				TextView tv_weather_temperature_num = (TextView) view.findViewById(R.id.tv_weather_temperature_num);
				tv_weather_temperature_num.setText(temperature);
				TextView tv_max_min_tem_num = (TextView) view.findViewById(R.id.tv_max_min_tem_num);
				tv_max_min_tem_num.setText(day + "/" + Night + "℃");

				TextView tv_weather_desc = (TextView) view.findViewById(R.id.tv_weather_desc);
				// 当前实况天气
				tv_weather_desc.setText(desc);

				GridView gridView = (GridView) view.findViewById(R.id.grid_weather_info);
				mWeatherAdapter = new CommonAdapter<WeatherInfoModel.ResultBean.DataBean.WeatherBean>(mContext, weatherInfoModelList, R.layout.weather_popu_grid_item) {
					@Override
					public void convert(ViewHolder helper, WeatherInfoModel.ResultBean.DataBean.WeatherBean item) {
						helper.setText(R.id.weather_weekday, "星期" + item.getWeek());
						String date = item.getDate().substring(5);
						helper.setText(R.id.weather_date, date);
						// The day list is read by position: 0 is the weather code, 1 is the
						// description, 2 is the temperature. The same layout is used in
						// getWeatherList.
						helper.setText(R.id.weather_desc, item.getInfo().getDay().get(1));
						helper.setText(R.id.weather_max_min_tem, item.getInfo().getDay().get(2) + "/" + item.getInfo().getNight().get(2) + "℃");

						ImageView iv_weather_desc = (ImageView) helper.getView(R.id.iv_weather_desc);
						String code = item.getInfo().getDay().get(0);
						int state = Integer.valueOf(code);
						chooseWeatherImg(state, iv_weather_desc);

						View weather_view = (View) helper.getView(R.id.weather_view);
						// The first grid cell hides its divider view.
						if (helper.getPosition() == 0) {
							weather_view.setVisibility(View.GONE);
						} else {
							weather_view.setVisibility(View.VISIBLE);
						}
					}
				};
				gridView.setAdapter(mWeatherAdapter);

				ImageView iv_weather_desc = (ImageView) view.findViewById(R.id.iv_weather_desc);
				int state = Integer.valueOf(code);
				chooseWeatherImg(state, iv_weather_desc);

				TextView home_weather_message_count = (TextView) view.findViewById(R.id.home_weather_message_count);
				if (UserManager.getInstance().isLogin()) {
					if (count != null && NotNull.isNotNull(count.getCount())) {
						home_weather_message_count.setVisibility(View.VISIBLE);
						home_weather_message_count.setText("" + count.getCount());
					} else {
						home_weather_message_count.setVisibility(View.GONE);
					}
				} else {
					home_weather_message_count.setVisibility(View.GONE);
				}

				// A focusable popup, so taps and the back key go to it first. The transparent
				// background lets it be dismissed by touching outside. Dismissing it that way does
				// not restore the dimmed window.
				final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
				popupWindow.setAnimationStyle(R.style.AnimTop);
				popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				ImageView iv_weather_back = (ImageView) view.findViewById(R.id.iv_weather_back);
				iv_weather_back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						setWindowAlpa(false);
					}
				});

				LinearLayout linear_layout = (LinearLayout) view.findViewById(R.id.linear_layout);
				linear_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						setWindowAlpa(false);
					}
				});
				break;
			case R.id.image_message_top:
				if (UserManager.getInstance().isLogin()) {
					startActivity(new Intent(mContext, MyMessageActivity.class));
				} else {
					startActivity(new Intent(mContext, LoginActivity.class));
				}
				break;
			case R.id.layout_search_top:
				startActivity(new Intent(mContext, HomeSearchActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// isHide is read by both timer tasks so they pause switching while the tab is hidden.
		isHide = hidden;
		if (!hidden) {
			//显示的时候设置透明度
			setStartusBar(statusBarAlpha);

			// Refetching news each time the tab is shown appends a new set of pages to the
			// flipper.
			getNewsList();
			if (null != mHomeModuleManage) {
				mHomeModuleManage.refreshCityCircle();
			}
		}
	}

	private boolean open;

	View.OnKeyListener backlistener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//判断是否是按下事件
				// open is true only while the weather popup dims the window. Returning false lets
				// the back key still reach other handlers.
				if (keyCode == KeyEvent.KEYCODE_BACK && open) {//返回键
					setWindowAlpa(false);//退出
				}
			}
			return false;
		}
	};

	private void initXRefreshView() {
		mXRefreshView.setPinnedTime(1000);
		mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
		// 去掉自动加载更多
		mXRefreshView.setAutoLoadMore(false);
		// 设置阻尼比率
		mXRefreshView.setDampingRatio(2.0f);
		// 设置为水平移动优先
		mXRefreshView.setMoveForHorizontal(true);
		// 刷新事件回调
		mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				super.onRefresh();
				if (Tools.CheckNetworkState(getActivity())) {
					// Refreshes within REFRESHTIME seconds of the last one are dropped. lastTime
					// starts at 0, so the first pull always passes.
					if (!checkTimemistiming()) { //检查多少秒没有刷新数据
						mXRefreshView.stopRefresh();
						return;
					}
					getBannerList();
					getRecommend();
					getNewsList();
					getMessageCount();
					// Weather is refetched only when no data was loaded before. Once
					// isWeatherLoading is true, it is never refetched here.
					if (!isWeatherLoading){
						getWeatherList();
					}
					if (null == mHomeModuleManage) {
						mHomeModuleManage = new HomeModuleManage(getActivity(), layoutCard);
					}
					// 取消模块请求
					mHomeModuleManage.cancleAllRequest();
					// 刷新模块
					mHomeModuleManage.onRefreshModlue();

					layoutCard.setVisibility(View.VISIBLE);
					homeCardManager.setVisibility(View.VISIBLE);
					nonetwork_layout.setVisibility(View.GONE);
					lastTime = new Date().getTime();
				} else {
					ToastUtil.showShortToast(getActivity(), "请检查网络连接!");
				}
				mXRefreshView.stopRefresh();
			}
		});

	}

	/**
	 * 检查时间是否有太多时间没有刷新数据
	 */
	private boolean checkTimemistiming() {
		Date date = new Date();
		long currentTime = date.getTime();
		// Whole seconds, so, for example, 10.9s rounds down to 10 and is still not enough, since
		// the check needs more than 10.
		long diffTime = (currentTime - lastTime) / 1000;
		if (diffTime > REFRESHTIME) {
			return true;
		}
		return false;
	}

	private void initAdViewPage() {
		adapter = new BannerAdapter(mContext, bannerList);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		// Puts the sliding red dot at page 0 before any scroll. Later scroll callbacks move it
		// between the dots.
		adapter.slideCircleDot(0, 0, 0, viewRedPoint);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				adapter.slideCircleDot(position, positionOffset, positionOffsetPixels, viewRedPoint);
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Clears the old dots, because this runs again on every category response.
		if (dotLayout != null) {
			dotLayout.removeAllViews();
		}
		adapter.initCircleDot(dotLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 101 && mHomeModuleManage != null) {
			mHomeModuleManage.onRefreshModlue();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll is used only when there is more than one ad. onPause applies the same check.
		if (mListAd != null && mListAd.size() > 1) {
			mViewPagerAd.startAutoScroll();
		}
		// The news timer runs only for more than two items and is never duplicated while mTimer is
		// set. onPause clears it so onResume can restart it.
		if (null != mDataNewslist && null == mTimer && mDataNewslist.size() > 2) {
			mTimer = new Timer();
			mTimer.schedule(new NewsSwitchTask(), 0, 3000);
		}
		// The restart waits 1s. The first start in getWeatherList has no delay.
		if (null == mWeatherTimer && isWeatherLoading){
			mWeatherTimer = new Timer();
			mWeatherTimer.schedule(new WeatherSwitchTask(), 1000, 3000);
		}
	}

	public void setStartusBar(int statusBarAlpha) {
		StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_theme_color), statusBarAlpha);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mListAd != null && mListAd.size() > 1) {
			mViewPagerAd.stopAutoScroll();
		}
		// Timers cannot be restarted once cancelled, so they are set to null and recreated in
		// onResume.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
		if (mWeatherTimer!=null){
			mWeatherTimer.cancel();
			mWeatherTimer.purge();
			mWeatherTimer = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters on view destroy, in step with the register in initValues, which runs for
		// each new view.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventUpdate(EventMessage message) {
		// Types 4 and 14 refetch the unread count. Type 7 just hides the badge.
		switch (message.getType()) {
			case 4:
				getMessageCount();
				break;
			case EventMessage.LOGOUT_NOTIFICATION:
				homeMessageCount.setVisibility(View.GONE);
				break;
			case EventMessage.MYMESSAGE_NOTIFY:
				getMessageCount();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (mListAd == null || mListAd.size() <= 0 || mRadioGroup == null) {
			return;
		} else {
			// Assumes the pager adapter maps its position to an ad index smaller than the dot
			// count. getChildAt returns null for a position with no dot.
			mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	class WeatherSwitchTask extends TimerTask {
		@Override
		public void run() {
			// Timer threads cannot touch views, so the work is posted to the UI thread. A detached
			// fragment skips it.
			if (null != getActivity()) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isHide && mStereoView != null) {
							mStereoView.toNext();
						}
					}
				});
			}
		}
	}

	class NewsSwitchTask extends TimerTask {
		@Override
		public void run() {
			if (null != getActivity()) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isHide) {
							moveNext();
						}
					}
				});
			}
		}
	}

	private void getWeatherList() {
		String appName = getResources().getString(R.string.app_name);
		// Names longer than 3 characters get a 12sp label so they fit.
		if (appName.length() > 3) {
			tv_app_name.setTextSize(12);
			tv_app_name1.setTextSize(12);
		}
		String cityName = appName.substring(0, appName.length() - 1);
		Call<WeatherInfoModel> call = ServiceFactory.createWeatherServiceFrom(RequestApiService.class).getWeatherInfo(cityName, "YOUR_WEATHER_API_KEY");
		call.enqueue(new Callback<WeatherInfoModel>() {
			@Override
			public void onResponse(Call<WeatherInfoModel> call, Response<WeatherInfoModel> response) {

				// A null body, which Retrofit gives for non-2xx responses, is not checked here.
				if (response.body().getError_code() == 0) {
					// Today's entry and its day list must exist. The night list and realtime block
					// are read below without a check.
					if (response.body().getResult() != null && response.body().getResult().getData() != null && response.body().getResult().getData().getWeather() != null && response.body().getResult().getData().getWeather().size() > 0 
							&& response.body().getResult().getData().getWeather().get(0).getInfo() != null && response.body().getResult().getData().getWeather().get(0).getInfo().getDay() != null 
							&& response.body().getResult().getData().getWeather().get(0).getInfo().getDay().size() >0) {
						weatherInfoModelList = response.body().getResult().getData().getWeather();
						mStereoView.setVisibility(View.VISIBLE);
						tv_weather_hint.setVisibility(View.GONE);
						// 提取天气介绍
						day = response.body().getResult().getData().getWeather().get(0).getInfo().getDay().get(2);
						Night = response.body().getResult().getData().getWeather().get(0).getInfo().getNight().get(2);
						code = response.body().getResult().getData().getWeather().get(0).getInfo().getDay().get(0);
						desc = response.body().getResult().getData().getWeather().get(0).getInfo().getDay().get(1);
						temperature = response.body().getResult().getData().getRealtime().getWeather().getTemperature();
						date = response.body().getResult().getData().getRealtime().getDate();
						weekday = response.body().getResult().getData().getRealtime().getWeek() + "";
						initWeatherView(day, Night, code, desc);
						
						// Started only once. Later loads reuse the running timer.
						if (mWeatherTimer == null) {
							mWeatherTimer = new Timer();
							mWeatherTimer.schedule(new WeatherSwitchTask(), 0, 3000);
						}
						isWeatherLoading = true;
					} else {
						isWeatherLoading = false;//是否有天气数据
						mStereoView.setVisibility(View.GONE);
						tv_weather_hint.setVisibility(View.VISIBLE);
						tv_weather_hint.setText(appName);
					}

				} else {
					isWeatherLoading = false;//是否有天气数据
					mStereoView.setVisibility(View.GONE);
					tv_weather_hint.setVisibility(View.VISIBLE);
					tv_weather_hint.setText(appName);
				}
			}

			@Override
			public void onFailure(Call<WeatherInfoModel> call, Throwable t) {
				isWeatherLoading = false;
				mStereoView.setVisibility(View.GONE);
				tv_weather_hint.setVisibility(View.VISIBLE);
				tv_weather_hint.setText(appName);
			}
		});
	}

	//轮播广告位
	public void getBannerList(){
		Call<JsonResultBase<List<GroupAdvertiseModel>>> allAdvertise = ServiceFactory.createServiceFrom(RequestApiService.class).getAllAdvertise(0, String.valueOf(XinchangApplication.lngt), String.valueOf(XinchangApplication.lat));
		allAdvertise.enqueue(new MyCallBack<JsonResultBase<List<GroupAdvertiseModel>>>() {
			@Override
			public void onSuccessful(JsonResultBase<List<GroupAdvertiseModel>> response) {
				if (response.getCode() == 200) {
					if (NotNull.isNotNull(response.getData()) && getActivity() != null) {
						mListAd = response.getData();
						mAdapter = new ViewPagerAdapter(mContext, mListAd);
						// 无限轮播
						mViewPagerAd.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mListAd.size());
						mViewPagerAd.setAdapter(mAdapter);
						mViewPagerAd.startAutoScroll();
						mViewPagerAd.setInterval(3000);
						initCirclePoint();
					}
				} else {
					ToastUtil.showShortToast(mContext, response.getMessage());
				}
			}

			@Override
			public void onFailure(String info) {
				ToastUtil.showShortToast(mContext, info);
			}
		});
	}

	//获取新闻列表做轮播显示
	private void getNewsList() {
		// The arguments give page 1 with 20 items, so the flipper has at most 10 pages per call.
		Call<JsonResultBase<List<NewsListModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCommomNewsList("0", 1, 20, 1);
		call.enqueue(new Callback<JsonResultBase<List<NewsListModel>>>() {
			@Override
			public void onResponse(Call<JsonResultBase<List<NewsListModel>>> call, Response<JsonResultBase<List<NewsListModel>>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						if (NotNull.isNotNull(today_news)) {
							today_news.setVisibility(View.VISIBLE);
						}
						mDataNewslist = response.body().getData();

						if (NotNull.isNotNull(mDataNewslist)) {
							initNewView(mDataNewslist);
							if (mDataNewslist.size() > 2 && null == mTimer) {
								mTimer = new Timer();
								mTimer.schedule(new NewsSwitchTask(), 0, 3000);
							}
						} else {
							if (NotNull.isNotNull(today_news)) {
								today_news.setVisibility(View.GONE);
							}
						}
					} else {
						if (NotNull.isNotNull(today_news)) {
							today_news.setVisibility(View.GONE);
						}
					}
				} else {
					if (NotNull.isNotNull(today_news)) {
						today_news.setVisibility(View.GONE);
					}
					Logger.e("getNewsList");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<List<NewsListModel>>> call, Throwable t) {
				Logger.e("getNewsList");
				if (NotNull.isNotNull(today_news)) {
					today_news.setVisibility(View.GONE);
				}
			}
		});
	}

	private void getMessageCount(String pUi) {
		Call<JsonResultBase<MessageCount>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getMessageCount(pUi);
		call.enqueue(new Callback<JsonResultBase<MessageCount>>() {
			@Override
			public void onResponse(Call<JsonResultBase<MessageCount>> call, Response<JsonResultBase<MessageCount>> response) {
				if (response.code() == 200) {
					if (response.body().getCode() == 200) {
						count = response.body().getData();
						// Counts above 99 show as "99+". The popup badge in onClick shows the raw
						// number.
						if (count.getCount() > 0) {
							homeMessageCount.setVisibility(View.VISIBLE);
							if (count.getCount() > 99) {
								homeMessageCount.setText("99+");
							} else {
								homeMessageCount.setText("" + count.getCount());
							}
						} else {
							homeMessageCount.setVisibility(View.GONE);
						}
					}
				} else {
					Logger.e("getMessageCount");
					ToastUtil.showShortToast(mContext, "网络连接失败！");
				}
			}

			@Override
			public void onFailure(Call<JsonResultBase<MessageCount>> call, Throwable t) {

			}
		});
	}

	//设置activity背景透明度
	public void setWindowAlpa(boolean isopen) {
		this.open = isopen;
		// ValueAnimator needs API 11. Below that, the dim is never applied.
		if (Build.VERSION.SDK_INT >= 11) {
			final Window window = ((Activity) mContext).getWindow();
			//得到窗口属性
			final WindowManager.LayoutParams lp = window.getAttributes();
			// FLAG_DIM_BEHIND is set and never cleared. Only lp.alpha is animated back to 1.
			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			ValueAnimator anim;
			if (isopen) {
				anim = ValueAnimator.ofFloat(1.0f, 0.5f);
			} else {
				anim = ValueAnimator.ofFloat(0.5f, 1.0f);
			}
			// Fades the window alpha between 1.0 and 0.5 over 500ms. A new call does not cancel a
			// running animation, so two can overlap.
			anim.setDuration(500);

			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@TargetApi(11)
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = ((Float) animation.getAnimatedValue()).floatValue();
					lp.alpha = value;
					window.setAttributes(lp);
				}
			});
			anim.start();
		}

	}
}
