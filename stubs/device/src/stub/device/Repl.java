// Stand-in for the phone (not part of the app): reads commands from standard input and prints each screen (a Robolectric test that surefire does not pick up).
package stub.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Commands, one a line: tap ID, type ID TEXT, item LIST-ID POSITION, back, wait, screen, quit.
 * Run through {@link Main}.
 */
@RunWith(RobolectricTestRunner.class)
public class Repl {

    private static final String USAGE = "commands: tap ID | type ID TEXT | item LIST-ID POSITION | back | wait | screen | quit";

    @Test
    public void session() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        boolean echo = System.console() == null;
        Device device = new Device();
        device.runServices = true;
        String baseUrl = System.getProperty("app.base.url");
        if (baseUrl != null) {
            // The app's server setting, as the hidden settings screen stores it.
            RuntimeEnvironment.getApplication().getSharedPreferences("permanent_info", 0).edit()
                    .putString("baseUrl", baseUrl).commit();
        }
        // The phone's pictures folder holds two photos, for the screens that pick images.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 1; i <= 2; i++) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(i == 1 ? Color.RED : Color.BLUE);
            try (FileOutputStream file = new FileOutputStream(new File(pictures, "photo" + i + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
        }
        try {
            device.boot();
        } catch (RuntimeException e) {
            crash(out, e);
        }
        out.print(device.screen());
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (echo) {
                out.println("> " + line);
            }
            String[] words = line.split("\\s+", 3);
            String command = words[0];
            if (command.equals("quit")) {
                break;
            }
            try {
                if (command.equals("tap") && words.length == 2) {
                    device.tap(words[1]);
                } else if (command.equals("type") && words.length >= 2) {
                    device.type(words[1], words.length == 3 ? words[2] : "");
                } else if (command.equals("item") && words.length == 3 && words[2].matches("\\d+")) {
                    device.item(words[1], Integer.parseInt(words[2]));
                } else if (command.equals("back") && words.length == 1) {
                    device.back();
                } else if (!(command.equals("wait") || command.equals("screen")) || words.length != 1) {
                    out.println("error: " + USAGE);
                    continue;
                }
            } catch (Device.Unavailable e) {
                out.println("error: " + e.getMessage());
                continue;
            } catch (RuntimeException e) {
                crash(out, e);
            }
            try {
                device.waitIdle();
            } catch (RuntimeException e) {
                crash(out, e);
            }
            out.print(device.screen());
        }
    }

    /** One line on standard output (the exception and the app's frame), the whole trace on standard error. */
    private static void crash(PrintStream out, Throwable e) {
        e.printStackTrace();
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String where = "";
        for (StackTraceElement frame : root.getStackTrace()) {
            if (!frame.getClassName().matches("(java|javax|jdk|sun|android|com\\.android|dalvik|libcore|org\\.robolectric|org\\.junit|stub\\.device)\\..*")) {
                where = " at " + frame;
                break;
            }
        }
        out.println("crash: " + root + where);
    }
}
