// Stand-in for the B4A runtime's Common: the keywords the generated code calls (CallSub, WaitFor,
// Sleep, the async dialogs, Toast, conversions, screen units and bitmap loading).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final B4AApplication Application = new B4AApplication();
    public static final Bit Bit = new Bit();
    public static final Colors Colors = new Colors();
    public static final DateTime DateTime = new DateTime();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---------------------------------------------------------------- subs by name

    private static BA targetBA(Object component) {
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        if (!(component instanceof Class))
            return null;
        Class<?> cls = (Class<?>) component;
        try {
            if (Activity.class.isAssignableFrom(cls) && cls.getDeclaredField("mostCurrent").get(null) == null)
                return null;
            return (BA) cls.getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetBA(component);
        if (target == null)
            return null;
        Object r = target.runSub(null, sub.toLowerCase(BA.cul), args);
        return r instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) r).getObjectOrNull() : r;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSub(component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, arg1, arg2);
    }

    /**
     * When the target is an activity that is not in front, callSub finds no BA and the call is
     * dropped. B4A's CallSubDelayed instead starts the activity or brings it to front before
     * calling the sub.
     */
    public static void CallSubDelayed(BA ba, final Object component, final String sub) {
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(component, sub);
            }
        });
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = targetBA(component);
        return target != null && target.subExists(sub);
    }

    public static boolean IsPaused(BA ba, Object component) {
        BA target = targetBA(component);
        return target == null || target.isActivityPaused();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---------------------------------------------------------------- resumable subs

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object filter) {
        BA.waitFor(event, ba, rs, filter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resume(rs, ba, null);
            }
        }, milliseconds);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.completeResumable(rs, value);
    }

    // ---------------------------------------------------------------- dialogs

    private static AlertDialog show(AlertDialog.Builder b) {
        final AlertDialog d = b.create();
        Msgbox.open.add(d);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                Msgbox.open.remove(d);
            }
        });
        d.show();
        return d;
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence title) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activityBA().activity);
        if (title.length() > 0)
            b.setTitle(title);
        return b;
    }

    private static DialogInterface.OnClickListener answer(final BA ba, final Object[] sender, final int result) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEvent2(sender[0], true, "msgbox_result", false, result);
            }
        };
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object[] sender = new Object[1];
        AlertDialog.Builder b = builder(ba, title).setMessage(message).setCancelable(cancelable);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer(ba, sender, DialogResponse.POSITIVE));
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer(ba, sender, DialogResponse.CANCEL));
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer(ba, sender, DialogResponse.NEGATIVE));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent2(sender[0], true, "msgbox_result", false, DialogResponse.CANCEL);
            }
        });
        sender[0] = show(b);
        return sender[0];
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        final Object[] sender = new Object[1];
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = builder(ba, title).setCancelable(cancelable);
        DialogInterface.OnClickListener chosen = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ba.raiseEvent2(sender[0], true, "inputlist_result", false, which);
            }
        };
        if (checkedItem >= 0)
            b.setSingleChoiceItems(texts, checkedItem, chosen);
        else
            b.setItems(texts, chosen);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent2(sender[0], true, "inputlist_result", false, DialogResponse.CANCEL);
            }
        });
        sender[0] = show(b);
        return sender[0];
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- activities

    public static void StartActivity(BA ba, Object activity) {
        Context c = ba.activityBA().activity != null ? ba.activityBA().activity : BA.applicationContext;
        // Anything that is neither an Intent nor a Class fails the cast, so an activity's name
        // given as a string is not accepted here. B4A's StartActivity also accepts the target's
        // name as a string.
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void ExitApplication() {
        BA.LogInfo("ExitApplication");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ---------------------------------------------------------------- units and layout

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    private static int[] screen(BA ba) {
        if (ba.vg != null && ba.vg.getWidth() > 0)
            return new int[]{ba.vg.getWidth(), ba.vg.getHeight()};
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * screen(ba)[0]);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * screen(ba)[1]);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        try {
            InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(new java.io.File(dir, fileName));
            try {
                Bitmap bmp = BitmapFactory.decodeStream(in);
                if (bmp == null)
                    throw new RuntimeException("Error loading bitmap: " + fileName);
                CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
                bw.setObject(bmp);
                return bw;
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- conversions and the rest

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    /**
     * The id and color are ignored, and the message goes only to the Android log under the tag
     * B4A. B4A's LogImpl also carries them to the IDE's log, where the color is shown.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /**
     * The format is ignored and the value is only turned into text. In B4A, a smart-string format
     * such as 1.2, Date or xml shapes the result.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        try {
            return new String(data, start, length, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static List listOf(java.util.List<Object> items) {
        List l = new List();
        l.setObject(items);
        return l;
    }

    /**
     * The items are copied into a new growable ArrayList, so changes to the list and to the array
     * do not affect each other. In B4A, the List returned by ArrayToList shares the array's
     * memory.
     */
    public static List ArrayToList(Object[] items) {
        return listOf(new ArrayList<Object>(Arrays.asList(items)));
    }

    public static List ArrayToList(int[] items) {
        ArrayList<Object> l = new ArrayList<Object>();
        for (int i : items)
            l.add(i);
        return listOf(l);
    }
}
