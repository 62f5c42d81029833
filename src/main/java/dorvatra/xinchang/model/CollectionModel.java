/*
 * Holds one collection entry as string fields, a boolean selection flag and a nested
 * TypeNameModel, all set through setters after the empty constructor. No field is derived from
 * another.
 */
package dorvatra.xinchang.model;

public class CollectionModel {

	private String id;
	private String logoId;
	private String userId;
	private String type;
	private String collectTime;
	private String title;
	private String collectCount;
	/**
	 * Defaults to false for each new instance. setIsChoose and getIsChoose use the Is-prefixed
	 * name for this boolean.
	 */
	private boolean isChoose;
	private TypeNameModel typeName;

	public boolean getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public TypeNameModel getTypeName() {
		return typeName;
	}

	public void setTypeName(TypeNameModel typeName) {
		this.typeName = typeName;
	}

	public CollectionModel() {

	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogoId(String logoId) {
		this.logoId = logoId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {

		return id;
	}

	public String getLogoId() {
		return logoId;
	}

	public String getUserId() {
		return userId;
	}

	public String getType() {
		return type;
	}

	public String getCollectTime() {
		return collectTime;
	}

	/**
	 * Declared to return Object even though the stored value is the collectCount String, so
	 * callers must cast or call toString to use it as text.
	 */
	public Object getCollectCount() {
		return collectCount;
	}

	public String getTitle() {
		return title;
	}
}
