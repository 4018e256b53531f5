/*
 * Runs one Bluetooth serial link, either dialling a device with connect or waiting with
 * startlistening, and both results arrive in the SerialMaster connected event. On success that
 * event wires the socket streams into an AsyncStreams with the AStreamMaster prefix, and its
 * NewData, Error and Terminated events log data or tear the link down. The flag _connected gates
 * sendbytes, and _pendingname and _pendingaddress carry the target from connect to the connected
 * event. initialize must run first, because Class_Globals creates the Serial object that it
 * initializes. Starter is told through AddMasterBt and AStreamMasterErrorHandling, and main is
 * asked to redraw.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class masterbtmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, loaded only by the first instance to
     * initialize.
     */
    private static HashMap<String, Method> htSubs;
    // Creates the BA for this class and runs Class_Globals (by reflection in shell mode).
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA; Class_Globals still runs on every call and replaces
        // all streams and state.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.masterbtmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", masterbtmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream = null;
public boolean _streamsready = false;
public boolean _writerready = false;
public boolean _connected = false;
public int _buffersize = 0;
public byte[] _buffer = null;
public String _displayname = "";
public String _displayaddress = "";
public String _pendingname = "";
public String _pendingaddress = "";
public int _iconindex = 0;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Unlike disconnect, this also clears the display and pending names before starter is told.
 */
public String  _astreammaster_error() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence("Connection to remote device lost"),__c.True);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"AddStringToLog",(Object)("Connection lost!"),(Object)(_cns._clr_infotext));
if (_streams.IsInitialized()) { 
_streams.Close();};
_serial.Disconnect();
_connected = __c.False;
_displayname = "";
_displayaddress = "";
_pendingname = "";
_pendingaddress = "";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(starter.getObject()),"AStreamMasterErrorHandling");
return "";
}
public String  _astreammaster_newdata(byte[] _data) throws Exception{
// Incoming bytes are logged only when this user setting is nonzero, and the sender name only when
// both settings are nonzero.
if (_main._userset_recmsgshow != 0) { 
if (_main._userset_msgsendershow != 0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"LogSenderName",(Object)(_displayname),(Object)(_cns._clr_databt));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"LogIncomingData",(Object)(_data),(Object)(_cns._clr_databt));
 };
return "";
}
public String  _astreammaster_terminated() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence("Connection terminated"),__c.False);
// A link that the remote device closes is dropped like a lost one, so starter removes this manager.
_disconnect();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(starter.getObject()),"AStreamMasterErrorHandling");
return "";
}
public String  _class_globals() throws Exception{
_serial = new anywheresoftware.b4a.objects.Serial();
_streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_streamsready = __c.False;
_writerready = __c.False;
_connected = __c.False;
_buffersize = (int) (128);
_buffer = new byte[_buffersize];
;
_displayname = "No device";
_displayaddress = "Unknown";
_pendingname = "";
_pendingaddress = "";
_iconindex = (int) (0);
return "";
}
/**
 * The outcome arrives later in serialmaster_connected, so the name and address are kept as pending
 * until then.
 */
public String  _connect(String _name,String _macaddress) throws Exception{
_pendingname = _name;
_pendingaddress = _macaddress;
_serial.Connect(ba,_macaddress);
return "";
}
/**
 * Leaves the display name and address as they are; only the error and failed-connect paths clear
 * them.
 */
public String  _disconnect() throws Exception{
if (_streams.IsInitialized()) { 
_streams.Close();};
_serial.Disconnect();
_connected = __c.False;
return "";
}
/**
 * innerInitialize must come first, since Class_Globals creates the Serial that is initialized here
 * with the SerialMaster event prefix.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_serial.Initialize("SerialMaster");
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _getpaireddevices() throws Exception{
return _serial.GetPairedDevices();
}
/**
 * Does nothing while not connected, and a failed write is logged rather than rethrown.
 */
public String  _sendbytes(byte[] _data) throws Exception{
if (_connected) { 
try { 
_outputstream.WriteBytes(_data,(int) (0),_data.length);
 } 
       catch (Exception e7) {
			ba.setLastException(e7); 
__c.LogImpl("229622277",__c.LastException(getActivityBA()).getMessage(),0);
 };
 };
return "";
}
public String  _serialmaster_connected(boolean _success) throws Exception{
if (_success) { 
// Once linked, no further incoming connections are accepted.
_serial.StopListening();
// The raw output stream is wrapped here and shared with the text writer and AsyncStreams below.
_outputstream = (anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), (java.io.OutputStream)(_serial.getOutputStream()));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"AddStringToLog",(Object)("Connected successfully!"),(Object)(_cns._clr_infotext));
_reader.Initialize(_serial.getInputStream());
_writer.Initialize(_serial.getOutputStream());
_streams.Initialize(ba,_serial.getInputStream(),_serial.getOutputStream(),"AStreamMaster");
// An empty pending name means no connect call preceded this, as after startlistening, so the link
// is shown as an incoming one with no address.
if (_pendingname.equals("")) { 
_displayname = "Incoming connection";
_displayaddress = "";
 }else {
_displayname = _pendingname;
_displayaddress = _pendingaddress;
 };
// Starter is notified before _connected becomes true.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(starter.getObject()),"AddMasterBt");
_connected = __c.True;
 }else {
_displayname = "";
_displayaddress = "";
_connected = __c.False;
// With the adapter enabled the failure is only logged; with it off the serial is disconnected
// instead.
if (_serial.IsEnabled()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"AddStringToLog",(Object)("Cannot connect to a selected device!"),(Object)(_cns._clr_infotext));
 }else {
_serial.Disconnect();
 };
 };
// Pending values are cleared on both outcomes, so a later incoming link is not labelled with an
// old target.
_pendingname = "";
_pendingaddress = "";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"DrawConnectedDevices");
return "";
}
/**
 * An accepted connection is reported through the same serialmaster_connected event as an outgoing
 * one.
 */
public String  _startlistening() throws Exception{
_serial.Listen(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only the sender is recorded; returning SubNotFound leaves the sub lookup to BA.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
