package app.table

/**
 * The site use case of a table's card and entry state (TableRepository.siteUseCase).
 * No caller reads a member of it yet.
 */
class SiteUseCase
