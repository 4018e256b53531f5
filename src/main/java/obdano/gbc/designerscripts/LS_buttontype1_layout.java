/*
 * Sizes a square base to 120 units times scale, makes the main button fill it exactly, and pins
 * the sending label to the top-left corner.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_buttontype1_layout {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_btnbase").vw.setWidth((int)(120.0*scale));
views.get("pnl_btnbase").vw.setHeight((int)(120.0*scale));
views.get("btn_mainbutton").vw.setLeft((int)(0.0*scale));
views.get("btn_mainbutton").vw.setTop((int)(0.0*scale));
// Reads the base size just set, so at scale 2 the button becomes 240 by 240; these lines must stay
// after the base sizing.
views.get("btn_mainbutton").vw.setWidth(views.get("pnl_btnbase").vw.getWidth());
views.get("btn_mainbutton").vw.setHeight(views.get("pnl_btnbase").vw.getHeight());
views.get("lbl_sendingactive").vw.setLeft((int)(0.0*scale));
views.get("lbl_sendingactive").vw.setTop((int)(0.0*scale));

;}
}
