/*
 * Serves proxied requests for one URL through a single HttpProxy shared by concurrent clients. The
 * first request builds the proxy from the config. Each request raises a client count and lowers it
 * in a finally block; at zero the proxy is shut down and cleared, so a later request builds a
 * fresh one. Cache progress is reposted to the main thread and sent to every registered listener.
 */
package app.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import filecache.FileStore;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheServer {

    public final ProxyCacheConfig config;
    public final AtomicInteger clientsCount = new AtomicInteger(0);
    public final String url;
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    public final CacheListener mainListener;
    public volatile HttpProxy proxy;

    public ProxyCacheServer(String url, ProxyCacheConfig config) {
        this.url = Checks.notNull(url);
        this.config = Checks.notNull(config);
        mainListener = new ListenerHandler(url, listeners);
    }

    public void processRequest(ObjectUtils queue, Socket searcher) throws CacheException, IOException {
        HttpProxy current;
        // Initialising and counting under the same lock that release takes keeps another thread
        // from shutting the proxy down between those steps.
        synchronized (this) {
            initProxy();
            clientsCount.incrementAndGet();
            current = proxy;
        }
        try {
            // Runs outside the lock on the captured reference, so several clients can be served at
            // once.
            current.processRequest(queue, searcher);
        } finally {
            release();
        }
    }

    public final synchronized void initProxy() throws CacheException {
        proxy = proxy == null ? newProxy() : proxy;
    }

    public final HttpProxy newProxy() throws CacheException {
        HttpProxySource source = new HttpProxySource(url, config.sourceStorage, config.headerInjector);
        FileStore cache = new FileStore(config.getCacheFile(url), config.cacheStrategy);
        HttpProxy proxy = new HttpProxy(source, cache);
        proxy.setCacheListener(mainListener);
        return proxy;
    }

    // Shuts the proxy down once the last client is gone.
    public final synchronized void release() {
        int clients = clientsCount.decrementAndGet();
        if (clients <= 0) {
            proxy.shutdown();
            proxy = null;
        }
    }

    public int getClientsCount() {
        return clientsCount.get();
    }

    /**
     * Relays cache callbacks onto the main looper. For example, a report of 42 percent becomes
     * msg.arg1 = 42 with the file in msg.obj. Each listener then gets (file, url, 42), with the
     * server's URL rather than the one passed in.
     */
    public static final class ListenerHandler extends Handler implements CacheListener {
        public final String url;
        public final List<CacheListener> listeners;

        public ListenerHandler(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File cacheFile, String url, int percents) {
            Message msg = obtainMessage();
            msg.arg1 = percents;
            msg.obj = cacheFile;
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            for (CacheListener listener : listeners) {
                listener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }
}
