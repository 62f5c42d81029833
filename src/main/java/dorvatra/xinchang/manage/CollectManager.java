/*
 * Sends a favourite ("collect") request for the current user and shows the outcome as a toast.
 * Callers set type, title and logoId through the setters, then call collectMethod. That method
 * copies those fields, plus the user id, into a Shard2CollModel and serializes it with Gson. It
 * then enqueues the request on the RequestApiService commonColle endpoint. The reply is judged
 * first by its HTTP status, then by the code inside the JSON body.
 */
package dorvatra.xinchang.manage;

import android.content.Context;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.model.Shard2CollModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.ToastUtil;

public class CollectManager {

    private Context context;
    private Shard2CollModel collect;

    //收藏的类型、标题和表单的id
    private Integer type;
    private String title;
    private String logoId;

    /**
     * A single model instance is created here and reused. Each collectMethod call overwrites all
     * four of its fields before sending.
     */
    public  CollectManager(Context mcontext){

        this.context = mcontext;
        collect = new Shard2CollModel();
    }

    public void collectMethod(){

        // The int id is turned into a string by concatenation. When no user is cached, getUserId
        // returns -1, so the id sent is "-1".
        collect.setUserId("" + UserManager.getInstance().getUserId());
        collect.setLogoId(logoId);
        collect.setTitle(title);
        collect.setType(type);
        requestCollectData(collect);
    }

    private void requestCollectData(Shard2CollModel colle) {


        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .commonColle(new Gson().toJson(colle));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {

                if (response.code() == 200){
                    // Inside the body, code 200 means saved, 1003 means failed and 1020 means
                    // already collected. Any other code shows the server's own message.
                    switch (response.body().getCode()){
                        case  200:
                            ToastUtil.showShortToast(context,"收藏成功");
                            break;
                        case  1003:
                            ToastUtil.showShortToast(context,"收藏失败");
                            break;
                        case  1020:
                            ToastUtil.showShortToast(context,"您已经收藏过啦");
                            break;
                        default:
                            ToastUtil.showShortToast(context,response.body().getMessage());
                            break;
                    }
                }else {
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
            }


        });


    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }
}
