package reserves

/**
 * The use case that moves the user's reserves to a newly chosen region; the common view model
 * only holds it.
 */
interface CitiesSuggestionsUseCase
