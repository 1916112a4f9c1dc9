/*
 * Serializable int source that draws each value from the generator the shared RandomHolder factory
 * currently returns.
 */
package app.random;

import java.io.Serializable;

public final class RandomIntSource extends RandomHolder implements Serializable {
   public RandomIntSource() {
      super(0);
   }

   public final int nextRandomInt() {
      return RandomHolder.randomFactory.current().nextInt(2147418112);
   }
}
