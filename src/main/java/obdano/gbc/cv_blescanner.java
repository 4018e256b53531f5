/*
 * Runs a panel for scanning Bluetooth Low Energy devices and connecting to one, working through
 * the starter's _blemanager. _initialize must run first: it builds the BA context and runs
 * _class_globals, which resets every view field, then loads the layout. The manager's _connecting
 * and _scanning flags decide what the scan button and a list tap do. _addfounddevice appends each
 * reported device, and _returntoworkinglayout stops all BLE activity before handing control back
 * to main.
 */
package obdano.gbc;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class cv_blescanner extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: the first instance fills it with loadHtSubs, and
     * later instances pass it to their BA so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call but re-runs the class globals every time, by
     * reflection in shell mode or as a raised event, so every field set in _class_globals is
     * reset.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_blescanner");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }			
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", obdano.gbc.cv_blescanner.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_lv2_scanner = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scanninglabel = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstvw_foundbledevices = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_bledevicesfound = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_blescanmanage = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _prgrsbr_blescanning = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_scannertop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_scannerbar = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Appends one two-line row, with the name over the id, and refreshes the counter from the list
 * size; after a third device the label reads Devices found (3).
 */
public String  _addfounddevice(String _datname,String _datid) throws Exception{
_lstvw_foundbledevices.AddTwoLines(BA.ObjectToCharSequence(_datname),BA.ObjectToCharSequence(_datid));
_lbl_bledevicesfound.setText(BA.ObjectToCharSequence("Devices found ("+BA.NumberToString(_lstvw_foundbledevices.getSize())+")"));
return "";
}
public String  _returntoworkinglayout() throws Exception{
// A half-made connection is dropped and the scan stops before main is asked to switch layouts.
_starter._blemanager._disconnect();
_starter._blemanager._stopscan();
__c.CallSubNew(ba,_main.getObject(),"Request_BackToWorkingLayout");
return "";
}
/**
 * Connecting takes priority: while the manager is connecting, a tap cancels the connection instead
 * of toggling the scan.
 */
public String  _btn_blescanmanage_click() throws Exception{
if (_starter._blemanager._connecting) { 
_starter._blemanager._disconnect();
_stopscanning();
__c.ToastMessageShow(BA.ObjectToCharSequence("Connecting process stopped"),__c.False);
 }else {
// toggle scanning depending on whether a scan is currently running
switch (BA.switchObjectToInt(_starter._blemanager._scanning,__c.True,__c.False)) {
case 0: {
_stopscanning();
 break; }
case 1: {
_startscanning();
 break; }
}
 };
return "";
}
public String  _btn_scannertop_click() throws Exception{
_returntoworkinglayout();
return "";
}
/**
 * Gives each view field a fresh wrapper and empties the event name; it runs from innerInitialize,
 * so anything stored in these fields before that call is lost.
 */
