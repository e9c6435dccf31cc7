package com.galvevia.almighty;

import java.util.Random;

public class ClickChance {
    public static final Random random = new Random();

    // True with the given percent chance.
    public static boolean roll(int percent) {
        return random.nextInt(100) < percent;
    }
}
