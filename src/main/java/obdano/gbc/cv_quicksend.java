/*
 * Implements a compact "quick send" view for a single command: a panel loaded from the
 * "layout_quickSend" layout with a type toggle button, a data input field and a send button. The
 * shared state is _core, which holds the view geometry and the command that every edit writes
 * into. Edits and toggles update _core.command and notify the callback object through its
 * CommandChanged sub, while the send button validates the input and hands the command to the
 * starter's SendToAll. _initialize must run before anything else, because it creates ba and loads
 * the layout whose panel sizes the rest of the code reads. callSub lets other modules reach the
 * getters and the request and size methods by name.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;

public class cv_quicksend extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static and shared by all instances. It is filled from the first
     * instance's class scan and reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, then always runs class_globals, which replaces every
     * view field with a fresh wrapper and resets the state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_quicksend");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection, otherwise it is raised as an event.
        // Both paths reset the same fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", obdano.gbc.cv_quicksend.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public PanelWrapper _mbase = null;
public int _backcolor = 0;
public PanelWrapper _pnl_quicksendbase = null;
public ButtonWrapper _btn_datatypeselect = null;
public EditTextWrapper _edtxt_data = null;
public int _minwidth = 0;
public int _minheight = 0;
public obdano.gbc.main._t_viewcore _core = null;
public ButtonWrapper _btn_senddata = null;
public IME _ime = null;
public boolean _visible = false;
public EditTextWrapper _edtxt_dummyfocus = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Moves the focus away from the data field first, then flips the mode and reports the change to
 * the callback.
 */
public String  _btn_datatypeselect_click() throws Exception{
_dummyfocus();
// toggles between hexadecimal ("x") and text ("s") input
switch (BA.switchObjectToInt(_btn_datatypeselect.getTag(),(Object)("x"),(Object)("s"))) {
// Tag "x" (hex) turns into "s" (text). A tag matching neither value changes nothing here, but its
// value is still copied into cmdtype below.
case 0: {
_btn_datatypeselect.setTag(("s"));
_btn_datatypeselect.setText(BA.ObjectToCharSequence("txt"));
_core.command.name /*String*/  = "TXT";
 break; }
case 1: {
_btn_datatypeselect.setTag(("x"));
_btn_datatypeselect.setText(BA.ObjectToCharSequence("0x"));
_core.command.name /*String*/  = "HEX";
 break; }
}
;
// cmdtype always mirrors the button tag, so the tag is the single source of the current mode.
_core.command.cmdtype /*String*/  = BA.ObjectToString(_btn_datatypeselect.getTag());
if (_callback!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,"CommandChanged",this);
 };
return "";
}
public String  _btn_senddata_click() throws Exception{
// The value is stored before CommandChanged, so the callback saves the new text, and it is stored
// even when a check below rejects the send.
_core.command.value /*String*/  = _edtxt_data.getText();
if (_callback!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,"CommandChanged",this);
 };
