/*
 * Hosts a screen the user builds: views are added, removed and arranged on a base panel. Four
 * parallel lists keep one index per placed view: holders, inner view modules, commands and view
 * cores. Initialize loads the layout file and empties the lists. ArrangeLayout then reads the
 * saved cores from starter's key-value store, rebuilds the commands and recreates each view at its
 * stored bounds. Adding and removing views run as resumable subs that wait on dialogs, update the
 * view manager's per-type counts and write the cores back, while other modules call the public
 * subs by name through callSub.
 */
package obdano.gbc;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_customlayout extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance; it is filled from the class on the first initialization
     * and handed to each later BA, so the lookup runs once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then resets all fields through
     * class_globals. In shell mode that sub is found by reflection; otherwise it is raised as an
     * event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_customlayout");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", obdano.gbc.cv_customlayout.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_customlayout_lv2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_titlebar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_editbar = null;
/**
 * Entry i of this list and of _lst_allviews, _lst_commands and _lst_viewcores all belong to the
 * same placed view. Adding and removing change all four together so the indices stay aligned.
 */
public anywheresoftware.b4a.objects.collections.List _lst_allviewholders = null;
public anywheresoftware.b4a.objects.collections.List _lst_allviews = null;
public anywheresoftware.b4a.objects.collections.List _lst_viewcores = null;
/**
 * Set only when a log view is registered; AddStringToLog and ClearLog do nothing while it is null.
 */
public obdano.gbc.cv_log _ptr_log = null;
/**
 * Set only when a connect panel is registered; DrawConnectedDevices does nothing while it is null.
 */
public obdano.gbc.cv_connectpanel _ptr_connectpanel = null;
/**
 * Returned unchanged by GetMode; class_globals sets it to 2.
 */
public int _layoutmode = 0;
public anywheresoftware.b4a.objects.collections.List _lst_commands = null;
public obdano.gbc.t_viewmanager _viewmanager = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_adplaceholder = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public String  _addstringtolog(String _s,int _color) throws Exception{
if (_ptr_log!= null) {
_ptr_log._addstringtolog(_s,_color);};
return "";
}
/**
 * Starts the add-view flow. The first resume, with a null result, runs until the first dialog and
 * returns; the rest runs when the dialog result arrives.
 */
public void  _btn_addview_click() throws Exception{
ResumableSub_btn_addView_Click rsub = new ResumableSub_btn_addView_Click(this);
rsub.resume(ba, null);
}
/**
 * Each case is one step and state picks the next one. A WaitFor returns out of resume, and the
 * later call carrying the dialog result continues at the saved state.
 */
public static class ResumableSub_btn_addView_Click extends BA.ResumableSub {
public ResumableSub_btn_addView_Click(obdano.gbc.cv_customlayout parent) {
this.parent = parent;
}
obdano.gbc.cv_customlayout parent;
int limit1;
int step1;
Object _limitmsg = null;
int _res = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _phone = null;
anywheresoftware.b4a.objects.collections.List _subl = null;
int _i = 0;
obdano.gbc.cv_viewholder _viewholder = null;
Object _innerview = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 14;
// First cap: the limit dialog appears once the number of placed holders reaches
// starter._retrycount. For example, with a value of 5 and 5 holders the branch is taken.
if (parent._lst_allviewholders.getSize()>=starter._retrycount) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// free version limit reached: offer the PRO version
_limitmsg = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Only "+BA.NumberToString(starter._retrycount)+" views can be placed in free version."),BA.ObjectToCharSequence(""),"","Get PRO","OK",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, _limitmsg);
this.state = 34;
return;
case 34:
this.state = 4;
// result[0] carries the button the user pressed.
_res = (int) result[0];
break;

case 4:
this.state = 13;
// Only the Get PRO button, which sits in the cancel slot of Msgbox2Async, opens the link; OK falls
// straight through.
if (_res==DialogResponse.CANCEL) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// catchState is set before the attempt, so an exception thrown while opening the browser lands in
// case 11.
this.catchState = 11;
this.state = 9;
break;

case 9:
this.state = 12;
this.catchState = 11;
_phone = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
parent.__c.StartActivity(ba,(Object)(_phone.OpenBrowser(cns._link_btcpro)));
break;

case 11:
this.state = 12;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"),parent.__c.False);
break;

case 12:
this.state = 13;
this.catchState = 0;
break;

case 13:
this.state = 14;
// The sub returns here after the limit dialog, so no view is added whichever button was pressed.
return;

case 14:
this.state = 17;
// Second cap, checked against starter._timercount; reaching it shows a toast and ends the flow.
if (parent._lst_allviewholders.getSize()>=starter._timercount) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("You have reached the maximum amount of views ("+BA.NumberToString(starter._timercount)+")."),parent.__c.True);
return;

