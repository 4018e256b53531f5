// Stand-in for the B4X BitmapCreator library class: a bitmap of a given size that other bitmaps
// are drawn onto, blending by alpha.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
    public B4XCanvas.B4XRect _targetrect;
    private Bitmap bitmap;

    public String _initialize(BA ba, int width, int height) {
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        _targetrect = new B4XCanvas.B4XRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return "";
    }

    /**
     * Passing skipBlending only drops bitmap filtering here: a null Paint still makes Canvas
     * alpha-blend the source over the existing pixels, unlike BitmapCreator, which copies the
     * source pixels unchanged when SkipBlending is true.
     */
    public void _drawbitmap(B4XViewWrapper.B4XBitmapWrapper source, B4XCanvas.B4XRect target, boolean skipBlending) {
        Rect dst = new Rect((int) target.getLeft(), (int) target.getTop(),
                (int) (target.getLeft() + target.getWidth()), (int) (target.getTop() + target.getHeight()));
        new Canvas(bitmap).drawBitmap(source.getObject(), null, dst, skipBlending ? null : new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap);
        return b;
    }
}
