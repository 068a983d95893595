package presentation

/**
 * Base of the second kind of presentation module, which builds a presenter for the view [F].
 */
abstract class PresenterFactory2<F>