case 17:
this.state = 18;
_subl = new anywheresoftware.b4a.objects.collections.List();
_subl.Initialize();
break;

case 18:
this.state = 21;
step1 = 1;
// Loops from 0 to the last index of _arr_views, so position k in the list is the type at
// _arr_views[k]. With an empty array the limit is -1 and the list stays empty.
limit1 = (int) (parent._viewmanager._arr_views.length-1);
_i = (int) (0) ;
this.state = 35;
break;

case 20:
this.state = 36;
_subl.Add(parent._viewmanager._arr_views[_i]._viewname);
break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step1));
break;

case 21:
this.state = 22;
parent.__c.InputListAsync(_subl,BA.ObjectToCharSequence("Add view"),(int) (-1),ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 22;
_res = (int) result[0];
break;

case 22:
this.state = 33;
// A cancelled list returns DialogResponse.CANCEL; any other value is the chosen position and is
// used directly as the _arr_views index.
if (_res!=DialogResponse.CANCEL) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 28;
// Per-type cap: with a limit of 1 and one instance already placed, 1>=1 is true, so the toast is
// shown and the flow stops.
if (parent._viewmanager._arr_views[_res]._viewcount>=parent._viewmanager._arr_views[_res]._viewlimit) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("This view has reached its maximal instance count ("+BA.NumberToString(parent._viewmanager._arr_views[_res]._viewlimit)+")"),parent.__c.False);
return;

case 28:
this.state = 29;
_viewholder = new obdano.gbc.cv_viewholder();
_innerview = new Object();
// The view is counted and registered before it is wrapped, so a log or connect panel reference is
// ready as soon as the view exists.
_innerview = functions._createviewbytype(ba,parent,parent._viewmanager._arr_views[_res]._viewtype);
parent._viewmanager._increaseviewcount(_innerview);
parent._checkviewregister(_innerview);
_viewholder._initialize(ba,parent.__c.Null,"",_innerview);
_viewholder._settouchenabled(parent.__c.True);
// New views start at the top-left corner with the holder's own size; the user drags them into
// place afterwards.
parent._pnl_customlayout_lv2.AddView((android.view.View)(_viewholder._getbase().getObject()),(int) (0),(int) (0),_viewholder._getbase().getWidth(),_viewholder._getbase().getHeight());
parent._lst_allviewholders.Add((Object)(_viewholder));
parent._lst_allviews.Add((Object)(_viewholder._callbackmodule));
// The command and core come from the inner view itself. They are appended last so all four lists
// grow together.
parent._lst_commands.Add(parent.__c.CallSubNew(ba,_innerview,"GetCommand"));
parent._lst_viewcores.Add(parent.__c.CallSubNew(ba,_innerview,"GetCore"));
break;

case 29:
this.state = 32;
// The placement hint is shown only when _checkandmarkshown for id 3 returns False.
if (functions._checkandmarkshown(ba,(int) (3))==parent.__c.False) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
parent._showplacementhint();
break;

case 32:
this.state = 33;
break;

case 33:
this.state = -1;
break;

case 35:
this.state = 21;
// The loop test covers both directions of step, but step1 is always 1 here.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 20;
break;

