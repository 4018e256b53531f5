/*
 * Runs a settings screen built from one list view whose rows show the current values of stored
 * options, split into five tabs: global, the log sub-menu, basic layout, gamepad layout and custom
 * layout. _showtab records the chosen tab in _activetab_menu and redraws the list from the
 * loadsave settings map or from fields of main. _settingslist_itemclick and _handleback read that
 * same field, so a row click goes to one of five resumable subs and a back press depends on the
 * tab. Each resumable sub opens a list, message or input dialog, waits for the answer, and in most
 * branches stores the choice, saves and redraws the tab. _initialize must run before any other
 * call because it creates the runtime context, resets the globals and loads the layout the other
 * methods use.
 */
package obdano.gbc;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_settings   extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods. It is static, so reflection fills it only for the first instance
     * and later instances share the same table.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The runtime context is created once per instance; calling innerInitialize again keeps
        // the existing ba and only re-runs class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_settings");
            // The sub table is loaded by reflection only while the static map is still null. After
            // that every new BA reuses the cached table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs on every initialisation so the views, option arrays and active tab
        // start fresh. In shell mode it is invoked by reflection; otherwise it is raised as an
        // event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", obdano.gbc.cv_settings.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Common __c = null;
public String _eventname = "";
public Object _callback = null;
public PanelWrapper _base = null;
public int _backcolor = 0;
public PanelWrapper _pnl_settingsbar = null;
public ListViewWrapper _settingslist = null;
public PanelWrapper _pnl_settings = null;
/**
 * In each option array the stored integer setting is the index of its display text. The render
 * methods index these arrays with stored values and the list dialogs return indices into them, so
 * the array order must stay in step with values already saved.
 */
public String[] _logoptions = null;
public String[] _msgformatoptions = null;
public String[] _logsizeoptions = null;
public String[] _orientationoptions = null;
public String[] _squicksend_basic = null;
public String[] _sendmodeoptions = null;
public String[] _buttonstyleoptions = null;
public String[] _dimmoptions = null;
public String[] _sendershowoptions = null;
public String[] _msgidtypeoptions = null;
public String[] _colordiffoptions = null;
public String[] _themeoptions = null;
/**
 * Keyboard helper; the log settings flow uses it to hide the soft keyboard after its numeric input
 * dialogs.
 */
public IME _ime = null;
public LabelWrapper _lbl_settingstitle = null;
/**
 * Holds one of the cns menu-tab constants. It decides what _handleback does, which render method
 * _showtab runs and which resumable sub receives list clicks.
 */
public int _activetab_menu = 0;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Back navigation. From the log-settings sub-menu (match index 1) it returns to the global tab;
 * from the global, basic, gamepad or custom tab it asks main for the working layout.
 * switchObjectToInt returns the index of the first matching constant, so a tab value that matches
 * none of the five makes a back press do nothing.
 */
public String  _handleback() throws Exception{
switch (BA.switchObjectToInt(_activetab_menu,_cns._menu_tab_global,_cns._menu_tab_global_sub,_cns._menu_tab_basic,_cns._menu_tab_gamepad,_cns._menu_tab_custom)) {
case 0: {
__c.CallSubNew(ba,(Object)(_main.getObject()),"Request_BackToWorkingLayout");
 break; }
case 1: {
_showtab(_cns._menu_tab_global);
 break; }
case 2: {
__c.CallSubNew(ba,(Object)(_main.getObject()),"Request_BackToWorkingLayout");
 break; }
case 3: {
__c.CallSubNew(ba,(Object)(_main.getObject()),"Request_BackToWorkingLayout");
 break; }
case 4: {
__c.CallSubNew(ba,(Object)(_main.getObject()),"Request_BackToWorkingLayout");
 break; }
}
return "";
}
/**
 * The top bar's click reuses the back logic, so what it does also depends on the active tab.
 */
public String  _btn_settingstop_click() throws Exception{
_handleback();
return "";
}
/**
 * Resets every global to a new wrapper or array. innerInitialize runs it before _initialize loads
 * the layout, and the active tab starts at 0 until _stylesettingslist or _showtab sets a real tab
 * constant.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new PanelWrapper();
_backcolor = (int) (0xfff0f8ff);
_pnl_settingsbar = new PanelWrapper();
_settingslist = new ListViewWrapper();
_pnl_settings = new PanelWrapper();
_logoptions = new String[]{"Don`t log","Log (autoscroll log)"};
_msgformatoptions = new String[]{"Hexadecimal","Decimal","String"};
_logsizeoptions = new String[]{"Small","Medium","Large","Full"};
_orientationoptions = new String[]{"Landscape","Portrait","Automatic"};
_squicksend_basic = new String[]{"Disabled","Enabled"};
_sendmodeoptions = new String[]{"Enable/disable by click","Enable when button is pressed"};
_buttonstyleoptions = new String[]{"User defined","Default"};
_dimmoptions = new String[]{"Allow dimm","Do not dimm","Allow to turn off"};
_sendershowoptions = new String[]{"Never","Only if sender changes","Allways"};
_msgidtypeoptions = new String[]{"Sender name","Sender name and time stamp"};
_colordiffoptions = new String[]{"Enabled","Use only white text"};
_themeoptions = new String[]{"Default"};
_ime = new IME();
_lbl_settingstitle = new LabelWrapper();
_activetab_menu = (int) (0);
return "";
}
/**
 * Keeps the designer-supplied panel as _base; the label and the property map are not read here.
 */
public String  _designercreateview(PanelWrapper _base1,LabelWrapper _lbl,Map _props) throws Exception{
_base = _base1;
return "";
}
public PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Order matters here. innerInitialize must come first because it creates ba and runs
 * class_globals, which replaces _base with a new wrapper. Only after that can the base panel be
 * initialised and the layout loaded into it.
 */
public String  _initialize(BA _ba,Object _callback1,String _event) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_callback = _callback1;
_base.Initialize(ba,"");
// SetLayoutAnimated below reads the height of _pnl_settings, so it depends on this layout having
// been loaded first.
_base.LoadLayout("settingslayout",ba);
// Places the base panel at the origin, 100 percent of the screen width wide (PerXToCurrent) and as
// tall as the settings panel, animated over 1000 ms.
_base.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_settings.getHeight());
// IME is initialised with the event prefix "IME". The log settings flow later uses it to hide the
// keyboard.
_ime.Initialize("IME");
return "";
}
/**
 * Opens on the global tab, then styles both row layouts the list uses. TwoLinesAndBitmap serves
 * the About row and TwoLinesLayout serves the rest; each gets white first lines of size 14 and
 * smaller second lines of size 12.
 */
