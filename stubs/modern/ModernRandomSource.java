// Stand-in for kotlin.random's API-34+ platform random (internal).
package modern;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomSource;

public class ModernRandomSource extends RandomSource {
    @Override
    public Random current() {
        return ThreadLocalRandom.current();
    }
}
