package app.game3

/**
 * How a table's statistics are gathered (TableStats.config()).
 * No caller reads a member of it yet.
 */
class StatsConfig
