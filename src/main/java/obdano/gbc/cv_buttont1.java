/*
 * A custom button view that holds one command in a view-core record. Tapping it sends the command
 * to connected devices or toggles periodic sending, and menus let the user define, edit, recolor
 * or disable the command. Initialize loads a layout, builds a core with no command, hooks a touch
 * listener on the inner button, then builds the colors and theme. Each later change to the core's
 * command, colors or enabled flag is followed by a re-theme, and usually by a CommandChanged call
 * to the callback. Clicks run resumable subs that pause at an InputList dialog and continue when
 * it returns. When send-when-pressed is set and the command has a nonzero send period,
 * Button_Touch drives sending instead.
 */
package obdano.gbc;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_buttont1 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
    //Custom View, Button Type 1
	
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then runs class_globals, which resets every
     * field; Initialize relies on this running before it sets any field. In shell mode
     * class_globals is called by reflection instead of as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_buttont1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", obdano.gbc.cv_buttont1.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
 public String _eventname = "";
 public Object _callback = null;
 public PanelWrapper mBase = null;
 public int _backgroundcolor = 0;
 public ButtonWrapper _btn_mainbutton = null;
 public PanelWrapper _pnl_btnbase = null;
 /**
  * Holds position, size, the two colors, the enabled flag and the command; a null command means
  * the button shows "Empty". Request_AssignNewCore swaps in the caller's object as is.
  */
 public main._t_viewcore _core = null;
 public Reflection _reflection = null;
 /**
  * Read by the click handler to decide which way to toggle; changed through SetSendingEnabled so
  * the indicator and the callback stay in step.
  */
 public boolean _sendingenabled = false;
 public int _minwidth = 0;
 public int _minheight = 0;
 /**
  * Set by the theme (gray when empty, white with a command) and reused by OverwriteButtonLabel to
  * tint its icon.
  */
 public int _clr_btntextcolor = 0;
 /**
  * The three state lists and their color drawables are rebuilt by ApplyButtonColors from the core
  * colors; the theme chooses which list the button shows.
  */
 public StateListDrawable _sld_btn_nocmd = null;
 public ColorDrawable _cd_btnenabled_nocmd = null;
 public ColorDrawable _cd_btnpressed_nocmd = null;
 public StateListDrawable _sld_btn_cmdok = null;
 public ColorDrawable _cd_btnenabled_cmdok = null;
 public ColorDrawable _cd_btnpressed_cmdok = null;
 public StateListDrawable _sld_btn_disabled = null;
 public ColorDrawable _cd_btn_disabled = null;
 public LabelWrapper _lbl_sendingactive = null;
 public main _main = null;
 public starter _starter = null;
 public cns _cns = null;
 public creator _creator = null;
 public functions _functions = null;
 public loadsave _loadsave = null;

/**
 * Drawables are rebuilt before the re-theme, because the theme installs them and would otherwise
 * show the old colors.
 */
public String  _assigncolor(int _color1,int _color2) throws Exception{
_core.color1 = _color1;
_core.color2 = _color2;
_applybuttoncolors();
_request_setbuttonthemefromcore();
__c.CallSubNew2(ba,_callback,"CommandChanged",(Object)(this));
return "";
}
public String  _btn_mainbutton_click() throws Exception{
// with "send when pressed" active, timed commands are handled by Button_Touch
if (main._userset_sendwhenpressed!=1 || _core.command==null || _core.command.sendPeriod.equals(BA.NumberToString(0))) { 
_handleclick();
};
return "";
}
/**
 * Uses the same gate as the click handler.
 */
public String  _btn_mainbutton_longclick() throws Exception{
if (main._userset_sendwhenpressed!=1 || _core.command==null || _core.command.sendPeriod.equals(BA.NumberToString(0))) { 
_handlelongclick();
};
return "";
}
/**
 * resume runs at once up to the first WaitFor and then returns; the rest runs when the dialog
 * result arrives.
 */
public void  _handleclick() throws Exception{
ResumableSub_HandleClick rsub = new ResumableSub_HandleClick(this);
rsub.resume(ba, null);
}
/**
 * Flow: a disabled button ends the sub. With no command, a HEX/String list opens the matching add
 * view in main. With a command, the device check runs, then a send period of "0" sends once to all
 * devices, and any other period toggles periodic sending.
 */
