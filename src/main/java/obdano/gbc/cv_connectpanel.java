/*
 * Implements a resizable panel that shows a horizontally scrolling row of Bluetooth devices, BLE
 * devices first and then classic ones, followed by add and connect controls. _initialize must run
 * first: it sets up the runtime, loads the layout and fills the shared view core with the panel's
 * geometry. _drawconnecteddevices rebuilds the row from the device lists held by the starter
 * module. The click handlers run as resumable subs that wait on async dialogs, change a manager's
 * icon or connection, then redraw the row. Size and position flow both ways between _base and
 * _core through _sizechanged, _setsizefromcore and _setpositionfromcore, and callSub lets other
 * modules reach part of this by name.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds one BA per instance, created lazily in innerInitialize, and answers calls by name through
 * callSub.
 */
public class cv_connectpanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods and is shared by every instance; the first instance to initialize
     * fills it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, but class_globals still runs on every call, so
        // calling this again resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_connectpanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively; otherwise it is raised as an
        // event, and both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cv_connectpanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _panelcolor = 0;
/**
 * Holds the panel's position, size, view type and command as shared with the main module;
 * _request_assignnewcore can replace it with another core.
 */
public obdano.gbc.main._t_viewcore _core = null;
public int _minwidth = 0;
public int _minheight = 0;
/**
 * Together with the next field, this comes from the layout loaded in _initialize; the scroll
 * view's inner panel receives every device view.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hrscrlvw_connecteddevices = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_connecteddevicesbase = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Starts the add-device flow, which runs until its first dialog and continues when the dialog
 * result arrives.
 */
