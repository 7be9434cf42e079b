/*
 * Passes the home repository's activity label LiveData straight through, so observers get that
 * source's updates unchanged.
 */
package app.lobby3

import androidx.lifecycle.LiveData
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity

class ActivityLabelLoader(
    private val homeInteractor: HomeRepository,
) {
    fun getActivityLabels(): LiveData<List<ActivityLabelEntity>> {
        return homeInteractor.getActivityLabels()
    }
}
