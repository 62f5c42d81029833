/*
 * Declares the HTTP contract between the app and its backend as a Retrofit interface, where each
 * abstract method's annotations give one request's verb, relative path and parameters, and
 * Retrofit generates the implementation at runtime. Arguments go out as query parameters, query
 * maps, multipart parts, a header or a converted body, and replies come back through the
 * configured converter into the model classes, most wrapped in the JsonResultBase envelope. The
 * interface holds no state, so each request depends only on its arguments and on how the Retrofit
 * instance and its OkHttp client are configured. A few generic endpoints skip the envelope and
 * return raw ResponseBody values or RxJava Observable streams.
 */
package dorvatra.xinchang.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;

import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.model.AllTypeModel;
import dorvatra.xinchang.model.AppUserAttentionVo;
import dorvatra.xinchang.model.AppUserCirdeVo;
import dorvatra.xinchang.model.AppUserCountryManSerachVo;
import dorvatra.xinchang.model.AppUserCountryManVo;
import dorvatra.xinchang.model.AppUserCountrySpecialtySearchVo;
import dorvatra.xinchang.model.AppUserJobCollecresumeVo;
import dorvatra.xinchang.model.AppUserJobResumeSearchVo;
import dorvatra.xinchang.model.AppUserJobResumeVo;
import dorvatra.xinchang.model.AppUserOldCarSearchVo;
import dorvatra.xinchang.model.AppUserOldCarVo;
import dorvatra.xinchang.model.AppUserOldGoodsSearchVo;
import dorvatra.xinchang.model.AppUserOldGoodsVo;
import dorvatra.xinchang.model.AppUserPhotoVo;
import dorvatra.xinchang.model.AppUserShopGoodsPhotoVo;
import dorvatra.xinchang.model.AppUserShopGoodsSearchVo;
import dorvatra.xinchang.model.AppUserShopGoodsVo;
import dorvatra.xinchang.model.AppUserSkillVo;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.CirCleDetailModel;
import dorvatra.xinchang.model.CircleComment;
import dorvatra.xinchang.model.CircleCommentModel;
import dorvatra.xinchang.model.CircleListMode;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.CityCircleNoReadMsg;
import dorvatra.xinchang.model.CollectionModel;
import dorvatra.xinchang.model.CountryCityModel;
import dorvatra.xinchang.model.CountryCommentModel;
import dorvatra.xinchang.model.CountryHotModel;
import dorvatra.xinchang.model.CountryManModel;
import dorvatra.xinchang.model.CountryModel;
import dorvatra.xinchang.model.FindGoodShopModel;
import dorvatra.xinchang.model.FindListModel;
import dorvatra.xinchang.model.FindMeClassVo;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.FindMeModel;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.model.HomeCategory;
import dorvatra.xinchang.model.HomePagerCityCircleModel;
import dorvatra.xinchang.model.HouseInfoModel;
import dorvatra.xinchang.model.HouseReferModel;
import dorvatra.xinchang.model.HouseTypeModel;
import dorvatra.xinchang.model.InvitationTypeModel;
import dorvatra.xinchang.model.JobAllModel;
import dorvatra.xinchang.model.JobClass;
import dorvatra.xinchang.model.JobHotModel;
import dorvatra.xinchang.model.JobRecruitmentSearchVo;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.model.MeetFriendOrderModel;
import dorvatra.xinchang.model.MessageCount;
import dorvatra.xinchang.model.MessageDetails;
import dorvatra.xinchang.model.MyMessageModel;
import dorvatra.xinchang.model.MySkillsModel;
import dorvatra.xinchang.model.NewsClassModel;
import dorvatra.xinchang.model.NewsCommentModel;
import dorvatra.xinchang.model.NewsDetailsModel;
import dorvatra.xinchang.model.NewsListModel;
import dorvatra.xinchang.model.OldCarClassInfoVo;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.OldGoodsClassInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.ReceiveResumeData;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.model.ScenicAreaDetailModel;
import dorvatra.xinchang.model.ScenicAreaModel;
import dorvatra.xinchang.model.ScenicCommentModel;
import dorvatra.xinchang.model.SearchHouseModel;
import dorvatra.xinchang.model.SearchJobRecruitmentModel;
import dorvatra.xinchang.model.SearchJobResumeVoModel;
import dorvatra.xinchang.model.SearchManModel;
import dorvatra.xinchang.model.SearchSpecialtyModel;
import dorvatra.xinchang.model.SeckillCommentModel;
import dorvatra.xinchang.model.SeckillModel;
import dorvatra.xinchang.model.SettlementHistoryModel;
import dorvatra.xinchang.model.SettlementModel;
import dorvatra.xinchang.model.ShopAllGoodsModel;
import dorvatra.xinchang.model.ShopClass;
import dorvatra.xinchang.model.ShopClassModel;
import dorvatra.xinchang.model.ShopClassesModel;
import dorvatra.xinchang.model.ShopCommentModel;
import dorvatra.xinchang.model.ShopDetailModel;
import dorvatra.xinchang.model.ShopGoodDetialModel;
import dorvatra.xinchang.model.ShopGoodsListModel;
import dorvatra.xinchang.model.ShopGoodsSearchVo;
import dorvatra.xinchang.model.ShopGroupGoodsCommenetVo;
import dorvatra.xinchang.model.ShopGroupModel;
import dorvatra.xinchang.model.ShopInfoModel;
import dorvatra.xinchang.model.ShopMoreSaleModel;
import dorvatra.xinchang.model.ShopPhotoModel;
import dorvatra.xinchang.model.ShopSeckillDetailModel;
import dorvatra.xinchang.model.ShopSeckillModel;
import dorvatra.xinchang.model.ShopTradeModel;
import dorvatra.xinchang.model.ShopTradeSearchModel;
import dorvatra.xinchang.model.SpecialtyModel;
import dorvatra.xinchang.model.SupplyTypeModel;
import dorvatra.xinchang.model.TodaySaleModel;
import dorvatra.xinchang.model.TopInfoVo;
import dorvatra.xinchang.model.TypeNameModel;
import dorvatra.xinchang.model.User;
import dorvatra.xinchang.model.UserChatInfo;
import dorvatra.xinchang.model.UserHouseInfoVo;
import dorvatra.xinchang.model.UserInfo;
import dorvatra.xinchang.model.UserInfoDetail;
import dorvatra.xinchang.model.UserJobApplyInterviewVo;
import dorvatra.xinchang.model.UserJobRecruitmentVo;
import dorvatra.xinchang.model.UserPublishHouseVo;
import dorvatra.xinchang.model.UserShopPhotos;
import dorvatra.xinchang.model.UserShopVo;
import dorvatra.xinchang.model.VersionUpdateInfo;
import dorvatra.xinchang.model.WeatherInfoModel;

public interface RequestApiService {

    /**
     * 群
     */
    @GET("zxapp/index/group/v1/list.json")
    Call<JsonResultBase<List<TodaySaleModel>>> getTodaySale();

    /**
     * Unlike most methods here, the reply is parsed straight into WeatherInfoModel with no
     * JsonResultBase envelope, so there is no envelope status to check and callers read the model
     * fields directly. The path lacks the zxapp prefix but is still relative, so Retrofit resolves
     * it against the same base URL as every other relative path on the instance that created this
     * proxy. Both cityName and key travel as query parameters; passing null for either makes
     * Retrofit drop that parameter rather than send it empty, so the request still goes out
     * without it.
     */
    @GET("onebox/weather/query")
    Call<WeatherInfoModel> getWeatherInfo(@Query("cityname") String cityName, @Query("key") String key);