public static class ResumableSub_HandleClick extends BA.ResumableSub {
public ResumableSub_HandleClick(obdano.gbc.cv_buttont1 parent) {
this.parent = parent;
}
obdano.gbc.cv_buttont1 parent;
/**
 * Kept as fields, not locals, because they must survive between the separate resume calls around
 * the dialog wait.
 */
List _items = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // continue moves straight to the next state; break leaves the switch and the return ends this
    // resume call.
    while (true) {
        switch (state) {
            case -1:
break;
case 0:
this.state = 1;
continue;

case 1:
this.state = 6;
if (!parent._core.enabled) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
// This break leaves resume with no wait pending, so the sub ends here and state 6 is never run.
// The break in state 24, and those in states 9, 20 and 26 of ResumableSub_HandleLongClick, end
// their subs the same way.
break;

case 6:
this.state = 7;
continue;

case 7:
this.state = 37;
if (parent._core.command== null) { 
this.state = 9;
continue;
}
this.state = 21;
continue;

case 9:
this.state = 10;
_items = new List();
_result = 0;
_items.Initialize();
_items.AddAll(parent.__c.ArrayToList(new String[]{"HEX","String"}));
// -1 preselects no item and true lets the user cancel the dialog.
parent.__c.InputListAsync(_items,BA.ObjectToCharSequence("Define command"),-1,ba,true);
// The state is set to 38 before breaking, so the resume that delivers the dialog result first
// stores it.
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 38;
break;

case 10:
this.state = 19;
// Any result other than CANCEL is the chosen index, e.g. picking "String" gives 1 and leads to
// state 17.
if (_result!=DialogResponse.CANCEL) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 18;
switch (_result) {
case 0:
this.state = 15;
continue;
case 1:
this.state = 17;
continue;
default:
continue;
}

case 15:
this.state = 18;
parent.__c.CallSubNew2(ba,main.getObject(),"Request_PrepareHexViewForAdd",(Object)(parent));
continue;

case 17:
this.state = 18;
parent.__c.CallSubNew2(ba,main.getObject(),"Request_PrepareStringViewForAdd",(Object)(parent));
continue;

case 18:
this.state = 19;
continue;

case 19:
this.state = 37;
continue;

case 21:
this.state = 22;
continue;

case 22:
this.state = 25;
if (!functions._hasenoughdevices(ba)) { 
this.state = 24;
}
continue;

case 24:
this.state = 25;
// Logs the message in main's log and ends the sub, so nothing is sent.
parent.__c.CallSubNew3(ba,main.getObject(),"AddStringToLog","Can`t send command. No device connected.",(Object)(cns._clr_infotext));
break;

case 25:
this.state = 36;
// The period is compared as text against "0"; only an exact match takes the one-shot path.
if (parent._core.command.sendPeriod.equals(BA.NumberToString(0))) { 
this.state = 27;
continue;
}
this.state = 29;
continue;

case 27:
this.state = 36;
// One-shot commands are handed to the starter's SendToAll and do not touch the sending flag.
parent.__c.CallSubNew2(ba,starter.getObject(),"SendToAll",(Object)(parent._core.command));
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 35;
// Each click flips the current sending state, e.g. a second click on a running button stops it.
if (parent._sendingenabled) { 
this.state = 32;
continue;
}
this.state = 34;
continue;

case 32:
this.state = 35;
parent._setsendingenabled(false);
continue;

case 34:
this.state = 35;
parent._setsendingenabled(true);
continue;

case 35:
this.state = 36;
continue;

case 36:
this.state = 37;
continue;

case 37:
this.state = -1;
continue;

case 38:
this.state = 10;
// result[0] is the dialog's index, boxed as Integer; state 10 then tests it.
_result = (Integer) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
/**
 * Started the same way as HandleClick.
 */
public void  _handlelongclick() throws Exception{
ResumableSub_HandleLongClick rsub = new ResumableSub_HandleLongClick(this);
rsub.resume(ba, null);
}
/**
 * Long-click menu: index 0 edits the command by its type, 1 removes it, 2 opens the color picker,
 * 3 flips the enabled flag. Indexes 0 to 2 end with a toast when no command is set.
 */
public static class ResumableSub_HandleLongClick extends BA.ResumableSub {
public ResumableSub_HandleLongClick(obdano.gbc.cv_buttont1 parent) {
this.parent = parent;
}
obdano.gbc.cv_buttont1 parent;
List _items = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;
case 0:
this.state = 1;
_items = new List();
_result = 0;
// Sending is stopped before the menu opens, even if the user then cancels it.
parent._setsendingenabled(false);
_items.Initialize();
_items.AddAll(parent.__c.ArrayToList(new String[]{"Edit command","Remove assigned command","Change color","Enable/Disable"}));
parent.__c.InputListAsync(_items,BA.ObjectToCharSequence(""),-1,ba,true);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 38;
break;

case 1:
this.state = 37;
if (_result!=DialogResponse.CANCEL) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 36;
switch (_result) {
case 0:
this.state = 6;
continue;
case 1:
this.state = 17;
continue;
case 2:
this.state = 23;
continue;
case 3:
this.state = 29;
continue;
default:
continue;
}

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
if (parent._core.command== null) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Command not yet defined"),false);
break;

case 10:
this.state = 15;
// Maps "x" to 0 and "s" to 1; any other type yields the default branch and leaves state 15, so
// nothing opens.
switch (BA.switchObjectToInt(parent._core.command.cmdtype,"x","s")) {
case 0:
this.state = 12;
continue;
case 1:
this.state = 14;
continue;
default:
continue;
}

case 12:
this.state = 15;
parent.__c.CallSubNew3(ba,main.getObject(),"Request_PrepareHexViewForEdit",(Object)(parent),(Object)(parent._core.command));
continue;

case 14:
this.state = 15;
parent.__c.CallSubNew3(ba,main.getObject(),"Request_PrepareStringViewForEdit",(Object)(parent),(Object)(parent._core.command));
continue;

case 15:
this.state = 36;
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 21;
if (parent._core.command== null) { 
this.state = 20;
}
continue;

case 20:
this.state = 21;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Command not yet defined"),false);
break;

case 21:
this.state = 36;
// Passing Null clears the command, which re-themes the button to "Empty" and notifies the
// callback.
parent._request_assigncommand((obdano.gbc.main._t_command)(parent.__c.Null));
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = 27;
if (parent._core.command== null) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Command not yet defined"),false);
break;

case 27:
this.state = 36;
parent.__c.CallSubNew2(ba,main.getObject(),"Request_ShowColorPicker",(Object)(parent));
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 35;
// true gives index 0, so the flag is set false; false gives index 1, so it is set true.
switch (BA.switchObjectToInt(parent._core.enabled,true,false)) {
case 0:
this.state = 32;
continue;
case 1:
this.state = 34;
continue;
default:
continue;
}

case 32:
this.state = 35;
parent._core.enabled = false;
continue;

case 34:
this.state = 35;
parent._core.enabled = true;
continue;

case 35:
this.state = 36;
// With enabled now false, the theme installs the disabled drawable; the callback hears of the
// change through CommandChanged.
parent._request_setbuttonthemefromcore();
parent.__c.CallSubNew2(ba,parent._callback,"CommandChanged",(Object)(parent));
continue;

case 36:
this.state = 37;
continue;

case 37:
this.state = -1;
continue;

case 38:
this.state = 1;
_result = (Integer) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
/**
 * Empty; the inputlist_result event is taken by the WaitFor calls in both resumable subs, which
 * store its index in state 38.
 */
public void  _inputlist_result(int _result) throws Exception{
}
/**
 * Returning true consumes the touch, so Android then delivers neither Click nor LongClick.
 * Returning false passes the touch on to them. Only in send-when-pressed mode with a timed command
 * does this take over: touch down starts periodic sending and touch up or a cancel stops it.
 */
public boolean  _button_touch(Object _source,int _action,float _x,float _y,Object _motionevent) throws Exception{
boolean _handled = false;
// Setting 0 returns false, so Click and LongClick handle the touch.
if (main._userset_sendwhenpressed==0) { 
return _handled;
}
if (_core.command== null) { 
return false;
}
if (_core.command.sendPeriod.equals(BA.NumberToString(0))) { 
return false;
}
// A parent view that takes the touch over cancels it.
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP,android.view.MotionEvent.ACTION_CANCEL)) {
case 0: {
// Returns true even when nothing is sent, so the click handlers do not run for this touch either.
if (!functions._hasenoughdevices(ba)) { 
__c.CallSubNew3(ba,main.getObject(),"AddStringToLog","Can`t send command. No device connected.",(Object)(cns._clr_infotext));
return true;
 };
_setsendingenabled(true);
 break; }
case 1:
case 2: {
_setsendingenabled(false);
 break; }
}
// Move and other actions also return true, which keeps the gesture with this listener until up or
// cancel.
return true;
}
/**
 * Dispatches subs called by name, upper-cased, to the matching method. Numeric arguments are
 * unboxed through Number, so any boxed numeric type works. An unknown name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Set first so that the called sub can read its sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ASSIGNCOLOR"))
	return _assigncolor(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
if (BA.fastSubCompare(sub, "GETCOMMAND"))
	return _getcommand();
if (BA.fastSubCompare(sub, "GETCORE"))
	return _getcore();
if (BA.fastSubCompare(sub, "GETHEIGHT"))
	return Integer.valueOf(_getheight());
if (BA.fastSubCompare(sub, "GETMINHEIGHT"))
	return Integer.valueOf(_getminheight());
if (BA.fastSubCompare(sub, "GETMINWIDTH"))
	return Integer.valueOf(_getminwidth());
if (BA.fastSubCompare(sub, "GETSENDINGENABLED"))
	return Boolean.valueOf(_getsendingenabled());
if (BA.fastSubCompare(sub, "GETSENDINGINTERVAL"))
	return Integer.valueOf(_getsendinginterval());
if (BA.fastSubCompare(sub, "GETWIDTH"))
	return Integer.valueOf(_getwidth());
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNCOMMAND"))
	return _request_assigncommand((obdano.gbc.main._t_command) args[0]);
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNNEWCORE"))
	return _request_assignnewcore((obdano.gbc.main._t_viewcore) args[0]);
if (BA.fastSubCompare(sub, "REQUEST_OVERWRITEBUTTONLABEL"))
	return _request_overwritebuttonlabel(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
if (BA.fastSubCompare(sub, "REQUEST_SETBUTTONTHEMEFROMCORE"))
	return _request_setbuttonthemefromcore();
if (BA.fastSubCompare(sub, "SETPOSITIONFROMCORE"))
	return _setpositionfromcore();
if (BA.fastSubCompare(sub, "SETSENDINGENABLED"))
	return _setsendingenabled(((Boolean)args[0]).booleanValue());
if (BA.fastSubCompare(sub, "SETSIZEFROMCORE"))
	return _setsizefromcore();
if (BA.fastSubCompare(sub, "SIZECHANGED"))
	return _sizechanged((PanelWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Gives each field a fresh object or default; runs from innerInitialize, before Initialize fills
 * in real values.
 */
public String _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
mBase = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = -984833;
_btn_mainbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_btnbase = new anywheresoftware.b4a.objects.PanelWrapper();
_core = new obdano.gbc.main._t_viewcore();
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_sendingenabled = false;
_minwidth = (int) (0);
_minheight = (int) (0);
_clr_btntextcolor = 0;
_sld_btn_nocmd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_cd_btnenabled_nocmd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd_btnpressed_nocmd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_sld_btn_cmdok = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_cd_btnenabled_cmdok = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd_btnpressed_cmdok = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_sld_btn_disabled = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_cd_btn_disabled = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lbl_sendingactive = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Only keeps the given panel as mBase; the label and property map are not read.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
mBase = _base;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return mBase;
}
public obdano.gbc.main._t_command  _getcommand() throws Exception{
return _core.command;
}
public obdano.gbc.main._t_viewcore  _getcore() throws Exception{
return _core;
}
public int  _getheight() throws Exception{
return mBase.getHeight();
}
public int  _getminheight() throws Exception{
return _minheight;
}
public int  _getminwidth() throws Exception{
return _minwidth;
}
public boolean  _getsendingenabled() throws Exception{
return _sendingenabled;
}
/**
 * Parses the period as a double and truncates it toward zero, e.g. "250.7" gives 250. A null
 * command throws NullPointerException and non-numeric text throws NumberFormatException.
 */
public int  _getsendinginterval() throws Exception{
return (int) (Double.parseDouble(_core.command.sendPeriod));
}
public int  _getwidth() throws Exception{
return mBase.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
this._callback = _callback;
// An empty event name means the base panel raises no events of its own.
mBase.Initialize(ba,"");
mBase.LoadLayout("buttonType1_layout",ba);
// Resizes mBase over 1000 ms to the size of the layout's inner panel, placed at 0,0.
mBase.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),_pnl_btnbase.getWidth(),_pnl_btnbase.getHeight());
// The command and its image identifier are initialized and then replaced by Null, so a new button
// starts with no command and shows "Empty".
_core.Initialize();
_core.command.Initialize();
_core.command.imgIdent.Initialize();
_core.command = (obdano.gbc.main._t_command)(__c.Null);
_core.left = mBase.getLeft();
_core.top = mBase.getTop();
_core.width = mBase.getWidth();
_core.height = mBase.getHeight();
// The first entry of each color table gives the default fill and border colors.
_core.color1 = cns._arr_buttoncolors_inside[(int) (0)];
_core.color2 = cns._arr_buttoncolors_border[(int) (0)];
_core.enabled = true;
_core.viewType = cns._view_type_button_t1;
// DipToCurrent scales 60 dip to pixels for the current screen.
_minwidth = __c.DipToCurrent((int) (60));
_minheight = __c.DipToCurrent((int) (60));
// The listener raises Button_Touch for every touch on the inner button and uses its boolean result
// to decide whether the touch is consumed.
_reflection.Target = (Object)(_btn_mainbutton.getObject());
_reflection.SetOnTouchListener(ba,"Button_Touch");
_lbl_sendingactive.setVisible(false);
// Colors must be built before the theme, which installs the drawables built here.
_applybuttoncolors();
_request_setbuttonthemefromcore();
return "";
}
/**
 * Builds a new drawable on each call: when sending is on, a 12 dip black border with the label
 * shown; when off, a zero-width border with the label hidden. The corner radius of 10 is not
 * scaled by DipToCurrent.
 */
