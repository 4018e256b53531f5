// Stand-in for the B4A runtime's ActivityWrapper: the activity's content layout, its menu items
// and its layout loading.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * This stub always returns null, because the loader does; B4A's Activity.LoadLayout returns a
     * LayoutValues.
     */
    public Object LoadLayout(String layoutName, BA ba) {
        return LayoutBuilder.loadLayout(layoutName, ba, getObject());
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void OpenMenu() {
        ba.activity.openOptionsMenu();
    }

    public void Finish() {
        ba.activity.finish();
    }
}
