/*
 * Builds one screen out of four child views (connection panel, command list, quick-send bar and
 * log) and keeps the command list they show stored. _initialize must run first: it sets up the
 * children, loads the "page_basic" layout and places the children in one full-width column in
 * portrait, or in two half-width columns otherwise. _loadcommandsandresize then fills the command
 * list and sizes the children through _resizeforbannerad. The command list is stored in
 * starter._kvs_data under one key. When nothing is stored there yet, it is migrated once from
 * commands.txt and three list files, matched to commands by index. Most other public methods just
 * forward to a child view, and callSub routes calls by name to a subset of them.
 */
package obdano.gbc;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_basiclayout extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _eventname = "";
    public Object _callbacktarget = null;
    public PanelWrapper _basepanel = null;
    public int _backgroundcolor = 0;
    public cv_connectpanel _view_connectpanel = null;
    public cv_commandlist _view_commandlist = null;
    /**
     * Initialized together with the other children in _initialize, so calls forwarded to any child
     * before then reach an uninitialized object.
     */
    public cv_log _view_log = null;
    public cv_quicksend _view_quicksend = null;
    public PanelWrapper _pnl_basiclayoutbase = null;
    /**
     * Bare file names, always combined with File.DirInternal when read.
     */
    public String _valuesfilename = "";
    public String _sendperiodsfilename = "";
    public String _imageidsfilename = "";
    /**
     * Each of these three lists holds the last contents read from its file during legacy
     * migration; they are replaced on every read.
     */
    public List _loadedvalues = null;
    public List _loadedsendperiods = null;
    public List _loadedimageids = null;
    public LabelWrapper _lbl_apptitle = null;
    public PanelWrapper _pnl_titlebar = null;
    /**
     * Set only to 0 in _class_globals within this file and returned unchanged by
     * _getvisiblelayout.
     */
    public int _visiblelayout = 0;
    public main _main = null;
    public starter _starter = null;
    public cns _cns = null;
    public creator _creator = null;
    public functions _functions = null;
    public loadsave _loadsave = null;

    /**
     * Creates the BA context only on the first call, since ba is non-null afterwards. It then runs
     * _class_globals, calling it by reflection in shell mode and otherwise raising it as an event,
     * so all fields get their defaults before _initialize continues.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_basiclayout");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 {
            this.getClass().getMethod("_class_globals", cv_basiclayout.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _addstringtolog(String _text,int _color) throws Exception{
_view_log._addstringtolog(_text,_color);
return "";
}
/**
 * Runs the ShowMenu sub on main through CallSubNew.
 */
public String  _btn_showmenu_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"ShowMenu");
return "";
}
/**
 * Resets every field to its default. The child views are only constructed here; they stay unusable
 * until _initialize calls their own _initialize.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callbacktarget = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Fully opaque ARGB color; the high byte 0xff is alpha.
_backgroundcolor = (int) (0xfff0f8ff);
_view_connectpanel = new obdano.gbc.cv_connectpanel();
_view_commandlist = new obdano.gbc.cv_commandlist();
_view_log = new obdano.gbc.cv_log();
_view_quicksend = new obdano.gbc.cv_quicksend();
_pnl_basiclayoutbase = new anywheresoftware.b4a.objects.PanelWrapper();
_valuesfilename = "val.dat";
_sendperiodsfilename = "p1.dat";
_imageidsfilename = "p2.dat";
_loadedvalues = new anywheresoftware.b4a.objects.collections.List();
_loadedsendperiods = new anywheresoftware.b4a.objects.collections.List();
_loadedimageids = new anywheresoftware.b4a.objects.collections.List();
_lbl_apptitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_titlebar = new anywheresoftware.b4a.objects.PanelWrapper();
_visiblelayout = (int) (0);
return "";
}
public String  _clearlog() throws Exception{
_view_log._clearlog();
return "";
}
public String  _commandchanged(Object _view) throws Exception{
// Any change to any command saves the whole list. The view passed in is not used.
_savecommandlist();
return "";
}
/**
 * The command list is loaded before the resize so the sizes are computed for a filled list; the
 * full screen height, 100%y, is passed as the available height.
 */
