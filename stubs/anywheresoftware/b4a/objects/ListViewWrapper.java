// Stand-in for the B4A runtime's ListViewWrapper: a ListView of two-line items, with or without a
// bitmap, styled by the TwoLinesLayout and TwoLinesAndBitmap templates, raising ItemClick and
// ItemLongClick(Position, Value) where the value is the first line.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public static class TwoLinesLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        public int ItemHeight = Common.DipToCurrent(60);
    }

    public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
        public ImageViewWrapper ImageView = new ImageViewWrapper();
    }

    private static final class Item {
        final CharSequence first;
        final CharSequence second;
        final Bitmap bitmap;
        final boolean withBitmap;

        Item(CharSequence first, CharSequence second, Bitmap bitmap, boolean withBitmap) {
            this.first = first;
            this.second = second;
            this.bitmap = bitmap;
            this.withBitmap = withBitmap;
        }
    }

    @Override
    protected ListView createView(Context context) {
        ListView lv = new ListView(context);
        lv.setAdapter(new Adapter(context));
        return lv;
    }

    private Adapter adapter() {
        return (Adapter) getObject().getAdapter();
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        if (ba.subExists(eventName + "_itemclick"))
            getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter().getItem(position));
                }
            });
        if (ba.subExists(eventName + "_itemlongclick"))
            getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), eventName + "_itemlongclick", position, adapter().getItem(position));
                    return true;
                }
            });
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return adapter().twoLines;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return adapter().twoLinesAndBitmap;
    }

    public void AddTwoLines(CharSequence first, CharSequence second) {
        adapter().add(new Item(first, second, null, false));
    }

    public void AddTwoLinesAndBitmap(CharSequence first, CharSequence second, Bitmap bitmap) {
        adapter().add(new Item(first, second, bitmap, true));
    }

    public void Clear() {
        adapter().items.clear();
        adapter().notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        adapter().items.remove(index);
        adapter().notifyDataSetChanged();
    }

    public int getSize() {
        return adapter().items.size();
    }

    private static final class Adapter extends BaseAdapter {
        final ArrayList<Item> items = new ArrayList<Item>();
        final TwoLinesLayout twoLines = new TwoLinesLayout();
        final TwoLinesAndBitmapLayout twoLinesAndBitmap = new TwoLinesAndBitmapLayout();

        Adapter(Context context) {
            for (TwoLinesLayout t : new TwoLinesLayout[]{twoLines, twoLinesAndBitmap}) {
                t.Label.setObject(template(context, 18, android.graphics.Color.WHITE));
                t.SecondLabel.setObject(template(context, 14, 0xFFC0C0C0));
            }
            twoLinesAndBitmap.ImageView.setObject(new ImageView(context));
            twoLinesAndBitmap.ImageView.SetLayout(0, 0, Common.DipToCurrent(50), Common.DipToCurrent(50));
        }

        private static TextView template(Context context, float size, int color) {
            TextView t = new TextView(context);
            t.setTextSize(size);
            t.setTextColor(color);
            return t;
        }

        void add(Item item) {
            items.add(item);
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).first.toString();
        }

        public long getItemId(int position) {
            return position;
        }

        private static TextView line(Context c, TextView template, CharSequence text) {
            TextView t = new TextView(c);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            t.setTextColor(template.getCurrentTextColor());
            t.setSingleLine(true);
            t.setText(text);
            return t;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            Context c = parent.getContext();
            TwoLinesLayout style = item.withBitmap ? twoLinesAndBitmap : twoLines;
            BALayout row = new BALayout(c);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, style.ItemHeight));
            int width = parent.getWidth();
            int left = Common.DipToCurrent(5);
            if (item.withBitmap) {
                ImageView iv = new ImageView(c);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(item.bitmap);
                int w = twoLinesAndBitmap.ImageView.getWidth(), h = twoLinesAndBitmap.ImageView.getHeight();
                row.addView(iv, new BALayout.LayoutParams(left, (style.ItemHeight - h) / 2, w, h));
                left += w + Common.DipToCurrent(5);
            }
            row.addView(line(c, style.Label.getObject(), item.first),
                    new BALayout.LayoutParams(left, 0, width - left, style.ItemHeight / 2));
            row.addView(line(c, style.SecondLabel.getObject(), item.second),
                    new BALayout.LayoutParams(left, style.ItemHeight / 2, width - left, style.ItemHeight / 2));
            return row;
        }
    }
}
