/*
 * Pairs an int event type with a payload of any Object. The public int constants name the type
 * values that code passes to setType, and receivers compare getType against them to decide how to
 * read the payload.
 */
package dorvatra.xinchang.model;

public class EventMessage {
	 public final static int USERCENTER_UPDATE= 1;
	 public final static int RECRUIT__DETAILS_UPDATE= 2;
	 public final static int RECRUIT_lIST_UPDATE= 3;
	 public final static int COUNTRY_CHAT_UPDATE= 4;
	public final static int BLACKLIST_FOCUS_UPDATE= 5;
	 public final static int WX_PAY_RESULT= 6;
	 public final static int LOGOUT_NOTIFICATION= 7;
	 public final static int USERINFO__UPDATA_PHONENUMBER= 8;
	 public final static int USERINFO_VERIFY__PHONENUMBER= 9;
	 public final static int GOODSMANAGE_UPDATE= 10;
	 public final static int HOMEPAGE_INTERACTIVE= 11;
	 public static final int CITYCIECLE_CIRCLE = 12;
	 public static final int CITYCIECLE_MESSAGE = 13;
	 public static final int MYMESSAGE_NOTIFY = 14;
	 public static final int MYSKILLS_NOTIFY = 15;
	 public static final int MYCOLLENTION_NOTIFY = 15;
	 public static final int MY_OLDRELEASE_LIST_UPDATE = 13;
	 public static final int HOMEPAGER_CIRCLE_TYPE = 16;
	 public static final int CITY_CIRCLE_CHAT = 17;
	public static final int UPDATE_CHATINFO = 18;
	public static final int HOMEPAGE_CITY_CIRCLR_CHAT = 19;
	public static final int CITY_CIRCLE_NOTIFOCATION = 20;
	public static final int UPDATE_DOWNLOAD_PROGRESS = 21;
	/**
	 * Stored as a plain int, so setType accepts any value, not only the constants above. A new
	 * instance reads 0 until setType is called, and 0 matches none of the listed constants.
	 */
	private int Type;
	/**
	 * Untyped payload, so the receiver must know from the type which class to cast it to. It stays
	 * null unless setObject is called.
	 */
	private Object object;
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	 
}
