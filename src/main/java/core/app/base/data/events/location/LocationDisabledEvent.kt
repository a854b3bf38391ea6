package core.app.base.data.events.location

/** Posted on the AppEventBus when the user left the device location off. */
class LocationDisabledEvent