public String  _updatesendingindicator() throws Exception{
ColorDrawable _cd_sendingactive = null;
_cd_sendingactive = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
switch (BA.switchObjectToInt(_sendingenabled,true,false)) {
case 0: {
_cd_sendingactive.Initialize2(__c.Colors.Transparent,(int) (10),__c.DipToCurrent((int) (12)),__c.Colors.Black);
_lbl_sendingactive.setVisible(true);
 break; }
case 1: {
_cd_sendingactive.Initialize2(__c.Colors.Transparent,(int) (10),__c.DipToCurrent((int) (0)),(int) (-935244452));
_lbl_sendingactive.setVisible(false);
 break; }
}
;
_pnl_btnbase.setBackground(_cd_sendingactive.getObject());
return "";
}
/**
 * Stores the caller's command; null is accepted and re-themes the button to "Empty".
 */
public String  _request_assigncommand(obdano.gbc.main._t_command _command) throws Exception{
_core.command = _command;
_request_setbuttonthemefromcore();
__c.CallSubNew2(ba,_callback,"CommandChanged",(Object)(this));
return "";
}
/**
 * Colors, size and theme are rebuilt from the new core, but its position is not applied here and
 * the sending flag is unchanged.
 */
public String  _request_assignnewcore(obdano.gbc.main._t_viewcore _newcore) throws Exception{
_core = _newcore;
_applybuttoncolors();
_setsizefromcore();
_request_setbuttonthemefromcore();
return "";
}
/**
 * Replaces the label with a 40 dip icon tinted in the current text color; the core is not changed,
 * so the next re-theme restores the normal label.
 */