public String  _class_globals() throws Exception{
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_callbackmodule = new Object();
_backgroundcolor = -984833;
_pnl_lv2_scanner = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_scanninglabel = new anywheresoftware.b4a.objects.LabelWrapper();
_lstvw_foundbledevices = new anywheresoftware.b4a.objects.ListViewWrapper();
_lbl_bledevicesfound = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_blescanmanage = new anywheresoftware.b4a.objects.ButtonWrapper();
_prgrsbr_blescanning = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pnl_scannertop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_scannerbar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _clearfounddevices() throws Exception{
_lstvw_foundbledevices.Clear();
return "";
}
/**
 * Designer hook that adopts the given panel as the base; the label and property map are not used.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _panel;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Order matters here: innerInitialize resets the globals, so the event name and callback module
 * are stored after it, and the base must be initialized before LoadLayout fills the view fields.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _evname) throws Exception{
innerInitialize(_ba);
_eventname = _evname;
_callbackmodule = _module;
_base.Initialize(ba,"");
_base.LoadLayout("bleScanner2_layout",ba);
// Animates over 1000 ms to the top-left corner, at full screen width and the height of the loaded
// scanner panel.
_base.SetLayoutAnimated((int) (1*1000),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_lv2_scanner.getHeight());
return "";
}
public void  _lbl_help_click() throws Exception{
ResumableSub_lbl_help_Click rsub = new ResumableSub_lbl_help_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the help dialog as a state machine: each resume call steps through states until it waits
 * for the dialog result or reaches -1.
 */
public static class ResumableSub_lbl_help_Click extends BA.ResumableSub {
public ResumableSub_lbl_help_Click(obdano.gbc.cv_blescanner parent) {
this.parent = parent;
}
obdano.gbc.cv_blescanner parent;
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
Object _m1 = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_m1 = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("- some smartphones require location services (GPS) to be enabled in order to find BLE devices. Try turning on locations (GPS) and restart scan"+parent.__c.CRLF+parent.__c.CRLF+"- devices that are already connected to other device might not be found"),BA.ObjectToCharSequence(""),"OK","","Learn more",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,parent.__c.True);
// Suspends here; the framework calls resume again with the chosen button in result[0], and state
// 11 reads it.
Common.WaitFor("msgbox_result", ba, this, _m1);
this.state = 11;
return;
case 11:
this.state = 1;
_res = (Integer) result[0];
break;

case 1:
this.state = 10;
// the negative button is "Learn more"
if (_res==parent.__c.DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
// catchState 8 sends any exception thrown while opening the browser to the failure toast in state
// 8 instead of out of resume.
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Opening browser..."),parent.__c.False);
parent.__c.StartActivity(ba,_p.OpenBrowser("https://developer.android.com/about/versions/marshmallow/android-6.0-changes.html#behavior-hardware-id"));
break;

case 8:
this.state = 9;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"),parent.__c.False);
break;

case 9:
this.state = 10;
// Setting catchState back to 0 makes later exceptions propagate again.
this.catchState = 0;
break;

case 10:
this.state = -1;
break;

            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception leaves resume;
            // otherwise the loop continues at the handler state.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * While a connection is under way the tap only shows a toast; otherwise the scan stops first and
 * the clicked row index goes as is to the BLE manager.
 */
public String  _lstvw_foundbledevices_itemclick(int _index,Object _value) throws Exception{
if (_starter._blemanager._connecting) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Connecting in progress..."),__c.False);
 }else {
_lbl_scanninglabel.setText(BA.ObjectToCharSequence("Connecting..."));
_btn_blescanmanage.setText(BA.ObjectToCharSequence("Stop"));
_starter._blemanager._stopscan();
try {_starter._blemanager._connecttodevice(_index);
 } 
       catch (Exception e17) {
			ba.setLastException(e17);__c.ToastMessageShow(BA.ObjectToCharSequence(__c.LastException(ba).getMessage()),__c.True);};
 };
return "";
}
/**
 * Gives the list whatever height the top panel and the bar leave: for a new height of 800, with a
 * 100 top and a 60 bar, the list becomes 640 high.
 */
public String  _resizeforbannerad(int _newheight) throws Exception{
_lstvw_foundbledevices.setHeight((int) (_newheight-_pnl_scannertop.getHeight()-_pnl_scannerbar.getHeight()));
return "";
}
/**
 * Empties the shown rows and the starter's found-name and found-id lists together before scanning,
 * so the counter restarts at 0.
 */
public String  _startscanning() throws Exception{
_lstvw_foundbledevices.Clear();
_starter._lst_blefoundname.Clear();
_starter._lst_blefoundid.Clear();
_lbl_bledevicesfound.setText(BA.ObjectToCharSequence("Devices found ("+BA.NumberToString(_lstvw_foundbledevices.getSize())+")"));
_lbl_scanninglabel.setText(BA.ObjectToCharSequence("Searching for nearby devices..."));
_btn_blescanmanage.setText(BA.ObjectToCharSequence("Stop"));
_prgrsbr_blescanning.SetVisibleAnimated((int) (500),__c.True);
_starter._blemanager._startscan();
return "";
}
/**
 * Resets the UI to idle and stops the manager's scan; the progress bar hides at once, while
 * _startscanning fades it in over 500 ms.
 */
public String  _stopscanning() throws Exception{
_lbl_scanninglabel.setText(BA.ObjectToCharSequence("Scanning stopped"));
_btn_blescanmanage.setText(BA.ObjectToCharSequence("Scan"));
_prgrsbr_blescanning.setVisible(__c.False);
_starter._blemanager._stopscan();
return "";
}
/**
 * Fast dispatch for subs called by name: only GETBASE and RESIZEFORBANNERAD are matched here, and
 * any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "GETBASE") ? _getbase()
        : BA.fastSubCompare(sub, "RESIZEFORBANNERAD") ? _resizeforbannerad(((Number) args[0]).intValue())
        : BA.SubDelegator.SubNotFound;
}
}
