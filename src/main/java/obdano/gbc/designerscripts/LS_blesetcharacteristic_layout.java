/*
 * Sets view bounds for one screen from the given width, height and scale. LS_general places a
 * full-size container and a top bar whose height comes from scale, while LS_320x480_1 and
 * LS_480x320_1 arrange the other views in a tall form and a wide form. Most left and width values
 * are fractions of width, so a view spanning 0.02 to 0.5 of width 320 gets left 6 and width 153.
 * Views are stacked by reading the top and height of the view above, so those anchors need their
 * final bounds before a dependent view reads them.
 */
package obdano.gbc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_blesetcharacteristic_layout {
 /**
  * Tall form: every row spans the width, and the top panel sits below pnl_bleconnectbar, which
  * this method reads but never sizes.
  */
 public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// With bar top 0 and bar height 60 the panel's top is 60, and later lines read this top.
views.get("pnl_blecharacteristicselecttop").vw.setTop((int)((views.get("pnl_bleconnectbar").vw.getTop())+(views.get("pnl_bleconnectbar").vw.getHeight())));
views.get("pnl_blecharacteristicselecttop").vw.setLeft((int)(0.0*width));
views.get("pnl_blecharacteristicselecttop").vw.setWidth((int)(1.0*width-0.0*width));
// Label pairs share columns: the caption starts at 0.02 of width and the value is indented to
// 0.04, and both end near the half line; the right-hand pair uses 0.5 and 0.52 up to 0.98.
views.get("lbl_bledevicenamelabel").vw.setLeft((int)(0.02*width));
views.get("lbl_bledevicenamelabel").vw.setWidth((int)(0.5*width-0.02*width));
views.get("lbl_bledevicename").vw.setLeft((int)(0.04*width));
views.get("lbl_bledevicename").vw.setWidth((int)(0.48*width-0.04*width));
views.get("lbl_bledevicemaclabel").vw.setLeft((int)(0.5*width));
views.get("lbl_bledevicemaclabel").vw.setWidth((int)(0.98*width-0.5*width));
views.get("lbl_bledevicemac").vw.setLeft((int)(0.52*width));
views.get("lbl_bledevicemac").vw.setWidth((int)(0.98*width-0.52*width));
views.get("lbl_blehint").vw.setLeft((int)(0.02*width));
views.get("lbl_blehint").vw.setWidth((int)(0.48*width-0.02*width));
views.get("lbl_bleservicecnt").vw.setLeft((int)(0.04*width));
views.get("lbl_bleservicecnt").vw.setWidth((int)(0.48*width-0.04*width));
views.get("lbl_bledeviceiconlabel").vw.setLeft((int)(0.5*width));
views.get("lbl_bledeviceiconlabel").vw.setWidth((int)(0.7*width-0.5*width));
views.get("imgvw_bleconnected").vw.setLeft((int)(0.52*width));
views.get("lbl_blehelplabel").vw.setLeft((int)(0.74*width));
views.get("lbl_blehelplabel").vw.setWidth((int)(0.98*width-0.74*width));
views.get("imgvw_blehelp").vw.setLeft((int)(0.76*width));
views.get("chckbx_rxtxselect").vw.setLeft((int)(0.02*width));
views.get("chckbx_rxtxselect").vw.setWidth((int)(0.98*width-0.02*width));
// Starts where the top panel ends, using the top set above plus a height that this method leaves
// unchanged.
views.get("pnl_rxtxselect").vw.setTop((int)((views.get("pnl_blecharacteristicselecttop").vw.getTop())+(views.get("pnl_blecharacteristicselecttop").vw.getHeight())));
views.get("pnl_rxtxselect").vw.setLeft((int)(0.0*width));
views.get("pnl_rxtxselect").vw.setWidth((int)(1.0*width-0.0*width));
views.get("lbl_rx").vw.setLeft((int)(0.02*width));
views.get("lbl_rx").vw.setWidth((int)(0.1*width-0.02*width));
views.get("lbl_tx").vw.setLeft((int)(0.02*width));
views.get("lbl_tx").vw.setWidth((int)(0.1*width-0.02*width));
views.get("edtxt_rxchar").vw.setLeft((int)(0.1*width));
views.get("edtxt_rxchar").vw.setWidth((int)(0.98*width-0.1*width));
views.get("edtxt_txchar").vw.setLeft((int)(0.1*width));
views.get("edtxt_txchar").vw.setWidth((int)(0.98*width-0.1*width));
views.get("btn_confirm").vw.setLeft((int)(0.72*width));
views.get("btn_confirm").vw.setWidth((int)(0.98*width-0.72*width));
views.get("clv_blecharacteristics").vw.setTop((int)((views.get("pnl_blecharacteristicselecttop").vw.getTop())+(views.get("pnl_blecharacteristicselecttop").vw.getHeight())));
// Height is the screen height minus the top panel and bar heights, so the list's bottom lands at
// bar top plus height. With height 480, a 100 px panel and a 60 px bar the list is 320 tall, and
// it reaches the bottom edge only when the bar's top is 0.
views.get("clv_blecharacteristics").vw.setHeight((int)(1.0*height-(views.get("pnl_blecharacteristicselecttop").vw.getHeight())-(views.get("pnl_bleconnectbar").vw.getHeight())));
views.get("clv_blecharacteristics").vw.setLeft((int)(0.0*width));
views.get("clv_blecharacteristics").vw.setWidth((int)(1.0*width-0.0*width));
;}
/**
 * Wide form: the two panels share the left half of the width and the list fills the right half,
 * with most column fractions halved from the tall form.
 */
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnl_blecharacteristicselecttop").vw.setLeft((int)(0.0*width));
views.get("pnl_blecharacteristicselecttop").vw.setWidth((int)(0.5*width-0.0*width));
// Set before pnl_rxtxselect below reads it.
views.get("pnl_blecharacteristicselecttop").vw.setTop((int)((views.get("pnl_bleconnectbar").vw.getTop())+(views.get("pnl_bleconnectbar").vw.getHeight())));
views.get("lbl_bledevicenamelabel").vw.setLeft((int)(0.01*width));
views.get("lbl_bledevicenamelabel").vw.setWidth((int)(0.25*width-0.01*width));
views.get("lbl_bledevicename").vw.setLeft((int)(0.02*width));
views.get("lbl_bledevicename").vw.setWidth((int)(0.24*width-0.02*width));
views.get("lbl_bledevicemaclabel").vw.setLeft((int)(0.25*width));
views.get("lbl_bledevicemaclabel").vw.setWidth((int)(0.49*width-0.25*width));
views.get("lbl_bledevicemac").vw.setLeft((int)(0.26*width));
views.get("lbl_bledevicemac").vw.setWidth((int)(0.49*width-0.26*width));
views.get("lbl_blehint").vw.setLeft((int)(0.01*width));
views.get("lbl_blehint").vw.setWidth((int)(0.24*width-0.01*width));
views.get("lbl_bleservicecnt").vw.setLeft((int)(0.02*width));
views.get("lbl_bleservicecnt").vw.setWidth((int)(0.24*width-0.02*width));
views.get("lbl_bledeviceiconlabel").vw.setLeft((int)(0.25*width));
views.get("lbl_bledeviceiconlabel").vw.setWidth((int)(0.35*width-0.25*width));
views.get("imgvw_bleconnected").vw.setLeft((int)(0.26*width));
views.get("lbl_blehelplabel").vw.setLeft((int)(0.37*width));
views.get("lbl_blehelplabel").vw.setWidth((int)(0.49*width-0.37*width));
views.get("imgvw_blehelp").vw.setLeft((int)(0.38*width));
views.get("chckbx_rxtxselect").vw.setLeft((int)(0.01*width));
views.get("chckbx_rxtxselect").vw.setWidth((int)(0.5*width-0.01*width));
views.get("pnl_rxtxselect").vw.setLeft((int)(0.0*width));
views.get("pnl_rxtxselect").vw.setWidth((int)(0.5*width-0.0*width));
views.get("pnl_rxtxselect").vw.setTop((int)((views.get("pnl_blecharacteristicselecttop").vw.getTop())+(views.get("pnl_blecharacteristicselecttop").vw.getHeight())));
// Fills the rest of the left half: with height 320, a 100 px top panel and a 60 px bar it gets
// 160.
views.get("pnl_rxtxselect").vw.setHeight((int)(1.0*height-(views.get("pnl_blecharacteristicselecttop").vw.getHeight())-(views.get("pnl_bleconnectbar").vw.getHeight())));
views.get("lbl_rx").vw.setLeft((int)(0.01*width));
views.get("lbl_rx").vw.setWidth((int)(0.05*width-0.01*width));
views.get("lbl_tx").vw.setLeft((int)(0.01*width));
views.get("lbl_tx").vw.setWidth((int)(0.05*width-0.01*width));
views.get("edtxt_rxchar").vw.setLeft((int)(0.05*width));
views.get("edtxt_rxchar").vw.setWidth((int)(0.49*width-0.05*width));
views.get("edtxt_txchar").vw.setLeft((int)(0.05*width));
views.get("edtxt_txchar").vw.setWidth((int)(0.49*width-0.05*width));
views.get("btn_confirm").vw.setLeft((int)(0.3*width));
views.get("btn_confirm").vw.setWidth((int)(0.49*width-0.3*width));
// At width 480 the list starts at 240 and is 240 wide, beside the panels rather than under them.
views.get("clv_blecharacteristics").vw.setLeft((int)(0.5*width));
views.get("clv_blecharacteristics").vw.setWidth((int)(1.0*width-0.5*width));
// The top skips only the bar, so with height minus bar height the list ends at the bottom edge
// when the bar's top is 0.
views.get("clv_blecharacteristics").vw.setTop((int)((views.get("pnl_bleconnectbar").vw.getTop())+(views.get("pnl_bleconnectbar").vw.getHeight())));
views.get("clv_blecharacteristics").vw.setHeight((int)(1.0*height-(views.get("pnl_bleconnectbar").vw.getHeight())));
;}
/**
 * Sets the scale rate and runs scaleAll over every view in the map, then overrides the container
 * and the bar with explicit bounds; because those sets come after scaleAll, their values are the
 * ones that stand.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl_lv2_blecharacteristicselect").vw.setLeft((int)(0.0*width));
views.get("pnl_lv2_blecharacteristicselect").vw.setWidth((int)(1.0*width-0.0*width));
views.get("pnl_lv2_blecharacteristicselect").vw.setTop((int)(0.0*height));
views.get("pnl_lv2_blecharacteristicselect").vw.setHeight((int)(1.0*height-0.0*height));
views.get("pnl_bleconnectbar").vw.setLeft((int)(0.0*width));
views.get("pnl_bleconnectbar").vw.setWidth((int)(1.0*width-0.0*width));
// At scale 1.5 the bar is 60 px tall; its top is not set here.
views.get("pnl_bleconnectbar").vw.setHeight((int)(40.0*scale));
views.get("lbl_bleconnecttitle").vw.setLeft((int)(0.04*width));
views.get("lbl_bleconnecttitle").vw.setWidth((int)(0.7*width-0.04*width));
views.get("btn_bleconnecttop").vw.setLeft((int)(0.8*width));
views.get("btn_bleconnecttop").vw.setWidth((int)(1.0*width-0.8*width));
// Copies the bar's height, so it must follow the assignment above to get 40*scale rather than the
// earlier value.
views.get("btn_bleconnecttop").vw.setHeight(views.get("pnl_bleconnectbar").vw.getHeight());

;}
}
