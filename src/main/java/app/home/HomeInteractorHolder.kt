/*
 * Declares a class whose constructor takes a HomeRepository parameter; the class body has no
 * members.
 */
package app.home

import app.repository.home.HomeRepository

class HomeInteractorHolder(homeInteractor: HomeRepository) {

}
