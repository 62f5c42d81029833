/*
 * Checks four pieces the app builds on: how RequestClient signs a request URL, which message
 * MyCallBack gives for an HTTP error and for two network exceptions, how DemoDBManager merges a
 * category list, and that UserManager keeps a login beyond its own instance. Each test starts from
 * freshly reset singletons, so every getInstance() is built on the current Robolectric
 * application.
 */
package dorvatra.xinchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.service.RequestClient;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The rules the jobs rest on: request signing, callback messages, local tables, the kept login. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Before
    public void setUp() throws Exception {
        // Nulls the cached singletons so they are rebuilt on this test's application; without it
        // they would keep the previous test's Context and data.
        TestSupport.resetSingletons();
    }

    @Test
    public void requestSignatureSortsSkipsEmptyAndLeavesJsonOut() throws Exception {
        // Four parameters go in: pUi, an empty value, a JSON object added already encoded, and
        // Age, deliberately out of order.
        HttpUrl url = HttpUrl.get("http://127.0.0.1/zxapp/x.json").newBuilder()
                .addQueryParameter("pUi", "7").addQueryParameter("empty", "")
                .addEncodedQueryParameter("obj", "{\"a\":1}").addQueryParameter("Age", "3").build();
        // Only the URL of the request held by the returned call is read; the assertions below
        // expect it to carry the pTt and sign parameters that RequestClient added.
        HttpUrl signed = new RequestClient().newCall(new Request.Builder().url(url).build()).request().url();
        // pTt is set during signing, so the expected text must take it from the signed URL rather
        // than compute it.
        String pTt = signed.queryParameter("pTt");
        // sorted, the empty values (pDt, empty) left out, the JSON parameter not signed, then the secret
        String plain = "Age=3&pTt=" + pTt + "&pUi=7";
        // Sorting is case-sensitive: Age comes before pTt and pUi ('A' is 65, 'p' is 112), and pTt
        // before pUi ('T' before 'U'). "%032X" on the positive BigInteger gives upper-case hex
        // padded to 32 digits, so a digest whose first byte is below 0x10 keeps its leading zero.
        String md5 = String.format("%032X", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest((plain + "YOUR_APP_SECRET").getBytes("UTF-8"))));
        assertEquals(md5, signed.queryParameter("sign"));
        // The JSON parameter is left out of the signature but must still reach the server
        // unchanged.
        assertEquals("{\"a\":1}", signed.queryParameter("obj"));
    }

    @Test
    public void callBackMessages() {
        // The messages are collected in call order, so the assertion checks both the texts and
        // their order.
        final List<String> messages = new ArrayList<>();
        // Only the one-string onFailure is overridden. The two-argument onResponse and onFailure
        // inherited from MyCallBack must turn the response or exception into that text, and they
        // are given a null Call throughout.
        MyCallBack<String> callBack = new MyCallBack<String>() {
            @Override
            public void onFailure(String errorMessage) {
                messages.add(errorMessage);
            }
        };
        // A 500 response with an empty body is not successful, so it must yield the first message.
        callBack.onResponse(null, Response.<String>error(500,
                ResponseBody.create(MediaType.get("text/plain"), "")));
        // A ConnectException and a SocketTimeoutException must each give their own message, the
        // second and third entries.
        callBack.onFailure(null, new ConnectException());
        callBack.onFailure(null, new SocketTimeoutException());
        assertEquals(Arrays.asList("服务器异常", "连接服务器失败", "网络连接超时"), messages);
    }

    private static CircleTypeModel card(int id, String name, int show, int order) {
        CircleTypeModel card = new CircleTypeModel();
        card.setCardId(id);
        card.setCardName(name);
        card.setIsShow(show);
        card.setOrderBy(order);
        return card;
    }

    @Test
    public void categoryListSavedThenUpdated() {
        DemoDBManager db = DemoDBManager.getInstance();
        db.saveConvenientList(Arrays.asList(card(1, "房产", 1, 0), card(2, "招聘", 1, 1)), "card", "1");
        // the user hides 招聘 and moves it first; then the server renames 房产 and drops nothing
        db.updateConvenientInfoList(Arrays.asList(card(2, "招聘", 0, 0), card(1, "房产", 1, 1)), "card", "1", false);
        // With true, the names come from the server list, while the order and the hidden flag
        // stored by the previous call stay. The orders 5 and 6 sent here change nothing: 招聘 stays
        // first and hidden, and id 1 is only renamed.
        db.updateConvenientInfoList(Arrays.asList(card(1, "二手房", 1, 5), card(2, "招聘", 1, 6)), "card", "1", true);
        List<CircleTypeModel> cards = db.getConvenientInfoList("card");
        assertEquals(2, cards.size());
        assertEquals("招聘", cards.get(0).getCardName());
        assertEquals(0, cards.get(0).getIsShow());
        assertEquals("二手房", cards.get(1).getCardName());
    }

    @Test
    public void loginKeptInCacheAndCleared() throws Exception {
        // Only id and nickName are set; the other fields keep their Gson defaults.
        LoginUserInfo user = new com.google.gson.Gson().fromJson("{\"id\":12,\"nickName\":\"小王\"}", LoginUserInfo.class);
        UserManager.getInstance().saveUserInfo(user);
        // The in-memory UserManager is dropped, so the login seen next must come from what
        // saveUserInfo stored.
        TestSupport.resetSingletons();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(12, UserManager.getInstance().getUserId());
        UserManager.getInstance().clearUserInfo();
        // Reset again, so clearUserInfo must have removed the stored copy as well, not just the
        // in-memory one.
        TestSupport.resetSingletons();
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getUserInfo());
    }
}
