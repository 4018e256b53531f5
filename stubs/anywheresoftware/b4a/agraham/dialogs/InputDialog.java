// Stand-in for the modal InputDialog library: shows a dialog with one edit text and returns the
// button that closed it; the main looper keeps running while it waits.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
    private String input = "";
    private int inputType;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        final int[] result = {Integer.MIN_VALUE};
        final EditText edit = new EditText(ba.activityBA().activity);
        edit.setInputType(inputType);
        edit.setText(input);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activityBA().activity).setTitle(title).setMessage(message).setView(edit)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result[0] = DialogResponse.CANCEL;
                    }
                });
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.show();
        runLoopUntilAnswered(result);
        input = edit.getText().toString();
        return result[0];
    }

    /** Handles the main looper's messages here until the dialog is answered, as a modal dialog does. */
    private static void runLoopUntilAnswered(int[] result) {
        try {
            java.lang.reflect.Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            android.os.MessageQueue queue = android.os.Looper.myQueue();
            while (result[0] == Integer.MIN_VALUE) {
                android.os.Message m = (android.os.Message) next.invoke(queue);
                if (m == null)
                    return;
                if (m.getTarget() != null)
                    m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
