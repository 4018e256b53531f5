/*
 * Shows a list of user-defined send commands and lets the user add, edit, copy, remove and start
 * or stop them, reporting changes to a callback module through CommandChanged. _initialize must
 * run first: it builds the panel from a layout and sets up the core that describes this view.
 * _refreshlist rebuilds every row from _lst_commands and from the send timers held by the starter.
 * A tap sends a command once or toggles its timer, and a long tap opens a menu; both run as
 * resumable subs that pause while an input list is shown. Adding and editing call subs in the main
 * module, and _request_assigncommand takes a finished command, using _selectedindex to decide
 * between append and replace.
 */
package obdano.gbc;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.bitmapcreator;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Command list view. Row i of _cmdlist shows _lst_commands item i, and one extra "add" row always
 * comes last. _starter._lst_sendtimer item i is the send timer for command i, so all three lists
 * must stay index-aligned.
 */
public class cv_commandlist 
    extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static so it is filled from this class once and then shared by every
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call; later calls keep it but still rerun the
        // globals below, which resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_commandlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", obdano.gbc.cv_commandlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _cmdlist = null;
public main._t_viewcore _core = null;
public int _minwidth = 0;
public int _minheight = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.collections.List _lst_commands = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_cmdlistbase = null;
public int _selectedindex = 0;
public main _main = null;
public starter _starter = null;
public cns _cns = null;
public creator _creator = null;
public functions _functions = null;
public loadsave _loadsave = null;

/**
 * Resets every field to a fresh object or default; it runs from innerInitialize, before
 * _initialize fills the fields.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = -984833;
_cmdlist = new anywheresoftware.b4a.objects.ListViewWrapper();
_core = new main._t_viewcore();
_minwidth = 0;
_minheight = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lst_commands = new anywheresoftware.b4a.objects.collections.List();
_pnl_cmdlistbase = new anywheresoftware.b4a.objects.PanelWrapper();
_selectedindex = 0;
return "";
}

/**
 * Starts the tap handler as a resumable sub; it runs until its first return, and a paused dialog
 * later resumes it at the stored state.
 */
public void  _cmdlist_itemclick(int _position,Object _value) throws Exception{
ResumableSub_cmdList_ItemClick rsub = new ResumableSub_cmdList_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_cmdList_ItemClick extends BA.ResumableSub {
public ResumableSub_cmdList_ItemClick(obdano.gbc.cv_commandlist parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
obdano.gbc.cv_commandlist parent;
int _position;
Object _value;
/**
 * Locals of the sub live in fields so they survive between resume calls.
 */
anywheresoftware.b4a.objects.collections.List _l = null;
int _res = 0;
main._t_command _cmd = null;
anywheresoftware.b4a.objects.Timer _t = null;

// State machine: returns while the input list is shown and continues at the stored state
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 18;
// the last row is the entry for adding a new command
if (_position==parent._cmdlist.getSize()-1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// _cmdlist includes the add row, so size == timercount + 1 means every timer already has a
// command. For example, with timercount 10, eleven rows means ten commands.
if (parent._cmdlist.getSize()==parent._starter._timercount+1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("You have reached the maximum amount of commands ("+BA.NumberToString(parent._starter._timercount)+"). You need To remove some previously added commands."),parent.__c.True);
return;

case 7:
this.state = 8;
_l = new anywheresoftware.b4a.objects.collections.List();
_res = 0;
_l.Initialize();
// Asks for the kind of the new command; answer index 0 is HEX and 1 is String.
_l.AddAll(parent.__c.ArrayToList(new String[]{"HEX","String"}));
parent.__c.InputListAsync(_l,BA.ObjectToCharSequence(""),(int) (-1),ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
// State 34 is the resume point: the dialog result arrives in result[0] when the sub is resumed.
this.state = 34;
return;
case 34:
this.state = 8;
_res = (Integer) result[0];
break;

case 8:
this.state = 17;
// A cancelled dialog skips straight to state 17 and ends the sub.
if (_res!=parent.__c.DialogResponse.CANCEL) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// -1 tells _request_assigncommand to append the new command rather than replace one.
parent._selectedindex = (int) (-1);
break;

case 11:
this.state = 16;
// Index 0 prepares the hex view and 1 the string view; any other value prepares neither.
switch (BA.switchObjectToInt(_res,(int) (0),(int) (1))) {
case 0:
this.state = 13;
break;
case 1:
this.state = 15;
break;
}
break;

case 13:
this.state = 16;
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"Request_PrepareHexViewForAdd",parent);
break;

case 15:
this.state = 16;
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"Request_PrepareStringViewForAdd",parent);
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
// Ends the sub here, so a tap on the add row never falls through to the sending steps from state
// 18.
return;

case 18:
this.state = 21;
// If _hasenoughdevices is false, a note goes to the log and nothing is sent.
if (parent._functions._hasenoughdevices(ba)==parent.__c.False) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
parent.__c.CallSubNew3(ba,(Object)(main.getObject()),"AddStringToLog",(Object)("Can`t send command. No device connected."),(Object)(parent._cns._clr_infotext));
return;

case 21:
this.state = 22;
// Reached only for a command row, so _position is a valid index into _lst_commands.
_cmd = (main._t_command)(parent._lst_commands.Get(_position));
break;

case 22:
this.state = 33;
// sendPeriod is text; a period equal to "0" sends the command once to all devices, and any other
// value runs the command's timer.
if ((_cmd.sendPeriod).equals(BA.NumberToString(0))) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 33;
parent.__c.CallSubNew2(ba,(Object)(parent._starter.getObject()),"SendToAll",(Object)(_cmd));
break;

case 26:
this.state = 27;
_t = new anywheresoftware.b4a.objects.Timer();
// The fresh Timer is replaced at once by the one stored for this command index.
_t = (anywheresoftware.b4a.objects.Timer)(parent._starter._lst_sendtimer.Get(_position));
break;

case 27:
this.state = 32;
// A tap on a running command stops it and a tap on a stopped one starts it; either way the list is
// redrawn so the [sending...] tag follows the timer.
if (_t.getEnabled()==parent.__c.True) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 32;
_t.setEnabled(parent.__c.False);
parent._refreshlist();
break;

case 31:
this.state = 32;
// The period text is parsed as milliseconds, so "250" gives a 250 ms interval.
_t.setInterval((long)(Double.parseDouble(_cmd.sendPeriod)));
_t.setEnabled(parent.__c.True);
parent._refreshlist();
break;

case 32:
this.state = 33;
break;

case 33:
this.state = -1;
return;
}
}
}
}

