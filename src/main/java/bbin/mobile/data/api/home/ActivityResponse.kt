/*
 * Gives a list of activity label entities its own class type. Every override only calls the
 * ArrayList version with the same argument, so the list behaves exactly like a plain ArrayList.
 */
package bbin.mobile.data.api.home

import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity

class ActivityResponse : ArrayList<ActivityLabelEntity>() {
    override fun contains(element: ActivityLabelEntity) = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: ActivityLabelEntity) = super.indexOf(element)

    override fun lastIndexOf(element: ActivityLabelEntity) = super.lastIndexOf(element)

    override fun remove(element: ActivityLabelEntity) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)
}
