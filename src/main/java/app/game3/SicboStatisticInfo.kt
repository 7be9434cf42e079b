/*
 * Two mutable integer counts, big and small, both required at construction.
 */
package app.game3

data class SicboStatisticInfo(var big: Int,
                              var small: Int)