/**
 * Must be called before any other method: it creates the BA, loads the layout into the base panel
 * and fills the core describing this view.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callbackmodule = _callback;
_basepanel.Initialize(ba,"");
_basepanel.LoadLayout("layout_commandList",ba);
// _pnl_cmdlistbase is read after LoadLayout, so the base panel takes its size.
_basepanel.SetLayout((int) (0),(int) (0),_pnl_cmdlistbase.getWidth(),_pnl_cmdlistbase.getHeight());
_lst_commands.Initialize();
_core.Initialize();
_core.command.Initialize();
_core.command.imgIdent.Initialize();
// The nested command is initialized and then replaced by Null, so the core carries no command.
_core.command = (main._t_command)(__c.Null);
_core.left = _basepanel.getLeft();
_core.top = _basepanel.getTop();
_core.width = _basepanel.getWidth();
_core.height = _basepanel.getHeight();
_core.viewType = cns._view_type_cmd_list;
// nothing selected
_selectedindex = (int) (-1);
_cmdlist.getTwoLinesAndBitmap().Label.setTextSize((float) (14));
_cmdlist.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (14));
// Minimum size of 120 x 80 dip, converted to pixels for the current screen.
_minwidth = __c.DipToCurrent((int) (120));
_minheight = __c.DipToCurrent((int) (80));
return "";
}

/**
 * Takes the panel given by the designer as the base panel.
 */
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_basepanel = _base;
return "";
}

/**
 * Stores the size in the core and applies it to both panels before fitting the list to the base
 * panel.
 */
public String  _setsize(int _width,int _height) throws Exception{
_core.height = _height;
_core.width = _width;
_basepanel.setWidth(_width);
_basepanel.setHeight(_height);
_pnl_cmdlistbase.setHeight(_height);
_pnl_cmdlistbase.setWidth(_width);
_resizelist();
return "";
}

/**
 * Moves only the base panel and records the new position in the core.
 */
public String  _setposition(int _left,int _top) throws Exception{
_core.left = _left;
_core.top = _top;
_basepanel.setLeft(_left);
_basepanel.setTop(_top);
return "";
}

public String  _removeview() throws Exception{
_basepanel.RemoveView();
return "";
}

/**
 * Rebuilds every row from scratch: one per command, then the add row, so _cmdlist always has one
 * more row than _lst_commands.
 */
