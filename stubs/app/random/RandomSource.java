// Stand-in for kotlin.random's platform random (internal): hands out the java.util.Random to use.
package app.random;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random current();
}
