/*
 * Insets a panel by 5% of the screen on every side, gives a button the panel's full width, and
 * places a scroll view below a strip 40 units times scale tall.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_colorpicker_layout {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_lv2_colorpicker").vw.setLeft((int)(0.05*width));
// At width 400 this gives left 20 and width 360, the middle 90%.
views.get("pnl_lv2_colorpicker").vw.setWidth((int)(0.95*width-0.05*width));
views.get("pnl_lv2_colorpicker").vw.setTop((int)(0.05*height));
views.get("pnl_lv2_colorpicker").vw.setHeight((int)(0.95*height-0.05*height));
views.get("btn_defaultcolors").vw.setLeft(0);
views.get("btn_defaultcolors").vw.setWidth((int)(views.get("pnl_lv2_colorpicker").vw.getWidth()-(0*0.0)));
views.get("scrlvw_colorselector").vw.setLeft((int)(0*0.0));
views.get("scrlvw_colorselector").vw.setWidth((int)(views.get("pnl_lv2_colorpicker").vw.getWidth()));
views.get("scrlvw_colorselector").vw.setTop((int)(40.0*scale));
// The height is the panel height minus the strip, so its bottom meets the panel's bottom; with a
// 540 px panel at scale 2 it is 460.
views.get("scrlvw_colorselector").vw.setHeight((int)(views.get("pnl_lv2_colorpicker").vw.getHeight()-(40.0*scale)));
;}
}
