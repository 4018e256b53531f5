/*
 * Builds and runs a gamepad page: it loads a layout, keeps one core per gamepad view (rectangle,
 * view type, colors and command), creates the views from those cores and saves the cores with a
 * format version in the starter's key-value store. The expected order is _initialize, then
 * _setuppage, which loads or creates cores, rebuilds the command list, creates views, fits them to
 * the screen and may show a hint. Index i means the same view in _lst_viewcores, _lst_allviews,
 * _lst_commands and _starter._lst_sendtimer, so these lists must stay aligned. Other modules reach
 * the page by name through callSub.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class cv_gamepad extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub table; the first instance fills it from its class
     * through loadHtSubs and later instances pass it straight to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs class_globals, which resets every field
     * below to its default; _initialize calls this before it assigns anything, or the reset would
     * wipe its values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_gamepad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cv_gamepad.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _tag = "";
public Object _parentmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public int _backgroundcolor = 0;
public int _mode = 0;
/**
 * View objects in core order; entries 0 and 1 become the connect panel and the log, and entries 2
 * to 9 are the buttons that the style methods address.
 */
public anywheresoftware.b4a.objects.collections.List _lst_allviews = null;
public anywheresoftware.b4a.objects.collections.List _lst_viewcores = null;
public obdano.gbc.cv_log _ptr_log = null;
public obdano.gbc.cv_connectpanel _ptr_connectpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_gamepadbase = null;
public anywheresoftware.b4a.objects.collections.List _lst_commands = null;
/**
 * Format version written beside the cores; _loadsaveddata compares the stored value with it to
 * decide whether the stored cores can be reused.
 */
public int _saveddataversion = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_titlebar = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Forwards to the log only when the log reports being initialized; otherwise the message is
 * dropped without error.
 */
public String  _addstringtolog(String _s,int _color) throws Exception{
if (_ptr_log.IsInitialized()) { 
_ptr_log._addstringtolog(_s,_color);};
return "";
}
/**
 * Toggles the stored flag, whose default is true: with no saved key it reads true, stores false
 * and hides the panel, then saves the settings so the choice survives restarts.
 */
public String  _btn_showconnecpanel_click() throws Exception{
boolean _showpanel = false;
_showpanel = BA.ObjectToBoolean(_loadsave._settings.GetDefault("gamepadConnectPanelShow",(Object)(__c.True)));
_loadsave._settings.Put((Object)("gamepadConnectPanelShow"),(Object)(__c.Not(_showpanel)));
_ptr_connectpanel._setvisible(__c.Not(_showpanel));
_loadsave._savesettings(ba);
return "";
}
/**
 * Same toggle for the log, but with default false, so the first click on a fresh install shows the
 * log.
 */