public String  _refreshlist() throws Exception{
String _out = "";
String _out2 = "";
String _line2 = "";
Timer _t = null;
main._t_command _cmd = null;
bitmapcreator _bc = null;
B4XViewWrapper.B4XBitmapWrapper _bm = null;
B4XViewWrapper.B4XBitmapWrapper _sendingbitmap = null;
int _i = 0;
_out2 = "";
_t = new Timer();
_cmd = new main._t_command();
_cmdlist.Clear();
_bm = new B4XViewWrapper.B4XBitmapWrapper();
// Loaded once and drawn over the icon of each running command.
_sendingbitmap = _xui.LoadBitmap(__c.File.getDirAssets(),"sending.png");
for (_i = 0; _i < _lst_commands.getSize(); _i++) {
_cmd = (main._t_command)(_lst_commands.Get(_i));
_bc = new bitmapcreator();
// Each row gets its own canvas the size of the list's image view, so icons are drawn at that size.
_bc._initialize(ba,_cmdlist.getTwoLinesAndBitmap().ImageView.getWidth(),_cmdlist.getTwoLinesAndBitmap().ImageView.getHeight());
_bm = new B4XViewWrapper.B4XBitmapWrapper();
_bm = (B4XViewWrapper.B4XBitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_functions._loadidentifierbitmap(ba,_cmd.imgIdent,__c.Colors.White).getObject())));
_bc._drawbitmap(_bm,_bc._targetrect,__c.False);
// Needs a timer at index _i, so _starter._lst_sendtimer must be at least as long as _lst_commands.
_t = (Timer)(_starter._lst_sendtimer.Get(_i));
_out = _cmd.name;
if ((_t.getEnabled()==__c.True)) { 
_out = _out+" [sending...]";
}
// Hex commands (cmdtype x) show 0x, the value and the byte order: parameter l gives LSBF and m
// gives MSBF. For example, value 1A2B with parameter m and period 500 reads 0x1A2B, MSBF, 500 ms.
if ((_cmd.cmdtype).equals("x")) { 
switch (BA.switchObjectToInt(__c.Asc(BA.ObjectToChar(_cmd.parameter)),__c.Asc(BA.ObjectToChar("l")),__c.Asc(BA.ObjectToChar("m")))) {
case 0:
_out2 = ", LSBF";
 break;
case 1:
_out2 = ", MSBF";
 break;
}
_line2 = "0x"+_cmd.value+_out2;
 }else {
// String commands show the value plus the line ending: n adds LF, l adds nothing, r adds CR and b
// adds CRLF, so value AT with parameter b reads AT + CRLF.
switch (BA.switchObjectToInt(__c.Asc(BA.ObjectToChar(_cmd.parameter)),__c.Asc(BA.ObjectToChar("n")),__c.Asc(BA.ObjectToChar("l")),__c.Asc(BA.ObjectToChar("r")),__c.Asc(BA.ObjectToChar("b")))) {
case 0:
_out2 = " + LF";
 break;
case 1:
_out2 = "";
 break;
case 2:
_out2 = " + CR";
 break;
case 3:
_out2 = " + CRLF";
 break;
}
_line2 = _cmd.value+_out2;
 }
// Only a positive period is appended; a period of 0 shows none.
if ((Double.parseDouble(_cmd.sendPeriod)>0)) { 
_line2 = _line2+", "+_cmd.sendPeriod+" ms";
 }
if ((_t.getEnabled()==__c.True)) { 
_bc._drawbitmap(_sendingbitmap,_bc._targetrect,__c.False);
 }
_cmdlist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_out),BA.ObjectToCharSequence(_line2),(Bitmap)(_bc._getbitmap().getObject()));
}
// last row is the entry for adding a new command
_cmdlist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("[empty]"),BA.ObjectToCharSequence("[click to add command]"),(Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"add.png").getObject()));
return "";
}

/**
 * Fits the list to the current size of the base panel.
 */
public String  _resizelist() throws Exception{
_cmdlist.setHeight(_basepanel.getHeight());
_cmdlist.setWidth(_basepanel.getWidth());
return "";
}

/**
 * Clears only the command list and redraws, which leaves just the add row, then tells the callback
 * module through CommandChanged.
 */
public String  _removeallcommands() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence("Command list is empty"),__c.False);
_lst_commands.Clear();
_refreshlist();
__c.CallSubNew2(ba,_callbackmodule,"CommandChanged",(Object)(this));
return "";
}

/**
 * Long-tap handler, run as a resumable sub in the same way as the tap handler.
 */
