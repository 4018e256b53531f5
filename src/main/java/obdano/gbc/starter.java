/*
 * Runs as an Android service that builds the process-wide runtime context and holds the shared
 * Bluetooth connection lists, send timers, key-value store and consent state. onCreate creates the
 * shared BA once, loads main's process globals and raises service_create, which initializes the
 * lists, adds a classic Bluetooth manager, creates _timercount disabled send timers and starts the
 * consent loop. Each enabled timer's tick takes the command at that timer's own index in main's
 * command list and passes it to _sendtoall, which encodes it with _commandtobytes and writes it to
 * the connected managers. The error handlers remove managers that are no longer connected and stop
 * every timer when functions reports too few devices. Task removal and _service_destroy both
 * disable the timers and disconnect everything.
 */
package obdano.gbc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service{
	/**
	 * Forwards any broadcast it receives to this service, putting the original intent in the
	 * "b4a_internal_intent" extra so the start handling can read it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
    /**
     * Set on each onCreate; the static subs below reach main, functions, cns and loadsave through
     * this instance's fields.
     */
    static starter mostCurrent;
	/**
	 * Static and created only when still null, so a recreated service reuses the same context and
	 * keeps the registered subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs once per process; later onCreate calls only bind a new
        // ServiceHelper and raise service_create.
        if (processBA == null) {
		processBA = new BA(this, null, null, "obdano.gbc", "obdano.gbc.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // main's initializeProcessGlobals is found by reflection from the package name; any
            // failure is rethrown as a RuntimeException and stops creation.
            Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
			pc.getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Fills htSubs, which handleStart uses to find the service_start method.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "obdano.gbc.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // The legacy start callback goes through onStartCommand with zero flags and zero start id.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper accepts the start, handleStart runs through the first Runnable; when it
        // returns false, the start is queued until layouts are ready, and the queued Runnable
        // raises service_create once more before handleStart and then removes its wait entry.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// a new start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// service_start is optional; when its method declares parameters, the start intent is
    	// first wrapped in an IntentWrapper and passed along.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; service_destroy is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Classic Bluetooth managers; the loops below treat the last entry as the one still listening for
 * a connection.
 */
public static anywheresoftware.b4a.objects.collections.List _btmanagers = null;
public static anywheresoftware.b4a.objects.collections.List _lst_masterble = null;
public static anywheresoftware.b4a.objects.collections.List _lst_sendtimer = null;
public static anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
/**
 * Number of send timers: service_create creates exactly this many and _disable_sendtimer walks
 * indices 0 to _timercount-1.
 */
public static int _timercount = 0;
public static int _hexcommandlimit = 0;
public static int _stringcommandlimit = 0;
public static int _retrycount = 0;
public obdano.gbc.main _main = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public static b4a.example3.keyvaluestore _kvs_data = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _obj_rp = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public static anywheresoftware.b4a.objects.collections.List _lst_blefoundname = null;
public static anywheresoftware.b4a.objects.collections.List _lst_blefoundid = null;
public static obdano.gbc.masterblemanager _blemanager = null;
public static anywheresoftware.b4a.objects.collections.List _lst_previouslogdata = null;
public static obdano.gbc.main._t_command _pendingcommand = null;
public static boolean _ready = false;
public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
public static String _filename_datastore = "";
public static String _kvskey_basic_commands = "";
public static String _kvskey_custom_cores = "";
public static String _kvskey_gamepad_cores = "";
public static String _kvskey_gamepad_savedataversion = "";
/**
 * The new manager is appended whether the adapter is off or listening fails, so the newest manager
 * is always at the end of the list; a failed listen only shows a long toast with the exception
 * message.
 */
public static String  _addmasterbt() throws Exception{
obdano.gbc.masterbtmanager _m = null;
_m = new obdano.gbc.masterbtmanager();
_m._initialize(processBA);
if (_bluetoothadmin.IsEnabled()) {
try {
_m._startlistening();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device refused open another port. To make other connection app restart will be probably required. "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
_btmanagers.Add((Object)(_m));
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Worked example: with [A disconnected, B connected, C listening], i=0 removes A, i becomes -1
 * then 0 and checks B; the bound is recomputed as size-1=1, so the loop stops before C.
 */
public static String  _astreammastererrorhandling() throws Exception{
obdano.gbc.masterbtmanager _m = null;
int _i = 0;
_m = new obdano.gbc.masterbtmanager();
 // the last manager is the one still waiting for a connection, so it is skipped
for (_i = 0; _i < _btmanagers.getSize()-1; _i++) {
if (((obdano.gbc.masterbtmanager)(_btmanagers.Get(_i)))._connected==anywheresoftware.b4a.keywords.Common.False) { 
_btmanagers.RemoveAt(_i);
 // step back so the element shifted into this index is checked as well
_i = (int) (_i-1);
 };
 }
;
_checkrunningtimers();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(starter.mostCurrent._main.getObject()),"DrawConnectedDevices");
return "";
}
/**
 * Unlike the classic list, every BLE manager is checked, including the last one.
 */
public static String  _blemastererrorhandling() throws Exception{
obdano.gbc.masterblemanager _m = null;
int _i = 0;
_m = new obdano.gbc.masterblemanager();
for (_i = 0; _i < _lst_masterble.getSize(); _i++) {
if (((obdano.gbc.masterblemanager)(_lst_masterble.Get(_i)))._connected==anywheresoftware.b4a.keywords.Common.False) { 
_lst_masterble.RemoveAt(_i);
 // step back so the element shifted into this index is checked as well
_i = (int) (_i-1);
 };
 }
;
_checkrunningtimers();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(starter.mostCurrent._main.getObject()),"DrawConnectedDevices");
return "";
}
public static String  _bluetoothadmin_statechanged(int _newstate,int _oldstate) throws Exception{
obdano.gbc.masterbtmanager _m = null;
// Only the ON transition acts: the last classic manager starts listening again, which needs the
// list to hold at least one manager.
if (_newstate==_bluetoothadmin.STATE_ON) { 
_m = new obdano.gbc.masterbtmanager();
((obdano.gbc.masterbtmanager)(_btmanagers.Get((int) (_btmanagers.getSize()-1))))._startlistening();
 };
return "";
}
public static String  _checkrunningtimers() throws Exception{
// Stopping the timers here prevents further sends once functions reports that too few devices
// remain connected.
if (anywheresoftware.b4a.keywords.Common.Not(starter.mostCurrent._functions._hasenoughdevices(processBA))) { 
_disable_sendtimer();};
return "";
}
/**
 * Turns a command into the bytes to transmit: "x" treats value as hex digits, "s" as text. For "x"
 * with value "ABC", padding gives "0ABC" and the bytes 0x0A,0xBC; with parameter "l" the pairs are
 * reversed to "BC0A", giving 0xBC,0x0A. For "s", parameter "b" appends CR LF, "r" CR, "n" LF and
 * "l" nothing, and the text is encoded as UTF-8.
 */
public static byte[]  _commandtobytes(obdano.gbc.main._t_command _cmd) throws Exception{
byte[] _b = null;
int _i = 0;
String _temp = "";
String _temp2 = "";
String _hexpair = "";
_b = new byte[(int) (0)];
;
// An empty cmdtype reaches case 2 and shows a toast; any other unmatched type falls through every
// case and returns the empty array.
switch (anywheresoftware.b4a.BA.switchObjectToInt(_cmd.cmdtype,"x","s","")) {
case 0: {
_temp = _cmd.value;
// The leading zero gives every byte two digits, so the array sized below holds exactly length/2
// entries.
if (_temp.length()%2==1) { 
_temp = "0"+_temp;};
_i = _temp.length();
_b = new byte[(int) (_temp.length()/(double)2)];
;
if ((_cmd.parameter).equals("l")) { 
 // reverse the order of the hex byte pairs
_temp2 = "";
while (_i>0) {
_temp2 = _temp2+_temp.substring((int) (_i-2),_i);
_i = (int) (_i-2);
 }
;
_temp = _temp2;
 };
_i = (int) (0);
while (_temp.length()>0) {
_hexpair = _temp.substring((int) (0),(int) (2));
// Masking with 255 keeps the parsed pair in 0..255 before the byte cast.
_b[_i] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.And((int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexpair,(int) (16))),(int) (255)));
_i = (int) (_i+1);
_temp = _temp.substring((int) (2));
 }
;
 break; }
case 1: {
_temp = _cmd.value;
switch (anywheresoftware.b4a.BA.switchObjectToInt(_cmd.parameter,"b","r","n","l")) {
case 0: {
_temp = _temp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 break; }
case 1: {
_temp = _temp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
 break; }
case 2: {
_temp = _temp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 break; }
case 3: {
 break; }
}
;
_b = _temp.getBytes("UTF8");
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return _b;
}
public static String  _initblemanager() throws Exception{
_blemanager = new obdano.gbc.masterblemanager();
_blemanager._initialize(processBA);
return "";
}
/**
 * Relies on _lst_sendtimer holding at least _timercount timers, as service_create guarantees. main
 * is asked to refresh its working layout only while it is not paused.
 */
public static String  _disable_sendtimer() throws Exception{
anywheresoftware.b4a.objects.Timer _s = null;
int _i = 0;
_s = new anywheresoftware.b4a.objects.Timer();
{
final int step2 = 1;
final int limit2 = (int) (_timercount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_s = (anywheresoftware.b4a.objects.Timer)(_lst_sendtimer.Get(_i));
_s.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(starter.mostCurrent._main.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(starter.mostCurrent._main.getObject()),"Request_UpdateWorkingLayout");};
return "";
}
/**
 * The BLE list keeps its entries after they disconnect, while the classic list is cleared and
 * rebuilt with one fresh manager.
 */
public static String  _disconnectall() throws Exception{
obdano.gbc.masterblemanager _m = null;
obdano.gbc.masterbtmanager _mb = null;
int _i = 0;
_m = new obdano.gbc.masterblemanager();
{
final int step2 = 1;
final int limit2 = (int) (_lst_masterble.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_m = (obdano.gbc.masterblemanager)(_lst_masterble.Get(_i));
_m._disconnect();
 }
};
_mb = new obdano.gbc.masterbtmanager();
{
final int step3 = 1;
final int limit3 = (int) (_btmanagers.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_mb = (obdano.gbc.masterbtmanager)(_btmanagers.Get(_i));
_mb._disconnect();
 }
};
_btmanagers.Clear();
_addmasterbt();
// The new manager keeps its place as the last one but closes its port; main's resume listens again.
((obdano.gbc.masterbtmanager)(_btmanagers.Get((int) (0))))._disconnect();
return "";
}

/**
 * parent is null; the resumable sub reaches only static members through it, which Java resolves by
 * type, so no instance is needed.
 */
public static void _getconsent() throws Exception{
ResumableSub_GetConsent rsub = new ResumableSub_GetConsent(null);
rsub.resume(processBA, null);
}
/**
 * Retries the consent info update until it succeeds: on failure it waits 15 s after a debug toast
 * when main is paused, or 10 s otherwise, and then loops back to state 1. On success it shows the
 * consent state in toasts, polls every 100 ms until main is running, and then calls main's
 * ConsentStateAvailable after a delay.
 */
public static class ResumableSub_GetConsent extends BA.ResumableSub {
public ResumableSub_GetConsent(obdano.gbc.starter parent) {
this.parent = parent;
}
obdano.gbc.starter parent;
boolean _success = false;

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
this.state = 16;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
parent._consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{("")}));
// Execution returns to the caller here and resumes at state 21 when consent_infoupdated fires;
// result[0] then holds its success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 4;
_success = (Boolean) result[0];
;
if (true) break;

case 4:
// State 15 leads back to state 1, which closes the retry loop; only the success path in state 14
// leaves it through state 16.
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 6;
;}
else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(parent.mostCurrent._main.getObject()))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(parent.mostCurrent._main.getObject()),"DebugToastShow","Main paused",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (15000));
this.state = 22;
return;
case 22:
this.state = 12;
;
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (10000));
this.state = 23;
return;
case 23:
this.state = 12;
;
 if (true) break;