public String  _btn_showlog_click() throws Exception{
boolean _showlog = false;
_showlog = BA.ObjectToBoolean(_loadsave._settings.GetDefault("gamepadLogShow",(Object)(__c.False)));
_loadsave._settings.Put((Object)("gamepadLogShow"),(Object)(__c.Not(_showlog)));
_ptr_log._setvisible(__c.Not(_showlog));
_loadsave._savesettings(ba);
return "";
}
public String  _btn_showmenu_click() throws Exception{
__c.CallSubNew(ba,(Object)(_main.getObject()),"ShowMenu");
return "";
}
public String  _class_globals() throws Exception{
_tag = "";
_parentmodule = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_mode = (int) (1);
_lst_allviews = new anywheresoftware.b4a.objects.collections.List();
_lst_viewcores = new anywheresoftware.b4a.objects.collections.List();
_ptr_log = new obdano.gbc.cv_log();
_ptr_connectpanel = new obdano.gbc.cv_connectpanel();
_pnl_gamepadbase = new anywheresoftware.b4a.objects.PanelWrapper();
_lst_commands = new anywheresoftware.b4a.objects.collections.List();
_saveddataversion = (int) (1);
_pnl_titlebar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _clearlog() throws Exception{
if (_ptr_log.IsInitialized()) { 
_ptr_log._clearlog();};
return "";
}
/**
 * Finds the sender's index in _lst_allviews and copies the command from the core at that index
 * into _lst_commands; a reference not in the list gives index -1, which the following Get cannot
 * use.
 */
public String  _commandchanged(Object _visobjectref) throws Exception{
int _objectindex = 0;
main._t_viewcore _viewcore = null;
_objectindex = _lst_allviews.IndexOf(_visobjectref);
_viewcore = (main._t_viewcore)(_lst_viewcores.Get(_objectindex));
_lst_commands.Set(_objectindex,(Object)(_viewcore.command));
_applybuttonstyle();
_savedata();
return "";
}
/**
 * Rebuilds the cores from _cns._arr_gamepadpositions: row i, columns 0 to 4, give left, top,
 * width, height and view type, and columns 5 and 6 give the colors only when _createviews is true;
 * then saves.
 */
public String  _createdefaultcores(boolean _createviews) throws Exception{
int _iobjects = 0;
main._t_viewcore _viewcore = null;
// _loadsaveddata can leave an uninitialized list here, so it is initialized before Clear.
if (__c.Not(_lst_viewcores.IsInitialized())) { 
_lst_viewcores.Initialize();};
_lst_viewcores.Clear();
{
final int step60 = 1;
final int limit60 = (int) (_cns._cnt_gamepadviews-1);
_iobjects = (int) (0) ;
// Runs from 0 to _cns._cnt_gamepadviews - 1 inclusive; with a count of 0 no cores are made and an
// empty list is saved.
for (;(step60 > 0 && _iobjects <= limit60) || (step60 < 0 && _iobjects >= limit60) ;_iobjects = ((int)(0 + _iobjects + step60))  ) {
_viewcore = new main._t_viewcore();
_viewcore.Initialize();
_viewcore.command.Initialize();
_viewcore.command.imgIdent.Initialize();
// Each default core starts with no command, so _rebuildcommandlist adds a null entry for it.
_viewcore.command = (main._t_command) (__c.Null);
_viewcore.enabled = __c.True;
_viewcore.left = _cns._arr_gamepadpositions[_iobjects][(int) (0)];
_viewcore.top = _cns._arr_gamepadpositions[_iobjects][(int) (1)];
_viewcore.width = _cns._arr_gamepadpositions[_iobjects][(int) (2)];
_viewcore.height = _cns._arr_gamepadpositions[_iobjects][(int) (3)];
_viewcore.viewType = _cns._arr_gamepadpositions[_iobjects][(int) (4)];
if (_createviews) { 
_viewcore.color1 = _cns._arr_gamepadpositions[_iobjects][(int) (5)];
_viewcore.color2 = _cns._arr_gamepadpositions[_iobjects][(int) (6)];
 };
_lst_viewcores.Add((Object)(_viewcore));
 }
};
_savedata();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_basepanel = _base;
return "";
}
public String  _drawconnecteddevices() throws Exception{
if (_ptr_connectpanel.IsInitialized()) { 
_ptr_connectpanel._drawconnecteddevices();};
return "";
}
public String  _extract_dataforstatetransfer() throws Exception{
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
if (true) return _basepanel;
return null;
}
public int  _getmode() throws Exception{
if (true) return _mode;
return 0;
}
/**
 * Order matters: the layout must be loaded before _pnl_gamepadbase's width and height are read,
 * because the default button positions are computed for that size.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pm,String _t) throws Exception{
innerInitialize(_ba);
_tag = _t;
_parentmodule = _pm;
_basepanel.Initialize(ba,"");
_basepanel.LoadLayout("page_gamepad",ba);
// Stretches the base panel to 100% of the current width and height.
_basepanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_cns._initgamepadbutton_positions(ba,_pnl_gamepadbase.getWidth(),_pnl_gamepadbase.getHeight());
_cns._initgamepadbutton_colors(ba);
_lst_allviews.Initialize();
_lst_commands.Initialize();
return "";
}
/**
 * Three cases: a stored version equal to _saveddataversion reuses the stored cores; a lower
 * nonzero version rebuilds defaults and keeps the old commands; a missing key (read as 0) or a
 * higher version gets defaults. With the current version 1, the middle branch is reached only by a
 * negative stored version.
 */
public String  _loadsaveddata() throws Exception{
int _dataversion = 0;
anywheresoftware.b4a.objects.collections.List _oldcores = null;
main._t_viewcore _viewcore = null;
int _i = 0;
_dataversion = (int) (0);
if (_starter._kvs_data._containskey(_starter._kvskey_gamepad_savedataversion)) { 
_dataversion = (int) (BA.ObjectToNumber(_starter._kvs_data._get(_starter._kvskey_gamepad_savedataversion)));
 };
if (_dataversion==_saveddataversion) { 
_lst_viewcores = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_starter._kvs_data._get(_starter._kvskey_gamepad_cores))));
// The stored entry may be absent or not a list, so an uninitialized result falls back to default
// cores.
if (__c.Not(_lst_viewcores.IsInitialized())) { 
_createdefaultcores(__c.True);};
 }else 
{ if ((_dataversion<_saveddataversion) && (_dataversion!=0)) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Saved data updated"),__c.False);
// older saved data: rebuild the default cores and keep the stored commands
_oldcores = new anywheresoftware.b4a.objects.collections.List();
_oldcores = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_starter._kvs_data._get(_starter._kvskey_gamepad_cores))));
_createdefaultcores(__c.True);
{
final int step27 = 1;
// Copies commands by index over the old list's size, so the old list must not hold more entries
// than the new default count.
final int limit27 = (int) (_oldcores.getSize()-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
_viewcore = (main._t_viewcore)(_lst_viewcores.Get(_i));
_viewcore.command = ((main._t_viewcore)(_oldcores.Get(_i))).command;
 }
};
 }else {
_createdefaultcores(__c.True);
 }}
