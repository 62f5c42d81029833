/*
 * Turns a numeric type code plus an id into a startActivity call for the matching detail screen.
 * advertisTypeJump serves advertisement codes and answers unknown ones with a toast;
 * onMessageTypeJump serves message codes and ignores unknown ones. The two schemes differ from 10
 * up: advertisement codes 10, 11 and 12 open user info, seckill and travel, while message code 10
 * opens travel, 12 the friend circle, and 13, 14 and 16 seckill. No FLAG_ACTIVITY_NEW_TASK is
 * added, so the context should be an Activity.
 */
package dorvatra.xinchang.utils;

import android.content.Context;
import android.content.Intent;

import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.NewsDetailsActivity;
import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page1.TravelDetailActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page4.CommonWebViewDetailActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;

public class JumpHelp {

    public static void advertisTypeJump(Context context, int type, String advertisId, String advertisUrl) {
        // This shared intent is used only by the cases that call setClass (1, 2, 3, 6 and 7); the
        // other cases build their own Intent.
        Intent intent = new Intent();
        switch (type) {
            // Type 0 opens the common web view in its mode 3, with the advertisement id under pAi.
            case 0:
                intent=new Intent(context, CommonWebViewDetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("pAi", advertisId);
                context.startActivity(intent);
                break;
            case 1:
                intent.setClass(context, HouseDetailActivity.class);
                intent.putExtra("houseId", advertisId);
                context.startActivity(intent);
                break;
            case 2:
                intent.setClass(context, OldCarDetailActivity.class);
                intent.putExtra("oldCarId", advertisId);
                context.startActivity(intent);
                break;
            case 3:  //二手物品
                intent.setClass(context, OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId", advertisId);
                context.startActivity(intent);
                break;
            // Types 4 and 5 open the same screen; the type extra (0 or 1) and the key (specialtyId
            // or manId) tell it which kind of record the id belongs to.
            case 4:
                Intent intent1 = new Intent(context, CountryNaturalDetailActivity.class);
                intent1.putExtra("specialtyId", advertisId);
                intent1.putExtra("type", 0);
                context.startActivity(intent1);
                break;
            case 5:
                intent = new Intent(context, CountryNaturalDetailActivity.class);
                intent.putExtra("manId", advertisId);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case 6:
                intent.setClass(context, JobDetailsActivity.class);
                intent.putExtra("id", advertisId);
                context.startActivity(intent);
                break;
            case 7:
                intent.setClass(context, NewsDetailsActivity.class);
                intent.putExtra("NewsId", advertisId);
                context.startActivity(intent);
                break;
            // Types 8 and 11 both pass the id under goodsId but open different screens: sale goods
            // and seckill.
            case 8:
                Intent shopIntent = new Intent(context,SaleGoodsDetailActivity.class);
                shopIntent.putExtra("goodsId",advertisId);
                context.startActivity(shopIntent);
                break;
            case 9:
                Intent salesIntent = new Intent(context,ShopGoodDetailActivity.class);
                salesIntent.putExtra("pSd",advertisId);
                context.startActivity(salesIntent);
                break;
            case 10:
                Intent userIntent = new Intent(context,UserInfoDetailActivity.class);
                userIntent.putExtra("pAd",advertisId);
                context.startActivity(userIntent);
                break;
            case 11:
                Intent seckillIntent = new Intent(context,SaleSeckillDetailsActivity.class);
                seckillIntent.putExtra("goodsId",advertisId);
                context.startActivity(seckillIntent);
                break;
            // The same ravelId key is used for travel in onMessageTypeJump.
            case 12:
                Intent travelIntent = new Intent(context,TravelDetailActivity.class);
                travelIntent.putExtra("ravelId",advertisId);
                context.startActivity(travelIntent);
                break;
            // Type 13 ignores advertisId and opens the web view in mode 4 with advertisUrl; the
            // title extra is put as the int 4, not as a String.
            case 13:
                Intent address =new Intent(context, CommonWebViewDetailActivity.class);
                address.putExtra("type",4);
                address.putExtra("intent_key_url",advertisUrl);
                address.putExtra("title",4);
                context.startActivity(address);
                break;
            // Any other code, for example 14, only shows a toast that names it.
            default:
                ToastUtil.showLong(context,"不支持的类型:="+type);
                break;
        }
    }

    public static void onMessageTypeJump(Context mContext,int type,String id) {
        // Stays null for unmatched codes, which lets the final check skip startActivity.
        Intent intent = null;
        switch (type) {
            // Message type 0 opens the web view in mode 2 with the id under sIi, while
            // advertisements use mode 3 and pAi.
            case 0:
                intent = new Intent(mContext, CommonWebViewDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("sIi", id);
                break;
            case 1:
                intent = new Intent(mContext,HouseDetailActivity.class);
                intent.putExtra("houseId",id);
                break;
            case 2:
                intent = new Intent(mContext,OldCarDetailActivity.class);
                intent.putExtra("oldCarId",id);
                break;
            case 3:
                intent = new Intent(mContext,OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId",id);
                break;
            case 4:
                intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                intent.putExtra("specialtyId", id);
                intent.putExtra("type", 0);
                break;
            case 5:
                intent = new Intent(mContext, CountryNaturalDetailActivity.class);
                intent.putExtra("manId", id);
                intent.putExtra("type", 1);
                break;
            case 6:
                intent = new Intent(mContext,JobDetailsActivity.class);
                intent.putExtra("id",id);
                break;
            case 7:
                intent = new Intent(mContext,NewsDetailsActivity.class);
                intent.putExtra("NewsId",id);
                break;
            case 8:
                intent = new Intent(mContext,SaleGoodsDetailActivity.class);
                intent.putExtra("goodsId",id);
                break;
            case 9:
                intent = new Intent(mContext,ShopGoodDetailActivity.class);
                intent.putExtra("pSd",id);
                break;
            // From 10 up the message codes differ from the advertisement codes: 10 means travel
            // here and user info there.
            case 10:
                intent = new Intent(mContext,TravelDetailActivity.class);
                intent.putExtra("ravelId",id);
                break;
            // Type 12 opens the friend circle detail with category_type 4 and the id under DID.
            case 12:
                intent = new Intent(mContext, FriendCircleDetailActivity.class);
                intent.putExtra("category_type", 4);
                intent.putExtra("DID", id);
                break;
            // Codes 13, 14 and 16 all open the seckill detail; 11 and 15 match no case and fall to
            // default.
            case 13:
                intent = new Intent(mContext,SaleSeckillDetailsActivity.class);
                intent.putExtra("goodsId",id);
                break;
            case 14:
                intent = new Intent(mContext,SaleSeckillDetailsActivity.class);
                intent.putExtra("goodsId",id);
                break;
            case 16:
                intent = new Intent(mContext,SaleSeckillDetailsActivity.class);
                intent.putExtra("goodsId",id);
                break;
            default:
                break;
        }
        // Unmatched codes end here without any feedback.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

}
