package app.checkin.page

import app.checkin.form.CheckinObject
import app.resources.cache.ResourceCache

/**
 * The check-in service's listener for the form: a changed object is bound to the form, a
 * submitted one opens the check-in page, with the form's data in the URL when the site gives a
 * checkinReqParam template, else posted as parameters to checkinWebUrl.
 */
class CheckinServiceListener(private val fragment: CheckinFragment) {
    fun onObjectChanged(obj: CheckinObject) {
        if (fragment.view != null && !obj.isSubmitting) {
            fragment.bindPassenger(obj)
        }
    }

    fun onSubmitted(obj: CheckinObject) {
        if (fragment.view == null) return
        if (ResourceCache.instance.getConfig("checkinReqParam").isNotEmpty()) {
            fragment.openWebUrl(obj)
        } else {
            fragment.openCheckinWebUrl(obj)
        }
    }
}
