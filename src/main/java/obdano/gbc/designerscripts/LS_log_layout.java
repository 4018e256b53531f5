/*
 * Makes a base panel and the list it holds span the full width at a fixed height of 150 units
 * times scale, for example 300 px at scale 2; neither view's top is set here.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_log_layout {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_logbase").vw.setHeight((int)(150.0*scale));
views.get("clv_log").vw.setHeight((int)(150.0*scale));
views.get("pnl_logbase").vw.setLeft((int)(width*0.0));
views.get("pnl_logbase").vw.setWidth((int)(width*1.0-width*0.0));
views.get("clv_log").vw.setLeft((int)(width*0.0));
views.get("clv_log").vw.setWidth((int)(width*1.0-width*0.0));
;}
}
