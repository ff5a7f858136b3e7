/*
 * Plain JUnit check that SerialScheduler.execute runs tasks on another thread, one at a time, in
 * submission order.
 */
package org.cocos2dx.javascript;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SerialSchedulerTest {

    @Test
    public void tasksRunOffTheCallerOneAtATimeInOrder() throws InterruptedException {
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
        final CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            final int index = i;
            SerialScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    threads.add(Thread.currentThread());
                    try {
                        // Task i sleeps 5 - i ms, so task 0 is slowest. Run in parallel, later
                        // tasks would finish first and the recorded order would not be 0 to 4.
                        Thread.sleep(5 - index);
                    } catch (InterruptedException ignored) {
                    }
                    order.add(index);
                    done.countDown();
                }
            });
        }
        // The five-second limit keeps a stalled scheduler from hanging the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
        // No task may have run on the calling thread.
        assertFalse(threads.contains(Thread.currentThread()));
    }
}
