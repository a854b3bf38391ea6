package app.shared.core.chatbot

import android.os.Parcelable

/** The plugins the chatbot web view is opened with; chatbot features add theirs to [plugins]. */
class ChatbotRegistry private constructor() {
    val plugins = ArrayList<Parcelable>()

    companion object {
        @JvmField val instance = ChatbotRegistry()
    }
}
