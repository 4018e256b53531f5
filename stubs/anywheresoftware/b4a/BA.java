// Stand-in for the B4A runtime's BA: the per-module context that finds subs by name, raises events,
// resumes waiting resumable subs and converts values the way the generated code expects.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
    private static WeakReference<BA> lastActivityBA;

    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    public final BA processBA;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public Service service;
    public SharedProcessBA sharedProcessBA;
    private boolean activityPaused;
    private Exception lastException;

    /** A module's process BA (processBA null) or its activity BA (processBA given). */
    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        BA.applicationContext = context.getApplicationContext();
        BA.packageName = packageName;
        if (activity != null)
            lastActivityBA = new WeakReference<BA>(this);
    }

    /** The BA of a class instance, created under the BA of whoever initialises it. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    // ---------------------------------------------------------------- subs and events

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && !htSubs.containsKey(m.getName().substring(1).toLowerCase(cul))) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null && eventsTarget == null && processBA != null)
            return processBA.htSubs;
        return htSubs;
    }

    private BA root() {
        return processBA != null ? processBA : this;
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Here throwErrorIfMissingSub is ignored, and a missing sub always gives null. In the B4A
     * runtime, passing true makes a missing sub raise an error.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String ev = event.toLowerCase(cul);
        Waiter w = takeWaiter(ev, sender);
        if (w != null) {
            resume(w.rs, w.ba, params);
            return null;
        }
        if (!allowDuringPause && root().activityPaused)
            return null;
        return runSub(sender, ev, params);
    }

    /** Calls the sub by its lower-cased name: the class's callSub first, then the sub table. */
    public Object runSub(Object sender, String ev, Object[] params) {
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            HashMap<String, Method> s = subs();
            Method m = s == null ? null : s.get(ev);
            if (m == null)
                return null;
            senderHolder.set(sender);
            return m.invoke(eventsTarget, convertArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, false, params);
            }
        });
    }

    /** Runs blocking work (sockets, streams) on a daemon thread; callers post its results back to the main looper. */
    public static void runInBackground(Runnable work) {
        Thread t = new Thread(work);
        t.setDaemon(true);
        t.start();
    }

    static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    // ---------------------------------------------------------------- resumable subs

    public static void waitFor(String event, BA ba, ResumableSub rs, Object filter) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); )
            if (it.next().rs == rs)
                it.remove();
        waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, unwrap(filter)));
    }

    private Waiter takeWaiter(String ev, Object sender) {
        Object s = unwrap(sender);
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.event.equals(ev) && sameModule(w.ba, this) && (w.filter == null || w.filter == s)) {
                it.remove();
                return w;
            }
        }
        return null;
    }

    private static boolean sameModule(BA a, BA b) {
        return a == b || (a.eventsTarget == b.eventsTarget && a.subs() == b.subs());
    }

    /** Raises "complete" to whoever waits for the given resumable sub, after the current message. */
    public static void completeResumable(final ResumableSub rs, final Object value) {
        handler.post(new Runnable() {
            public void run() {
                for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                    Waiter w = it.next();
                    if (w.event.equals("complete") && w.filter == rs) {
                        it.remove();
                        resume(w.rs, w.ba, new Object[]{value});
                        return;
                    }
                }
            }
        });
    }

    public static void resume(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    // ---------------------------------------------------------------- state

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return activityPaused;
    }

    public void setLastException(Exception e) {
        root().lastException = e;
        Log.w("B4A", "exception caught by the code", e);
    }

    public Exception getLastException() {
        return root().lastException;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** The BA of the visible activity, for dialogs and views that need one. */
    public BA activityBA() {
        if (activity != null)
            return this;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a == null && lastActivityBA != null)
            a = lastActivityBA.get();
        return a == null ? this : a;
    }

    // ---------------------------------------------------------------- conversions

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean fastSubCompare(String sub, String upperName) {
        return sub.equalsIgnoreCase(upperName);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        o = unwrap(o);
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        o = unwrap(o);
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v))
                return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean ignored) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    /** Converts the given arguments to a sub's parameter types: numbers between kinds, wrappers to and from objects. */
    public static Object[] convertArgs(Class<?>[] types, Object[] params) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            out[i] = convert(params != null && i < params.length ? params[i] : null, types[i]);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Object v, Class<?> t) {
        if (t.isPrimitive()) {
            if (t == boolean.class)
                return v != null && ObjectToBoolean(unwrap(v));
            if (v == null)
                return t == char.class ? (Object) (char) 0 : convert(0, t);
            if (t == char.class)
                return ObjectToChar(v);
            double d = ObjectToNumber(v);
            if (t == int.class) return (int) d;
            if (t == long.class) return ObjectToLongNumber(v);
            if (t == float.class) return (float) d;
            if (t == short.class) return (short) d;
            if (t == byte.class) return (byte) d;
            return d;
        }
        if (v == null || t.isInstance(v))
            return v;
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            try {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(unwrap(v));
                return w;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        Object u = unwrap(v);
        if (t == String.class)
            return ObjectToString(u);
        if (Number.class.isAssignableFrom(t) || t == Boolean.class)
            return convert(u, t == Integer.class ? int.class : t == Long.class ? long.class : t == Float.class ? float.class
                    : t == Boolean.class ? boolean.class : double.class);
        return u;
    }
}
