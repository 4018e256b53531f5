// Stand-in for the B4A runtime's B4XViewWrapper: a cross-platform handle on any view, with XUI's
// panel, font and bitmap helpers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ViewWrapper<View> view() {
        ViewWrapper<View> w = new ViewWrapper<View>();
        w.setObject((View) getObject());
        return w;
    }

    public int getWidth() {
        return view().getWidth();
    }

    public void setWidth(int width) {
        view().setWidth(width);
    }

    public int getHeight() {
        return view().getHeight();
    }

    public void setHeight(int height) {
        view().setHeight(height);
    }

    /**
     * The duration is ignored and the view jumps straight to its new place, unlike B4X, which
     * animates the move over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        view().SetLayout(left, top, width, height);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void setFont(B4XFont font) {
        ((TextView) getObject()).setTypeface(font.typeface);
        ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_DIP, font.size);
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class B4XFont {
        final Typeface typeface;
        final float size;

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class XUI {
        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper x = new B4XViewWrapper();
            x.setObject(p.getObject());
            return x;
        }

        public B4XBitmapWrapper LoadBitmap(String dir, String fileName) {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Common.LoadBitmap(dir, fileName).getObject());
            return b;
        }
    }
}
