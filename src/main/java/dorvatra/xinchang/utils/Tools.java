/*
 * Static helpers called from activities and adapters: they start activities with optional extras,
 * check connectivity and installed packages, and turn server strings into display text. The time
 * helpers share one parser for yyyy-MM-dd HH:mm:ss in the device time zone. paseTimeList,
 * formatPriceStr, getCountdown and getInteger catch bad input and fall back to the input or -1,
 * while strDistance(String) and changeY2F let it throw. cityCircleState loads pictures with Glide
 * from Config.API_URL plus each photo's thumbnail path.
 */
package dorvatra.xinchang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.ShopSeckillModel;

/**
 * Shared helpers: screen changes, network state and the formatting of times, distances and prices.
 */
public class Tools {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean CheckNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is still connecting
        // also gives false.
        return info != null && info.isConnected();
    }

    public static void changeActivity(Context context, Class<?> cls) {
        changeActivity(context, cls, null);
    }

    public static void changeActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void changeActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A new formatter is made on each call, because SimpleDateFormat keeps parse state and must
     * not be shared across threads. Unreadable text throws ParseException, and null ends in a
     * NullPointerException; both callers catch these as Exception.
     */
    private static long parseTime(String time) throws ParseException {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as time ago: 刚刚, N分钟前, N小时前, N天前, else the date.
     */
    public static String paseTimeList(String time) {
        try {
            // Seconds elapsed, floored. A time in the future gives a negative diff and so falls
            // into 刚刚. E.g. 7,300 s gives 7300/3600 = 2, "2小时前".
            long diff = (System.currentTimeMillis() - parseTime(time)) / 1000;
            if (diff < 60) {
                return "刚刚";
            } else if (diff < 3600) {
                return diff / 60 + "分钟前";
            } else if (diff < 24 * 3600) {
                return diff / 3600 + "小时前";
            } else if (diff < 30 * 24 * 3600) {
                return diff / (24 * 3600) + "天前";
            }
            // From 30 days on, the first ten characters are shown, which is the yyyy-MM-dd part.
            return time.substring(0, 10);
        } catch (Exception e) {
            // Unreadable text is shown as it was received.
            return time;
        }
    }

    /**
     * Metres as "850m" or "1.2km".
     */
    public static String strDistance(long meters) {
        // E.g. 850 gives "850m"; 1,240 gives 1.24, printed with one decimal as "1.2km".
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000f);
    }

    public static String strDistance(String meters) {
        // Throws NumberFormatException for text that is not a whole number, such as "1.5".
        return strDistance(Long.parseLong(meters));
    }

    /**
     * Distance of a nearby user: "850米以内" or "1.2公里".
     */
    public static String strFindDistance(long meters) {
        if (meters < 1000) {
            // Below 100 m the text floors at 100, so 30 gives "100米以内" and 850 gives "850米以内".
            return (meters < 100 ? 100 : meters) + "米以内";
        }
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /**
     * "¥12.50": the integer part in bigSize dp, the sign and the decimals in smallSize dp.
     */
    public static CharSequence formatPrice(String text, int bigSize, int smallSize) {
        SpannableString span = new SpannableString(text);
        int start = text.startsWith("¥") ? 1 : 0;
        int dot = text.indexOf('.');
        int end = dot < 0 ? text.length() : dot;
        // The whole text gets the small size first, then the integer part gets the big size. E.g.
        // "¥12.50": start 1 and dot 3, so "12" is big while "¥" and ".50" are small. Without a dot
        // the integer part runs to the end of the text.
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Price with two decimals, e.g. "12" gives "12.00".
     */
    public static String formatPriceStr(String price) {
        try {
            // HALF_UP rounding, so "3.456" gives "3.46"; toPlainString keeps large or tiny values
            // out of exponent form.
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            // Text that is not a number, and null, comes back as it was passed in.
            return price;
        }
    }

    /**
     * Anonymity "0" hides the nickname.
     */
    public static String guestUser(String anonymity, String nickName) {
        // Only the exact text "0" hides the name; null or any other value shows it.
        return "0".equals(anonymity) ? "匿名用户" : nickName;
    }

    /**
     * Wraps article html so that its pictures fit the WebView's width.
     */
    public static String getNewContent(String html) {
        // The html goes in unescaped. The viewport meta sets the page to the device width, and the
        // style caps each image at the page width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * Seconds as "1天2小时3分4秒"; the day is left out when zero.
     */
    public static String getTimeTurner(long seconds) {
        // E.g. 93,784 s: day 1, and the remaining 7,384 s give hour 2, minute 3, second 4. Hours,
        // minutes and seconds are always printed, with no zero padding.
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return (day > 0 ? day + "天" : "") + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * -1: the sale has ended, 0: it runs now, else the milliseconds until it starts.
     */
    public static long getCountdown(String startTime, String endTime, String nowTime) {
        try {
            // The end is checked before the start, so an ended sale gives -1 whatever its start.
            // E.g. start 10:00:00 and now 09:59:00 give 60,000.
            long now = parseTime(nowTime);
            if (now >= parseTime(endTime)) {
                return -1;
            }
            long start = parseTime(startTime);
            return now >= start ? 0 : start - now;
        } catch (Exception e) {
            // Unreadable times also give -1, the same value as an ended sale.
            return -1;
        }
    }

    /**
     * Yuan to fen, e.g. "12.5" gives "1250".
     */
    public static String changeY2F(String yuan) {
        // "0.005" gives 0.5 fen, rounded half up to "1". Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(yuan).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** -1 when the text is no number */
    public static int getInteger(String text) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. Null and "-1" both give -1 as
            // well.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives empty text when the package manager doesn't find this app's own package name.
            return "";
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        // Scans the packages installed on the device for the QQ package name and stops at the
        // first match.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mobileqq".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the photos of a city circle post: one photo full width, four in two columns, else three.
     */
    public static void cityCircleState(final Context context, int size, GridViewMeasure grid, final List<PhotoVo> photos) {
        // size picks the layout: 1 photo gives one column 200dp high, 4 photos a 2×2 grid, and any
        // other count three columns 100dp high. The adapter's count still comes from photos.
        grid.setNumColumns(size == 1 ? 1 : size == 4 ? 2 : 3);
        final int height = DisplayUtil.dip2px(context, size == 1 ? 200 : 100);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused when the grid passes one back, so its layout params and
                // crop are already set. Glide is asked to load into it again either way.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(context);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Glide.with(context).load(Config.API_URL + photos.get(position).getThumbImg()).into(image);
                return image;
            }
        });
    }

    /**
     * Shows the flash sale rows on the list: the given adapter is refreshed, else a new one is set.
     */
    public static void saleSeckillSetAdapter(final Context context, CommonAdapter<ShopSeckillModel> adapter, List<ShopSeckillModel> data, ListView list) {
        // When an adapter is given, only notifyDataSetChanged runs, so that adapter must already
        // hold the changed list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        list.setAdapter(new CommonAdapter<ShopSeckillModel>(context, data, R.layout.salemain_list_item) {
            @Override
            public void convert(ViewHolder helper, final ShopSeckillModel item) {
                helper.setText(R.id.text_title, item.getSecondBuyBiref());
                helper.setText(R.id.text_salePrice, item.getSecondBuyPrice() + "元");
                helper.setText(R.id.text_price, item.getShopPrice() + "元");
                helper.setText(R.id.text_buyNum, item.getSecondBuyCount() + "人购买");
                helper.setImageFormUrl(R.id.image_goods, item.getBigImg());
                Button buy = helper.getView(R.id.sale_seckill);
                // A focusable button in a ListView row takes the focus and keeps the row from
                // getting item clicks, so the button is made non-focusable.
                buy.setFocusable(false);
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SaleSeckillDetailsActivity.class);
                        // The record's id goes to the detail screen as the goodsId extra.
                        intent.putExtra("goodsId", item.getId());
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * A list dialog; the picked entry is written into the target.
     */
    public static void setDialogSelectData(Context context, String title, final ArrayList<String> items, final TextView target) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the array built from items, so it indexes items
                        // directly.
                        target.setText(items.get(which));
                    }
                }).show();
    }
}
