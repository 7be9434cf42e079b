package com.brirotix.xbbcasinosdk.module.versionControl.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor GameListApi and VersionApi put before the body logger. The token it would put in a header is
 * the SDK key (MetaExt, manifest meta-data com.brirotix.xbbcasinosdk.key); the tree makes no such key and
 * checkSDKAuth() is empty, so the request goes on as it is.
 */
class TokenHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
