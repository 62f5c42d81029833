/*
 * Splits the home category list into one or two ViewPager grid pages and moves a dot indicator
 * under them. getCount picks the page count from the list size and also stores it in pointNums,
 * which initCircleDot and both slideCircleDot overloads read, so the pager must have asked for the
 * count before the dots are built. instantiateItem copies a slice of the list into a new grid
 * adapter for each page, and the last page always ends with a "全部类别" cell. Taps on that cell open
 * AllTypeActivity; other taps go through startActivity1, which picks a screen from the item's
 * activeHref. initCircleDot measures the dot spacing once after layout, and slideCircleDot turns
 * pager scrolling into a left margin for the highlighted dot.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.AllTypeActivity;
import dorvatra.xinchang.activity.page1.CountryActivity;
import dorvatra.xinchang.activity.page1.HouseListActivity;
import dorvatra.xinchang.activity.page1.IndustryActivity;
import dorvatra.xinchang.activity.page1.JobListActivity;
import dorvatra.xinchang.activity.page1.OldListActivity;
import dorvatra.xinchang.activity.page1.SaleMainActivity;
import dorvatra.xinchang.activity.page1.ShopListActivity;
import dorvatra.xinchang.activity.page1.TravelActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.model.HomeCategory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;

public class BannerAdapter extends PagerAdapter {

	/**
	 * Read on every getCount and instantiateItem call, so its size at that moment decides both the
	 * page count and which indices each page copies.
	 */
	public List<HomeCategory> bannerModers;
	private Context mContext;
	/**
	 * Pixel distance between the left edges of the first two dots, set once by the layout listener
	 * in initCircleDot; it stays 0 with a single dot, which pins the highlight at margin 0.
	 */
	private int mPointWidth;// 圆点间的最小距离
	/**
	 * Set as a side effect of getCount, not in the constructor; until the pager has asked for the
	 * count it is 0 and initCircleDot adds no dots.
	 */
	public int pointNums=0;//圆点个数
	public BannerAdapter(Context context,List<HomeCategory> moder) {
		this.bannerModers = moder;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		int i=0;
		// Up to 8 categories fit on one page and 9 or more need a second one; the second page
		// copies at most indices 8 to 14, so items after the 15th are not shown.
		if (bannerModers.size() <= 8) {
			i = 1;
			pointNums=1;
		}else{
			i = 2;
			pointNums=2;
		}
		return i;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is inflated for every page, so no page view is reused.
		View view = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.listitem_friend_circle_tab_content, null);
		}
		GridViewMeasure gridView = (GridViewMeasure) view.findViewById(R.id.photo_gridview);

		if (position == 0) {
			// Fields are copied into new HomeCategory objects, and taps look items up by grid
			// position in this list, so cell order and list order must match.
			final List<HomeCategory> mlist = new ArrayList<HomeCategory>();
			// With more than 8 items this page shows exactly the first 8 and leaves the "全部类别"
			// cell to page two; otherwise it shows every item plus that cell, e.g. 5 items give a
			// 6-cell grid.
			if(bannerModers.size()>8){
				for(int i=0;i<8;i++){
					HomeCategory hc = new HomeCategory();
					hc.setActiveHref(bannerModers.get(i).getActiveHref());
					hc.setClassName(bannerModers.get(i).getClassName());
					hc.setClassImage(bannerModers.get(i).getClassImage());
					hc.setId(bannerModers.get(i).getId());
					hc.setPid(bannerModers.get(i).getPid());
					mlist.add(hc);
				}
			}else{
				for(int i=0;i<bannerModers.size();i++){
					HomeCategory hc = new HomeCategory();
					hc.setActiveHref(bannerModers.get(i).getActiveHref());
					hc.setClassName(bannerModers.get(i).getClassName());
					hc.setClassImage(bannerModers.get(i).getClassImage());
					hc.setId(bannerModers.get(i).getId());
					hc.setPid(bannerModers.get(i).getPid());
					mlist.add(hc);
				}
				HomeCategory hc = new HomeCategory();
				// This cell has only a class name and no id, href or image; convert and both click
				// handlers recognise it by comparing the name with this literal, so all copies of
				// the string must stay identical.
				hc.setClassName("全部类别");
				mlist.add(hc);
			}
			gridView.setAdapter(new CommonAdapter<HomeCategory>(mContext, mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, HomeCategory item) {
					// The "全部类别" cell has no image URL, so it uses a bundled icon.
					if(item.getClassName().equals("全部类别")){
						helper.setImageResource(R.id.imageView, R.mipmap.icon_all_kinds);
					}else {
						helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
					}
					helper.setText(R.id.textView, item.getClassName());
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
						// mlist always holds at least one item here, because both branches above
						// add to it.
						if(mlist.get(position).getClassName().equals("全部类别")){
							Intent intent = new Intent(mContext,AllTypeActivity.class);
							mContext.startActivity(intent);
						}else{
							startActivity1(mlist,position);
						}
				}
			});
		}

		if (position == 1) {
			int size=0;
			final List<HomeCategory> mlist = new ArrayList<HomeCategory>();

			// Page two starts at index 8: 16 or more items cap it at 7 cells (indices 8 to 14),
			// fewer give size % 8, e.g. 13 items give 5 cells (indices 8 to 12); with the extra
			// cell the page never exceeds 8.
			if(bannerModers.size()>=16){
				size=7;
			}else if(bannerModers.size()<16){
				size = bannerModers.size() % 8;
			}
			for (int i = 0; i < size; i++) {
				HomeCategory hc = new HomeCategory();
				hc.setActiveHref(bannerModers.get(i+8).getActiveHref());
				hc.setClassName(bannerModers.get(i+8).getClassName());
				hc.setClassImage(bannerModers.get(i+8).getClassImage());
				hc.setId(bannerModers.get(i+8).getId());
				hc.setPid(bannerModers.get(i+8).getPid());
				mlist.add(hc);
			}

			HomeCategory hc = new HomeCategory();
			hc.setClassName("全部类别");
			mlist.add(hc);

			gridView.setAdapter(new CommonAdapter<HomeCategory>(mContext, mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, HomeCategory item) {
					helper.setText(R.id.textView, item.getClassName());
					if(item.getClassName().equals("全部类别")){
						helper.setImageResource(R.id.imageView, R.mipmap.icon_all_kinds);
					}else {
						helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
					}
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					if(NotNull.isNotNull(mlist)&&mlist.size()>0){
						if(mlist.get(position).getClassName().equals("全部类别")){
							Intent intent = new Intent(mContext,AllTypeActivity.class);
							mContext.startActivity(intent);
						}else{
							startActivity1(mlist,position);
						}
					}
				}
			});
		}

		((ViewPager) container).addView(view, 0);

		// Returning the inflated view itself lets isViewFromObject match it by identity and lets
		// destroyItem remove it.
		return view;
	}

	/**
	 * The null check before the switch matters, because switching on a null String throws
	 * NullPointerException; an href not listed below does nothing. Most targets get classId and
	 * parentId extras, the shop list also gets a fixed shopType, advertise and the title, and
	 * more_active opens AllTypeActivity with no extras.
	 */
	private void startActivity1(List<HomeCategory> mlist,int position) {
		if(NotNull.isNotNull(mlist.get(position).getActiveHref())){
			switch(mlist.get(position).getActiveHref()){
				case "common_active":
					Intent intent = new Intent(mContext,ShopListActivity.class);
					intent.putExtra("classId", mlist.get(position).getId());
					intent.putExtra("parentId", mlist.get(position).getPid());
					intent.putExtra("shopType", "1");//1:商店
					intent.putExtra("advertise", "9");
					intent.putExtra("selectTitie", mlist.get(position).getClassName());
					mContext.startActivity(intent);
					break;
				case "special_active":
					Intent intent1 = new Intent(mContext,SaleMainActivity.class);
					intent1.putExtra("parentId", mlist.get(position).getPid());
					intent1.putExtra("classId", mlist.get(position).getId());
					mContext.startActivity(intent1);
					break;
				case "house_active":
					Intent intent2 = new Intent(mContext,HouseListActivity.class);
					intent2.putExtra("classId", mlist.get(position).getId());
					intent2.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent2);
					break;
				case "old_active":
					Intent intent3= new Intent(mContext,OldListActivity.class);
					intent3.putExtra("classId", mlist.get(position).getId());
					intent3.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent3);
					break;
				case "job_active":
					Intent intent4 = new Intent(mContext,JobListActivity.class);
					intent4.putExtra("classId", mlist.get(position).getId());
					intent4.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent4);
					break;
				case "trade_active":

					Intent intent5 = new Intent(mContext, IndustryActivity.class);
					intent5.putExtra("classId", mlist.get(position).getId());
					intent5.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent5);
					break;
				case "country_active":
					Intent intent6 = new Intent(mContext, CountryActivity.class);
					intent6.putExtra("classId", mlist.get(position).getId());
					intent6.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent6);
					break;
				case "scenic_active":
					Intent intent7 = new Intent(mContext, TravelActivity.class);
					intent7.putExtra("classId", mlist.get(position).getId());
					intent7.putExtra("parentId", mlist.get(position).getPid());
					mContext.startActivity(intent7);
					break;
				case "more_active":
					Intent intent8 = new Intent(mContext,AllTypeActivity.class);
					mContext.startActivity(intent8);
					break;
			}
		}
	}

	/**
	 * 设置圆点指示器
	 * @param linearLayout 存放指示器的容器
	 */
	public void initCircleDot(final LinearLayout linearLayout) {
		// Adds one gray 8dp dot per page, with a 6dp left margin from the second dot on.
		for (int i = 0; i < pointNums; i++) {
			// 循环加入点
			View point = new View(mContext);
			point.setBackgroundResource(R.drawable.shape_point_gray);
			

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 8),
					DisplayUtil.dip2px(mContext, 8));

			if(i>0){
				params.leftMargin = DisplayUtil.dip2px(mContext, 6);//距离为6
			}
			
			// 把参数设置给当前点
			point.setLayoutParams(params);

			// 给容器添加点
			linearLayout.addView(point);
		}

		// 视图树构造完毕的监听
		linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// 执行不止一次
						linearLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);// 移除监听,保证只执行一次

						// Spacing comes from real layout positions, so it is the 8dp width plus
						// the 6dp margin in pixels; with one dot the second child is missing and
						// mPointWidth stays 0.
						if(linearLayout.getChildAt(1)!=null&&linearLayout.getChildAt(0)!=null){
							// 计算两个点的间距
							mPointWidth = linearLayout.getChildAt(1)
									.getLeft() - linearLayout.getChildAt(0).getLeft();
						}

					}
				});
	}

	/**
	 * 根据滑动位置移动红点
	 *
	 * @param position 当前位置
	 * @param positionOffset 偏移百分比
	 * @param positionOffsetPixels 偏移像素
	 */
	public void slideCircleDot(int position, float positionOffset, int positionOffsetPixels,View viewRedPoint) {
		
		if(pointNums>0){
			// positionOffset runs from 0 to 1 during a drag and scales the spacing, e.g. offset
			// 0.5 with mPointWidth 28 moves the dot 14px past its page's slot.
			int len = (int) (positionOffset * mPointWidth);
			
			// On the last dot the drag offset is dropped so the highlight does not slide past the
			// row; position % pointNums keeps the slot within 0 to pointNums - 1.
			if(position%pointNums==pointNums-1){
				len = 0;//最后一个点，不发生偏移
			}
			
			// Example with two dots 28px apart: position 0 at offset 0.5 gives 14 + 0 = 14, and
			// position 1 gives 0 + 28 = 28.
			int leftMargin =len + position%pointNums * mPointWidth;

			// 获取当前红色点的布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint
					.getLayoutParams();

			params.leftMargin = leftMargin;// 修改红点的左边距
			
			// The red dot's parent must be a RelativeLayout for the cast above to work; setting
			// the params again triggers a layout pass with the new margin.
			viewRedPoint.setLayoutParams(params);

		}
	
	}

	/**
	 * Moves the highlight straight to the page's slot with no drag offset, e.g. position 1 with
	 * 28px spacing gives margin 28.
	 */
	public void slideCircleDot(int position,View viewRedPoint){
		if(pointNums>0){
			int leftMargin = position%pointNums * mPointWidth;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint
					.getLayoutParams();

			params.leftMargin = leftMargin;// 修改红点的左边距

			viewRedPoint.setLayoutParams(params);
		}
	}
}