case 12:
this.state = 15;
;
 if (true) break;

case 14:
this.state = 15;
this.state = 16;
 if (true) break;

case 15:
this.state = 1;
;
 if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(parent.mostCurrent._main.getObject()),"DebugToastShow","Consent state: "+parent._consentmanager.getConsentState(),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(parent.mostCurrent._main.getObject()),"DebugToastShow",""+BA.ObjectToString(parent._consentmanager.getIsRequestLocationInEeaOrUnknown()),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 17:
this.state = 20;
 // wait until the main activity is running again
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(parent.mostCurrent._main.getObject()))) { 
this.state = 19;
 }if (true) break;

case 19:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (100));
this.state = 24;
return;
case 24:
this.state = 17;
;
 if (true) break;

case 20:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._main.getObject()),"ConsentStateAvailable");
if (true) break;
}
}
}
}
/**
 * The body is empty; the consent sub receives this event through WaitFor.
 */
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static String  _process_globals() throws Exception{
// The data-store filename and the store keys are produced at startup by main.decodeWithPackageKey
// from byte arrays and numeric keys.
_filename_datastore = obdano.gbc.main.decodeWithPackageKey(new byte[] {44,52,35,99,36,125,99,106},58684);
_kvskey_basic_commands = obdano.gbc.main.decodeWithPackageKey(new byte[] {61,32,-16,-120,34},24604);
_kvskey_custom_cores = obdano.gbc.main.decodeWithPackageKey(new byte[] {60,53,-67,-24,46,62},125526);
_kvskey_gamepad_cores = obdano.gbc.main.decodeWithPackageKey(new byte[] {56,61,81,92,49,46,19},624013);
_kvskey_gamepad_savedataversion = obdano.gbc.main.decodeWithPackageKey(new byte[] {56,34,-34,83,49,49,-100,89,54,47},294794);
// These lists are also initialized in service_create before use.
_btmanagers = new anywheresoftware.b4a.objects.collections.List();
_lst_masterble = new anywheresoftware.b4a.objects.collections.List();
_lst_sendtimer = new anywheresoftware.b4a.objects.collections.List();
_bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_timercount = (int) (32);
_hexcommandlimit = (int) (32);
_stringcommandlimit = (int) (32);
_retrycount = (int) (5);
_kvs_data = new b4a.example3.keyvaluestore();
_obj_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_lst_blefoundname = new anywheresoftware.b4a.objects.collections.List();
_lst_blefoundid = new anywheresoftware.b4a.objects.collections.List();
_blemanager = new obdano.gbc.masterblemanager();
_lst_previouslogdata = new anywheresoftware.b4a.objects.collections.List();
_pendingcommand = new obdano.gbc.main._t_command();
_ready = anywheresoftware.b4a.keywords.Common.False;
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
return "";
}
/**
 * Sender is the timer that ticked; its position in _lst_sendtimer selects the command, so the
 * timer list and main's command list must stay aligned. A null command only shows a toast.
 */
