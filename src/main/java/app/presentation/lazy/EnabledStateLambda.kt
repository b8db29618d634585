/*
 * Applies the enabled flow's current value, cast to Boolean, to the view model.
 */
package app.presentation.lazy

class EnabledStateLambda(private val viewModel: ScreenStateModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.applyEnabled(viewModel.enabledFlow.value as Boolean)
    }
}
