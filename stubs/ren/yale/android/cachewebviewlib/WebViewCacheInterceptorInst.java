// Stand-in for the cachewebviewlib library, which no reachable registry serves: only the members
// that this app calls. init keeps the interceptor built from the Builder.
package ren.yale.android.cachewebviewlib;

public class WebViewCacheInterceptorInst {
    private static WebViewCacheInterceptorInst instance;
    private WebViewCacheInterceptor interceptor;

    public static synchronized WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            instance = new WebViewCacheInterceptorInst();
        }
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = new WebViewCacheInterceptor(builder);
    }
}
