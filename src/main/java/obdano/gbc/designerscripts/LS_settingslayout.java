/*
 * Lays out the settings screen: the outer panel fills the whole area, a bar 40 scaled units tall
 * holds the title label and a button on its right fifth, and settingslist fills the space under
 * the bar with a small side margin.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_settingslayout{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("pnl_settings").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_settings").vw.setHeight((int)((1d * height)-0d * height));
        views.get("pnl_settings").vw.setTop((int)((0d * height)));
        views.get("pnl_settings").vw.setLeft((int)((0d * width)));

        views.get("pnl_settingsbar").vw.setWidth((int)((1d * width)-0d * width));
        views.get("pnl_settingsbar").vw.setHeight((int)(40d * scale));
        views.get("pnl_settingsbar").vw.setLeft((int)((0d * width)));

        views.get("lbl_settingstitle").vw.setWidth((int)((0.7d * width)-0.04d * width));
        views.get("lbl_settingstitle").vw.setLeft((int)((0.04d * width)));

        views.get("btn_settingstop").vw.setWidth((int)((1d * width)-0.8d * width));
        views.get("btn_settingstop").vw.setHeight(views.get("pnl_settingsbar").vw.getHeight());
        views.get("btn_settingstop").vw.setLeft((int)((0.8d * width)));

        // Spans 2 to 98 percent of the width, leaving a 2 percent margin on each side; at width
        // 720 that is left 14 and width 691, while its top and height follow the bar height set
        // above.
        views.get("settingslist").vw.setWidth((int)((0.98d * width)-0.02d * width));
        views.get("settingslist").vw.setHeight((int)((1d * height)-views.get("pnl_settingsbar").vw.getHeight()));
        views.get("settingslist").vw.setTop(views.get("pnl_settingsbar").vw.getHeight());
        views.get("settingslist").vw.setLeft((int)((0.02d * width)));


    }
}
