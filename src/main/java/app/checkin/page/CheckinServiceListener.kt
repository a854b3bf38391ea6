package app.checkin.page

import app.checkin.form.CheckinObject
import app.encryption.KeyFetchManager
import app.resources.cache.ResourceCache

/**
 * The check-in service's listener for the form: a changed object is bound to the form, a
 * submitted one opens the check-in page with the check-in hash, with the form's data in the URL
 * when the site gives a checkinReqParam template, else posted as parameters to checkinWebUrl.
 */
class CheckinServiceListener(private val fragment: CheckinFragment) {
    fun onObjectChanged(obj: CheckinObject) {
        if (fragment.view != null && !obj.isSubmitting) {
            fragment.bindPassenger(obj)
        }
    }

    fun onSubmitted(obj: CheckinObject) {
        val context = fragment.context ?: return
        // As for the check-in button, the check-in hash is asked for first (KeyFetchManager keeps
        // it as ENCRYPTION, which the page carries); once the page is open the form can be sent
        // again.
        KeyFetchManager.INSTANCE.checkKey(context.packageName) {
            if (fragment.view != null) {
                if (ResourceCache.instance.getConfig("checkinReqParam").isNotEmpty()) {
                    fragment.openWebUrl(obj)
                } else {
                    fragment.openCheckinWebUrl(obj)
                }
            }
            obj.isSubmitting = false
        }
    }
}
