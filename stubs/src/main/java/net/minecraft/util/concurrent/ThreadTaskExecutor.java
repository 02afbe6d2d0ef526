// Minecraft stand-in: one thread that runs execute()d tasks in order.
package net.minecraft.util.concurrent;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public abstract class ThreadTaskExecutor implements Executor {
    // Tasks queued or running on all such threads; a task that queues another keeps it above zero.
    private static final AtomicInteger PENDING = new AtomicInteger();
    private final ExecutorService thread;

    protected ThreadTaskExecutor(String name) {
        thread = Executors.newSingleThreadExecutor(task -> {
            Thread t = new Thread(task, name);
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void execute(Runnable task) {
        PENDING.incrementAndGet();
        try {
            thread.execute(() -> {
                try {
                    task.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        } catch (RejectedExecutionException e) {
            PENDING.decrementAndGet();
        }
    }

    public void close() { thread.shutdown(); }

    // Waits (a minute at most) until no task is pending.
    public static void awaitIdle() {
        for (long end = System.currentTimeMillis() + 60_000; PENDING.get() > 0 && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(1_000_000);
        }
    }
}
