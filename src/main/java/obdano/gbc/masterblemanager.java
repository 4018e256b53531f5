/*
 * Wraps a BleManager2 to scan for, connect to, read from and write to one BLE device, and reports
 * each step to the main module and the starter service. Scan results are added to starter's
 * found-name and found-id lists, and _connecttodevice picks a device by its position in those
 * lists, so both lists must stay aligned index by index. The _manager_* methods handle events that
 * the BleManager2 raises under the "Manager" prefix given in _initialize. On connection the
 * service list is kept in _pendingreads and each service is read. Data that arrives is either
 * reported as discovered services or, once _setupcomplete is true, logged as an incoming message.
 */
package obdano.gbc;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class masterblemanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of the class's subs, shared by every instance and loaded by the first one that
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public BleManager2 _blemanager = null;
    public boolean _connected = false;
    public boolean _connecting = false;
    public boolean _scanning = false;
    public String _lastdevicename = "";
    public String _lastdeviceid = "";
    public String _devicename = "";
    public String _deviceid = "";
    public String _blestatetext = "";
    public int _blestatecode = 0;
    public List _pendingreads = null;
    public boolean _setupcomplete = false;
    public int _iconindex = 0;
    public String _userselectedcharacteristic_tx = "";
    public String _userselectedcharacteristic_rx = "";
    public String _userselectedservice_tx = "";
    public String _userselectedservice_rx = "";
    public main _main = null;
    public starter _starter = null;
    public cns _cns = null;
    public creator _creator = null;
    public functions _functions = null;
    public loadsave _loadsave = null;

/**
 * The BA is created only once per instance. The class globals then run by reflection in shell
 * mode, or as a raised event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "obdano.gbc.masterblemanager");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", masterblemanager.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * _pos indexes both starter lists. The name and id are kept so that _manager_connected can move
 * them into the last-device fields.
 */
public String  _connecttodevice(int _pos) throws Exception{
_connecting = true;
_blemanager.Connect2(BA.ObjectToString(starter._lst_blefoundid.Get(_pos)),false);
_devicename = BA.ObjectToString(starter._lst_blefoundname.Get(_pos));
_deviceid = BA.ObjectToString(starter._lst_blefoundid.Get(_pos));
return "";
}
public String  _disconnect() throws Exception{
_blemanager.Disconnect();
_resetstate();
return "";
}
public boolean  _isdeviceknown(String _name,String _id) throws Exception{
// a device counts as known when both its name and its id were already found
if (starter._lst_blefoundname.IndexOf((Object)(_name))!=-1) {
// Name and id are looked up separately, so a name found at one index and an id found at another
// still count as known.
if (starter._lst_blefoundid.IndexOf((Object)(_id))!=-1) {
return true;
}
}
return false;
}
/**
 * Requests a read of every service in _pendingreads, in order; an empty list requests nothing. The
 * results arrive through _manager_dataavailable.
 */
public String  _readpendingcharacteristics() throws Exception{
BA.IterableList group2;
int index2;
int groupLen2;
String _serviceid = "";
group2 = _pendingreads;
index2 = 0;
groupLen2 = group2.getSize();
while (index2 < groupLen2) {
_serviceid = BA.ObjectToString(group2.Get(index2));
index2++;
_blemanager.ReadData(_serviceid);
}
return "";
}
/**
 * The new BleManager2 is not usable until _initialize has initialized it.
 */
