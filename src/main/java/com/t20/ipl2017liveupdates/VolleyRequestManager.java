package com.t20.ipl2017liveupdates;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * One Volley request queue and one image loader for the whole process. The loader keeps decoded
 * bitmaps in memory, so a flag or photo seen once is not fetched again.
 */
public class VolleyRequestManager {

    private static final int IMAGE_CACHE_ENTRIES = 50;

    private static VolleyRequestManager instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleyRequestManager(Context context) {
        // HttpURLConnection for every request, and the responses cached under the app's cache
        // folder.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(IMAGE_CACHE_ENTRIES);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleyRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyRequestManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
