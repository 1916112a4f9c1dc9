/*
 * Thread factory that gives every thread it makes the same fixed name and daemon flag.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class DaemonThreadFactory implements ThreadFactory {
   public final String threadName;
   public final boolean daemon;

   public DaemonThreadFactory(String threadName, boolean daemon) {
      this.threadName = threadName;
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // reading Util.a makes sure the Util class is initialized first
      byte[] ignored = Util.a;
      Thread thread = new Thread(runnable, this.threadName);
      // Daemon threads do not keep the JVM alive once all non-daemon threads finish.
      thread.setDaemon(this.daemon);
      return thread;
   }
}
