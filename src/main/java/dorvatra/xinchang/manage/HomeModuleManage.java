/*
 * Builds the home page's module cards from the "card" rows in DemoDBManager. addCard chooses by
 * card id the endpoint to call, the screen the title opens and how each answer element becomes a
 * row. enqueue sends the call and tracks it in mCalls so cancleAllRequest can stop it; a 200
 * answer with data replaces the card's rows. addRow caps each card at MAX_ROWS rows. The
 * city-circle card's rows container is kept so that refreshCityCircle can reload that card alone.
 */
package dorvatra.xinchang.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CountryActivity;
import dorvatra.xinchang.activity.page1.CountryVillageActivity;
import dorvatra.xinchang.activity.page1.NewsActivity;
import dorvatra.xinchang.activity.page1.SaleMainActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.CountryModel;
import dorvatra.xinchang.model.FindGoodShopModel;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.model.HomePagerCityCircleModel;
import dorvatra.xinchang.model.ListEntity;
import dorvatra.xinchang.model.SeckillModel;
import dorvatra.xinchang.model.TodaySaleModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.JumpHelp;
import retrofit2.Call;

/**
 * The module cards of the home page: one card a shown row of the "card" table, in its order, each
 * with its title (opening the module's screen) and a few rows from the module's index endpoint
 * (each opening its detail screen).
 */
public class HomeModuleManage {

    // card ids of the home modules
    private static final int TODAY_SALE = 1;
    private static final int SECKILL = 2;
    private static final int GOOD_SHOP = 3;
    private static final int COUNTRY = 4;
    private static final int CITY_CIRCLE = 5;
    private static final int NEWS = 6;
    /**
     * Row cap per card; addRow ignores any element past the third.
     */
    private static final int MAX_ROWS = 3;

    /**
     * Receives the unwrapped data of a successful answer.
     */
    private interface OnData<T> {
        void onData(T data);
    }

    private Activity mActivity;
    private LinearLayout mLayoutCard;
    /**
     * Calls still pending; each one leaves the list when it succeeds or fails.
     */
    private List<Call<?>> mCalls = new ArrayList<>();
    /**
     * Rows container of the city-circle card, or null when no such card has been built since the
     * last refresh.
     */
    private LinearLayout mCircleRows;

    public HomeModuleManage(Activity activity, LinearLayout layoutCard) {
        mActivity = activity;
        mLayoutCard = layoutCard;
    }

    public void addModlue() {
        for (CircleTypeModel card : DemoDBManager.getInstance().getConvenientInfoList("card")) {
            // Rows whose isShow is anything other than 1 get no card.
            if (card.getIsShow() == 1) {
                addCard(card);
            }
        }
    }

    public void onRefreshModlue() {
        // Old cards are removed and the circle container is forgotten before rebuilding, so
        // refreshCityCircle does nothing until a new circle card exists.
        mLayoutCard.removeAllViews();
        mCircleRows = null;
        addModlue();
    }