    //获取秒杀产品列表
    @GET("zxapp/group/shopSeckill/v1/list.json")
    Call<JsonResultBase<List<ShopSeckillModel>>> getShopSeckill(@QueryMap HashMap<String, String> params);

    //获取秒杀产品详情
    @GET("zxapp/group/shopSeckill/v1/query.json")
    Call<JsonResultBase<ShopSeckillDetailModel>> getShopSeckillDetail(@Query("pSd") String id);

    //团购下单
    @GET("zxapp/group/groupOrder/v1/add.json")
    Call<JsonResultBase> getShopOrderInfo(@Query("obj") String obj);

    //获取秒杀产品评论
    @POST("zxapp/group/comment/v1/list.json")
    Call<JsonResultBase<List<SeckillCommentModel>>> getSeckillComment(@Query("pSd") String id, @Query("page") String page
            , @Query("pageSize") String pageSize);

    //秒杀产品点赞
    @POST("zxapp/group/praiseSeckill/v1/add.json")
    Call<JsonResultBase> getPraiseSeckill(@Query("pUi") String userId, @Query("pSd") String id);

    //首页秒杀列表
    @GET("zxapp/index/seckill/v1/list.json")
    Call<JsonResultBase<List<SeckillModel>>> getSeckill();

    //获取团购广告
    @GET("zxapp/group/groupAdvertise/v1/list.json")
    Call<JsonResultBase<List<GroupAdvertiseModel>>> getGroupAdvertise(@Query("pTt") Long timestamp);

    //获取团购产品列表
    @GET("zxapp/group/shopGroup/v1/list.json")
    Call<JsonResultBase<List<ShopGroupModel>>> getShopGroup(@Query("page") Integer page, @Query("pageSize") String pageSize);

    //获取团购产品详情
    @GET("zxapp/group/shopGroup/v1/query.json")
    Call<JsonResultBase<ShopGoodDetialModel>> getShopGoodsDetail(@Query("pGd") String goodsId);

    //获取团购商品列表
    @GET("zxapp/group/shopGoods/v1/list.json")
    Call<JsonResultBase<List<ShopGoodsListModel>>> getShopGoodsList(@QueryMap HashMap<String, String> params);

    //获取团购产品分类
    @GET("zxapp/group/shopClass/v1/list.json")
    Call<JsonResultBase<List<ShopClassModel>>> getShopClass(@Query("pTt") Long timestamp);

    //获取商品评论
    @GET("zxapp/group/groupComment/v1/list.json")
    Call<JsonResultBase<List<ShopGroupGoodsCommenetVo>>> getShopGroupGoodsComment(@Query("pGd") String goodsId, @Query("page") String page, @Query("pageSize") String pageSize);

    //团购产品点赞
    @POST("zxapp/group/praiseGroup/v1/add.json")
    Call<JsonResultBase> getPraiseGroup(@Query("pUi") String userId, @Query("pGd") String goodsId);

    /**
     * 首页
     */
    //查询分类
    @GET("zxapp/index/menu/v1/query.json")
    @Headers("Cache-Control: max-age=3600")
    Call<JsonResultBase<List<HomeCategory>>> getCategory(@Query("pId") String parentId);

    //查询城市群
    @GET("zxapp/index/cirde/v1/list.json")
    Call<JsonResultBase<HomePagerCityCircleModel>> getCircle();

    //获取广告列表
    @GET("zxapp/index/advertise/v1/list.json")
    Call<JsonResultBase<List<GroupAdvertiseModel>>> getAllAdvertise(@Query("pPo") int position, @Query("pLo") String longitude,
                                                                    @Query("pLa") String latitude);

    //首页乡村列表
    @GET("zxapp/index/country/v1/list.json")
    Call<JsonResultBase<List<CountryModel>>> getCountry();

    /**
     * Fetches the userCenter/center record for the user given as userId, sent as pUi, together
     * with deviceType, sent as pDt. The same pUi and pDt pair appears on userLoginOut and on
     * getUserInfoMessage, which targets userCenter/info instead and parses into the same UserInfo
     * model. Because the two share a model but address different routes, a caller that relies on a
     * particular field should pick the endpoint that fills it rather than assume both populate the
     * same fields. A null for either argument removes that parameter from the query string.
     */
    @GET("zxapp/userCenter/center/v1/query.json")
    Call<JsonResultBase<UserInfo>> getUserInfo(@Query("pUi") String userId, @Query("pDt") String deviceType);

    /**
     * Sends every map entry as a query parameter on a GET, so whatever the caller places in the
     * map ends up in the URL. Retrofit throws IllegalArgumentException while building the request
     * if any key or value is null, so absent fields must be left out of the map rather than stored
     * as null. The reply parses into LoginUserInfo, the same model userLogin and register return,
     * so the three calls can share response handling. Because the map is a HashMap, parameters
     * appear in hash order rather than insertion order.
     */
    @GET("zxapp/user/otherLogin/v1/check.json")
    Call<JsonResultBase<LoginUserInfo>> otherLogin(@QueryMap HashMap<String, String> params);

    @POST("zxapp/user/forgotPwdSendSms/v1/check.json")
    Call<JsonResultBase> forgotPwdSendSms(@Query("tEl") String phone);

    //发送短信验证码未登录用
    @POST("zxapp/user/sendSms/v1/check.json")
    Call<JsonResultBase> getAuthCode(@Query("tEl") String phone, @Query("sSt") int sSt);

    //校验短信验证码
    @POST("zxapp/user/smsCode/v1/check.json")
    Call<JsonResultBase> checkPhoneNumber(@Query("tEl") String phone, @Query("pSc") String smsCode);

    //查询用户类型
    @GET("zxapp/user/userClass/v1/query.json")
    Call<JsonResultBase<List<UserInfo>>> changerUserType();

    //查询当前版本信息
    @GET("zxapp/userCenter/versionNew/v1/update.json")
    Call<JsonResultBase<VersionUpdateInfo>> checkUpdate(@Query("pTp") int pTp, @Query("pEn") String pEn);

    //退出
    @GET("zxapp/user/loginOut/v1/check.json")
    Call<JsonResultBase> userLoginOut(@Query("pUi") String userId, @Query("pDt") String deviceType);

    //登录
    @GET("zxapp/user/login/v1/check.json")
    Call<JsonResultBase<LoginUserInfo>> userLogin(@QueryMap HashMap<String, String> params);

    /**
     * 商城
     */
    //查询商城类别最上级菜单树
    @GET("zxapp/shop/shopClassp/v1/list.json")
    Call<JsonResultBase<List<ShopClass>>> getShopClassP();

    //查询商城类别子菜单树
    @GET("zxapp/shop/shopClasses/v1/list.json")
    Call<JsonResultBase<List<ShopClass>>> getShopClassS(@Query("pId") String pId);

    //查询商城子分类信息
    @GET("zxapp/shop/shopClasses/v1/list.json")
    Call<JsonResultBase<List<ShopClassesModel>>> getShopClassInfo(@Query("pId") String pId);

    //获取子分类相关店铺
    @GET("zxapp/shop/shopInfo/v1/list.json")
    Call<JsonResultBase<List<ShopInfoModel>>> getShopInfo(@QueryMap HashMap<String, String> params);

    //查询店铺具体信息
    @GET("zxapp/shop/shopSearch/v1/query.json")
    Call<JsonResultBase<ShopDetailModel>> getShopDetail(@QueryMap HashMap<String, String> params);

    //获取商城所有分类
    @GET("zxapp/shop/shopClass/v1/list.json")
    Call<JsonResultBase<List<AllTypeModel>>> getAllType();

    //获取团购所有分类
    @GET("zxapp/group/class/v1/list.json")
    Call<JsonResultBase<List<AllTypeModel>>> getAllShopClass();