default:
break;
    }
}
       catch (Exception e) {
            // An exception outside a try region (catchState 0) escapes. Inside one, state jumps to
            // the catch case and the exception is kept for LastException.
            if (catchState == 0) throw e;
            state = catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Empty targets for the names given to WaitFor; the results go to the waiting resumable subs.
 */
public void  _msgbox_result(int _res) throws Exception{
}
public void  _inputlist_result(int _res) throws Exception{
}
/**
 * Leaves edit mode: swaps the bars and calls Disable on each holder that defines it. It then saves
 * the cores so positions changed during editing are kept.
 */
public String  _btn_closeedit_click() throws Exception{
int _i = 0;
_pnl_titlebar.setVisible(__c.True);
_pnl_editbar.setVisible(__c.False);
{
final int step4 = 1;
final int limit4 = (int) (_lst_allviewholders.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
if (__c.SubExists(ba,_lst_allviewholders.Get(_i),"Disable")) { 
__c.CallSubNew(ba,_lst_allviewholders.Get(_i),"Disable");
 };
 }
};
_saveviewcores();
__c.ToastMessageShow(BA.ObjectToCharSequence("Layout saved"),__c.False);
return "";
}
/**
 * Enters edit mode. The starter's send timers are stopped first through Disable_sendTimer; then
 * each holder that defines Enable is switched to editing and the keyboard is hidden.
 */
public String  _btn_openedit_click() throws Exception{
int _i = 0;
__c.CallSubNew(ba,(Object)(starter.getObject()),"Disable_sendTimer");
_pnl_titlebar.setVisible(__c.False);
_pnl_editbar.setVisible(__c.True);
{
final int step4 = 1;
final int limit4 = (int) (_lst_allviewholders.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
if (__c.SubExists(ba,_lst_allviewholders.Get(_i),"Enable")) { 
__c.CallSubNew(ba,_lst_allviewholders.Get(_i),"Enable");
 };
 }
};
_ime.HideKeyboard(ba);
return "";
}
/**
 * Lets the user pick a placed view to remove; like the add flow, it waits on a list dialog.
 */
public void  _btn_removeitem_click() throws Exception{
ResumableSub_btn_removeItem_Click rsub = new ResumableSub_btn_removeItem_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_removeItem_Click extends BA.ResumableSub {
public ResumableSub_btn_removeItem_Click(obdano.gbc.cv_customlayout parent) {
this.parent = parent;
}
obdano.gbc.cv_customlayout parent;
int limit1;
int step1;
anywheresoftware.b4a.objects.collections.List _subl = null;
int _i = 0;
obdano.gbc.main._t_viewcore _core = null;
String _line = "";
int _res = 0;
obdano.gbc.cv_viewholder _v = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_subl = new anywheresoftware.b4a.objects.collections.List();
_subl.Initialize();
break;

case 1:
this.state = 4;
// With no cores there is nothing to list, so a toast is shown and the flow ends before any dialog.
if (parent._lst_viewcores.getSize()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Nothing to remove. Layout is empty"),parent.__c.False);
return;

case 4:
this.state = 19;
step1 = 1;
// One pass over _lst_viewcores builds the lines. For example, a quick send core with command name
// A and value 1 becomes its type name followed by [A/1]; one with no command gets [Empty].
limit1 = (int) (parent._lst_viewcores.getSize()-1);
_i = (int) (0) ;
this.state = 30;
break;

case 6:
this.state = 7;
_core = new obdano.gbc.main._t_viewcore();
_core = (obdano.gbc.main._t_viewcore)(parent._lst_viewcores.Get(_i));
break;

case 7:
this.state = 18;
// the connect panel and log are listed by name only, quick send and buttons show their command too
switch (BA.switchObjectToInt(_core.viewType,parent._cns._view_type_connect_panel,parent._cns._view_type_log,parent._cns._view_type_quick_send,parent._cns._view_type_button_t1)) {
case 0: 
case 1: 
this.state = 9;
break;
// These are positions in the value list, so 2 stands for quick send and 3 for a button. Other
// types add no line.
case 2: 
case 3: 
this.state = 11;
break;
}
break;

case 9:
this.state = 18;
_subl.Add((Object)(parent._viewmanager._getviewnamebytype(_core.viewType)));
break;

case 11:
this.state = 12;
_line = "";
_line = parent._viewmanager._getviewnamebytype(_core.viewType);
break;

case 12:
this.state = 17;
if (_core.command!= null) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_line = _line+" ["+_core.command.name+"/"+_core.command.value+"]";
break;

case 16:
this.state = 17;
_line = _line+" [Empty]";
break;

case 17:
this.state = 18;
_subl.Add((Object)(_line));
break;

case 18:
this.state = 31;
break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step1));
break;

case 19:
this.state = 20;
parent.__c.InputListAsync(_subl,BA.ObjectToCharSequence("Remove view"),(int) (-1),ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 20;
_res = (int) result[0];
break;

case 20:
this.state = 29;
// The chosen list position is used as the index into all four parallel lists.
if (_res!=DialogResponse.CANCEL) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
this.catchState = 27;
this.state = 25;
break;

case 25:
this.state = 28;
this.catchState = 27;
_v = new obdano.gbc.cv_viewholder();
_v = (obdano.gbc.cv_viewholder)(parent._lst_allviewholders.Get(_res));
// The type count and the reference are released before the view leaves the screen. The same index
// is then removed from each list and the shorter core list is saved.
parent._viewmanager._decreaseviewcount(_v._callbackmodule);
parent._checkviewunregister(_v._callbackmodule);
_v._removeview();
parent._lst_allviewholders.RemoveAt(_res);
parent._lst_allviews.RemoveAt(_res);
parent._lst_commands.RemoveAt(_res);
parent._lst_viewcores.RemoveAt(_res);
parent._saveviewcores();
break;

case 27:
this.state = 28;
this.catchState = 0;
// Any failure while removing shows the exception message in a dialog and the flow then ends
// normally.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent.__c.LastException(ba).getMessage()),BA.ObjectToCharSequence(""),ba);
break;

case 28:
this.state = 29;
this.catchState = 0;
break;

case 29:
this.state = -1;
break;

case 30:
this.state = 19;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 6;
break;

default:
break;
}
} 
       catch (Exception e) {
            if (catchState == 0) throw e;
            state = catchState;
            ba.setLastException(e);
        }
      }
}
}
/**
 * Forwards to ShowMenu on the main module.
 */
