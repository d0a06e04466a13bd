/*
 * Creates threads named by a fixed prefix plus a counter that starts at 1.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public String namePrefix = "";

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t;
        t = new Thread(r);
        String namePattern = "%s%s";
        // getAndIncrement is atomic, so concurrent calls get distinct numbers; with prefix
        // "hy-io-" the names run hy-io-1, hy-io-2, and so on.
        String name = String.format(namePattern, this.namePrefix, this.threadCount.getAndIncrement());
        t.setName(name);
        return t;
    }
}