;
return "";
}
public String  _makelayoutvisible() throws Exception{
_applybuttonstyle();
return "";
}
public String  _removeallcommands() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence("Not implemented yet"),__c.False);
return "";
}
/**
 * For each core, a view of the core's type is created, handed the core through
 * Request_AssignNewCore, added to _pnl_gamepadbase at the core's rectangle and appended to
 * _lst_allviews, so view i matches core i.
 */
public String  _createviews() throws Exception{
Object _iobjects = null;
main._t_viewcore _viewcore = null;
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_lst_viewcores.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_iobjects = new Object();
_viewcore = (main._t_viewcore)(_lst_viewcores.Get(_i));
_iobjects = _functions._createviewbytype(ba,this,_viewcore.viewType);
__c.CallSubNew2(ba,_iobjects,"Request_AssignNewCore",(Object)(_viewcore));
_pnl_gamepadbase.AddView((android.view.View)(__c.CallSubNew(ba,_iobjects,"GetBase")),_viewcore.left,_viewcore.top,_viewcore.width,_viewcore.height);
_lst_allviews.Add(_iobjects);
 }
};
// the first two views are the connect panel and the log
_ptr_connectpanel = (obdano.gbc.cv_connectpanel)(_lst_allviews.Get((int) (0)));
// These casts need core 0 to create a cv_connectpanel and core 1 a cv_log; any other type there
// makes the cast fail.
_ptr_log = (obdano.gbc.cv_log)(_lst_allviews.Get((int) (1)));
// The panel and the log take the same defaults as their buttons' clicks, so the two stay consistent.
_ptr_connectpanel._setvisible(BA.ObjectToBoolean(_loadsave._settings.GetDefault("gamepadConnectPanelShow",(Object)(__c.True))));
_ptr_log._setvisible(BA.ObjectToBoolean(_loadsave._settings.GetDefault("gamepadLogShow",(Object)(__c.False))));
_applybuttonstyle();
return "";
}
/**
 * Finds the sender's index and the timer at the same index in _starter._lst_sendtimer;
 * switchObjectToInt maps true to case 0, which sets the interval from the view and starts the
 * timer, and false to case 1, which stops it.
 */
public String  _request_timerstatuschanged(Object _visobjectref) throws Exception{
int _objectindex = 0;
Object _visobject = null;
anywheresoftware.b4a.objects.Timer _curtimer = null;
_objectindex = _lst_allviews.IndexOf(_visobjectref);
_visobject = _lst_allviews.Get(_objectindex);
_curtimer = (anywheresoftware.b4a.objects.Timer)(_starter._lst_sendtimer.Get(_objectindex));
switch (BA.switchObjectToInt(Boolean.valueOf(BA.ObjectToBoolean(__c.CallSubNew(ba,_visobject,"GetSendingEnabled"))),(Object)(__c.True),(Object)(__c.False))) {
case 0: {
_curtimer.setInterval(BA.ObjectToLongNumber(__c.CallSubNew(ba,_visobject,"GetSendingInterval")));
_curtimer.setEnabled(__c.True);
 break; }
case 1: {
_curtimer.setEnabled(__c.False);
 break; }
}
;
return "";
}
/**
 * Redraws the device list, then pushes each timer's state back to its view.
 */
public String  _request_updatelayout() throws Exception{
_drawconnecteddevices();
_updatesendingstate();
return "";
}
/**
 * Gives the gamepad area the height h minus the title bar; for example h = 1000 and a 120 px title
 * bar leave 880. Positions are recomputed for that size and the first four columns go into each
 * core, whose view is then resized and moved; types and colors are left as they are.
 */
