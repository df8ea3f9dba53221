// Stand-in for CC (not served by any registry): an in-process router that hands a call to the IComponent registered under its name.
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Components are listed in META-INF/services/com.billy.cc.core.component.IComponent and loaded by
 * {@link #init} (or at the first call). A call to an unknown name gets an error result.
 */
public class CC {

    private static final String TAG = "CC";
    private static final Map<String, IComponent> COMPONENTS = new HashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_CALL_ID = new AtomicInteger();
    private static boolean loaded;
    private static boolean debug;
    private static Application application;

    private final String componentName;
    private final Context context;
    private final String actionName;
    private final Map<String, Object> params;
    private final String callId;
    private CCResult result;
    private IComponentCallback callback;

    private CC(Builder builder) {
        componentName = builder.componentName;
        context = builder.context;
        actionName = builder.actionName;
        params = builder.params;
        callId = componentName + ":" + NEXT_CALL_ID.incrementAndGet();
    }

    public static void init(Application app) {
        application = app;
        components();
    }

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    /** Calls from other apps are not supported; every call stays in this process. */
    public static void enableRemoteCC(boolean enable) {
        log("remote calls are not supported (asked: " + enable + ")");
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Delivers the result of the call with this id, to a waiting call() or to its callback. */
    public static void sendCCResult(String callId, CCResult result) {
        if (result == null) {
            result = CCResult.error("null result sent for " + callId);
        }
        CC cc = PENDING.remove(callId);
        if (cc == null) {
            log("no call waits for result of " + callId + ": " + result);
            return;
        }
        cc.finish(result);
    }

    private static synchronized Map<String, IComponent> components() {
        if (!loaded) {
            loaded = true;
            for (IComponent component : ServiceLoader.load(IComponent.class, CC.class.getClassLoader())) {
                COMPONENTS.put(component.getName(), component);
                log("registered component " + component.getName());
            }
        }
        return COMPONENTS;
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public Context getContext() {
        return context != null ? context : application;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    /**
     * Runs the call and returns its result. When the component answers later, a worker thread
     * waits for it; the main thread does not wait (that would block the answer) and gets an error
     * result instead.
     */
    public CCResult call() {
        boolean later = start();
        synchronized (this) {
            if (result == null && later && Looper.myLooper() != Looper.getMainLooper()) {
                while (result == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return CCResult.error("interrupted while waiting for " + callId);
                    }
                }
            }
            if (result == null) {
                return CCResult.error(later ? "result of " + callId + " not awaited on the main thread"
                        : "component " + componentName + " sent no result");
            }
            return result;
        }
    }

    /** Runs the call; the callback gets the result on the main thread. Returns the call id. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        synchronized (this) {
            this.callback = callback;
        }
        boolean later = start();
        synchronized (this) {
            if (result == null && !later) {
                PENDING.remove(callId);
                finish(CCResult.error("component " + componentName + " sent no result"));
            }
        }
        return callId;
    }

    /** Hands the call to its component; true when the result is still to come. */
    private boolean start() {
        IComponent component = components().get(componentName);
        if (component == null) {
            log("no component named " + componentName);
            finish(CCResult.error("no component named " + componentName));
            return false;
        }
        PENDING.put(callId, this);
        log("call " + callId + " action " + actionName);
        try {
            return component.onCall(this);
        } catch (RuntimeException e) {
            Log.e(TAG, "component " + componentName + " failed", e);
            PENDING.remove(callId);
            finish(CCResult.error(String.valueOf(e)));
            return false;
        }
    }

    private void finish(final CCResult ccResult) {
        final IComponentCallback resultCallback;
        synchronized (this) {
            if (result != null) {
                return;
            }
            result = ccResult;
            resultCallback = callback;
            notifyAll();
        }
        log("result of " + callId + ": " + ccResult);
        if (resultCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onResult(CC.this, ccResult);
                }
            });
        }
    }

    public static class Builder {

        private final String componentName;
        private final Map<String, Object> params = new HashMap<>();
        private Context context;
        private String actionName;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
