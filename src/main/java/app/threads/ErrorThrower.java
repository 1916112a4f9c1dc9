/*
 * Collects static helpers that each build one exception and throw it, so callers can raise an
 * error with a single call. Checked exceptions go through sneakyThrow and escape without a throws
 * clause. Instances also act as a component factory that hands out executors by kind, and as an
 * event sink whose callbacks do nothing.
 */
package app.threads;

import components.ComponentContainer;

import executors.ExecutorProvider;
import executors.QualifiedExecutor;

import immediate.ImmediateExecutor;

import com.google.android.gms.internal.firebase_auth_api.zzqs;
import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.recaptcha.internal.zzce;
import com.google.android.recaptcha.internal.zznm;
import com.google.android.recaptcha.internal.zznn;
import com.google.firebase.components.DependencyException;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import events.EventData;
import events.EventSink;

import java.security.GeneralSecurityException;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.EventListener;

import factories.ComponentFactory;

public final class ErrorThrower implements EventListener.Factory, ComponentFactory, EventSink, ExecutorProvider {
   /**
    * Selects the result of createExecutor: 12, 13 and 14 map to registrar executors, and any other
    * value maps to the immediate executor.
    */
   public final int kind;

   /**
    * The listener is ignored, and instances built this way have kind 0, so they get the immediate
    * executor.
    */
   public ErrorThrower(EventListener listener) {
      this.kind = 0;
   }

   public ErrorThrower(int kind) {
      this.kind = kind;
   }

   public static void throwCodedError() throws zzaeg {
      throw new zzaeg();
   }

   public static void throwDependencyError(Object first, Object second, String prefix) {
      // The parts are joined with no separator, so prefix "x", first 1 and second 2 give "x12".
      throw new DependencyException(prefix + first + second);
   }

   public static void throwFormattedIllegalArgument(String format, Object[] args) {
      throw new IllegalArgumentException(String.format(format, args));
   }

   public static void throwGeneralSecurityMessage(String message) {
      // sneakyThrow throws before it returns. Its RuntimeException return type only lets the call
      // sit after throw, so the compiler sees the method end here.
      throw sneakyThrow(new GeneralSecurityException(message));
   }

   public static void throwGeneralSecurityWithCause(String message, Throwable cause) {
      throw sneakyThrow(new GeneralSecurityException(message, cause));
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   public static void throwIllegalArgumentMessage(String message) {
      throw new IllegalArgumentException(message);
   }

   public static void throwIllegalArgumentWithLength(String message, long length) {
      throw new IllegalArgumentException(message + length);
   }

   public static void throwIllegalArgumentWithParts(Object first, Object second, String prefix) {
      throw new IllegalArgumentException(prefix + first + second);
   }

   public static void throwIllegalArgumentWithValue(Object value) {
      // A null value fails with NullPointerException from toString before the
      // IllegalArgumentException is built.
      throw new IllegalArgumentException(value.toString());
   }

   public static void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static void throwIllegalStateWithMessage(Object first, Object second, String prefix) {
      throw new IllegalStateException(prefix + first + second);
   }

   public static void throwInvalidInput(String message) {
      throw sneakyThrow(new zznn(message));
   }

   public static void throwInvalidProtocolMessage(String message) {
      throw sneakyThrow(new zzaeh(message));
   }

   public static void throwInvalidReadResult(int result, Object stream) {
      throw new IllegalStateException(stream + "#read(byte[]) returned invalid result: " + result + '\n' + "The InputStream implementation is buggy.");
   }

   public static void throwInvalidWireType() {
      throw sneakyThrow(new zznm("Protocol message tag had invalid wire type."));
   }

   public static void throwLengthTooLarge(int first, int second) {
      // The two numbers are appended back to back, so 12 and 3 read as "Length too large: 123".
      throw new IllegalArgumentException("Length too large: " + first + second);
   }

   public static void throwNegativeSerializedSize(int capacity, int size) {
      // capacity only sizes the StringBuilder and does not appear in the message. For example,
      // size -5 gives "serialized size must be non-negative, was -5".
      throw new IllegalStateException((new StringBuilder(capacity)).append("serialized size must be non-negative, was ").append(size).toString());
   }

   public static void throwParameterCountMismatch(Object target, int expected, int found, Object detail) {
      // The message runs target, detail, expected, then found, with no separator before expected.
      throw new IllegalArgumentException("" + target + detail + expected + " parameters found " + found);
   }

   public static void throwRecaptchaError(int first, int second, Throwable cause) {
      throw sneakyThrow(new zzce(first, second, cause));
   }

   public static void throwRuntimeWithCause(String message, Object detail, Throwable cause) {
      throw new RuntimeException(message + detail, cause);
   }

   public static void throwSourceSubfieldNull(int subfield, Object source) {
      // A null source fails with NullPointerException from toString instead.
      throw new IllegalStateException("Source subfield " + subfield + " is present but null: " + source.toString());
   }

   public static void throwWrappedError(Throwable cause) {
      throw new zzqs(cause);
   }

   @Override
   public final Object createExecutor(ComponentContainer container) {
      switch(this.kind) {
      case 12:
         // Each get call fetches the executor held in that ExecutorsRegistrar field.
         return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
      case 13:
         return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
      case 14:
         return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
      default:
         // Reading ExecutorsRegistrar.a initializes that class before the immediate executor is
         // returned.
         QualifiedExecutor ignored = ExecutorsRegistrar.a;
         return ImmediateExecutor.INSTANCE;
      }
   }

   @Override
   public final void onError(Exception error) {
   }

   @Override
   public final void onEvent(EventData event) {
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
