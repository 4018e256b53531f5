/*
 * Keeps the app-wide constants and shared layout tables in static fields that _process_globals
 * fills in. _process_globals must run first, because the other methods index into the arrays it
 * allocates and read the view-type codes and colour tables it sets. _initgamepadbutton_positions
 * fills the geometry columns of the ten gamepad rows from a screen size. _initgamepadbutton_colors
 * fills the colour columns of the same rows, so the two touch separate columns and either can run
 * first. _setlogcolors picks the four log text colours from a stored setting. All three helpers
 * return an empty string and keep their results only in the static fields.
 */
package obdano.gbc;

public class cns {

    /**
     * Single shared instance; _setlogcolors reaches the settings map through its _loadsave field,
     * so that field must be set before _setlogcolors runs.
     */
    private static cns mostCurrent = new cns();
    /**
     * Page identifiers; _process_globals gives basic, gamepad and custom portrait the distinct
     * values 0, 1 and 2.
     */
    public static int _page_basic = 0;
    public static int _page_gamepad = 0;
    public static int _spacing_small = 0;
    public static int _spacing_large = 0;
    /**
     * Default log text size 12, which sits inside the 8 to 30 font size range held by
     * _limit_fontsize_l and _limit_fontsize_h.
     */
    public static int _logtextsize_default = 0;
    /**
     * Message limit bounds are high 4000 and low 100, with the default of 500 lying between them.
     */
    public static int _limit_msglimit_h = 0;
    public static int _limit_msglimit_l = 0;
    public static int _limit_msglimit_default = 0;
    public static int _limit_fontsize_h = 0;
    public static int _limit_fontsize_l = 0;
    /**
     * Edge and centre codes 1 to 5; all five are distinct, so they can be compared or switched on
     * directly.
     */
    public static int _edit_edge_left = 0;
    public static int _edit_edge_right = 0;
    public static int _edit_edge_top = 0;
    public static int _edit_edge_bottom = 0;
    public static int _edit_center = 0;
    public static int _page_customportrait = 0;
    public static String _link_btcpro = "";
    public static String _link_userguide = "";
    public static String _link_userguide_gamepad = "";
    public static String _link_userguide_custom = "";
    public static String _link_userguide_bleconnect = "";
    /**
     * Parallel colour tables of 20 entries each, where the same index selects a button's fill and
     * its border; _initgamepadbutton_colors reads indexes 0, 4, 5, 6 and 7.
     */
    public static int[] _arr_buttoncolors_inside = null;
    public static int[] _arr_buttoncolors_border = null;
    /**
     * Alpha levels from 10 to 255, one fill and border pair per button state; within each enabled
     * pair the pressed value is at least the enabled one, e.g. 80 rising to 140 for the fill
     * without a command.
     */
    public static int _alpha_nocmdenabledin = 0;
    public static int _alpha_nocmdenabledborder = 0;
    public static int _alpha_nocmdpressedin = 0;
    public static int _alpha_nocmdpressedborder = 0;
    public static int _alpha_cmdenabledin = 0;
    public static int _alpha_cmdenabledborder = 0;
    public static int _alpha_cmdpressedin = 0;
    public static int _alpha_cmdpressedborder = 0;
    public static int _alpha_btndisabledin = 0;
    public static int _alpha_btndisabledborder = 0;
    /**
     * Log text colours are zeroed by _process_globals and only get real colours from
     * _setlogcolors, so that method must run before they are used.
     */
    public static int _clr_infotext = 0;
    public static int _clr_databt = 0;
    public static int _clr_datable = 0;
    public static int _clr_thisdevice = 0;
    /**
     * Lists built in _process_globals; the command image list has four file names and the device
     * image list three.
     */
    public static anywheresoftware.b4a.objects.collections.List _lst_materialicons = null;
    public static anywheresoftware.b4a.objects.collections.List _lst_fontawesome = null;
    public static anywheresoftware.b4a.objects.collections.List _lst_cmdimagefilenames = null;
    public static anywheresoftware.b4a.objects.collections.List _lst_devimagefilenames = null;
    public static int _fntsize_fonttobitmap = 0;
    /**
     * Row count of _arr_gamepadpositions; both gamepad init methods write rows 0 to 9 directly, so
     * a value below 10 makes them throw ArrayIndexOutOfBoundsException.
     */
    public static int _cnt_gamepadviews = 0;
    /**
     * One row per gamepad view, allocated by _process_globals and filled by the two gamepad init
     * methods.
     */
    public static int[][] _arr_gamepadpositions = null;
    /**
     * Menu tab ids run 1 to 5 and main tab ids are 1, 2, 3, 4, 5, 6, 8 and 11; ids are unique
     * within each group but the groups overlap, so an id only identifies a tab within its own
     * group.
     */
    public static int _menu_tab_global = 0;
    public static int _menu_tab_global_sub = 0;
    public static int _menu_tab_basic = 0;
    public static int _menu_tab_gamepad = 0;
    public static int _menu_tab_custom = 0;
    public static int _main_tab_basic = 0;
    public static int _main_tab_settings = 0;
    public static int _main_tab_edithex = 0;
    public static int _main_tab_editstring = 0;
    public static int _main_tab_blescanner = 0;
    public static int _main_tab_bleconnect = 0;
    public static int _main_tab_custom = 0;
    public static int _main_tab_gamepad = 0;
    /**
     * View type codes are 0 to 3, plus 10 for buttons; _initgamepadbutton_positions copies them
     * into column 4, so they must be set before it runs.
     */
    public static int _view_type_connect_panel = 0;
    public static int _view_type_log = 0;
    public static int _view_type_cmd_list = 0;
    public static int _view_type_button_t1 = 0;
    public static int _view_type_quick_send = 0;
    
