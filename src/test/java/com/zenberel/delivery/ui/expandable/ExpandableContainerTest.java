/*
 * Inflates GeneralDetailsViewHolderBinding in a themed context of a started AppCompatActivity and
 * registers a listener that collects every reported expansion state. It then clicks the header
 * twice. The section starts collapsed, opens together with its extension on the first click and
 * closes on the second. The listener gets true, then false.
 */
package com.zenberel.delivery.ui.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.binding.GeneralDetailsViewHolderBinding;
import my.delivery.R;

/**
 * An order-details section opens and closes from its header and tells its listener, as the
 * details adapters use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableContainerTest {

  @Test
  public void headerTapTogglesTheSectionAndReportsIt() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Wraps the activity in AppTheme so the layout's theme attributes resolve during inflation.
    ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
    // attachToParent is false; the FrameLayout only supplies layout params.
    GeneralDetailsViewHolderBinding binding = GeneralDetailsViewHolderBinding.inflate(
        LayoutInflater.from(context), new FrameLayout(context), false);
    List<Boolean> reported = new ArrayList<>();
    // The method reference appends each reported state to the list.
    binding.container.setExpansionListener(reported::add);

    assertFalse(binding.container.isExpanded());
    binding.header.performClick();
    assertTrue(binding.container.isExpanded());
    assertTrue(binding.extension.isExpanded());
    binding.header.performClick();
    assertFalse(binding.container.isExpanded());
    // Exactly two reports: none at registration, one for each click.
    assertEquals(Arrays.asList(true, false), reported);
  }
}
