/*
 * Creates threads that all carry the one name given at construction. Each thread is made daemon or
 * not as the constructor's flag says.
 */
package app.util.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory
{
   public final String threadName;
   public final boolean daemon;
   public NamedDaemonThreadFactory(String threadName0, boolean daemon0)
   {
      threadName = threadName0;
      daemon = daemon0;
   }

   @Override
   public final Thread newThread(Runnable task)
   {
      // Names are not numbered, so threads from one factory cannot be told apart by name.
      Thread th = new Thread(task, threadName);
      th.setDaemon(daemon);
      return th;
   }
}
