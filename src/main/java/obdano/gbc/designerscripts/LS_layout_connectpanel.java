/*
 * Gives a base panel and its horizontal scroll view the full width and a height of 80 units times
 * scale, for example 120 px at scale 1.5, with the scroll view at the panel's top.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_connectpanel {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_connecteddevicesbase").vw.setHeight((int)(80.0*scale));
views.get("hrscrlvw_connecteddevices").vw.setHeight((int)(80.0*scale));
views.get("pnl_connecteddevicesbase").vw.setLeft((int)(width*0.0));
views.get("pnl_connecteddevicesbase").vw.setWidth((int)(width*1.0-width*0.0));
views.get("hrscrlvw_connecteddevices").vw.setLeft((int)(width*0.0));
views.get("hrscrlvw_connecteddevices").vw.setWidth((int)(width*1.0-width*0.0));
views.get("hrscrlvw_connecteddevices").vw.setTop((int)(0));
// Copies the panel height so both views stay equal.
views.get("hrscrlvw_connecteddevices").vw.setHeight((int)(views.get("pnl_connecteddevicesbase").vw.getHeight()));
;}
}