public String  _request_overwritebuttonlabel(int _imgtype,int _id) throws Exception{
obdano.gbc.main._t_imageidentifyer _imgident = null;
Bitmap _bmp_forbtn = null;
CSBuilder _csb = null;
_imgident = new obdano.gbc.main._t_imageidentifyer();
_imgident.Initialize();
_imgident.imgType = _imgtype;
_imgident.id = _id;
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize();
_bmp_forbtn = functions._loadidentifierbitmap(ba,_imgident,_clr_btntextcolor).getObject();
_csb.Image(_bmp_forbtn,__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),false);
_csb.PopAll();
_btn_mainbutton.setText(BA.ObjectToCharSequence(_csb.getObject()));
return "";
}
/**
 * Without a command the label is gray "Empty" on the no-command list. Otherwise it is the
 * command's icon, a line break and its name in white on the command list. A disabled button then
 * gets the disabled list instead.
 */
public String  _request_setbuttonthemefromcore() throws Exception{
CSBuilder _csb = null;
Bitmap _bmp = null;
if (_core.command== null) { 
_clr_btntextcolor = __c.Colors.Gray;
_btn_mainbutton.setText(BA.ObjectToCharSequence("Empty"));
// The text color fades to its new value over 1000 ms.
_btn_mainbutton.SetTextColorAnimated((int) (1000),_clr_btntextcolor);
_btn_mainbutton.setBackground((android.graphics.drawable.Drawable)(_sld_btn_nocmd.getObject()));
 }else {
_clr_btntextcolor = __c.Colors.White;
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize();
_bmp = functions._loadidentifierbitmap(ba,_core.command.imgIdent,__c.Colors.White).getObject();
_csb.Image(_bmp,__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),false).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(_core.command.name));
_csb.PopAll();
_btn_mainbutton.setText(BA.ObjectToCharSequence(_csb.getObject()));
_btn_mainbutton.SetTextColorAnimated((int) (1000),_clr_btntextcolor);
_btn_mainbutton.setBackground((android.graphics.drawable.Drawable)(_sld_btn_cmdok.getObject()));
 };
