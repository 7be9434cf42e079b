package com.brirotix.xbbcasinosdk

/**
 * Chooses which base URL Constant.BASE_URL returns.
 */
enum class XBBCasinoUrlMode {
    PRODUCTION,//正式
    TEST,//测试
    PRE//pre
}
