/*
 * Pairs a grouping key with how many elements carried it.
 */
package app.roulette.statistics

data class GroupingByData(val name: Int, val count: Int)