public void  _adddev_click() throws Exception{
ResumableSub_addDev_Click rsub = new ResumableSub_addDev_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the add flow: each case is one step, state names the next one, and a return
 * either pauses for a dialog or ends the sub. WaitFor later calls resume again with the dialog
 * result in result[0].
 */
public static class ResumableSub_addDev_Click extends BA.ResumableSub {
public ResumableSub_addDev_Click(obdano.gbc.cv_connectpanel parent) {
this.parent = parent;
}
obdano.gbc.cv_connectpanel parent;
/**
 * Loop bounds for walking the paired-device map, kept as fields so the loop survives pauses.
 */
int limit45;
int step45;
anywheresoftware.b4a.phone.Phone.PhoneIntents _intents = null;
Object _promsgbox = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.List _items = null;
obdano.gbc.masterbtmanager _masterobj = null;
anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
int _index = 0;
anywheresoftware.b4a.phone.Phone _phone = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// If Bluetooth is off, it is switched on and the sub stops here; the user has to tap add again
// once it is on.
if (parent._starter._bluetoothadmin.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._starter._bluetoothadmin.Enable();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth, please wait..."),anywheresoftware.b4a.keywords.Common.False);
// the sub ends here
return;

case 4:
this.state = 11;
// a further device is only offered when none is connected yet
if (parent._starter._btmanagers.getSize()>1 || parent._starter._lst_masterble.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_intents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Msgbox2Async returns a handle that WaitFor matches, so only this dialog's result resumes the
// sub, at state 44.
_promsgbox = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Communication with multiple devices is supported in Pro version"),BA.ObjectToCharSequence("Bluetooth Commander Pro"),"Visit store","","Close",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconcommanderpro.png"),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _promsgbox);
this.state = 44;
return;

case 7:
this.state = 10;
// Only the positive button opens the store page; Close goes straight to the end of the sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intents.OpenBrowser("https://play.google.com/store/apps/details?id=obdano.bluetoothcommander.pro")));
 if (true) break;

case 10:
this.state = 11;
// the sub ends here
return;

case 11:
this.state = 12;
_items = new anywheresoftware.b4a.objects.collections.List();
// _result is cleared before the list opens; state 45 then stores the chosen row, 0 for classic and
// 1 for BLE, or the cancel code.
_result = 0;
_items.Initialize();
_items.Add((Object)("Classic Bluetooth"));
_items.Add((Object)("BLE device (Bluetooth 4.0)"));
anywheresoftware.b4a.keywords.Common.InputListAsync(_items,BA.ObjectToCharSequence("Device type"),(int) (-1),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 45;
return;

case 12:
this.state = 43;
// A cancelled type list ends the sub without any connection attempt.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 42;
switch (_result) {
case 0: {
this.state = 17;
 if (true) break;
}
case 1: {
this.state = 37;
 if (true) break;
}
}
if (true) break;

case 17:
this.state = 18;
_masterobj = new obdano.gbc.masterbtmanager();
// The last classic manager is the one used for new connections, and _drawconnecteddevices leaves
// it out of the row; the object created on the line above is replaced at once.
_masterobj = (obdano.gbc.masterbtmanager)(parent._starter._btmanagers.Get(parent._starter._btmanagers.getSize()-1));
 if (true) break;

case 18:
this.state = 21;
// A non-empty pending name means this manager is already connecting, so only a toast is shown and
// the sub ends.
if (_masterobj._pendingname.equals("") == false) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connecting to "+_masterobj._pendingname),anywheresoftware.b4a.keywords.Common.False);
// the sub ends here
return;

case 21:
this.state = 24;
// Bluetooth is checked again because it can be turned off while the dialogs are open; if it is
// off, a toast and a log line in the main module end the sub.
if (parent._starter._bluetoothadmin.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bluetooth is disabled"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"AddStringToLog",(Object)("Enable Bluetooth before connecting!"),(Object)(parent._cns._clr_infotext));
return;

case 24:
this.state = 27;
// A manager that is already connected is not reused; the user is told to disconnect first and the
// sub ends.
if (_masterobj._connected==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Disconnect before establishing new connection."),BA.ObjectToCharSequence("Already connected"),ba);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"AddStringToLog",(Object)("Connected!"),(Object)(parent._cns._clr_infotext));
return;

case 27:
this.state = 28;
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = _masterobj._getpaireddevices();
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 28:
this.state = 31;
step45 = 1;
// Walks every paired device: the limit is size minus 1, so an empty map gives -1, the loop body
// never runs and the choice list is empty.
limit45 = (int) (_paireddevices.getSize()-1);
_index = (int) (0) ;
this.state = 46;
if (true) break;

case 30:
this.state = 47;
// Keys are added in map order, so a chosen row number is also that key's position in the map.
_items.Add(_paireddevices.GetKeyAt(_index));
 if (true) break;

case 31:
this.state = 32;
// Cleared before the device list opens; state 48 stores the chosen row or the cancel code.
_result = (int) (0);
anywheresoftware.b4a.keywords.Common.InputListAsync(_items,BA.ObjectToCharSequence("Choose device"),(int) (-1),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 48;
return;

case 32:
this.state = 35;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
// The chosen row indexes both the key list and the map, and _items.Get(_result) is that same key,
// so the second value is the map value for it; picking row 2 connects with key 2 and the value
// stored under key 2.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"AddStringToLog",(Object)("Connecting to "+BA.ObjectToString(_paireddevices.GetKeyAt(_result))+" ["+BA.ObjectToString(_paireddevices.Get(_items.Get(_result)))+"] ..."),(Object)(parent._cns._clr_infotext));
_masterobj._connect(BA.ObjectToString(_paireddevices.GetKeyAt(_result)),BA.ObjectToString(_paireddevices.Get(_items.Get(_result))));
 if (true) break;

case 35:
this.state = 42;
 if (true) break;

case 37:
this.state = 38;
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 38:
this.state = 41;
// BLE needs API level 18 or later; below that the user gets a message and the sub ends.
if (_phone.getSdkVersion()<18) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Bluetooth Low Energy (BLE) is available only in Android 4.3 and later."),BA.ObjectToCharSequence("Unsupported Android version"),ba);
return;

case 41:
this.state = 42;
// The BLE connection is handed to the main module by name from here.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"Request_PrepareBleConnect");
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = -1;
if (true) break;

case 44:
this.state = 7;
// Resumed by WaitFor: the dialog result is copied out, and control returns to the step that tests
// it.
_result = (Integer) result[0];
if (true) break;

case 45:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 46:
this.state = 31;
// The loop test sends control to the body (30) while _index is within the limit; otherwise it
// moves on to the device list (31).
if ((step45 > 0 && _index <= limit45) || (step45 < 0 && _index >= limit45)) this.state = 30;
if (true) break;

case 47:
this.state = 46;
_index = ((int)(0 + _index + step45)) ;
if (true) break;

case 48:
this.state = 32;
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
// the dialog results arrive through Wait For in the resumable subs
public void  _msgbox_result(int _result) throws Exception{
}
public void  _inputlist_result(int _result) throws Exception{
}
/**
 * Opens the icon picker for the BLE manager at _devindex in the starter's BLE list.
 */
public void  _changebledeviceicon(int _devindex) throws Exception{
ResumableSub_ChangeBleDeviceIcon rsub = new ResumableSub_ChangeBleDeviceIcon(this,_devindex);
rsub.resume(ba, null);
}
/**
 * State machine: builds one image row per device image file, waits for the picker, stores the
 * chosen row and redraws.
 */
public static class ResumableSub_ChangeBleDeviceIcon extends BA.ResumableSub {
public ResumableSub_ChangeBleDeviceIcon(obdano.gbc.cv_connectpanel parent,int _devindex) {
this.parent = parent;
this._devindex = _devindex;
}
obdano.gbc.cv_connectpanel parent;
int _devindex;
int limit3;
int step3;
anywheresoftware.b4a.objects.collections.List _lst_icons = null;
int _index = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _result = 0;
obdano.gbc.masterblemanager _masterble = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lst_icons = new anywheresoftware.b4a.objects.collections.List();
_lst_icons.Initialize();
 if (true) break;

case 1:
this.state = 4;
step3 = 1;
// limit3 is the last file index; with no file names, the loop is skipped and the picker opens
// empty.
limit3 = (int) (parent._cns._lst_devimagefilenames.getSize()-1);
_index = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Each row is the asset image drawn at 50x50 dip.
_cs.Initialize().Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(parent._cns._lst_devimagefilenames.Get(_index))).getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Pop();
_lst_icons.Add(_cs.getObject());
 if (true) break;

case 4:
this.state = 5;
// A checked index of -1 leaves no row preselected in the picker.
anywheresoftware.b4a.keywords.Common.InputListAsync(_lst_icons,BA.ObjectToCharSequence("Change device icon"),(int) (-1),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 11;
return;

case 5:
this.state = 8;
// Cancel keeps the old icon, but the redraw in state 8 runs either way.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_masterble = new obdano.gbc.masterblemanager();
// _devindex is a position in the BLE list itself, with no offset.
_masterble = (obdano.gbc.masterblemanager)(parent._starter._lst_masterble.Get(_devindex));
// The chosen icon index is stored in _iconindex, which _drawconnecteddevices passes to the label
// creator.
_masterble._iconindex = _result;
 if (true) break;

case 8:
this.state = -1;
// Redraws the row so the new icon shows; this also runs after a cancel.
parent._drawconnecteddevices();
if (true) break;

case 9:
this.state = 4;
if ((step3 > 0 && _index <= limit3) || (step3 < 0 && _index >= limit3)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_index = ((int)(0 + _index + step3)) ;
if (true) break;

case 11:
this.state = 5;
// The picker result is copied out and control goes to the cancel test in state 5.
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Opens the icon picker for a classic manager; _devindex is its position in btmanagers, with the
 * BLE offset already removed by the caller.
 */
public void  _changebtdeviceicon(int _devindex) throws Exception{
ResumableSub_ChangeBtDeviceIcon rsub = new ResumableSub_ChangeBtDeviceIcon(this,_devindex);
rsub.resume(ba, null);
}
/**
 * Runs the same steps as the BLE icon picker, but stores the chosen row on a classic manager.
 */
public static class ResumableSub_ChangeBtDeviceIcon extends BA.ResumableSub {
public ResumableSub_ChangeBtDeviceIcon(obdano.gbc.cv_connectpanel parent,int _devindex) {
this.parent = parent;
this._devindex = _devindex;
}
obdano.gbc.cv_connectpanel parent;
int _devindex;
int limit3;
int step3;
anywheresoftware.b4a.objects.collections.List _lst_icons = null;
int _index = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _result = 0;
obdano.gbc.masterbtmanager _masterobj = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lst_icons = new anywheresoftware.b4a.objects.collections.List();
_lst_icons.Initialize();
 if (true) break;

case 1:
this.state = 4;
step3 = 1;
limit3 = (int) (parent._cns._lst_devimagefilenames.getSize()-1);
_index = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(parent._cns._lst_devimagefilenames.Get(_index))).getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Pop();
_lst_icons.Add(_cs.getObject());
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.InputListAsync(_lst_icons,BA.ObjectToCharSequence("Change device icon"),(int) (-1),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 11;
return;

case 5:
this.state = 8;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_masterobj = new obdano.gbc.masterbtmanager();
// _devindex indexes btmanagers directly; callers subtract the BLE count before calling this.
_masterobj = (obdano.gbc.masterbtmanager)(parent._starter._btmanagers.Get(_devindex));
// The chosen icon index is stored in _iconindex, which _drawconnecteddevices passes to the label
// creator.
_masterobj._iconindex = _result;
 if (true) break;

case 8:
this.state = -1;
parent._drawconnecteddevices();
if (true) break;

case 9:
this.state = 4;
if ((step3 > 0 && _index <= limit3) || (step3 < 0 && _index >= limit3)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_index = ((int)(0 + _index + step3)) ;
if (true) break;

case 11:
this.state = 5;
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Called from innerInitialize, so these defaults are in place before _initialize sets the event
 * name, callback, layout and sizes.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_panelcolor = (int) (0xfff0f8ff);
_core = new obdano.gbc.main._t_viewcore();
_minwidth = 0;
_minheight = 0;
_hrscrlvw_connecteddevices = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_pnl_connecteddevicesbase = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Shows details of the tapped device with OK, Icon and Disconnect buttons, then acts on the
 * choice.
 */
public void  _connecteddevlbl_click() throws Exception{
ResumableSub_connectedDevLbl_Click rsub = new ResumableSub_connectedDevLbl_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine with a BLE branch (states 3 to 10) and a classic branch (states 11 to 18), each
 * waiting on its own details dialog.
 */
public static class ResumableSub_connectedDevLbl_Click extends BA.ResumableSub {
public ResumableSub_connectedDevLbl_Click(obdano.gbc.cv_connectpanel parent) {
this.parent = parent;
}
obdano.gbc.cv_connectpanel parent;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
int _devindex = 0;
obdano.gbc.masterblemanager _masterble = null;
Object _msgbox = null;
int _result = 0;
obdano.gbc.masterbtmanager _masterobj = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_devindex = (int) (0);
// The label's tag holds its position in the row.
_devindex = (int) (BA.ObjectToNumber(_label.getTag()));
if (true) break;

case 1:
this.state = 11;
// BLE devices come first, classic devices follow them
if (_devindex<parent._starter._lst_masterble.getSize()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_masterble = new obdano.gbc.masterblemanager();
_masterble = (obdano.gbc.masterblemanager)(parent._starter._lst_masterble.Get(_devindex));
// In the dialog, OK gives the positive result, Icon the cancel result and Disconnect the negative
// result; passing False means the dialog cannot be dismissed by tapping outside it.
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Type: BLE device\nName: "+_masterble._lastdevicename+"\nID: "+_masterble._lastdeviceid),BA.ObjectToCharSequence("Remote device details"),"OK","Icon","Disconnect",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png"),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgbox);
this.state = 19;
return;

case 4:
this.state = 7;
// The negative result comes from the Disconnect button.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The manager is fetched again by index before it is disconnected, and the row is redrawn
// afterwards.
_masterble = (obdano.gbc.masterblemanager)(parent._starter._lst_masterble.Get(_devindex));
_masterble._disconnect();
parent._drawconnecteddevices();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device removed"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 7:
this.state = 10;
// The cancel result comes from the Icon button, which opens the picker and ends this sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._changebledeviceicon(_devindex);
return;

case 10:
this.state = 11;
return;

case 11:
this.state = 12;
// Classic devices follow the BLE ones, so the position is shifted: with 2 BLE managers, a tag of 3
// gives btmanagers index 1.
_devindex = (int) ((_devindex-parent._starter._lst_masterble.getSize()));
_masterobj = new obdano.gbc.masterbtmanager();
_masterobj = (obdano.gbc.masterbtmanager)(parent._starter._btmanagers.Get(_devindex));
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Type: Classic bluetooth device\nName: "+_masterobj._displayname+"\nMAC: "+_masterobj._displayaddress),BA.ObjectToCharSequence("Remote device details"),"OK","Icon","Disconnect",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png"),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgbox);
this.state = 20;
return;

case 12:
this.state = 15;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// Classic removal is done by the main module, which is given the shifted index; the row is redrawn
// afterwards.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"RemoveConnectedDevice",(Object)(_devindex));
parent._drawconnecteddevices();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device removed"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 15:
this.state = 18;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// Passes the already shifted index, which is what the classic icon picker expects.
parent._changebtdeviceicon(_devindex);
return;

case 18:
this.state = -1;
if (true) break;

case 19:
this.state = 4;
// Resumes after the BLE dialog and hands the button result to state 4.
_result = (Integer) result[0];
if (true) break;

case 20:
this.state = 12;
// Resumes after the classic dialog and hands the button result to state 12.
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Long-press handler. Like the click handler it reads the label's tag as the row position, BLE
 * devices first, and opens the icon dialog of that device.
 */
public String  _connecteddevlbl_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
int _devindex = 0;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_devindex = (int) (BA.ObjectToNumber(_label.getTag()));
if (_devindex<_starter._lst_masterble.getSize()) { 
_changebledeviceicon(_devindex);
 }else {
// Classic positions are shifted by the BLE count: with 3 BLE managers, a tag of 4 opens the picker
// for btmanagers index 1.
_changebtdeviceicon((int) (_devindex-_starter._lst_masterble.getSize()));
 };
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Keeps the panel supplied by the designer as _base.
this._base = _base;
return "";
}
/**
 * Rebuilds the whole device row: each device gets a column 70 dip wide, with an icon label on top
 * and a caption 50 dip below it.
 */
public String  _drawconnecteddevices() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _sublabel = null;
obdano.gbc.masterbtmanager _masterobj = null;
obdano.gbc.masterblemanager _masterble = null;
int _bleindex = 0;
int _btindex = 0;
_index = (int) (0);
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_sublabel = new anywheresoftware.b4a.objects.LabelWrapper();
_masterobj = new obdano.gbc.masterbtmanager();
_masterble = new obdano.gbc.masterblemanager();
// Clearing first keeps repeated calls from stacking duplicate views.
_hrscrlvw_connecteddevices.getPanel().RemoveAllViews();
{
final int step7 = 1;
// BLE managers are drawn first, all of them, with the highlighted label style.
final int limit7 = (int) (_starter._lst_masterble.getSize()-1);
for (_bleindex = (int) (0) ; (step7 > 0 && _bleindex <= limit7) || (step7 < 0 && _bleindex >= limit7); _bleindex = ((int)(0 + _bleindex + step7))) {
_masterble = (obdano.gbc.masterblemanager)(_starter._lst_masterble.Get(_bleindex));
// _index is the column number shared by both loops, so BLE devices take columns 0 to n-1 and
// classic ones follow; the click handlers split the row position in the same way.
_label = _creator._createhighlighteddevlabel /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba,_masterble._iconindex,_index);
// The icon's x is 70 dip per column plus 10 dip, and the caption's x is 70 dip per column at y 50
// dip; column 2 puts the icon at 150 dip and its caption at 140 dip.
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_label.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),_label.getWidth(),_label.getHeight());
_sublabel = _creator._createhighlighteddevsublabel /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba,_masterble._lastdevicename);
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_sublabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_sublabel.getWidth(),_sublabel.getHeight());
_index = (int) (_index+1);
 }
};
{
final int step22 = 1;
// The limit is size minus 2, so the last classic manager is not drawn; with a single manager the
// limit is -1 and no classic column appears.
final int limit22 = (int) (_starter._btmanagers.getSize()-2);
for (_btindex = (int) (0) ; (step22 > 0 && _btindex <= limit22) || (step22 < 0 && _btindex >= limit22); _btindex = ((int)(0 + _btindex + step22))) {
_masterobj = (obdano.gbc.masterbtmanager)(_starter._btmanagers.Get(_btindex));
_label = _creator._createdevlabel /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba,_masterobj._iconindex,_index);
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_label.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),_label.getWidth(),_label.getHeight());
_sublabel = _creator._createdevsublabel /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba,_masterobj._displayname);
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_sublabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_sublabel.getWidth(),_sublabel.getHeight());
_index = (int) (_index+1);
 }
};
// The add and connect controls take the next free column after the devices, stacked like an icon
// and its caption.
_label = _creator._createadddevbutton /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba);
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_label.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),_label.getWidth(),_label.getHeight());
_label = _creator._createconnectbutton /*anywheresoftware.b4a.objects.LabelWrapper*/ (ba);
_hrscrlvw_connecteddevices.getPanel().AddView((android.view.View)(_label.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*_index),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_label.getWidth(),_label.getHeight());
// the scroll panel is at least as wide as the screen
if ((_index+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_hrscrlvw_connecteddevices.getPanel().setWidth((int) ((_index+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
 }else {
_hrscrlvw_connecteddevices.getPanel().setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public obdano.gbc.main._t_command  _getcommand() throws Exception{
// Returns null after _initialize, which clears the command, until a core that has one is assigned.
return _core.command;
}
public obdano.gbc.main._t_viewcore  _getcore() throws Exception{
return _core;
}
public int  _getheight() throws Exception{
return _base.getHeight();
}
public int  _getminheight() throws Exception{
return _minheight;
}
public int  _getminwidth() throws Exception{
return _minwidth;
}
public int  _getwidth() throws Exception{
return _base.getWidth();
}
/**
 * Must be the first call on a new instance: innerInitialize creates the ba that the layout load
 * below uses.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
this._callback = _callback;
_base.Initialize(ba,"");
_base.LoadLayout("layout_connectPanel",ba);
// The base takes the width and height that the loaded layout gave _pnl_connecteddevicesbase.
_base.SetLayout((int) (0),(int) (0),_pnl_connecteddevicesbase.getWidth(),_pnl_connecteddevicesbase.getHeight());
_core.Initialize();
// The command and its image are initialized and then the command is set to Null, so the core
// starts with no command.
_core.command.Initialize();
_core.command.imgIdent.Initialize();
_core.command= (obdano.gbc.main._t_command)(anywheresoftware.b4a.keywords.Common.Null);
// The geometry is read from the base after SetLayout, so the core matches the size applied above.
_core.left = _base.getLeft();
_core.top = _base.getTop();
_core.width = _base.getWidth();
_core.height = _base.getHeight();
_core.viewType = _cns._view_type_connect_panel;
// The minimum size is 140 by 80 dip, converted to pixels for this screen.
_minwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140));
_minheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
return "";
}
public String  _removeview() throws Exception{
_base.RemoveView();
return "";
}
public String  _request_assignnewcore(obdano.gbc.main._t_viewcore _c) throws Exception{
// Takes over a core from another module and resizes to it; its position is applied only by
// _setpositionfromcore.
_core = _c;
_setsizefromcore();
return "";
}
public String  _setposition(int _x,int _y) throws Exception{
_base.setLeft(_x);
_base.setTop(_y);
return "";
}
public String  _setpositionfromcore() throws Exception{
_base.setTop(_core.top);
_base.setLeft(_core.left);
return "";
}
public String  _setsize(int _w,int _h) throws Exception{
// The base and inner panel are sized first, because _resizescrollview reads the base's new size.
_base.setWidth(_w);
_base.setHeight(_h);
_pnl_connecteddevicesbase.setWidth(_w);
_pnl_connecteddevicesbase.setHeight(_h);
_resizescrollview();
return "";
}
public String  _setsizefromcore() throws Exception{
_setsize(_core.width,_core.height);
return "";
}
public String  _setvisible(boolean _a) throws Exception{
// Shows or hides the panel with a 500 ms animation.
_base.SetVisibleAnimated((int) (500),_a);
return "";
}
public String  _sizechanged(anywheresoftware.b4a.objects.PanelWrapper _view) throws Exception{
// Called after the base was moved or resized elsewhere: the new geometry is copied into _core
// first, then the child views are resized to match.
_core.left = _view.getLeft();
_core.top = _view.getTop();
_core.width = _view.getWidth();
_core.height = _view.getHeight();
_setsize(_view.getWidth(),_view.getHeight());
return "";
}
public String  _resizescrollview() throws Exception{
// The scroll view fills the base, so a wider row scrolls inside it instead of growing the panel.
_hrscrlvw_connecteddevices.setWidth(_base.getWidth());
_hrscrlvw_connecteddevices.setHeight(_base.getHeight());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stored so that Sender, inside the sub being called, refers to this caller.
BA.senderHolder.set(sender);
// The subs listed here are answered directly. Names are compared in upper case.
if (BA.fastSubCompare(sub, "DRAWCONNECTEDDEVICES"))
	return _drawconnecteddevices();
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
if (BA.fastSubCompare(sub, "REQUEST_ASSIGNNEWCORE"))
	return _request_assignnewcore((obdano.gbc.main._t_viewcore) args[0]);
if (BA.fastSubCompare(sub, "SETPOSITIONFROMCORE"))
	return _setpositionfromcore();
if (BA.fastSubCompare(sub, "SETSIZEFROMCORE"))
	return _setsizefromcore();
if (BA.fastSubCompare(sub, "SIZECHANGED"))
	return _sizechanged((anywheresoftware.b4a.objects.PanelWrapper) args[0]);
// Any other name is reported as not found, and the runtime then looks it up in the sub table.
return BA.SubDelegator.SubNotFound;
}
}
