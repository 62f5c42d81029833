package dorvatra.xinchang.data;

/**
 * One row of the RecyclerView sample: an icon and a title.
 */
public class RecyclerViewTest {

    /**
     * Both fields are fixed at construction; there are no setters.
     */
    private int icon;
    private String title;

    public RecyclerViewTest(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