public String  _class_globals() throws Exception{
_blemanager = new BleManager2();
_connected = false;
_connecting = false;
_scanning = false;
_lastdevicename = "";
_lastdeviceid = "";
_devicename = "";
_deviceid = "";
_blestatetext = "";
_blestatecode = 0;
_pendingreads = new List();
_setupcomplete = false;
_iconindex = 0;
_userselectedcharacteristic_tx = "";
_userselectedcharacteristic_rx = "";
_userselectedservice_tx = "";
_userselectedservice_rx = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
// This must run first, because it creates this.ba and the BleManager2 that the next line
// initializes.
innerInitialize(_ba);
_blemanager.Initialize(this.ba,"Manager");
_resetstate();
return "";
}
public String  _manager_connected(List _services) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Connected"),false);
// The connected device's name becomes the last device name, which is later logged as the sender of
// incoming data.
_lastdevicename = _devicename;
_lastdeviceid = _deviceid;
_devicename = "No device";
_deviceid = "";
_connecting = false;
_connected = true;
_pendingreads = _services;
_readpendingcharacteristics();
Common.CallSubNew(this.ba,main.getObject(),"BleConnectedSuccesfully");
return "";
}
public String  _manager_dataavailable(String _serviceid,Map _servicedata) throws Exception{
byte[] _incomingdata = null;
// The switch maps true to case 0 and false to case 1, so data is logged only after the RX and TX
// characteristics are set up, and before that each callback reports a service and its data.
switch (BA.switchObjectToInt(_setupcomplete,true,false)) {
case 0: {
// incoming messages are only logged when enabled in the settings
if (main._userset_recmsgshow==0) {
break;
}
// The payload is looked up by the user-selected RX characteristic id.
_incomingdata = (byte[])(_servicedata.Get((Object)(_userselectedcharacteristic_rx)));
if (main._userset_msgsendershow!=0) {
Common.CallSubNew3(this.ba,main.getObject(),"LogSenderName",(Object)(_lastdevicename),(Object)(cns._clr_datable));
}
Common.CallSubNew3(this.ba,main.getObject(),"LogIncomingData",(Object)(_incomingdata),(Object)(cns._clr_datable));
break; }
case 1: {
Common.CallSubNew3(this.ba,main.getObject(),"BleServicesAndCharacteristicsFound",(Object)(_serviceid),(Object)(_servicedata));
break; }
default:
break;
}
return "";
}
public String  _manager_devicefound(String _name,String _id,Map _advertisingdata,double _rssi) throws Exception{
// Devices with an empty name are ignored, and a device is appended to both lists together so that
// their indices stay matched.
if (_name.equals("") == false && Common.Not(_isdeviceknown(_name,_id))) {
starter._lst_blefoundname.Add((Object)(_name));
starter._lst_blefoundid.Add((Object)(_id));
Common.CallSubNew3(this.ba,main.getObject(),"BleDeviceFound",(Object)(_name),(Object)(_id));
}
return "";
}
public String  _manager_disconnected() throws Exception{
// a disconnect while still connecting means the connection attempt failed
if (_connecting) {
Common.CallSubNew(this.ba,main.getObject(),"BleConnectionFailed");
_resetstate();
}else {
_resetstate();
Common.ToastMessageShow(BA.ObjectToCharSequence("Connection to BLE device lost"),true);
}
Common.CallSubNew(this.ba,starter.getObject(),"BleMasterErrorHandling");
return "";
}
public String  _manager_statechanged(int _state) throws Exception{
// A state outside these three leaves the text unchanged, but its code is still stored below.
switch (BA.switchObjectToInt(_state,BleManager2.STATE_POWERED_OFF,BleManager2.STATE_POWERED_ON,BleManager2.STATE_UNSUPPORTED)) {
case 0:
_blestatetext = "POWERED OFF";
break;
case 1:
_blestatetext = "POWERED ON";
break;
case 2:
_blestatetext = "UNSUPPORTED";
break;
default:
break;
}
_blestatecode = _state;
return "";
}
public String  _senddata(byte[] _data2send) throws Exception{
try {
// Uses the user-selected TX service and characteristic. A failure is stored as the last exception
// and logged, and it is not rethrown.
_blemanager.WriteData(_userselectedservice_tx,_userselectedcharacteristic_tx,_data2send);
}
catch (Exception e6) {
this.ba.setLastException(e6);
Common.CallSubNew3(this.ba,main.getObject(),"AddStringToLog",(Object)("Sending data to BLE device failed."),(Object)(cns._clr_infotext));
}
return "";
}
/**
 * Leaves _pendingreads, the selected TX/RX ids and _blestatecode untouched, so after a reset the
 * state code can disagree with the "UNKNOWN" text.
 */
public String  _resetstate() throws Exception{
_lastdevicename = "";
_lastdeviceid = "";
_devicename = "";
_deviceid = "";
_blestatetext = "UNKNOWN";
_setupcomplete = false;
_connected = false;
_connecting = false;
_scanning = false;
_iconindex = 0;
return "";
}
public String  _startscan() throws Exception{
// A scan starts, and _scanning becomes true, only when Bluetooth is powered on and fine location
// permission is granted.
if (_blemanager.getState()!=BleManager2.STATE_POWERED_ON) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Bluetooth not powered on"),false);
}else {
if (!starter._obj_rp.Check("android.permission.ACCESS_FINE_LOCATION")) {
Common.ToastMessageShow(BA.ObjectToCharSequence("No location permission"),false);
}else {
// scan without a service filter
_blemanager.Scan2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null),false);
_scanning = true;
}
}
return "";
}
public String  _stopscan() throws Exception{
_scanning = false;
_blemanager.StopScan();
return "";
}
/**
 * Records the sender and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
