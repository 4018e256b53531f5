/*
 * Lays out a portrait page with a title bar, an edit bar of the same 40-scaled-unit height, a
 * content panel below the title bar and a full-width ad placeholder. Buttons on both bars are
 * placed in fifths of the width, and every button copies its height from the title bar, so the
 * title bar must be sized before any of them.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page_customportrait{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("pnl_titlebar").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_titlebar").vw.setHeight((int)(40d * scale));
        views.get("pnl_titlebar").vw.setLeft((int)((0d * width)));

        // The title label runs from 4 to 70 percent of the width; at width 720 that is left 28 and
        // width about 475, with the difference truncated by the int cast.
        views.get("lbl_toptitle").vw.setWidth((int)((0.7d * width)-0.04d * width));
        views.get("lbl_toptitle").vw.setLeft((int)((0.04d * width)));

        views.get("btn_showmenu").vw.setWidth((int)((1d * width)-0.8d * width));
        views.get("btn_showmenu").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_showmenu").vw.setLeft((int)((0.8d * width)));

        // Covers 60 to 80 percent of the width, ending where btn_showmenu begins, so the two sit
        // side by side with no gap.
        views.get("btn_openedit").vw.setWidth((int)((0.8d * width)-0.6d * width));
        views.get("btn_openedit").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_openedit").vw.setLeft((int)((0.6d * width)));

        views.get("pnl_editbar").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_editbar").vw.setHeight((int)(40d * scale));
        views.get("pnl_editbar").vw.setLeft((int)((0d * width)));

        views.get("btn_addview").vw.setWidth((int)((0.2d * width)-0d * width));
        // Edit-bar buttons take the title bar's height, which equals the edit bar's own height
        // because both are set to 40 times scale.
        views.get("btn_addview").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_addview").vw.setLeft((int)((0d * width)));

        views.get("btn_removeitem").vw.setWidth((int)((0.4d * width)-0.2d * width));
        views.get("btn_removeitem").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_removeitem").vw.setLeft((int)((0.2d * width)));

        views.get("btn_closeedit").vw.setWidth((int)((1d * width)-0.8d * width));
        views.get("btn_closeedit").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_closeedit").vw.setLeft((int)((0.8d * width)));

        views.get("pnl_customlayout_lv2").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_customlayout_lv2").vw.setHeight((int)((1d * height)-views.get("pnl_titlebar").vw.getHeight()));
        views.get("pnl_customlayout_lv2").vw.setTop(views.get("pnl_titlebar").vw.getHeight());
        views.get("pnl_customlayout_lv2").vw.setLeft((int)((0d * width)));

        // Only width and left are set for the ad views, so their top and height stay as the
        // scaling above left them.
        views.get("pnl_adplaceholder").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_adplaceholder").vw.setLeft((int)((0d * width)));

        views.get("lbl_adplaceholder").vw.setWidth((int)((1d * width)-0d * width));
        views.get("lbl_adplaceholder").vw.setLeft((int)((0d * width)));


    }
}
