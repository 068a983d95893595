package presentation

/**
 * Base of the presentation modules that build a screen's presenter (or view model, store) for the view [F].
 */
abstract class PresenterFactory<F>
