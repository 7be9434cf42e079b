package analytics.tracking

/** Table actions that have a sound cue. */
enum class TrackEvent {
    Cancel,
    GeneralClick,
    PlaceChip,
    SelectChip,
    CountDownWarning,
    FantanBetOpen
}
