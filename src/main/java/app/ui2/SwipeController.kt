/*
 * Marker interface with no members, passed into SwipeItem.
 */
package app.ui2

interface SwipeController
