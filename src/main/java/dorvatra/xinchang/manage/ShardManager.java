/*
 * Compound view holding three share buttons that share the ShardModel content through the UMeng
 * social SDK when one is tapped. setShardModel must be called before any tap, because the share
 * code reads the model's title, text, image URL and target URL. A missing title is filled from the
 * text and a missing text from the title. A missing image falls back to the bundled logo. Each
 * SHARE_MEDIA platform (WEIXIN, WEIXIN_CIRCLE, SINA) gets its own ShareAction. A single shared
 * UMShareListener reports the result of every share as a toast.
 */
package dorvatra.xinchang.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 分享时候切换UMeng界面
 */

public class ShardManager extends LinearLayout implements View.OnClickListener {

    private Context context;

    private ShardModel model;

    private ImageView weixin;
    private ImageView pengyouquan;
    private ImageView weibo;

    public ShardManager(Context context) {
        this(context, null);
    }

    public ShardManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and click listeners are set up the
     * same way whether the view is created in code or from XML.
     */
    public ShardManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for sharing, which casts it to Activity. This view must therefore be
        // created with an Activity context, or a tap ends in a ClassCastException.
        this.context = context;
        intView(context);
    }

    private void intView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_shard_manager, this);
        weixin = (ImageView) view.findViewById(R.id.image_weixin);
        pengyouquan = (ImageView) view.findViewById(R.id.image_pengyouquan);
        weibo = (ImageView) view.findViewById(R.id.image_weibo);
        initListener();
    }

    private void initListener() {
        weixin.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        weibo.setOnClickListener(this);
    }


    public void setShardModel(ShardModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // Each button id maps to one SHARE_MEDIA value, and clicks from any other view are
        // ignored.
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
        }
    }

    //分享
    private void UMengShard(SHARE_MEDIA platform) {
        String title;
        String textContent;
        // Title and text back each other up. A model with only text uses the text as its title
        // too, and a model with only a title uses the title as its text.
        if (!NotNull.isNotNull(model.getTitle())) {
            title = model.getTextContent();
        } else {
            title = model.getTitle();
        }
        if (!NotNull.isNotNull(model.getTextContent())) {
            textContent = model.getTitle();
        } else {
            textContent = model.getTextContent();
        }

        UMImage image;
        // A stored image path is joined to Config.API_URL to form the full image address.
        // Otherwise the logo_shard bitmap is decoded from resources.
        if (NotNull.isNotNull(model.getImageUrl())) {
            image = new UMImage(context, Config.API_URL + model.getImageUrl());
        } else {
            image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_shard));
        }

        // The three platforms get different content. WEIXIN sends the title, text, image and link.
        // WEIXIN_CIRCLE uses the text in place of the title. SINA sends no title at all. Every
        // case links to the model's target URL through toString.
        switch (platform) {

            case WEIXIN:
                new ShareAction((Activity) context)
                        .setPlatform(platform)
                        .withTitle(title)
                        .withText(textContent)
                        .withMedia(image)
                        .withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener)
                        .share();
                break;
            case WEIXIN_CIRCLE:
                new ShareAction((Activity) context)
                        .withTitle(textContent)
                        .withText(textContent)
                        .withMedia(image)
                        .withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener)
                        .setPlatform(platform)
                        .share();
                break;
            case SINA:
                new ShareAction((Activity) context)
                        .setPlatform(platform)
                        .withText(textContent)
                        .withMedia(image)
                        .withTargetUrl(model.getTargetUrl().toString())
                        .setCallback(umShareListener)
                        .share();
                break;
            default:
                break;
        }


    }

    /**
     * One listener serves every share. It shows a toast for success, failure or cancellation, and
     * also logs the platform on success.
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
}
