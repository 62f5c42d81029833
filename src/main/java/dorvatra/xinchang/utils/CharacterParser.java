package dorvatra.xinchang.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * Pinyin initials of Chinese text. The Chinese collator sorts characters by pinyin, so the
 * initial of a character is that of the last boundary character not after it.
 */
public class CharacterParser {

    /**
     * BOUNDARIES and LETTERS must stay the same length, because character i marks where letter i
     * begins. There is no i, u or v, since no pinyin syllable starts with them.
     */
    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser instance;
    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Each Chinese character becomes its pinyin initial; other characters stay as they are.
     */
    public String getSelling(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            // Only chars from 4E00 to 9FA5 are looked up. Surrogate halves and all other chars
            // pass through unchanged. chinese must not be null.
            sb.append(c < 0x4e00 || c > 0x9fa5 ? c : initial(c));
        }
        return sb.toString();
    }

    private char initial(char c) {
        String s = String.valueOf(c);
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (mCollator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        // Characters that sort before the first boundary stay unchanged.
        return c;
    }
}
