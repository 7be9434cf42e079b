/*
 * Two bead-road maps for the three face hall card, both with six rows. Binding and drawing are
 * HallRoadMapView's, so the two differ only by name and the size the layout gives them.
 */
package bbin.mobile.xbb.application.mvvm.views.roadmap_threeface

import android.content.Context
import android.util.AttributeSet
import app.table.TableRoad
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallRoadMapView

/** The three face hall card's road maps (bead road). */
class HallThreeFaceRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)

class HallSmallThreeFaceRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
