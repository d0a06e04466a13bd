package app.activity

/**
 * Base of the data side (repositories) that a BaseViewModel holds; onCleared runs when the view model is cleared.
 */
open class ModelBinding {
    /**
     * Release subscriptions and other resources here. The default does nothing.
     */
    open fun onCleared() {}
}
