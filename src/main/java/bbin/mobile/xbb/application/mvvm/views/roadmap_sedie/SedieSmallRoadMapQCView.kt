package bbin.mobile.xbb.application.mvvm.views.roadmap_sedie

import android.content.Context
import android.util.AttributeSet
import app.table.TableRoad
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallRoadMapView

/** The sedie table's road map in the quick table change (bead road). */
class SedieSmallRoadMapQCView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
