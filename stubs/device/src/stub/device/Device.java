// Stand-in for the phone (not part of the app): boots the app in Robolectric, follows its activities and acts on its views by id name.
package stub.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.garmelor.model.home.FragmentShellActivity;

import com.google.gson.Gson;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app like a user on a phone. Use inside a Robolectric test (RobolectricTestRunner, the
 * manifest's Application): boot(), then tap/type/item/back, each followed by waitIdle(), and screen().
 */
public class Device {

    private static final long STEP_MS = 100;
    private static final long APP_TIME_BUDGET_MS = 3000;
    private static final long QUIET_MS = 300;
    private static final long TIMER_WAIT_MS = 3000;
    private static final long TOTAL_WAIT_MS = 15000;
    /** App time between two taps of a quick repeat. */
    private static final long QUICK_TAP_MS = 100;
    /** LIST-ID:POSITION/ID, the view with that id inside that row; ID/ID, inside that view. */
    private static final Pattern INSIDE = Pattern.compile("(.+?)(?::(\\d+))?/([^/]+)");
    /** A start value CLASS{JSON}: an object of that class with those fields. */
    private static final Pattern OBJECT_VALUE = Pattern.compile("([\\w.$]+)(\\{.*\\})");

    /** One activity on the back stack. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        int requestCode;
        Entry caller;
        boolean resumed;
        boolean stopped;
    }

    /** A command that cannot be carried out on this screen (no such view, not a list, no such row). */
    public static class Unavailable extends IllegalStateException {
        public Unavailable(String message) {
            super(message);
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private final List<Entry> stack = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private Class<?> launcherClass;
    private Intent launchIntent;
    private int pushLogsSeen;
    private int toastsSeen;
    private RuntimeException crash;

    /** When set, services the app starts are run (the REPL sets it; tests start them themselves). */
    public boolean runServices;

    /** Starts the manifest's MAIN/LAUNCHER activity and lets the app settle. */
    public void boot() {
        PackageManager packageManager = application.getPackageManager();
        try {
            // A phone on which the user has already granted what the manifest asks for.
            shadowOf(application).grantPermissions(packageManager.getPackageInfo(
                    application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent launch = packageManager.getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(application.getPackageName());
            List<ResolveInfo> found = packageManager.queryIntentActivities(query, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
            }
            launch = query.setClassName(application.getPackageName(), found.get(0).activityInfo.name);
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherClass = activityClass(launch.getComponent().getClassName());
        launchIntent = new Intent(launch);
        toastsSeen = ShadowToast.shownToastCount();
        try {
            launch(launch, -1, null);
        } catch (RuntimeException e) {
            crash = e;
        }
        waitIdle();
    }

    /** The activity on top, or null when the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : top().activity;
    }

    /** Clicks the visible view with that id name: open dialog or popup first, then the activity. */
    public void tap(String idName) {
        View view = find(idName);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView) && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = view;
        }
        if (!target.isEnabled()) {
            throw new Unavailable("'" + idName + "' is disabled");
        }
        target.performClick();
    }

    /** Puts the text into the visible EditText with that id name. */
    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new Unavailable("'" + idName + "' is a " + view.getClass().getSimpleName() + ", not an EditText");
        }
        EditText editText = (EditText) view;
        editText.requestFocus();
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        if (editText.getParent() instanceof NumberPicker) {
            // A wheel takes typed text when its field loses focus.
            editText.clearFocus();
        }
    }

    /** Scrolls the list with that id name to the row and clicks the row. */
    public void item(String listIdName, int position) {
        View row = row(listIdName, position);
        if (row.getParent() instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) row.getParent();
            if (!row.isEnabled()) {
                throw new Unavailable("row " + position + " of '" + listIdName + "' is disabled");
            }
            if (row.hasOnClickListeners() || row.getHeight() < 8) {
                row.performClick();
            } else {
                // A list that listens to touches (an item touch listener) gets a tap near the row's corner.
                float x = row.getLeft() + 2;
                float y = row.getTop() + 2;
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
                recyclerView.dispatchTouchEvent(down);
                recyclerView.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
            }
        } else {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    /** Long-presses the visible view with that id name. */
    public void hold(String idName) {
        find(idName).performLongClick();
    }

    /** Scrolls the list with that id name to the row and long-presses the row. */
    public void hold(String listIdName, int position) {
        row(listIdName, position).performLongClick();
    }

    /** The back key: closes the open popup or dialog, else goes to the activity. */
    public void back() {
        PopupWindow popup = openPopup();
        if (popup != null) {
            popup.dismiss();
            return;
        }
        List<Dialog> dialogs = openDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
            return;
        }
        requireActivity().onBackPressed();
    }

    /** Taps the view count times in quick succession: the app clock moves a quick tap's time between taps. */
    public void tap(String idName, int count) {
        for (int i = 0; i < count; i++) {
            quickPause(i);
            tap(idName);
        }
    }

    /** The back key count times in quick succession. */
    public void back(int count) {
        for (int i = 0; i < count; i++) {
            quickPause(i);
            if (i > 0 && stack.isEmpty()) {
                // The app has closed: the other presses go to the home screen.
                break;
            }
            back();
        }
    }

    /** Taps the clickable span of a shown text that reads that text (a link inside a text). */
    public void link(String text) {
        requireActivity();
        for (View root : roots()) {
            for (TextView textView : shown(root, TextView.class, new ArrayList<TextView>())) {
                if (textView.getText() instanceof Spanned) {
                    Spanned spanned = (Spanned) textView.getText();
                    for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                        if (text.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim())) {
                            span.onClick(textView);
                            return;
                        }
                    }
                }
            }
        }
        throw new Unavailable("no link '" + text + "' in a shown text");
    }

    /** Turns the wheels of the open picker to those entries (0-based, in wheel order), as a finger does. */
    public void pick(int... entries) {
        requireActivity();
        for (int i = 0; i < entries.length; i++) {
            // Turning a wheel may fill or hide the wheels after it.
            List<NumberPicker> wheels = new ArrayList<>();
            for (View root : roots()) {
                if (wheels.isEmpty()) {
                    shown(root, NumberPicker.class, wheels);
                }
            }
            if (i >= wheels.size()) {
                throw new Unavailable("the open picker has " + wheels.size() + " wheels");
            }
            NumberPicker wheel = wheels.get(i);
            checkPosition("wheel " + i, entries[i], wheel.getMaxValue() - wheel.getMinValue() + 1);
            // What a finger's scroll ends with: the value set and the change listener told.
            int old = wheel.getValue();
            wheel.setValue(wheel.getMinValue() + entries[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null && wheel.getValue() != old) {
                listener.onValueChange(wheel, old, wheel.getValue());
            }
        }
    }

    /** The swipe-down of the pull-to-refresh layout with that id name, or of the one holding that view. */
    public void pull(String idName) {
        View view = find(idName);
        while (!(view instanceof SwipeRefreshLayout) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!(view instanceof SwipeRefreshLayout) || !view.isEnabled()) {
            throw new Unavailable("'" + idName + "' is not in a pull-to-refresh layout that is enabled");
        }
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
        try {
            // A swipe that goes far enough shows the spinner and tells the layout's listener.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            if (listener.get(layout) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user opens a push notification: the push service's broadcast with the extras JSON. */
    public void push(String extraJson) {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(application.getPackageName()).setPackage(application.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
        application.sendBroadcast(opened);
    }

    /** Calls a CC component as another module does, from the top activity; its result becomes a note. */
    public void call(String component, String action, Map<String, String> params) {
        CC.Builder builder = CC.obtainBuilder(component).setActionName(action)
                .setContext(stack.isEmpty() ? application : top().activity);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParam(param.getKey(), param.getValue());
        }
        builder.build().callAsyncCallbackOnMainThread(new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                notes.add("call result " + result);
            }
        });
    }

    /**
     * Starts the activity with that class name and string extras, as the phone's shell does; a
     * Fragment class is hosted in FragmentShellActivity with the extras as its arguments. A value
     * CLASS{JSON} is that class's object with those fields, put as Parcelable or Serializable.
     */
    public void start(String className, Map<String, String> extras) {
        Class<?> type;
        try {
            type = Class.forName(className, false, application.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new Unavailable("no class " + className);
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            Matcher object = OBJECT_VALUE.matcher(extra.getValue());
            Object value = extra.getValue();
            if (object.matches()) {
                try {
                    value = new Gson().fromJson(object.group(2), Class.forName(object.group(1), false, application.getClassLoader()));
                } catch (ClassNotFoundException | RuntimeException e) {
                    throw new Unavailable("no object " + extra.getValue() + ": " + e.getMessage());
                }
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(extra.getKey(), (Parcelable) value);
            } else if (value instanceof String) {
                bundle.putString(extra.getKey(), (String) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(extra.getKey(), (Serializable) value);
            } else {
                throw new Unavailable(object.group(1) + " is neither Parcelable nor Serializable");
            }
        }
        Intent intent;
        if (Fragment.class.isAssignableFrom(type)) {
            intent = FragmentShellActivity.createIntent(application, type.asSubclass(Fragment.class), bundle);
        } else if (Activity.class.isAssignableFrom(type)) {
            intent = new Intent().setClassName(application, className).putExtras(bundle);
        } else {
            throw new Unavailable(className + " is neither an activity nor a support fragment");
        }
        launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null);
    }

    /** Closes the app's activities and starts the launcher activity again; the app's stored data stays. */
    public void restart() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        launch(new Intent(launchIntent), -1, null);
    }

    /**
     * Lets pending work finish: runs the main looper, follows started and finishing activities, waits
     * while background threads work and Rx timers are pending, and moves the main looper clock on for
     * posted delays (at most a few seconds of app time). Rethrows the first crash seen on the way.
     */
    public void waitIdle() {
        long start = System.currentTimeMillis();
        long lastChange = start;
        long appTime = 0;
        while (System.currentTimeMillis() - start < TOTAL_WAIT_MS) {
            long now = System.currentTimeMillis();
            boolean changed = false;
            try {
                if (!mainLooper.isIdle()) {
                    mainLooper.idle();
                    changed = true;
                }
                changed |= follow();
            } catch (RuntimeException e) {
                if (crash == null) {
                    crash = e;
                }
                changed = true;
            }
            if (changed || backgroundBusy()) {
                lastChange = now;
                pause();
                continue;
            }
            Duration next = mainLooper.getNextScheduledTaskTime();
            // App time moves at most 3000 ms in one waitIdle, in steps of up to 100 ms, and only
            // while nothing else is happening. A message posted for later than that stays unrun
            // until a later call, whereas a phone's clock keeps running. Example: a task due in
            // 250 ms is reached by steps of 100, 100 and 50 ms.
            if (!next.isZero() && appTime < APP_TIME_BUDGET_MS) {
                long due = next.toMillis() - android.os.SystemClock.uptimeMillis();
                long step = Math.max(1, Math.min(STEP_MS, due));
                try {
                    mainLooper.idleFor(Duration.ofMillis(step));
                } catch (RuntimeException e) {
                    if (crash == null) {
                        crash = e;
                    }
                }
                appTime += step;
                lastChange = now;
                continue;
            }
            if (timerPending() && now - start < TIMER_WAIT_MS) {
                lastChange = now;
            } else if (now - lastChange >= QUIET_MS) {
                break;
            }
            pause();
        }
        if (crash != null) {
            RuntimeException e = crash;
            crash = null;
            throw e;
        }
    }

    /** The current screen as plain text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (String note : notes) {
            out.append("(").append(note).append(")\n");
        }
        notes.clear();
        if (stack.isEmpty()) {
            out.append("(no activity: the app has closed)\n");
        } else {
            Activity activity = top().activity;
            out.append(activity.getClass().getSimpleName()).append('\n');
            describe(activity.getWindow().getDecorView(), "  ", out);
            for (Dialog dialog : openDialogs()) {
                out.append("dialog:\n");
                describe(dialog.getWindow().getDecorView(), "  ", out);
            }
            PopupWindow popup = openPopup();
            if (popup != null && popup.getContentView() != null) {
                out.append("popup:\n");
                describe(popup.getContentView(), "  ", out);
            }
        }
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.append("toast: \"").append(oneLine(ShadowToast.getTextOfLatestToast())).append("\"\n");
        }
        toastsSeen = toasts;
        return out.toString();
    }

    // ---- activities ----

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            notes.add("no service " + intent.getComponent().getClassName());
        }
    }

    /** Takes the activities started since the last call and drops the finished ones; true if any. */
    private boolean follow() {
        boolean changed = false;
        // The push stand-in logs the alias calls; they become notes.
        List<ShadowLog.LogItem> pushLogs = ShadowLog.getLogsForTag("JPushInterface");
        for (; pushLogsSeen < pushLogs.size(); pushLogsSeen++) {
            String message = pushLogs.get(pushLogsSeen).msg;
            if (message.startsWith("setAlias") || message.startsWith("deleteAlias")) {
                notes.add("push service " + message);
            }
        }
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        if (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top().activity);
            ShadowActivity.IntentForResult next;
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                started.add(next);
            }
        } else {
            Intent next;
            while ((next = shadowOf(application).getNextStartedActivity()) != null) {
                started.add(new ShadowActivity.IntentForResult(next, -1, null));
            }
        }
        // Both lists hold each start: what is taken from one goes from the other too.
        shadowOf(application).clearNextStartedActivities();
        Collections.reverse(started);
        Intent service;
        // Started services run only when runServices is set, each created and given one start
        // command; otherwise they stay unrun, whereas Android runs every service that is started.
        while (runServices && (service = shadowOf(application).getNextStartedService()) != null) {
            runService(service);
            changed = true;
        }
        Entry caller = stack.isEmpty() ? null : top();
        for (ShadowActivity.IntentForResult intentForResult : started) {
            launch(intentForResult.intent, intentForResult.requestCode, caller);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.activity.isFinishing()) {
                if (i == stack.size() - 1) {
                    finishTop();
                } else {
                    stack.remove(i);
                    destroy(entry);
                }
                changed = true;
            }
        }
        return changed;
    }

    private void launch(Intent intent, int requestCode, Entry caller) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = application.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null && application.getPackageName().equals(resolved.activityInfo.packageName)) {
                component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
                intent.setComponent(component);
            }
        }
        // An intent for another package is not started. A note is written, and a caller waiting
        // for a result gets RESULT_CANCELED at once, whereas Android would open the other app and
        // deliver the result only when it returns.
        if (component == null || !application.getPackageName().equals(component.getPackageName())) {
            notes.add("left the app for " + intent + " and came back");
            if (requestCode >= 0 && caller != null) {
                shadowOf(caller.activity).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<?> type = activityClass(component.getClassName());
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = application.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            notes.add(component.getClassName() + " is not in the manifest");
        }
        notes.add("started " + type.getSimpleName());
        int flags = intent.getFlags();
        // Starting the launcher activity clears the whole stack here with or without flags,
        // whereas Android clears the task for NEW_TASK together with CLEAR_TASK, the other case
        // handled here.
        boolean clearTask = type == launcherClass
                || (flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // singleInstance is handled like singleTask within the one stack, whereas Android keeps a
        // singleInstance activity alone in its own task.
        boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        List<Entry> cleared = new ArrayList<>();
        if (clearTask) {
            cleared.addAll(stack);
        } else {
            int existing = -1;
            for (int i = stack.size() - 1; i >= 0 && existing < 0; i--) {
                if (stack.get(i).activity.getClass() == type) {
                    existing = i;
                }
            }
            boolean clearTop = singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (existing >= 0 && (clearTop || (singleTop && existing == stack.size() - 1))) {
                int keep = singleTop ? existing + 1 : existing;
                cleared.addAll(stack.subList(keep, stack.size()));
                if (singleTop) {
                    Entry target = stack.get(existing);
                    pauseTop();
                    stack.removeAll(cleared);
                    for (Entry entry : cleared) {
                        destroy(entry);
                    }
                    if (target.stopped) {
                        target.controller.restart();
                        target.stopped = false;
                    }
                    target.controller.newIntent(intent);
                    resume(target);
                    return;
                }
            }
        }
        pauseTop();
        Entry previous = stack.isEmpty() ? null : top();
        Entry entry = new Entry();
        entry.intent = intent;
        entry.requestCode = requestCode;
        entry.caller = caller;
        entry.controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent);
        entry.activity = entry.controller.get();
        stack.removeAll(cleared);
        stack.add(entry);
        entry.controller.setup();
        entry.resumed = true;
        if (previous != null && !cleared.contains(previous)) {
            previous.controller.stop();
            previous.stopped = true;
        }
        for (Entry old : cleared) {
            destroy(old);
        }
    }

    /** The top activity is finishing: remove it, hand its result back and resume the one below. */
    private void finishTop() {
        Entry finished = stack.remove(stack.size() - 1);
        if (finished.resumed) {
            finished.controller.pause();
            finished.resumed = false;
        }
        if (!stack.isEmpty()) {
            Entry below = top();
            if (below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            if (finished.requestCode >= 0 && finished.caller != null && stack.contains(finished.caller)) {
                ShadowActivity shadow = shadowOf(finished.activity);
                shadowOf(finished.caller.activity).internalCallDispatchActivityResult(null, finished.requestCode,
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            resume(below);
        }
        destroy(finished);
    }

    private void pauseTop() {
        if (!stack.isEmpty() && top().resumed) {
            top().controller.pause();
            top().resumed = false;
        }
    }

    private void resume(Entry entry) {
        if (!entry.resumed) {
            entry.controller.resume();
            entry.resumed = true;
        }
    }

    private void destroy(Entry entry) {
        if (entry.resumed) {
            entry.controller.pause();
            entry.resumed = false;
        }
        if (!entry.stopped) {
            entry.controller.stop();
            entry.stopped = true;
        }
        entry.controller.destroy();
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private Activity requireActivity() {
        if (stack.isEmpty()) {
            throw new Unavailable("the app has closed");
        }
        return top().activity;
    }

    private Class<?> activityClass(String name) {
        try {
            return Class.forName(name, false, application.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + name, e);
        }
    }

    // ---- waiting ----

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A worker thread of RxJava, OkHttp, AsyncTask or Glide is running. */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            Thread.State state = thread.getState();
            boolean worker = name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxNewThreadScheduler")
                    || name.startsWith("RxComputationThreadPool") || name.startsWith("RxSingleScheduler")
                    || name.startsWith("AsyncTask") || name.startsWith("glide-");
            if (name.startsWith("OkHttp http")
                    || (worker && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED))) {
                return true;
            }
        }
        return false;
    }

    /** An Rx worker waits for a time (timer, delay, debounce, interval, sleep). */
    private static boolean timerPending() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("RxComputationThreadPool") || name.startsWith("RxNewThreadScheduler")
                    || name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxSingleScheduler"))
                    && thread.getState() == Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    private void layOut(View view) {
        mainLooper.idle();
        if (view.isLayoutRequested()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    /** Scrolls the list with that id name to the row and returns the row's view. */
    private View row(String listIdName, int position) {
        View view = find(listIdName);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
            checkPosition(listIdName, position, count);
            recyclerView.scrollToPosition(position);
            layOut(recyclerView);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new Unavailable("row " + position + " of '" + listIdName + "' was not laid out");
            }
            return holder.itemView;
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
            checkPosition(listIdName, position, count);
            if (list instanceof AbsListView) {
                ((AbsListView) list).setSelection(position);
            }
            layOut(list);
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row == null) {
                throw new Unavailable("row " + position + " of '" + listIdName + "' was not laid out");
            }
            return row;
        }
        throw new Unavailable("'" + listIdName + "' is a " + view.getClass().getSimpleName() + ", not a list");
    }

    /** Between two taps of a quick repeat: a quick tap's app time, and the activities follow. */
    private void quickPause(int tapsBefore) {
        if (tapsBefore > 0) {
            mainLooper.idleFor(Duration.ofMillis(QUICK_TAP_MS));
            follow();
        }
    }

    private static void checkPosition(String listIdName, int position, int count) {
        if (position < 0 || position >= count) {
            throw new Unavailable("'" + listIdName + "' has " + count + " rows, no row " + position);
        }
    }

    // ---- windows and views ----

    /** Dialogs of the top activity that are showing, the latest last. */
    private List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && belongsToTop(dialog.getContext()) && !open.contains(dialog)) {
                open.add(dialog);
            }
        }
        return open;
    }

    private PopupWindow openPopup() {
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        if (popup != null && popup.isShowing()
                && (popup.getContentView() == null || belongsToTop(popup.getContentView().getContext()))) {
            return popup;
        }
        return null;
    }

    private boolean belongsToTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || (!stack.isEmpty() && context == top().activity);
    }

    /**
     * The first shown view with that id name: in the open popup, the dialogs (latest first), then the
     * activity. LIST-ID:POSITION/ID names the view with that id inside that row of that list, ID/ID
     * the one inside the view with the first id.
     */
    private View find(String idName) {
        requireActivity();
        Matcher inside = INSIDE.matcher(idName);
        if (inside.matches()) {
            View found = find(inside.group(2) == null ? find(inside.group(1))
                    : row(inside.group(1), Integer.parseInt(inside.group(2))), inside.group(3));
            if (found == null) {
                throw new Unavailable("no visible view with id '" + inside.group(3) + "' inside '"
                        + idName.substring(0, idName.lastIndexOf('/')) + "'");
            }
            return found;
        }
        for (View root : roots()) {
            View found = find(root, idName);
            if (found != null) {
                return found;
            }
        }
        throw new Unavailable("no visible view with id '" + idName + "'");
    }

    /** The open popup, the dialogs (latest first), then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = openPopup();
        if (popup != null && popup.getContentView() != null) {
            roots.add(popup.getContentView());
        }
        List<Dialog> dialogs = openDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(top().activity.getWindow().getDecorView());
        return roots;
    }

    /** Adds the shown views of that type under view (itself included) to found and returns it. */
    private static <T extends View> List<T> shown(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
            for (View child : children(view)) {
                shown(child, type, found);
            }
        }
        return found;
    }

    private View find(View view, String idName) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idName.equals(idName(view))) {
            return view;
        }
        for (View child : children(view)) {
            View found = find(child, idName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Children that show: for a ViewPager only the current page. */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && group.getWidth() > 0
                        && child.getLeft() != ((ViewPager) view).getCurrentItem() * group.getWidth()) {
                    continue;
                }
                children.add(child);
            }
        }
        return children;
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || id == android.R.id.statusBarBackground || id == android.R.id.navigationBarBackground) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == android.R.id.statusBarBackground
                || view.getId() == android.R.id.navigationBarBackground) {
            return;
        }
        String id = idName(view);
        boolean list = view instanceof RecyclerView || view instanceof AdapterView;
        boolean group = view instanceof ViewGroup && !list && !(view instanceof WebView);
        if (group ? view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)
                : id != null && view.getClass() != View.class || view instanceof TextView || list
                || view instanceof WebView || view.hasOnClickListeners()) {
            out.append(indent).append(id != null ? id : view.getClass().getSimpleName());
            appendState(view, out);
            out.append('\n');
        }
        String[] names = view instanceof NumberPicker ? ((NumberPicker) view).getDisplayedValues() : null;
        if (names != null) {
            // Robolectric keeps the names of a wheel's entries from its text field: they are listed here.
            NumberPicker wheel = (NumberPicker) view;
            out.append(indent).append("wheel:");
            for (int i = 0; i < names.length && wheel.getMinValue() + i <= wheel.getMaxValue(); i++) {
                boolean current = wheel.getMinValue() + i == wheel.getValue();
                out.append(i == 0 ? " " : " | ").append(current ? "[" + names[i] + "]" : names[i]);
            }
            out.append('\n');
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            for (View row : children(view)) {
                int position = recyclerView.getChildAdapterPosition(row);
                if (position != RecyclerView.NO_POSITION) {
                    out.append(indent).append("  #").append(position).append('\n');
                    describe(row, indent + "    ", out);
                }
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            List<View> rows = children(view);
            for (int i = 0; i < rows.size(); i++) {
                out.append(indent).append("  #").append(adapterView.getFirstVisiblePosition() + i).append('\n');
                describe(rows.get(i), indent + "    ", out);
            }
        } else {
            for (View child : children(view)) {
                describe(child, indent, out);
            }
        }
    }

    private static void appendState(View view, StringBuilder out) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            out.append(" [").append(adapter == null ? 0 : adapter.getItemCount()).append(" rows]");
        } else if (view instanceof AdapterView) {
            out.append(" [").append(((AdapterView<?>) view).getCount()).append(" rows]");
        } else if (view instanceof WebView) {
            out.append(" url:").append(((WebView) view).getUrl());
        }
        if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && textView.getHint() != null && textView.getHint().length() > 0) {
                out.append(" hint:\"").append(oneLine(textView.getHint())).append('"');
            } else {
                out.append(" \"").append(oneLine(text)).append('"');
            }
        }
        if (!view.isEnabled()) {
            out.append(" (disabled)");
        }
    }

    private static String oneLine(CharSequence text) {
        return text == null ? "" : text.toString().replace("\r", "").replace("\n", "\\n");
    }
}
