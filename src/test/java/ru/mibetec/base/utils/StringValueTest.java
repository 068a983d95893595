/*
 * Checks that StringValue.Res resolves a resource id to the project's app_name text through the
 * Resources of the Robolectric application.
 */
package ru.mibetec.base.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import my.delivery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's pipeline: project code, under Robolectric, reads the project's resources through my.delivery.R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringValueTest {

    @Test
    public void resolvesAStringResourceOfTheProject() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // create takes the Resources as a parameter, so the id is resolved only at this call.
        assertEquals("Delivery", new StringValue.Res(R.string.app_name).create(resources));
    }
}