public String  _loadcommandsandresize() throws Exception{
_loadcommandlist();
_resizeforbannerad(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
return "";
}
/**
 * Keeps the panel the designer supplies as this view's base panel.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_basepanel = _base;
return "";
}
public String  _drawconnecteddevices() throws Exception{
_view_connectpanel._drawconnecteddevices();
return "";
}
/**
 * Asks the log to back up its entries and the quick-send bar to save its pending command, so both
 * survive a state transfer.
 */
public String  _extract_dataforstatetransfer() throws Exception{
_view_log._backuplogentries();
_view_quicksend._savependingcommand();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _basepanel;
}
public int  _getvisiblelayout() throws Exception{
return _visiblelayout;
}
/**
 * innerInitialize must come first because every later call uses ba. Only the command list receives
 * this instance as its callback target; the other children get Null.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callbacktarget = _callback;
_view_log._initialize(ba,(Object)(anywheresoftware.b4a.keywords.Common.Null),"");
_view_connectpanel._initialize(ba,(Object)(anywheresoftware.b4a.keywords.Common.Null),"");
_view_quicksend._initialize(ba,(Object)(anywheresoftware.b4a.keywords.Common.Null),"");
_view_commandlist._initialize(ba,this,"");
// The base panel is initialized, filled from the layout and sized to the full screen before any
// child is added, so the later AddView calls use a panel that already holds the layout.
_basepanel.Initialize(ba,"");
_basepanel.LoadLayout("page_basic",ba);
_basepanel.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //portrait: all views stacked at full width; otherwise two columns side by side
if (functions._isportrait(ba)) { 
// Each child is stacked below the previous one at the child's own height. With heights of 100, 300
// and 50 for the first three, the tops are 0, 100, 400 and 450.
_pnl_basiclayoutbase.AddView((android.view.View)(_view_connectpanel._getbase().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_view_connectpanel._getheight());
_pnl_basiclayoutbase.AddView((android.view.View)(_view_commandlist._getbase().getObject()),(int) (0),_view_connectpanel._getheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_view_commandlist._getheight());
_pnl_basiclayoutbase.AddView((android.view.View)(_view_quicksend._getbase().getObject()),(int) (0),(int) (_view_connectpanel._getheight()+_view_commandlist._getheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_view_quicksend._getheight());
_pnl_basiclayoutbase.AddView((android.view.View)(_view_log._getbase().getObject()),(int) (0),(int) (_view_connectpanel._getheight()+_view_commandlist._getheight()+_view_quicksend._getheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_view_log._getheight());
 }else {
// The left column holds the connection panel with the log directly below it.
_pnl_basiclayoutbase.AddView((android.view.View)(_view_connectpanel._getbase().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_view_connectpanel._getheight());
_pnl_basiclayoutbase.AddView((android.view.View)(_view_log._getbase().getObject()),(int) (0),_view_connectpanel._getheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_view_log._getheight());
// The right column places the quick-send bar at the bottom of the panel, and the command list
// fills the space above it. With a 600 px panel and an 80 px bar, the bar's top is 520 and the
// list is 520 high.
_pnl_basiclayoutbase.AddView((android.view.View)(_view_quicksend._getbase().getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (_pnl_basiclayoutbase.getHeight()-_view_quicksend._getheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_view_quicksend._getheight());
_pnl_basiclayoutbase.AddView((android.view.View)(_view_commandlist._getbase().getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (_pnl_basiclayoutbase.getHeight()-_view_quicksend._getheight()));
};
return "";
}
/**
 * Returns false if the file is missing or reading fails, and shows a toast in the failure case.
 * The loop stops at the shorter of the two lists: with 5 commands and 3 stored values, only the
 * first 3 commands get a value and the rest keep theirs.
 */
public boolean  _loadcmdvalue() throws Exception{
boolean _success = false;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_valuesfilename)) { 
_loadedvalues = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_valuesfilename);
for (int _i = 0; _i < _view_commandlist._lst_commands.getSize() && _i < _loadedvalues.getSize(); _i++) {
((main._t_command) _view_commandlist._lst_commands.Get(_i)).value = BA.ObjectToString(_loadedvalues.Get(_i));
}
_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
_success = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exception: LoadCmdValue()"),anywheresoftware.b4a.keywords.Common.False);
_success = anywheresoftware.b4a.keywords.Common.False;
 };
