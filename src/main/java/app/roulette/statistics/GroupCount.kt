package app.roulette.statistics

/** One group of a table's statistics and how many results fell in it (ordered by app.sort.ScoreComparator / PriorityComparator). */
class GroupCount(val name: String, val count: Int)