// Checked after both branches so it overrides whichever background they set. The disabled list has
// no pressed entry, so pressing it shows no change.
if (!_core.enabled) { 
_btn_mainbutton.setBackground((android.graphics.drawable.Drawable)(_sld_btn_disabled.getObject()));};
return "";
}
public String  _setpositionfromcore() throws Exception{
mBase.setTop(_core.top);
mBase.setLeft(_core.left);
return "";
}
/**
 * The flag is stored before the indicator and the callback run, so both see the new value.
 */
public String  _setsendingenabled(boolean _enabled) throws Exception{
_sendingenabled = _enabled;
_updatesendingindicator();
__c.CallSubNew2(ba,_callback,"Request_TimerStatusChanged",(Object)(this));
return "";
}
/**
 * Applies only width and height; position is left to SetPositionFromCore.
 */
public String  _setsizefromcore() throws Exception{
mBase.setWidth(_core.width);
mBase.setHeight(_core.height);
_pnl_btnbase.setWidth(_core.width);
_pnl_btnbase.setHeight(_core.height);
_resizebutton();
return "";
}
/**
 * Fills use color1 with alphas from cns; the command borders use color2 unchanged, and the pressed
 * command fill uses color1 unchanged. All drawables have a 10 dip radius and a 1 dip border.
 */
