package app.shared.core.rules.engine

import org.json.JSONArray
import org.json.JSONObject

/** The base facts (dynamic card keys and their values) the rules are checked against. */
object RuleEngineConfig {
    var baseConditions: JSONObject = JSONObject()
}

/** One rule's output and whether its conditions held. */
class RuleEngineResult(val output: JSONObject, val shouldExecute: Boolean)

/**
 * Evaluates the home card rules: `{"rules":[{"conditions":{"all"|"any":[{"fact":"futureTrip",
 * "operator":"equal","value":"true"}]},"output":{...}}]}`. Operators: equal, notEqual, in (value
 * is a list), lessThan, greaterThan (numbers; an empty fact fails them). Every rule gives a result.
 */
class RuleEngine(private val ruleJson: String) {
    fun evaluate(): List<RuleEngineResult> {
        val rules = JSONObject(ruleJson).getJSONArray("rules")
        val facts = RuleEngineConfig.baseConditions
        return (0 until rules.length()).map { i ->
            val rule = rules.getJSONObject(i)
            RuleEngineResult(rule.getJSONObject("output"), holds(rule.optJSONObject("conditions"), facts))
        }
    }

    private fun holds(conditions: JSONObject?, facts: JSONObject): Boolean {
        if (conditions == null) return true
        conditions.optJSONArray("all")?.let { all -> return (0 until all.length()).all { check(all.getJSONObject(it), facts) } }
        conditions.optJSONArray("any")?.let { any -> return (0 until any.length()).any { check(any.getJSONObject(it), facts) } }
        return true
    }

    private fun check(condition: JSONObject, facts: JSONObject): Boolean {
        val fact = facts.optString(condition.getString("fact"))
        val value = condition.opt("value")
        return when (condition.getString("operator")) {
            "equal" -> fact.equals(value.toString(), ignoreCase = true)
            "notEqual" -> !fact.equals(value.toString(), ignoreCase = true)
            "in" -> (value as? JSONArray)?.let { list -> (0 until list.length()).any { fact == list.getString(it) } } ?: false
            "lessThan" -> fact.toDoubleOrNull()?.let { it < value.toString().toDouble() } ?: false
            "greaterThan" -> fact.toDoubleOrNull()?.let { it > value.toString().toDouble() } ?: false
            else -> false
        }
    }
}
