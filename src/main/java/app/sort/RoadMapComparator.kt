/*
 * Orders hall list items for the road-map view. Headers and banners compare by item-type ordinal,
 * and table rows without road data go after rows with it. For the other rows, each road is
 * resolved against the shared checkbox state. Custom roads rank first and Normal roads rank last.
 * The rest is ordered by seat band, the resolved road's second value, group order, road type,
 * player count and table order.
 */
package app.sort

import app.di.ui.mobile.core.state.HallUiState
import app.game.RoadPatternResolver
import app.game.RoadPatternResolver.RoadType
import app.hall.recycler.HallRecycleAdapter.HallItemType
import app.hall.recycler.ListItem
import app.hall.recycler.TableUseCaseHolder
import app.table.TableRegistry

class RoadMapComparator : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem): Int {

        if (o1.type != HallItemType.HEADER_ITEM_TYPE && o1.type != HallItemType.AD_BANNER_TYPE && o2.type != HallItemType.HEADER_ITEM_TYPE && o2.type != HallItemType.AD_BANNER_TYPE) {

            val f = (o1.data as TableUseCaseHolder).tableUseCase
            val s = (o2.data as TableUseCaseHolder).tableUseCase

            // Tables without a road map yet sort after the others, and by type code among themselves.
            if (f.history.roads().value == null || s.history.roads().value == null) {
                if (f.history.roads().value != null || s.history.roads().value != null) {
                    // Because false sorts before true, the table with roads comes first; for
                    // example, f null and s present gives 1.
                    return (f.history.roads().value == null).compareTo(s.history.roads().value == null)
                }
                return f.tableType.code.compareTo(s.tableType.code)
            }
            // Both singletons are read on every comparison, so a null checkbox state or a
            // slotCount missing from groupOrders throws a NullPointerException mid-sort.
            val checkBoxState = HallUiState.getInstance().checkBoxState.value!!

            // At runtime this cast checks only that the road value is an ArrayList, not its
            // element types.
            val f1 = f.history.roads().value as ArrayList<ArrayList<String>>
            // The resolved pair's first value is the RoadType that picks the tier, and its second
            // value is ranked descending in the non-custom bands.
            val firstRoad  = RoadPatternResolver.resolveRoadFromFlags(
                checkBoxState, f1
            )

            val s1 = s.history.roads().value as ArrayList<ArrayList<String>>
            val secondRoad =  RoadPatternResolver.resolveRoadFromFlags(
                checkBoxState,
                s1
            )

            // Wherever fs and ss are compared, the lower group order sorts first.
            val fs = TableRegistry.getOrCreateInstance().groupOrders[f.slotCount]!!
            val ss = TableRegistry.getOrCreateInstance().groupOrders[s.slotCount]!!

            val i = f.playerCount()
            val j = s.playerCount()

            // If both roads are Normal, they compare by type code. If only one is Normal, true
            // sorts after false, so the Normal table goes last; for example, a Normal first road
            // against a Custom1 second road gives 1.
            return if (firstRoad.first == RoadType.Normal && secondRoad.first == RoadType.Normal) {
                f.tableType.code.compareTo(s.tableType.code)
            }
            /** order table when exactly one road is Normal */
            else if (firstRoad.first == RoadType.Normal && secondRoad.first != RoadType.Normal || firstRoad.first != RoadType.Normal && secondRoad.first == RoadType.Normal) {
                (firstRoad.first == RoadType.Normal).compareTo(secondRoad.first == RoadType.Normal)
            }
            /** order table from custom: Custom1 || Custom2 || Custom3 */
            else if ((isCustom(firstRoad.first) && !isCustom(secondRoad.first)) || (!isCustom(firstRoad.first) && isCustom(secondRoad.first))) {
                (isCustom(firstRoad.first)).compareTo(isCustom(secondRoad.first)) * -1
            } else if (isCustom(firstRoad.first) && isCustom(secondRoad.first) && firstRoad.first != secondRoad.first) {
                // This branch runs only when both roads are custom. The higher RoadType ordinal
                // comes first: an ordinal of 3 against 2 gives -1.
                firstRoad.first.ordinal.compareTo(secondRoad.first.ordinal) * -1
            }

            else if (isCustom(firstRoad.first) && isCustom(secondRoad.first) && isCustom(firstRoad.first) == isCustom(secondRoad.first) && fs != ss) {
                // When both roads have the same custom type, lower group order comes first, then
                // more players, then higher table order.
                fs.compareTo(ss)
            } else if (isCustom(firstRoad.first) && isCustom(secondRoad.first) && isCustom(firstRoad.first) == isCustom(secondRoad.first) && fs == ss && i != j) {
                i.compareTo(j) * -1
            } else if (isCustom(firstRoad.first) && isCustom(secondRoad.first) && isCustom(firstRoad.first) == isCustom(secondRoad.first) && fs == ss && i == j) {
                f.order.compareTo(s.order) * -1
            }
            /** Neither road is custom: seats up to 14 and seats above 14 are ordered apart */
            else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j > 14 || i > 14 && j <= 14) {
                (i).compareTo(j) * -1
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j <= 14 && firstRoad.second != secondRoad.second) {
                // At this point neither road is custom or Normal. In the seat test above, || binds
                // looser than &&, so it reads as one table at 14 players or fewer and the other
                // above 14. In that case more players come first: i = 10 and j = 20 give 1.
                firstRoad.second.compareTo(secondRoad.second) * -1
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j <= 14 && firstRoad.second == secondRoad.second && fs != ss) {
                // When the second values are equal, lower group order comes first, then lower
                // RoadType ordinal, then more players, then higher table order.
                fs.compareTo(ss)
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j <= 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first != secondRoad.first) {
                firstRoad.first.ordinal.compareTo(secondRoad.first.ordinal)
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j <= 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first == secondRoad.first && i != j) {
                (i).compareTo(j) * -1
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i <= 14 && j <= 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first == secondRoad.first && i == j) {
                f.order.compareTo(s.order) * -1
            }
            else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i > 14 && j > 14 && firstRoad.second != secondRoad.second) {
                // When both tables have more than 14 players, they use the same tie chain as the
                // band of 14 or fewer.
                firstRoad.second.compareTo(secondRoad.second) * -1
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i > 14 && j > 14 && firstRoad.second == secondRoad.second && fs != ss) {
                fs.compareTo(ss)
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i > 14 && j > 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first != secondRoad.first) {
                firstRoad.first.ordinal.compareTo(secondRoad.first.ordinal)
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i > 14 && j > 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first == secondRoad.first && i != j) {
                (i).compareTo(j) * -1
            } else if (!isCustom(firstRoad.first) && !isCustom(secondRoad.first) && i > 14 && j > 14 && firstRoad.second == secondRoad.second && fs == ss && firstRoad.first == secondRoad.first && i == j) {
                f.order.compareTo(s.order) * -1
            } else {
                f.order.compareTo(s.order) * -1
            }
        } else {
            // Any pair that includes a header or ad banner orders by item-type ordinal ascending.
            return o1.type.ordinal.compareTo((o2.type.ordinal))
        }
    }

    /**
     * Only Custom1, Custom2 and Custom3 count as custom.
     */
    fun isCustom(roadType: RoadType): Boolean {
        return roadType == RoadType.Custom1 || roadType == RoadType.Custom2 || roadType == RoadType.Custom3
    }
}