public String  _btn_showmenu_click() throws Exception{
__c.CallSubNew(ba,(Object)(main.getObject()),"ShowMenu");
return "";
}
/**
 * Keeps a direct reference when a log or connect panel is placed, so the layout-level log and
 * device calls reach it; a connect panel also draws its devices at once.
 */
public String  _checkviewregister(Object _view) throws Exception{
if (_view instanceof obdano.gbc.cv_log) { 
_ptr_log = (obdano.gbc.cv_log)(_view);
 }else if(_view instanceof obdano.gbc.cv_connectpanel) { 
_ptr_connectpanel = (obdano.gbc.cv_connectpanel)(_view);
_ptr_connectpanel._drawconnecteddevices();
 }else if(_view instanceof cv_buttont1 || _view instanceof cv_quicksend) { 
 // known views that need no pointer
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("CheckViewRegister: Unknown object"),__c.True);
 };
return "";
}
/**
 * Counterpart used on removal; clearing the reference turns those layout-level calls back into
 * no-ops.
 */
public String  _checkviewunregister(Object _view) throws Exception{
if (_view instanceof obdano.gbc.cv_log) { 
_ptr_log = (obdano.gbc.cv_log)(__c.Null);
 }else if(_view instanceof obdano.gbc.cv_connectpanel) { 
_ptr_connectpanel = (obdano.gbc.cv_connectpanel)(__c.Null);
 }else if(_view instanceof cv_buttont1 || _view instanceof cv_quicksend) { 
 // known views that need no pointer
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("CheckViewUnRegister: Unknown object"),__c.True);
 };
return "";
}
/**
 * Resets every field to its starting value; it runs from innerInitialize before Initialize fills
 * the fields in.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = (int) (0xFFF0F8FF);
_pnl_customlayout_lv2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_titlebar = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_editbar = new anywheresoftware.b4a.objects.PanelWrapper();
// the holders of every placed view
_lst_allviewholders = new anywheresoftware.b4a.objects.collections.List();
// the view modules inside the holders
_lst_allviews = new anywheresoftware.b4a.objects.collections.List();
// the viewcore of every placed view
_lst_viewcores = new anywheresoftware.b4a.objects.collections.List();
_ptr_log = new obdano.gbc.cv_log();
_ptr_connectpanel = new obdano.gbc.cv_connectpanel();
// The value GetMode returns.
_layoutmode = (int) (2);
_lst_commands = new anywheresoftware.b4a.objects.collections.List();
_viewmanager = new obdano.gbc.t_viewmanager();
_pnl_adplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
return "";
}
public String  _clearlog() throws Exception{
if (_ptr_log!= null) {
_ptr_log._clearlog();};
return "";
}
/**
 * Called after a view's command changes. It finds the view's index in _lst_allviews, copies the
 * command from the core at that index into _lst_commands and saves. A view missing from the list
 * gives IndexOf -1, and Get then throws.
 */
