package app.shared.core.domain.state.rules

import app.flow.viewdata.ViewData

/**
 * Rule-engine slice: whether the dynamic home cards must be evaluated again (their inputs
 * changed), and the cards last built.
 */
data class RuleEngineState(val evaluate: Boolean = true, val cards: List<ViewData> = emptyList()) {
    fun shouldEvaluate(): Boolean = evaluate
}
