package app.table

/**
 * The state of one table session as the hall sees it (TableSession.state()).
 * No caller reads a member of it yet.
 */
class TableState
