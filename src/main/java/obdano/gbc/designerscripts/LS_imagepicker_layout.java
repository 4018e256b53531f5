/*
 * Insets a panel by 5% of the screen on every side and splits its width among three buttons at
 * 0.33 and 0.66. A scroll view runs from 40 units times scale down to the panel's bottom. The
 * buttons read the panel width, so the panel is sized first.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_imagepicker_layout {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_lv2_imagepicker").vw.setLeft((int)(0.05*width));
views.get("pnl_lv2_imagepicker").vw.setWidth((int)(0.95*width-0.05*width));
views.get("pnl_lv2_imagepicker").vw.setTop((int)(0.05*height));
views.get("pnl_lv2_imagepicker").vw.setHeight((int)(0.95*height-0.05*height));
views.get("btn_renderimgs_0").vw.setLeft(0);
// For a panel 300 wide the buttons get left 0, 99 and 198, with widths 99, 99 and 102.
views.get("btn_renderimgs_0").vw.setWidth((int)(views.get("pnl_lv2_imagepicker").vw.getWidth()*0.33-(0*0.0)));
views.get("btn_renderimgs_1").vw.setLeft((int)(0.33*(views.get("pnl_lv2_imagepicker").vw.getWidth())));
views.get("btn_renderimgs_1").vw.setWidth((int)(views.get("pnl_lv2_imagepicker").vw.getWidth()*0.66-(views.get("pnl_lv2_imagepicker").vw.getWidth()*0.33)));
views.get("btn_renderimgs_2").vw.setLeft((int)(0.66*(views.get("pnl_lv2_imagepicker").vw.getWidth())));
// The last button takes the remaining width instead of a fixed third, so its right edge lands on
// the panel width.
views.get("btn_renderimgs_2").vw.setWidth((int)(views.get("pnl_lv2_imagepicker").vw.getWidth()-(views.get("pnl_lv2_imagepicker").vw.getWidth()*0.66)));
views.get("scrlvw_imagselector").vw.setLeft((int)(0*0.0));
views.get("scrlvw_imagselector").vw.setWidth((int)(views.get("pnl_lv2_imagepicker").vw.getWidth()));
views.get("scrlvw_imagselector").vw.setTop((int)(40.0*scale));
views.get("scrlvw_imagselector").vw.setHeight((int)(views.get("pnl_lv2_imagepicker").vw.getHeight()-(40.0*scale)));
;}
}
