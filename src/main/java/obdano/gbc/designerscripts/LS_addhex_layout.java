/*
 * Lays out the hex-entry screen for a given screen width and scale. A scaling pass runs over all
 * views first. Each view's left edge and width are then set as percentages of the width, and a few
 * heights as fixed values times scale. Panels stack downward by reading the top and height of the
 * panel above, so each panel must be sized before the next one reads it. Tops and heights not set
 * here keep the values from the scaling pass.
 */
package obdano.gbc.designerscripts;

public class LS_addhex_layout {

public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
// Scaling runs before the explicit settings, so those settings override it for the properties they
// touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pnl_lv2_addhex").vw.setLeft((int)((0d / 100 * width)));
		// Width is the right edge minus the left edge, both as percentages of the width: at width
		// 1000 this is 1000 - 0 = 1000, so the panel spans the full screen.
		views.get("pnl_lv2_addhex").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("pnl_addhexbar").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_addhexbar").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		// Bar height is 40 times scale, for example 80 at scale 2. It is set here because the
		// panel below reads it.
		views.get("pnl_addhexbar").vw.setHeight((int)((40d * scale)));
		views.get("lbl_addhextitle").vw.setLeft((int)((4d / 100 * width)));
		views.get("lbl_addhextitle").vw.setWidth((int)((70d / 100 * width) - ((4d / 100 * width))));
		// Puts the panel directly under the bar: top = bar top + bar height, for example 0 + 80 =
		// 80.
		views.get("pnl_lv3_addhex").vw.setTop((int)((views.get("pnl_addhexbar").vw.getTop())+views.get("pnl_addhexbar").vw.getHeight()));
		views.get("pnl_lv3_addhex").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv3_addhex").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("lbl_addhexname").vw.setLeft((int)((2d / 100 * width)));
		views.get("lbl_addhexname").vw.setWidth((int)((35d / 100 * width) - ((2d / 100 * width))));
		views.get("edtxt_addhexname").vw.setLeft((int)((4d / 100 * width)));
		// The field spans 4% to 99%: at width 1000 the left is 40 and the width is 990 - 40 = 950.
		// The int cast truncates, so at width 333 the left is 13 rather than 13.32.
		views.get("edtxt_addhexname").vw.setWidth((int)((99d / 100 * width) - ((4d / 100 * width))));
		views.get("lbl_addhexval").vw.setLeft((int)((2d / 100 * width)));
		views.get("lbl_addhexval").vw.setWidth((int)((35d / 100 * width) - ((2d / 100 * width))));
		views.get("edtxt_addhexval").vw.setLeft((int)((4d / 100 * width)));
		// The value field ends at 84% and the copy button starts at 85%, leaving a 1% gap: at
		// width 1000 the field covers 40..840 and the button 850..980.
		views.get("edtxt_addhexval").vw.setWidth((int)((84d / 100 * width) - ((4d / 100 * width))));
		views.get("btn_copyhexval").vw.setLeft((int)((85d / 100 * width)));
		views.get("btn_copyhexval").vw.setWidth((int)((98d / 100 * width) - ((85d / 100 * width))));
		// Stacks under the previous panel using its top and its scaled height, since that height
		// is not set explicitly.
		views.get("pnl_lv3_addhex2").vw.setTop((int)((views.get("pnl_lv3_addhex").vw.getTop())+views.get("pnl_lv3_addhex").vw.getHeight()));
		views.get("pnl_lv3_addhex2").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv3_addhex2").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("chckbx_addhexperiodically").vw.setLeft((int)((1d / 100 * width)));
		views.get("chckbx_addhexperiodically").vw.setWidth((int)((70d / 100 * width) - ((1d / 100 * width))));
		views.get("edtxt_addhexperiod").vw.setLeft((int)((70d / 100 * width)));
		views.get("edtxt_addhexperiod").vw.setWidth((int)((99d / 100 * width) - ((70d / 100 * width))));
		views.get("chckbx_lsbf").vw.setLeft((int)((1d / 100 * width)));
		views.get("chckbx_lsbf").vw.setWidth((int)((70d / 100 * width) - ((1d / 100 * width))));
		views.get("lbl_iconhexname").vw.setLeft((int)((10d / 100 * width)));
		views.get("lbl_iconhexname").vw.setWidth((int)((60d / 100 * width) - ((10d / 100 * width))));
		views.get("imgvw_iconhex").vw.setLeft((int)((70d / 100 * width)));
		// The height is fixed first because the next line copies it into the width, making the
		// image square (100 by 100 at scale 2).
		views.get("imgvw_iconhex").vw.setHeight((int)((50d * scale)));
		views.get("imgvw_iconhex").vw.setWidth((int)((views.get("imgvw_iconhex").vw.getHeight())));
		views.get("btn_addhex").vw.setLeft((int)((5d / 100 * width)));
		views.get("btn_addhex").vw.setWidth((int)((95d / 100 * width) - ((5d / 100 * width))));
}
}