public void  _cmdlist_itemlongclick(int _position,Object _value) throws Exception{
ResumableSub_cmdList_ItemLongClick rsub = new ResumableSub_cmdList_ItemLongClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_cmdList_ItemLongClick extends BA.ResumableSub {
public ResumableSub_cmdList_ItemLongClick(obdano.gbc.cv_commandlist parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
obdano.gbc.cv_commandlist parent;
int _position;
Object _value;
anywheresoftware.b4a.objects.collections.List _l = null;
int _res = 0;
anywheresoftware.b4a.objects.Timer _t = null;
main._t_command _cmd = null;
anywheresoftware.b4a.objects.Timer _told = null;
anywheresoftware.b4a.objects.Timer _tnew = null;
main._t_command _copycmd = null;

// State machine: returns while the input list is shown and continues at the stored state
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_l = new anywheresoftware.b4a.objects.collections.List();
_res = (int) (0);
_l.Initialize();
break;

case 1:
this.state = 32;
// Rows before the last are commands and get the edit menu; the last row, the add row, gets the
// delete-all menu.
if (_position<parent._cmdlist.getSize()-1) { 
this.state = 3;
}else {
this.state = 27;
}
break;

case 3:
this.state = 4;
// The command's timer is stopped before the menu opens, so a running command stops whatever is
// chosen, even on cancel.
_t = (anywheresoftware.b4a.objects.Timer)(parent._starter._lst_sendtimer.Get(_position));
_cmd = (main._t_command)(parent._lst_commands.Get(_position));
_t.setEnabled(parent.__c.False);
parent._refreshlist();
_l.Add((Object)("Edit"));
_l.Add((Object)("Remove"));
_l.Add((Object)("Create copy"));
parent.__c.InputListAsync(_l,BA.ObjectToCharSequence(""),(int) (-1),ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 33;
return;
case 33:
this.state = 4;
_res = (Integer) result[0];
break;

case 4:
this.state = 25;
if (_res!=parent.__c.DialogResponse.CANCEL) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 24;
// Menu indexes: 0 is Edit, 1 is Remove, 2 is Create copy.
switch (_res) {
case 0:
this.state = 9;
break;
case 1:
this.state = 17;
break;
case 2:
this.state = 19;
break;
}
break;

case 9:
this.state = 10;
// Storing the row index makes _request_assigncommand replace this command instead of appending.
parent._selectedindex = _position;
break;

case 10:
this.state = 15;
// Chooses the edit view by cmdtype; a type other than x or s selects neither.
switch (BA.switchObjectToInt(_cmd.cmdtype,"x","s")) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
}
break;

case 12:
this.state = 15;
parent.__c.CallSubNew3(ba,(Object)(main.getObject()),"Request_PrepareHexViewForEdit",(Object)(parent),(Object)(parent._lst_commands.Get(_position)));
return;

case 14:
this.state = 15;
parent.__c.CallSubNew3(ba,(Object)(main.getObject()),"Request_PrepareStringViewForEdit",(Object)(parent),(Object)(parent._lst_commands.Get(_position)));
return;

case 15:
this.state = 24;
break;

case 17:
this.state = 24;
_told = new anywheresoftware.b4a.objects.Timer();
_tnew = new anywheresoftware.b4a.objects.Timer();
// Remove: the command's timer is stopped and taken out, and a fresh disabled timer is added at the
// end, so the timer list keeps its length while later timers move up with their commands.
_told = (anywheresoftware.b4a.objects.Timer)(parent._starter._lst_sendtimer.Get(_position));
_told.setEnabled(parent.__c.False);
parent._starter._lst_sendtimer.RemoveAt(_position);
_tnew.Initialize(parent._starter.processBA,"sendTimer",(long) (0));
_tnew.setEnabled(parent.__c.False);
parent._starter._lst_sendtimer.Add((Object)(_tnew));
// The row is removed directly without a rebuild; removing the same index from all three lists
// keeps rows, commands and timers aligned.
parent._cmdlist.RemoveAt(_position);
parent._lst_commands.RemoveAt(_position);
parent.__c.CallSubNew2(ba,parent._callbackmodule,"CommandChanged",(Object)(parent));
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
// A copy is refused when the commands already fill every timer, for example 10 commands with
// timercount 10.
if (parent._lst_commands.getSize()>=parent._starter._timercount) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("You have reached the maximum amount of commands ("+BA.NumberToString(parent._starter._timercount)+"). You need To remove some previously added commands."),parent.__c.True);
return;

case 23:
this.state = 24;
// The copy takes each field of the original command.
_copycmd = new main._t_command();
_copycmd.Initialize();
_copycmd.imgIdent.Initialize();
_copycmd.cmdtype = _cmd.cmdtype;
_copycmd.imgIdent = _cmd.imgIdent;
_copycmd.name = _cmd.name;
_copycmd.parameter = _cmd.parameter;
_copycmd.sendPeriod = _cmd.sendPeriod;
_copycmd.value = _cmd.value;
// Inserting at _position puts the copy before the original, which moves down by one. A fresh,
// disabled timer goes in at the same place and the unused last one is dropped, so later timers
// move down with their commands.
parent._lst_commands.InsertAt(_position,(Object)(_copycmd));
_tnew = new anywheresoftware.b4a.objects.Timer();
_tnew.Initialize(parent._starter.processBA,"sendTimer",(long) (0));
_tnew.setEnabled(parent.__c.False);
parent._starter._lst_sendtimer.InsertAt(_position,(Object)(_tnew));
// With timercount 10 and ten timers, the insert makes eleven and index 10 is the last one, so the
// list is back to ten.
parent._starter._lst_sendtimer.RemoveAt(parent._starter._timercount);
parent._refreshlist();
parent.__c.CallSubNew2(ba,parent._callbackmodule,"CommandChanged",(Object)(parent));
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 32;
break;

case 27:
this.state = 28;
// The add row offers only one choice, so any answer but cancel clears all commands.
_l.Add((Object)("Delete all commands from this layout"));
parent.__c.InputListAsync(_l,BA.ObjectToCharSequence(""),(int) (-1),ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 34;
return;
case 34:
this.state = 28;
_res = (Integer) result[0];
break;

case 28:
this.state = 31;
if (_res!=parent.__c.DialogResponse.CANCEL) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
parent._removeallcommands();
parent.__c.CallSubNew2(ba,parent._callbackmodule,"CommandChanged",(Object)(parent));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = -1;
return;
}
}
}
}

