// Stand-in for the Jivo Mobile SDK's chat screen (com.jivosite.sdk.ui.chat.JivoChatActivity; the SDK is not served):
// an empty screen, since its conversation lives on Jivo's server, which can't be reached here.
package com.jivosite.sdk.ui.chat

import android.app.Activity

class JivoChatActivity : Activity()
