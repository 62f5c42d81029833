package dorvatra.xinchang.activity.page4;

/**
 * 修改闲置物品: the goods editor in edit mode, started by OldGoodsActivity with "OldGoodsId" and
 * "obj" (AppUserOldGoodsSearchVo) for request 20020; saves with edOldGoods, deletes photos with
 * delOldGoodsImg and returns 20021 on success.
 */
public class OldGoodsModifyActivity extends OldGoodsEditorActivity {
}
