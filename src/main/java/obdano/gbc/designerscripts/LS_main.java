/*
 * Sizes the top-level views of the main layout. After the whole map is auto-scaled, each of ten
 * panels and scroll views is stretched to the full width and height passed in and pinned to the
 * top-left corner, so they all occupy the same rectangle and overlap one another. Views are looked
 * up by name, and every name used here must be present: a missing key makes get return null and
 * the call after it throws.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main{
    /**
     * width and height are the available area in pixels, and each size is 1d times that value cast
     * to int, so for a 720 by 1280 area every view here ends up 720 wide and 1280 tall at left 0,
     * top 0.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        // Scaling runs before the explicit placements below, so for the named views the sizes and
        // positions set afterwards are the ones that remain.
        LayoutBuilder.scaleAll(views);
        //autoscale all layout
        views.get("pnl_workinglayout").vw.setWidth((int)((1d * width)));
        views.get("pnl_workinglayout").vw.setHeight((int)((1d * height)));
        views.get("pnl_workinglayout").vw.setTop((int)((0d * height)));
        views.get("pnl_workinglayout").vw.setLeft((int)((0d * width)));

        //set the absolute location and size for the main layout panel
        views.get("pnl_settings").vw.setWidth((int)((1d * width)));
        views.get("pnl_settings").vw.setHeight((int)((1d * height)));
        views.get("pnl_settings").vw.setTop((int)((0d * height)));
        views.get("pnl_settings").vw.setLeft((int)((0d * width)));

        views.get("pnl_addhex").vw.setWidth((int)((1d * width)));
        views.get("pnl_addhex").vw.setHeight((int)((1d * height)));
        views.get("pnl_addhex").vw.setTop((int)((0d * height)));
        views.get("pnl_addhex").vw.setLeft((int)((0d * width)));

        // The scroll views get the same full-screen rectangle as their panels; each is a separate
        // entry in the map, so each must be sized on its own.
        views.get("scrlvw_addhex").vw.setWidth((int)((1d * width)));
        views.get("scrlvw_addhex").vw.setHeight((int)((1d * height)));
        views.get("scrlvw_addhex").vw.setTop((int)((0d * height)));
        views.get("scrlvw_addhex").vw.setLeft((int)((0d * width)));

        views.get("pnl_addstring").vw.setWidth((int)((1d * width)));
        views.get("pnl_addstring").vw.setHeight((int)((1d * height)));
        views.get("pnl_addstring").vw.setTop((int)((0d * height)));
        views.get("pnl_addstring").vw.setLeft((int)((0d * width)));

        views.get("scrlvw_addstring").vw.setWidth((int)((1d * width)));
        views.get("scrlvw_addstring").vw.setHeight((int)((1d * height)));
        views.get("scrlvw_addstring").vw.setTop((int)((0d * height)));
        views.get("scrlvw_addstring").vw.setLeft((int)((0d * width)));

        views.get("pnl_blescan").vw.setWidth((int)((1d * width)));
        views.get("pnl_blescan").vw.setHeight((int)((1d * height)));
        views.get("pnl_blescan").vw.setTop((int)((0d * height)));
        views.get("pnl_blescan").vw.setLeft((int)((0d * width)));

        views.get("pnl_bleread").vw.setWidth((int)((1d * width)));
        views.get("pnl_bleread").vw.setHeight((int)((1d * height)));
        views.get("pnl_bleread").vw.setTop((int)((0d * height)));
        views.get("pnl_bleread").vw.setLeft((int)((0d * width)));

        views.get("pnl_imagepicker").vw.setWidth((int)((1d * width)));
        views.get("pnl_imagepicker").vw.setHeight((int)((1d * height)));
        views.get("pnl_imagepicker").vw.setTop((int)((0d * height)));
        views.get("pnl_imagepicker").vw.setLeft((int)((0d * width)));

        views.get("pnl_colorpicker").vw.setWidth((int)((1d * width)));
        views.get("pnl_colorpicker").vw.setHeight((int)((1d * height)));
        views.get("pnl_colorpicker").vw.setTop((int)((0d * height)));
        views.get("pnl_colorpicker").vw.setLeft((int)((0d * width)));


    }
}