return _success;
}
public boolean  _loadlegacycommandstext() throws Exception{
boolean _success = false;
// Has no try/catch, so a read failure propagates to the caller; on the _loadcommandlist path it
// lands in that method's catch block.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"commands.txt")) { 
// The legacy text is kept in main._legacycommandstext, where _parselegacycommands reads it.
main._legacycommandstext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"commands.txt");
_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
_success = anywheresoftware.b4a.keywords.Common.False;
 };
return _success;
}
/**
 * If the value wrapped from the store is not initialized, nothing has been stored yet. In that
 * case an empty list is created, and migration runs only if commands.txt exists.
 */
public String  _loadcommandlist() throws Exception{
try { 
_view_commandlist._lst_commands = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) starter._kvs_data._get(starter._kvskey_basic_commands));
if (_view_commandlist._lst_commands.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_view_commandlist._lst_commands.Initialize();
 //nothing stored yet: fall back to the legacy text storage
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"commands.txt")) { 
// Both branches save the list, so the store holds a list afterwards and the migration does not run
// again on the next load. After a failed migration, that list is empty.
if (_loadalldata()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Internal database structure is damaged and needs to be reinitialized"),anywheresoftware.b4a.keywords.Common.False);
_view_commandlist._lst_commands.Clear();
_savecommandlist();
 }else {
_savecommandlist();
 };
 };
 };
 } 
       catch (Exception e) {
			// Any exception in loading or migrating leaves an initialized, empty, saved list, and
			// the error message is shown in an async message box.
			ba.setLastException(e);
if (_view_commandlist._lst_commands.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_view_commandlist._lst_commands.Initialize();
 };
_view_commandlist._lst_commands.Clear();
_savecommandlist();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Database error "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Error code: 1001"),ba);
 };
// Set after the try/catch, so the title appears whether loading succeeded or not.
_lbl_apptitle.setText(BA.ObjectToCharSequence("BT Commander "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
return "";
}
/**
 * Order matters: parsing fills the command list first, because the three loaders after it write
 * into commands by index. The first loader that fails ends the method with false. Commands already
 * parsed stay in the list, and the caller then clears it.
 */
public boolean  _loadalldata() throws Exception{
boolean _success = false;
if (_loadlegacycommandstext()==anywheresoftware.b4a.keywords.Common.True) { 
_parselegacycommands();
if (_loadcmdvalue()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_loadsendperiods()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_loadimageids()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
_success = anywheresoftware.b4a.keywords.Common.False;
 };
return _success;
}
/**
 * Same scheme as _loadcmdvalue, but each matched command gets a send period, stored as a string.
 */
public boolean  _loadsendperiods() throws Exception{
boolean _success = false;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sendperiodsfilename)) { 
_loadedsendperiods = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sendperiodsfilename);
for (int _i = 0; _i < _view_commandlist._lst_commands.getSize() && _i < _loadedsendperiods.getSize(); _i++) {
((main._t_command) _view_commandlist._lst_commands.Get(_i)).sendPeriod = BA.ObjectToString(_loadedsendperiods.Get(_i));
}
_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
_success = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exception: LoadParameters1()"),anywheresoftware.b4a.keywords.Common.False);
_success = anywheresoftware.b4a.keywords.Common.False;
 };
return _success;
}
/**
 * Each matched command gets a numeric image id, and its image type is reset to 0.
 */
public boolean  _loadimageids() throws Exception{
boolean _success = false;
main._t_command _tempcommand = null;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_imageidsfilename)) { 
_loadedimageids = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_imageidsfilename);
for (int _i = 0; _i < _view_commandlist._lst_commands.getSize() && _i < _loadedimageids.getSize(); _i++) {
_tempcommand = (main._t_command) _view_commandlist._lst_commands.Get(_i);
// The stored value is converted to a number and then truncated to int.
_tempcommand.imgIdent.id = (int) BA.ObjectToNumber(_loadedimageids.Get(_i));
_tempcommand.imgIdent.imgType = 0;
}
_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
_success = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exception: LoadParameters2()"),anywheresoftware.b4a.keywords.Common.False);
_success = anywheresoftware.b4a.keywords.Common.False;
 };
