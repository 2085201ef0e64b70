package io.norvaza.spinner

/**
 * A screen that is handed the category spinner of the screen around it.
 */
interface ISpinnerHandler {
    var spinner: Spinner?
}