    public void cancleAllRequest() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }

    public void refreshCityCircle() {
        // Does nothing unless a city-circle card was built.
        if (mCircleRows != null) {
            requestCircle(mCircleRows);
        }
    }

    private void addCard(CircleTypeModel card) {
        // Inflated without attaching, so the card joins the page only at the end; an unknown id
        // returns early and leaves no card.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_home_module, mLayoutCard, false);
        TextView title = (TextView) view.findViewById(R.id.text_module_title);
        final LinearLayout rows = (LinearLayout) view.findViewById(R.id.layout_module_rows);
        title.setText(card.getCardName());
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // Stays null for the shop and city-circle cards, whose titles then get no click listener.
        Class<?> screen = null;
        switch (card.getCardId()) {
            case TODAY_SALE:
                screen = SaleMainActivity.class;
                // Row text joins the goods name and the group price with two spaces, e.g. a name,
                // "  ¥" and then 12.5.
                enqueue(service.getTodaySale(), rows, (List<TodaySaleModel> list) -> {
                    for (TodaySaleModel m : list) {
                        addRow(rows, m.getBigImg(), m.getGoodsName() + "  ¥" + m.getGroupPrice(),
                                v -> JumpHelp.onMessageTypeJump(mActivity, 8, m.getId()));
                    }
                });
                break;
            case SECKILL:
                screen = SaleSeckillActivity.class;
                // Row text is the brief followed by the seckill price, in the same name-plus-price
                // shape as today's sale.
                enqueue(service.getSeckill(), rows, (List<SeckillModel> list) -> {
                    for (SeckillModel m : list) {
                        addRow(rows, m.getBigImg(), m.getSecondBuyBiref() + "  ¥" + m.getSecondBuyPrice(),
                                v -> JumpHelp.onMessageTypeJump(mActivity, 13, m.getId()));
                    }
                });
                break;
            case GOOD_SHOP:
                // No screen is set here, so this card's title is not clickable.
                enqueue(service.getGoodShop(), rows, (List<FindGoodShopModel> list) -> {
                    for (FindGoodShopModel m : list) {
                        addRow(rows, m.getThumbImg(), m.getShopName(),
                                v -> JumpHelp.onMessageTypeJump(mActivity, 9, m.getId()));
                    }
                });
                break;
            case COUNTRY:
                screen = CountryActivity.class;
                enqueue(service.getCountry(), rows, (List<CountryModel> list) -> {
                    for (CountryModel m : list) {
                        // Country rows open CountryVillageActivity directly, passing the id, name
                        // and chat room id as extras instead of going through JumpHelp.
                        addRow(rows, m.getCountryImage(), m.getCountryName(), v -> {
                            Intent intent = new Intent(mActivity, CountryVillageActivity.class);
                            intent.putExtra("countryId", m.getId());
                            intent.putExtra("countryName", m.getCountryName());
                            intent.putExtra("chatRoomId", m.getChatRoomId());
                            mActivity.startActivity(intent);
                        });
                    }
                });
                break;
            case CITY_CIRCLE:
                // Kept for refreshCityCircle; the circle answer is an object that wraps a list, so
                // it is handled by requestCircle.
                mCircleRows = rows;
                requestCircle(rows);
                break;
            case NEWS:
                screen = NewsActivity.class;
                enqueue(service.getNewsAdvertise(null), rows, (List<GroupAdvertiseModel> list) -> {
                    for (GroupAdvertiseModel m : list) {
                        addRow(rows, m.getImagePath(), m.getTitle(),
                                v -> JumpHelp.onMessageTypeJump(mActivity, 7, m.getId()));
                    }
                });
                break;
            default:
                // not a home module
                return;
        }
        if (screen != null) {
            // A final copy is needed for the lambda, because screen is reassigned in the switch.
            final Class<?> target = screen;
            title.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity, target)));
        }
        // Cards are appended at once and fill in their rows as answers arrive, so card order
        // follows the table even when answers come back out of order.
        mLayoutCard.addView(view);
    }

    private void requestCircle(final LinearLayout rows) {
        enqueue(ServiceFactory.createServiceFrom(RequestApiService.class).getCircle(), rows,
                (HomePagerCityCircleModel circle) -> {
                    // A circle answer without a list leaves the card empty, because enqueue
                    // already cleared its rows.
                    if (circle.getList() == null) {
                        return;
                    }
                    for (ListEntity m : circle.getList()) {
                        addRow(rows, m.getUserImage(), m.getTitle(),
                                v -> JumpHelp.onMessageTypeJump(mActivity, 12, m.getId()));
                    }
                });
    }

    /** The rows of the card are replaced by the answer's. */
    private <T> void enqueue(final Call<JsonResultBase<T>> call, final LinearLayout rows, final OnData<T> onData) {
        // Tracked before sending, so cancleAllRequest can reach the call while it is pending.
        mCalls.add(call);
        call.enqueue(new MyCallBack<JsonResultBase<T>>() {
            @Override
            public void onSuccessful(JsonResultBase<T> result) {
                mCalls.remove(call);
                // Rows are cleared only for a good answer, so a failure or a non-200 code keeps
                // what the card showed before, for example during refreshCityCircle.
                if (result.getCode() == 200 && result.getData() != null) {
                    rows.removeAllViews();
                    onData.onData(result.getData());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                mCalls.remove(call);
            }
        });
    }

    private void addRow(LinearLayout rows, String image, String text, View.OnClickListener l) {
        // Extra elements are dropped, e.g. a list of 5 yields rows for only the first 3.
        if (rows.getChildCount() >= MAX_ROWS) {
            return;
        }
        View row = LayoutInflater.from(mActivity).inflate(R.layout.view_home_module_item, rows, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.image_module_item);
        if (image != null) {
            // A relative image path gets Config.API_URL as a prefix; one starting with "http"
            // loads as is, and a null image loads nothing.
            Glide.with(mActivity).load(image.startsWith("http") ? image : Config.API_URL + image).centerCrop().into(imageView);
        }
        ((TextView) row.findViewById(R.id.text_module_item)).setText(text);
        row.setOnClickListener(l);
        rows.addView(row);
    }
}
