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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Commands, one a line: tap ID [COUNT], type ID TEXT, item LIST-ID POSITION, hold ID, hold LIST-ID POSITION,
 * link TEXT, pick N [M [K]], pull ID, back [COUNT], push EXTRA-JSON, call COMPONENT ACTION [key=value ...],
 * start CLASS [key=value ...], restart, wait, screen, quit. An ID may be LIST-ID:POSITION/ID or ID/ID.
 * Run through {@link Main}.
 */
@RunWith(RobolectricTestRunner.class)
public class Repl {

    private static final String USAGE = "commands: tap ID [COUNT] | type ID TEXT | item LIST-ID POSITION | hold ID"
            + " | hold LIST-ID POSITION | link TEXT | pick N [M [K]] | pull ID | back [COUNT] | push EXTRA-JSON"
            + " | call COMPONENT ACTION [key=value ...] | start CLASS [key=value ...] | restart | wait | screen | quit"
            + " (an ID may be LIST-ID:POSITION/ID or ID/ID)";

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
        // The phone's pictures folder holds two photos, for the screens that pick images, and an older
        // short video (an MP4 file type box; the picker knows a video by its extension).
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File video = new File(pictures, "video1.mp4");
        try (FileOutputStream file = new FileOutputStream(video)) {
            file.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        }
        video.setLastModified(System.currentTimeMillis() - 60000);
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
            String[] all = line.split("\\s+");
            String command = words[0];
            String rest = line.substring(command.length()).trim();
            boolean counted = words.length == 3 && words[2].matches("\\d+");
            if (command.equals("quit")) {
                break;
            }
            try {
                if (command.equals("tap") && (words.length == 2 || counted)) {
                    device.tap(words[1], counted ? Integer.parseInt(words[2]) : 1);
                } else if (command.equals("type") && words.length >= 2) {
                    device.type(words[1], words.length == 3 ? words[2] : "");
                } else if (command.equals("item") && words.length == 3 && words[2].matches("\\d+")) {
                    device.item(words[1], Integer.parseInt(words[2]));
                } else if (command.equals("hold") && words.length == 2) {
                    device.hold(words[1]);
                } else if (command.equals("hold") && counted) {
                    device.hold(words[1], Integer.parseInt(words[2]));
                } else if (command.equals("link") && words.length >= 2) {
                    device.link(rest);
                } else if (command.equals("pick") && line.matches("pick(\\s+\\d+){1,3}")) {
                    int[] entries = new int[all.length - 1];
                    for (int i = 0; i < entries.length; i++) {
                        entries[i] = Integer.parseInt(all[i + 1]);
                    }
                    device.pick(entries);
                } else if (command.equals("pull") && words.length == 2) {
                    device.pull(words[1]);
                } else if (command.equals("back") && (words.length == 1 || rest.matches("\\d+"))) {
                    device.back(words.length == 1 ? 1 : Integer.parseInt(rest));
                } else if (command.equals("push") && words.length >= 2) {
                    device.push(rest);
                } else if (command.equals("call") && all.length >= 3 && pairs(all, 3) != null) {
                    device.call(all[1], all[2], pairs(all, 3));
                } else if (command.equals("start") && all.length >= 2 && pairs(all, 2) != null) {
                    device.start(all[1], pairs(all, 2));
                } else if (command.equals("restart") && words.length == 1) {
                    device.restart();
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

    /** The key=value words from that index on, or null when one has no '='. */
    private static Map<String, String> pairs(String[] words, int from) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (int i = from; i < words.length; i++) {
            int equals = words[i].indexOf('=');
            if (equals <= 0) {
                return null;
            }
            pairs.put(words[i].substring(0, equals), words[i].substring(equals + 1));
        }
        return pairs;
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
