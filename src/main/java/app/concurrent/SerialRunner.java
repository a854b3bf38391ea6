package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs a task on an executor, one run at a time; requests made during a run lead to one more run. */
public final class SerialRunner implements Runnable {
    private final Executor executor;
    private final Runnable task;
    private final AtomicInteger requests = new AtomicInteger();

    private SerialRunner(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    public static Runnable create(Executor executor, Runnable task) {
        return new SerialRunner(executor, task);
    }

    @Override
    public void run() {
        if (requests.getAndIncrement() == 0) {
            executor.execute(() -> {
                do {
                    requests.set(1);
                    task.run();
                } while (requests.decrementAndGet() != 0);
            });
        }
    }
}
