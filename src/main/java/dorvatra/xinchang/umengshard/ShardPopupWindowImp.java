/*
 * Shows a bottom share sheet with WeChat, WeChat Moments and Sina Weibo targets and sends the
 * content of a ShardModel through the Umeng ShareAction API. The constructor inflates and displays
 * the popup at once, then wires every icon and the cancel controls to this object's onClick. A
 * platform tap goes to UMengShard, which resolves title, text and image from the model, starts the
 * share with umShareListener as the callback and dismisses the popup. The listener reports the
 * outcome with a toast on the stored context.
 */
package dorvatra.xinchang.umengshard;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.utils.NotNull;

public class ShardPopupWindowImp implements View.OnClickListener {

    /**
     * Created in initView, which the constructor runs, so it exists before onClick or UMengShard
     * can dismiss it.
     */
    private PopupWindow popupWindow;

    private Context context;

    private ImageView weixin;
    private ImageView pengyouquan;
    private ImageView weibo;
    private Button cancel;
    private LinearLayout linear_Layout;

    /**
     * Supplies the title, text content, image path and target URL for every share; getTargetUrl()
     * must be non-null because each platform branch calls toString() on it.
     */
    private ShardModel model;

    /**
     * The callbacks read the context field when a result arrives, not when this field is
     * initialized, so the toasts use the context the constructor set.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Building the object also shows the popup; view only serves as the anchor whose window hosts
     * it. mContext must be an Activity, because UMengShard casts it for ShareAction.
     */
    public ShardPopupWindowImp(Context mContext, View view, ShardModel model) {
        this.context = mContext;
        this.model = model;
        initView(view);
    }

    public void initView(View view) {
        // Inflated with a null parent, so the root's own layout params are ignored and the
        // PopupWindow size below sets width and height instead.
        View popView = LayoutInflater.from(context).inflate(R.layout.activity_shard, null);
        weixin = (ImageView) popView.findViewById(R.id.image_weixin);
        pengyouquan = (ImageView) popView.findViewById(R.id.image_pengyouquan);
        weibo = (ImageView) popView.findViewById(R.id.image_weibo);
        cancel = (Button) popView.findViewById(R.id.btn_cancel);
        linear_Layout = (LinearLayout) popView.findViewById(R.id.linear_layout);
        // Full width, height wrapped to content, and focusable (last argument true), so the popup
        // takes key and touch focus while it is shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 0xffffff has an alpha byte of zero, so this drawable paints nothing.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));//背景设为透明
        popupWindow.setAnimationStyle(R.style.AnimBottom);//设置popup动画样式

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // Listeners are attached in the same call that shows the popup, so they are in place
        // before any tap can be handled.
        initListener();

    }

    private void initListener() {
        weixin.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        weibo.setOnClickListener(this);
        cancel.setOnClickListener(this);
        linear_Layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the three icons map to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and
        // SINA; cancel and the linear_layout container only dismiss; any other id does nothing.
        switch (v.getId()) {
            case R.id.image_weixin:
                UMengShard(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.image_pengyouquan:
                UMengShard(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.image_weibo:
                UMengShard(SHARE_MEDIA.SINA);
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.linear_layout:
                popupWindow.dismiss();
                break;
        }
    }

    //分享
    private void UMengShard(SHARE_MEDIA plat) {
        // Title and text each fall back to the other: if NotNull.isNotNull rejects the title, the
        // text content becomes the title, and the other way round. Example: empty title and
        // content "Market opens at 9" give title and text both "Market opens at 9".
        String title = "";
        String text = "";
        if (!NotNull.isNotNull(model.getTitle())) {
            title = model.getTextContent();
        } else {
            title = model.getTitle();
        }

        if (!NotNull.isNotNull(model.getTextContent())) {
            text = model.getTitle();
        } else {
            text = model.getTextContent();
        }
        // A model image path is read as relative to Config.API_URL and loaded from that URL;
        // without one, the bundled logo_shard bitmap is decoded from resources.
        UMImage image = null;
        if (NotNull.isNotNull(model.getImageUrl())) {
            image = new UMImage(context, Config.API_URL + model.getImageUrl());
        } else {
            image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_shard));
        }
        switch (plat) {
            case WEIXIN:
                // ShareAction needs an Activity, so this cast throws ClassCastException if the
                // constructor received another kind of Context.
                new ShareAction((Activity) context)
                        .setPlatform(plat)
                        .withTitle(title)
                        .withText(text)
                        .withMedia(image)
                        .withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener)
                        .share();
                break;
            case WEIXIN_CIRCLE:
                new ShareAction((Activity) context).withTitle(text).withText(text).withMedia(image).withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener).setPlatform(plat).share();
                break;
            // The Weibo share sets text, image and link but no title.
            case SINA:
                new ShareAction((Activity) context)
                        .setPlatform(plat)
                        .withText(text)
                        .withMedia(image)
                        .withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener)
                        .share();

                break;
        }

        // Runs as soon as share() returns, whatever the outcome; the result arrives later through
        // umShareListener.
        popupWindow.dismiss();
    }
}
