package app.data

/**
 * One site type's entry of a table (TableRepository.entry/lookupEntry).
 * No caller reads a member of it yet.
 */
class TableEntry