public String  _commandchanged(Object _view) throws Exception{
int _index = 0;
obdano.gbc.main._t_viewcore _core = null;
_index = _lst_allviews.IndexOf(_view);
_core = (obdano.gbc.main._t_viewcore)(_lst_viewcores.Get(_index));
_lst_commands.Set(_index,(Object)(_core.command));
_saveviewcores();
return "";
}
/**
 * Order matters: the cores must be loaded before the commands are rebuilt from them and before the
 * views are recreated from them.
 */
public String  _arrangelayout() throws Exception{
_loadviewcores();
_rebuildcommands();
_restoreviews();
if (functions._checkandmarkshown(ba,(int) (2))==__c.False) { 
_showintrohint();
 };
_pnl_adplaceholder.setVisible(__c.True);
_pnl_adplaceholder.setHeight(functions._getsizebyscreenheight(ba));
// The canvas fills the screen minus the title bar and the ad area. For a 1920 pixel screen, a 100
// pixel title bar and a 150 pixel ad area it is 1670 tall, and the ad area then starts at 100+1670
// = 1770.
_pnl_customlayout_lv2.setHeight(__c.PerYToCurrent((float) (100),ba)-_pnl_adplaceholder.getHeight()-_pnl_titlebar.getHeight());
_pnl_adplaceholder.setTop((int) (_pnl_titlebar.getHeight()+_pnl_customlayout_lv2.getHeight()));
return "";
}
/**
 * Only keeps the base panel passed in by the designer.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _b,anywheresoftware.b4a.objects.LabelWrapper _l,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
_base = _b;
return "";
}
public String  _drawconnecteddevices() throws Exception{
if (_ptr_connectpanel!= null) {
_ptr_connectpanel._drawconnecteddevices();
 };
return "";
}
public String  _extract_dataforstatetransfer() throws Exception{
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public int  _getmode() throws Exception{
return _layoutmode;
}
/**
 * Must run before any other sub: it sets up the BA, loads the layout file into the base panel and
 * empties the lists.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
this._callback = _callback;
_base.Initialize(ba,"");
_base.LoadLayout("page_customPortrait",ba);
// The height is taken from the canvas panel as the layout file created it.
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_customlayout_lv2.getHeight());
_ime.Initialize("IME");
_viewmanager._initialize(ba);
// Both reference objects are initialized and then set to null; only CheckViewRegister sets them
// again.
_ptr_log._initialize(ba,__c.Null,"");
_ptr_log = (obdano.gbc.cv_log)(__c.Null);
_ptr_connectpanel._initialize(ba,__c.Null,"");
_ptr_connectpanel = (obdano.gbc.cv_connectpanel)(__c.Null);
_lst_allviewholders.Initialize();
_lst_allviews.Initialize();
_lst_viewcores.Initialize();
_lst_commands.Initialize();
_pnl_titlebar.setVisible(__c.True);
_pnl_editbar.setVisible(__c.False);
_settheme();
return "";
}
/**
 * Replaces the core list with the one stored under starter._kvskey_custom_cores. When nothing is
 * stored the wrapper is not initialized, so an empty list is created instead.
 */
public String  _loadviewcores() throws Exception{
_lst_viewcores = (anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) starter._kvs_data._get(starter._kvskey_custom_cores)));
if (_lst_viewcores.IsInitialized()==__c.False) { 
_lst_viewcores.Initialize();
 };
return "";
}
public String  _makelayoutvisible() throws Exception{
return "";
}
public String  _removeallcommands() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence("Not implemented yet"),__c.False);
return "";
}
/**
 * Recreates each saved view from its core: builds the inner view by type, counts it and wraps it
 * in a holder carrying the core. The holder is placed at the stored left, top, width and height
 * and appended to the holder and view lists, while RebuildCommands fills the commands separately.
 */