return _success;
}
/**
 * Making this layout visible only scrolls the log to its last entry.
 */
public String  _makelayoutvisible() throws Exception{
_view_log._jumptolastitem();
return "";
}
/**
 * Expects main._legacycommandstext to hold at least one newline; with none, indexOf returns -1 and
 * substring(0, -1) throws.
 */
public String  _parselegacycommands() throws Exception{
int _c = 0;
 //the first line holds the storage format version
int _firstlineend = main._legacycommandstext.indexOf("\n");
// switchObjectToInt returns the index of the matching option. Version "1" maps to case 0 and
// clears the list, version "2" maps to case 1 and parses the entries, and any other first line
// changes nothing.
switch (BA.switchObjectToInt(main._legacycommandstext.substring((int) (0),_firstlineend),BA.NumberToString(1),BA.NumberToString(2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Very old database structure detected which needs to cleared. Data has been removed."),anywheresoftware.b4a.keywords.Common.True);
_view_commandlist._lst_commands.Clear();
 break; }
case 1: {
int _i1 = _firstlineend+1;
 //the second line holds the number of entries
int _startindex = main._legacycommandstext.indexOf("\n",_i1);
// The count is parsed as a double and then truncated, so a line of "2" or "2.0" both give 2
// entries.
int _entrycount = (int) Double.parseDouble(main._legacycommandstext.substring(_i1,_startindex));
 //each entry is "name cmdtype parameter" followed by a newline
for (;_c < _entrycount ;_c++ ) {
main._t_command _newcommand = new main._t_command();
_newcommand.Initialize();
_newcommand.imgIdent.Initialize();
// _startindex points at the newline that ends the previous line, so incrementing it moves to the
// first character of this entry.
_startindex++;
int _startindex1 = main._legacycommandstext.indexOf(" ",_startindex);
// The name ends at the first space, so stored names use underscores for spaces, and those are
// turned back into spaces here. For "2\n2\nMy_Cmd t1 abc\n...", the name becomes "My Cmd", the
// type "t1" and the parameter "abc". The parameter runs to the newline, so it may itself contain
// spaces.
_newcommand.name = main._legacycommandstext.substring(_startindex,_startindex1).replace("_"," ");
int _typestart = _startindex1+1;
int _endindex1 = main._legacycommandstext.indexOf(" ",_typestart);
_newcommand.cmdtype = main._legacycommandstext.substring(_typestart,_endindex1);
int _parameterstart = _endindex1+1;
_startindex = main._legacycommandstext.indexOf("\n",_parameterstart);
_newcommand.parameter = main._legacycommandstext.substring(_parameterstart,_startindex);
_view_commandlist._lst_commands.Add((Object)(_newcommand));
 }
 break; }
default:
 break;
}
;
return "";
}
public String  _removeallcommands() throws Exception{
_view_commandlist._removeallcommands();
return "";
}
/**
 * Refreshes the connected-device drawing and then the command list.
 */
public String  _request_updatelayout() throws Exception{
_drawconnecteddevices();
_view_commandlist._refreshlist();
return "";
}
/**
 * _height is the height available to the whole layout, and the title bar's height is subtracted
 * from it in both orientations. Quick-send visibility is applied first.
 */
public String  _resizeforbannerad(int _height) throws Exception{
int _height_n = 0;
float _logfract = (float) (0.5f);
float _cmdlfract = (float) (0);
int _logsize = 0;
int _logfontsize = 0;
_applyquicksendsetting();
if (functions._isportrait(ba)) { 
// The mainLogSize setting, 0 when absent, picks how the space is split between the command list
// and the log.
_logsize = (int) (BA.ObjectToNumber(loadsave._settings.GetDefault((Object)("mainLogSize"),(Object)(0))));
_logfontsize = main._userset_logfontsize;
 //exclude the title bar
_height_n = (int) (_height-_pnl_titlebar.getHeight());
 //split the display between command list and log
switch (_logsize) {
case 0:
_logfract = (float) (0.2f);
_cmdlfract = (float) (0.8f);
 break;
case 1:
_logfract = (float) (0.5f);
_cmdlfract = (float) (0.5f);
 break;
case 2:
_logfract = (float) (0.7f);
_cmdlfract = (float) (0.3f);
 break;
case 3:
_logfract = (float) (1);
_cmdlfract = (float) (0);
 break;
// An unknown setting hides the log, and the command list fraction stays at its initial 0.
default:
_logfract = (float) (0);
 break;
}
;
// Both fractions apply to the space left after the connection panel and the quick-send bar. With
// height_n 900, a 150 px panel and a 50 px bar, 700 px remain; setting 1 gives 350 px to the
// command list and 350 px to the log, the bar's top is 500 and the log's top is 550.
_view_commandlist._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_cmdlfract*(_height_n-_view_connectpanel._getheight()-_view_quicksend._getheight())));
_view_quicksend._setposition((int) (0),(int) (_view_connectpanel._getheight()+_view_commandlist._getheight()));
// Reads the command list height back after _setsize, so the resize must happen before this line.
int _top = (int) (_view_connectpanel._getheight()+_view_commandlist._getheight()+_view_quicksend._getheight());
int _logheight = (int) (_logfract*(_height_n-_view_connectpanel._getheight()-_view_quicksend._getheight()));
_view_log._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_logheight);
_view_log._setposition((int) (0),_top);
if (_logfontsize<cns._limit_fontsize_l) { 
_logfontsize = cns._limit_fontsize_l;};
if (_logfontsize>cns._limit_fontsize_h) { 
_logfontsize = cns._limit_fontsize_h;};
 }else {
_height_n = (int) (_height-_pnl_titlebar.getHeight());
// The panel height is set first because the log and command list heights below are derived from
// it.
_pnl_basiclayoutbase.setHeight(_height_n);
_view_connectpanel._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_view_connectpanel._getheight());
_view_log._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (_pnl_basiclayoutbase.getHeight()-_view_connectpanel._getheight()));
_view_commandlist._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (_pnl_basiclayoutbase.getHeight()-_view_quicksend._getheight()));
_view_quicksend._setposition(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (_view_commandlist._getheight()));
_view_quicksend._setsize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (-1));
 };
