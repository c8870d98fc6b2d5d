// Stand-in for the cachewebviewlib library, which no reachable registry serves: only the members
// that this app calls. It caches nothing.
package ren.yale.android.cachewebviewlib;

import android.content.Context;

public class WebViewCacheInterceptor {
    final Context context;

    WebViewCacheInterceptor(Builder builder) {
        context = builder.context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