public String  _stylesettingslist() throws Exception{
_activetab_menu = _cns._menu_tab_global;
_renderglobalsettings();
_settingslist.getTwoLinesAndBitmap().Label.setTextSize((float) (14));
_settingslist.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
_settingslist.getTwoLinesAndBitmap().Label.setTextColor(Colors.White);
_settingslist.getTwoLinesAndBitmap().SecondLabel.setTextColor(0xFF80CBC4);
_settingslist.getTwoLinesLayout().Label.setTextSize((float) (14));
_settingslist.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
_settingslist.getTwoLinesLayout().Label.setTextColor(Colors.White);
_settingslist.getTwoLinesLayout().SecondLabel.setTextColor(0xFF80CBC4);
return "";
}
/**
 * Each click creates a new resumable sub with its own state and locals, then runs it until its
 * first wait. Two quick clicks therefore start two independent dialog flows.
 */
public void  _menuclick_basiclayoutsetting(int _position) throws Exception{
new ResumableSub_MenuClick_BasicLayoutSetting(this, _position).resume(ba, null);
}
/**
 * The body is empty. Dialog results reach the waiting resumable subs through WaitFor, which passes
 * the event arguments to resume in the result array.
 */
public void  _inputlist_result(int _result) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
public void  _menuclick_customlayoutsetting(int _position) throws Exception{
new ResumableSub_MenuClick_CustomLayoutSetting(this, _position).resume(ba, null);
}
public void  _menuclick_gamepadlayoutsetting(int _position) throws Exception{
new ResumableSub_MenuClick_GamepadLayoutSetting(this, _position).resume(ba, null);
}
public void  _menuclick_logsetting(int _position) throws Exception{
new ResumableSub_MenuClick_LogSetting(this, _position).resume(ba, null);
}
public void  _menuclick_main(int _position) throws Exception{
new ResumableSub_MenuClick_Main(this, _position).resume(ba, null);
}
/**
 * Rebuilds the global tab. The row order is what ResumableSub_MenuClick_Main switches on: rows 0
 * to 5 are screen, incoming data, format, log settings, how it works and about. Each value row
 * indexes an option array with the stored integer, so stored values must be valid indices. A
 * missing key falls back to the GetDefault value; for example, with no phoneAlive entry the
 * default 0 shows "Allow dimm", and a stored 2 shows "Allow to turn off".
 */
public String  _renderglobalsettings() throws Exception{
_settingslist.Clear();
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Screen setting"),BA.ObjectToCharSequence(_dimmoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("phoneAlive",(Object)(0))))]));
// Incoming data defaults to index 1, so with nothing stored the row reads "Log (autoscroll log)".
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Incoming data"),BA.ObjectToCharSequence(_logoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("recMsgShow",(Object)(1))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Format of incoming messages"),BA.ObjectToCharSequence(_msgformatoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("recMsgFormat",(Object)(0))))]));
// The log settings and how-it-works rows show fixed subtitles, not stored values. Clicking them
// navigates or shows help instead of changing a setting.
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Log settings"),BA.ObjectToCharSequence("Customisation and formatting"));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("How it works"),BA.ObjectToCharSequence("Short instructions and full user guide"));
// The only row built with a bitmap. It shows the application label, a " v" and the version name
// next to the application icon.
_settingslist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("About"),BA.ObjectToCharSequence(B4AApplication.getLabelName()+" v"+B4AApplication.getVersionName()),B4AApplication.getIcon().getObject());
// The title label is set on every render, so switching tabs always updates the heading along with
// the rows.
_lbl_settingstitle.setText(BA.ObjectToCharSequence("Global settings"));
return "";
}
/**
 * Rows 0 to 4 here follow the positions ResumableSub_MenuClick_LogSetting switches on. Font size
 * and message limit are read directly from main's fields. The other three rows come from the
 * settings map with defaults 0, 1 and 0; for example, messageSenderShow stored as 2 shows
 * "Allways".
 */
public String  _renderglobalsubmenu_logsettings() throws Exception{
_settingslist.Clear();
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Font size in log"),BA.ObjectToCharSequence(_main._userset_logfontsize));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Message identifier data"),BA.ObjectToCharSequence(_msgidtypeoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("messageIdType",(Object)(0))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Message identifier show"),BA.ObjectToCharSequence(_sendershowoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("messageSenderShow",(Object)(1))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Text color differentiation"),BA.ObjectToCharSequence(_colordiffoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("colorDifferentiationInLog",(Object)(0))))]));
// The limit is followed by a fixed unit text; a limit of 500 reads "500 lines(items)".
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Message limit in log"),BA.ObjectToCharSequence(BA.NumberToString(_main._userset_msglimit)+" lines(items)"));
_lbl_settingstitle.setText(BA.ObjectToCharSequence("Log settings"));
return "";
}
/**
 * Rows 0 to 3 follow ResumableSub_MenuClick_BasicLayoutSetting. Orientation and quick send both
 * default to index 1, so with nothing stored they show "Portrait" and "Enabled".
 */
public String  _renderlayoutsetting_basic() throws Exception{
_settingslist.Clear();
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Log size in portrait mode"),BA.ObjectToCharSequence(_logsizeoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("mainLogSize",(Object)(0))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Screen orientation"),BA.ObjectToCharSequence(_orientationoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("screenOrientation_basic",(Object)(1))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Quick send view"),BA.ObjectToCharSequence(_squicksend_basic[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("quickSend_basic",(Object)(1))))]));
// The last row carries no value. Its click opens a confirmation before all commands are removed.
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Remove all commands"),BA.ObjectToCharSequence("Clean this layout"));
_lbl_settingstitle.setText(BA.ObjectToCharSequence("Basic layout settings"));
return "";
}
/**
 * Rows 0 to 2 follow ResumableSub_MenuClick_CustomLayoutSetting. The sendWhenPressed key is the
 * same one the gamepad tab reads, so both tabs show one shared value.
 */
