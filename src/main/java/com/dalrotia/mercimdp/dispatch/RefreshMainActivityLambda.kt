/*
 * Reloads the page of the parent's helper activity, which is cast to MainActivity, when invoked.
 */
package com.dalrotia.mercimdp.dispatch

import com.dalrotia.mercimdp.activities.MainActivity

internal class RefreshMainActivityLambda(val parent: ProfileResponseAction) : () -> Unit
{
    override operator fun invoke() = refreshActivity()

    fun refreshActivity() {
        (parent.helper.activity as MainActivity).reloadPage()
    }
}
