/*
 * Maps each order state to a display label and an int code. The static lookup scans the constants
 * in declaration order and returns the label of the first one whose code matches.
 */
package dorvatra.xinchang.constant;

public enum SkillState {
    TYPE1("等待付款",0)
    ,TYPE2("等待对方同意",1)
    ,TYPE3("服务中",2)
    ,TYPE4("已完成",3)
    ,TYPE5("对方已拒绝",4)
    ,TYPE6("已评价",5)
    ,TYPE7("已取消",6);

    public String state;
    public int index;


    SkillState(String index,int id){
        this.state=index;
        this.index=id;
    }

    /**
     * Returns null when no constant has the given code, for example 7 or -1, so callers must
     * handle a missing label.
     */
    public static String getState(int index){
        for (SkillState c : SkillState.values()) {
            if (c.getIndex() == index) {
                return c.state;
            }
        }
        return null;

    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