public String  _renderlayoutsetting_custom() throws Exception{
_settingslist.Clear();
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Enabling periodical sending"),BA.ObjectToCharSequence(_sendmodeoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("sendWhenPressed",(Object)(0))))]));
// _themeoptions has a single entry, so 0 is the only background value this row can display.
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Background"),BA.ObjectToCharSequence(_themeoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("background_customLayout",(Object)(0))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("User guide"),BA.ObjectToCharSequence("Creating custom layout"));
_lbl_settingstitle.setText(BA.ObjectToCharSequence("Custom layout settings"));
return "";
}
/**
 * Rows 0 to 2 follow ResumableSub_MenuClick_GamepadLayoutSetting. Button style defaults to index
 * 1, which shows "Default".
 */
public String  _renderlayoutsetting_gamepad() throws Exception{
_settingslist.Clear();
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Enabling periodical sending"),BA.ObjectToCharSequence(_sendmodeoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("sendWhenPressed",(Object)(0))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("Button design"),BA.ObjectToCharSequence(_buttonstyleoptions[(int)(BA.ObjectToNumber(_loadsave._settings.GetDefault("gamepadButtonStyle",(Object)(1))))]));
_settingslist.AddTwoLines(BA.ObjectToCharSequence("User guide"),BA.ObjectToCharSequence("For gamepad layout"));
_lbl_settingstitle.setText(BA.ObjectToCharSequence("Gamepad layout settings"));
return "";
}
/**
 * Makes room for a banner by setting the list height to the target minus the settings bar. For
 * example, a target of 900 and a bar of 60 give 840. The subtraction has no bound, so a bar taller
 * than the target gives a negative height.
 */
public String  _resizeforbannerad(int _targetheight) throws Exception{
_settingslist.setHeight(_targetheight-_pnl_settingsbar.getHeight());
return "";
}
/**
 * The active tab is set before rendering, so later back presses and clicks follow the new tab. An
 * id that matches no constant still changes the field but leaves the list content as it was.
 */
public String  _showtab(int _tabid) throws Exception{
_activetab_menu = _tabid;
switch (BA.switchObjectToInt(_activetab_menu,_cns._menu_tab_global,_cns._menu_tab_global_sub,_cns._menu_tab_basic,_cns._menu_tab_gamepad,_cns._menu_tab_custom)) {
case 0: {
_renderglobalsettings();
 break; }
case 1: {
_renderglobalsubmenu_logsettings();
 break; }
case 2: {
_renderlayoutsetting_basic();
 break; }
case 3: {
_renderlayoutsetting_gamepad();
 break; }
case 4: {
_renderlayoutsetting_custom();
 break; }
}
return "";
}
/**
 * Routes the clicked row's position by the active tab. _value is not read, so routing depends only
 * on the row order the render methods produce.
 */