public String  _restoreviews() throws Exception{
int _i = 0;
obdano.gbc.cv_viewholder _v = null;
Object _innerview = null;
obdano.gbc.main._t_viewcore _core = null;
{
final int step1 = 1;
final int limit1 = (int) (_lst_viewcores.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_v = new obdano.gbc.cv_viewholder();
_innerview = new Object();
_core = (obdano.gbc.main._t_viewcore)(_lst_viewcores.Get(_i));
_innerview = functions._createviewbytype(ba,this,_core.viewType);
_viewmanager._increaseviewcount(_innerview);
_v._initialize(ba,__c.Null,"",_innerview);
_v._assignnewcore(_core);
_pnl_customlayout_lv2.AddView((android.view.View)(_v._getbase().getObject()),_core.left,_core.top,_core.width,_core.height);
_lst_allviewholders.Add((Object)(_v));
_lst_allviews.Add((Object)(_v._callbackmodule));
_checkviewregister(_innerview);
 }
};
return "";
}
/**
 * Starts or stops one view's send timer. The view's index in _lst_allviews selects the timer at
 * the same index in starter._lst_sendtimer, so that list must stay aligned with the placed views.
 */
public String  _request_timerstatuschanged(Object _view) throws Exception{
anywheresoftware.b4a.objects.Timer _t = null;
int _index = 0;
Object _innerview = null;
_index = _lst_allviews.IndexOf(_view);
_innerview = _lst_allviews.Get(_index);
_t = (anywheresoftware.b4a.objects.Timer)(starter._lst_sendtimer.Get(_index));
// Case 0 matches True: the interval is read from the view before the timer is enabled. Case 1
// matches False and only disables the timer.
switch (BA.switchObjectToInt(BA.ObjectToBoolean(__c.CallSubNew(ba,_innerview,"GetSendingEnabled")),__c.True,__c.False)) {
case 0:
_t.setInterval(BA.ObjectToLongNumber(__c.CallSubNew(ba,_innerview,"GetSendingInterval")));
_t.setEnabled(__c.True);
 break;
case 1:
_t.setEnabled(__c.False);
 break;
}
;
return "";
}
/**
 * Refreshes the connect panel's device drawing, then copies the timer states back into the views.
 */
public String  _request_updatelayout() throws Exception{
_drawconnecteddevices();
_syncsendingstate();
return "";
}
public String  _resizeforbannerad(int _ad_size) throws Exception{
_pnl_adplaceholder.setVisible(__c.False);
_pnl_adplaceholder.setTop((int) (0));
return "";
}
/**
 * Stores the cores' backing Java list. A failure is kept as the last exception and shown as a
 * toast instead of reaching the caller.
 */
public String  _saveviewcores() throws Exception{
try {
starter._kvs_data._put(starter._kvskey_custom_cores,(Object)(_lst_viewcores.getObject()));
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.ToastMessageShow(BA.ObjectToCharSequence(__c.LastException(ba).getMessage()),__c.True);
 };
return "";
}
/**
 * Reads the theme number from settings, defaulting to 0, and applies to the canvas a two-stop
 * gradient whose stops have the same colour.
 */
public String  _settheme() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int[] _colour = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int _theme = 0;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colour = new int[(int) (2)];
;
_theme = (int) (BA.ObjectToNumber(loadsave._settings.GetDefault("background_customLayout",(Object)(0))));
switch (_theme) {
case 0:
_colour = new int[]{0xFF263238,0xFF263238};
_cd.Initialize2(Colors.Transparent,(int) (0),(int) (0),0xFF273D4A);
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),_colour);
 break;
case 1:
_colour = new int[]{0xFF000000,0xFF000000};
_cd.Initialize2(Colors.Transparent,(int) (0),(int) (0),0xFF646682);
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),_colour);
 break;
default:
// unknown theme: reset the setting to the default theme
loadsave._settings.Put("background_customLayout",(Object)(0));
loadsave._savesettings(ba);
_colour = new int[]{0xFF263238,0xFF263238};
_cd.Initialize2(Colors.Transparent,(int) (0),(int) (0),0xFF273D4A);
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),_colour);
 break;
}
;
_pnl_customlayout_lv2.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
return "";
}
/**
 * Returns a wrapper at once while the dialog stays open; the wrapper completes with True after the
 * user answers.
 */
