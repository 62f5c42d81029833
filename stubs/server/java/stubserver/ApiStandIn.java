// Stand-in for the app's server (service/RequestApiService, the weather API at Config.WEATHER_API_URL and the
// share/*.jsp pages): answers from the records of its Store; it is not the real service and sends no SMS.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.Store.str;

public class ApiStandIn {
    /*
     * One route a line: path (without "zxapp/" and extension), operation, table, then how the request's
     * parameters map to record fields:
     *   p=f  field f equals parameter p, or one of a comma list (a filter; on add it sets f)
     *   p$f,g  order by the field p names (1: f, 2: g...; -f descending); $f always by f
     *   &f  f: metres from lan/lon to la/lo
     *   #t.f:v  on add, sets field f of the t record whose id is the new record's tId to v
     *   once  a like that the user already gave is refused (1022) instead of taken back
     *   once=f,g  on add, a record with the same f, g as a kept one is refused (1020)
     *   p?f  the same, "0" meaning any
     *   p~f  field f contains p     p[f  field f >= p     p]f  field f <= p     p>f  sets field f from p
     *   p{f  field f (a time in ms) is within the last p hours
     *   f<g  f is a copy of field g (g.h: field h of g's first item), on add and in answers
     *   f/t.g.h  in answers f is the number of t records whose g is the record's id (and whose h is parameter h)
     *   f:v  field f is v (a filter; on add and update it sets f)
     *   @f  set to the time on add; in answers of a list or query, the time of the request
     *   +f   the counter of a like  ^f  parent field of a comment tree  %f  answer {f: record, photoList}
     *   !f   f is "1" when the user (userId) liked the record, else "0"      p=f|g  f or g equals p
     *   *f   on add and update photoList copies the photo list f and the record's images are its first photo's;
     *        op unlist takes the photo the key picks out of the list f of the record holding it
     *   p=*  the table's id field   table "p/a,b": table a or b when p is 1 or 2
     * Parameters absent or empty don't filter. Lists page with page/pageSize.
     */
    static final String[] ROUTES = {
        // 团购 / 秒杀
        "group/shopSeckill/v1/list list seckill goodsName~secondBuyName @nowTime",
        "group/shopSeckill/v1/query get seckill pSd=id @nowTime",
        "group/groupOrder/v1/add add groupOrder @addTime state:0",
        "group/comment/v1/list list seckillComment pSd=seckillId",
        "group/praiseSeckill/v1/add like seckill pSd=id +greatNum",
        "group/shopGroup/v1/list list group",
        "group/shopGroup/v1/query get group pGd=id",
        "group/shopGoods/v1/list list group goodsName~goodsName shopClassId=shopClassId areaId=areaId",
        "group/shopClass/v1/list list groupClass pid:0",
        "group/groupComment/v1/list list groupComment pGd=goodsId",
        "group/praiseGroup/v1/add like group pGd=id +greatNum",
        "group/class/v1/list list groupClass",
        "group/sonClass/v1/list list groupClass pId=id|pid",
        // 首页
        "index/menu/v1/query list menu pId=pid",
        "index/advertise/v1/list list advertise pPo=position",
        "index/group/v1/list list group",
        "index/seckill/v1/list list seckill @nowTime",
        "index/shop/v1/list list shop",
        "index/country/v1/list list country isRecommend:1",
        "index/isRecommend/v1/list list news pCd?classId isRecommend:1",
        "index/cirde/v1/list lists dynamic",
        "areal/areaInfo/v1/list list area",
        "onebox/weather/query weather weather cityname=cityname",
        // 用户
        "user/login/v1/check login user",
        "user/otherLogin/v1/check otherLogin user",
        "user/sendSms/v1/check sms user",
        "user/forgotPwdSendSms/v1/check sms user sSt:2",
        "user/smsCode/v1/check smsCheck user",
        "user/register/v1/add register user",
        "user/forgotPwd/v1/update forgotPwd user",
        "user/updatePwd/v1/update modifyPwd user",
        "user/loginOut/v1/check logout user",
        "userCenter/center/v1/query get user pUi=id",
        "userCenter/info/v1/query get user pUi=id",
        "userCenter/data/v1/query profile user",
        "userCenter/userPhoto/v1/list photos user",
        "userCenter/userPhoto/v1/add photoAdd user",
        "userCenter/userPhoto/v1/delete photoDel user",
        "userCenter/versionNew/v1/update version version pTp=type",
        "userCenter/custom/v1/query get custom",
        "userCenter/describe/v1/list get describe",
        "userCenter/feedback/v1/add add feedback pUi=userId pFb=content @addTime",
        "start/images/v1/add upload photo",
        "userCenter/errorLog/v1/add upload errorLog userId>userId type>type versionName>versionName",
        // 商城
        "shop/shopClasses/v1/list list shopClass pId=pid",
        "shop/shopClass/v1/list list shopClass",
        "shop/shopInfo/v1/list list shop classId=classId|pid areaId=areaId shopName~shopName &distance"
            + " sort$distance,-grade,-lookNum",
        "shop/shopInfo/v1/add add shop @addTime state:0 count:0 grade:0 greatNum:0 lookNum:0",
        "shop/shopClassp/v1/list list shopClass pid:0",
        "shop/shopClaim/v1/add add shopClaim @addTime #shop.state:0",
        "shop/shopSearch/v1/query get shop pSd=id &distance",
        "shop/shopPhoto/v1/list list shopPhoto pSd=shopId",
        "shop/shopGoods/v1/list list shopGoods pSd=shopId",
        "shop/shopGoods/v1/query get shopGoods pGd=id",
        "shop/greatNum/v1/edit like shop pSd=id +greatNum once",
        "shop/shopGroup/v1/list list group pSd=shopId",
        "shop/shopTrade/v1/list list trade",
        "shop/shopTradeinfo/v1/list list shop tradeId=tradeId shopName~shopName &distance sort$distance",
        "shop/shopComment/v1/list list shopComment pSd=shopId",
        "shop/comment/v1/add add shopComment @commentTime",
        "shop/shopCorrection/v1/query add correction @addTime",
        "userCenter/userShop/v1/query get shop pUi=userId",
        "userCenter/userShop/v1/edit upd shop",
        "userCenter/ShopGoods/v1/add add shopGoods @addTime state:0",
        "userCenter/ShopGoods/v1/edit upd shopGoods state:0",
        "userCenter/ShopGoods/v1/list list shopGoods pSd=shopId",
        "userCenter/ShopGoods/v1/query get shopGoods pGd=id",
        "userCenter/ShopGoods/v1/delete del shopGoods pGd=id",
        "userCenter/balance/v1/list settleList sale pUi=userId pTp=orderType settled:",
        "userCenter/balance/v1/add settle sale pUi=userId pTp=orderType settled:",
        "userCenter/historic/v1/list list balance pUi=userId",
        // 景区
        "scenic/scenicArea/v1/list list scenic",
        "scenic/scenicArea/v1/query get scenic pSd=scenicAreaId",
        "scenic/scenicAreaGreat/v1/update like scenic pSd=scenicAreaId +greatNum",
        "scenic/scenicComment/v1/list tree scenicComment pSd=scenicAreaId ^pid",
        "scenic/scenicComment/v1/add add scenicComment @publishTime",
        "scenic/scenicComment/v1/delete del scenicComment dcId=id",
        // 新闻
        "news/newsList/v1/list list news pCd?classId",
        "news/isRecommend/v1/list list news pCd?classId isRecommend:1",
        "news/newsComment/v1/list tree newsComment pNd=newsId ^pid",
        "news/newsComment/v1/add add newsComment @commentTime",
        "news/newsComment/v1/delete del newsComment dcId=id",
        "top/topOrder/v1/add add topOrder pKd=keyId tType=type pTi=topId pUi=userId pPc=price @addTime",
        // 消息
        "message/userSystemCount/v1/query count message pUi=userId state:0",
        "message/userSystemCount/v1/list list message pUi=userId",
        "message/userSystemCount/v1/delete del message pUs=id",
        "message/systemState/v1/update upd message pUs=id state:2",
        "message/userSystem/v1/query get message sIi=systemInfoId",
        "message/userSystem/v1/delete del message pUi=userId",
        // 圈子
        "dynamic/userCircle/v1/list list card cbm=cbm",
        "dynamic/queryCirde/v1/list list circle",
        "dynamic/userDynamic/v1/add add dynamic @publishTime countComment:0 countPraise:0 lookNum:0"
            + " imgPath<userPhotoVos.thumbImg",
        "dynamic/dynamic/v1/list list dynamic pId?circleId",
        "dynamic/notReadMsg/v1/count count dynamicComment pUi=puserId msgRead:",
        "dynamic/dynamicSearch/v1/list list dynamic pNn~title",
        "dynamic/cirCleDetail/v1/query get dynamic dId=id !flag",
        "dynamic/dynamicPraise/v1/add like dynamic dId=id +countPraise",
        "dynamic/detailComment/v1/list tree dynamicComment dId=dynamicId ^pid",
        "dynamic/comment/v1/save add dynamicComment @publishTime dynamicFlag:0",
        "dynamic/comment/v1/delete del dynamicComment dcId=id",
        "dynamic/comment/v1/list list dynamicComment pUi=puserId msgRead:",
        "userCenter/userCirdeMsg/v1/list list dynamicComment pUi=puserId",
        "dynamic/dynamic/v1/delete upd dynamicComment dcId=id msgRead:1",
        "dynamic/dynamicList/v1/delete upd dynamicComment pUi=puserId msgRead:1",
        "userCenter/userCirde/v1/list list dynamic pUi=userId userPhotoList<userPhotoVos commentCount<countComment"
            + " praiseCount<countPraise",
        "userCenter/userCirde/v1/delete del dynamic pId=id",
        // 约一下 / 关注
        "dynamic/findMeClass/v1/list list findMeClass",
        "dynamic/findMe/v1/list list findMe pCd?classId",
        "dynamic/findMe/v1/save add findMe @addTime state:1",
        "userCenter/userSkill/v1/update upd findMe",
        "dynamic/findMeSearch/v1/list list findMe pNn~nickName",
        "dynamic/findList/v1/list list user nickName~nickName sex?sex goalId?goalId spaceHour{lastLoginTime",
        "dynamic/findMeDetail/v1/query meet user pAd=id",
        "dynamic/attention/v1/update flip attention pUi=userId pUd=attentionUserId pTp>type @attentionTime",
        "dynamic/report/v1/save add report pUi=userId pRc=content pRu=reportUserId pRr=reason @addTime",
        "userCenter/userAttention/v1/list list attention pUi=userId pSd=listType",
        "userCenter/userAttention/v1/delete del attention pAd=id",
        "userCenter/userGoal/v1/query list userGoal",
        "userCenter/userSkill/v1/list list findMe pUi=userId",
        "userCenter/userSkill/v1/delete del findMe pSd=id",
        "userCenter/findMe/v1/list list appoint pUi=skillUserId",
        "userCenter/findHe/v1/list list appoint pUi=userId userId<skillUserId",
        // 乡村
        "country/countryInfo/v1/list list country $letter",
        "country/countryMan/v1/list list countryMan pCd=countryId",
        "country/searchMan/v1/query get countryMan pMd=manId",
        "country/specialty/v1/list list specialty pCd=countryId",
        "country/specialtyTitle/v1/list list specialty pSt~title",
        "country/searchSpecialty/v1/query get specialty pSd=specialtyId",
        "country/praise/v1/add like pTp/countryMan,specialty pKd=* +greatNum",
        "country/comment/v1/list tree countryComment pKd=keyId pCp=commentType ^commentId",
        "country/comment/v1/add add countryComment @publishTime",
        "country/comment/v1/delete del countryComment dcId=id",
        "userCenter/countryMan/v1/list list countryMan pUi=userId",
        "userCenter/countryMan/v1/query get countryMan pMd=manId",
        "userCenter/countryMan/v1/delete del countryMan pMd=manId",
        "userCenter/countrySpecialty/v1/list list specialty pUi=userId",
        "userCenter/countrySpecialty/v1/query get specialty pSd=specialtyId",
        "userCenter/countrySpecialty/v1/delete del specialty pSd=specialtyId",
        // 住房
        "house/houseInfo/v1/list list house title~title supplyTypeId=supplyTypeId areaId=areaId"
            + " price[price sxPrice]price state:1 sort$price,-price",
        "house/houseInfo/v1/add add house @addTime isTop:0 state:1 *housePhotoList",
        "house/supplyType/v1/list list supplyType",
        "house/houseType/v1/list list houseType",
        "house/like/v1/list list house state:1",
        "house/topInfo/v1/list list topInfo pTp=type",
        "house/searchHouse/v1/query get house pHd=houseId",
        "userCenter/pulishHouse/v1/list list house pUi=userId",
        "userCenter/userHouse/v1/query get house pHd=houseId",
        "userCenter/userHouse/v1/delete del house pHd=houseId",
        "userCenter/userHouse/v1/edit upd house *housePhotoList",
        "userCenter/housePhoto/v1/delete unlist house pPd=photoId *housePhotoList",
        // 招聘
        "job/recruitment/v1/list list recruitment title~title positionId=positionId|positionPid areaId=areaId"
            + " salary=salary isShow:1",
        "job/resume/v1/list list resume name~name title~positionName positionId=positionId|positionPid isOpen:1",
        "job/jobRecruitment/v1/add add recruitment @pulishTime isShow:1 isTop:0 state:1",
        "job/jobRecruitment/v1/query get recruitment pTd=id count/applyInterview.recruitmentId.userId",
        "job/jobResumeVo/v1/add add resume @createTime isOpen:1",
        "job/jobResumeVo/v1/query get resume pRd=id",
        "job/hot/v1/list list jobPosition",
        "job/jobPosition/v1/list list jobPosition pid:0",
        "job/jobPositionSon/v1/list list jobPosition pId=pid",
        "job/like/v1/list list recruitment isShow:1",
        "job/resumeLike/v1/list list resume isOpen:1",
        "job/applyInterview/v1/add add applyInterview @applyTime",
        "userCenter/jobRecruitment/v1/list list recruitment pUi=userId count/applyInterview.recruitmentId",
        "userCenter/jobRecruitment/v1/delete del recruitment pTd=id",
        "userCenter/updateRecruitment/v1/update upd recruitment",
        "userCenter/isShow/v1/update upd recruitment pTd=id pIs>isShow",
        "userCenter/jobCollecresume/v1/list list collect pUi=userId type:10",
        "userCenter/jobCollecresume/v1/delete del collect pCd=id",
        "userCenter/searchResume/v1/list list applyInterview pTd=recruitmentId",
        "userCenter/jobResume/v1/list list resume pUi=userId",
        "userCenter/jobResume/v1/query get resume pRd=id %entity",
        "userCenter/jobResume/v1/delete del resume pRd=id",
        "userCenter/jobResume/v1/update upd resume *photoList",
        "userCenter/resumePhoto/v1/delete unlist resume pPd=photoId *photoList",
        "userCenter/isOpen/v1/update upd resume pRd=id pIo>isOpen",
        "userCenter/applyInterview/v1/list list applyInterview pUi=userId pRd=resumeId",
        "userCenter/applyInterview/v1/delete del applyInterview pAi=id",
        // 二手
        "old/oldCarClass/v1/list list oldCarClass",
        "old/oldCar/v1/list list oldCar title~title oldCarClassId=oldCarClassId areaId=areaId"
            + " price[price sxPrice]price sort$price,-price",
        "old/oldCar/v1/query get oldCar pCd=oldCarId",
        "old/oldCarLike/v1/list list oldCar",
        "old/oldCar/v1/add add oldCar @addTime isTop:0 state:1 *photoList",
        "old/oldGoodsClass/v1/list list oldGoodsClass",
        "old/oldGoods/v1/list list oldGoods title~title oldClassId=oldClassId areaId=areaId price[price sxPrice]price"
            + " sort$price,-price",
        "old/oldGoods/v1/query get oldGoods pGd=oldGoodsId",
        "old/oldGoodsLike/v1/list list oldGoods",
        "old/oldGoods/v1/add add oldGoods @addTime isTop:0 state:1 *photoList",
        "userCenter/userOld/v1/list list pSd/oldCar,oldGoods pUi=userId",
        "userCenter/oldCar/v1/query get oldCar pCd=oldCarId",
        "userCenter/oldCar/v1/delete del oldCar pCd=oldCarId",
        "userCenter/oldCar/v1/update upd oldCar *photoList",
        "userCenter/oldCarPhoto/v1/delete unlist oldCar pPd=photoId *photoList",
        "userCenter/oldGoods/v1/query get oldGoods pGd=oldGoodsId",
        "userCenter/oldGoods/v1/delete del oldGoods pGd=oldGoodsId",
        "userCenter/oldGoods/v1/update upd oldGoods *photoList",
        "userCenter/oldGoodsPhoto/v1/delete unlist oldGoods pPd=photoId *photoList",
        // 收藏
        "collect/commonColle/v1/add add collect @collectTime once=userId,logoId,type",
        "collect/commonColle/v1/list list collect pUi=userId type=type",
        "collect/commonColle/v1/delete del collect pCd=id",
        "collect/colleType/v1/list kinds colleType",
        // 分享页
        "share/news/newsInfo page news pNd=id",
        "share/news/news page news pNd=id",
        "share/house/house page house pHd=houseId",
        "share/goods/group page group pGd=id",
        "share/goods/goodsDetail page shopGoods pGd=id",
        "share/goods/secondBuy page seckill pSd=id",
        "share/country/countrySpecialty page specialty pSd=specialtyId",
        "share/country/countryMan page countryMan pMd=manId",
        "share/oldCar/oldCar page oldCar pCd=oldCarId",
        "share/oldGoods/oldGoods page oldGoods pGd=oldGoodsId",
        "share/scenic/scenic page scenic pSd=scenicAreaId",
        "share/job/job page recruitment pTd=id",
        "share/shop/netookShop page shop pSd=id",
        "share/dynamic/dynamic page dynamic dId=id",
        "share/advertise/advertise page advertise pAi=id",
        "share/Download page version",
    };
    // Fields filled from a related record: table.field target.key [prefix | =nestedName | field,list] [f=v: only
    // when the record's f is v]
    static final String[] JOINS = {
        "attention.attentionUserId user.id nickName,userImage", "findMe.classId findMeClass.classId className,", "*.shopId shop.id", "*.recruitmentId recruitment.id",
        "*.resumeId resume.id", "dynamicComment.dynamicId dynamic.id dynamic", "collect.type colleType.type =typeName",
        "shop.shopClassId shopClass.id className,pid", "shop.areaId area.areaId areaName,",
        "*.userId user.id nickName,userImage,loginName,sex,age,signature,interest,goalTitle,address",
        "house.supplyTypeId supplyType.typeId", "house.supplyTypeId supplyType.typeId supply",
        "house.houseTypeId houseType.typeId house", "house.areaId area.areaId",
        "oldCar.areaId area.areaId", "oldGoods.areaId area.areaId", "oldCar.oldCarClassId oldCarClass.oldCarClassId",
        "oldGoods.oldClassId oldGoodsClass.oldClassId",
        "collect.logoId resume.id resume type=10", "collect.logoId resume.id positionName,name type=10",
        "recruitment.areaId area.areaId", "resume.areaId area.areaId", "recruitment.positionId jobPosition.id position",
        "resume.positionId jobPosition.id position", "recruitment.positionId jobPosition.id positionName,",
        "resume.positionId jobPosition.id positionName,",
    };
    // Record fields a share page shows as text, and as images
    static final String[] TEXTS = {"content", "biref", "describe", "introduction", "houseDesc", "carDesc", "goodsDesc",
        "goodsInfo", "groupBiref", "secondBuyBiref", "jobDescriptions", "shopDetails", "tradeBiref", "updateContent"};
    static final List<String> HIDDEN = java.util.Arrays.asList("id", "pWd", "pad");
    static final String[] IMAGES = {"imagePath", "newsImage", "bigImg", "thumbImg", "imgPath"};

