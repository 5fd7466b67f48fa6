package com.melvalor.android.internal.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Threading utility class to helps catch configuration issues and other programming errors. */
public class SafetyUtil {
    /** When true, logged errors are also thrown. */
    static volatile boolean crashOnError = false;

    /** Names the background threads with an increasing counter. */
    private static final ThreadFactory threadFactory =
            new ThreadFactory() {
                private final AtomicInteger counter = new AtomicInteger(1);

                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "EVG #" + counter.getAndIncrement());
                }
            };

    private static final Executor executor =
            new ThreadPoolExecutor(
                    Math.max(3, Runtime.getRuntime().availableProcessors()) + 1,
                    (Math.max(3, Runtime.getRuntime().availableProcessors()) + 1) * 2 + 1,
                    1L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(128),
                    threadFactory);

    public static final Looper mainLooper = Looper.getMainLooper();
    public static final Handler mainHandler = new Handler(mainLooper);

    /**
     * Asserts the current thread is the main thread. If crashOnError is set to true and check fails,
     * a runtime error will be thrown.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != SafetyUtil.mainLooper) {
            logError(0, "Called on non-main thread", null, false);
        }
    }

    /** Generate a log error and conditionally throw an error. */
    public static void logError(int level, @NonNull String msg, @Nullable Throwable t,
                                boolean includeTrace) {
        // The Error is always built, even when it is not thrown, so it can carry the stack trace
        // to the logger.
        Error error = new Error(msg, t);
        Logger.log(level, "SafetyUtil", includeTrace ? error : null, msg);
        // Error extends Throwable but not Exception, so SafeRunnable.run's catch of Exception does
        // not swallow this throw.
        if (crashOnError) throw error;
    }

    /**
     * Closes closeable, optionally logging an IOException thrown while closing.
     *
     * @param closeable Closeable target, if this value is null the function will return.
     * @param logErrors Flag indicating whether caught exceptions should be logged.
     */
    public static void closeQuietly(final Closeable closeable, final boolean logErrors) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (final IOException ioe) {
            if (logErrors) {
                Logger.log(2000, "SafetyUtil", ioe, "Error closing");
            }
        }
    }

    /**
     * Permits async work after a delay. Logs error and returns false if the handler rejects the
     * task.
     *
     * @return True on success.
     */
    public static boolean runAfterDelay(long delayMillis,
                                        @NonNull Handler handler, @NonNull WeakSafeRunnable weakSafeRunnable) {
        if (handler == null) {
            logError(1000, "RunAfterDelay exception",
                    new NullPointerException("null handler"), true);
            return false;
        }
        if (weakSafeRunnable == null) {
            logError(2000, "RunAfterDelay exception",
                    new NullPointerException("null weakSafeRunnable"), true);
            return false;
        }
        if (!handler.postDelayed(weakSafeRunnable, delayMillis)) {
            logError(1000, "RunAfterDelay exception",
                    new IllegalThreadStateException("postDelayed rejected"), true);
            return false;
        }
        return true;
    }

    /**
     * Permits isolated async work that is delegated to the provided handler.
     *
     * @return True on success.
     */
    public static boolean runAsyncOnHandler(@NonNull Handler handler,
                                            @NonNull SafeRunnable safeRunnable) {
        if (handler == null) {
            logError(1000, "RunAsyncOnHandler exception",
                    new NullPointerException("null handler"), true);
            return false;
        }
        if (safeRunnable == null) {
            logError(2000, "RunAsyncOnHandler exception",
                    new NullPointerException("null safeRunnable"), true);
            return false;
        }
        if (!handler.post(safeRunnable)) {
            logError(1000, "RunAsyncOnHandler exception",
                    new IllegalThreadStateException("post rejected"), true);
            return false;
        }
        return true;
    }

    /**
     * Permits isolated network And other background-suitable work to be submitted to an executor
     * service non-main thread. Logs error if the executor rejects the task
     *
     * @param safeRunnable The runnable to execute on the background executor.
     * @return True on success.
     */
    public static boolean runInBackground(@NonNull SafeRunnable safeRunnable) {
        int level;
        RuntimeException exception;
        if (safeRunnable == null) {
            level = 2000;
            exception = new NullPointerException("null safeRunnable");
        } else {
            try {
                executor.execute(safeRunnable);
                return true;
            } catch (RejectedExecutionException ree) {
                level = 1000;
                exception = ree;
            }
        }
        logError(level, "RunInBackground exception", exception, true);
        return false;
    }

    /**
     * Permits work to be submitted immediately inner main thread or if the current thread is not
     * main, async to the main thread.
     *
     * @return True on success.
     */
    public static boolean runOnMain(@NonNull SafeRunnable safeRunnable) {
        if (safeRunnable == null) {
            logError(2000, "RunOnMain exception", new NullPointerException("null safeRunnable"), true);
            return false;
        }
        if (Looper.myLooper() == mainLooper) {
            // On the main thread the runnable runs synchronously, before this method returns.
            safeRunnable.run();
            return true;
        } else {
            return runAsyncOnHandler(mainHandler, safeRunnable);
        }
    }

    /** Permits work to be submitted immediately inner main thread or if the current thread is not
     * main, async to the main thread, using a Runnable object provided by external code.
     *
     * @param runnable The Runnable object to post on main.
     * @return True on success.
     */
    public static boolean runOnMainExternal(@NonNull Runnable runnable) {
        int level;
        RuntimeException exception;
        if (runnable == null) {
            level = 2000;
            exception = new NullPointerException("null runnable");
        } else if (Looper.myLooper() == mainLooper) {
            runnable.run();
            return true;
        } else {
            if (mainHandler.post(runnable)) {
                return true;
            }
            level = 1000;
            exception = new IllegalThreadStateException("post rejected");
        }
        logError(level, "RunOnMainExternal exception", exception, true);
        return false;
    }

    public static class ConstructionException extends Exception {
        public ConstructionException(final int level, @NonNull final String tag,
                                     @Nullable final Throwable t, @NonNull final String msg) {
            super(msg, t);
            // Passing a level of 0 or less builds the exception without logging it.
            if (level > 0) Logger.log(level, tag, t, msg);
        }
    }

    public static abstract class SafeRunnable implements Runnable {
        public volatile String logTag;
        volatile Exception exception;
        volatile long startTime;
        volatile long endTime;
        private final CountDownLatch finishedLatch = new CountDownLatch(1);

        public abstract void execute();

        @Override
        public final void run() {
            try {
                startTime = System.currentTimeMillis();
                // Exceptions are caught and recorded so that a failing task cannot take down the
                // executor or Looper thread.
                execute();
            } catch (Exception e) {
                exception = e;
                String errorMsg = "SafeRunnable run exception";
                String tag = logTag;
                if (tag != null && !tag.isEmpty()) {
                    errorMsg = tag;
                }
                logError(1000, errorMsg, e, true);
            } finally {
                endTime = System.currentTimeMillis();
                // The latch is released in finally, so it opens whether execute succeeds or
                // throws.
                finishedLatch.countDown();
            }
        }
    }

    public static class WeakSafeRunnable extends SafeRunnable {
        final WeakReference<SafeRunnable> runnableRef;
        public WeakSafeRunnable(@NonNull SafeRunnable runnable) {
            // A weak reference lets a queued post avoid keeping the target alive; once the target
            // is collected, the post only logs.
            runnableRef = new WeakReference<>(runnable);
        }
        @Override
        public void execute() {
            SafeRunnable safeRunnable = runnableRef.get();
            if (safeRunnable != null) {
                safeRunnable.run();
            } else {
                Logger.log(4000, "SafetyUtil", null, "WeakSafeRunnable run, instance null");
            }
        }
    }

    /**
     * Schedules a task on the Looper of a Handler, replacing any previously scheduled one. The
     * pending task is posted through a weak wrapper.
     */
    public static class Timer {
        private final Handler handler;
        private final SafeRunnable task;
        private WeakSafeRunnable pendingTask;

        public Timer(@NonNull Handler handler, @NonNull SafeRunnable task) {
            this.handler = handler;
            this.task = task;
        }

        /** Cancel the scheduled task and release reference if there is one. */
        public void cancel() {
            if (handler == null || pendingTask == null) return;
            handler.removeCallbacks(pendingTask);
            // Clearing the reference also neutralises a run that was already dequeued before
            // removeCallbacks took effect.
            pendingTask.runnableRef.clear();
            pendingTask = null;
        }

        /** @return True if no task is pending. */
        public boolean isIdle() {
            return pendingTask == null;
        }

        /**
         * Schedules the task according to the parameters given to the constructor.
         *
         * @param delayMillis The delay after which to run the timer.
         */
        public void schedule(long delayMillis) {
            // Cancels previously scheduled task, if such exists.
            cancel();
            // Schedules runnable to be executed.
            if (task instanceof WeakSafeRunnable) {
                // A task that is already a WeakSafeRunnable is rewrapped around its target, so
                // cancel clears only the wrapper and never the task's own reference.
                pendingTask = new WeakSafeRunnable(((WeakSafeRunnable) task).runnableRef.get());
            } else {
                // The Timer holds the strong reference through task, so the weak wrapper stays
                // valid while the Timer itself is reachable.
                pendingTask = new WeakSafeRunnable(task);
            }
            if (!SafetyUtil.runAfterDelay(delayMillis, handler, pendingTask)) {
                // When the post is rejected the Timer is marked idle, so isIdle reflects only
                // accepted posts.
                pendingTask = null;
            }
        }
    }
}