    //获取子分类
    @POST("zxapp/group/sonClass/v1/list.json")
    Call<JsonResultBase<List<AllTypeModel>>> getChildType(@Query("pId") String pId);

    //获取商城店铺商品列表
    @GET("zxapp/shop/shopGoods/v1/list.json")
    Call<JsonResultBase<List<ShopAllGoodsModel>>> getShopAllGoods(@Query("pSd") String pSd, @Query("page") String page, @Query("pageSize") String pageSize, @Query("pRd") String pRd);

    //获取商城商品详情
    @GET("zxapp/shop/shopGoods/v1/query.json")
    Call<JsonResultBase<ShopGoodsSearchVo>> getShopGoodsDetails(@Query("pGd") String pGd);

    //店铺点赞
    @GET("zxapp/shop/greatNum/v1/edit.json")
    Call<JsonResultBase> greatNum(@Query("pSd") String pSd, @Query("pUi") String pUi);

    //获取更多特价
    @GET("zxapp/shop/shopGroup/v1/list.json")
    Call<JsonResultBase<List<ShopMoreSaleModel>>> getShopMoreSale(@Query("pSd") String pSd, @Query("page") String page, @Query("pageSize") String pageSize);

    //获取店内交易
    @GET("zxapp/shop/shopTrade/v1/list.json")
    Call<JsonResultBase<List<ShopTradeModel>>> getShopTrade(@Query("pTt") Long pTt, @Query("page") int pageNum, @Query("pageSize") String pageSize);

    //查询评论
    @GET("zxapp/shop/shopComment/v1/list.json")
    Call<JsonResultBase<List<ShopCommentModel>>> getShopComment(@Query("pSd") String pSd, @Query("page") String page, @Query("pageSize") String pageSize);

    //查询所有广场招工信息
    @GET("zxapp/job/recruitment/v1/list.json")
    Call<JsonResultBase<List<RecruitmentModel>>> getRecruitment(@QueryMap HashMap<String, String> params);

    //查询所有简历信息
    @GET("zxapp/job/resume/v1/list.json")
    Call<JsonResultBase<List<ResumeModel>>> getResume(@QueryMap HashMap<String, String> params);

    /**
     * Searches in-shop trade records with a free-form parameter map against shopTradeinfo. This
     * differs from getShopTrade, whose fixed pTt, page and pageSize parameters hit shopTrade, and
     * whose page is an int that is sent on every call. Here the caller controls every parameter,
     * so paging and filters exist only if the map carries them. Any null key or value makes
     * Retrofit throw when the request is built, before anything is sent, so blank filters must be
     * omitted rather than set to null.
     */
    @GET("zxapp/shop/shopTradeinfo/v1/list.json")
    Call<JsonResultBase<List<ShopTradeSearchModel>>> getShopTradeSarch(@QueryMap HashMap<String, String> params);

    //商城:商家申请
    @POST("zxapp/userCenter/userShop/v1/edit.json")
    Call<JsonResultBase> editShop(@Query("obj") String obj);

    //商城:查询自己的店铺
    @GET("zxapp/userCenter/userShop/v1/query.json")
    Call<JsonResultBase<UserShopVo<UserShopPhotos>>> getShop(@Query("pUi") String pUi);

    //商城:新增店铺商品
    @POST("zxapp/userCenter/ShopGoods/v1/add.json")
    Call<JsonResultBase> addShopGoods(@Query("obj") String obj);

    //商城:编辑店铺商品
    @POST("zxapp/userCenter/ShopGoods/v1/edit.json")
    Call<JsonResultBase> editShopGoods(@Query("obj") String obj);

    //商城:删除店铺商品
    @GET("zxapp/userCenter/ShopGoods/v1/delete.json")
    Call<JsonResultBase> deleteShopGoods(@Query("pGd") String pGd);

    //商城:查询店铺商品列表
    @GET("zxapp/userCenter/ShopGoods/v1/list.json")
    Call<JsonResultBase<List<AppUserShopGoodsVo>>> getShopGoodsList(@Query("pSd") String pSd, @Query("page") String page, @Query("pageSize") String pageSize);

    //商城:查询店铺商品详情
    @GET("zxapp/userCenter/ShopGoods/v1/query.json")
    Call<JsonResultBase<AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>>> getShopGroupGoods(@Query("pGd") String pGd);

    //商城:删除商品图片
    @GET("zxapp/userCenter/goodsPhoto/v1/delete.json")
    Call<JsonResultBase> deleteEditGoods(@Query("pPd") String pPd);

    //商城:商家修改信息
    @POST("zxapp/shop/shopCorrection/v1/query.json")
    Call<JsonResultBase> commitShopCorrection(@Query("obj") String obj);

    //商城:商家认领
    @POST("zxapp/shop/shopClaim/v1/add.json")
    Call<JsonResultBase> addShopClaim(@Query("obj") String obj);
    //商城:查询商家照片
    @GET("zxapp/shop/shopPhoto/v1/list.json")
    Call<JsonResultBase<List<ShopPhotoModel>>> getShopPhoto(@Query("pSd") String pSd);

    //商城:新增商家
    @POST("zxapp/shop/shopInfo/v1/add.json")
    Call<JsonResultBase> addShop(@Query("obj") String obj);

    //商城:商品评论
    @POST("zxapp/shop/comment/v1/add.json")
    Call<JsonResultBase> addComment(@Query("obj") String obj);

