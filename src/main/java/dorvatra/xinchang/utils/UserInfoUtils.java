/*
 * Stores the signed-in user's profile, store details, vehicle fields, notification setting and a
 * few flags as strings in one SharedPreferences file named "user". Every method opens that file
 * with mode 0 (private to the app). Writers put their keys into a single editor and call commit(),
 * which writes synchronously before returning. Readers go through getUserParam, which returns ""
 * for any absent key. isLogin, isNofityModeActive and isFirstLoadReslation read these strings, so
 * their results depend on what saveUserInfo, changeNofityMode and clear last wrote.
 */
package dorvatra.xinchang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import dorvatra.xinchang.model.User;

/**
 * <p>保存用户的信息</p>
 */
public class UserInfoUtils {

	/**
	 * 用户获取用户信息的标识
	 */
	public static final String USER_RELATION_LOAD = "false";

	/**
	 * 用户登录的用户名
	 */
	public static final String LOGIN_USER_NAME = "login_user_name";

	/**
	 * 用户登录的密码
	 */
	public static final String LOGIN_USER_PWD = "login_user_pwd";

	/***
	 * 闪屏广告图
	 */
	public static final String SPLASH_IMAGE = "splash_image";

	/***
	 * 通知栏是否可见
	 */
	public static final String NOTIFY_MODE = "notify_mode";

	/***
	 * 用户ID
	 */
	public static final String USER_ID = "user_id";

	/***
	 * 用户登录用户名
	 */
	public static final String USER_LOGIN_NAME = "user_login_name";

	/***
	 * 用户昵称
	 */
	public static final String USER_NICK_NAME = "user_nick_name";

	/***
	 * 广告信息
	 */
	public static final String ADVERSE_INFO = "adverse_info";

	/***
	 * 用户真实姓名
	 */
	public static final String USER_NAME = "user_name";

	/**
	 * 用户课程等级
	 */
	public static final String USER_CLASS = "user_class";

	/**
	 * 用户课程名称
	 */
	public static final String USER_CLASS_NAME = "user_class_name";

	/**
	 * 用户课程目标
	 */
	public static final String USER_GOAL_TITLE = "user_goal_title";

	/**
	 * 用户积分
	 */
	public static final String USER_INTEGRAL = "user_integral";

	/**
	 * 用户头像图片地址
	 */
	public static final String USER_IMAGE = "user_image";

	/**
	 * 用户所在地ID
	 */
	public static final String USER_COUNTRY_ID = "user_country_id";

	/**
	 * 用户所在地名称
	 */
	public static final String USER_COUNTRY_NAME = "user_country_name";
	
	/**
	 * 用户个推 Token
	 */
	public static final String USER_GETUI_TOKEN = "user_getui_token";

	/***
	 * 城市名称
	 */
	public static final String CITY_NAME = "cityname";
	/***
	 * 城市代码
	 */
	public static final String CITY_CODE = "citycode";

	/***
	 * 车系缩写
	 */
	public static final String ABBR = "abbr";

	/***
	 * 色号
	 */
	public static final String CLASS_NO = "classno";

	/***
	 * 车牌号
	 */
	public static final String CAR_NUM = "carnumStr";

	/***
	 * 档位
	 */
	public static final String GEAR_STR = "gearStr";

	/**
	 * 门店id
	 */
	public static final String SHOP_ID = "shop_id";

	/**
	 * 门店名称
	 */
	public static final String SHOP_NAME = "SHOP_NAME";

	/**
	 * 门店地址
	 */
	public static final String SHOP_ADDRESS = "SHOP_ADDRESS";

	/**
	 * 门店电话
	 */
	public static final String SHOP_PHONE = "SHOP_PHONE";

	/**
	 * 门店联系人
	 */
	public static final String SHOP_CONTACT = "SHOP_CONTACT";

	/**
	 * 保存车辆相关的数据
	 * @param context
	 * @param cityname
	 * @param cityode
	 * @param abbr
	 * @param carnumStr
	 * @param gearStr
	 * @param classno
	 */
	public static void saveIll(Context context,String cityname, String cityode, String abbr,
			String carnumStr, String gearStr, String classno) {
		// All six vehicle values go into one editor and are written by a single commit. A null
		// argument passed to putString removes that key instead of storing a value.
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(CITY_NAME, cityname);
		edit.putString(CITY_CODE, cityode);
		edit.putString(ABBR, abbr);
		edit.putString(CAR_NUM, carnumStr);
		edit.putString(GEAR_STR, gearStr);
		edit.putString(CLASS_NO, classno);
		edit.commit();
	}

	/**
	 * A user counts as logged in only when a non-empty user ID is stored. Both an absent key and
	 * the "" written by clear read as logged out.
	 */
	public static boolean isLogin(Context context) {
		return !TextUtils.isEmpty(getUserParam(context, USER_ID));
	}

	/***
	 * 获取用户参数
	 * 
	 * @param context
	 * @param userParamName
	 * @return
	 */
	public static String getUserParam(Context context, String userParamName) {
		Log.i("chen", "context===" + context);
		Log.i("chen", "userParamName===" + userParamName);
		// The "" default means callers get an empty string rather than null when the key is
		// absent. The boolean helpers below rely on this when they test with TextUtils.isEmpty.
		return context.getSharedPreferences("user", 0).getString(
				userParamName, "");
	}

