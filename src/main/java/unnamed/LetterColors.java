package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

// Pairs by index: a light tint as background and a strong tone of the same hue for the letter.
public abstract class LetterColors {
    /**
     * Both lists hold eight entries in matching order. Add or remove colours in pairs so the
     * indices keep lining up.
     */
    public static final ArrayList BACKGROUND_COLORS = new ArrayList(Arrays.asList(
            0xFFFFEBEE, 0xFFE3F2FD, 0xFFE8F5E9, 0xFFFFF3E0, 0xFFF3E5F5, 0xFFE0F7FA, 0xFFFFFDE7, 0xFFEFEBE9));
    public static final ArrayList TEXT_COLORS = new ArrayList(Arrays.asList(
            0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1, 0xFFF9A825, 0xFF6D4C41));
}
