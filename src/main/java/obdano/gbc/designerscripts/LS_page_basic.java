/*
 * Lays out a page with a title bar 40 scaled units tall across the top and a content panel filling
 * the rest, with the title label on the left part of the bar and the menu button on its right 15
 * percent at the bar's height.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page_basic{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("pnl_titlebar").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_titlebar").vw.setHeight((int)(40d * scale));
        views.get("pnl_titlebar").vw.setLeft((int)((0d * width)));

        views.get("lbl_apptitle").vw.setWidth((int)((0.7d * width)-0.04d * width));
        views.get("lbl_apptitle").vw.setLeft((int)((0.04d * width)));

        views.get("btn_showmenu").vw.setWidth((int)((1d * width)-0.85d * width));
        views.get("btn_showmenu").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_showmenu").vw.setLeft((int)((0.85d * width)));

        views.get("pnl_basiclayoutbase").vw.setWidth((int)((1d * width)-0d * width));
        // Reads the bar height set above, so the bar must be sized first; with scale 2 and height
        // 1280 the bar is 80 and this panel is 1200 tall at top 80.
        views.get("pnl_basiclayoutbase").vw.setHeight((int)((1d * height)-views.get("pnl_titlebar").vw.getHeight()));
        views.get("pnl_basiclayoutbase").vw.setTop(views.get("pnl_titlebar").vw.getHeight());
        views.get("pnl_basiclayoutbase").vw.setLeft((int)((0d * width)));


    }
}