public String  _applybuttoncolors() throws Exception{
_cd_btnenabled_nocmd.Initialize2(functions._withalpha(ba,_core.color1,cns._alpha_nocmdenabledin),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),functions._withalpha(ba,_core.color1,cns._alpha_nocmdenabledborder));
_cd_btnpressed_nocmd.Initialize2(functions._withalpha(ba,_core.color1,cns._alpha_nocmdpressedin),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),functions._withalpha(ba,_core.color1,cns._alpha_nocmdpressedborder));
_cd_btnenabled_cmdok.Initialize2(functions._withalpha(ba,_core.color1,cns._alpha_cmdenabledin),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),_core.color2);
_cd_btnpressed_cmdok.Initialize2(_core.color1,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),_core.color2);
_cd_btn_disabled.Initialize2(functions._withalpha(ba,_core.color1,cns._alpha_btndisabledin),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),functions._withalpha(ba,_core.color1,cns._alpha_btndisabledborder));
// Each list is re-initialized, so repeated calls start from an empty list rather than adding
// entries to the old one.
_sld_btn_disabled.Initialize();
_sld_btn_disabled.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cd_btn_disabled.getObject()));
_sld_btn_nocmd.Initialize();
// Pressed is added before enabled because a state list uses the first entry that matches, and a
// pressed button is also enabled; in the reverse order the pressed look would never show.
_sld_btn_nocmd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cd_btnpressed_nocmd.getObject()));
_sld_btn_nocmd.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cd_btnenabled_nocmd.getObject()));
_sld_btn_cmdok.Initialize();
_sld_btn_cmdok.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cd_btnpressed_cmdok.getObject()));
_sld_btn_cmdok.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cd_btnenabled_cmdok.getObject()));
return "";
}
/**
 * Copies the new panel's geometry into the core so that saved state follows the layout; left and
 * top are stored but mBase is not moved.
 */
public String  _sizechanged(anywheresoftware.b4a.objects.PanelWrapper _newsize) throws Exception{
_core.left = _newsize.getLeft();
_core.top = _newsize.getTop();
_core.width = _newsize.getWidth();
_core.height = _newsize.getHeight();
mBase.setWidth(_newsize.getWidth());
mBase.setHeight(_newsize.getHeight());
_pnl_btnbase.setWidth(_newsize.getWidth());
_pnl_btnbase.setHeight(_newsize.getHeight());
_resizebutton();
return "";
}
/**
 * Makes the inner button fill mBase; callers resize mBase first.
 */
public String  _resizebutton() throws Exception{
_btn_mainbutton.setWidth(mBase.getWidth());
_btn_mainbutton.setHeight(mBase.getHeight());
return "";
}
}
