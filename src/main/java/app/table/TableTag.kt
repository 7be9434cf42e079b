package app.table

/**
 * The tag a table session carries in the hall (TableSession.tag()).
 * No caller reads a member of it yet.
 */
class TableTag
