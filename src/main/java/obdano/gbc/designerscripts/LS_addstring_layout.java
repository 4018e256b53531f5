/*
 * Lays out the string-entry screen for a given screen width and scale, in the same way as the
 * hex-entry layout. A scaling pass runs first. Then left edges and widths are set as percentages
 * of the width, and the bar and image heights as fixed values times scale. Panels stack downward
 * by reading the top and height of the panel above. This screen adds a labelled spinner row beside
 * the period field, and has no second checkbox.
 */
package obdano.gbc.designerscripts;

public class LS_addstring_layout {

public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
// Scaling runs first, so the percentage positions below replace the scaled left and width of each
// view they name.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pnl_lv2_addstring").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv2_addstring").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("pnl_addstringbar").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_addstringbar").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		// The bar is 40 times scale tall, for example 60 at scale 1.5. The panel below reads this
		// height, so it must be set first.
		views.get("pnl_addstringbar").vw.setHeight((int)((40d * scale)));
		views.get("lbl_addstringtitle").vw.setLeft((int)((4d / 100 * width)));
		views.get("lbl_addstringtitle").vw.setWidth((int)((70d / 100 * width) - ((4d / 100 * width))));
		// The panel starts where the bar ends: top = bar top + bar height, for example 0 + 60 =
		// 60.
		views.get("pnl_lv3_addstring").vw.setTop((int)((views.get("pnl_addstringbar").vw.getTop())+views.get("pnl_addstringbar").vw.getHeight()));
		views.get("pnl_lv3_addstring").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv3_addstring").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("lbl_addstringname").vw.setLeft((int)((2d / 100 * width)));
		views.get("lbl_addstringname").vw.setWidth((int)((35d / 100 * width) - ((2d / 100 * width))));
		views.get("edtxt_addstringname").vw.setLeft((int)((4d / 100 * width)));
		// The name field runs from 4% to 99%. At width 720 the left is (int)28.8 = 28 and the
		// width is (int)(712.8 - 28.8) = 684.
		views.get("edtxt_addstringname").vw.setWidth((int)((99d / 100 * width) - ((4d / 100 * width))));
		views.get("lbl_addstringval").vw.setLeft((int)((2d / 100 * width)));
		views.get("lbl_addstringval").vw.setWidth((int)((35d / 100 * width) - ((2d / 100 * width))));
		views.get("edtxt_addstringval").vw.setLeft((int)((4d / 100 * width)));
		// The value field stops at 84% so the copy button can sit from 85% to 98%. At width 1000
		// that is 40..840 for the field and 850..980 for the button.
		views.get("edtxt_addstringval").vw.setWidth((int)((84d / 100 * width) - ((4d / 100 * width))));
		views.get("btn_copystrval").vw.setLeft((int)((85d / 100 * width)));
		views.get("btn_copystrval").vw.setWidth((int)((98d / 100 * width) - ((85d / 100 * width))));
		// The second panel goes under the first, at its top plus its height. That height comes
		// from scaling, since it is not set here.
		views.get("pnl_lv3_addstring2").vw.setTop((int)((views.get("pnl_lv3_addstring").vw.getTop())+views.get("pnl_lv3_addstring").vw.getHeight()));
		views.get("pnl_lv3_addstring2").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv3_addstring2").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("chckbx_addstringperiodically").vw.setLeft((int)((1d / 100 * width)));
		views.get("chckbx_addstringperiodically").vw.setWidth((int)((70d / 100 * width) - ((1d / 100 * width))));
		// The period field starts at 70%, exactly where the checkbox ends, so the two share the
		// row with no gap.
		views.get("edtxt_addstringperiod").vw.setLeft((int)((70d / 100 * width)));
		views.get("edtxt_addstringperiod").vw.setWidth((int)((99d / 100 * width) - ((70d / 100 * width))));
		views.get("lbl_crlfselectlabel").vw.setLeft((int)((10d / 100 * width)));
		views.get("lbl_crlfselectlabel").vw.setWidth((int)((70d / 100 * width) - ((10d / 100 * width))));
		// The spinner takes the same 70%..99% column as the period field, and its label ends at
		// 70% where the spinner begins.
		views.get("spnr_crlfselect").vw.setLeft((int)((70d / 100 * width)));
		views.get("spnr_crlfselect").vw.setWidth((int)((99d / 100 * width) - ((70d / 100 * width))));
		views.get("lbl_iconstringname").vw.setLeft((int)((10d / 100 * width)));
		views.get("lbl_iconstringname").vw.setWidth((int)((60d / 100 * width) - ((10d / 100 * width))));
		views.get("imgvw_iconstring").vw.setLeft((int)((70d / 100 * width)));
		// The height is set before the width because the width copies it. That makes the image a
		// 50-by-scale square.
		views.get("imgvw_iconstring").vw.setHeight((int)((50d * scale)));
		views.get("imgvw_iconstring").vw.setWidth((int)((views.get("imgvw_iconstring").vw.getHeight())));
		views.get("btn_addstring").vw.setLeft((int)((5d / 100 * width)));
		// The add button is centred by equal 5% margins: at width 1000 it covers 50..950.
		views.get("btn_addstring").vw.setWidth((int)((95d / 100 * width) - ((5d / 100 * width))));
}
}
