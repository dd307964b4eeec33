/*
 * Checks that PoolTask skips a task once more tasks than the pool holds were started after it.
 * Every pool thread is blocked on a latch, then one stale task and size+1 fresh tasks are started.
 * After release, only the fresh ones have run.
 */
package com.ralralia.photo.concurrent;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolTaskTest {
    static class Counted extends PoolTask {
        final AtomicInteger runs;
        Counted(AtomicInteger runs) { this.runs = runs; }
        @Override public void doWork() { runs.incrementAndGet(); }
    }

    @Test
    public void staleTasksAreSkipped() throws Exception {
        PoolTask.shutdown();
        ExecutorService pool = PoolTask.getExecutor();
        // Matches the thread count the test assumes, 2 × cores + 1 (9 on four cores), so these
        // blockers fill every thread.
        int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
        CountDownLatch gate = new CountDownLatch(1);
        for (int i = 0; i < size; i++) pool.submit(() -> { gate.await(); return null; });
        AtomicInteger stale = new AtomicInteger(), fresh = new AtomicInteger();
        new Counted(stale).start();
        for (int i = 0; i <= size; i++) new Counted(fresh).start();
        gate.countDown();
        pool.shutdown();
        // shutdown still runs the queued tasks; awaitTermination fails the test if they take over
        // 5 s.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(0, stale.get());
        assertEquals(size + 1, fresh.get());
        PoolTask.shutdown();
    }
}
