/*
 * Lays out the scanner screen for a given screen width, height and scale. A scaling pass runs over
 * all views first. The outer panel then fills the whole screen, the bar gets a fixed scaled
 * height, and the lower panel and list are stacked beneath the bar by reading the tops and heights
 * above them. The list height is derived from the screen height so that it takes the space left
 * below the bar and the lower panel.
 */
package obdano.gbc.designerscripts;

public class LS_blescanner2_layout {

public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pnl_lv2_scanner").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_lv2_scanner").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("pnl_lv2_scanner").vw.setTop((int)((0d / 100 * height)));
		// The outer panel fills the full height: height - 0, for example 1000 at height 1000.
		views.get("pnl_lv2_scanner").vw.setHeight((int)((100d / 100 * height) - ((0d / 100 * height))));
		views.get("pnl_scannerbar").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_scannerbar").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("pnl_scannerbar").vw.setHeight((int)((40d * scale)));
		views.get("lbl_scannertitle").vw.setLeft((int)((4d / 100 * width)));
		views.get("lbl_scannertitle").vw.setWidth((int)((70d / 100 * width) - ((4d / 100 * width))));
		views.get("btn_scannertop").vw.setLeft((int)((80d / 100 * width)));
		views.get("btn_scannertop").vw.setWidth((int)((100d / 100 * width) - ((80d / 100 * width))));
		// The button copies the bar's height, which was just set to 40 times scale, so it fills
		// the bar vertically.
		views.get("btn_scannertop").vw.setHeight((int)((views.get("pnl_scannerbar").vw.getHeight())));
		views.get("pnl_scannertop").vw.setTop((int)((views.get("pnl_scannerbar").vw.getTop())+views.get("pnl_scannerbar").vw.getHeight()));
		views.get("pnl_scannertop").vw.setLeft((int)((0d / 100 * width)));
		views.get("pnl_scannertop").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("lbl_scanninglabel").vw.setLeft((int)((4d / 100 * width)));
		views.get("lbl_scanninglabel").vw.setWidth((int)((60d / 100 * width) - ((4d / 100 * width))));
		// The width is set to the progress bar's current scaled height, making it square. Only its
		// left edge is taken from the width percentages.
		views.get("prgrsbr_blescanning").vw.setWidth((int)((views.get("prgrsbr_blescanning").vw.getHeight())));
		views.get("prgrsbr_blescanning").vw.setLeft((int)((60d / 100 * width)));
		views.get("lbl_bledevicesfound").vw.setLeft((int)((4d / 100 * width)));
		views.get("lbl_bledevicesfound").vw.setWidth((int)((50d / 100 * width) - ((4d / 100 * width))));
		views.get("lbl_help").vw.setLeft((int)((50d / 100 * width)));
		views.get("lbl_help").vw.setWidth((int)((98d / 100 * width) - ((50d / 100 * width))));
		views.get("lstvw_foundbledevices").vw.setTop((int)((views.get("pnl_scannertop").vw.getTop())+views.get("pnl_scannertop").vw.getHeight()));
		// List height = screen height - (lower panel height + bar height): at height 1000 with a
		// bar of 80 and a panel of 120 this gives 800. When the bar's top is 0, the list's bottom
		// then meets the screen's bottom exactly.
		views.get("lstvw_foundbledevices").vw.setHeight((int)((100d / 100 * height) - (((views.get("pnl_scannertop").vw.getHeight())+(views.get("pnl_scannerbar").vw.getHeight())))));
		views.get("lstvw_foundbledevices").vw.setLeft((int)((0d / 100 * width)));
		views.get("lstvw_foundbledevices").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
		views.get("btn_blescanmanage").vw.setLeft((int)((75d / 100 * width)));
		// The manage button sits at 75%..95%: at width 1000 it covers 750..950.
		views.get("btn_blescanmanage").vw.setWidth((int)((95d / 100 * width) - ((75d / 100 * width))));
}
}
