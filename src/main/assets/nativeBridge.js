// The app's side of the page's messages: pages call window.nativeAppCommunication.<method>.
window.nativeAppCommunication = window.nativeAppCommunication || window.NativeBridge;
