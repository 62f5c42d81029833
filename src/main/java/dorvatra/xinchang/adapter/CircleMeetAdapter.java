/*
 * Splits a list of class entries into up to four ViewPager pages of four grid cells each and moves
 * a dot indicator as the pager scrolls. getCount picks the page count from the list size in steps
 * of four and stores it in pointNums, which initCircleDot and the slideCircleDot overloads read
 * later, so the pager must have asked for the count first. instantiateItem builds a new grid for
 * the requested page from a copied slice of the list, and a tap opens CityCircleMeetDetailInfo
 * with the tapped entry's class id and name. initCircleDot measures the dot spacing once after
 * layout, and slideCircleDot turns that spacing and the scroll offset into the highlight's left
 * margin.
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
import dorvatra.xinchang.activity.page3.CityCircleMeetDetailInfo;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.model.FindMeClassVo;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;

public class CircleMeetAdapter extends PagerAdapter {

	/**
	 * Read on every getCount and instantiateItem call; its size decides the page count and the
	 * index range each page copies.
	 */
	public List<FindMeClassVo> bannerModers;
	private Context mContext;
	/**
	 * Set once by the layout listener in initCircleDot; it stays 0 with a single dot, so the
	 * highlight never moves.
	 */
	private int mPointWidth;// 圆点间的最小距离
	/**
	 * Set as a side effect of getCount; it is 0 until the pager asks for the count.
	 */
	public int pointNums=0;//圆点个数
	public ContactInterface inter;
	private String classId;

	public CircleMeetAdapter(Context context, List<FindMeClassVo> moder) {
		this.bannerModers = moder;
		this.mContext = context;
	}

	public void setInter(ContactInterface inter){
		this.inter = inter;
	}

	@Override
	public int getCount() {
		int i = 0;
		// Four entries per page: 0 to 4 give one page (an empty list gives one empty page), 5 to 8
		// give two, 9 to 12 give three, and 13 or more give four, so entries after the 16th never
		// appear.
		if (bannerModers.size() <= 4) {
			i = 1;
			pointNums=1;
		}else if(bannerModers.size()<=8&&bannerModers.size()>4){
			i = 2;
			pointNums=2;
		}else if(bannerModers.size()<=12&&bannerModers.size()>8){
			i = 3;
			pointNums=3;
		}else{
			i = 4;
			pointNums=4;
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
			final List<FindMeClassVo> mlist = new ArrayList<>();
			// Takes the first four entries, or all of them when there are fewer, e.g. 3 entries
			// fill 3 cells.
			int size=4;
			if(bannerModers.size()<4){
				size=bannerModers.size();
			}
			for(int i=0;i<size;i++){
				FindMeClassVo hc = new FindMeClassVo();
				hc.setClassName(bannerModers.get(i).getClassName());
				hc.setClassImage(bannerModers.get(i).getClassImage());
				hc.setClassId(bannerModers.get(i).getClassId());
				mlist.add(hc);
			}
			gridView.setAdapter(new CommonAdapter<FindMeClassVo>(mContext, mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, FindMeClassVo item) {
					helper.setText(R.id.textView, item.getClassName());
					helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					if (NotNull.isNotNull(mlist)) {
						Intent intent = new Intent(mContext, CityCircleMeetDetailInfo.class);
						intent.putExtra("pCd",mlist.get(position).getClassId());
						intent.putExtra("titleName",mlist.get(position).getClassName());
						mContext.startActivity(intent);
					}
				}
			});
		}

		if (position == 1) {
			// Later pages default to four cells and shrink only when the list ends inside the
			// page, e.g. 6 entries give 6 - 4 = 2 cells (indices 4 and 5), while 8 or more keep
			// indices 4 to 7.
			int size=4;
			final List<FindMeClassVo> mlist = new ArrayList<>();

			if(bannerModers.size()>4&&bannerModers.size()<8){
				size=bannerModers.size()-4;
			}
			for (int i = 0; i < size; i++) {
				FindMeClassVo hc = new FindMeClassVo();
				hc.setClassName(bannerModers.get(i+4).getClassName());
				hc.setClassImage(bannerModers.get(i+4).getClassImage());
				hc.setClassId(bannerModers.get(i + 4).getClassId());
				mlist.add(hc);
			}

			gridView.setAdapter(new CommonAdapter<FindMeClassVo>(mContext, mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, FindMeClassVo item) {
					helper.setText(R.id.textView, item.getClassName());
						 helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					if(NotNull.isNotNull(mlist)){
						// Logs the class id before launching; the other pages launch the same way
						// without logging.
						Logger.e("getClassId:"+mlist.get(position).getClassId());
						Intent intent = new Intent(mContext,CityCircleMeetDetailInfo.class);
						intent.putExtra("pCd",mlist.get(position).getClassId());
						intent.putExtra("titleName",mlist.get(position).getClassName());
						mContext.startActivity(intent);
					}
				}
			});
		}

		if (position == 2) {
			int size=4;
			final List<FindMeClassVo> mlist = new ArrayList<>();

			// Same rule shifted by 8: 10 entries give 2 cells (indices 8 and 9).
			if(bannerModers.size()>8&&bannerModers.size()<12){
				size=bannerModers.size()-8;
			}
			for (int i = 0; i < size; i++) {
				FindMeClassVo hc = new FindMeClassVo();
				hc.setClassName(bannerModers.get(i + 8).getClassName());
				hc.setClassImage(bannerModers.get(i + 8).getClassImage());
				hc.setClassId(bannerModers.get(i + 8).getClassId());
				mlist.add(hc);
			}

			gridView.setAdapter(new CommonAdapter<FindMeClassVo>(mContext, mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, FindMeClassVo item) {
					helper.setText(R.id.textView, item.getClassName());
					helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					if(NotNull.isNotNull(mlist)){
						Intent intent = new Intent(mContext,CityCircleMeetDetailInfo.class);
						intent.putExtra("pCd",mlist.get(position).getClassId());
						intent.putExtra("titleName",mlist.get(position).getClassName());
						mContext.startActivity(intent);
					}
				}
			});

		}

		if (position == 3) {
			int size=4;
			final List<FindMeClassVo> mlist = new ArrayList<>();

			// Same rule shifted by 12: with 16 or more entries this page copies indices 12 to 15
			// and stops there.
			if(bannerModers.size()>12&&bannerModers.size()<16){
				size=bannerModers.size()-12;
			}
			for (int i = 0; i < size; i++) {
				FindMeClassVo hc = new FindMeClassVo();
				hc.setClassName(bannerModers.get(i + 12).getClassName());
				hc.setClassImage(bannerModers.get(i + 12).getClassImage());
				hc.setClassId(bannerModers.get(i + 12).getClassId());
				mlist.add(hc);
			}

			gridView.setAdapter(new CommonAdapter<FindMeClassVo>(mContext,mlist, R.layout.home_gridview_item) {
				@Override
				public void convert(ViewHolder helper, FindMeClassVo item) {
					helper.setText(R.id.textView, item.getClassName());
					helper.setImageFormUrl(R.id.imageView, item.getClassImage(), true);
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					if(NotNull.isNotNull(mlist)){
						Intent intent = new Intent(mContext,CityCircleMeetDetailInfo.class);
						intent.putExtra("pCd",mlist.get(position).getClassId());
						intent.putExtra("titleName",mlist.get(position).getClassName());
						mContext.startActivity(intent);
					}
				}
			});

		}

		((ViewPager) container).addView(view,0);

		// Returning the inflated view itself lets isViewFromObject match it by identity and lets
		// destroyItem remove it.
		return view;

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
						// Only the second child is checked; with one dot it is absent and
						// mPointWidth stays 0, which keeps every margin at 0.
						if(NotNull.isNotNull(linearLayout.getChildAt(1))){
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
			// positionOffset runs from 0 to 1 during a drag, so half a swipe with 28px spacing
			// adds 14px.
			int len = (int) (positionOffset * mPointWidth);

			// The last dot drops the drag offset so the highlight cannot pass the end of the row.
			if(position%pointNums==pointNums-1){
				len = 0;//最后一个点，不发生偏移
			}

			// Example with four dots 28px apart: position 2 at offset 0.25 gives 7 + 56 = 63, and
			// position 3 always gives 84.
			int leftMargin =len + position%pointNums * mPointWidth;

			// 获取当前红色点的布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint
					.getLayoutParams();

			params.leftMargin = leftMargin;// 修改红点的左边距
			
			// The cast above requires the red dot's parent to be a RelativeLayout; setting the
			// params again applies the new margin.
			viewRedPoint.setLayoutParams(params);

		}
	
	}

	/**
	 * Moves the highlight straight to the page's slot, e.g. position 2 with 28px spacing gives
	 * margin 56.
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

	/**
	 * Single-method callback that receives a class id; setInter stores an implementation in inter.
	 */
	public interface ContactInterface{
		void callBackByClassId(String classId);
	}
}
