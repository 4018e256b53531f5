// Stand-in for the B4X CustomListView library class: item panels stacked in a ScrollView inside
// the designer's base panel, raising <name>_ItemClick and <name>_ItemLongClick(Index, Value) in
// the callback module.
package b4a.example3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    public B4XViewWrapper _sv = new B4XViewWrapper();
    private final B4XViewWrapper base = new B4XViewWrapper();
    private BALayout inner;
    private BA ba;
    private Object callback;
    private String eventName;
    private final ArrayList<View> panels = new ArrayList<View>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    /**
     * The label and the designer properties in props are ignored here, so the list gets no
     * divider, pressed colour or horizontal orientation, unlike CustomListView, which reads these
     * settings from props.
     */
    public String _designercreateview(Object basePanel, LabelWrapper lbl, Map props) {
        View b = basePanel instanceof PanelWrapper ? ((PanelWrapper) basePanel).getObject() : (View) basePanel;
        base.setObject(b);
        ScrollView sv = new ScrollView(b.getContext());
        inner = new BALayout(b.getContext());
        sv.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        ((BALayout) b).addView(sv, new BALayout.LayoutParams(0, 0, 0, 0));
        _sv.setObject(sv);
        return "";
    }

    public String _base_resize(double width, double height) {
        _sv.SetLayoutAnimated(0, 0, 0, (int) width, (int) height);
        return "";
    }

    public B4XViewWrapper _getbase() {
        return base;
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public int _getsize() {
        return panels.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(panels.get(index));
        return w;
    }

    public String _add(B4XViewWrapper panel, Object value) {
        final View p = (View) panel.getObject();
        panels.add(p);
        values.add(value);
        inner.addView(p);
        p.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                raise("_ItemClick", p);
            }
        });
        p.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                raise("_ItemLongClick", p);
                return true;
            }
        });
        relayout();
        return "";
    }

    private void raise(String event, View panel) {
        int index = panels.indexOf(panel);
        String sub = eventName + event;
        if (Common.SubExists(ba, callback, sub))
            Common.CallSubNew3(ba, callback, sub, index, values.get(index));
    }

    public String _removeat(int index) {
        inner.removeView(panels.remove(index));
        values.remove(index);
        relayout();
        return "";
    }

    public String _clear() {
        inner.removeAllViews();
        panels.clear();
        values.clear();
        relayout();
        return "";
    }

    public String _jumptoitem(int index) {
        final int top = ((BALayout.LayoutParams) panels.get(index).getLayoutParams()).top;
        final View sv = (View) _sv.getObject();
        sv.post(new Runnable() {
            public void run() {
                sv.scrollTo(0, top);
            }
        });
        return "";
    }

    private void relayout() {
        int top = 0;
        for (View p : panels) {
            ViewWrapper<View> w = new ViewWrapper<View>();
            w.setObject(p);
            w.setTop(top);
            w.setLeft(0);
            top += w.getHeight();
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inner.getLayoutParams();
        lp.height = top;
        inner.setLayoutParams(lp);
    }
}
