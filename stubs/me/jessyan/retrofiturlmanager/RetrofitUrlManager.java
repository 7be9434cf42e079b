// Stands in for me.jessyan:retrofit-url-manager's RetrofitUrlManager (not served): the global base
// domain the app switches at run time, with only the members the first commit calls.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }
}