public String  _settingslist_itemclick(int _position,Object _value) throws Exception{
switch (BA.switchObjectToInt(_activetab_menu,_cns._menu_tab_global,_cns._menu_tab_global_sub,_cns._menu_tab_basic,_cns._menu_tab_gamepad,_cns._menu_tab_custom)) {
case 0: {
_menuclick_main(_position);
 break; }
case 1: {
_menuclick_logsetting(_position);
 break; }
case 2: {
_menuclick_basiclayoutsetting(_position);
 break; }
case 3: {
_menuclick_gamepadlayoutsetting(_position);
 break; }
case 4: {
_menuclick_customlayoutsetting(_position);
 break; }
}
return "";
}
/**
 * Fast path for calls by name. The sender is stored first so the callee can look it up; GETBASE
 * and RESIZEFORBANNERAD are matched directly, with the first argument converted to int for the
 * resize. Any other name returns the SubNotFound marker.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.fastSubCompare(_sub, "GETBASE") ? _getbase()
        : BA.fastSubCompare(_sub, "RESIZEFORBANNERAD") ? _resizeforbannerad(((Number) _args[0]).intValue())
        : BA.SubDelegator.SubNotFound;
}

// State machine behind MenuClick_Main; each wait stores the next state and returns
public static class ResumableSub_MenuClick_Main extends BA.ResumableSub {
    /**
     * Item list for the list dialogs. It is recreated in state 0, so each run starts with an empty
     * list before a branch fills it.
     */
    List _l = null;
    /**
     * Result of the latest dialog: an item index for list dialogs, or a DialogResponse code for
     * message boxes. It is copied from result[0] when the sub resumes.
     */
    int _res = 0;
    /**
     * Phone intents helper. It is created only in the help and about branches, right before a
     * browser link may be opened.
     */
    Phone.PhoneIntents _p = null;
    /**
     * Handles returned by Msgbox2Async. Passing one to WaitFor ties the msgbox_result event to
     * that specific dialog.
     */
    Object _helpobj = null;
    Object _aboutobj = null;
    cv_settings parent;
    /**
     * Row index of the clicked item, as produced by _renderglobalsettings.
     */
    int _position;

    public ResumableSub_MenuClick_Main(cv_settings parent, int _position) {
        this.parent = parent;
        this._position = _position;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // The outer loop around the try lets a caught exception set state to catchState and
        // re-enter the switch. Outside a guarded region catchState is 0, and the exception is
        // rethrown.
        while (true) {
            try {
                while (true) {
                    switch (state) {
                        case -1:
                            break;
                        // The starting state: it creates and initialises the list before any
                        // branch fills it.
                        case 0:
                            state = 1;
                            _l = new List();
                            _res = 0;
                            _l.Initialize();
                            continue;
                        case 1:
                            // The end state 49 is preset, so a position outside 0 to 5 finishes
                            // without opening a dialog. For example, position 3 goes to state 21,
                            // which only switches to the log sub-menu.
                            state = 49;
                            switch (_position) {
                                case 0:
                                    state = 3;
                                    break;
                                case 1:
                                    state = 9;
                                    break;
                                case 2:
                                    state = 15;
                                    break;
                                case 3:
                                    state = 21;
                                    break;
                                case 4:
                                    state = 23;
                                    break;
                                case 5:
                                    state = 35;
                                    break;
                            }
                            continue;
                        case 3:
                            state = 4;
                            // Fills the list from _dimmoptions and preselects the stored
                            // phoneAlive index, which defaults to 0.
                            _l.AddAll(Common.ArrayToList(parent._dimmoptions));
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Screen setting"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("phoneAlive", 0)), ba, true);
                            // Suspends here; when the event arrives, state 50 copies the picked
                            // index into _res.
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 50;
                            break;
                        case 4:
                            state = 7;
                            // A cancelled dialog changes nothing and falls through to the end. Any
                            // picked index goes to state 6.
                            if (_res != DialogResponse.CANCEL) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            // The index goes into the settings map before _applykeepalive and the
                            // save run. The global tab is then redrawn so the row shows the new
                            // text.
                            parent._loadsave._settings.Put("phoneAlive", _res);
                            parent._functions._applykeepalive(ba);
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global);
                            continue;
                        case 7:
                            state = 49;
                            continue;
                        case 9:
                            state = 10;
                            // Items are added one by one. They are the same two strings as
                            // _logoptions, so index 0 means no logging and 1 means logging with
                            // autoscroll.
                            _l.Add("Don`t log");
                            _l.Add("Log (autoscroll log)");
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Incoming messages"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("recMsgShow", 1)), ba, true);
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 51;
                            break;
                        case 10:
                            state = 13;
                            if (_res != DialogResponse.CANCEL) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            // This choice is written to main's field rather than put into the
                            // settings map here, and then the settings are saved and the tab
                            // redrawn.
                            parent._main._userset_recmsgshow = _res;
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global);
                            continue;
                        case 13:
                            state = 49;
                            continue;
                        case 15:
                            state = 16;
                            // The format list comes from _msgformatoptions, preselecting the
                            // stored recMsgFormat index with default 0 (hexadecimal).
                            _l.AddAll(Common.ArrayToList(parent._msgformatoptions));
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Incoming message format"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("recMsgFormat", 0)), ba, true);
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 52;
                            break;
                        case 16:
                            state = 19;
                            if (_res != DialogResponse.CANCEL) {
                                state = 18;
                            }
                            continue;
                        case 18:
                            state = 19;
                            // As with incoming data, the format index is written to a field of
                            // main, not put into the map here.
                            parent._main._userset_recmsgformat = _res;
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global);
                            continue;
                        case 19:
                            state = 49;
                            continue;
                        case 21:
                            state = 49;
                            // Log settings opens no dialog; it only switches the list to the
                            // sub-menu tab and ends.
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 23:
                            state = 24;
                            // A fresh intents helper is created before the help box so the guide
                            // branch can build its browser intent.
                            _p = new Phone.PhoneIntents();
                            // The button texts are positive "OK", an empty cancel, and negative
                            // "User guide". Only a NEGATIVE answer leads to opening the guide.
                            _helpobj = Common.Msgbox2Async(BA.ObjectToCharSequence(
                                    "Define and send commands to a paired bluetooth device (to multiple devices in PRO version)."
                                    + "\n" + "\n"
                                    + "1. Create command by defying hexadecimal or string value. If you check 'Send periodically', message will be send with predefined interval. You can specify interval in milliseconds."
                                    + "\n" + "\n"
                                    + "2. Connect to a device(s)"
                                    + "\n" + "\n"
                                    + "3. Click on command to send it, or enable periodical sending."
                                    + "\n" + "\n"
                                    + "Use long click on command to edit or remove it."),
                                    BA.ObjectToCharSequence("Short instructions"), "OK", "", "User guide",
                                    B4AApplication.getIcon(), ba, true);
                            // Passing _helpobj makes the wait resume only for this message box's
                            // result, which state 53 then copies into _res.
                            Common.WaitFor("msgbox_result", ba, this, _helpobj);
                            state = 53;
                            break;
                        case 24:
                            state = 33;
                            // Any answer other than NEGATIVE, including OK or a dismissed box,
                            // skips to state 33 and ends.
                            if (_res == DialogResponse.NEGATIVE) {
                                state = 26;
                            }
                            continue;
                        case 26:
                            state = 27;
                            continue;
                        case 27:
                            state = 32;
                            // Enters a guarded region. With catchState 31, an exception while
                            // opening the browser is caught by the outer handler, recorded with
                            // setLastException and turned into a failure toast, so the sub does
                            // not abort.
                            catchState = 31;
                            state = 29;
                            continue;
                        case 29:
                            state = 32;
                            catchState = 31;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Opening browser..."), false);
                            // The toast is shown before StartActivity launches a browser intent
                            // for the guide link held in cns.
                            Common.StartActivity(ba, _p.OpenBrowser(parent._cns._link_userguide));
                            continue;
                        case 31:
                            state = 32;
                            catchState = 0;
                            // Handler state: it clears catchState first, so a failure while
                            // showing this toast is not caught again.
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"), false);
                            continue;
                        case 32:
                            state = 33;
                            // Leaving the region resets catchState to 0, so exceptions after it
                            // propagate again.
                            catchState = 0;
                            continue;
                        case 33:
                            state = 49;
                            continue;
                        case 35:
                            state = 36;
                            // The buttons are positive "Privacy policy", an empty cancel, and
                            // negative "User consent". The title adds the version name, matching
                            // the About row.
                            _aboutobj = Common.Msgbox2Async(BA.ObjectToCharSequence(
                                    "App, formely known as Generic Bluetooth Commands, is now redesigned and upgraded."
                                    + "\n" + "\n"
                                    + "Application has an ad free PRO version capable of connecting and communicating with multiple devices."
                                    + "\n" + "\n"
                                    + "Found a bug? Missing feature? Just let the developer know. Your feedback is greatly appreciated."
                                    + "\n" + "\n"
                                    + "Icons: icons8.com"),
                                    BA.ObjectToCharSequence("Bluetooth Commander v " + B4AApplication.getVersionName()),
                                    "Privacy policy", "", "User consent", B4AApplication.getIcon(), ba, true);
                            Common.WaitFor("msgbox_result", ba, this, _aboutobj);
                            state = 54;
                            break;
                        case 36:
                            state = 39;
                            // A NEGATIVE answer asks main to run ConsentChange. _res holds a
                            // single value, so the POSITIVE test that follows cannot also match in
                            // the same run.
                            if (_res == DialogResponse.NEGATIVE) {
                                state = 38;
                            }
                            continue;
                        case 38:
                            state = 39;
                            Common.CallSubNew(ba, main.getObject(), "ConsentChange");
                            continue;
                        case 39:
                            state = 48;
                            // A POSITIVE answer opens a fixed web page inside its own guarded
                            // region, with catch state 46.
                            if (_res == DialogResponse.POSITIVE) {
                                state = 41;
                            }
                            continue;
                        case 41:
                            state = 42;
                            _p = new Phone.PhoneIntents();
                            continue;
                        case 42:
                            state = 47;
                            catchState = 46;
                            state = 44;
                            continue;
                        case 44:
                            state = 47;
                            catchState = 46;
                            // Any exception from building or starting this intent lands in state
                            // 46, which shows the same failure toast as the guide branch.
                            Common.StartActivity(ba, _p.OpenBrowser("https://product-site.example/home"));
                            continue;
                        case 46:
                            state = 47;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"), false);
                            continue;
                        case 47:
                            state = 48;
                            catchState = 0;
                            continue;
                        case 48:
                            state = 49;
                            continue;
                        case 49:
                            // End state. On the next pass, case -1 breaks out and the method
                            // returns for good.
                            state = -1;
                            continue;
                        case 50:
                            state = 4;
                            // WaitFor delivers the event's single argument as result[0], and the
                            // cast expects an Integer.
                            _res = (Integer) result[0];
                            continue;
                        case 51:
                            state = 10;
                            _res = (Integer) result[0];
                            continue;
                        case 52:
                            state = 16;
                            _res = (Integer) result[0];
                            continue;
                        case 53:
                            state = 24;
                            _res = (Integer) result[0];
                            continue;
                        case 54:
                            state = 36;
                            _res = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                    // Reached only through a break: either a wait has been registered with a
                    // resume state, or the state is -1.
                    return;
                }
            } catch (Exception e) {
                // catchState 0 means no guarded region is active, so the exception goes back to
                // the caller unchanged.
                if (catchState == 0) {
                    throw e;
                }
                // Jumps to the handler state and records the exception with the runtime before the
                // inner loop runs that handler.
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}

