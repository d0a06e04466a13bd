/*
 * Bundles the cache directory and the naming, caching, source-storage and header collaborators
 * that ProxyCacheServer uses to build each proxy.
 */
package app.proxy;

import filecache.CacheStrategy;
import filecache.NameGenerator;

import headers.HeaderSupplier;

import java.io.File;

import storage.SourceStorage;

public class ProxyCacheConfig {

    public final NameGenerator fileNameGenerator;
    public final CacheStrategy cacheStrategy;
    public final SourceStorage sourceStorage;
    public final HeaderSupplier headerInjector;
    public final File cacheDirectory;

    public ProxyCacheConfig(File cacheDirectory, NameGenerator fileNameGenerator, CacheStrategy cacheStrategy, SourceStorage sourceStorage, HeaderSupplier headerInjector) {
        this.cacheDirectory = cacheDirectory;
        this.fileNameGenerator = fileNameGenerator;
        this.cacheStrategy = cacheStrategy;
        this.sourceStorage = sourceStorage;
        this.headerInjector = headerInjector;
    }

    /**
     * The location depends only on the directory and the name the generator returns for the URL,
     * so URLs given equal names share one file.
     */
    public File getCacheFile(String url) {
        String name = fileNameGenerator.generate(url);
        return new File(cacheDirectory, name);
    }
}
