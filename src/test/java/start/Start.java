package start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the program as Android does, with Robolectric as the host (see StartScreen),
 * and prints what its screen shows. It is left out of the test run (pom.xml, surefire) and run by name.
 */
public class Start {

    @Test
    public void start() throws Exception {
        try {
            Class.forName("com.zenberel.delivery.DApplication");
        } catch (ClassNotFoundException e) {
            fail("The start is not in the build yet: com.zenberel.delivery.DApplication is not on build/sources.txt");
        }
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        assertTrue("the program did not start", result.wasSuccessful());
    }
}