public String  _resizeforbannerad(int _h) throws Exception{
main._t_viewcore _viewcore = null;
Object _viewobject = null;
int _i = 0;
_pnl_gamepadbase.setHeight((int) (_h-_pnl_titlebar.getHeight()));
_cns._initgamepadbutton_positions(ba,_pnl_gamepadbase.getWidth(),_pnl_gamepadbase.getHeight());
{
final int step25 = 1;
final int limit25 = (int) (_cns._cnt_gamepadviews-1);
_i = (int) (0) ;
// Assumes both cores and views hold at least _cns._cnt_gamepadviews entries, which _createviews
// provides when cores came from the defaults.
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_viewcore = (main._t_viewcore)(_lst_viewcores.Get(_i));
_viewcore.left = _cns._arr_gamepadpositions[_i][(int) (0)];
_viewcore.top = _cns._arr_gamepadpositions[_i][(int) (1)];
_viewcore.width = _cns._arr_gamepadpositions[_i][(int) (2)];
_viewcore.height = _cns._arr_gamepadpositions[_i][(int) (3)];
_viewobject = _lst_allviews.Get(_i);
__c.CallSubNew(ba,_viewobject,"SetSizeFromCore");
__c.CallSubNew(ba,_viewobject,"SetPositionFromCore");
 }
};
_savedata();
return "";
}
/**
 * Stores the cores list object and the version together, so the next _loadsaveddata run can check
 * that format.
 */
public String  _savedata() throws Exception{
_starter._kvs_data._put(_starter._kvskey_gamepad_cores,(Object)(_lst_viewcores.getObject()));
_starter._kvs_data._put(_starter._kvskey_gamepad_savedataversion,(Object)(_saveddataversion));
return "";
}
/**
 * Cores must exist before the command list and the views, and _resizeforbannerad calls into the
 * views, so it runs after _createviews; it gets the full current screen height.
 */
public String  _setuppage() throws Exception{
_loadsaveddata();
_rebuildcommandlist();
_createviews();
_resizeforbannerad(__c.PerYToCurrent((float) (100),ba));
// The hint appears only when _functions._checkandmarkshown returns false for id 1.
if (__c.Not(_functions._checkandmarkshown(ba,1))) { 
_showguidehint();};
return "";
}
/**
 * Reads "gamepadButtonStyle" with default 1: 0 applies themes, 1 applies labels, and any other
 * value changes nothing.
 */