// State machine behind MenuClick_LogSetting
public static class ResumableSub_MenuClick_LogSetting extends BA.ResumableSub {
    List _l = null;
    int _res = 0;
    /**
     * Numeric input dialog. Show returns the response code directly, so these branches continue
     * without a WaitFor.
     */
    InputDialog _id = null;
    /**
     * Parsed font size. It starts at 0 and only takes the clamped user value after a successful
     * parse.
     */
    int _size = 0;
    /**
     * Parsed message limit. It is handled the same way as _size, with the message-limit bounds
     * from cns.
     */
    int _maxlimit = 0;
    cv_settings parent;
    int _position;

    public ResumableSub_MenuClick_LogSetting(cv_settings parent, int _position) {
        this.parent = parent;
        this._position = _position;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                while (true) {
                    switch (state) {
                        case -1:
                            break;
                        case 0:
                            state = 1;
                            _l = new List();
                            _res = 0;
                            _l.Initialize();
                            continue;
                        case 1:
                            // The end state 56 is preset, so a position outside 0 to 4 finishes at
                            // once.
                            state = 56;
                            switch (_position) {
                                case 0:
                                    state = 3;
                                    break;
                                case 1:
                                    state = 21;
                                    break;
                                case 2:
                                    state = 27;
                                    break;
                                case 3:
                                    state = 33;
                                    break;
                                case 4:
                                    state = 39;
                                    break;
                            }
                            continue;
                        case 3:
                            state = 4;
                            _id = new InputDialog();
                            _size = 0;
                            _id.setInputType(12290);
                            // The dialog is prefilled with the current font size from main, so
                            // pressing OK unchanged re-saves that value.
                            _id.setInput(BA.NumberToString(parent._main._userset_logfontsize));
                            _res = _id.Show("", "Font size", "OK", "Cancel", "", ba, (Bitmap) Common.Null);
                            continue;
                        case 4:
                            state = 19;
                            // OK leads to parsing in state 6. Cancel jumps to state 19, which
                            // still sleeps and then hides the keyboard.
                            if (_res != DialogResponse.CANCEL) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            continue;
                        case 7:
                            // Guarded region: a parse failure moves to state 11 instead of leaving
                            // the sub.
                            state = 12;
                            catchState = 11;
                            state = 9;
                            continue;
                        case 9:
                            state = 12;
                            catchState = 11;
                            // The input is parsed as a double and truncated, so "13.8" becomes 13.
                            // Empty or non-numeric text throws NumberFormatException, which routes
                            // to state 11.
                            _size = (int) Double.parseDouble(_id.getInput());
                            continue;
                        case 11:
                            state = 12;
                            catchState = 0;
                            // For invalid text, it shows the allowed range and waits 50 ms. State
                            // 57 resumes after that wait, and the font size is left unchanged.
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Enter font size between "
                                    + BA.NumberToString(parent._cns._limit_fontsize_l) + " and "
                                    + BA.NumberToString(parent._cns._limit_fontsize_h) + "."),
                                    BA.ObjectToCharSequence("Invalid number"), ba);
                            Common.Sleep(ba, this, 50);
                            state = 57;
                            break;
                        case 12:
                            state = 15;
                            catchState = 0;
                            // Clamping checks the high limit, then the low one. A value above
                            // _limit_fontsize_h is lowered to it with a toast; a value below
                            // _limit_fontsize_l is raised to it; a value inside the range passes
                            // both checks unchanged.
                            if (_size > parent._cns._limit_fontsize_h) {
                                state = 14;
                            }
                            continue;
                        case 14:
                            state = 15;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Max font size is "
                                    + BA.NumberToString(parent._cns._limit_fontsize_h)), false);
                            _size = parent._cns._limit_fontsize_h;
                            continue;
                        case 15:
                            state = 18;
                            if (_size < parent._cns._limit_fontsize_l) {
                                state = 17;
                            }
                            continue;
                        case 17:
                            state = 18;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Minimal font size is "
                                    + BA.NumberToString(parent._cns._limit_fontsize_l)), false);
                            _size = parent._cns._limit_fontsize_l;
                            continue;
                        case 18:
                            state = 19;
                            // The size is stored in main, announced in the log with the info text
                            // color from cns, saved, and the sub-menu redrawn.
                            parent._main._userset_logfontsize = _size;
                            Common.CallSubNew3(ba, main.getObject(), "AddStringToLog",
                                    "Font size set to " + BA.NumberToString(_size), parent._cns._clr_infotext);
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 19:
                            state = 56;
                            // OK and Cancel both end here with a 50 ms sleep, after which state 58
                            // hides the keyboard the input dialog may have left open.
                            Common.Sleep(ba, this, 50);
                            state = 58;
                            break;
                        case 21:
                            state = 22;
                            // The message identifier list preselects the stored messageIdType with
                            // default 0; a picked index is written to main's field in state 24.
                            _l.AddAll(Common.ArrayToList(parent._msgidtypeoptions));
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Message identifier"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("messageIdType", 0)), ba, true);
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 59;
                            break;
                        case 22:
                            state = 25;
                            if (_res != DialogResponse.CANCEL) {
                                state = 24;
                            }
                            continue;
                        case 24:
                            state = 25;
                            parent._main._userset_msgidtype = _res;
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 25:
                            state = 56;
                            continue;
                        case 27:
                            state = 28;
                            _l.AddAll(Common.ArrayToList(parent._sendershowoptions));
                            // The title repeats "Message identifier", but the items are the
                            // sender-show choices, and the default index 1 is "Only if sender
                            // changes".
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Message identifier"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("messageSenderShow", 1)), ba, true);
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 60;
                            break;
                        case 28:
                            state = 31;
                            if (_res != DialogResponse.CANCEL) {
                                state = 30;
                            }
                            continue;
                        case 30:
                            state = 31;
                            parent._main._userset_msgsendershow = _res;
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 31:
                            state = 56;
                            continue;
                        case 33:
                            state = 34;
                            _l.AddAll(Common.ArrayToList(parent._colordiffoptions));
                            Common.InputListAsync(_l, BA.ObjectToCharSequence("Color differentiation"),
                                    (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("colorDifferentiationInLog", 0)), ba, true);
                            Common.WaitFor("inputlist_result", ba, this, null);
                            state = 61;
                            break;
                        case 34:
                            state = 37;
                            if (_res != DialogResponse.CANCEL) {
                                state = 36;
                            }
                            continue;
                        case 36:
                            state = 37;
                            // Color differentiation goes into the settings map. cns recomputes the
                            // log colors from it before the settings are saved and the sub-menu
                            // redrawn.
                            parent._loadsave._settings.Put("colorDifferentiationInLog", _res);
                            parent._cns._setlogcolors(ba);
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 37:
                            state = 56;
                            continue;
                        case 39:
                            state = 40;
                            _id = new InputDialog();
                            _maxlimit = 0;
                            _id.setInputType(12290);
                            _id.setInput(BA.NumberToString(parent._main._userset_msglimit));
                            // Same shape as the font size branch: prefilled with main's limit,
                            // parsed in a guarded region with catch state 47, clamped to the cns
                            // message limits, then stored in main.
                            _res = _id.Show("", "Max number of messages in log", "OK", "Cancel", "", ba, (Bitmap) Common.Null);
                            continue;
                        case 40:
                            state = 55;
                            if (_res != DialogResponse.CANCEL) {
                                state = 42;
                            }
                            continue;
                        case 42:
                            state = 43;
                            continue;
                        case 43:
                            state = 48;
                            catchState = 47;
                            state = 45;
                            continue;
                        case 45:
                            state = 48;
                            catchState = 47;
                            // "250.5" becomes 250; text that is not a number moves to state 47 and
                            // ends the sub after the warning.
                            _maxlimit = (int) Double.parseDouble(_id.getInput());
                            continue;
                        case 47:
                            state = 48;
                            catchState = 0;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Enter number between "
                                    + BA.NumberToString(parent._cns._limit_msglimit_l) + " and "
                                    + BA.NumberToString(parent._cns._limit_msglimit_h) + "."),
                                    BA.ObjectToCharSequence("Invalid number"), ba);
                            Common.Sleep(ba, this, 50);
                            state = 62;
                            break;
                        case 48:
                            state = 51;
                            catchState = 0;
                            // A value above _limit_msglimit_h is replaced by it with a toast. The
                            // low-limit check in state 51 then runs on the result.
                            if (_maxlimit > parent._cns._limit_msglimit_h) {
                                state = 50;
                            }
                            continue;
                        case 50:
                            state = 51;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Max allowed value is "
                                    + BA.NumberToString(parent._cns._limit_msglimit_h)), false);
                            _maxlimit = parent._cns._limit_msglimit_h;
                            continue;
                        case 51:
                            state = 54;
                            if (_maxlimit < parent._cns._limit_msglimit_l) {
                                state = 53;
                            }
                            continue;
                        case 53:
                            state = 54;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Minimal allowed value is "
                                    + BA.NumberToString(parent._cns._limit_msglimit_l)), false);
                            _maxlimit = parent._cns._limit_msglimit_l;
                            continue;
                        case 54:
                            state = 55;
                            // Only a parsed and clamped value reaches this point, so main's limit
                            // always lies between the two cns bounds once it is saved.
                            parent._main._userset_msglimit = _maxlimit;
                            parent._loadsave._savesettings(ba);
                            parent._showtab(parent._cns._menu_tab_global_sub);
                            continue;
                        case 55:
                            state = 56;
                            // Like the font size branch, it sleeps 50 ms before state 63 hides the
                            // keyboard, on both the OK and the Cancel path.
                            Common.Sleep(ba, this, 50);
                            state = 63;
                            break;
                        case 56:
                            state = -1;
                            continue;
                        case 57:
                            // invalid input: hide the keyboard and end the sub
                            state = 12;
                            parent._ime.HideKeyboard(ba);
                            break;
                        case 58:
                            state = 56;
                            parent._ime.HideKeyboard(ba);
                            continue;
                        case 59:
                            state = 22;
                            _res = (Integer) result[0];
                            continue;
                        case 60:
                            state = 28;
                            _res = (Integer) result[0];
                            continue;
                        case 61:
                            state = 34;
                            _res = (Integer) result[0];
                            continue;
                        case 62:
                            // invalid input: hide the keyboard and end the sub
                            state = 48;
                            parent._ime.HideKeyboard(ba);
                            break;
                        case 63:
                            state = 56;
                            parent._ime.HideKeyboard(ba);
                            continue;
                        default:
                            continue;
                    }
                    return;
                }
            } catch (Exception e) {
                // Outside the two parse regions catchState is 0, so errors from the dialogs or the
                // saves are rethrown.
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}

