// Stand-in for the B4A runtime's LayoutBuilder. A layout is the asset "<lower-cased name>.json":
// {"views": [{"name", "type", "parent", "left", "top", "width", "height" (dip), and optional
// "text", "textColor", "textSize", "color", "visible", "enabled", "checked", "tag", "hint",
// "gravity", "image", "class" (the custom view's class)}]}. Each view is created, wired to its
// events under its name, put in the field "_" + name of the loading module, and the designer
// script designerscripts.LS_<name> runs: LS_general, then the variant that fits the orientation.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static final HashMap<String, Class<? extends ViewWrapper<?>>> TYPES = new HashMap<String, Class<? extends ViewWrapper<?>>>();

    static {
        TYPES.put("Panel", PanelWrapper.class);
        TYPES.put("Label", LabelWrapper.class);
        TYPES.put("Button", ButtonWrapper.class);
        TYPES.put("EditText", EditTextWrapper.class);
        TYPES.put("CheckBox", CompoundButtonWrapper.CheckBoxWrapper.class);
        TYPES.put("ImageView", ImageViewWrapper.class);
        TYPES.put("ListView", ListViewWrapper.class);
        TYPES.put("ScrollView", ScrollViewWrapper.class);
        TYPES.put("HorizontalScrollView", HorizontalScrollViewWrapper.class);
        TYPES.put("Spinner", SpinnerWrapper.class);
        TYPES.put("ProgressBar", ProgressBarWrapper.class);
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by the device's size against the 320 x 480 dip the layouts were drawn for. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.SetLayout((int) (v.vw.getLeft() * factor), (int) (v.vw.getTop() * factor),
                    (int) (v.vw.getWidth() * factor), (int) (v.vw.getHeight() * factor));
            if (v.vw.getObject() instanceof TextView) {
                TextView t = (TextView) v.vw.getObject();
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
            }
        }
    }

    public static Object loadLayout(String layoutName, BA ba, ViewGroup parent) {
        String name = layoutName.toLowerCase(BA.cul);
        try {
            JSONArray list = new JSONObject(readAsset(name + ".json")).getJSONArray("views");
            float scale = BALayout.getDeviceScale();
            Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
            HashMap<String, Object> customViews = new HashMap<String, Object>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject v = list.getJSONObject(i);
                String viewName = v.getString("name").toLowerCase(BA.cul);
                ViewWrapper<?> w = create(v, ba, viewName);
                BALayout.LayoutParams lp = new BALayout.LayoutParams((int) (v.getInt("left") * scale), (int) (v.getInt("top") * scale),
                        (int) (v.getInt("width") * scale), (int) (v.getInt("height") * scale));
                ViewGroup into = parent;
                if (v.has("parent")) {
                    View p = views.get(v.getString("parent").toLowerCase(BA.cul)).vw.getObject();
                    into = (ViewGroup) (p instanceof ScrollView ? ((ScrollView) p).getChildAt(0) : p);
                }
                into.addView(w.getObject(), lp);
                views.put(viewName, new ViewWrapperAndAnchor(w));
                Object fieldValue = w;
                if (v.has("class")) {
                    fieldValue = createCustomView(v.getString("class"), ba, viewName, (PanelWrapper) w);
                    customViews.put(viewName, fieldValue);
                }
                setField(target, "_" + viewName, fieldValue);
            }
            int[] size = parentSize(parent, ba);
            Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, size[0], size[1], scale);
            // Every variant whose width-to-height order matches the parent's runs, one after
            // another in the order getMethods yields them, so two portrait variants would both
            // apply; B4A runs only the single variant it chose for the device.
            for (Method m : script.getMethods()) {
                String[] variant = m.getName().startsWith("LS_") && !m.getName().equals("LS_general")
                        ? m.getName().substring(3).split("[x_]") : null;
                if (variant != null && (Integer.parseInt(variant[0]) < Integer.parseInt(variant[1])) == (size[0] < size[1]))
                    m.invoke(null, views, size[0], size[1], scale);
            }
            for (java.util.Map.Entry<String, Object> e : customViews.entrySet()) {
                Method resize = findSub(e.getValue().getClass(), "_base_resize");
                ViewWrapper<?> base = views.get(e.getKey()).vw;
                if (resize != null)
                    resize.invoke(e.getValue(), BA.convertArgs(resize.getParameterTypes(), new Object[]{base.getWidth(), base.getHeight()}));
            }
            // This stub always gives null here, whereas B4A's LoadLayout returns a LayoutValues
            // that describes the layout variant it chose.
            return null;
        } catch (Exception e) {
            throw new RuntimeException("Loading layout " + layoutName + " failed.", e);
        }
    }

    private static String readAsset(String file) throws Exception {
        InputStream in = BA.applicationContext.getAssets().open(file);
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static ViewWrapper<?> create(JSONObject v, BA ba, String viewName) throws Exception {
        ViewWrapper<?> w = TYPES.get(v.getString("type")).getDeclaredConstructor().newInstance();
        w.Initialize(ba, v.has("class") ? "" : viewName);
        View view = w.getObject();
        view.setTag(v.optString("tag", ""));
        if (v.has("color"))
            w.setColor(Color.parseColor(v.getString("color")));
        if (v.has("visible"))
            w.setVisible(v.getBoolean("visible"));
        if (v.has("enabled"))
            w.setEnabled(v.getBoolean("enabled"));
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            t.setText(v.optString("text", ""));
            if (v.has("textColor"))
                t.setTextColor(Color.parseColor(v.getString("textColor")));
            if (v.has("textSize"))
                t.setTextSize((float) v.getDouble("textSize"));
            if (v.has("hint"))
                t.setHint(v.getString("hint"));
            if (v.has("gravity"))
                t.setGravity(v.getInt("gravity"));
        }
        if (v.has("checked"))
            ((CompoundButtonWrapper.CheckBoxWrapper) w).setChecked(v.getBoolean("checked"));
        if (v.has("image")) {
            InputStream in = BA.applicationContext.getAssets().open(v.getString("image"));
            ((ImageView) view).setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        }
        return w;
    }

    private static Object createCustomView(String className, BA ba, String viewName, PanelWrapper base) throws Exception {
        Object cv = Class.forName(className).getDeclaredConstructor().newInstance();
        Object callback = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
        Method init = findSub(cv.getClass(), "_initialize");
        init.invoke(cv, BA.convertArgs(init.getParameterTypes(), new Object[]{ba, callback, viewName}));
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        Map props = new Map();
        props.Initialize();
        props.Put("eventname", viewName);
        Method create = findSub(cv.getClass(), "_designercreateview");
        create.invoke(cv, BA.convertArgs(create.getParameterTypes(), new Object[]{base, lbl, props}));
        return cv;
    }

    private static Method findSub(Class<?> cls, String name) {
        for (Method m : cls.getMethods())
            if (m.getName().equals(name))
                return m;
        return null;
    }

    private static void setField(Object target, String name, Object value) throws IllegalAccessException {
        if (target == null)
            return;
        try {
            Field f = target.getClass().getField(name);
            if (f.getType().isInstance(value))
                f.set(target, value);
        } catch (NoSuchFieldException e) {
            // a view that the code never names needs no field
        }
    }

    private static int[] parentSize(ViewGroup parent, BA ba) {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0)
            return new int[]{lp.width, lp.height};
        if (ba.vg != null && ba.vg.getWidth() > 0)
            return new int[]{ba.vg.getWidth(), ba.vg.getHeight()};
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