public String  _applybuttonstyle() throws Exception{
switch ((int) (BA.ObjectToNumber(_loadsave._settings.GetDefault("gamepadButtonStyle",(Object)(1))))) {
case 0: {
_applybuttonthemes();
 break; }
case 1: {
_applybuttonlabels();
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Addresses views 2 to 9 by fixed index, so it works only after _createviews has filled at least
 * ten views; views 2 to 5 get first argument 2 and views 6 to 9 get 1, each with its own code
 * point.
 */
public String  _applybuttonlabels() throws Exception{
__c.CallSubNew3(ba,_lst_allviews.Get(2),"Request_OverwriteButtonLabel",(Object)(2),(Object)(0xf0d9));
__c.CallSubNew3(ba,_lst_allviews.Get(3),"Request_OverwriteButtonLabel",(Object)(2),(Object)(0xf0da));
__c.CallSubNew3(ba,_lst_allviews.Get(4),"Request_OverwriteButtonLabel",(Object)(2),(Object)(0xf0d8));
__c.CallSubNew3(ba,_lst_allviews.Get(5),"Request_OverwriteButtonLabel",(Object)(2),(Object)(0xf0d7));
__c.CallSubNew3(ba,_lst_allviews.Get(6),"Request_OverwriteButtonLabel",(Object)(1),(Object)(0xe835));
__c.CallSubNew3(ba,_lst_allviews.Get(7),"Request_OverwriteButtonLabel",(Object)(1),(Object)(0xe40c));
__c.CallSubNew3(ba,_lst_allviews.Get(8),"Request_OverwriteButtonLabel",(Object)(1),(Object)(0xe86b));
__c.CallSubNew3(ba,_lst_allviews.Get(9),"Request_OverwriteButtonLabel",(Object)(1),(Object)(0xe14c));
return "";
}
/**
 * Asks the same eight buttons, views 2 to 9, to restyle themselves from their cores.
 */
public String  _applybuttonthemes() throws Exception{
__c.CallSubNew(ba,_lst_allviews.Get(2),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(3),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(4),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(5),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(6),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(7),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(8),"Request_SetButtonThemeFromCore");
__c.CallSubNew(ba,_lst_allviews.Get(9),"Request_SetButtonThemeFromCore");
return "";
}
/**
 * Starts the hint sequence and returns its wrapper at once; the dialog is still open when the
 * caller continues.
 */
public Common.ResumableSubWrapper  _showguidehint() throws Exception{
ResumableSub_ShowGuideHint rsub = new ResumableSub_ShowGuideHint(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine driven by resume: state 0 opens a three-button message box, saves settings and
 * waits on msgbox_result; state 5 stores the answer; state 1 sends the NEGATIVE answer to state 3,
 * which opens the gamepad guide link; state 4 finishes with true.
 */
public static class ResumableSub_ShowGuideHint extends BA.ResumableSub {
public ResumableSub_ShowGuideHint(obdano.gbc.cv_gamepad parent) {
this.parent = parent;
}
obdano.gbc.cv_gamepad parent;
Object _msgboxhandle = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
state = 1;
_msgboxhandle = Common.Msgbox2Async(BA.ObjectToCharSequence("Create commands by clicking on buttons. Button with assigned command will become opaque."+"\n"+"Click on a button to send its command to connected devices."+"\n"+"Periodical sending can be enableb by click or by holding button pressed - see settings for this layout."+"\n"+"See gamepad guide for more info (link also in settings)."),BA.ObjectToCharSequence(" Hint"),"Got it!","","Gamepad guide",Common.LoadBitmap(Common.File.getDirAssets(),"help.png"),ba,Common.True);
// Settings are saved while the dialog is still open, before the user has answered.
parent._loadsave._savesettings(ba);
Common.WaitFor("msgbox_result", ba, this, _msgboxhandle);
this.state = 5;
return;

case 5:
this.state = 1;
// WaitFor delivers the pressed button's response as the first result element.
_res = (Integer) result[0];
break;

case 1:
this.state = 4;
// the "Gamepad guide" button opens the user guide
if (_res == DialogResponse.NEGATIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._functions._openbrowser(ba,parent._cns._link_userguide_gamepad);
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;

            }
        }
    }
}
/**
 * Empty handler; the answer reaches ResumableSub_ShowGuideHint through WaitFor instead.
 */
public void  _msgbox_result (int _result) throws Exception{
}
/**
 * Pushes each timer's enabled flag to the view with the same index; SubExists skips views such as
 * the panel and the log that lack SetSendingEnabled; the timer list must be at least as long as
 * _lst_allviews.
 */
public String  _updatesendingstate() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.Timer _timer = null;
Object _iview = null;
{
final int step2 = 1;
final int limit2 = (int) (_lst_allviews.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_timer = (anywheresoftware.b4a.objects.Timer)(_starter._lst_sendtimer.Get(_i));
_iview = _lst_allviews.Get(_i);
if (__c.SubExists(ba,_iview,"SetSendingEnabled")) { 
__c.CallSubNew2(ba,_iview,"SetSendingEnabled",(Object)(_timer.getEnabled()));};
 }
};
return "";
}
/**
 * Rebuilds one command per core in core order, with null for cores without a command, so indexes
 * stay aligned with _lst_allviews.
 */
public String  _rebuildcommandlist() throws Exception{
anywheresoftware.b4a.BA.IterableList group61;
int index61;
int groupLen61;
main._t_viewcore _viewcore = null;
_lst_commands.Clear();
group61 = _lst_viewcores;
index61 = 0;
groupLen61 = group61.getSize();
for (;index61 < groupLen61;index61++){
_viewcore = (main._t_viewcore)(group61.Get(index61));
_lst_commands.Add((Object)(_viewcore.command));
 }
;
return "";
}
/**
 * Stores the sender first so the called sub can read it, then matches the name; only the subs
 * listed here are reachable by name, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDSTRINGTOLOG"))
	return _addstringtolog((String) args[0], ((Number)args[1]).intValue());
if (BA.fastSubCompare(sub, "CLEARLOG"))
	return _clearlog();
if (BA.fastSubCompare(sub, "COMMANDCHANGED"))
	return _commandchanged(args[0]);
if (BA.fastSubCompare(sub, "DRAWCONNECTEDDEVICES"))
	return _drawconnecteddevices();
if (BA.fastSubCompare(sub, "EXTRACT_DATAFORSTATETRANSFER"))
	return _extract_dataforstatetransfer();
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
if (BA.fastSubCompare(sub, "MAKELAYOUTVISIBLE"))
	return _makelayoutvisible();
if (BA.fastSubCompare(sub, "REMOVEALLCOMMANDS"))
	return _removeallcommands();
if (BA.fastSubCompare(sub, "REQUEST_TIMERSTATUSCHANGED"))
	return _request_timerstatuschanged(args[0]);
if (BA.fastSubCompare(sub, "REQUEST_UPDATELAYOUT"))
	return _request_updatelayout();
if (BA.fastSubCompare(sub, "RESIZEFORBANNERAD"))
	return _resizeforbannerad(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