// State machine behind MenuClick_GamepadLayoutSetting
public static class ResumableSub_MenuClick_GamepadLayoutSetting extends BA.ResumableSub {
    List _l = null;
    int _res = 0;
    Object _warn2 = null;
    /**
     * Kept separate from _res so the chosen send-mode index survives the warning dialog; state 16
     * saves that index.
     */
    int _res2 = 0;
    cv_settings parent;
    int _position;

    public ResumableSub_MenuClick_GamepadLayoutSetting(cv_settings parent, int _position) {
        this.parent = parent;
        this._position = _position;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // There is no try block here, so an exception in any state leaves the sub.
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
                    state = 1;
                    _l = new List();
                    _res = 0;
                    _l.Initialize();
                    continue;
                case 1:
                    state = 26;
                    // The end state 26 is preset; positions 0 to 2 match the rows of
                    // _renderlayoutsetting_gamepad.
                    switch (_position) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 19;
                            break;
                        case 2:
                            state = 25;
                            break;
                    }
                    continue;
                case 3:
                    state = 4;
                    _l.AddAll(Common.ArrayToList(parent._sendmodeoptions));
                    // The list preselects the stored sendWhenPressed index, which defaults to 0.
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Periodical sending"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("sendWhenPressed", 0)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 27;
                    break;
                case 4:
                    state = 17;
                    if (_res != DialogResponse.CANCEL) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    continue;
                case 7:
                    state = 16;
                    // Index 1 ("Enable when button is pressed") needs confirmation first. Index 0
                    // goes straight to saving in state 16.
                    if (_res == 1) {
                        state = 9;
                    }
                    continue;
                case 9:
                    state = 10;
                    // The buttons are OK and Cancel, and state 28 stores the answer in _res2, not
                    // _res. Only POSITIVE continues to state 16.
                    _warn2 = Common.Msgbox2Async(BA.ObjectToCharSequence("By enabling this feature buttons with send period specified will be no longer editable by a long click. To edit this buttons, change this option back to 'Enable/disable by click'"),
                            BA.ObjectToCharSequence(""), "OK", "Cancel", "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            ba, true);
                    Common.WaitFor("msgbox_result", ba, this, _warn2);
                    state = 28;
                    break;
                case 10:
                    state = 15;
                    if (_res2 != DialogResponse.POSITIVE) {
                        state = 12;
                    }
                    continue;
                case 12:
                    // warning not confirmed: end the sub without saving
                    state = 15;
                    break;
                case 15:
                    state = 16;
                    continue;
                case 16:
                    state = 17;
                    // The send mode is written to main's field, saved, and the gamepad tab
                    // redrawn.
                    parent._main._userset_sendwhenpressed = _res;
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_gamepad);
                    continue;
                case 17:
                    state = 26;
                    continue;
                case 19:
                    state = 20;
                    _l.AddAll(Common.ArrayToList(parent._buttonstyleoptions));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Button style"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("gamepadButtonStyle", 1)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 29;
                    break;
                case 20:
                    state = 23;
                    if (_res != DialogResponse.CANCEL) {
                        state = 22;
                    }
                    continue;
                case 22:
                    state = 23;
                    // Unlike send mode, button style is put into the settings map before saving.
                    parent._loadsave._settings.Put("gamepadButtonStyle", _res);
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_gamepad);
                    continue;
                case 23:
                    state = 26;
                    continue;
                case 25:
                    state = 26;
                    // Opens the gamepad guide link from cns through functions; no dialog is
                    // involved.
                    parent._functions._openbrowser(ba, parent._cns._link_userguide_gamepad);
                    continue;
                case 26:
                    state = -1;
                    continue;
                case 27:
                    state = 4;
                    _res = (Integer) result[0];
                    continue;
                case 28:
                    state = 10;
                    _res2 = (Integer) result[0];
                    continue;
                case 29:
                    state = 20;
                    _res = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
            return;
        }
    }
}

