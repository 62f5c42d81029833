/*
 * Shows a web page or server-supplied HTML in a ProgressWebView, chosen by intent extras.
 * initValues reads the title, URL, ids and an int type, sets the title and loads the URL if one is
 * given. loadTypePage can then replace both: type 1 fetches the about content, type 2 fetches a
 * system message by id, and type 3 loads an advertisement page built on Config.API_URL. Any other
 * type keeps what initValues loaded, including 0, which Bundle.getInt returns when the extra is
 * absent.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.text.TextUtils;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.ProgressWebView;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.MessageDetails;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 加载WebView界面
 */
public class CommonWebViewDetailActivity extends BaseActivity {

    private TitleView titleTextView;// 标题
    private ProgressWebView webView;// 网页
    /**
     * Default page, used only when the intent has no extras at all; any bundle overwrites it with
     * intent_key_url, which is null if that key is missing, and then no URL is loaded.
     */
    private String URL = "http://protocol.example/SoftwareUsingProtocol.htm";// 链接
    private String title = null;// 标题
    private String messageId;
    private String orderId;
    private String advertiseId;
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        titleTextView = (TitleView) findViewById(R.id.title);
        webView = (ProgressWebView) findViewById(R.id.common_webview);
    }

    @Override
    protected void initValues() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("intent_key_title");
            URL = bundle.getString("intent_key_url");
            messageId = bundle.getString("sIi");
            type = bundle.getInt("type");
            orderId = bundle.getString("orderId");
            advertiseId = bundle.getString("pAi");
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setTitleText(title);
        } else {
            // Falls back to the web view's own title, which is read before this method's loadUrl
            // call below.
            titleTextView.setTitleText(webView.getTitle());
        }
        if (!TextUtils.isEmpty(URL)) {
            webView.loadUrl(URL);
        }
        loadTypePage();
    }

    /**
     * 加载不同页面
     */
    private void loadTypePage() {
        // In cases 1 and 2 a reply with a code other than 200 changes nothing on screen, while
        // onFailure shows the given info as a toast.
        switch (type) {
            case 1:
                titleTextView.setTitleText("关于我们");
                Call<JsonResultBase<MessageDetails>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                        .getAboutUs();
                call.enqueue(new MyCallBack<JsonResultBase<MessageDetails>>() {

                    @Override
                    public void onSuccessful(JsonResultBase<MessageDetails> jsonResultBase) {
                        if (jsonResultBase.getCode() == 200) {
                            // The HTML is loaded with a null base URL and replaces any page
                            // started by loadUrl in initValues.
                            webView.loadDataWithBaseURL(null, jsonResultBase.getData().getContent(),
                                    "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        ToastUtil.showShortToast(context, info);
                    }
                });
                break;
            case 2:
                // 系统消息
                if (NotNull.isNotNull(messageId)) {
                    titleTextView.setTitleText("系统消息");
                    Call<JsonResultBase<MessageDetails>> messageCall = ServiceFactory.createServiceFrom(RequestApiService.class)
                            .getMessageDetails(messageId);
                    messageCall.enqueue(new MyCallBack<JsonResultBase<MessageDetails>>() {
                        @Override
                        public void onSuccessful(JsonResultBase<MessageDetails> jsonResultBase) {
                            if (jsonResultBase.getCode() == 200) {
                                webView.loadDataWithBaseURL(null, jsonResultBase.getData().getContent(),
                                        "text/html", "utf-8", null);
                            }
                        }

                        @Override
                        public void onFailure(String info) {
                            ToastUtil.showShortToast(context, info);
                        }
                    });
                }
                break;
            case 3:
                // 图文
                titleTextView.setTitleText("图文");
                // The title changes even when no advertisement id came, and in that case the page
                // from initValues stays.
                if (NotNull.isNotNull(advertiseId))
                    webView.loadUrl(Config.API_URL + "/share/advertise/advertise.jsp?pAi=" + advertiseId);
                break;
        }
    }

    @Override
    protected void initListeners() {

    }

}
