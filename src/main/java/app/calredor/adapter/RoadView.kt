package app.calredor.adapter

/** Holds the road types that RoadTypeMap numbers for its switches. */
class RoadView {
    enum class RoadType {
        Normal,
        Road1,
        Road2,
        Road3,
        Road4,
        Road5,
        Road6,
        Custom1,
        Custom2,
        Custom3
    }
}
