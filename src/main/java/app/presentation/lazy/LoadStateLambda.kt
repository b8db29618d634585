/*
 * Wraps the view model's loadState call as a suspend function value.
 */
package app.presentation.lazy

class LoadStateLambda(private val viewModel: ScreenStateModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadState()
    }
}