// State machine behind MenuClick_CustomLayoutSetting
public static class ResumableSub_MenuClick_CustomLayoutSetting extends BA.ResumableSub {
    List _l = null;
    int _res = 0;
    Object _warn2 = null;
    int _res2 = 0;
    cv_settings parent;
    int _position;

    public ResumableSub_MenuClick_CustomLayoutSetting(cv_settings parent, int _position) {
        this.parent = parent;
        this._position = _position;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Same flow as the gamepad sub for send mode. It differs in the background branch and in
        // redrawing the custom tab.
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
                    state = 1;
                    _l = new List();
                    _res = 0;
                    _l.Initialize();
                    continue;
                case 1:
                    state = 26;
                    switch (_position) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 19;
                            break;
                        case 2:
                            state = 25;
                            break;
                    }
                    continue;
                case 3:
                    state = 4;
                    _l.AddAll(Common.ArrayToList(parent._sendmodeoptions));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Periodical sending"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("sendWhenPressed", 0)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 27;
                    break;
                case 4:
                    state = 17;
                    if (_res != DialogResponse.CANCEL) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    continue;
                case 7:
                    state = 16;
                    // As on the gamepad tab, choosing index 1 needs the warning to be confirmed.
                    // Both tabs write the same main field, so a change here also applies to the
                    // gamepad tab.
                    if (_res == 1) {
                        state = 9;
                    }
                    continue;
                case 9:
                    state = 10;
                    _warn2 = Common.Msgbox2Async(BA.ObjectToCharSequence("By enabling this feature buttons with send period specified will be no longer editable by a long click. To edit this buttons, change this option back to 'Enable/disable by click'"),
                            BA.ObjectToCharSequence(""), "OK", "Cancel", "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            ba, true);
                    Common.WaitFor("msgbox_result", ba, this, _warn2);
                    state = 28;
                    break;
                case 10:
                    state = 15;
                    if (_res2 != DialogResponse.POSITIVE) {
                        state = 12;
                    }
                    continue;
                case 12:
                    // warning not confirmed: end the sub without saving
                    state = 15;
                    break;
                case 15:
                    state = 16;
                    continue;
                case 16:
                    state = 17;
                    // After a confirmed or direct choice, the index goes to main's field and the
                    // custom tab is redrawn.
                    parent._main._userset_sendwhenpressed = _res;
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_custom);
                    continue;
                case 17:
                    state = 26;
                    continue;
                case 19:
                    state = 20;
                    // The list is recreated here, so this branch starts with an empty list. With
                    // one theme, index 0 is the only item to pick.
                    _l = new List();
                    _res = 0;
                    _l.Initialize();
                    _l.AddAll(Common.ArrayToList(parent._themeoptions));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence(""),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("background_customLayout", 0)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 29;
                    break;
                case 20:
                    state = 23;
                    if (_res != DialogResponse.CANCEL) {
                        state = 22;
                    }
                    continue;
                case 22:
                    state = 23;
                    parent._loadsave._settings.Put("background_customLayout", _res);
                    // Main's SetTheme_Custom runs after the map holds the new value and before the
                    // settings are saved.
                    Common.CallSubNew(ba, main.getObject(), "SetTheme_Custom");
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_custom);
                    continue;
                case 23:
                    state = 26;
                    continue;
                case 25:
                    state = 26;
                    // Opens the custom-layout guide link from cns through functions.
                    parent._functions._openbrowser(ba, parent._cns._link_userguide_custom);
                    continue;
                case 26:
                    state = -1;
                    continue;
                case 27:
                    state = 4;
                    _res = (Integer) result[0];
                    continue;
                case 28:
                    state = 10;
                    _res2 = (Integer) result[0];
                    continue;
                case 29:
                    state = 20;
                    _res = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
            return;
        }
    }
}

