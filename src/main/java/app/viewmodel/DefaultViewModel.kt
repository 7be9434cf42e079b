/*
 * Concrete BaseViewModel with no members of its own.
 */
package app.viewmodel

class DefaultViewModel : BaseViewModel()