    public anywheresoftware.b4a.keywords.Common __c = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;

    /**
     * Always throws RuntimeException; the class exposes its data through static fields and methods
     * instead.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Fills the two colour columns of every gamepad row: rows 0 and 1 (connect panel and log) get
     * black, rows 2 to 5 share entry 0 of the colour tables, and rows 6 to 9 take entries 6, 4, 7
     * and 5. It needs _process_globals to have allocated the arrays, or it throws a
     * NullPointerException.
     */
    public static String _initgamepadbutton_colors(anywheresoftware.b4a.BA ba) throws Exception{
_arr_gamepadpositions[(int) (0)][(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_arr_gamepadpositions[(int) (0)][(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_arr_gamepadpositions[(int) (1)][(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_arr_gamepadpositions[(int) (1)][(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_arr_gamepadpositions[(int) (2)][(int) (5)] = _arr_buttoncolors_inside[(int) (0)];
_arr_gamepadpositions[(int) (2)][(int) (6)] = _arr_buttoncolors_border[(int) (0)];
_arr_gamepadpositions[(int) (3)][(int) (5)] = _arr_buttoncolors_inside[(int) (0)];
_arr_gamepadpositions[(int) (3)][(int) (6)] = _arr_buttoncolors_border[(int) (0)];
_arr_gamepadpositions[(int) (4)][(int) (5)] = _arr_buttoncolors_inside[(int) (0)];
_arr_gamepadpositions[(int) (4)][(int) (6)] = _arr_buttoncolors_border[(int) (0)];
_arr_gamepadpositions[(int) (5)][(int) (5)] = _arr_buttoncolors_inside[(int) (0)];
_arr_gamepadpositions[(int) (5)][(int) (6)] = _arr_buttoncolors_border[(int) (0)];
// Each right-side button gets its own table entry, taking the same index from the inside and
// border tables.
_arr_gamepadpositions[(int) (6)][(int) (5)] = _arr_buttoncolors_inside[(int) (6)];
_arr_gamepadpositions[(int) (6)][(int) (6)] = _arr_buttoncolors_border[(int) (6)];
_arr_gamepadpositions[(int) (7)][(int) (5)] = _arr_buttoncolors_inside[(int) (4)];
_arr_gamepadpositions[(int) (7)][(int) (6)] = _arr_buttoncolors_border[(int) (4)];
_arr_gamepadpositions[(int) (8)][(int) (5)] = _arr_buttoncolors_inside[(int) (7)];
_arr_gamepadpositions[(int) (8)][(int) (6)] = _arr_buttoncolors_border[(int) (7)];
_arr_gamepadpositions[(int) (9)][(int) (5)] = _arr_buttoncolors_inside[(int) (5)];
_arr_gamepadpositions[(int) (9)][(int) (6)] = _arr_buttoncolors_border[(int) (5)];
return "";
}
    /**
     * Computes left, top, width and height of the ten gamepad views from the given screen size.
     * Fixed fractions of width and height act as grid lines, and each button spans the gap between
     * two neighbouring lines. Casting each product to int truncates, so a size can fall a pixel
     * short of the exact fraction.
     */
    public static String _initgamepadbutton_positions(anywheresoftware.b4a.BA ba,int _screenwidth,int _screenheight) throws Exception{
int _x_2 = 0;
int _x_14 = 0;
int _x_26 = 0;
int _x_38 = 0;
int _x_62 = 0;
int _x_74 = 0;
int _x_86 = 0;
int _x_98 = 0;
int _y_10 = 0;
int _y_36 = 0;
int _y_62 = 0;
int _y_90 = 0;
// Example with a 1000 by 2000 screen: the x lines are 20, 140, 260, 380, 620, 740, 860 and 980,
// and the y lines are 200, 720, 1240 and 1800.
_x_2 = (int) (_screenwidth*0.02);
_x_14 = (int) (_screenwidth*0.14);
_x_26 = (int) (_screenwidth*0.26);
_x_38 = (int) (_screenwidth*0.38);
_x_62 = (int) (_screenwidth*0.62);
_x_74 = (int) (_screenwidth*0.74);
_x_86 = (int) (_screenwidth*0.86);
_x_98 = (int) (_screenwidth*0.98);
_y_10 = (int) (_screenheight*0.1);
_y_36 = (int) (_screenheight*0.36);
_y_62 = (int) (_screenheight*0.62);
_y_90 = (int) (_screenheight*0.9);
// each row: left, top, width, height, view type (columns 5 and 6 hold the colours)
_arr_gamepadpositions[(int) (0)][(int) (0)] = _x_38;
// The connect panel spans the band from x_38 to x_62 at the very top, with a fixed 80 dip height
// rather than a screen fraction.
_arr_gamepadpositions[(int) (0)][(int) (1)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_arr_gamepadpositions[(int) (0)][(int) (2)] = (int) (_x_62-_x_38);
_arr_gamepadpositions[(int) (0)][(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_arr_gamepadpositions[(int) (0)][(int) (4)] = _view_type_connect_panel;
// The log fills the space between the two bottom buttons down to the screen bottom, inset by 2
// percent on the left, right and top. PerXToCurrent and PerYToCurrent measure against the current
// activity, so the inset matches the fractions only when the passed size is the activity's. For a
// 1000 by 2000 activity this gives left 280, width 440, top 1280 and height 720.
_arr_gamepadpositions[(int) (1)][(int) (0)] = (int) (_x_26+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba));
_arr_gamepadpositions[(int) (1)][(int) (1)] = (int) (_y_62+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba));
_arr_gamepadpositions[(int) (1)][(int) (2)] = (int) (_x_74-_x_26-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),ba));
_arr_gamepadpositions[(int) (1)][(int) (3)] = (int) (_screenheight-_y_62-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba));
_arr_gamepadpositions[(int) (1)][(int) (4)] = _view_type_log;
// Rows 2 to 5 form a cross around the empty cell from x_14 to x_26 and y_36 to y_62, holding the
// left, right, top and bottom buttons in that order. In the 1000 by 2000 example, row 2 sits at
// (20, 720) with a size of 120 by 520.
_arr_gamepadpositions[(int) (2)][(int) (0)] = _x_2;
_arr_gamepadpositions[(int) (2)][(int) (1)] = _y_36;
_arr_gamepadpositions[(int) (2)][(int) (2)] = (int) (_x_14-_x_2);
_arr_gamepadpositions[(int) (2)][(int) (3)] = (int) (_y_62-_y_36);
_arr_gamepadpositions[(int) (2)][(int) (4)] = _view_type_button_t1;
_arr_gamepadpositions[(int) (3)][(int) (0)] = _x_26;
_arr_gamepadpositions[(int) (3)][(int) (1)] = _y_36;
_arr_gamepadpositions[(int) (3)][(int) (2)] = (int) (_x_38-_x_26);
_arr_gamepadpositions[(int) (3)][(int) (3)] = (int) (_y_62-_y_36);
_arr_gamepadpositions[(int) (3)][(int) (4)] = _view_type_button_t1;
_arr_gamepadpositions[(int) (4)][(int) (0)] = _x_14;
_arr_gamepadpositions[(int) (4)][(int) (1)] = _y_10;
_arr_gamepadpositions[(int) (4)][(int) (2)] = (int) (_x_26-_x_14);
_arr_gamepadpositions[(int) (4)][(int) (3)] = (int) (_y_36-_y_10);
_arr_gamepadpositions[(int) (4)][(int) (4)] = _view_type_button_t1;
// The bottom buttons reach y_90, so they are 0.28 of the height tall, against 0.26 for the top
// ones.
_arr_gamepadpositions[(int) (5)][(int) (0)] = _x_14;
_arr_gamepadpositions[(int) (5)][(int) (1)] = _y_62;
_arr_gamepadpositions[(int) (5)][(int) (2)] = (int) (_x_26-_x_14);
_arr_gamepadpositions[(int) (5)][(int) (3)] = (int) (_y_90-_y_62);
_arr_gamepadpositions[(int) (5)][(int) (4)] = _view_type_button_t1;
// Rows 6 to 9 mirror the left cross around the cell from x_74 to x_86, again in left, right, top
// and bottom order.
_arr_gamepadpositions[(int) (6)][(int) (0)] = _x_62;
_arr_gamepadpositions[(int) (6)][(int) (1)] = _y_36;
_arr_gamepadpositions[(int) (6)][(int) (2)] = (int) (_x_74-_x_62);
_arr_gamepadpositions[(int) (6)][(int) (3)] = (int) (_y_62-_y_36);
_arr_gamepadpositions[(int) (6)][(int) (4)] = _view_type_button_t1;
_arr_gamepadpositions[(int) (7)][(int) (0)] = _x_86;
_arr_gamepadpositions[(int) (7)][(int) (1)] = _y_36;
_arr_gamepadpositions[(int) (7)][(int) (2)] = (int) (_x_98-_x_86);
_arr_gamepadpositions[(int) (7)][(int) (3)] = (int) (_y_62-_y_36);
_arr_gamepadpositions[(int) (7)][(int) (4)] = _view_type_button_t1;
_arr_gamepadpositions[(int) (8)][(int) (0)] = _x_74;
_arr_gamepadpositions[(int) (8)][(int) (1)] = _y_10;
_arr_gamepadpositions[(int) (8)][(int) (2)] = (int) (_x_86-_x_74);
_arr_gamepadpositions[(int) (8)][(int) (3)] = (int) (_y_36-_y_10);
_arr_gamepadpositions[(int) (8)][(int) (4)] = _view_type_button_t1;
_arr_gamepadpositions[(int) (9)][(int) (0)] = _x_74;
_arr_gamepadpositions[(int) (9)][(int) (1)] = _y_62;
_arr_gamepadpositions[(int) (9)][(int) (2)] = (int) (_x_86-_x_74);
_arr_gamepadpositions[(int) (9)][(int) (3)] = (int) (_y_90-_y_62);
_arr_gamepadpositions[(int) (9)][(int) (4)] = _view_type_button_t1;
return "";
}
    /**
     * Reads the integer setting colorDifferentiationInLog, defaulting to 0 when it is absent, and
     * sets the four log colours. A value of 1 makes them all white, while 0 and every other value
     * give the same set of gray, white, cyan and light gray.
     */
    public static String _setlogcolors(anywheresoftware.b4a.BA ba) throws Exception{
int _logtype = 0;
_logtype = (int)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._loadsave._settings.GetDefault((Object)("colorDifferentiationInLog"),(Object)(0))));
switch (_logtype) {
case 0: {
_clr_infotext = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_clr_databt = anywheresoftware.b4a.keywords.Common.Colors.White;
_clr_datable = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_clr_thisdevice = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 break; }
case 1: {
_clr_infotext = anywheresoftware.b4a.keywords.Common.Colors.White;
_clr_databt = anywheresoftware.b4a.keywords.Common.Colors.White;
_clr_datable = anywheresoftware.b4a.keywords.Common.Colors.White;
_clr_thisdevice = anywheresoftware.b4a.keywords.Common.Colors.White;
 break; }
default: {
_clr_infotext = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_clr_databt = anywheresoftware.b4a.keywords.Common.Colors.White;
_clr_datable = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_clr_thisdevice = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 break; }
}
;
return "";
}
    /**
     * Initializes every static constant and allocates the shared arrays and lists. It must run
     * before any other method here, because they read the view types and colour tables and index
     * into _arr_gamepadpositions, which is null until this point.
     */
    public static String _process_globals() throws Exception{
_page_basic = (int) (0);
_page_gamepad = (int) (1);
_spacing_small = (int) (8);
_spacing_large = (int) (20);
_logtextsize_default = (int) (12);
_limit_msglimit_h = (int) (4000);
_limit_msglimit_l = (int) (100);
_limit_msglimit_default = (int) (500);
_limit_fontsize_h = (int) (30);
_limit_fontsize_l = (int) (8);
_edit_edge_left = (int) (1);
_edit_edge_right = (int) (2);
_edit_edge_top = (int) (3);
_edit_edge_bottom = (int) (4);
_edit_center = (int) (5);
_page_customportrait = (int) (2);
_link_btcpro = main.decodeWithPackageKey(new byte[]{},94691);
_link_userguide = main.decodeWithPackageKey(new byte[]{},647766);
_link_userguide_gamepad = main.decodeWithPackageKey(new byte[]{},672823);
_link_userguide_custom = main.decodeWithPackageKey(new byte[]{},884329);
_link_userguide_bleconnect = main.decodeWithPackageKey(new byte[]{},52145);
_arr_buttoncolors_inside = new int[]{anywheresoftware.b4a.keywords.Common.Colors.Gray,-14273992,-16728876,-12694176,-14837388,-15762776,-31488,-8803785,-2242,-6080513,-16602211,-14807493,-14807493,-1558683,-1422977,-11974327,-4650741,-866455,-2012583,-12664476};
_arr_buttoncolors_border = new int[]{anywheresoftware.b4a.keywords.Common.Colors.LightGray,-12294809,-15760751,-12694176,-14837388,-15762776,-31488,-8803785,-2242,-6080513,-16602211,anywheresoftware.b4a.keywords.Common.Colors.Black,-7051160,-5364665,-2673558,-12899284,-4650741,-866455,-2012583,-12664476};
_alpha_nocmdenabledin = (int) (80);
_alpha_nocmdenabledborder = (int) (140);
_alpha_nocmdpressedin = (int) (140);
_alpha_nocmdpressedborder = (int) (180);
_alpha_cmdenabledin = (int) (170);
_alpha_cmdenabledborder = (int) (255);
_alpha_cmdpressedin = (int) (255);
_alpha_cmdpressedborder = (int) (255);
_alpha_btndisabledin = (int) (10);
_alpha_btndisabledborder = (int) (20);
_clr_infotext = (int) (0);
_clr_databt = (int) (0);
_clr_datable = (int) (0);
_clr_thisdevice = (int) (0);
_lst_materialicons = new anywheresoftware.b4a.objects.collections.List();
_lst_materialicons = anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0xe835),(int) (0xe40c),(int) (0xe86b),(int) (0xe14c),(int) (0xe8b8),(int) (0xe87d)});
_lst_fontawesome = new anywheresoftware.b4a.objects.collections.List();
_lst_fontawesome = anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0xf0d9),(int) (0xf0da),(int) (0xf0d8),(int) (0xf0d7),(int) (0xf011),(int) (0xf0eb)});
_lst_cmdimagefilenames = new anywheresoftware.b4a.objects.collections.List();
_lst_cmdimagefilenames = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"cmd0.png","cmd1.png","cmd2.png","cmd3.png"});
_lst_devimagefilenames = new anywheresoftware.b4a.objects.collections.List();
_lst_devimagefilenames = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"dev0.png","dev1.png","dev2.png"});
_fntsize_fonttobitmap = (int) (40);
// Sets the row count before allocation; the block below gives every row exactly seven zero-filled
// int columns, matching the indexes 0 to 6 that the init methods write.
_cnt_gamepadviews = (int) (10);
_arr_gamepadpositions = new int[_cnt_gamepadviews][];
{
int rows = _arr_gamepadpositions.length;
int columns = (int) (7);
for (int i = 0;i < rows;i++) {
_arr_gamepadpositions[i] = new int[columns];
}
}
;
_menu_tab_global = (int) (1);
_menu_tab_global_sub = (int) (2);
_menu_tab_basic = (int) (3);
_menu_tab_gamepad = (int) (4);
_menu_tab_custom = (int) (5);
_main_tab_basic = (int) (1);
_main_tab_settings = (int) (2);
_main_tab_edithex = (int) (3);
_main_tab_editstring = (int) (4);
_main_tab_blescanner = (int) (5);
_main_tab_bleconnect = (int) (6);
_main_tab_custom = (int) (8);
_main_tab_gamepad = (int) (11);
_view_type_connect_panel = (int) (0);
_view_type_log = (int) (1);
_view_type_cmd_list = (int) (2);
_view_type_button_t1 = (int) (10);
_view_type_quick_send = (int) (3);
return "";
}
}
