/*
 * Supplies one lazily built object per thread, whose type depends on the kind fixed at
 * construction. The object can be a plain or secure random generator, a cipher, a scratch buffer
 * or char array, a UTC date format, or a small state record. ThreadLocal calls initialValue once
 * per thread on the first get, so each thread keeps its own unsynchronized instance. Cipher kinds
 * yield null when a capability check rejects the instance, or when lookup fails and the error
 * handler returns. Secure random kinds fall back through a chain of providers to the default
 * SecureRandom.
 */
package app.random;

import com.google.android.gms.internal.ads.aw0;
import com.google.android.gms.internal.ads.g11;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.firebase_auth_api.c5_2;
import com.google.android.gms.internal.firebase_auth_api.qf;
import com.google.android.gms.internal.firebase_auth_api.x7_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.gf;
import com.google.android.gms.internal.measurement.of;
import com.google.android.gms.internal.measurement.se;
import com.google.android.recaptcha.internal.a_2;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.WeakHashMap;

import javax.crypto.Cipher;

public final class ThreadLocalSource extends ThreadLocal {
   /**
    * Chooses the branch of initialValue and is fixed per instance, so every thread gets the same
    * type of object.
    */
   public final int kind;

   public ThreadLocalSource(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      int i = kind;

      // Stays null for cipher kinds unless a cipher is obtained and, where checked, accepted.
      Object result = null;
      switch (i) {
         case 0:
            return new Random();
         case 1:
            return Boolean.FALSE;
         case 2:
            // A fresh heap buffer with position 0 and limit 32 for each thread.
            return ByteBuffer.allocate(32);
         case 3:
            try {
               // zza() declares no checked exception; this keeps the catch clause legal
               if (false) {
                  throw new GeneralSecurityException();
               }
               Cipher cipher = (Cipher)g11.b.a.zza("ChaCha20-Poly1305");
               // The cipher is kept only if rv0.b accepts it; otherwise the method returns null.
               if (rv0.b(cipher)) {
                  result = cipher;
               }
            } catch (GeneralSecurityException e) {
            }

            // A lookup failure is swallowed silently here, unlike the later cipher kinds, which
            // pass the exception to a_2.k.
            return result;
         case 4:
            try {
               if (false) {
                  throw new GeneralSecurityException();
               }
               result = (Cipher)g11.b.a.zza("AES/GCM/NoPadding");
            } catch (GeneralSecurityException e) {
               // If a_2.k returns instead of throwing, execution falls through and null is
               // returned.
               a_2.k(e);
            }

            return result;
         case 5:
            try {
               if (false) {
                  throw new GeneralSecurityException();
               }
               Cipher cipher = (Cipher)g11.b.a.zza("AES/GCM-SIV/NoPadding");
               // A rejected cipher leaves result null, following the same pattern as kind 3.
               if (aw0.b(cipher)) {
                  result = cipher;
               }
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 6: {
            // Tries the known SHA1PRNG providers in turn, then falls back to the default SecureRandom.
            Random random;
            try {
               // Each provider is tried by name. A missing provider or algorithm raises
               // GeneralSecurityException, which moves the search on to the next one.
               random = SecureRandom.getInstance("SHA1PRNG", "GmsCore_OpenSSL");
            } catch (GeneralSecurityException e) {
               try {
                  random = SecureRandom.getInstance("SHA1PRNG", "AndroidOpenSSL");
               } catch (GeneralSecurityException e1) {
                  try {
                     random = SecureRandom.getInstance("SHA1PRNG", "Conscrypt");
                  } catch (GeneralSecurityException e2) {
                     try {
                        Provider conscrypt;
                        try {
                           // Reflection builds a Conscrypt provider when the class is loadable but
                           // not registered. Any reflective failure is rewrapped so the outer
                           // catch falls back to a new SecureRandom.
                           conscrypt = (Provider)Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
                        } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException
                              | InvocationTargetException | IllegalAccessException e3) {
                           throw new GeneralSecurityException("Failed to get Conscrypt provider", e3);
                        }
                        random = SecureRandom.getInstance("SHA1PRNG", conscrypt);
                     } catch (GeneralSecurityException e3) {
                        // As a last resort, the platform's default SecureRandom algorithm and
                        // provider are used.
                        random = new SecureRandom();
                     }
                  }
               }
            }

            // Drawing one value makes the generator seed itself now, at creation, rather than on
            // the thread's first real request.
            random.nextLong();
            return random;
         }
         case 7:
            try {
               if (false) {
                  throw new GeneralSecurityException();
               }
               result = (Cipher)g11.b.a.zza("AES/CTR/NoPadding");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 8:
            try {
               if (false) {
                  throw new GeneralSecurityException();
               }
               result = (Cipher)g11.b.a.zza("AES/ECB/NOPADDING");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 9:
            try {
               if (false) {
                  throw new GeneralSecurityException();
               }
               result = (Cipher)g11.b.a.zza("AES/CTR/NOPADDING");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 10: {
            // Locale.ENGLISH keeps digits and symbols independent of the device locale, and the
            // pattern carries no zone or fraction of a second.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            GregorianCalendar calendar = new GregorianCalendar(timeZone);
            // A change date at Long.MIN_VALUE makes the calendar purely Gregorian, so early dates
            // are never switched to Julian rules.
            calendar.setGregorianChange(new Date(Long.MIN_VALUE));
            // Giving the formatter a UTC calendar makes parsing and formatting ignore the device
            // time zone.
            format.setCalendar(calendar);
            return format;
         }
         case 11:
            try {
               // This uses the same lookup pattern as kinds 4 to 9, but through qf.b.a.a. That
               // method can throw GeneralSecurityException directly, so no dummy throw is needed
               // to keep the catch legal.
               result = (Cipher)qf.b.a.a("AES/GCM/NoPadding");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 12:
            try {
               Cipher cipher = (Cipher)qf.b.a.a("AES/GCM-SIV/NoPadding");
               // c5_2.c gates the GCM-SIV cipher here in the way aw0.b does for kind 5.
               if (c5_2.c(cipher)) {
                  result = cipher;
               }
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 13: {
            // x7_2.q supplies an optional preferred provider, and null skips straight to the
            // Conscrypt attempt.
            Provider preferred = x7_2.q();
            Random random;
            // The labeled block exits with break as soon as a provider yields a generator, so
            // exactly one assignment reaches the nextLong call.
            chosen: {
               if (preferred != null) {
                  try {
                     random = SecureRandom.getInstance("SHA1PRNG", preferred);
                     break chosen;
                  } catch (GeneralSecurityException e) {
                  }
               }

               Provider conscrypt = null;
               try {
                  // Unlike kind 6, every reflective failure here is swallowed and only leaves
                  // conscrypt null.
                  conscrypt = (Provider)Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
               } catch (Throwable e) {
               }

               if (conscrypt != null) {
                  try {
                     random = SecureRandom.getInstance("SHA1PRNG", conscrypt);
                     break chosen;
                  } catch (GeneralSecurityException e) {
                  }
               }

               random = new SecureRandom();
            }

            // The same early draw as kind 6 forces seeding up front.
            random.nextLong();
            return random;
         }
         case 14:
            try {
               result = (Cipher)qf.b.a.a("AES/ECB/NoPadding");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 15:
            try {
               result = (Cipher)qf.b.a.a("AES/CTR/NoPadding");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 16:
            try {
               result = (Cipher)qf.b.a.a("AES/CTR/NOPADDING");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 17:
            try {
               result = (Cipher)qf.b.a.a("AES/CTR/NoPadding");
            } catch (GeneralSecurityException e) {
               a_2.k(e);
            }

            return result;
         case 18: {
            e0_2 state = new e0_2();
            state.a = 0;
            return state;
         }
         case 19: {
            of.e(Thread.currentThread());
            gf entry = new gf();
            entry.a = false;
            entry.b = null;
            Thread thread = Thread.currentThread();
            // se.c is shared across threads, so it is locked during the insert. Its weak keys let
            // an entry drop out once its thread is garbage collected.
            WeakHashMap registry = se.c;
            synchronized(registry) {
               registry.put(thread, entry);
               return entry;
            }
         }
         case 20:
            return new Random();
         case 21:
            // A 1024-char scratch array, allocated once per thread.
            return new char[1024];
         default:
            // Unknown kinds produce a boxed Long zero rather than null.
            return 0L;
      }
   }
}
