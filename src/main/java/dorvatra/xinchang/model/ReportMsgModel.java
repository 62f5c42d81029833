package dorvatra.xinchang.model;


public class ReportMsgModel {
}
