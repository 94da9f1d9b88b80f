/*
 * Stand-in for the afinal library's FinalBitmap, which is not served from Maven Central: keeps the
 * small configuration the app sets and hands the actual loading to the served Universal Image
 * Loader.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images from URLs into ImageViews. Images are always cached in memory; caching on disk is
 * on by default and can be switched off with {@link #configDiskCache(boolean)}.
 */
public class FinalBitmap {

    /** Memory cache share (of the app's heap) used when nobody configured one. */
    private static final float DEFAULT_MEMORY_CACHE_PERCENT = 0.25f;

    private final Context context;
    private float memoryCachePercent = DEFAULT_MEMORY_CACHE_PERCENT;
    private boolean cacheOnDisk = true;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /**
     * Creates a loader for the given context.
     */
    public static FinalBitmap create(Context context) {
        // A new loader every call in this stub, unlike afinal, whose create keeps and returns one
        // shared instance.
        return new FinalBitmap(context);
    }

    /**
     * Sets the share of the heap (0..1) the memory cache may use. It takes effect only if this
     * loader is the one that initialises the shared image loader, i.e. nobody did before the first
     * {@link #display(ImageView, String)}.
     */
    public FinalBitmap configMemoryCachePercent(float percent) {
        this.memoryCachePercent = percent;
        return this;
    }

    /**
     * Sets whether loaded images are cached on disk too; false keeps them in memory only.
     */
    public FinalBitmap configDiskCache(boolean diskCache) {
        this.cacheOnDisk = diskCache;
        return this;
    }

    /**
     * Loads the image at url and shows it in imageView.
     */
    public void display(ImageView imageView, String url) {
        ImageLoader loader = ImageLoader.getInstance();
        initIfNeeded(loader);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
        loader.displayImage(url, imageView, options);
    }

    /**
     * Initialises the shared image loader unless somebody already did.
     */
    private void initIfNeeded(ImageLoader loader) {
        synchronized (FinalBitmap.class) {
            if (loader.isInited()) {
                return;
            }
            // The image loader accepts 1..99 percent.
            int percent = Math.round(memoryCachePercent * 100);
            percent = Math.max(1, Math.min(99, percent));
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .memoryCacheSizePercentage(percent)
                    .build();
            loader.init(configuration);
        }
    }
}
