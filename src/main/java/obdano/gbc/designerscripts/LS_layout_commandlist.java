/*
 * Stretches a base panel across the full width and makes the list inside it fill the panel from
 * its top down to the panel's height.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_commandlist {
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_cmdlistbase").vw.setLeft((int)(width*0.0));
views.get("pnl_cmdlistbase").vw.setWidth((int)(width*1.0-width*0.0));
views.get("cmdlist").vw.setLeft((int)(width*0.0));
views.get("cmdlist").vw.setWidth((int)(width*1.0-width*0.0));
views.get("cmdlist").vw.setTop((int)(0));
// This method does not set the base panel's height, so the list copies whatever height the panel
// has after scaleAll.
views.get("cmdlist").vw.setHeight((int)(views.get("pnl_cmdlistbase").vw.getHeight()));
;}
}
