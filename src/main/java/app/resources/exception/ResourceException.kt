package app.resources.exception

/** Thrown when app data or a resource reply does not have the expected form. */
class ResourceException(message: String) : RuntimeException(message)
