/*
 * Shows the current user's shop: it loads the shop record for the logged-in username, fills the
 * profile views, and routes taps to edit, goods-management, photo-viewer and video screens. The
 * content area and bottom buttons start hidden and appear only once a non-empty record arrives;
 * otherwise an empty-state panel and a message take their place. The record is held in userShopVo
 * and shared by setshopData and onClick. Returning from the edit screen, started with request code
 * 300, triggers a fresh load.
 */
package dorvatra.xinchang.activity.page4;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.UserShopPhotos;
import dorvatra.xinchang.model.UserShopVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class MyShopActivity extends BaseActivity {
	@Bind(R.id.imgShopLogo)
	ImageView imgShopLogo;
	@Bind(R.id.text_shoptype)
	TextView textShoptype;
	@Bind(R.id.text_shop_state)
	TextView textShopState;
	@Bind(R.id.text_shop_time)
	TextView textShopTime;
	@Bind(R.id.text_shop_add_time)
	TextView textShopAddTime;
	@Bind(R.id.text_shop_area)
	TextView textShopArea;
	@Bind(R.id.text_shopaddress)
	TextView textShopaddress;
	@Bind(R.id.btn_edit_shop)
	Button btnEditShop;
	@Bind(R.id.btn_shop_manage)
	Button btnShopManage;
	@Bind(R.id.myshop_video)
	TextView myshopVideo;
	@Bind(R.id.titleView)
	TitleView titleView;
	@Bind(R.id.text_shop_name)
	TextView textShopName;
	@Bind(R.id.text_shop_tel)
	TextView textShopTel;
	@Bind(R.id.text_shop_key)
	TextView textShopKey;
	@Bind(R.id.text_shop_detail)
	TextView textShopDetail;
	@Bind(R.id.shop_bottom_layout)
	LinearLayout shop_bottom_layout;
	@Bind(R.id.scroll_view)
	ScrollView scrollview;
	@Bind(R.id.loading_layout)
	RelativeLayout loading_layout;
	@Bind(R.id.empty_layout)
	RelativeLayout empty_layout;
	@Bind(R.id.text_emptyview_info)
	TextView text_emptyview_info;
	/**
	 * Null until a request returns data; the edit and goods buttons do nothing while it is null.
	 */
	private UserShopVo<UserShopPhotos> userShopVo;
	/**
	 * Source-image URLs of all shop photos, handed to the photo viewer when the logo is tapped;
	 * always an ArrayList when assigned, which the cast in onClick relies on.
	 */
	List<String>urlList;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_myshop;
	}

	@Override
	protected void initView() {
		// Content and buttons stay hidden until a shop record arrives, so an empty or failed load
		// never shows blank fields.
		shop_bottom_layout.setVisibility(View.GONE);
		scrollview.setVisibility(View.GONE);
		text_emptyview_info.setText("当前没有店铺喔");
	}

	@Override
	protected void initValues() {
		requestMyshop();
	}

	/**
	 * Sends the username to getShop and handles the reply asynchronously. The success path means
	 * an HTTP reply arrived; the body's own code then decides between data, empty shop, or error
	 * toast.
	 */
	private void requestMyshop() {
		Call<JsonResultBase<UserShopVo<UserShopPhotos>>>call = ServiceFactory.createServiceFrom(
				RequestApiService.class).getShop(DemoHelper.getInstance().getCurrentUsernName());
		call.enqueue(new MyCallBack<JsonResultBase<UserShopVo<UserShopPhotos>>>() {
			@Override
			public void onSuccessful(JsonResultBase<UserShopVo<UserShopPhotos>> response) {
				loading_layout.setVisibility(View.GONE);
				// A code other than 200 only shows a toast, and leaves both the content and the
				// empty panel as they were.
				if(response.getCode()==200){
					if(NotNull.isNotNull(response.getData())){
						userShopVo = response.getData();
						// Fields are filled before the views become visible, so the user never
						// sees stale or empty text.
						setshopData();
						scrollview.setVisibility(View.VISIBLE);
						shop_bottom_layout.setVisibility(View.VISIBLE);
					}else {
						empty_layout.setVisibility(View.VISIBLE);
						text_emptyview_info.setText("当前没有店铺喔");
					}
				}else {
					ToastUtil.showShortToast(context,"加载数据失败，请稍后重试~");
				}
			}

			@Override
			public void onFailure(String info) {
				// On network failure the empty panel reuses its text view for a network message
				// instead of the no-shop text.
				empty_layout.setVisibility(View.VISIBLE);
				text_emptyview_info.setText("你的网络好像不太给力,请稍后再试");
				loading_layout.setVisibility(View.GONE);
				ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");

			}
		});
	}

	/**
	 * getDrawable(int) on Context needs API 21, which is what this annotation targets.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setshopData() {
		// The first photo's large image, prefixed with Config.API_URL, becomes the logo; the
		// viewer list instead collects every photo's source image, so two photos give a list of
		// two URLs.
		if (userShopVo.getPhotoList()!=null&&userShopVo.getPhotoList().size()>0){
			Glide.with(context).load(Config.API_URL+userShopVo.getPhotoList()
					.get(0).getBigImg()).fitCenter().placeholder(R.drawable.nophoto).into(imgShopLogo);
			urlList = new ArrayList<>();
			for (int i=0;i<userShopVo.getPhotoList().size();i++){
				urlList.add(userShopVo.getPhotoList().get(i).getSourceImg());
			}
		}else {
			// Drops URLs left from an earlier load, so a reload that finds no photos cannot show
			// old pictures.
			if (urlList!=null&&urlList.size()>0){
				urlList.clear();
			}
			imgShopLogo.setImageDrawable(getDrawable(R.drawable.nophoto));
		}
		textShopName.setText(userShopVo.getShopName());
		textShopAddTime.setText("发布时间："+userShopVo.getAddTime());
		textShopaddress.setText("营业地址："+userShopVo.getShopAddress());
		textShoptype.setText(userShopVo.getClassName());
		// "0" reads as closed and any other value as open; if the state fails the null check, the
		// label keeps its earlier text.
		if (NotNull.isNotNull(userShopVo.getOpenState())){
			if (userShopVo.getOpenState().equals("0")){  //店铺未营业
				textShopState.setText("未营业");
			}else {
				textShopState.setText("正常营业");
			}
		}
		String time ;  //营业时间
		// Hours are joined as start-end, so 09:00 and 21:00 give "09:00-21:00"; without an end
		// time only the start is shown.
		if (NotNull.isNotNull(userShopVo.getOpenEndTime())){
			time=userShopVo.getOpenStartTime()+"-"+userShopVo.getOpenEndTime();
		}else {
			time=userShopVo.getOpenStartTime();
		}
		textShopTime.setText(time);
		textShopArea.setText(userShopVo.getAreaName());
		textShopTel.setText(userShopVo.getShopPhone());
		textShopKey.setText(userShopVo.getKeyWord());
		textShopDetail.setText(userShopVo.getShopDetails());
	}

	@Override
	protected void initListeners() {
		// All four views share this activity as their click listener, and onClick tells them apart
		// by view id.
		btnEditShop.setOnClickListener(this);
		btnShopManage.setOnClickListener(this);
		myshopVideo.setOnClickListener(this);
		imgShopLogo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_edit_shop://编辑店铺
				if (userShopVo!=null){
					// A state of 0 blocks editing and goods management with a toast, and the break
					// skips starting the screen.
					if (userShopVo.getState()==0){
						ToastUtil.showLong(this, "店铺正在审核中,不能进行修改操作");
						break;
					}
					Intent intent = new Intent(this, EditShopActivity.class);
					intent.putExtra("submitText","保存店铺资料");
					intent.putExtra("shopName",userShopVo.getShopName());
					intent.putExtra("userShop",userShopVo);
					// Request code 300 is what onActivityResult checks to reload the shop after
					// editing.
					startActivityForResult(intent,300);
				}
				break;
			case R.id.btn_shop_manage: //商品管理
				if (userShopVo!=null){
					if (userShopVo.getState()==0){
						ToastUtil.showLong(this, "店铺正在审核中,不能添加商品");
						break;
					}
					Intent i = new Intent(this, GoodsManageActivity.class);
					i.putExtra("shopId",userShopVo.getId());
					startActivity(i);
				}
				break;
			case R.id.imgShopLogo://查看大图
				// The viewer opens at the first photo with the whole URL list.
				if (NotNull.isNotNull(urlList)){
					Intent intent = new Intent(this, PhotoViewPagerActivity.class);
					intent.putExtra("position", 0);
					intent.putStringArrayListExtra("urls", (ArrayList<String>) urlList);
					startActivity(intent);
				}
				break;

			case R.id.myshop_video://发布的视频
				startActivity(new Intent(this, MyShopVideoActivity.class));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload happens for every result code, so cancelling the edit screen also refreshes
		// the data.
		if (requestCode==300){
			requestMyshop();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
