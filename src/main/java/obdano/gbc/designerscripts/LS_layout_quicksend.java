/*
 * Lays out one full-width row: a 50-unit selector button at the left, an 80-unit send button at
 * the right, and a text field between them, with gaps of 3 units times scale. At width 480 and
 * scale 2 the field starts at 112 and is 196 wide, ending 6 px before the send button at 314.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_quicksend {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The gap is held as a string and parsed back to a double at each use.
String _spacing =  BA.NumberToString(3.0 * scale);
views.get("pnl_quicksendbase").vw.setLeft((int)(width*0.0));
views.get("pnl_quicksendbase").vw.setWidth((int)(1.0*width-width*0.0));
views.get("btn_datatypeselect").vw.setWidth((int)(50.0*scale));
views.get("btn_datatypeselect").vw.setLeft((int)(Double.parseDouble(_spacing)));
views.get("btn_senddata").vw.setWidth((int)(80.0*scale));
views.get("btn_senddata").vw.setLeft((int)(views.get("pnl_quicksendbase").vw.getWidth()-views.get("btn_senddata").vw.getWidth()-Double.parseDouble(_spacing)));
views.get("edtxt_data").vw.setLeft((int)((views.get("btn_datatypeselect").vw.getWidth()) + (2 * Double.parseDouble(_spacing))));
// Subtracts both buttons and four gaps, so both button widths must be set before this line.
views.get("edtxt_data").vw.setWidth((int)(views.get("pnl_quicksendbase").vw.getWidth()-views.get("btn_datatypeselect").vw.getWidth()-views.get("btn_senddata").vw.getWidth()-(Double.parseDouble(_spacing)*4)));
;}
}
