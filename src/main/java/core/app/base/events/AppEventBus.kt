package core.app.base.events

import androidx.lifecycle.MutableLiveData

/**
 * App-wide bus for device events (location turned on or off) that are not app state: the last
 * posted event is kept in [events], which screens observe.
 */
class AppEventBus private constructor() {
    val events = MutableLiveData<Any>()

    fun post(event: Any) = events.postValue(event)

    companion object {
        private val instance = AppEventBus()
        @JvmStatic fun getInstance() = instance
    }
}
