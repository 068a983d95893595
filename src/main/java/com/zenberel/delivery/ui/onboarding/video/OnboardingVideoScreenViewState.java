/*
 * Moxy view state for the video onboarding screen. Each view method wraps its call in a command,
 * records that command in viewCommands and forwards the call to every attached view. Moxy replays
 * the recorded commands to a view that attaches later, so a presenter can call these methods while
 * no view is present. The error and playing calls use AddToEndSingleStrategy and stay queued for
 * replay. The continue button, hide-loading and completed calls use OneExecutionStateStrategy and
 * are dropped once a view has run them.
 */
package com.zenberel.delivery.ui.onboarding.video;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnboardingVideoScreenViewState extends MvpViewState<OnboardingVideoScreenView> implements OnboardingVideoScreenView {
   @Override
   public void showError() {
      OnboardingVideoScreenViewState.DisplayErrorCommand command = new OnboardingVideoScreenViewState.DisplayErrorCommand();
      // beforeApply runs before the view check, so the command is queued even when no view is
      // attached.
      this.viewCommands.beforeApply(command);
      // Returning here skips afterApply, so a one-execution command stays queued and runs when a
      // view next attaches.
      if (this.hasNotView()) {
         return;
      }

      for (OnboardingVideoScreenView view : this.views) {
         view.showError();
      }

      // afterApply lets the strategy discard the command once the attached views have run it;
      // under AddToEndSingleStrategy it stays queued.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showContinueButton() {
      OnboardingVideoScreenViewState.ResumePlaybackCommand command = new OnboardingVideoScreenViewState.ResumePlaybackCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      for (OnboardingVideoScreenView view : this.views) {
         view.showContinueButton();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      OnboardingVideoScreenViewState.PausePlaybackCommand command = new OnboardingVideoScreenViewState.PausePlaybackCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      for (OnboardingVideoScreenView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showCompleted() {
      OnboardingVideoScreenViewState.RewindCommand command = new OnboardingVideoScreenViewState.RewindCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      for (OnboardingVideoScreenView view : this.views) {
         view.showCompleted();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showPlaying() {
      OnboardingVideoScreenViewState.HideErrorCommand command = new OnboardingVideoScreenViewState.HideErrorCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      for (OnboardingVideoScreenView view : this.views) {
         view.showPlaying();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Queued with AddToEndSingleStrategy, which keeps only the newest command of this kind at the
    * end of the queue, so a re-attached view is shown the error again.
    */
   public class DisplayErrorCommand extends ViewCommand<OnboardingVideoScreenView> {
      DisplayErrorCommand() {
         super("displayError", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(OnboardingVideoScreenView mvpView) {
         mvpView.showError();
      }
   }

   public class ResumePlaybackCommand extends ViewCommand<OnboardingVideoScreenView> {
      ResumePlaybackCommand() {
         super("resumePlayback", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(OnboardingVideoScreenView mvpView) {
         mvpView.showContinueButton();
      }
   }

   public class PausePlaybackCommand extends ViewCommand<OnboardingVideoScreenView> {
      PausePlaybackCommand() {
         super("pausePlayback", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(OnboardingVideoScreenView mvpView) {
         mvpView.hideLoading();
      }
   }

   public class RewindCommand extends ViewCommand<OnboardingVideoScreenView> {
      RewindCommand() {
         super("rewind", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(OnboardingVideoScreenView mvpView) {
         mvpView.showCompleted();
      }
   }

   /**
    * Applies showPlaying under AddToEndSingleStrategy, so the playing state is restored when a
    * view re-attaches.
    */
   public class HideErrorCommand extends ViewCommand<OnboardingVideoScreenView> {
      HideErrorCommand() {
         super("hideError", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(OnboardingVideoScreenView mvpView) {
         mvpView.showPlaying();
      }
   }
}
