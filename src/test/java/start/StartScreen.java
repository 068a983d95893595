package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Creates the manifest's application, launches its launcher activity and prints the screen's texts (views and Compose). */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    /** A session of the stand-in server that the app starts with, as a courier signed in earlier would. */
    static final String SESSION_PROPERTY = "start.session";

    @Test
    public void showFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String session = System.getProperty(SESSION_PROPERTY);
        if (session != null) {
            signIn(app, session);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Follows the screens that the launcher hands on to (gates such as logged out), as Android would.
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            activity = controller.get();
            // As Android does, a screen that finished in onCreate (a gate handed on) is not started.
            if (!activity.isFinishing()) controller.start().postCreate(null).resume().visible();
            // The screens load over the network on background threads and hand on to the main thread.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    /**
     * Keeps the session where the app keeps it, has the app take the new session (a new graph) and load the
     * courier, as after a sign-in. By name: the start compiles before the app's classes are in the build.
     */
    private static void signIn(Application app, String session) throws Exception {
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("session", session).commit();
        app.getClass().getMethod("onUserSessionChanged").invoke(app);
        Object courierProvider = app.getClass().getMethod("getCourierProvider").invoke(app);
        Object update = courierProvider.getClass().getMethod("update").invoke(courierProvider);
        update.getClass().getMethod("blockingAwait").invoke(update);
    }

    static List<String> texts(View root) {
        List<Object[]> found = new ArrayList<>();
        collect(root, found);
        found.sort(Comparator.comparingInt((Object[] t) -> (int) t[0]).thenComparingInt(t -> (int) t[1]));
        List<String> texts = new ArrayList<>();
        for (Object[] t : found) {
            texts.add((String) t[2]);
        }
        return texts;
    }

    /** Each shown text as {y, x, text}: a TextView's, or a text node of a Compose screen (its semantics). */
    private static void collect(View view, List<Object[]> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] xy = location(view);
            out.add(new Object[] {xy[1], xy[0], ((TextView) view).getText().toString()});
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, List<Object[]> out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            Rect bounds = node.getBoundsInWindow();
            for (AnnotatedString t : text) {
                if (t.getText().length() > 0) out.add(new Object[] {(int) bounds.getTop(), (int) bounds.getLeft(), t.getText()});
            }
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }
}
