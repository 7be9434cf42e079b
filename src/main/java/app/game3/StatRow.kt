package app.game3

/**
 * One row of a table's statistics (TableStats.rows()).
 * No caller reads a member of it yet.
 */
class StatRow
