/*
 * Holds two process-wide random sources that the static initializer builds once. One is a shared
 * RandomIntSource. The other is a factory chosen by the platform SDK level.
 */
package app.random;

import modern.ModernRandomSource;
import platform.BuildVersion;

public abstract class RandomHolder {
   public static final RandomIntSource sharedRandom;
   public static final RandomSource randomFactory;

   static {
      RandomIntSource shared = new RandomIntSource();
      sharedRandom = shared;
      Integer sdkInt = BuildVersion.sdkInt;
      boolean useModern;
      // A null SDK level counts as modern. For example, 33 picks the legacy source, while 34 or
      // null picks the modern one.
      if (sdkInt != null && sdkInt < 34) {
         useModern = false;
      } else {
         useModern = true;
      }

      if (useModern) {
         ModernRandomSource modernSource = new ModernRandomSource();
         randomFactory = modernSource;
      } else {
         LegacyRandomSource legacySource = new LegacyRandomSource();
         randomFactory = legacySource;
      }
   }

   public RandomHolder() {
   }

   public RandomHolder(int unused) {
   }
}
