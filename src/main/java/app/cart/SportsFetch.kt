/*
 * Suspends while the sport source's flow is collected into sportsLiveData.
 */
package app.cart

import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal suspend fun CartViewModel.fetchSports() {
    sportSource.fetchSports().collect(SportsCollector(this))
}
