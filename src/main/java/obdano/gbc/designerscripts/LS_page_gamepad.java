/*
 * Lays out the gamepad page with a title bar 35 scaled units tall and a base panel filling the
 * height below it. A title label spans 4 to 70 percent of the width, and three buttons fill
 * consecutive tenths from 70 percent to the right edge, each as tall as the bar.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page_gamepad{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("pnl_titlebar").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_titlebar").vw.setHeight((int)(35d * scale));
        views.get("pnl_titlebar").vw.setLeft((int)((0d * width)));

        views.get("lbl_toptitle").vw.setWidth((int)((0.7d * width)-0.04d * width));
        views.get("lbl_toptitle").vw.setLeft((int)((0.04d * width)));

        // Each button is one tenth of the width, so at width 720 each is about 72 pixels, starting
        // at about 504, 576 and 648; the int cast can shave off a pixel where the product is not
        // exact.
        views.get("btn_showconnecpanel").vw.setWidth((int)((0.8d * width)-0.7d * width));
        views.get("btn_showconnecpanel").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_showconnecpanel").vw.setLeft((int)((0.7d * width)));

        views.get("btn_showlog").vw.setWidth((int)((0.9d * width)-0.8d * width));
        views.get("btn_showlog").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_showlog").vw.setLeft((int)((0.8d * width)));

        views.get("btn_showmenu").vw.setWidth((int)((1d * width)-0.9d * width));
        views.get("btn_showmenu").vw.setHeight(views.get("pnl_titlebar").vw.getHeight());
        views.get("btn_showmenu").vw.setLeft((int)((0.9d * width)));

        views.get("pnl_gamepadbase").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_gamepadbase").vw.setHeight((int)((1d * height)-views.get("pnl_titlebar").vw.getHeight()));
        views.get("pnl_gamepadbase").vw.setTop(views.get("pnl_titlebar").vw.getHeight());
        views.get("pnl_gamepadbase").vw.setLeft((int)((0d * width)));


    }
}
