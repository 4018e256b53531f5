// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner over a list of strings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    protected Spinner createView(Context context) {
        Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN);
        s.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item));
        return s;
    }

    @SuppressWarnings("unchecked")
    public void AddAll(List items) {
        ArrayAdapter<String> a = (ArrayAdapter<String>) getObject().getAdapter();
        for (int i = 0; i < items.getSize(); i++)
            a.add(BA.ObjectToString(items.Get(i)));
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }
}
