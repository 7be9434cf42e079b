package app.game3

/**
 * One statistic of a table (TableStats.items()).
 * No caller reads a member of it yet.
 */
class StatItem
