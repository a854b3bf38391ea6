package app.flightstatus.ui

/** What the date selector runs once it is idle after binding a date: nothing more to do here. */
object SelectionRunnables {
    val instance: () -> Unit = {}
}
