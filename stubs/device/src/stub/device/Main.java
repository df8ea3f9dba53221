// Stand-in for the phone (not part of the app): runs the Repl session under Robolectric from the command line.
package stub.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Repl.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