public Common.ResumableSubWrapper  _showintrohint() throws Exception{
ResumableSub_ShowIntroHint rsub = new ResumableSub_ShowIntroHint(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowIntroHint extends BA.ResumableSub {
public ResumableSub_ShowIntroHint(obdano.gbc.cv_customlayout parent) {
this.parent = parent;
}
obdano.gbc.cv_customlayout parent;
Object _msgresult = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Got it! is the positive button and User guide the negative one, which is the button case 1
// tests.
_msgresult = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("In this layout you can create your own interface. Add buttons, views and customise it."+"\n"+"Start by clicking on 'A' symbol in top panel which will enable GUI editting."+"\n"+"Click + and add whichever views you want and place it where you want."+"\n"+"You will surely need connect panel :)"+"\n"+"Add as many buttons as you need."+"\n"+"To finis editing click check mark."+"\n"+"Assign commands to the buttons and your layout is ready."+"\n"+"Use long click on button to show more options."+"\n"+"Everything can be changed later."+"\n"+"See custom layout guide for more info (link also in settings)."),BA.ObjectToCharSequence(" Hint"),"Got it!","","User guide",parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"help.png"),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, _msgresult);
this.state = 5;
return;
case 5:
this.state = 1;
_res = (int) result[0];
break;

case 1:
this.state = 4;
// the "User guide" button opens the guide
if (_res==DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
functions._openbrowser(ba,cns._link_userguide_custom);
break;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

default:
break;
    }
}
}
}
public Common.ResumableSubWrapper  _showplacementhint() throws Exception{
ResumableSub_ShowPlacementHint rsub = new ResumableSub_ShowPlacementHint(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowPlacementHint extends BA.ResumableSub {
public ResumableSub_ShowPlacementHint(obdano.gbc.cv_customlayout parent) {
this.parent = parent;
}
obdano.gbc.cv_customlayout parent;
Object _msgresult = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Same button layout as the intro hint: OK is positive and User guide negative.
_msgresult = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("You just placed new view component to the layout."+"\n"+"You can now resize it and place it where you want it. Just drag it with your finger."),BA.ObjectToCharSequence(" Hint"),"OK","","User guide",parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"help.png"),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, _msgresult);
this.state = 5;
return;
case 5:
this.state = 1;
_res = (int) result[0];
break;

case 1:
this.state = 4;
// the "User guide" button opens the guide
if (_res==DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
functions._openbrowser(ba,cns._link_userguide_custom);
break;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

default:
break;
    }
}
}
}
/**
 * Pushes each send timer's enabled flag to the view at the same index, for views that define
 * SetSendingEnabled. starter._lst_sendtimer needs at least as many entries as _lst_allviews.
 */
public String  _syncsendingstate() throws Exception{
anywheresoftware.b4a.objects.Timer _t = null;
Object _innerview = null;
int _v = 0;
{
final int step4 = 1;
final int limit4 = (int) (_lst_allviews.getSize()-1);
_v = (int) (0) ;
for (;(step4 > 0 && _v <= limit4) || (step4 < 0 && _v >= limit4) ;_v = ((int)(0 + _v + step4))  ) {
_t = (anywheresoftware.b4a.objects.Timer)(starter._lst_sendtimer.Get(_v));
_innerview = _lst_allviews.Get(_v);
if (__c.SubExists(ba,_innerview,"SetSendingEnabled")) { 
__c.CallSubNew2(ba,_innerview,"SetSendingEnabled",(Object)(_t.getEnabled()));
 };
 }
};
return "";
}
/**
 * Empties _lst_commands and refills it with each core's command in order, so its indices match the
 * core list.
 */
public String  _rebuildcommands() throws Exception{
int _i = 0;
obdano.gbc.main._t_viewcore _core = null;
_lst_commands.Clear();
{
final int step2 = 1;
final int limit2 = (int) (_lst_viewcores.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_core = (obdano.gbc.main._t_viewcore)(_lst_viewcores.Get(_i));
_lst_commands.Add((Object)(_core.command));
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDSTRINGTOLOG"))
	return _addstringtolog((String) args[0], ((Number) args[1]).intValue());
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
	return _resizeforbannerad(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETTHEME"))
	return _settheme();
return BA.SubDelegator.SubNotFound;
}
}
