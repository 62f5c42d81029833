package dorvatra.xinchang.model;

public class ShopInfoResultModel {
}