return "";
}
public String  _savecommandlist() throws Exception{
// Stores the list's underlying Java object under the same key that _loadcommandlist reads.
starter._kvs_data._put(starter._kvskey_basic_commands,_view_commandlist._lst_commands.getObject());
return "";
}
public String  _applyquicksendsetting() throws Exception{
// quickSend_basic defaults to 1, so the bar is hidden only when the setting is explicitly 0.
if ((int) (BA.ObjectToNumber(loadsave._settings.GetDefault((Object)("quickSend_basic"),(Object)(1))))==0) { 
_view_quicksend._setvisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_view_quicksend._setvisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Saves the sender for the called sub, then routes by name. Numeric arguments are unboxed through
 * Number.intValue, so any boxed number works. A name not in the table returns SubNotFound;
 * _initialize and _loadcommandsandresize, for example, are not in the table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "ADDSTRINGTOLOG") ? _addstringtolog((String) args[0], ((Number) args[1]).intValue())
        : BA.fastSubCompare(sub, "CLEARLOG") ? _clearlog()
        : BA.fastSubCompare(sub, "COMMANDCHANGED") ? _commandchanged(args[0])
        : BA.fastSubCompare(sub, "DRAWCONNECTEDDEVICES") ? _drawconnecteddevices()
        : BA.fastSubCompare(sub, "EXTRACT_DATAFORSTATETRANSFER") ? _extract_dataforstatetransfer()
        : BA.fastSubCompare(sub, "GETBASE") ? _getbase()
        : BA.fastSubCompare(sub, "MAKELAYOUTVISIBLE") ? _makelayoutvisible()
        : BA.fastSubCompare(sub, "REMOVEALLCOMMANDS") ? _removeallcommands()
        : BA.fastSubCompare(sub, "REQUEST_UPDATELAYOUT") ? _request_updatelayout()
        : BA.fastSubCompare(sub, "RESIZEFORBANNERAD") ? _resizeforbannerad(((Number) args[0]).intValue())
        : BA.SubDelegator.SubNotFound;
}
}
