package dorvatra.xinchang.constant;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
