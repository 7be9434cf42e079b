/*
 * Empty class with no state or members.
 */
package app.hall.recycler

class Placeholder
