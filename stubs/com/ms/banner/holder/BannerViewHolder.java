// Stands in for com.ms.banner.holder.BannerViewHolder of the com.ms.banner library (not served): makes
// and binds the view of one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