    private final Store mStore = new Store();
    private final Map<String, String[]> mRoutes = new HashMap<>();
    /**
     * Uploaded files live only in this map, keyed by their "/upload/<id><ext>" path. Nothing is
     * written to disk, so an upload is gone once the process ends and can't be seen by another
     * instance.
     */
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Random mRandom = new Random();
    private HttpServer mServer;

    public ApiStandIn() {
        for (String r : ROUTES) {
            String[] t = r.split(" ");
            mRoutes.put(t[0], t);
        }
    }

    public Store store() {
        return mStore;
    }

    public void load(File seed) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            mStore.load(in);
        }
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        // Only the loopback address is bound, so unlike a deployed server it answers clients on
        // this machine alone.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                // A route that throws answers 500 with the exception's text as plain text. This is
                // not the code/message/data JSON that every route otherwise answers with.
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = new ApiStandIn();
        api.load(new File(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        int port = api.start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("API stand-in on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        String[] r = mRoutes.get(path.replaceFirst("^zxapp/", "").replaceFirst("\\.(json|jsp)$", ""));
        if (r == null) {
            // Uploaded files, else a plain placeholder for any image path of a record
            byte[] file = mFiles.get("/" + path);
            // Any png, jpg, gif or webp path that no upload stored answers a 16×16 one-colour
            // square instead of a real picture. So every image a seed record names loads, whatever
            // file it points at.
            if (file == null && path.matches("(?i).+\\.(png|jpe?g|gif|webp)")) {
                file = placeholder(path);
            }
            // the download of a release: a small file made from its record
            JsonObject release = mStore.find("version", "address", "/" + path);
            if (file == null && release != null) {
                // The download of a release is just the text "apk " followed by its editionNum,
                // not a real package. For example, editionNum 1.2.0 gives the 9 bytes "apk 1.2.0".
                file = ("apk " + str(release, "editionNum")).getBytes(StandardCharsets.UTF_8);
            }
            // Every file answer, uploads and release downloads included, is labelled image/png
            // whatever its real type. A missing one is a 404 with no body.
            send(ex, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            return;
        }
        Object out;
        synchronized (mStore) {
            out = run(r, p, type, body);
        }
        if (out instanceof String) {
            send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object run(String[] r, Map<String, String> p, String type, byte[] body) {
        String op = r[1];
        String table = r[2];
        if (table.contains("/")) {
            // a table chosen by a parameter: "pSd/oldCar,oldGoods"
            String[] names = table.substring(table.indexOf('/') + 1).split(",");
            int i = toInt(p.get(table.substring(0, table.indexOf('/'))), 1) - 1;
            table = names[Math.max(0, Math.min(names.length - 1, i))];
        }
        JsonObject obj = null;
        if (p.get("obj") != null) {
            try {
                obj = new JsonParser().parse(p.get("obj")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(400, "参数格式错误");
            }
        }
        switch (op) {
            case "list":
            case "count":
            case "tree": {
                List<JsonObject> found = match(r, table, p);
                if (op.equals("count")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("count", found.size());
                    return ok(c);
                }
                sort(r, found, p);
                return ok(op.equals("tree") ? tree(found, token(r, '^')) : page(found, p));
            }
            case "get":
            case "page":
            case "weather": {
                List<JsonObject> found = match(r, table, p);
                if (op.equals("weather")) {
                    return weather(found);
                }
                if (found.isEmpty()) {
                    // Share pages are plain HTML that html builds from the record's fields, not
                    // the service's own page layouts. A missing record still answers status 200,
                    // since handle sends every String result as 200 text/html, with only a short
                    // notice as the body.
                    return op.equals("page") ? "<html><body><p>该信息不存在或已删除</p></body></html>"
                            : fail(404, "该信息不存在或已删除");
                }
                JsonObject rec = found.get(0);
                if (op.equals("page")) {
                    return html(rec);
                }
                String flag = token(r, '!');
                if (flag != null) {
                    String key = table + "|" + str(rec, mStore.idField(table)) + "|" + p.get("userId");
                    rec.addProperty(flag, mStore.find("praise", "key", key) == null ? "0" : "1");
                }
                String wrap = token(r, '%');
                if (wrap != null) {
                    JsonObject w = new JsonObject();
                    w.add(wrap, rec);
                    w.add("photoList", rec.has("photoList") ? rec.get("photoList") : new JsonArray());
                    return ok(w);
                }
                return ok(rec);
            }
            case "add": {
                JsonObject rec = derived(r, table, obj == null ? new JsonObject() : obj, p);
                set(r, rec, p, true);
                pictures(r, rec);
                for (String t : r) {
                    String[] f = t.startsWith("once=") ? t.substring(5).split(",") : null;
                    for (JsonObject o : f == null ? new ArrayList<JsonObject>() : mStore.table(table)) {
                        if (java.util.Arrays.stream(f).allMatch(k -> str(o, k).equals(str(rec, k)))) {
                            return fail(1020, "您已经收藏过了");
                        }
                    }
                }
                mStore.put(table, rec);
                String rel = token(r, '#');
                if (rel != null) {
                    String[] t = rel.split("[.:]");
                    JsonObject other = mStore.find(t[0], mStore.idField(t[0]), str(rec, t[0] + "Id"));
                    if (other != null) {
                        other.addProperty(t[1], t[2]);
                    }
                }
                return ok(new JsonPrimitive(str(rec, mStore.idField(table))));
            }
            case "upd": {
                List<JsonObject> found = keyed(r, table, p, false);
                if (found.isEmpty() && obj != null && !str(obj, mStore.idField(table)).isEmpty()) {
                    found = new ArrayList<>();
                    JsonObject rec = mStore.find(table, mStore.idField(table), str(obj, mStore.idField(table)));
                    if (rec != null) {
                        found.add(rec);
                    }
                }
                if (found.isEmpty()) {
                    return fail(404, "该信息不存在或已删除");
                }
                for (JsonObject rec : found) {
                    if (obj != null) {
                        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                            rec.add(e.getKey(), e.getValue());
                        }
                    }
                    set(r, rec, p, false);
                    pictures(r, rec);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "unlist": {
                String list = token(r, '*');
                for (JsonObject rec : mStore.table(table)) {
                    JsonArray a = rec.has(list) ? rec.getAsJsonArray(list) : new JsonArray();
                    for (JsonElement e : a) {
                        if (!nz(p.get(r[3].split("=")[0])).isEmpty() && passes(r, e.getAsJsonObject(), p, table, true)) {
                            a.remove(e);
                            pictures(r, rec);
                            return ok(JsonNull.INSTANCE, "删除成功");
                        }
                    }
                }
                return fail(404, "该照片不存在或已删除");
            }
            case "del": {
                List<JsonObject> found = keyed(r, table, p);
                if (found.isEmpty()) {
                    return fail(404, "该信息不存在或已删除");
                }
                mStore.table(table).removeAll(found);
                return ok(JsonNull.INSTANCE);
            }
            case "like":
                return like(r, table, p);
            case "flip": {
                // pTp 0 / 1 makes the pair's relation followed / blocked (listType 1 / 2); 2 / 3 ends that one
                List<JsonObject> found = keyed(r, table, p);
                int t = toInt(p.get("pTp"), 0);
                if (t >= 2) {
                    found.removeIf(a -> !str(a, "type").equals(String.valueOf(t - 2)));
                    if (found.isEmpty()) {
                        return fail(1003, "操作失败");
                    }
                    mStore.table(table).removeAll(found);
                    return ok(JsonNull.INSTANCE, "已取消");
                }
                JsonObject rec = found.isEmpty() ? mStore.put(table, new JsonObject()) : found.get(0);
                set(r, rec, p, true);
                rec.addProperty("listType", String.valueOf(t + 1));
                return ok(JsonNull.INSTANCE);
            }
            case "meet":
                return meet(r, table, p);
            case "lists": {
                // {list: the records, topList: those pinned (isTop 1)}
                List<JsonObject> found = match(r, table, p);
                List<JsonObject> top = new ArrayList<>();
                for (JsonObject rec : found) {
                    if (str(rec, "isTop").equals("1")) {
                        top.add(rec);
                    }
                }
                JsonObject w = new JsonObject();
                w.add("list", page(found, p));
                w.add("topList", page(top, p));
                return ok(w);
            }
            case "upload":
                return upload(r, table, p, type, body);
            case "version": {
                // the newest release, refused unless it is newer than the app's version pEn
                List<JsonObject> found = match(r, table, p);
                if (found.isEmpty() || !newer(str(found.get(0), "editionNum"), nz(p.get("pEn")))) {
                    return fail(1030, "当前已经是最新版本");
                }
                return ok(found.get(0));
            }
            case "kinds": {
                // the collect types the user pUi has collections of
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject k : mStore.table(table)) {
                    for (JsonObject c : mStore.table("collect")) {
                        if (str(c, "userId").equals(p.get("pUi")) && str(c, "type").equals(str(k, "type"))) {
                            out.add(k);
                            break;
                        }
                    }
                }
                return ok(page(out, p));
            }
            case "settleList":
            case "settle":
                return settle(op, r, table, p);
            default:
                return account(op, p);
        }
    }

    // ---- records ----

    /** Records of the table that pass the route's filters (tokens from index 3), joined with related ones. */
    private List<JsonObject> match(String[] r, String table, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : mStore.table(table)) {
            JsonObject j = joined(table, rec);
            String near = token(r, '&');
            double lat = toDouble(p.get("lan"));
            double lng = toDouble(p.get("lon"));
            if (near != null && !Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) > 1e-6 && j.has("la")) {
                // haversine, in whole metres
                double a = Math.pow(Math.sin(Math.toRadians(toDouble(str(j, "la")) - lat) / 2), 2)
                        + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(toDouble(str(j, "la"))))
                        * Math.pow(Math.sin(Math.toRadians(toDouble(str(j, "lo")) - lng) / 2), 2);
                j.addProperty(near, String.valueOf(Math.round(12742000 * Math.asin(Math.sqrt(a)))));
            }
            if (passes(r, j, p, table, true)) {
                JsonObject d = derived(r, table, rec, p);
                out.add(d == rec ? j : joined(table, d));
            }
        }
        return out;
    }

    private boolean passes(String[] r, JsonObject rec, Map<String, String> p, String table, boolean consts) {
        for (int i = 3; i < r.length; i++) {
            String t = r[i];
            if ("@+^%!&#*".indexOf(t.charAt(0)) >= 0 || t.matches(".*[$</].*") || t.startsWith("once")) {
                continue;
            }
            int c = t.indexOf(':');
            if (c > 0) {
                if (consts && !str(rec, t.substring(0, c)).equals(t.substring(c + 1))) {
                    return false;
                }
                continue;
            }
            int k = opIndex(t);
            char o = t.charAt(k);
            String v = p.get(t.substring(0, k));
            String f = t.substring(k + 1).equals("*") ? mStore.idField(table) : t.substring(k + 1);
            if (o == '>' || v == null || v.isEmpty() || (o == '?' && v.equals("0"))) {
                continue;
            }
            String have = str(rec, f);
            boolean ok;
            if (f.contains("|")) {
                // any of the fields: a class given by its own id or by its parent's
                ok = false;
                for (String g : f.split("\\|")) {
                    ok |= str(rec, g).equals(v);
                }
            } else if (o == '~') {
                ok = have.contains(v);
            } else if (o == '{') {
                ok = toDouble(have) >= System.currentTimeMillis() - toDouble(v) * 3600000;
            } else if (o == '[' || o == ']') {
                double a = toDouble(have);
                double b = toDouble(v);
                ok = Double.isNaN(a) || Double.isNaN(b) || (o == '[' ? a >= b : a <= b);
            } else {
                ok = have.equals(v) || (o == '=' && java.util.Arrays.asList(v.split(",")).contains(have));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** A copy of the record with the fields of its f<g, f/t.g.h and @f tokens, or the record itself when it has none. */
    private JsonObject derived(String[] r, String table, JsonObject rec, Map<String, String> p) {
        JsonObject c = rec;
        for (int i = 3; i < r.length; i++) {
            String[] t = r[i].split("[</.]");
            if (r[i].indexOf('<') > 0) {
                JsonElement e = rec.get(t[1]);
                if (e != null && t.length > 2) {
                    JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
                    e = a.size() > 0 ? a.get(0).getAsJsonObject().get(t[2]) : null;
                }
                c = c == rec ? rec.deepCopy() : c;
                if (e != null) {
                    c.add(t[0], e.deepCopy());
                }
            } else if (r[i].indexOf('/') > 0) {
                int n = 0;
                for (JsonObject o : mStore.table(t[1])) {
                    String h = t.length > 3 ? nz(p.get(t[3])) : "";
                    if (str(o, t[2]).equals(str(rec, mStore.idField(table))) && (h.isEmpty() || str(o, t[3]).equals(h))) {
                        n++;
                    }
                }
                c = c == rec ? rec.deepCopy() : c;
                c.addProperty(t[0], n);
            } else if (r[i].charAt(0) == '@') {
                c = c == rec ? rec.deepCopy() : c;
                c.addProperty(r[i].substring(1), now());
            }
        }
        return c;
    }

    /** On a route with *f: photoList copies the photo list f, and the record's images are its first photo's. */
    private static void pictures(String[] r, JsonObject rec) {
        String list = token(r, '*');
        if (list == null || !rec.has(list)) {
            return;
        }
        JsonArray a = rec.getAsJsonArray(list);
        rec.add("photoList", a.deepCopy());
        for (String f : new String[]{"thumbImg", "sourceImg", "bigImg"}) {
            rec.add(f, a.size() == 0 ? JsonNull.INSTANCE : a.get(0).getAsJsonObject().get(f));
        }
    }

    /** Orders the records by the field that the p$f,g token's parameter picks (1-based; -f descending). */
    private void sort(String[] r, List<JsonObject> found, Map<String, String> p) {
        for (int i = 3; i < r.length; i++) {
            int d = r[i].indexOf('$');
            if (d < 0) {
                continue;
            }
            String[] fields = r[i].substring(d + 1).split(",");
            int k = d == 0 ? 0 : toInt(p.get(r[i].substring(0, d)), 0) - 1;
            if (k < 0 || k >= fields.length) {
                return;
            }
            String f = fields[k].replace("-", "");
            java.util.Comparator<JsonObject> c = java.util.Comparator.comparingDouble((JsonObject o) -> {
                double v = toDouble(str(o, f));
                return Double.isNaN(v) ? Double.MAX_VALUE : v;
            }).thenComparing((JsonObject o) -> str(o, f));
            found.sort(fields[k].startsWith("-") ? c.reversed() : c);
        }
    }

    /** The stored records a key filter (p=f given in the request) picks; none when no key is given. */
    private List<JsonObject> keyed(String[] r, String table, Map<String, String> p) {
        return keyed(r, table, p, true);
    }

    /** As keyed, where consts says whether the f:v tokens filter (else they are what an update sets). */
    private List<JsonObject> keyed(String[] r, String table, Map<String, String> p, boolean consts) {
        List<JsonObject> out = new ArrayList<>();
        boolean keyGiven = false;
        for (int i = 3; i < r.length; i++) {
            int k = opIndex(r[i]);
            if (k > 0 && r[i].charAt(k) == '=' && p.get(r[i].substring(0, k)) != null
                    && !p.get(r[i].substring(0, k)).isEmpty()) {
                keyGiven = true;
            }
        }
        if (keyGiven) {
            for (JsonObject rec : mStore.table(table)) {
                if (passes(r, rec, p, table, consts)) {
                    out.add(rec);
                }
            }
        }
        return out;
    }

    /** Sets the fields the route maps from the request (p>f; on add also p=f and @time), and the f:v ones. */
    private void set(String[] r, JsonObject rec, Map<String, String> p, boolean add) {
        for (int i = 3; i < r.length; i++) {
            String t = r[i];
            if (t.charAt(0) == '@') {
                if (add) {
                    rec.addProperty(t.substring(1), now());
                }
                continue;
            }
            int c = t.indexOf(':');
            if (t.charAt(0) == '#') {
                continue;
            }
            if (c > 0) {
                if (add ? !rec.has(t.substring(0, c)) : true) {
                    rec.addProperty(t.substring(0, c), t.substring(c + 1));
                }
                continue;
            }
            int k = opIndex(t);
            if (k <= 0) {
                continue;
            }
            String v = p.get(t.substring(0, k));
            if (v != null && (t.charAt(k) == '>' || (add && "=?".indexOf(t.charAt(k)) >= 0))) {
                rec.addProperty(t.substring(k + 1), v);
            }
        }
    }

    /** A copy of the record with the fields of its related records that it lacks. */
    private JsonObject joined(String table, JsonObject rec) {
        JsonObject c = rec.deepCopy();
        c.remove("pWd");
        c.remove("pad");
        for (String j : JOINS) {
            String[] t = j.split(" ");
            String[] from = t[0].split("\\.");
            String[] to = t[1].split("\\.");
            String v = str(c, from[1]);
            if (!(from[0].equals("*") || from[0].equals(table)) || v.isEmpty() || to[0].equals(table)
                    || t.length > 3 && !str(c, t[3].split("=")[0]).equals(t[3].split("=")[1])) {
                continue;
            }
            JsonObject other = mStore.find(to[0], to[1], v);
            if (other == null) {
                continue;
            }
            if (t.length > 2 && t[2].startsWith("=")) {
                c.add(t[2].substring(1), other.deepCopy());
                continue;
            }
            for (Map.Entry<String, JsonElement> e : other.entrySet()) {
                String name = e.getKey();
                if (t.length > 2 && t[2].contains(",") && !("," + t[2] + ",").contains("," + name + ",")) {
                    continue;
                } else if (t.length > 2 && !t[2].contains(",")) {
                    name = t[2] + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
                if (e.getValue().isJsonPrimitive() && !c.has(name) && !HIDDEN.contains(name)) {
                    c.add(name, e.getValue());
                }
            }
        }
        return c;
    }

    /** Top comments (parent field empty or 0) each with its replies, flattened, under childCommentVos. */
    private JsonArray tree(List<JsonObject> all, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject top : all) {
            String pid = str(top, parent);
            if (!pid.isEmpty() && !pid.equals("0")) {
                continue;
            }
            JsonArray children = new JsonArray();
            List<JsonObject> queue = new ArrayList<>();
            queue.add(top);
            while (!queue.isEmpty()) {
                JsonObject up = queue.remove(0);
                for (JsonObject c : all) {
                    if (str(c, parent).equals(str(up, "id")) && c != up) {
                        c.addProperty("pnickName", str(up, "nickName"));
                        children.add(c);
                        queue.add(c);
                    }
                }
            }
            top.add("childCommentVos", children);
            out.add(top);
        }
        return out;
    }

    private JsonArray page(List<JsonObject> found, Map<String, String> p) {
        int page = toInt(p.get("page"), 0);
        int size = toInt(p.get("pageSize"), 20);
        JsonArray out = new JsonArray();
        int from = page > 0 ? (page - 1) * size : 0;
        int to = page > 0 ? Math.min(found.size(), from + size) : found.size();
        for (int i = from; i < to; i++) {
            out.add(found.get(i));
        }
        return out;
    }

    /** A like or unlike by the user pUi: kept in "praise", counted in the record's +field. */
    private JsonObject like(String[] r, String table, Map<String, String> p) {
        List<JsonObject> found = keyed(r, table, p);
        if (found.isEmpty()) {
            return fail(404, "该信息不存在或已删除");
        }
        JsonObject rec = found.get(0);
        String field = token(r, '+');
        String key = table + "|" + str(rec, mStore.idField(table)) + "|" + p.get("pUi");
        JsonObject mark = mStore.find("praise", "key", key);
        boolean liked = mark == null;
        if (!liked && java.util.Arrays.asList(r).contains("once")) {
            return fail(1022, "您已经点过赞了");
        }
        int n = toInt(str(rec, field), 0);
        if (!liked) {
            mStore.remove("praise", mark);
            n--;
        } else {
            mark = new JsonObject();
            mark.addProperty("key", key);
            mStore.put("praise", mark);
            n++;
        }
        rec.addProperty(field, n);
        return ok(new JsonPrimitive(n), liked ? "点赞成功" : "已取消点赞");
    }

    /** A person's page for another user pUi: the user, their skill, the attention between them and the comments on them. */
    private JsonObject meet(String[] r, String table, Map<String, String> p) {
        List<JsonObject> found = match(r, table, p);
        if (found.isEmpty() || p.get("pAd") == null) {
            return fail(404, "该用户不存在");
        }
        JsonObject u = found.get(0);
        u.addProperty("userId", str(u, "id"));
        for (JsonObject a : mStore.table("attention")) {
            if (str(a, "userId").equals(p.get("pUi")) && str(a, "attentionUserId").equals(p.get("pAd"))) {
                JsonObject attention = new JsonObject();
                attention.addProperty("type", str(a, "type"));
                u.add("attention", attention);
            }
        }
        // the user's skill: the last one published
        for (JsonObject f : mStore.table("findMe")) {
            if (str(f, "userId").equals(p.get("pAd"))) {
                JsonObject skill = joined("findMe", f);
                for (String k : new String[]{"className", "describe", "price", "address"}) {
                    u.add(k, skill.get(k));
                }
            }
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : mStore.table("findMeComment")) {
            if (str(c, "toUserId").equals(p.get("pAd"))) {
                comments.add(joined("findMeComment", c));
            }
        }
        u.add("findMeComment", page(toList(comments), p));
        return ok(u);
    }

    /** Unsettled sales of a merchant (settleList) and their settlement (settle). */
    private JsonObject settle(String op, String[] r, String table, Map<String, String> p) {
        List<JsonObject> sales = keyed(r, table, p);
        JsonObject rule = mStore.table("settleRule").isEmpty() ? new JsonObject() : mStore.table("settleRule").get(0);
        double total = 0;
        for (JsonObject s : sales) {
            total += toDouble(str(s, "price")) * Math.max(1, toInt(str(s, "buyNum"), 1));
        }
        String sum = String.format("%.2f", total);
        if (op.equals("settle")) {
            if (sales.isEmpty()) {
                return fail(1003, "暂无可结算的订单");
            }
            for (JsonObject s : sales) {
                s.addProperty("settled", "1");
            }
            JsonObject b = new JsonObject();
            b.addProperty("userId", p.get("pUi"));
            b.addProperty("orderPrice", sum);
            b.addProperty("orderCount", sales.size());
            b.addProperty("createTime", now());
            b.addProperty("banner", str(rule, "banner"));
            return ok(mStore.put("balance", b));
        }
        JsonObject last = null;
        for (JsonObject b : mStore.table("balance")) {
            if (last == null && str(b, "userId").equals(p.get("pUi"))) {
                last = b;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("sort", last == null ? 0 : 1);
        m.addProperty("balanceTime", last == null ? "" : str(last, "createTime"));
        m.addProperty("banner", str(rule, "banner"));
        m.addProperty("orderSum", sales.size());
        m.addProperty("totlePrice", sum);
        m.add("list", page(sales, p));
        return ok(m);
    }

    private JsonObject weather(List<JsonObject> found) {
        JsonObject w = new JsonObject();
        if (found.isEmpty()) {
            // Weather comes only from the seed's weather records, matched on cityname. Any city
            // without one gives error_code 207302 rather than a looked-up forecast.
            w.addProperty("error_code", 207302);
            w.addProperty("reason", "查询不到该城市的信息");
            return w;
        }
        w.addProperty("error_code", 0);
        w.addProperty("reason", "查询成功");
        JsonObject result = new JsonObject();
        result.add("data", found.get(0).get("data"));
        w.add("result", result);
        return w;
    }

    /** Keeps the files of a multipart upload and answers their paths as PhotoVo records. */
    private JsonObject upload(String[] r, String table, Map<String, String> p, String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return fail(400, "图片上传失败");
        }
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String s = new String(sep, StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(s))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".png";
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonObject photo = new JsonObject();
            set(r, photo, p, true);
            mStore.put(table, photo);
            String path = "/upload/" + str(photo, "id") + ext;
            mFiles.put(path, data);
            photo.addProperty("photoId", toInt(str(photo, "id"), 0));
            for (String f : new String[]{"thumbImg", "sourceImg", "bigImg"}) {
                photo.addProperty(f, path);
            }
            out.add(photo);
        }
        return out.size() == 0 ? fail(400, "图片上传失败") : ok(out);
    }

    // ---- account ----

    private JsonObject account(String op, Map<String, String> p) {
        String phone = p.get("tEl");
        switch (op) {
            case "login": {
                JsonObject u = user("loginName", p.get("pLn"));
                if (u == null) {
                    u = user("telphone", p.get("pLn"));
                }
                if (u == null) {
                    return fail(1001, "用户不存在");
                }
                if (!str(u, "pWd").equalsIgnoreCase(nz(p.get("pWd")))) {
                    return fail(1002, "密码错误");
                }
                return ok(session(u));
            }
            case "otherLogin": {
                String field = p.get("qqCode") != null ? "qqCode" : "weixinCode";
                if (nz(p.get(field)).isEmpty()) {
                    return fail(1001, "授权信息不完整");
                }
                JsonObject u = user(field, p.get(field));
                if (u == null) {
                    u = new JsonObject();
                    for (String f : new String[]{field, "nickName", "sex", "address", "userImage", "la", "lo"}) {
                        u.addProperty(f, nz(p.get(f)));
                    }
                    u.addProperty("pad", p.get(field));
                    u.addProperty("userClassId", 1);
                    u.addProperty("integral", "0");
                    mStore.put("user", u);
                }
                return ok(session(u));
            }
            case "sms": {
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail(1005, "请输入正确的手机号");
                }
                String kind = p.containsKey("sSt") ? p.get("sSt") : "2";
                if (kind.equals("1") && user("telphone", phone) != null) {
                    return fail(1006, "该手机号已注册");
                }
                if (kind.equals("2") && user("telphone", phone) == null) {
                    return fail(1007, "该手机号未注册");
                }
                JsonObject sms = mStore.find("sms", "tEl", phone);
                if (sms != null) {
                    mStore.remove("sms", sms);
                }
                sms = new JsonObject();
                sms.addProperty("tEl", phone);
                // The code is a random six-digit string, zero-padded, that is only kept in the sms
                // table. A test must read it back from the Store, which codeOk does through
                // smsCode, to pass smsCheck, register or forgotPwd.
                sms.addProperty("code", String.format("%06d", mRandom.nextInt(1000000)));
                sms.addProperty("sSt", kind);
                sms.addProperty("addTime", now());
                mStore.put("sms", sms);
                return ok(JsonNull.INSTANCE, "验证码已发送");
            }
            case "smsCheck":
                return codeOk(phone, p.get("pSc")) ? ok(JsonNull.INSTANCE) : fail(1008, "验证码错误");
            case "register": {
                if (!codeOk(phone, p.get("pSc"))) {
                    return fail(1008, "验证码错误");
                }
                if (nz(p.get("pLn")).isEmpty() || user("loginName", p.get("pLn")) != null) {
                    return fail(1009, "该用户名已存在");
                }
                if (user("telphone", phone) != null) {
                    return fail(1006, "该手机号已注册");
                }
                JsonObject u = new JsonObject();
                u.addProperty("loginName", p.get("pLn"));
                u.addProperty("nickName", p.get("pLn"));
                u.addProperty("pWd", nz(p.get("pWd")));
                u.addProperty("pad", nz(p.get("pWd")));
                u.addProperty("telphone", phone);
                u.addProperty("lo", p.get("pLo"));
                u.addProperty("la", p.get("pLa"));
                u.addProperty("userClassId", 1);
                u.addProperty("integral", "0");
                u.addProperty("userMoney", "0");
                mStore.put("user", u);
                mStore.remove("sms", mStore.find("sms", "tEl", phone));
                return ok(session(u));
            }
            case "forgotPwd": {
                JsonObject u = user("telphone", phone);
                if (!codeOk(phone, p.get("pSc"))) {
                    return fail(1008, "验证码错误");
                }
                if (u == null) {
                    return fail(1007, "该手机号未注册");
                }
                u.addProperty("pWd", nz(p.get("npWd")));
                mStore.remove("sms", mStore.find("sms", "tEl", phone));
                return ok(JsonNull.INSTANCE, "密码修改成功");
            }
            case "modifyPwd": {
                JsonObject u = user("id", p.get("pUi"));
                if (u == null) {
                    return fail(1001, "用户不存在");
                }
                if (!str(u, "pWd").equalsIgnoreCase(nz(p.get("pWd")))) {
                    return fail(1002, "原密码错误");
                }
                u.addProperty("pWd", nz(p.get("npWd")));
                JsonObject done = ok(JsonNull.INSTANCE, "密码修改成功");
                done.addProperty("code", 1014); // the app takes 1014 as a changed password
                return done;
            }
            case "profile": {
                JsonObject o = p.get("obj") == null ? new JsonObject() : new JsonParser().parse(p.get("obj")).getAsJsonObject();
                JsonObject u = user("id", str(o, "userId"));
                if (u == null) {
                    return fail(1001, "用户不存在");
                }
                for (String f : new String[]{"nickName", "userImage", "birthday", "telphone"}) {
                    if (!str(o, f).isEmpty()) {
                        u.add(f, o.get(f));
                    }
                }
                return ok(joined("user", u));
            }
            case "photos":
            case "photoAdd":
            case "photoDel":
                return photos(op, p);
            default: // logout
                JsonObject u = user("id", p.get("pUi"));
                return u == null ? fail(1001, "用户不存在") : ok(JsonNull.INSTANCE, "已退出");
        }
    }

    /** A user's photos (the photoList of the user record): list by pUi, add from obj, delete by pPd. */
    private JsonObject photos(String op, Map<String, String> p) {
        JsonObject o = p.get("obj") == null ? new JsonObject() : new JsonParser().parse(p.get("obj")).getAsJsonObject();
        JsonObject u = user("id", op.equals("photos") ? p.get("pUi") : str(o, "userId"));
        long max = 0;
        for (JsonObject each : mStore.table("user")) {
            JsonArray list = each.has("photoList") ? each.getAsJsonArray("photoList") : new JsonArray();
            for (JsonElement e : list) {
                max = Math.max(max, toInt(str(e.getAsJsonObject(), "id"), 0));
                if (op.equals("photoDel") && str(e.getAsJsonObject(), "id").equals(p.get("pPd"))) {
                    list.remove(e);
                    return ok(JsonNull.INSTANCE, "删除成功");
                }
            }
        }
        if (u == null) {
            return fail(404, op.equals("photoDel") ? "该照片不存在或已删除" : "用户不存在");
        }
        if (!u.has("photoList")) {
            u.add("photoList", new JsonArray());
        }
        if (op.equals("photos")) {
            return ok(u.get("photoList"));
        }
        for (JsonElement e : o.has("photoList") ? o.getAsJsonArray("photoList") : new JsonArray()) {
            JsonObject photo = e.getAsJsonObject();
            photo.addProperty("id", ++max);
            u.getAsJsonArray("photoList").add(photo);
        }
        return ok(JsonNull.INSTANCE, "添加成功");
    }

    /** The logged-in user as the app keeps it, with the chat password (pad); the login is their last active time. */
    private JsonObject session(JsonObject u) {
        u.addProperty("lastLoginTime", String.valueOf(System.currentTimeMillis()));
        JsonObject out = joined("user", u);
        out.add("pad", u.get("pad"));
        return out;
    }

    private JsonObject user(String field, String value) {
        return value == null || value.isEmpty() ? null : mStore.find("user", field, value);
    }

    private boolean codeOk(String phone, String code) {
        String kept = phone == null ? null : mStore.smsCode(phone);
        // The addTime kept with each code is never checked, so a code stays valid until a new sms
        // request for that phone replaces it or register/forgotPwd removes it.
        return kept != null && code != null && kept.equals(code.trim());
    }

    // ---- answers ----

    private static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    private static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** A share page made from the record: its title, text fields and images. */
    private static String html(JsonObject rec) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        String title = "";
        for (String f : new String[]{"title", "goodsName", "secondBuyName", "shopName", "editionNum"}) {
            if (title.isEmpty()) {
                title = esc(str(rec, f));
            }
        }
        sb.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String f : IMAGES) {
            if (!str(rec, f).isEmpty()) {
                sb.append("<img src=\"").append(esc(str(rec, f))).append("\"/>");
            }
        }
        for (String f : TEXTS) {
            if (!str(rec, f).isEmpty()) {
                sb.append("<p>").append(esc(str(rec, f))).append("</p>");
            }
        }
        if (!str(rec, "address").isEmpty()) {
            sb.append("<a href=\"").append(esc(str(rec, "address"))).append("\">下载</a>");
        }
        return sb.append("</body></html>").toString();
    }

    /** A small plain PNG whose colour comes from the path. */
    private static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (path.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return m;
    }

    private static String token(String[] r, char c) {
        for (int i = 3; i < r.length; i++) {
            if (r[i].charAt(0) == c) {
                return r[i].substring(1);
            }
        }
        return null;
    }

    private static int opIndex(String t) {
        for (int i = 1; i < t.length(); i++) {
            if ("=?~[]>{".indexOf(t.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whether version a (e.g. "1.2.0") is above version b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