	/***
	 * 保存用户参数
	 * 
	 * @param context
	 * @param paramName
	 * @param paramValue
	 */
	public static void saveUserParam(Context context, String paramName,
			String paramValue) {
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		// The value can be written under any key name, so callers can set individual fields
		// without going through the fixed-key methods.
		edit.putString(paramName, paramValue);
		edit.commit();
	}

	/***
	 * 保存用户登录信息
	 * 
	 * @param context
	 * @param userName
	 * @param userPwd
	 */
	public static void saveUserLoginInfo(Context context, String userName,
			String userPwd) {
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		// The name and password go into the same "user" file as the profile. clear does not reset
		// these two keys.
		edit.putString(LOGIN_USER_NAME, userName);
		edit.putString(LOGIN_USER_PWD, userPwd);
		edit.commit();
	}

	/**
	 * <p>
	 * 保存用户信息
	 * </p>
	 * 
	 * @param context
	 * @param userModel
	 *            用户信息
	 */
	public static void saveUserInfo(Context context, User userModel) {
		// Nothing is written when the model is null or reports itself empty, so values from an
		// earlier save stay in place.
		if (userModel != null && !userModel.isEmpty()) {
			SharedPreferences sp = context.getSharedPreferences("user", 0);
			SharedPreferences.Editor edit = sp.edit();
			// Each getter's result replaces the stored value, and a null result removes that key.
			// The user ID written here is what isLogin checks.
			edit.putString(USER_ID, userModel.getId());
			edit.putString(USER_CLASS, userModel.getClass_id());
			edit.putString(USER_CLASS_NAME, userModel.getClassname());
			edit.putString(USER_GOAL_TITLE, userModel.getGoal_title());
			edit.putString(USER_INTEGRAL, userModel.getIntegral());
			edit.putString(USER_LOGIN_NAME, userModel.getLoginname());
			edit.putString(USER_NICK_NAME, userModel.getNickname());
			edit.putString(USER_IMAGE, userModel.getUserimage());
			edit.putString(USER_NAME, userModel.getUsername());
			edit.putString(USER_COUNTRY_NAME, userModel.getCountryName());
			edit.putString(USER_COUNTRY_ID, userModel.getCountryid());

			// 保存门店信息
			edit.putString(SHOP_ID, userModel.getShop_id());
			edit.putString(SHOP_ADDRESS, userModel.getShop_address());
			edit.putString(SHOP_CONTACT, userModel.getShop_contact());
			edit.putString(SHOP_NAME, userModel.getShop_name());
			edit.putString(SHOP_PHONE, userModel.getShop_phone());

			// Profile and store fields are committed together, so readers see either all the old
			// values or all the new ones from this call.
			edit.commit();
		}
	}

	/**
	 * 清除缓存的数据
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		// Listed keys are set to "" rather than removed, which getUserParam reads the same way.
		// Keys not listed keep their values, for example the login name and password, country,
		// most store fields, vehicle fields, ad info and push token. After this call, isLogin
		// returns false, isNofityModeActive returns true and isFirstLoadReslation returns true.
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(USER_ID, "");
		edit.putString(USER_CLASS, "");
		edit.putString(USER_CLASS_NAME, "");
		edit.putString(USER_GOAL_TITLE, "");
		edit.putString(USER_INTEGRAL, "");
		edit.putString(USER_LOGIN_NAME, "");
		edit.putString(USER_NICK_NAME, "");
		edit.putString(USER_IMAGE, "");
		edit.putString(USER_NAME, "");
		edit.putString(NOTIFY_MODE, "");
		edit.putString(SHOP_ID, "");
		edit.putString(USER_RELATION_LOAD, "");
		edit.commit();
	}

	public static void changeNofityMode(Context context, boolean isChecked) {
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		// The boolean is stored as the text "true" or "false" through string concatenation.
		edit.putString(NOTIFY_MODE, isChecked + "");
		edit.commit();
	}

	public static boolean isNofityModeActive(Context context) {
		String notifyMode = getUserParam(context, NOTIFY_MODE);
		// An unset or cleared value counts as enabled. Otherwise only the exact text "true"
		// enables, so a stored "false" disables.
		return TextUtils.isEmpty(notifyMode) || notifyMode.equals("true");
	}

	public static void saveAdverse(Context context, String adverse) {
		SharedPreferences sp = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(ADVERSE_INFO, adverse);
		edit.commit();
	}

	public static boolean isFirstLoadReslation(Context context) {
		// The key read here is the text "false", the value of USER_RELATION_LOAD. The same
		// constant is also the value compared against below.
		String notifyMode = getUserParam(context, USER_RELATION_LOAD);
		Log.i("chenyuan", "is first load relation is===" + notifyMode);
		// The result is true when the entry is empty or holds "false", and false for any other
		// stored text. For example, after clear writes "" the result is true.
		return TextUtils.isEmpty(notifyMode) || USER_RELATION_LOAD.equals(notifyMode);
	}

}
