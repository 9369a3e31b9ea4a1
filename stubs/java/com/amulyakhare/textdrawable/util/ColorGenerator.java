// Stand-in for the text drawable library's ColorGenerator (com.amulyakhare.textdrawable.util),
// which no reachable registry serves: picks avatar colours at random from a fixed palette.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    /** Material design 500 shades. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548,
            0xFF607D8B);
    /** Muted colours. */
    public static final ColorGenerator DEFAULT = new ColorGenerator(0xFF8E6C88, 0xFF5B8C85,
            0xFFB5835A, 0xFF6A7FDB, 0xFFC05746, 0xFF4F6D7A);

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int... colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
