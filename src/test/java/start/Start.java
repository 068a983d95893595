package start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import settings.AppSettings;
import stubserver.StubServer;

/**
 * The README's start command: starts the stand-in server (stubs/stubserver), points the app's API base URL at it
 * (AppSettings.baseUrl, through its system property, which the app reads when Robolectric loads it), starts the
 * program as Android does, with Robolectric as the host (see StartScreen), and prints what its screen shows. It is
 * left out of the test run (pom.xml, surefire) and run by name.
 */
public class Start {

    @Test
    public void start() throws Exception {
        try {
            Class.forName("com.zenberel.delivery.DApplication");
        } catch (ClassNotFoundException e) {
            fail("The start is not in the build yet: com.zenberel.delivery.DApplication is not on build/sources.txt");
        }
        StubServer server = StubServer.start(0);
        System.setProperty(AppSettings.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("Stand-in server: " + server.baseUrl());
        // -Dstart.signedIn=true: the first courier of the server's data is already signed in (main screen).
        if (Boolean.getBoolean("start.signedIn")) {
            System.setProperty(StartScreen.SESSION_PROPERTY, server.state().signIn());
        }
        try {
            Result result = JUnitCore.runClasses(StartScreen.class);
            result.getFailures().forEach(f -> System.out.println(f.getTrace()));
            assertTrue("the program did not start", result.wasSuccessful());
        } finally {
            System.clearProperty(AppSettings.BASE_URL_PROPERTY);
            System.clearProperty(StartScreen.SESSION_PROPERTY);
            server.stop();
        }
    }
}
