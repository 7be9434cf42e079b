/*
 * Models a list of lobby activities as a typed ArrayList. Each ActivityEntity holds its game kind,
 * optional games, currencies and halls, and three ActivityInfo phases whose images and titles are
 * stored as Paths.
 */
package bbin.mobile.data.api.lobby

class ActivityListResponse : ArrayList<ActivityListResponse.ActivityEntity>() {
    /**
     * This is a data class, so equality compares every field, including the mutable time. Changing
     * time on a stored entity changes which element contains, indexOf and remove treat as equal.
     */
    data class ActivityEntity(

        val Name: String,
        val Link: String? = null,
        val GameKind: String,
        val GameList: List<ActivityGameEntity>? = null,
        val Currency: List<String>? = null,
        val BlockHall: List<String>? = null,
        val BackgroundColor: String? = null,
        val InFishArea: Boolean,

        val Will: ActivityInfo,
        val Start: ActivityInfo,
        val Done: ActivityInfo,


        var time: String? = null,
        val status: Int?,
        val eventKey: String?

    ) {
        /**
         * Will, Start and Done each hold one of these, with start and end times kept as raw,
         * unparsed strings.
         */
        data class ActivityInfo(
                val StartTime: String? = null,
                val EndTime: String? = null,
                val Image: Paths,
                val Title: Paths
        )
        data class Paths(
                var tw: String? = null,
                var cn: String? = null,
                var en: String? = null
        )
        data class ActivityGameEntity(
                val externalID: String,
                val gameType: String,
                val name: String,
                val gameKind: String? = null,
                val iconPath: String
        )
    }

    /**
     * funActivity is nullable and mutable, so an action can be attached or cleared after the
     * entity is wrapped.
     */
    data class ActivityEntityWithCallback(
            val entity: ActivityEntity,
            var funActivity: (() -> Unit)? = null
    )

    /**
     * This override and the ones below only forward to ArrayList, so lookup and removal behave
     * exactly as in the parent list.
     */
    override fun contains(element: ActivityEntity): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ActivityEntity): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ActivityEntity): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ActivityEntity {
        return super.removeAt(index)
    }

    override fun remove(element: ActivityEntity): Boolean {
        return super.remove(element)
    }
}
