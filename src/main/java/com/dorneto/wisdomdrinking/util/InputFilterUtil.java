package com.dorneto.wisdomdrinking.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * The filter of the app's text fields: it drops emoji and other symbol characters (which the
 * server cannot store) from what is typed or pasted, keeps the rest, and tells the user so in a
 * toast.
 */
public class InputFilterUtil {

    public static InputFilter setFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!isEmojiCharacter(c)) {
                        kept.append(c);
                    }
                }
                if (kept.length() == end - start) {
                    return null;
                }
                Toast.makeText(context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                return kept;
            }
        };
    }

    /**
     * Surrogate halves (characters beyond the basic plane, where emoji live), the symbol and
     * dingbat blocks and the emoji variation selector.
     */
    private static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F
                || c == 0x200D;
    }
}
