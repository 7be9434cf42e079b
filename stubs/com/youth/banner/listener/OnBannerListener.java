// Stands in for com.youth.banner.listener.OnBannerListener of the 1.4 com.youth.banner library (not
// served; 2.x, which the pom names, has a different listener under this name): a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