/**
 * Empty body; InputListAsync results reach the waiting subs through WaitFor.
 */
public void  _inputlist_result(int _res) throws Exception{
}

public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _basepanel;
}

/**
 * Counts list rows, which include the add row, so the result is one more than the number of
 * commands.
 */
public int  _getcount() throws Exception{
return _cmdlist.getSize();
}

public main._t_viewcore  _getcore() throws Exception{
return _core;
}

public int  _getheight() throws Exception{
return _basepanel.getHeight();
}

public int  _getminheight() throws Exception{
return _minheight;
}

public int  _getminwidth() throws Exception{
return _minwidth;
}

public int  _getwidth() throws Exception{
return _basepanel.getWidth();
}

/**
 * Keeps the given core object itself and applies its position and size to the panels.
 */
public String  _request_assignnewcore(main._t_viewcore _newcore) throws Exception{
_core = _newcore;
_setsizefromcore();
return "";
}

/**
 * -1 means the command came from the add row and is appended; any other value is the row being
 * edited, which is replaced. CommandChanged then goes to the callback module.
 */
public String  _request_assigncommand(main._t_command _c) throws Exception{
if (_selectedindex==-1) { 
_lst_commands.Add((Object)(_c));}
else {
_lst_commands.Set(_selectedindex,(Object)(_c));}
_refreshlist();
__c.CallSubNew2(ba,_callbackmodule,"CommandChanged",(Object)(this));
return "";
}

/**
 * The core position goes to _basepanel and the core size to _basepanel and _pnl_cmdlistbase. The
 * list is then sized to _basepanel.
 */
public String  _setsizefromcore() throws Exception{
_basepanel.setTop((int) (_core.top));
_basepanel.setLeft((int) (_core.left));
_basepanel.setWidth((int) (_core.width));
_basepanel.setHeight((int) (_core.height));
_pnl_cmdlistbase.setWidth((int) (_core.width));
_pnl_cmdlistbase.setHeight((int) (_core.height));
_resizelist();
return "";
}

/**
 * Applies only the core position; the size is left as it is.
 */
public String  _setpositionfromcore() throws Exception{
_basepanel.setTop((int) (_core.top));
_basepanel.setLeft((int) (_core.left));
return "";
}

/**
 * Sets the sender, then matches the sub name against the public subs and returns SubNotFound for
 * any other name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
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
if (BA.fastSubCompare(sub, "REMOVEALLCOMMANDS"))
	return _removeallcommands();
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNCOMMAND"))
	return _request_assigncommand((main._t_command) args[0]);
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNNEWCORE"))
	return _request_assignnewcore((main._t_viewcore) args[0]);
if (BA.fastSubCompare(sub, "SETPOSITIONFROMCORE"))
	return _setpositionfromcore();
if (BA.fastSubCompare(sub, "SETSIZEFROMCORE"))
	return _setsizefromcore();
return BA.SubDelegator.SubNotFound;
}
}
