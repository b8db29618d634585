/*
 * Wraps the view model's release call as a suspend function value.
 */
package app.presentation.lazy

class ReleaseLambda(private val viewModel: ScreenStateModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.release()
    }
}