// The checks run in a fixed order: connected device, empty value, length over 20 characters, then
// the hex-mode check. Only the first failing check is reported, and nothing is sent.
if (__c.Not(_functions._hasenoughdevices(ba)==__c.True)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"AddStringToLog",(Object)("Can`t send command. No device connected."),(Object)(_cns._clr_infotext));
 }else 
{ if (_edtxt_data.getText().length()<1) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Value can`t be empty"),__c.False);
 }else 
{ if (_edtxt_data.getText().length()>20) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Value too long"),__c.False);
 }else 
{ if ((_btn_datatypeselect.getTag()).equals((Object)("x")) && _functions._isalphanumeric(ba,_edtxt_data.getText())==0) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Ivalid hexadecimal value"),__c.False);
 }else {
// Passes the _core.command object itself, whose value was already updated above.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"SendToAll",(Object)(_core.command));
 }}}}
;
return "";
}
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_quicksendbase = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_datatypeselect = new anywheresoftware.b4a.objects.ButtonWrapper();
_edtxt_data = new anywheresoftware.b4a.objects.EditTextWrapper();
_minwidth = 0;
_minheight = 0;
_core = new obdano.gbc.main._t_viewcore();
_eventname = "";
// The callback is non-null until _initialize replaces it with the caller's object.
_callback = new Object();
_btn_senddata = new anywheresoftware.b4a.objects.ButtonWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_visible = false;
_edtxt_dummyfocus = new anywheresoftware.b4a.objects.EditTextWrapper();
// 0xFFF0F8FF
_backcolor = -984833;
return "";
}
/**
 * Only stores the designer-supplied base panel. It does not load the layout or set up _core.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
/**
 * Requesting focus on a separate edit field takes the focus and cursor off the data field.
 */
public String  _dummyfocus() throws Exception{
_edtxt_dummyfocus.RequestFocus();
return "";
}
public String  _edtxt_data_enterpressed() throws Exception{
// toggling Enabled drops the focus from the input field
_edtxt_data.setEnabled(__c.False);
_edtxt_data.setEnabled(__c.True);
_ime.HideKeyboard(ba);
// The typed text is stored only after the keyboard is hidden and the focus has moved, then the
// callback is told.
_core.command.value /*String*/  = _edtxt_data.getText();
_dummyfocus();
if (_callback!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,"CommandChanged",this);
 };
return "";
}
/**
 * Stores a reference, not a copy, so later edits made through this view also change the pending
 * command.
 */
public String  _savependingcommand() throws Exception{
_starter._pendingcommand /*obdano.gbc.main._t_command*/  = _core.command;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
if (true) return _mbase;
return null;
}
public obdano.gbc.main._t_command  _getcommand() throws Exception{
if (true) return _core.command;
return null;
}
public obdano.gbc.main._t_viewcore  _getcore() throws Exception{
if (true) return _core;
return null;
}
/**
 * Reports 0 while hidden, so callers stacking views leave no space for it. The width is not
 * affected.
 */
public int  _getheight() throws Exception{
if (__c.Not(_visible)) { 
if (true) return (int) (0);};
if (true) return _mbase.getHeight();
return 0;
}
public int  _getminheight() throws Exception{
if (true) return _minheight;
return 0;
}
public int  _getminwidth() throws Exception{
if (true) return _minwidth;
return 0;
}
public int  _getwidth() throws Exception{
if (true) return _mbase.getWidth();
return 0;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackobject,String _eventnameobject) throws Exception{
// Must come first, because class_globals replaces the wrapper fields that are initialized and
// loaded just below.
innerInitialize(_ba);
_eventname = _eventnameobject;
_callback = _callbackobject;
_mbase.Initialize(ba,"");
_mbase.LoadLayout("layout_quickSend",ba);
// The base panel takes the size of the panel loaded from the layout.
_mbase.SetLayout((int) (0),(int) (0),_pnl_quicksendbase.getWidth(),_pnl_quicksendbase.getHeight());
_core.Initialize();
_core.command.Initialize();
_core.command.imgIdent.Initialize();
// The defaults of HEX, "x" and an empty value match the tag and text set on the toggle button
// further down.
_core.command.name /*String*/  = "HEX";
_core.command.cmdtype /*String*/  = "x";
_core.command.value /*String*/  = "";
_core.left /*int*/  = _mbase.getLeft();
_core.top /*int*/  = _mbase.getTop();
_core.width /*int*/  = _mbase.getWidth();
_core.height /*int*/  = _mbase.getHeight();
_core.viewType /*int*/  = _cns._view_type_quick_send;
_ime.Initialize("IME");
_visible = __c.True;
_btn_datatypeselect.setTag(("x"));
_btn_datatypeselect.setText(BA.ObjectToCharSequence("0x"));
// Example: two 50dip buttons give 50 + 50 + 40 = 140dip of minimum width, which leaves room for
// the input field.
_minwidth = (int) (_btn_datatypeselect.getWidth()+_btn_senddata.getWidth()+__c.DipToCurrent((int) (40)));
_minheight = __c.DipToCurrent((int) (40));
return "";
}
public String  _request_assigncommand(obdano.gbc.main._t_command _c) throws Exception{
// Replaces the command object and refreshes the field and the toggle from it. The old command
// object is no longer referenced by this view.
_core.command /*obdano.gbc.main._t_command*/  = _c;
_updatefromcommand();
return "";
}
public String  _request_assignnewcore(obdano.gbc.main._t_viewcore _c) throws Exception{
// Adopts the new core's command and size but not its position; setpositionfromcore applies that.
_core = _c;
_updatefromcommand();
_setsizefromcore();
return "";
}
public String  _setposition(int _left,int _top) throws Exception{
_mbase.setLeft(_left);
_mbase.setTop(_top);
return "";
}
public String  _setpositionfromcore() throws Exception{
_mbase.setTop(_core.top /*int*/ );
_mbase.setLeft(_core.left /*int*/ );
return "";
}
/**
 * Unlike sizechanged, this resizes the panels without writing the new size back into _core.
 */
public String  _setsize(int _width,int _height) throws Exception{
// a height of -1 keeps the current height
if (_height==-1) { 
_height = _mbase.getHeight();};
_mbase.setWidth(_width);
_mbase.setHeight(_height);
_pnl_quicksendbase.setWidth(_width);
_pnl_quicksendbase.setHeight(_height);
_layoutchildren();
return "";
}
public String  _setsizefromcore() throws Exception{
_mbase.setWidth(_core.width /*int*/ );
_mbase.setHeight(_core.height /*int*/ );
_pnl_quicksendbase.setWidth(_core.width /*int*/ );
_pnl_quicksendbase.setHeight(_core.height /*int*/ );
_pnl_quicksendbase.setWidth(_mbase.getWidth());
_pnl_quicksendbase.setHeight(_mbase.getHeight());
_layoutchildren();
return "";
}
public String  _setvisible(boolean _v) throws Exception{
_visible = _v;
_mbase.setVisible(_v);
return "";
}
public String  _sizechanged(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
// Records the new geometry in _core so it can be saved and later restored through setsizefromcore
// and setpositionfromcore.
_core.left /*int*/  = _p.getLeft();
_core.top /*int*/  = _p.getTop();
_core.width /*int*/  = _p.getWidth();
_core.height /*int*/  = _p.getHeight();
_mbase.setWidth(_p.getWidth());
_mbase.setHeight(_p.getHeight());
_pnl_quicksendbase.setWidth(_p.getWidth());
_pnl_quicksendbase.setHeight(_p.getHeight());
_layoutchildren();
return "";
}
/**
 * Example with a 300px panel and a 3px padding: the send button of width 50 starts at 300 - 50 - 3
 * = 247. The input field gets 300 - 50 - 50 - 12 = 188px, so four paddings are reserved around it.
 */
public String  _layoutchildren() throws Exception{
int _padding = __c.DipToCurrent((int) (3));
_btn_senddata.setLeft((int) (_pnl_quicksendbase.getWidth()-_btn_senddata.getWidth()-_padding));
_edtxt_data.setWidth((int) (_pnl_quicksendbase.getWidth()-_btn_datatypeselect.getWidth()-_btn_senddata.getWidth()-_padding*4));
_edtxt_data.setHeight(_pnl_quicksendbase.getHeight());
// Both buttons are 10dip shorter than the panel, while the input field fills the full height.
_btn_datatypeselect.setHeight((int) (_pnl_quicksendbase.getHeight()-__c.DipToCurrent((int) (10))));
_btn_senddata.setHeight((int) (_pnl_quicksendbase.getHeight()-__c.DipToCurrent((int) (10))));
return "";
}
public String  _updatefromcommand() throws Exception{
// With a null command the views keep their current contents. A cmdtype other than "x" or "s" sets
// the tag but leaves the button text and the name unchanged.
if (_core.command /*obdano.gbc.main._t_command*/ != null) { 
_edtxt_data.setText(BA.ObjectToCharSequence(_core.command.value /*String*/ ));
_btn_datatypeselect.setTag(_core.command.cmdtype /*String*/ );
switch (BA.switchObjectToInt(_btn_datatypeselect.getTag(),(Object)("x"),(Object)("s"))) {
case 0: {
_btn_datatypeselect.setText(BA.ObjectToCharSequence("0x"));
_core.command.name /*String*/  = "HEX";
 break; }
case 1: {
_btn_datatypeselect.setText(BA.ObjectToCharSequence("txt"));
_core.command.name /*String*/  = "TXT";
 break; }
}
;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The caller is stored before dispatch so the called sub can read its sender.
BA.senderHolder.set(sender);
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
if (BA.fastSubCompare(sub, "GETWIDTH"))
	return Integer.valueOf(_getwidth());
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNCOMMAND"))
	return _request_assigncommand((obdano.gbc.main._t_command) args[0]);
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNNEWCORE"))
	return _request_assignnewcore((obdano.gbc.main._t_viewcore) args[0]);
if (BA.fastSubCompare(sub, "SETPOSITIONFROMCORE"))
	return _setpositionfromcore();
if (BA.fastSubCompare(sub, "SETSIZEFROMCORE"))
	return _setsizefromcore();
if (BA.fastSubCompare(sub, "SIZECHANGED"))
	return _sizechanged((anywheresoftware.b4a.objects.PanelWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