    @GET("zxapp/scenic/scenicArea/v1/list.json")
    //查询景区列表
    Call<JsonResultBase<List<ScenicAreaModel>>> getShopScenicArea(@Query("pTt") Long pTt, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 景区
     */
    //查询景区
    @GET("zxapp/scenic/scenicArea/v1/query.json")
    Call<JsonResultBase<ScenicAreaDetailModel>> getScenicAreaDetail(@Query("pSd") String id);

    //获取评论
    @GET("zxapp/scenic/scenicComment/v1/list.json")
    Call<JsonResultBase<List<ScenicCommentModel>>> getScenicComment(@Query("pSd") String pSd, @Query("page") int page, @Query("pageSize") String pageSize);

    //景区：增加点赞数量
    @GET("zxapp/scenic/scenicAreaGreat/v1/update.json")
    Call<JsonResultBase> addGreatNum(@Query("pUi") String pUi, @Query("pSd") String pSd);

    //景区：发表评论
    @GET("zxapp/scenic/scenicComment/v1/add.json")
    Call<JsonResultBase> addScenicComment(@Query("obj") String obj);

    //景区: 删除评论
    @GET("zxapp/scenic/scenicComment/v1/delete.json")
    Call<JsonResultBase> deleteScenicComment(@Query("dcId") String dcId);

    //新闻
    //查询新闻栏目
    @GET("zxapp/news/newsClass/v1/list.json")
    Call<JsonResultBase<List<NewsClassModel>>> getNewsCalss();

    //查询新闻详情
    @GET("zxapp/news/newsInfo/v1/query.json")
    Call<JsonResultBase<NewsDetailsModel>> getNewsInfo(@Query("pNd") String pNd);

    //查询新闻列表
    @GET("zxapp/news/newsList/v1/list.json")
    Call<JsonResultBase<List<NewsListModel>>> getCommomNewsList(@Query("pCd") String pCd, @Query("page") int page, @Query("pageSize") int pageSize, @Query("pTp") int pTp);

    //新闻首页推荐新闻
    @GET("zxapp/index/isRecommend/v1/list.json")
    Call<JsonResultBase<List<GroupAdvertiseModel>>> getNewsAdvertise(@Query("pCd") String pDc);

    //查询推荐新闻列表
    @GET("zxapp/news/isRecommend/v1/list.json")
    Call<JsonResultBase<List<NewsListModel>>> getRecommendNewsList(@Query("pCd") String pCd);

    //查询新闻评论列表
    @GET("zxapp/news/newsComment/v1/list.json")
    Call<JsonResultBase<List<NewsCommentModel>>> getNewsComment(@Query("pNd") String pNd, @Query("page") int page, @Query("pageSize") String pageSize);


    //发表新闻评论
    @POST("zxapp/news/newsComment/v1/add.json")
    Call<JsonResultBase> addNewsComment(@Query("obj") String obj);

    //删除新闻评论
    @POST("zxapp/news/newsComment/v1/delete.json")
    Call<JsonResultBase> deleteNewsComment(@Query("dcId") String dcId);

    //置顶下单
    @GET("zxapp/top/topOrder/v1/add.json")
    Call<JsonResultBase> getTopOrderInfo(@Query("pKd") int pKd,
                                         @Query("tType") int tType,
                                         @Query("pTi") String topId,
                                         @Query("pUi") String useId,
                                         @Query("pPc") String pPc);

    /**
     * Takes no arguments, so the URL is identical on every call and nothing in the request itself
     * distinguishes one user from another. The reply reuses the UserInfo model that getUserInfo
     * and getUserInfoMessage fill, so only the fields this endpoint actually returns carry data.
     * The other fields keep whatever defaults the converter leaves for values absent from the
     * reply, so callers should not read them as meaningful here.
     */
    @GET("zxapp/userCenter/custom/v1/query.json")
    Call<JsonResultBase<UserInfo>>   getTelePhone();

    //提交结算
    @GET("zxapp/userCenter/balance/v1/add.json")
    Call<JsonResultBase> commitSettlement(@QueryMap HashMap<String, String> params);

    /**
     * Lists past settlements from userCenter/historic, with all parameters supplied through a map;
     * the envelope payload is a list of SettlementHistoryModel items. It sits beside
     * commitSettlement, which sends to balance/v1/add over GET, and getSettlementList, which reads
     * balance/v1/list. All three take a HashMap, and Retrofit rejects a null key or value in it
     * with IllegalArgumentException when the request is built. Because these are GET requests,
     * every map entry becomes part of the URL query string.
     */
    @GET("zxapp/userCenter/historic/v1/list.json")
    Call<JsonResultBase<List<SettlementHistoryModel>>> getSettlementHostoryList(@QueryMap HashMap<String, String> params);

    /**
     * Although the path ends in list.json, the envelope's payload type is a single
     * SettlementModel, not a List, so the converter builds one object at that position. Changing
     * the generic type would change the shape the converter expects from the reply. The path
     * shares the balance/v1 prefix with commitSettlement's add.json, while the history of past
     * entries comes from the separate historic route used by getSettlementHostoryList.
     */
    @GET("zxapp/userCenter/balance/v1/list.json")
    Call<JsonResultBase<SettlementModel>> getSettlementList(@QueryMap HashMap<String, String> params);

    /**
     * 圈子部分
     **/
    //获取系统消息未读数
    @GET("zxapp/message/userSystemCount/v1/query.json")
    Call<JsonResultBase<MessageCount>> getMessageCount(@Query("pUi") String userId);

    //获取系统消息列表
    @GET("zxapp/message/userSystemCount/v1/list.json")
    Call<JsonResultBase<List<MyMessageModel>>> getMySystemMessage(@Query("pUi") int pUi,
                                                                  @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

    //删除系统消息
    @GET("zxapp/message/userSystemCount/v1/delete.json")
    Call<JsonResultBase> deleteMessage(@Query("pUs") String pUs,@Query("pSd") String id);

    //首页商铺列表
    @GET("zxapp/index/shop/v1/list.json")
    Call<JsonResultBase<List<FindGoodShopModel>>> getGoodShop();

    //查询圈子动态列表
    @GET("zxapp/dynamic/dynamic/v1/list.json")
    Call<JsonResultBase<List<CircleListMode>>> getFriendCircleList(@Query("pId") String pId, @Query("page") String page, @Query("pageSize") String pageSize);

    //返回查询圈子的分类
    @GET("zxapp/dynamic/userCircle/v1/list.json")
    Call<JsonResultBase<List<CircleTypeModel>>> getCircleCategoryList(@Query("cbm") String cbm);

    //查询圈子详情评论
    @GET("zxapp/dynamic/detailComment/v1/list.json")
    Call<JsonResultBase<List<CircleCommentModel>>> getDetailComment(@Query("dId") String dId, @Query("page") int page, @Query("pageSize") String pageSize);

    //查询圈子评论列表
    @GET("zxapp/dynamic/comment/v1/list.json")
    Call<JsonResultBase<List<CircleComment>>> getCircleCommentList(@Query("pUi") String pUi,  @Query("page") String page, @Query("pageSize") String pageSize);

    //查询用户所有圈子消息
    @GET("zxapp/userCenter/userCirdeMsg/v1/list.json")
    Call<JsonResultBase<List<CircleComment>>> getALLCircleCommentList(@Query("pUi") String pUi,  @Query("page") String page, @Query("pageSize") String pageSize);

    //查询发帖分类
    @GET("zxapp/dynamic/queryCirde/v1/list.json")
    Call<JsonResultBase<List<InvitationTypeModel>>> getQueryCirde();

    //返回查询圈子未读数量
    @GET("zxapp/dynamic/notReadMsg/v1/count.json")
    Call<JsonResultBase<CityCircleNoReadMsg>> getNoReadMsg(@Query("pUi") String pUi);

    //删除所有圈子消息
    @GET("zxapp/dynamic/dynamicList/v1/delete.json")
    Call<JsonResultBase> deleteList(@Query("pUi") String pUi);

    //删除圈子评论
    @POST("zxapp/dynamic/comment/v1/delete.json")
    Call<JsonResultBase> deleteCircleComment(@Query("dcId") String dcId);

    //返回查询圈子的详细信息
    @GET("zxapp/dynamic/cirCleDetail/v1/query.json")
    Call<JsonResultBase<CirCleDetailModel>> getCircleDetail(@QueryMap HashMap<String, String> params);

    //点赞或者不点赞
    @POST("zxapp/dynamic/dynamicPraise/v1/add.json")
    Call<JsonResultBase> addPraise(@Query("pUi") String pUi, @Query("dId") String dId);
    //删除圈子动态
    @POST("zxapp/dynamic/dynamic/v1/delete.json")
    Call<JsonResultBase> deleteCirclrMsg(@Query("pUi") String pUi, @Query("dcId") String dcId,@Query("dFg")String dFg);

    //发布圈子动态
    @POST("zxapp/dynamic/userDynamic/v1/add.json")
    Call<JsonResultBase> setInvitation(@Query("obj") String obj);

    //发布圈子评论
    @POST("zxapp/dynamic/comment/v1/save.json")
    Call<JsonResultBase> addCirclrComment(@Query("obj") String obj);

    //根据条件筛选圈子
    @GET("zxapp/dynamic/dynamicSearch/v1/list.json")
    Call<JsonResultBase<List<CircleListMode>>> getFindCityCircleListMsg(@QueryMap HashMap<String, String> params);

    //根据条件筛选约一下
    @GET("zxapp/dynamic/findMeSearch/v1/list.json")
    Call<JsonResultBase<List<FindMeDetailModel>>> getFindFriendListMsg(@QueryMap HashMap<String, String> params);

    //主页查找你约一下分类
    @GET("zxapp/dynamic/findMeClass/v1/list.json")
    Call<JsonResultBase<List<FindMeClassVo>>> getFindMeClassList();

    //全部呼唤
    @GET("zxapp/dynamic/findMe/v1/list.json")
    Call<JsonResultBase<List<FindMeDetailModel>>> getFindMeList(@QueryMap HashMap<String, String> params);

    //主页查找呼唤的分类
    @GET("zxapp/dynamic/findList/v1/list.json")
    Call<JsonResultBase<List<FindListModel>>> getFindListMsg(@QueryMap HashMap<String, String> params);

    //返回查询约一下的评论
    @GET("zxapp/dynamic/findMeComment/v1/List.json")
    Call<JsonResultBase<List<FindMeModel>>> getCommentMsg(@Query("fId") String fId, @Query("page") String page, @Query("pageSize") String pageSize);

    //返回查询约一下的详情
    @GET("zxapp/dynamic/findMeDetail/v1/query.json")
    Call<JsonResultBase<FindMeDetailModel>> getAppointmentMsg(@Query("pUi") String pUi, @Query("pAd") String pAd, @Query("page") String page, @Query("pageSize") String pageSize);

    //已读系统消息
    @GET("zxapp/message/systemState/v1/update.json")
    Call<JsonResultBase> isMessageRead(@Query("pUs") String pUs);

    //获取系统消息详情
    @GET("zxapp/message/userSystem/v1/query.json")
    Call<JsonResultBase<MessageDetails>> getMessageDetails(@Query("sIi") String sIi);

    //关注或取消关注
    @GET("zxapp/dynamic/attention/v1/update.json")
    Call<JsonResultBase> getAttention(@Query("pUi") String pUi, @Query("pUd") String pUd, @Query("pTp") String pTp);

    //获取黑名单
    @GET("zxapp/userCenter/userAttention/v1/list.json")
    Call<JsonResultBase<List<AppUserAttentionVo>>> getBlackList(@QueryMap HashMap<String, String> params);

    //举报
    @GET("zxapp/dynamic/report/v1/save.json")
    Call<JsonResultBase> getReportMsg(@QueryMap HashMap<String, String> params);

    /**
     * 历史长空部分
     **/
    //查找分区
    @GET("zxapp/country/countryInfo/v1/list.json")
    Call<JsonResultBase<List<CountryCityModel>>> getAllCity(@Query("pTt") Long timestamp);

    /**
     * Hits exactly the same URL with the same pTt parameter as getAllCity; only the list element
     * type differs, so for equal arguments the same reply is parsed into CountryHotModel instead
     * of CountryCityModel. A null timestamp drops pTt and requests the bare countryInfo list URL,
     * while a timestamp of 123 yields countryInfo/v1/list.json?pTt=123. Two calls with the same
     * timestamp therefore send identical requests, and the models differ only in the fields each
     * one reads out of the reply.
     */
    @GET("zxapp/country/countryInfo/v1/list.json")
    Call<JsonResultBase<List<CountryHotModel>>> getHotCity(@Query("pTt") Long timestamp);



    //获取区域信息
    @GET("zxapp/areal/areaInfo/v1/list.json")
    Call<JsonResultBase<List<AreaInfoModel>>> getArea();

    //查询名人详情
    @GET("zxapp/country/searchMan/v1/query.json")
    Call<JsonResultBase<SearchManModel>> getSearchMan(@Query("pMd") String pMd);

    //返回名人列表
    @GET("zxapp/country/countryMan/v1/list.json")
    Call<JsonResultBase<List<CountryManModel>>> getCountryMan(@Query("pCd") String pCd, @Query("page")int page, @Query("pageSize") int pageSize);

    //查询特产详情
    @GET("zxapp/country/searchSpecialty/v1/query.json")
    Call<JsonResultBase<SearchSpecialtyModel>> getSearchSpecialtyModel(@Query("pSd") String pSd);

    //返回当前地区的评论列表
    @GET("zxapp/country/comment/v1/list.json")
    Call<JsonResultBase<List<CountryCommentModel>>> getCountryCommentList(@Query("pKd") String pKd,
                                                                          @Query("pCp") String pCp,
                                                                          @Query("page") int page,
                                                                          @Query("pageSize") String pageSize);

    //根据地区id返回特产列表
    @GET("zxapp/country/specialty/v1/list.json")
    Call<JsonResultBase<List<SpecialtyModel>>> getSpecialtyList(@Query("pCd") String pCd,
                                                                 @Query("page") String page,
                                                                 @Query("pageSize") String pageSize);

    //返回查询特产分类
    @GET("/zxapp/country/specialtyTitle/v1/list.json")
    Call<JsonResultBase<List<SpecialtyModel>>> searchSpecialtyList(@QueryMap Map<String,String> params);

    //针对评论的点赞或者取消
    @POST("zxapp/country/praise/v1/add.json")
    Call<JsonResultBase> praiseNum(@Query("pUi") String pUi, @Query("pKd") Integer pKd, @Query("pTp") Integer pTp);

    //发表评论
    @POST("/zxapp/country/comment/v1/add.json")
    Call<JsonResultBase> addCountryComment(@Query("obj") String obj);

    //删除评论
    @POST("zxapp/country/comment/v1/delete.json")
    Call<JsonResultBase> deleteCountryComment(@Query("dcId") String dcId);

    @GET("/{filename}")
    @Streaming
    Call<ResponseBody> downFile(@Path("filename") String filename);

    /**
     *住房
     */
    //获取住房信息
    @GET("zxapp/house/houseInfo/v1/list.json")
    Call<JsonResultBase<List<HouseInfoModel>>> getHouseInfo(@QueryMap HashMap<String, String> params);

    //查找到房屋顶置的类型
    @GET("zxapp/house/houseType/v1/list.json")
    Call<JsonResultBase<List<HouseTypeModel>>> getHouseType();

    //查找到房屋供应信息
    @GET("zxapp/house/supplyType/v1/list.json")
    Call<JsonResultBase<List<SupplyTypeModel>>> getSupplyType();

    //猜你喜欢的住房
    @GET("zxapp/house/like/v1/list.json")
    Call<JsonResultBase<List<HouseReferModel>>> getHouseLike(@Query("page") String page, @Query("pageSize") String pageSize);

    //查询置顶信息
    @GET("zxapp/house/topInfo/v1/list.json")
    Call<JsonResultBase<List<TopInfoVo>>> getTopInfo(@Query("pTp") int pTp);

    //获取详情信息.
    @GET("zxapp/house/searchHouse/v1/query.json")
    Call<JsonResultBase<SearchHouseModel>> getSearchHouse(@Query("pHd") String pHd);

    //新增住房信息
    @POST("/zxapp/house/houseInfo/v1/add.json")
    Call<JsonResultBase> addHouse(@Query("obj") String obj);

    //新增招工信息
    @POST("zxapp/job/jobRecruitment/v1/add.json")
    Call<JsonResultBase> jobAdd(@Query("obj") String obj);

    //新增简历信息
    @POST("zxapp/job/jobResumeVo/v1/add.json")
    Call<JsonResultBase> jobResumeAdd(@Query("obj") String obj);

    //查询招工信息详情
    @GET("zxapp/job/jobRecruitment/v1/query.json")
    Call<JsonResultBase<SearchJobRecruitmentModel>> getSearchJobRecruitment(@Query("pTd") String pTd,@Query("userId") String userId);

    //查询简历信息详情
    @GET("zxapp/job/jobResumeVo/v1/query.json")
    Call<JsonResultBase<SearchJobResumeVoModel>> getSearchJobResumeVo(@Query("pRd") String pRd);

    //返回热门与求职
    @GET("zxapp/job/hot/v1/list.json")
    Call<JsonResultBase<List<JobHotModel>>> getJobHot();

    //返回所有与求职
    @GET("zxapp/job/hot/v1/list.json")
    Call<JsonResultBase<List<JobAllModel>>> getJobAll();

    //查询职位顶级分类
    @GET("zxapp/job/jobPosition/v1/list.json")
    Call<JsonResultBase<List<JobClass>>> getShopClassParent();

    //查询职位子分类
    @GET("zxapp/job/jobPositionSon/v1/list.json")
    Call<JsonResultBase<List<JobClass>>> getShopClassJob(@Query("pId") String pId);

    //猜你喜欢的招工信息
    @GET("zxapp/job/like/v1/list.json")
    Call<JsonResultBase<List<RecruitmentModel>>> getJobLike(@Query("page") String page, @Query("pageSize") String pageSize);

    //猜你喜欢的简历
    @GET("zxapp/job/resumeLike/v1/list.json")
    Call<JsonResultBase<List<ResumeModel>>> getResumeLike(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 二手
     */
    //查询二手车分类
    @GET("zxapp/old/oldCarClass/v1/list.json")
    Call<JsonResultBase<List<OldCarClassInfoVo>>> getAllOldCar();

    //查询二手车列表
    @GET("zxapp/old/oldCar/v1/list.json")
    Call<JsonResultBase<List<OldCarInfoVo>>> getOldCarsList(@QueryMap HashMap<String, String> params);

    //查询二手车详情
    @GET("zxapp/old/oldCar/v1/query.json")
    Call<JsonResultBase<OldCarInfoVo>> getOldCarDetail(@Query("pCd") String pCd);

    //猜你喜欢的二手车
    @GET("zxapp/old/oldCarLike/v1/list.json")
    Call<JsonResultBase<List<OldCarInfoVo>>> getOldCarLike(@Query("page") String page, @Query("pageSize") String pageSize);

    //发布二手车
    @POST("zxapp/old/oldCar/v1/add.json")
    Call<JsonResultBase> getOldCarsPublic(@Query("obj") String obj);

    //查询二手物品分类
    @GET("zxapp/old/oldGoodsClass/v1/list.json")
    Call<JsonResultBase<List<OldGoodsClassInfoVo>>> getAllOldGoods();

    //查询二手物品列表
    @GET("zxapp/old/oldGoods/v1/list.json")
    Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> getOldGoodsList(@QueryMap HashMap<String, String> params);

    //查询二手物品详情
    @GET("zxapp/old/oldGoods/v1/query.json")
    Call<JsonResultBase<OldGoodsDetialInfoVo>> getOldGoodsDetail(@Query("pGd") String pGd);

    //猜你喜欢的二手物品
    @GET("zxapp/old/oldGoodsLike/v1/list.json")
    Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> getOldGoodsLike(@Query("page") String page, @Query("pageSize") String pageSize);

    //发布二手物品
    @POST("zxapp/old/oldGoods/v1/add.json")
    Call<JsonResultBase> getOldGoodsPublic(@Query("obj") String obj);

    /**
     * 个人中心
     */
    //查询发布的招工信息列表
    @GET("zxapp/userCenter/jobRecruitment/v1/list.json")
    Call<JsonResultBase<List<UserJobRecruitmentVo>>> getReleaseJobRecruitmentList(@Query("pUi") String pUi, @Query("page") int page, @Query("pageSize") int pageSize);

    //查询发布招工信息详情
    @GET("zxapp/job/jobRecruitment/v1/query.json")
    Call<JsonResultBase<JobRecruitmentSearchVo>> getReleaseJobRecruitmentDetail(@Query("pTd") String pTd);

    //删除发布招工招聘信息
    @GET("zxapp/userCenter/jobRecruitment/v1/delete.json")
    Call<JsonResultBase> deleteJobRecruitment(@Query("pTd") String pTd);

    //编辑发布招工信息
    @GET("zxapp/userCenter/updateRecruitment/v1/update.json")
    Call<JsonResultBase> saveUpdateJobRecruitment(@Query("obj") String obj);

    //查询收藏的简历
    @GET("zxapp/userCenter/jobCollecresume/v1/list.json")
    Call<JsonResultBase<List<AppUserJobCollecresumeVo>>> getjobRecruitmentCollection(@Query("pUi") String pUi, @Query("page") int page, @Query("pageSize") int pageSize);

    //删除收藏的简历
    @GET("zxapp/userCenter/jobCollecresume/v1/delete.json")
    Call<JsonResultBase> deleteJobCollection(@Query("pCd") String pCd);

    //获取收到的简历
    @GET("zxapp/userCenter/searchResume/v1/list.json")
    Call<JsonResultBase<List<ReceiveResumeData>>> getSendResumeList(@Query("page") int page, @Query("pageSize") int pageSize,@Query("pTd") String pTd);

    //投递简历
    @POST("zxapp/job/applyInterview/v1/add.json")
    Call<JsonResultBase> addSubmitResume(@Query("obj") String obj);

    //删除附件图片
    @GET("zxapp/userCenter/resumePhoto/v1/delete.json")
    Call<JsonResultBase> deleteResumePic(@Query("pDs") String pDs,@Query("pPs") String pPs,@Query("pPd") String pPd);

    //删除所有系统消息
    @GET("zxapp/message/userSystem/v1/delete.json")
    Call<JsonResultBase> deleteAllMessage(@Query("pUi") String pUi);

    //查询我的技能
    @GET("zxapp/userCenter/userSkill/v1/list.json")
    Call<JsonResultBase<List<AppUserSkillVo>>> getMySkillList(@Query("pUi") String pUi, @Query("page") String page, @Query("pageSize") String pageSize);

    //查询所有可以查询的约一下
    @GET("zxapp/userCenter/findMe/v1/list.json")
    Call<JsonResultBase<List<AppUserSkillVo>>> getSkillFindMeList(@Query("pUi") String pUi, @Query("page") String page, @Query("pageSize") String pageSize);

    //查询所有想约一下
    @GET("zxapp/userCenter/findHe/v1/list.json")
    Call<JsonResultBase<List<AppUserSkillVo>>> getFindHeList(@Query("pUi") String pUi, @Query("page") String page, @Query("pageSize") String pageSize);

    //增加约一下和想约一下
    @POST("zxapp/userCenter/userSkill/v1/update.json")
    Call<JsonResultBase> updateSkills(@Query("obj") String obj);

    //删除约一下和想约一下
    @GET("zxapp/userCenter/userSkill/v1/delete.json")
    Call<JsonResultBase> deleteSkill(@Query("pSd") String pSd);

    //保存我的约一下
    @POST("zxapp/dynamic/findMe/v1/save.json")
    Call<JsonResultBase> saveSkills(@Query("obj") String obj);

    //查询我的呼唤
    @GET("zxapp/dynamic/findMeInit/v1/query.json")
    Call<JsonResultBase<List<MySkillsModel>>> getMySkills(@Query("pUi") String pUi);

    //查询交友目的
    @GET("zxapp/userCenter/userGoal/v1/query.json")
    Call<JsonResultBase<List<MeetFriendOrderModel>>> getFriendOrderInfo();

    /**
     * Fetches userCenter/info with the same pUi and pDt pair as getUserInfo, which targets
     * userCenter/center, and both parse into UserInfo. The choice between them rests on the route,
     * not the model, because the shared type says nothing about which fields each route fills. A
     * null for either argument removes that parameter from the query string rather than sending it
     * empty, which changes the request the server sees.
     */
    @GET("zxapp/userCenter/info/v1/query.json")
    Call<JsonResultBase<UserInfo>> getUserInfoMessage(@Query("pUi") String pUi, @Query("pDt") String pDt);

    /**
     * Submits feedback over GET, so every map entry, including any free text the caller adds, is
     * percent-encoded into the URL, and longer text makes a longer request line. Spaces and
     * non-ASCII characters are escaped by Retrofit, so callers pass raw strings. The reply is the
     * bare envelope with no payload. A null key or value in the map throws
     * IllegalArgumentException while the request is built, before anything is sent.
     */
    @GET("zxapp/userCenter/feedback/v1/add.json")
    Call<JsonResultBase> commitFeedBack(@QueryMap HashMap<String, String> params);

    //关于我们
    @GET("zxapp/userCenter/describe/v1/list.json")
    Call<JsonResultBase<MessageDetails>> getAboutUs();

    //查询广告详情
    @GET("zxapp/system/advertise/v1/query.json")
    Call<JsonResultBase<MessageDetails>> advertiseInfo(@Query("pAi") String pAi);

    //修改信息
    @POST("zxapp/userCenter/data/v1/query.json")
    Call<JsonResultBase<UserInfoDetail>> updateUserInfo(@Query("obj") String obj);

    //上传头像或其他图片
    @Multipart
    @POST("zxapp/start/images/v1/add.json")
    Call<JsonResultBase<List<PhotoVo>>> upLoadPortrait(@PartMap Map<String, RequestBody> parts, @Query("pMt") String pMt);

    //上传头像或其他图片
    @Multipart
    @POST("zxapp/start/images/v1/add.json")
    Call<JsonResultBase<List<PhotoVo>>> upLoadImgUrl(@PartMap Map<String, RequestBody> parts, @Query("pMt") String pMt);

    //上传日志
    @Multipart
    @POST("zxapp/userCenter/errorLog/v1/add.json")
    Call<JsonResultBase> upLoadErrorLog(@PartMap Map<String, RequestBody> parts, @QueryMap HashMap<String, String> params);

    //修改密码
    @GET("zxapp/user/updatePwd/v1/update.json")
    Call<JsonResultBase> modifyPwd(@Query("pUi") String pUi, @Query("pWd") String pWd, @Query("npWd") String npWd);

    //注册
    @POST("zxapp/user/register/v1/add.json")
    Call<JsonResultBase<LoginUserInfo>> register(@QueryMap HashMap<String, String> params);

    //删除发布的特产
    @GET("zxapp/userCenter/countrySpecialty/v1/delete.json")
    Call<JsonResultBase<String>> deleteCountryById(@Query("pSd") String pSd);

    //查询发布的特产详情
    @GET("zxapp/userCenter/countrySpecialty/v1/query.json")
    Call<JsonResultBase<AppUserCountrySpecialtySearchVo>> getCountryDetails(@Query("pSd") String pSd);

    //查询我发布的特产列表
    @GET("zxapp/userCenter/countrySpecialty/v1/list.json")
    Call<JsonResultBase<List<SpecialtyModel>>> getCountrySpecialtyList(@Query("pUi") String pUi);

    //删除艺人
    @GET("zxapp/userCenter/countryMan/v1/delete.json")
    Call<JsonResultBase<String>> deleteCelebrityById(@Query("pMd") String pMd);

    //查询列表
    @GET("zxapp/userCenter/countryMan/v1/list.json")
    Call<JsonResultBase<List<AppUserCountryManVo>>> getCelebrityList(@Query("pUi") String pUi);

    //查询详情
    @GET("zxapp/userCenter/countryMan/v1/query.json")
    Call<JsonResultBase<AppUserCountryManSerachVo>> getCelebrityById(@Query("pMd") String pMd);

    //解除黑名单
    @GET("zxapp/userCenter/userAttention/v1/delete.json")
    Call<JsonResultBase<String>> deleteBlackByPid(@Query("pAd") String pAd,@Query("pSd") String pSd);

    //删除用户圈子
    @GET("zxapp/userCenter/userCirde/v1/delete.json")
    Call<JsonResultBase<String>> deleteUserCirde(@Query("pId") String pId);

    //查询用户圈子
    @GET("zxapp/userCenter/userCirde/v1/list.json")
    Call<JsonResultBase<List<AppUserCirdeVo>>> getUserCirdeList(@Query("pUi") String pUi,@Query("page") int page,@Query("pageSize") int pageSize);

    //查询用户风采
    @GET("zxapp/userCenter/userPhoto/v1/list.json")
    Call<JsonResultBase<List<AppUserPhotoVo>>> getUserPhotoList(@Query("pUi") String pUi);

    //删除用户风采
    @GET("zxapp/userCenter/userPhoto/v1/delete.json")
    Call<JsonResultBase<String>> deleteUserPhotoList(@Query("pPd") String pPd);

    //添加用户风采
    @GET("/zxapp/userCenter/userPhoto/v1/add.json")
    Call<JsonResultBase> addMyPhoto(@Query("obj") String obj);

    //删除上传资源
    @GET("zxapp/userCenter/shopPhoto/v1/delete.json")
    Call<JsonResultBase> delUploadImg(@Query("pSd") String pSd);

    //查看发布的二手车列表
    @GET("zxapp/userCenter/userOld/v1/list.json")
    Call<JsonResultBase<List<AppUserOldCarVo>>> getReleaseOldCarList(@Query("pUi") String pUi,
                                                                     @Query("pSd") String pSd,
                                                                     @Query("page") String page,
                                                                     @Query("pageSize") String pageSize);

    //查看发布的二手车
    @GET("zxapp/userCenter/oldCar/v1/query.json")
    Call<JsonResultBase<AppUserOldCarSearchVo>> getReleaseOldCarDetail(@Query("pCd") String pCd);

    //编辑二手车
    @GET("/zxapp/userCenter/oldCar/v1/update.json")
    Call<JsonResultBase> modifyoldCar(@Query("obj") String obj);

    //删除发布的二手车
    @GET("/zxapp/userCenter/oldCar/v1/delete.json")
    Call<JsonResultBase> delOldCarInfo(@Query("pCd") String pCd);

    //设置招工信息是否显示
    @GET("zxapp/userCenter/isShow/v1/update.json")
    Call<JsonResultBase> updateJob(@Query("pTd") String pTd,@Query("pIs") int pIs);

    //删除二手车图片
    @GET("/zxapp/userCenter/oldCarPhoto/v1/delete.json")
    Call<JsonResultBase> delOldCarImg(@Query("pPd") String pPd);

    //查看发布的住房详情
    @GET("zxapp/userCenter/userHouse/v1/query.json")
    Call<JsonResultBase<UserHouseInfoVo>> getReleaseHouseDetail(@Query("pHd") String pHd);

    //删除发布的住房
    @GET("zxapp/userCenter/userHouse/v1/delete.json")
    Call<JsonResultBase> deleteHouse(@Query("pHd") String pHd);

    //删除图片
    @GET("zxapp/userCenter/housePhoto/v1/delete.json")
    Call<JsonResultBase> delhouseImg(@Query("pPd") String pPd);

    //编辑发布的信息
    @GET("/zxapp/userCenter/userHouse/v1/edit.json")
    Call<JsonResultBase> edhouse(@Query("obj") String obj);

    //查看发布的住房列表
    @GET("zxapp/userCenter/pulishHouse/v1/list.json")
    Call<JsonResultBase<List<UserPublishHouseVo>>> getReleaseHouseList(@Query("pUi") String pUi,
                                                                       @Query("page") String pageNum,
                                                                       @Query("pageSize") String pageSize);

    //设置简历是否公开
    @GET("zxapp/userCenter/isOpen/v1/update.json")
    Call<JsonResultBase> addResumeIsOpen(@Query("pRd") String pRd,@Query("pIo") int pIo);

    //查看发布的二手物品列表
    @GET("zxapp/userCenter/userOld/v1/list.json")
    Call<JsonResultBase<List<AppUserOldGoodsVo>>> getReleaseOldGoodsList(@Query("pUi") String pUi,@Query("pSd") String pSd,@Query("page") String page,@Query("pageSize") String pageSize);

    //查看发布的二手物品详情
    @GET("zxapp/userCenter/oldGoods/v1/query.json")
    Call<JsonResultBase<AppUserOldGoodsSearchVo>> getReleaseOldGoodsDetail(@Query("pGd") String pGd);

    //删除二手物品图片
    @GET("/zxapp/userCenter/oldGoodsPhoto/v1/delete.json")
    Call<JsonResultBase> delOldGoodsImg(@Query("pPd") String pPd);

    //删除发布的二手物品
    @GET("/zxapp/userCenter/oldGoods/v1/delete.json")
    Call<JsonResultBase> delOldGoodsInfo(@Query("pGd") String pGd);

    //修改发布的二手物品
    @GET("/zxapp/userCenter/oldGoods/v1/update.json")
    Call<JsonResultBase> edOldGoods(@Query("obj") String obj);

    //查询发布简历信息
    @GET("zxapp/userCenter/jobResume/v1/list.json")
    Call<JsonResultBase<List<AppUserJobResumeVo>>> getReleaseJobResumeList(@Query("pUi") String pUi);

    //查询发布简历详情
    @GET("zxapp/userCenter/jobResume/v1/query.json")
    Call<JsonResultBase<AppUserJobResumeSearchVo>> getReleaseJobResumeDetail(@Query("pRd") String pRd);

    //查询所有简历接受反馈
    @GET("zxapp/userCenter/applyInterview/v1/list.json")
    Call<JsonResultBase<List<UserJobApplyInterviewVo>>> getReleaseJobResumeRecordList(@Query("pUi") String pUi,
                                                                                      @Query("pRd") String pRd,
                                                                                      @Query("page") String page,
                                                                                      @Query("pageSize") String pageSize);
    //删除投递记录
    @GET("/zxapp/userCenter/applyInterview/v1/delete.json")
    Call<JsonResultBase> deleteReumeRecord(@Query("pAi") int pAi);

    //删除发布简历接信息
    @GET("zxapp/userCenter/jobResume/v1/delete.json")
    Call<JsonResultBase> deleteReume(@Query("pRd") String pRd);

    //修改简历信息
    @POST("zxapp/userCenter/jobResume/v1/update.json")
    Call<JsonResultBase> edResume(@Query("obj") String obj);

    //删除收藏
    @POST("zxapp/collect/commonColle/v1/delete.json")
    Call<JsonResultBase> collectAllListDelete(@Query("pCd") String pCd);

    //找回密码
    @POST("zxapp/user/forgotPwd/v1/update.json")
    Call<JsonResultBase> updateForgotPwd(@Query("npWd") String npWd,@Query("tEl") String tEl,@Query("pSc") String pSc);

    //查询收藏分类
    @GET("zxapp/collect/colleType/v1/list.json")
    Call<JsonResultBase<List<TypeNameModel>>> collectPersonalType(@Query("pUi") String pUi,
                                                                  @Query("page")  int page,
                                                                  @Query("pageSize")  int pageSize);

    //删除收藏分类
    @GET("zxapp/collect/colleType/v1/delete.json")
    Call<JsonResultBase> collectPersonalTypeDelete(@Query("pUi") String pUi,@Query("pTp") String pTp);

    //按分类查询收藏
    @GET("zxapp/collect/commonColle/v1/list.json")
    Call<JsonResultBase<List<CollectionModel>>> collectTypeDetailList(@Query("pUi") String pUi,
                                                                      @Query("page") int page,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("type") String type);

    //查询所有收藏
    @GET("zxapp/collect/commonColle/v1/list.json")
    Call<JsonResultBase<List<CollectionModel>>> collectAllList(@Query("pUi") String pUi,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    //添加收藏
    @POST("zxapp/collect/commonColle/v1/add.json")
    Call<JsonResultBase> commonColle(@Query("obj") String obj);

    //银联支付下单
    @GET("zxapp/unionpay/appConsume.json")
    Call<JsonResultBase> onUnionpayPay(@Query("orderId") String orderId,
                                       @Query("userId") String userId,
                                       @Query("txnAmt") String txnAmt,
                                       @Query("orderType") String orderType);

    //银联支付结果校验
    @GET("zxapp/unionpay/verifyAppData.json")
    Call<JsonResultBase> verifyUnionpayPay(@Query("String") String String);

    /**
     * 新功能接口
     */
    //获取好友头像和昵称
    @GET("zxapp/user/friends/v1/query.json")
    Call<JsonResultBase<List<UserChatInfo>>> getUserHeadandNickName(@Query("pUis") String pUis);

    @POST("zxapp/")
    Call<ResponseBean> postApi(@Body RequestBean bean);

    @POST("zxapp/")
    Call<ResponseBody> postApiString(@Body RequestBean bean);

    /**
     * GET to the zxapp/ root with username and pwd as query parameters, so both appear in the URL
     * as name=value pairs. The request Cache-Control header caps how old a cached reply may be at
     * 640000 seconds, about 7.4 days (640000 / 86400 ≈ 7.41), compared with 3600 seconds, one
     * hour, on getCategory. It takes effect only when the OkHttp client has a Cache installed, and
     * the response's own freshness rules still apply. Cache entries are keyed by URL, so a stored
     * reply is reused only for the same username and password.
     */
    @GET("zxapp/")
    @Headers("Cache-Control: max-age=640000")
    Call<ResponseBean> getApi(@Query("username") String username, @Query("pwd") String password);

    /**
     * Generic GET to zxapp/ whose parameters all come from the map, with the reply returned
     * unconverted as ResponseBody. Because the body is buffered, string() reads it fully and
     * closes it; a caller that ignores the body must still close it. A null key or value in the
     * map throws before any request is sent. getRxApiString builds the same request but delivers
     * the reply as an Observable.
     */
    @GET("zxapp/")
    Call<ResponseBody> getApiString(@QueryMap HashMap<String, String> params);

    /**
     * Requests zxapp/user with the argument sent as the Authorization header. If authorization is
     * null, Retrofit leaves the header out rather than sending an empty one, so the request still
     * goes out. The reply is parsed straight into User without the JsonResultBase envelope, so
     * there is no envelope code to inspect, and the outcome is visible only through the HTTP
     * status, for example Response.isSuccessful().
     */
    @GET("zxapp/user")
    Call<User> getUser(@Header("Authorization") String authorization) ;

    /**
     * Counterpart of getApiString for RxJava 1. An rx.Observable return type works only if the
     * Retrofit instance registered a matching RxJava call adapter factory; otherwise the first
     * invocation of this method fails with IllegalArgumentException about the return type. The
     * request is cold and fires on each subscribe, so two subscribers make two HTTP calls. It
     * accepts any Map, not only a HashMap, and null keys or values are still rejected.
     */
    @GET("zxapp/")
    Observable<ResponseBody> getRxApiString(@QueryMap Map<String, String> params);

    /**
     * Counterpart of postApi for RxJava 1. The bean is serialized into the body, and the reply is
     * converted to ResponseBean, emitted once, then completed. A non-2xx status arrives through
     * onError instead of onNext. Each subscription sends its own POST, so holding on to the
     * Observable does not reuse an earlier reply unless an operator such as cache() is applied. A
     * null bean fails when the request is built, as it does for postApi.
     */
    @POST("zxapp/")
    Observable<ResponseBean> postRxApiString(@Body RequestBean bean);
}
