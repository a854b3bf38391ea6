package core.app.base.data.events.location

/** Posted on the AppEventBus when the user turned the device location on from the prompt. */
class LocationEnabledEvent
