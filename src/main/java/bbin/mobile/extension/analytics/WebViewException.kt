package bbin.mobile.extension.analytics

//Webview error handle exception
class WebViewException(message: String) : Exception(message)
