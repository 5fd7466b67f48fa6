package stub;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the stand-in server, points the app at it (system property
 * exreserve.server.url) and runs the app in its host, Robolectric, which creates App and the
 * launcher activity of the manifest as Android would ({@link LauncherScreen}); what the screen
 * shows is printed.
 * <pre>mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.StartApp</pre>
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        // Only the plain android-all jar is available offline; Robolectric instruments it itself.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        StubServer server = StubServer.start();
        System.setProperty("exreserve.server.url", server.url());
        System.out.println("stand-in server: " + server.url());
        Result result;
        try {
            result = new JUnitCore().run(Request.method(LauncherScreen.class, "show"));
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
