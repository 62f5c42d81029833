/*
 * Shows one sale item fetched by its shopGoodsId and lets the user contact the seller, collect it
 * or share it. initView reads the id and builds the two-entry menu, initValues starts the detail
 * request, and the response callback stores shopGoodsSearchVo, fills the photo pager and texts,
 * enables the contact button only when a seller id exists, and saves the seller to the local user
 * table. The menu actions and the contact button all read shopGoodsSearchVo, so until a successful
 * response arrives they do nothing or show a toast; collecting and chatting also need a logged-in
 * user and otherwise open LoginActivity.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ChatActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.adapter.PhotoViewPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.UserDao;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.model.ShopGoodsSearchVo;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class SaleDetailActivity extends BaseActivity implements View.OnClickListener {

   private TitleView title_sale;
   private AutoScrollViewPager viewPager;
   private TextView text_sale_title;
   private TextView text_sale_price;
   private TextView text_sale_context;
   private Button button_sale_link;

   private PhotoViewPagerAdapter mAdapter;

   //跳转
   private Intent intent = null;

   private ShopGoodsSearchVo shopGoodsSearchVo;

    private List<String> mDataList;
    private String shopGoodsId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_saledetail;
    }

    @Override
    protected void initView() {
       title_sale= (TitleView) findViewById(R.id.title_sale);
       text_sale_title= (TextView) findViewById(R.id.text_sale_title);
       text_sale_price= (TextView) findViewById(R.id.text_sale_price);
       text_sale_context= (TextView) findViewById(R.id.text_sale_context);
       button_sale_link= (Button) findViewById(R.id.button_sale_link);
       viewPager= (AutoScrollViewPager) findViewById(R.id.image_sale_pic);

       // Used as the request parameter, the collect id and the share link; it is null if the extra
       // is missing.
       shopGoodsId = getIntent().getStringExtra("shopGoodsId");

       // The menu order matters: selected switches on position, where 0 is collect and 1 is share.
       mDataList = new ArrayList<>();
       mDataList.add("收藏");
       mDataList.add("分享");
    }

    @Override
    protected void initValues() {
      button_sale_link.setText("联系TA");
      requestSaleGoodsDetail();
    }

    @Override
    protected void initListeners() {
        button_sale_link.setOnClickListener(this);
        title_sale.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mDataList, title_sale);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View v, String name, int position) {
                    switch (position){
                        case 0:
                            //收藏
                            if (UserManager.getInstance().isLogin()){
                                // This break only leaves the switch: if the details have not
                                // loaded, choosing collect does nothing.
                                if (shopGoodsSearchVo == null) {
                                    break;
                                }
                                CollectManager collectManager = new CollectManager(context);
                                collectManager.setLogoId(shopGoodsId);
                                collectManager.setTitle(shopGoodsSearchVo.getGoodsName());
                                collectManager.setType(14);
                                collectManager.collectMethod();
                            }else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            //分享
                            if (shopGoodsSearchVo == null) {
                                break;
                            }
                            // The share text is built from the loaded goods name and shop price,
                            // and the image is the first photo's thumbnail when the photo list
                            // passes NotNull.
                            ShardModel shardModel = new ShardModel();
                            shardModel.setTitle(shopGoodsSearchVo.getGoodsName());
                            shardModel.setTextContent(shopGoodsSearchVo.getGoodsInfo());
                            shardModel.setTextContent("我在"+getResources().getString(R.string.app_name)+"上发现了一个"+shopGoodsSearchVo.getGoodsName()+"宝贝，物美价廉，只要"+shopGoodsSearchVo.getShopPrice()+"元，你也可以看看哟!");
                            if (NotNull.isNotNull(shopGoodsSearchVo.getPhotoList())) {
                                shardModel.setImageUrl(((ShopPhotoModel) shopGoodsSearchVo.getPhotoList().get(0)).getThumbImg().toString());
                            }
                            // The target link joins the configured API host and path with the
                            // goods id as a query parameter.
                            shardModel.setTargetUrl(Config.API_URL+Config.path+"share/goods/goodsDetail.jsp?pGd="+shopGoodsId);
                            new ShardPopupWindowImp(context, title_sale, shardModel);
                            break;

                    }
                    }
                });
            }
        });

    }

    private void requestSaleGoodsDetail() {

        // enqueue runs the request asynchronously; on Android, Retrofit delivers the callback on
        // the main thread, which is why the views are updated directly inside it.
        Call<JsonResultBase<ShopGoodsSearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopGoodsDetails(shopGoodsId);

        call.enqueue(new Callback<JsonResultBase<ShopGoodsSearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<ShopGoodsSearchVo>> call, Response<JsonResultBase<ShopGoodsSearchVo>> response) {
                // Two checks: a non-200 HTTP status shows a generic connection toast, while a 200
                // status with a non-200 code in the body shows the server's message; a failed
                // transport goes to onFailure instead.
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        shopGoodsSearchVo =  response.body().getData();
                        if (NotNull.isNotNull(shopGoodsSearchVo)){
                            if (NotNull.isNotNull(shopGoodsSearchVo.getPhotoList())){
                                mAdapter = new PhotoViewPagerAdapter(context, shopGoodsSearchVo.getPhotoList());
                                viewPager.setAdapter(mAdapter);
                                // The start index is a multiple of the photo count near the middle
                                // of the int range: Integer.MAX_VALUE/2 is 1073741823, and for 4
                                // photos 1073741823 % 4 is 3, giving 1073741820; for 3 photos the
                                // remainder is 0 and the index stays 1073741823.
                                viewPager.setCurrentItem(Integer.MAX_VALUE/2
                                        -Integer.MAX_VALUE/2%shopGoodsSearchVo.getPhotoList().size());
                            }
                            text_sale_title.setText(shopGoodsSearchVo.getGoodsName());
                            text_sale_price.setText("¥"+shopGoodsSearchVo.getShopPrice());
                            text_sale_context.setText(shopGoodsSearchVo.getGoodsInfo());
                            // The contact button is usable only when the item names a seller;
                            // onClick checks this again before opening a chat.
                            if (NotNull.isNotNull(shopGoodsSearchVo.getUserId())){
                                button_sale_link.setEnabled(true);
                            }else{
                                button_sale_link.setEnabled(false);
                            }
                            //保存到userDb
                            insertUserDb();
                        }

                    }else{
                        ToastUtil.showShortToast(context,response.body().getMessage());
                    }
                }else{
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<ShopGoodsSearchVo>> call, Throwable t) {
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.button_sale_link:
               // Not logged in sends the user to login; logged in, the chat opens only when a
               // seller id is loaded and differs from the current user's id, compared as strings
               // via getUserId()+"".
               if (UserManager.getInstance().isLogin()){
                   if (shopGoodsSearchVo != null && NotNull.isNotNull(shopGoodsSearchVo.getUserId())){
                       if (shopGoodsSearchVo.getUserId().equals(UserManager.getInstance().getUserId()+"")){
                           ToastUtil.showShortToast(this,"不能和自己聊天");
                       }else{
                           intent = new Intent(context, ChatActivity.class);
                           // ChatActivity receives the seller's id from the loaded goods.
                           intent.putExtra("userId",shopGoodsSearchVo.getUserId());
                           intent.putExtra("chatType", 1);
                           startActivity(intent);
                       }
                   }else{
                       ToastUtil.showShortToast(context,"暂无商家可以联系");
                   }

               }else{
                   intent = new Intent(context, LoginActivity.class);
                   startActivity(intent);
               }
           break;
       }
    }


    public void insertUserDb(){
            // Public and callable at any time, so it guards against details not yet loaded;
            // insertAndUpdate is given the seller id and nickname from the loaded goods.
            if (shopGoodsSearchVo != null) {
                UserDao dao = new UserDao(this);
                EaseUser user = new EaseUser(shopGoodsSearchVo.getUserId());
                user.setNick(shopGoodsSearchVo.getNickName());
                dao.insertAndUpdate(user);
            }
    }
}
