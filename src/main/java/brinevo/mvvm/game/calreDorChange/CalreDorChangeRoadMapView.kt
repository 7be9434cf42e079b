package brinevo.mvvm.game.calreDorChange

import android.content.Context
import android.util.AttributeSet
import app.table.TableRoad
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallRoadMapView

/** A quick table change row's road map for the banker/player games (big road). */
class CalreDorChangeRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::bigRoad)
