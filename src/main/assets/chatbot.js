// Lets the chat hand its data to the app (NativeBridge.chatbotDataTransfer).
window.chatbotDataTransfer = function (type, data) { return NativeBridge.chatbotDataTransfer(type, JSON.stringify(data)); };
