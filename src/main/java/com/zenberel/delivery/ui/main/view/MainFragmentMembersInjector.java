/*
 * Assigns the review prompt factory and the chat client straight onto MainFragment's fields, with
 * one static setter per field, so the fragment needs no constructor parameters or setters of its
 * own for them.
 */
package com.zenberel.delivery.ui.main.view;

import app.chat.ChatClient;

import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory;

public final class MainFragmentMembersInjector {
    public static void setAppReviewPromptFactory(MainFragment instance,
                                                 AppReviewPromptGooglePlayFactory appReviewPromptFactory) {
        instance.appReviewPromptFactory = appReviewPromptFactory;
    }

    public static void setChat(MainFragment instance, ChatClient chat) {
        instance.chat = chat;
    }
}
