package time;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The app's source of the current time. Injected wherever "now" is needed, so that the time can be corrected by
 * the server's time (see {@link clock.ClockProvider}) and replaced in tests.
 */
public interface Clock {

    DateTime now();

    default LocalDate today() {
        return now().toLocalDate();
    }

    /** Property-style access ({@code clock.now} in Kotlin). */
    default DateTime getNow() {
        return now();
    }
}
