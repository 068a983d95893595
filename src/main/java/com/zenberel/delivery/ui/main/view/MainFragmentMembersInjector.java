package com.zenberel.delivery.ui.main.view;

import app.chat.ChatClient;

import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory;

public final class MainFragmentMembersInjector {
    /**
     * The method name says provider, but it fills the appReviewPromptFactory field.
     */
    public static void setAppReviewProvider(MainFragment instance,
                                            AppReviewPromptGooglePlayFactory appReviewPromptFactory) {
        instance.appReviewPromptFactory = appReviewPromptFactory;
    }

    /**
     * Despite the name, this sets the chat field from a ChatClient.
     */
    public static void setNavigationProvider(MainFragment instance, ChatClient chat) {
        instance.chat = chat;
    }
}
