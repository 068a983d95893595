/*
 * A StubServer is started once for the class, and AppSettings points at it.
 * everyBindingInflatesItsLayout then scans the class path for *Binding classes in PACKAGES and
 * calls each one's static inflate by reflection into a throwaway FrameLayout. It collects every
 * failure, so a single assertion reports all of them together. The inflater is themed with
 * AppTheme and given ActivityBarFactory, so that ActivityBar, whose constructor takes an extra
 * argument, can be built from XML. staticMethod chooses the inflate overload, and bindingClasses
 * supplies the class names.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import my.delivery.R;
import settings.AppSettings;
import stubserver.StubServer;

/**
 * Inflates every layout through its view-binding class with the app's theme. A binding throws
 * when a view it binds is missing from its layout or has another type, so each layout must hold
 * the views that its binding declares.
 * The started application (against the stand-in server) registers the app config that the calendar's MonthView reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  private static StubServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StubServer.start(0);
    // stopServer clears the URL again, so later test classes do not reach a server that is already
    // stopped.
    AppSettings.setBaseUrl(server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    AppSettings.setBaseUrl(null);
    server.stop();
  }

  /**
   * A package that is absent from the class path yields no resources and adds nothing to the scan.
   */
  private static final String[] PACKAGES = {
      "app.ui.binding", "databinding", "com.zenberel.delivery.databinding", "my.delivery.databinding",
      "appbinding", "bindings", "ru.mibetec.base.ui.databinding", "ru.mibetec.map.google.databinding",
      "ru.mibetec.map.osm.databinding", "ru.mibetec.ui.checkin_issues.databinding",
      "ru.mibetec.ui.district.databinding", "ru.mibetec.ui.edit_order.databinding",
      "ru.mibetec.ui.return_options.databinding", "ru.mibetec.ui.time_interval_picker.databinding"};

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // setup drives the activity through create, start and resume, so it has a window and a theme
    // to inflate against.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Wrapping the context resolves attributes against AppTheme, whatever theme the plain activity
    // uses.
    LayoutInflater inflater = LayoutInflater.from(activity)
        .cloneInContext(new ContextThemeWrapper(activity, R.style.AppTheme));
    inflater.setFactory2(new ActivityBarFactory());
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String name : bindingClasses()) {
      Class<?> cls = Class.forName(name);
      // The scan keeps only names that end in Binding, so this check drops interfaces and classes
      // that do not implement ViewBinding.
      if (!ViewBinding.class.isAssignableFrom(cls) || cls.isInterface()) {
        continue;
      }
      // Each binding gets a fresh parent, so views left by an earlier inflation cannot affect the
      // next one.
      ViewGroup parent = new FrameLayout(inflater.getContext());
      try {
        Object binding;
        // The three-argument inflate belongs to layouts with an ordinary root. The two-argument
        // form belongs to layouts whose root is merge, which must attach straight to the parent.
        Method full = staticMethod(cls, LayoutInflater.class, ViewGroup.class, boolean.class);
        Method merge = staticMethod(cls, LayoutInflater.class, ViewGroup.class);
        if (full != null) {
          // Passing false leaves the root detached from parent, as a binding used for list items
          // or dialogs would inflate it.
          binding = full.invoke(null, inflater, parent, false);
        } else if (merge != null) {
          binding = merge.invoke(null, inflater, parent);
        } else {
          continue; // bind-only: its layout is another binding's include or a holder's own layout
        }
        if (((ViewBinding) binding).getRoot() == null) {
          failures.add(name + ": null root");
        }
        // The count includes bindings with a null root, so the message's total counts every
        // inflation that was attempted.
        inflated++;
      } catch (InvocationTargetException e) {
        // This walks to the innermost cause. The check against root itself stops a cause that
        // points back to itself.
        Throwable root = e.getCause();
        while (root.getCause() != null && root.getCause() != root) {
          root = root.getCause();
        }
        // Both the direct cause and the innermost one are kept, because the error thrown by
        // inflation often wraps the real failure.
        failures.add(name + ": " + e.getCause() + "\n    caused by " + root);
      }
    }
    // Without this check, a scan that found nothing would pass vacuously.
    assertTrue("no binding class found", inflated > 0);
    assertTrue(failures.size() + " of " + inflated + " bindings failed:\n"
        + String.join("\n", failures), failures.isEmpty());
  }

  /**
   * Creates the ActivityBar as BaseActivity.onCreateView does, with its courier provider as the
   * second constructor argument; here the bar stays detached, so it never reads the provider.
   */
  private static final class ActivityBarFactory implements LayoutInflater.Factory2 {
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
      if (!"com.zenberel.delivery.ui.ActivityBar".equals(name)) {
        // Returning null lets the inflater build every other tag in its usual way.
        return null;
      }
      try {
        // The first public three-parameter constructor is used. If there is none, the throw below
        // surfaces as a failure of the binding whose layout holds the bar.
        for (Constructor<?> c : Class.forName(name).getConstructors()) {
          if (c.getParameterCount() == 3) {
            return (View) c.newInstance(context, null, attrs);
          }
        }
        throw new IllegalStateException("no (Context, CourierProvider, AttributeSet) constructor");
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * getMethod finds only public methods, inherited ones included. A non-static inflate is treated
   * as absent, so the caller falls through to the next overload.
   */
  private static Method staticMethod(Class<?> cls, Class<?>... params) {
    try {
      Method m = cls.getMethod("inflate", params);
      return Modifier.isStatic(m.getModifiers()) ? m : null;
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  /** Top-level classes of the binding packages, from the class-path folders that hold them. */
  private static TreeSet<String> bindingClasses() throws Exception {
    TreeSet<String> names = new TreeSet<>();
    ClassLoader loader = BindingsInflateTest.class.getClassLoader();
    for (String pkg : PACKAGES) {
      // One URL is returned per class-path root that holds the package folder, for example
      // separate main and test output folders.
      Enumeration<URL> urls = loader.getResources(pkg.replace('.', '/'));
      while (urls.hasMoreElements()) {
        URL url = urls.nextElement();
        // Only folder roots are listed, so classes packed in jars are not scanned.
        if (!"file".equals(url.getProtocol())) {
          continue;
        }
        // The URL path escapes characters such as spaces, so it is decoded before being used as a
        // file path.
        File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name()))
            .listFiles();
        // listFiles returns null when the path is not a readable folder.
        if (files == null) {
          continue;
        }
        for (File f : files) {
          String n = f.getName();
          // Names containing "$" are nested or generated classes, which are not binding classes
          // themselves.
          if (n.endsWith("Binding.class") && !n.contains("$")) {
            // For example, FooBinding.class in pkg becomes pkg.FooBinding once the six characters
            // of ".class" are cut off.
            names.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
          }
        }
      }
    }
    // The TreeSet sorts the names and drops a name that appears under two roots, so the failure
    // report keeps a stable order.
    return names;
  }
}
