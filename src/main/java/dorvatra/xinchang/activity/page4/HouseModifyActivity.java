package dorvatra.xinchang.activity.page4;

/**
 * 修改房产信息: the house editor in edit mode, started by HouseActivity with the Bundle
 * "houseDetail" (UserHouseInfoVo) for request 20010; saves with edhouse, deletes photos with
 * delhouseImg and returns 20011 on success.
 */
public class HouseModifyActivity extends MyReleaseHouseEditorActivity {
}