public static String  _sendtimer_tick() throws Exception{
obdano.gbc.main._t_command _cmd = null;
 // each timer sends the command stored at its own index in the command list
_cmd = (obdano.gbc.main._t_command)(starter.mostCurrent._main._ptr_commandlist.Get(_lst_sendtimer.IndexOf(anywheresoftware.b4a.keywords.Common.Sender(processBA))));
if (_cmd== null) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("cmd == null"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_sendtoall(_cmd);
 };
return "";
}
/**
 * The command is encoded once and the same bytes go to every BLE manager and to the classic
 * managers at indices 0..size-2; with a single classic manager the limit is -1, so no classic send
 * happens.
 */
public static String  _sendtoall(obdano.gbc.main._t_command _cmd) throws Exception{
byte[] _b = null;
obdano.gbc.masterblemanager _m = null;
int _i = 0;
obdano.gbc.masterbtmanager _mb = null;
_b = _commandtobytes(_cmd);
_m = new obdano.gbc.masterblemanager();
{
final int step4 = 1;
final int limit4 = (int) (_lst_masterble.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m = (obdano.gbc.masterblemanager)(_lst_masterble.Get(_i));
_m._senddata(_b);
 }
};
_mb = new obdano.gbc.masterbtmanager();
 // the last manager is the one still waiting for a connection, so it is skipped
{
final int step8 = 1;
final int limit8 = (int) (_btmanagers.getSize()-2);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_mb = (obdano.gbc.masterbtmanager)(_btmanagers.Get(_i));
_mb._sendbytes(_b);
 }
};
// The sender name is logged only when main's setting is non-zero, and always before the value.
if (starter.mostCurrent._main._userset_msgsendershow != 0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(starter.mostCurrent._main.getObject()),"LogSenderName",_cmd.name,starter.mostCurrent._cns._clr_thisdevice);};
// Switches on the character code of cmdtype: hex values are logged grouped into pairs by
// functions, string values as they are, and other types are not logged.
switch (anywheresoftware.b4a.BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_cmd.cmdtype)),anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("x")),anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("s")))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(starter.mostCurrent._main.getObject()),"AddStringToLog",starter.mostCurrent._functions._groupintopairs(processBA,_cmd.value),starter.mostCurrent._cns._clr_thisdevice);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(starter.mostCurrent._main.getObject()),"AddStringToLog",_cmd.value,starter.mostCurrent._cns._clr_thisdevice);
 break; }
}
;
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.Timer _t1 = null;
int _i = 0;
// The store is opened first so loadsave can use it; when loading the shown flags returns False,
// they are initialized instead.
_kvs_data._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename_datastore);
if (starter.mostCurrent._loadsave._loadshownflags(processBA)==anywheresoftware.b4a.keywords.Common.False) { 
starter.mostCurrent._loadsave._initshownflags(processBA);};
_lst_previouslogdata.Initialize();
// The lists must be initialized before _addmasterbt appends to _btmanagers; a failure in
// _addmasterbt is only logged.
_btmanagers.Initialize();
_lst_masterble.Initialize();
_initblemanager();
_lst_blefoundid.Initialize();
_lst_blefoundname.Initialize();
_bluetoothadmin.Initialize(processBA,"BluetoothAdmin");
_lst_sendtimer.Initialize();
_pendingcommand.Initialize();
// After Initialize the pending command is set to Null, so no command is pending at start.
_pendingcommand = (obdano.gbc.main._t_command)(anywheresoftware.b4a.keywords.Common.Null);
try {
_addmasterbt();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
{
final int step14 = 1;
final int limit14 = _timercount;
_i = (int) (1) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_t1 = new anywheresoftware.b4a.objects.Timer();
// The "sendTimer" event prefix routes ticks to _sendtimer_tick; each timer starts with interval 0
// and disabled, and the shown code never enables one.
_t1.Initialize(processBA,"sendTimer",(long) (0));
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lst_sendtimer.Add((Object)(_t1));
 }
};
// Mobile ads are initialized before the consent manager; _getconsent runs the state machine only
// until its first wait and then returns.
new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper().Initialize();
_consentmanager.Initialize(processBA,"consent");
_getconsent();
return "";
}
public static String  _service_destroy() throws Exception{
_disable_sendtimer();
_disconnectall();
return "";
}
/**
 * Body is empty; handleStart raises this with the wrapped intent because the method takes a
 * parameter.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Raised from onTaskRemoved: stops all timers, then disconnects every manager and leaves one fresh
 * classic manager in the list.
 */
public static String  _service_taskremoved() throws Exception{
_disable_sendtimer();
_disconnectall();
return "";
}
}
