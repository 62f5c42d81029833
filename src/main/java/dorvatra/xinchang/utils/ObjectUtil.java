/*
 * Turns the JSON string carried in a Handler Message's obj into either a JsonResultCode status or
 * a caller-chosen type. It shows a toast for an empty payload, for JSON that cannot be parsed, or
 * for a status that is not a success. The status-aware paths parse the text twice: first into
 * JsonResultCode to read the status, then, only when the status is 200, into the requested type.
 * The Class overload skips the status check and parses the text directly.
 */
package dorvatra.xinchang.utils;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvatra.xinchang.R;
import dorvatra.xinchang.model.JsonResultCode;

/**
 * 描述： Gson解析工具
 */
public class ObjectUtil {
	/**
	 * 解析返回状态码的Result类
	 */
	public static boolean getGsonResult(Context mContext, Message msg) {
			// msg.obj must hold a String. Any other type throws ClassCastException here, before
			// the try block can catch it.
			String result = (String) msg.obj;
			if (NotNull.isNotNull(result)) {
				try {
					Gson gson = new Gson();
					JsonResultCode jrc = gson.fromJson(result,JsonResultCode.class);
					return judgeCode(mContext, jrc);

				} catch (Exception e) {
					ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
					e.printStackTrace();
				}
			} else {
				ToastUtil.showLongToast(mContext,R.string.cannot_get_data);
			}
			return false;

	}

	// 通用状态码判断
	private static boolean judgeCode(Context mContext, JsonResultCode jrc) {
		// 成功
			boolean isSuccess = false;
			// A null jrc is reported as a response error instead of being dereferenced.
			if (!NotNull.isNotNull(jrc)) {
				ToastUtil
						.showLongToast(mContext, R.string.responseerror);
			} else {
				// Only 200 counts as success. Both -1 and every other status show the server's
				// info text and return false.
				switch (jrc.getStatus()) {
					case -1:
						ToastUtil.showLong(mContext,jrc.getInfo());
						break;
					case 200: // 成功
						isSuccess = true;
						break;
					default: // 失败
						ToastUtil.showLong(mContext,jrc.getInfo());
						break;
				}
			}

		return isSuccess;
	}

	// 解析全局Object
	public static <T> T getGsonResult(Context mContext, TypeToken<T> token, Message msg) {
		String result = (String) msg.obj;
		if (NotNull.isNotNull(result)) {
			try {
				Gson gson = new Gson();
				JsonResultCode obj = gson.fromJson(result, JsonResultCode.class);
				return judgeCode(mContext, obj, token, result);
			} catch (Exception e) {
				ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
				e.printStackTrace();
			}
		} else {
			ToastUtil.showLongToast(mContext, R.string.cannot_get_data);
		}
		return null;
	}

	// 解析全局Object通用状态码
	public static <T> T judgeCode(Context mContext, JsonResultCode jrc, TypeToken<T> token, String result) {
		T newObject = null;
		// 成功
		if (!NotNull.isNotNull(jrc)) {
			ToastUtil
					.showLongToast(mContext, R.string.responseerror);
		} else {
			// Unlike the boolean version, statuses other than -1 and 200 show no toast here and
			// only yield null.
			switch (jrc.getStatus()) {
				case -1:
					ToastUtil.showLong(mContext, jrc.getInfo());
					break;
				case 200: // 成功
					Gson gson = new Gson();
					// Re-parses the whole original text rather than jrc, so the token's type must
					// describe the full response body.
					newObject = gson.fromJson(result, token.getType());
					break;
				default: // 失败
					break;
			}
		}
		return newObject;
	}

	/**
	 * No status check: any JSON that parses yields an object. A syntax error shows the format
	 * toast and returns null.
	 */
	public static <T> T getGsonResult(Context mContext, Class<T> clazz, Message msg) {
		String result = (String) msg.obj;
		if (NotNull.isNotNull(result)) {
			try {
				Gson gson = new Gson();
				return gson.fromJson(result, clazz);
			} catch (Exception e) {
				ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
				e.printStackTrace();
			}
		} else {
			ToastUtil.showLongToast(mContext, R.string.cannot_get_data);
		}
		return null;
	}

}
