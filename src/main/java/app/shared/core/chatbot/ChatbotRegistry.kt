package app.shared.core.chatbot

import app.chatbot.ChatSearchHandler
import com.dalrotia.mdp.webview.WebViewLauncher

/** The plugins the chatbot page gets (WV_LIST_OF_PLUGINS): the chat's flight search. */
class ChatbotRegistry private constructor() {
    val plugins: ArrayList<WebViewLauncher> = arrayListOf(ChatSearchHandler())

    companion object {
        @JvmStatic
        val instance = ChatbotRegistry()
    }
}