// State machine behind MenuClick_BasicLayoutSetting
public static class ResumableSub_MenuClick_BasicLayoutSetting extends BA.ResumableSub {
    List _l = null;
    int _res = 0;
    /**
     * Handle of the remove-all warning, used to match its msgbox_result.
     */
    Object _warn1 = null;
    cv_settings parent;
    int _position;

    public ResumableSub_MenuClick_BasicLayoutSetting(cv_settings parent, int _position) {
        this.parent = parent;
        this._position = _position;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
                    state = 1;
                    _l = new List();
                    _res = 0;
                    _l.Initialize();
                    continue;
                case 1:
                    state = 26;
                    // The end state 26 is preset; positions 0 to 3 match the rows of
                    // _renderlayoutsetting_basic.
                    switch (_position) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 9;
                            break;
                        case 2:
                            state = 15;
                            break;
                        case 3:
                            state = 21;
                            break;
                    }
                    continue;
                case 3:
                    state = 4;
                    _l.AddAll(Common.ArrayToList(parent._logsizeoptions));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Log size in portrait mode"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("mainLogSize", 0)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 27;
                    break;
                case 4:
                    state = 7;
                    if (_res != DialogResponse.CANCEL) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    parent._loadsave._settings.Put("mainLogSize", _res);
                    // Main resizes the basic layout only after the new log size is in the map. The
                    // settings are then saved and the tab redrawn.
                    Common.CallSubNew(ba, main.getObject(), "ResizeBasicLayout");
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_basic);
                    continue;
                case 7:
                    state = 26;
                    continue;
                case 9:
                    state = 10;
                    _l.AddAll(Common.ArrayToList(parent._orientationoptions));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Screen orientation"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("screenOrientation_basic", 1)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 28;
                    break;
                case 10:
                    state = 13;
                    if (_res != DialogResponse.CANCEL) {
                        state = 12;
                    }
                    continue;
                case 12:
                    state = 13;
                    // The orientation index is stored and saved, the tab redrawn, and only then is
                    // main asked to handle orientation.
                    parent._loadsave._settings.Put("screenOrientation_basic", _res);
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_basic);
                    Common.CallSubNew(ba, main.getObject(), "Request_ScreenOrientationManagement");
                    continue;
                case 13:
                    state = 26;
                    continue;
                case 15:
                    state = 16;
                    _l.AddAll(Common.ArrayToList(parent._squicksend_basic));
                    Common.InputListAsync(_l, BA.ObjectToCharSequence("Quick send view"),
                            (int) BA.ObjectToNumber(parent._loadsave._settings.GetDefault("quickSend_basic", 1)), ba, true);
                    Common.WaitFor("inputlist_result", ba, this, null);
                    state = 29;
                    break;
                case 16:
                    state = 19;
                    if (_res != DialogResponse.CANCEL) {
                        state = 18;
                    }
                    continue;
                case 18:
                    state = 19;
                    parent._loadsave._settings.Put("quickSend_basic", _res);
                    parent._loadsave._savesettings(ba);
                    parent._showtab(parent._cns._menu_tab_basic);
                    // Quick send uses the same order as orientation: store, save and redraw, then
                    // ask main to resize the basic layout.
                    Common.CallSubNew(ba, main.getObject(), "ResizeBasicLayout");
                    continue;
                case 19:
                    state = 26;
                    continue;
                case 21:
                    state = 22;
                    // The buttons are OK and Cancel. Only POSITIVE asks main to remove all
                    // commands; Cancel or dismissing the box leaves them untouched.
                    _warn1 = Common.Msgbox2Async(BA.ObjectToCharSequence("All commands will be removed. This operation cannot be undone!"),
                            BA.ObjectToCharSequence("Warning"), "OK", "Cancel", "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            ba, true);
                    Common.WaitFor("msgbox_result", ba, this, _warn1);
                    state = 30;
                    break;
                case 22:
                    state = 25;
                    if (_res == DialogResponse.POSITIVE) {
                        state = 24;
                    }
                    continue;
                case 24:
                    state = 25;
                    Common.CallSubNew(ba, main.getObject(), "Request_RemoveAllCommands");
                    continue;
                case 25:
                    state = 26;
                    continue;
                case 26:
                    state = -1;
                    continue;
                case 27:
                    state = 4;
                    _res = (Integer) result[0];
                    continue;
                case 28:
                    state = 10;
                    _res = (Integer) result[0];
                    continue;
                case 29:
                    state = 16;
                    _res = (Integer) result[0];
                    continue;
                case 30:
                    // The message box result reuses _res. In this sub no list choice needs to be
                    // kept across the warning.
                    state = 22;
                    _res = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
            return;
        }
    }
}
}
