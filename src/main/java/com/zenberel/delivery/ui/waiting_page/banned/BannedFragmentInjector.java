/*
 * Assigns the given ChatClient straight to the fragment's chat field.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import app.chat.ChatClient;

public final class BannedFragmentInjector {
    public static void injectChat(BannedFragment fragment, ChatClient chat) {
        fragment.chat = chat;
    }
}
