// Stand-in for kotlin.random's pre-API-34 platform random (internal).
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class LegacyRandomSource extends RandomSource {
    @Override
    public Random current() {
        return ThreadLocalRandom.current();
    }
}
