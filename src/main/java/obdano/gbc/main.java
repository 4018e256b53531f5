/*
 * Hosts the app's main screen. It turns Android lifecycle, key, menu, permission and
 * activity-result callbacks into named events raised through a process-wide BA, and it implements
 * the handlers for those events. After the first layout pass, globals are reset and
 * activity_create runs: it loads the settings, builds the custom views, places them into panels
 * and picks one of three working layouts (basic, gamepad, custom) from _currentpage.
 * _ptr_workinglayout holds the chosen layout object, and log, command and update requests are
 * forwarded to it by sub name. _setactivetab decides which panel is visible. The consent,
 * layout-switch, BLE-permission and what's-new flows run as resumable state machines that return
 * while a dialog is open and continue when its result event arrives.
 */
package obdano.gbc;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static handlers below reach every view through it, so they
	 * depend on it being non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, then turns false for the rest of
	 * the process. It is passed to that event as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the process_globals subs once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances. Every event and
	 * hook in this class is dispatched through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, built in afterFirstLayout. It stays null until then, and onResume relies on
     * that to skip posting a resume during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public Common __c = null;
public AdViewWrapper bannerAd = null;
/**
 * Pixel height reserved for the banner. _loadbannerad sets it, _globals resets it to 0, and the
 * resize code subtracts it from the full screen height.
 */
public static int _adheight = 0;
public PanelWrapper _pnl_settings = null;
public PanelWrapper _pnl_addhex = null;
public PanelWrapper _pnl_addstring = null;
public PanelWrapper _pnl_blescan = null;
public PanelWrapper _pnl_bleread = null;
public PanelWrapper _pnl_imagepicker = null;
public PanelWrapper _pnl_colorpicker = null;
public ScrollViewWrapper _scrlvw_addhex = null;
public ScrollViewWrapper _scrlvw_addstring = null;
public static String _legacycommandstext = "";
/**
 * Holds one of the cns main-tab constants. It decides what the back key does and which panel
 * _setactivetab shows.
 */
public static int _activetab = 0;
public static String _defaultsendperiod = "";
public static int _userset_recmsgshow = 0;
public static int _userset_recmsgformat = 0;
public static int _lastversioncode = 0;
public static String _lastsendername = "";
public static int _userset_msgsendershow = 0;
public static int _userset_msgidtype = 0;
public static int _userset_msglimit = 0;
public static int _userset_logfontsize = 0;
public static int _userset_sendwhenpressed = 0;
/**
 * Index of the working layout. Some switches test the literals 0, 1 and 2 while others compare
 * against the cns page constants, and _switchlayout stores the chosen list index (0 to 2) straight
 * into this field.
 */
public static int _currentpage = 0;
/**
 * Points at the command list of the current layout. _selectworkinglayout reassigns it.
 */
public static List _ptr_commandlist = null;
public static boolean _orientationresetpending = false;
public static boolean _basicorientationlocked = false;
public IME _ime = null;
/**
 * Opens a two-second window for the double-back-to-exit check in _activity_keypress.
 */
public static Timer _backbuttontimer = null;
public static Phone _phone = null;
public cv_blescanner _view_blescanner = null;
public cv_bleconnect _view_bleconnect = null;
public cv_editorhex _view_editorhex = null;
public cv_editorstring _view_editorstring = null;
public cv_settings _view_settings = null;
public cv_customlayout _view_customlayout = null;
public cv_basiclayout _view_basiclayout = null;
public cv_gamepad _view_gamepadlayout = null;
public cv_imagepicker _view_imagepicker = null;
public cv_colorpicker _view_colorpicker = null;
public PanelWrapper _pnl_workinglayout = null;
/**
 * The working layout object that receives calls by sub name through CallSubNew. It is Null after
 * _globals until _selectworkinglayout assigns it.
 */
public Object _ptr_workinglayout = null;
public starter _starter = null;
public cns _cns = null;
public creator _creator = null;
public functions _functions = null;
public loadsave _loadsave = null;
/**
 * Record of one sendable command. Initialize sets every string to empty and gives the command a
 * fresh image identifier.
 */
public static class _t_command{
public boolean IsInitialized;
public String name;
public String value;
public String cmdtype;
public String sendPeriod;
public _t_imageidentifyer imgIdent;
public String parameter;
public void Initialize() {
IsInitialized = true;
name = "";
value = "";
cmdtype = "";
sendPeriod = "";
imgIdent = new _t_imageidentifyer();
parameter = "";
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
}}
public static class _t_imageidentifyer{
public boolean IsInitialized;
public int id;
public int imgType;
public void Initialize() {
IsInitialized = true;
id = 0;
imgType = 0;
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
}}
/**
 * Describes one placed view: its type, its command, its bounds, two colors and an enabled flag.
 * Initialize zeroes the numbers and leaves it disabled.
 */
public static class _t_viewcore{
public boolean IsInitialized;
public int viewType;
public _t_command command;
public int left;
public int top;
public int width;
public int height;
public int color1;
public int color2;
public boolean enabled;
public void Initialize() {
IsInitialized = true;
viewType = 0;
command = new _t_command();
left = 0;
top = 0;
width = 0;
height = 0;
color1 = 0;
color2 = 0;
enabled = false;
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
}}
/**
 * One buffered log line and its color. _activity_resume replays a list of these into the working
 * layout.
 */
public static class _t_logentry{
public boolean IsInitialized;
public String value;
public int color;
public void Initialize() {
IsInitialized = true;
value = "";
color = 0;
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
}}

/**
 * Sets mostCurrent first. On the first creation in the process it builds processBA and applies the
 * display density to BALayout; on a later creation it finishes the earlier paused instance. It
 * then marks the activity paused, installs a BALayout as the content and starts polling for the
 * first layout.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "obdano.gbc", "obdano.gbc.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to come before setContentView, which Android enforces by throwing if
        // content was already added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the previous instance's activity BA until afterFirstLayout
        // publishes a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When this returns true, the first layout poll is posted with a 5 ms delay. The poll
        // object wl is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a nonzero width. It then copies the
	 * measured height and width into the layout params so the root keeps that size, and runs
	 * afterFirstLayout once. It stops early if the work is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) { 
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Bails out if a newer instance has become current. Otherwise it builds and publishes
     * activityBA, resets the view id counter, wraps the activity and fires the shell events when
     * in shell mode. It then runs the process globals (once) and the instance globals before
     * raising activity_create with isFirst.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "obdano.gbc", "obdano.gbc.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this instance start again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "obdano.gbc.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handling activity_create can make another instance current. In that case this one does
		// not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and later, so menu items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Creates the list lazily. onCreateOptionsMenu shows the items in the order they were added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Method m = Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class);
                m.invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and gets "_click" appended. For example, "mnuSettings"
			// becomes "mnusettings_click", which is handled by _mnusettings_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick and is consumed. Every other item goes
    // to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
	
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists, so apps without one pay no dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The sender is the item title and the event runs from the UI thread. The listener
			// always reports the click as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Used by _restartactivity to start a fresh instance of this class.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of the subExists lookups. Null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true consumes the key. A result of false on the back key
		 * finishes the activity; false on any other key returns false so the default handling
		 * runs. For example, the second back press within the timer window makes
		 * _activity_keypress return false, so the activity finishes here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep it alive. When it runs it gives
     * up if no instance is current or a different one is. Otherwise it unpauses the process and
     * raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and gives this instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    /**
     * Raises one activity_permissionresult event per permission with the name and a granted flag;
     * a grant result of 0 counts as granted. For example, two requested permissions produce two
     * events. ResumableSub_Request_PrepareBleConnect waits on this event.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static boolean isAnyActivityVisible() {
    boolean vis = false;
// True exactly when an instance is current.
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Runs once per process: main's process globals first, then the five other modules in the order
 * shown. Any exception is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
cns._process_globals();
creator._process_globals();
functions._process_globals();
loadsave._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Cache for decodeWithPackageKey. Slots 0 to 2 are filled on the first call; slot 3 is rewritten
 * on every call from that call's key.
 */
private static byte[][] packageParts;
// XORs the bytes in place with the package name, the version name, the version code and a value derived from key, then reads them as UTF-8
public static String decodeWithPackageKey(final byte[] bytes, final int key) throws Exception {
    new Runnable()  {
        {
            int xorKey = key / 2 + 829090;
            if  (packageParts == null)  {
                packageParts = new byte[4][];
                packageParts[0] = BA.packageName.getBytes("UTF8");
                packageParts[1] = (BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0)).versionName.getBytes("UTF8");
                if (packageParts[1].length == 0)
                    packageParts[1] = "".getBytes("UTF8");
                byte b = (byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode;
                packageParts[2] = new byte[] {b};
            }
            // The derived key is split into four bytes, highest first.
            byte b1 = (byte)(xorKey >>> 24);
            byte b2 = (byte)(xorKey >>> 16);
            byte b3 = (byte)(xorKey >>> 8);
            byte b4 = (byte)xorKey;
            packageParts[3] = new byte[] {b1, b2, b3, b4};
            for (int p = 0; p < 4; p++)  {
                try {
                    for (int i = 0; i < bytes.length; i++)  {
                        bytes[i] = (byte)(bytes[i] ^ packageParts[p][i%(packageParts[p].length)]);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        public void run()  {
        }
    };
    return  new String(bytes, "UTF8");
}
/**
 * Starts the create state machine at state 0. It is passed no parent because everything it needs
 * is reached through static fields and mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * Each case sets the next state and breaks back into the loop, and state -1 ends it. The only
 * suspension is the what's-new dialog: state 39 returns, and the resume at state 41 stores the
 * dialog's Boolean.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(obdano.gbc.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
obdano.gbc.main parent;
boolean _firsttime;
boolean _result = false;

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
// On the first start, the back-button timer is created once, left disabled, and _currentpage
// starts at the basic page. On later creations, consent is requested from the starter only if the
// starter reports ready.
if (_firsttime) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_backbuttontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_backbuttontimer.Initialize(processBA,"tmr_BackBtnWtchdg",(long) (2000));
if (true) break;

case 9:
this.state = 16;
_backbuttontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_currentpage = mostCurrent._cns._page_basic;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
if (mostCurrent._starter._ready) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_debugtoastshow("get consent",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"GetConsent");
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// When settings cannot be loaded, defaults are written instead, so the code below can read the
// settings map either way.
if (mostCurrent._loadsave._loadsettings(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
mostCurrent._loadsave._initdefaultsettings(mostCurrent.activityBA);
if (true) break;

case 19:
this.state = 20;
mostCurrent._cns._setlogcolors(mostCurrent.activityBA);
// Orientation handling runs before any view is built. It can set _orientationresetpending again,
// which makes _activity_resume skip its work.
_orientationresetpending = anywheresoftware.b4a.keywords.Common.False;
_request_screenorientationmanagement();
mostCurrent._ime.Initialize("");
// The scanner, connection, editor, settings and picker views are created on every start. Only the
// working layout matching _currentpage is created below.
mostCurrent._view_blescanner._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_bleconnect._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_editorhex._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_settings._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_editorstring._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_imagepicker._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
mostCurrent._view_colorpicker._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
if (true) break;

case 20:
this.state = 29;
// switchObjectToInt gives the index of the first matching constant, or -1 when none matches. For
// example, an unexpected _currentpage of 5 reaches the default case, which falls back to the basic
// page and its layout.
switch (BA.switchObjectToInt(_currentpage,mostCurrent._cns._page_basic,mostCurrent._cns._page_gamepad,mostCurrent._cns._page_customportrait)) {
case 0: {
this.state = 22;
break; }
case 1: {
this.state = 24;
break; }
case 2: {
this.state = 26;
break; }
default: {
this.state = 28;
break; }
}
if (true) break;

case 22:
this.state = 29;
mostCurrent._view_basiclayout._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
if (true) break;

case 24:
this.state = 29;
mostCurrent._view_gamepadlayout._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
if (true) break;

case 26:
this.state = 29;
mostCurrent._view_customlayout._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
if (true) break;

case 28:
this.state = 29;
_currentpage = mostCurrent._cns._page_basic;
mostCurrent._view_basiclayout._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"");
if (true) break;

case 29:
this.state = 30;
// The panels and scroll views used below are expected to come from this layout file. Each menu
// title added next raises the matching mnu..._click handler.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Global settings"),"mnuSettings");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("This layout settings"),"mnuLayoutSetting");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Clear log"),"mnuClearLog");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Switch layout"),"mnuSwitchLayout");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("BT Commander "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
// Each editor fills the full width of its scroll-view panel at its own height. The panel height is
// then set to match, so scrolling covers the whole editor.
mostCurrent._scrlvw_addhex.getPanel().AddView(mostCurrent._view_editorhex._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._view_editorhex._getbase().getHeight());
mostCurrent._scrlvw_addhex.getPanel().setHeight(mostCurrent._view_editorhex._getbase().getHeight());
mostCurrent._scrlvw_addstring.getPanel().AddView(mostCurrent._view_editorstring._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._view_editorstring._getbase().getHeight());
mostCurrent._scrlvw_addstring.getPanel().setHeight(mostCurrent._view_editorstring._getbase().getHeight());
// The settings, scanner, connection and picker views each fill their panel: 100% of the width and
// 100% of the height.
mostCurrent._pnl_settings.AddView(mostCurrent._view_settings._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnl_blescan.AddView(mostCurrent._view_blescanner._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnl_bleread.AddView(mostCurrent._view_bleconnect._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnl_imagepicker.AddView(mostCurrent._view_imagepicker._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnl_colorpicker.AddView(mostCurrent._view_colorpicker._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._view_settings._stylesettingslist();
if (true) break;

case 30:
this.state = 37;
switch (_currentpage) {
case 0: {
this.state = 32;
break; }
case 1: {
this.state = 34;
break; }
case 2: {
this.state = 36;
break; }
}
if (true) break;

case 32:
this.state = 37;
// Only the working layout created above is placed into _pnl_workinglayout and gets its setup call
// (loading commands, setting up the page, or arranging the layout).
mostCurrent._pnl_workinglayout.AddView(mostCurrent._view_basiclayout._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._view_basiclayout._loadcommandsandresize();
if (true) break;

case 34:
this.state = 37;
mostCurrent._pnl_workinglayout.AddView(mostCurrent._view_gamepadlayout._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._view_gamepadlayout._setuppage();
if (true) break;

case 36:
this.state = 37;
mostCurrent._pnl_workinglayout.AddView(mostCurrent._view_customlayout._getbase().getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._view_customlayout._arrangelayout();
if (true) break;

case 37:
this.state = 40;
// The what's-new dialog appears when the installed version code is greater than the stored
// _lastversioncode. ShowWhatsNew saves the new code, so the dialog appears once per version.
if (anywheresoftware.b4a.keywords.Common.Application.getVersionCode()>_lastversioncode) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _showwhatsnew());
this.state = 41;
return;
case 41:
this.state = 40;
_result = (Boolean) result[0];
if (true) break;

case 40:
this.state = -1;
if (true) break;

            }
        }
        
    }
}
/**
 * Has no body. The Wait For in activity create listens for this event name and receives the
 * Boolean from ShowWhatsNew.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Back key: if a picker is open, it is closed and nothing else happens. Otherwise the key steps
 * back from the settings, scanner, connection or editor tab. On a working layout, the first press
 * starts the two-second timer and shows a toast; a second press inside that window stops the
 * timer, saves the settings and returns false, so runDirectly finishes the activity. Menu opens
 * the menu. Every other path returns true, so any other key is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (anywheresoftware.b4a.keywords.Common.Not(_hidefloatingviews())) { 
if (_activetab==mostCurrent._cns._main_tab_settings) { 
mostCurrent._view_settings._handleback();
 }else 
{if (_activetab==mostCurrent._cns._main_tab_blescanner) { 
mostCurrent._view_blescanner._returntoworkinglayout();
 }else 
{if (_activetab==mostCurrent._cns._main_tab_bleconnect) { 
mostCurrent._view_bleconnect._returntoscanner();
 }else 
{if (_activetab==mostCurrent._cns._main_tab_edithex || _activetab==mostCurrent._cns._main_tab_editstring) { 
_request_backtoworkinglayout();
 }else {
if (_backbuttontimer.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_backbuttontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._savesettingsnow(mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
_backbuttontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Press back again to exit"),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }
 }}}}}}else 
{if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.OpenMenu();
 }}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Releases the keep-alive and stops a running BLE scan. When the user closes the activity, it asks
 * the starter to disconnect everything and disable the send timer. A BLE link whose setup is
 * unfinished is dropped and noted in the log.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._starter._wakestate.ReleaseKeepAlive();
if (mostCurrent._starter._blemanager._scanning) { 
mostCurrent._starter._blemanager._stopscan();
 };
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"DisconnectAll");
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"Disable_sendTimer");
 };
if (mostCurrent._starter._blemanager._connected) { 
if (mostCurrent._starter._blemanager._setupcomplete==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._blemanager._disconnect();
_addstringtolog("Connecting to BLE device interrupted.",mostCurrent._cns._clr_infotext);
 };
 };
// On the basic page, the layout is asked to extract its data for the state transfer. A failure
// there is stored as the last exception and logged rather than stopping the pause.
try {
if (mostCurrent._view_basiclayout.IsInitialized() && _currentpage==mostCurrent._cns._page_basic) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._view_basiclayout),"Extract_DataForStateTransfer");
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
if (mostCurrent.bannerAd.IsInitialized()) { 
mostCurrent.bannerAd.Pause();
 };
return "";
}
/**
 * Does nothing while an orientation reset is pending. Otherwise, when Bluetooth is on, it restarts
 * listening on the last entry of the starter's manager list, selects the working layout and
 * applies the keep-alive. It then replays buffered log lines, hands over any pending command and
 * resumes the banner.
 */
public static String  _activity_resume() throws Exception{
masterbtmanager _btmanager = null;
_t_logentry _temp = null;
int _i = 0;
if (_orientationresetpending==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._starter._bluetoothadmin.IsEnabled()) { 
_btmanager = new masterbtmanager();
_btmanager = (masterbtmanager)(mostCurrent._starter._btmanagers.Get(mostCurrent._starter._btmanagers.getSize()-1));
_btmanager._startlistening();
 };
_selectworkinglayout(_currentpage);
mostCurrent._functions._applykeepalive(mostCurrent.activityBA);
// The log is cleared before the replay so the lines are not doubled. For example, three buffered
// entries are added back at indexes 0 to 2 in order and the buffer is then emptied.
if (mostCurrent._starter._lst_previouslogdata.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"ClearLog");
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._starter._lst_previouslogdata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_temp = (_t_logentry)(mostCurrent._starter._lst_previouslogdata.Get(_i));
_addstringtolog(_temp.value,_temp.color);
 }
};
mostCurrent._starter._lst_previouslogdata.Clear();
 };
// A command left pending by the starter goes to the basic layout's quick-send view, if that view
// exists. It is cleared either way so it is not handed over twice.
if (mostCurrent._starter._pendingcommand==anywheresoftware.b4a.keywords.Common.Null) { 
 }else {
if (mostCurrent._view_basiclayout.IsInitialized()) { 
mostCurrent._view_basiclayout._view_quicksend._request_assigncommand(mostCurrent._starter._pendingcommand);
 };
mostCurrent._starter._pendingcommand = (_t_command)(anywheresoftware.b4a.keywords.Common.Null);
 };
if (mostCurrent.bannerAd.IsInitialized()) { 
mostCurrent.bannerAd.Resume();
 };
 };
return "";
}
public static String  _addstringtolog(String _value,int _color) throws Exception{
// Forwarded by name to the current working layout, so _ptr_workinglayout must already be selected.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ptr_workinglayout),"AddStringToLog",(Object)(_value),(Object)(_color));
return "";
}
public static String  _bannerad_failedtoreceivead(String _error) throws Exception{
// _debugtoastshow has an empty body, so this call and the other debug toasts show nothing.
_debugtoastshow(" Error: "+_error,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _bannerad_receivead() throws Exception{
_debugtoastshow("Ad received.",anywheresoftware.b4a.keywords.Common.True);
// The content height is the screen height minus the banner. For example, a 1920 px screen with a
// 150 px banner gives 1770 for every panel and view below, and the working layout is resized
// according to the page index.
int _height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight;
mostCurrent._pnl_addhex.setHeight(_height);
mostCurrent._scrlvw_addhex.setHeight(_height);
mostCurrent._view_editorhex._resizeforbannerad(_height);
mostCurrent._pnl_addstring.setHeight(_height);
mostCurrent._scrlvw_addstring.setHeight(_height);
mostCurrent._view_editorstring._resizeforbannerad(_height);
mostCurrent._pnl_blescan.setHeight(_height);
mostCurrent._view_blescanner._resizeforbannerad(_height);
mostCurrent._pnl_bleread.setHeight(_height);
mostCurrent._view_bleconnect._resizeforbannerad(_height);
mostCurrent._pnl_settings.setHeight(_height);
mostCurrent._view_settings._resizeforbannerad(_height);
mostCurrent._pnl_workinglayout.setHeight(_height);
switch (_currentpage) {
case 0:
mostCurrent._view_basiclayout._resizeforbannerad(_height);
 break;
case 1:
mostCurrent._view_gamepadlayout._resizeforbannerad(_height);
 break;
case 2:
mostCurrent._view_customlayout._resizeforbannerad(_height);
 break;
}
;
return "";
}
public static String  _blecharacteristicset() throws Exception{
// The connected manager is added to the master list before _initblemanager runs. The success line
// also reads the manager's name and id before that call.
mostCurrent._starter._lst_masterble.Add((Object)(mostCurrent._starter._blemanager));
_request_updateworkinglayout();
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ptr_workinglayout),"AddStringToLog",(Object)(mostCurrent._starter._blemanager._lastdevicename+" ["+mostCurrent._starter._blemanager._lastdeviceid+"] connected successfully!"),(Object)(mostCurrent._cns._clr_infotext));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Service and characteristic set"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._initblemanager();
_request_backtoworkinglayout();
return "";
}
public static String  _bleconnectedsuccesfully() throws Exception{
// On a successful connection, scanning stops, the connection view shows the device info and
// becomes the active tab.
mostCurrent._view_blescanner._stopscanning();
mostCurrent._view_bleconnect._updatedeviceinfo();
_setactivetab(mostCurrent._cns._main_tab_bleconnect);
return "";
}
public static String  _bleconnectionfailed() throws Exception{
mostCurrent._view_blescanner._stopscanning();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connecting failed"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _bledevicefound(String _name,String _mac) throws Exception{
mostCurrent._view_blescanner._addfounddevice(_name,_mac);
return "";
}
public static String  _bleservicesandcharacteristicsfound(String _serviceuuid,Map _characteristicuuids) throws Exception{
mostCurrent._view_bleconnect._addcharacteristics(_serviceuuid,_characteristicuuids);
return "";
}
/**
 * Starts the consent-change flow with no parent; it reads the consent manager from the starter.
 */
public static void  _consentchange() throws Exception{
ResumableSub_ConsentChange rsub = new ResumableSub_ConsentChange(null);
rsub.resume(processBA, null);
}
/**
 * The form is shown only for requests from the EEA or an unknown location; otherwise a toast
 * explains why. On success, the consent state is logged. If the user picked the ad-free option,
 * the store link is opened and the application exits, whether or not the link opened. A failed
 * form logs the last exception.
 */
public static class ResumableSub_ConsentChange extends BA.ResumableSub {
public ResumableSub_ConsentChange(obdano.gbc.main parent) {
this.parent = parent;
}
obdano.gbc.main parent;
ConsentManager _consent = null;
boolean _success = false;
boolean _useradfree = false;
anywheresoftware.b4a.phone.Phone.PhoneIntents _intents = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_consent = mostCurrent._starter._consentmanager;
if (true) break;

case 1:
this.state = 22;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
_consent.ShowConsentForm(processBA,"https://policy.example/home",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("consent_formresult", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 4;
_success = (Boolean) result[0];
_useradfree = (Boolean) result[1];
if (true) break;

case 4:
this.state = 19;
if (_success) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("","Consent form result: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_consent.getConsentState()))+", AdFree: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_useradfree)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Consent updated"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 16;
if (_useradfree) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_intents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if (true) break;

// catchState 14 covers the browser start. If it throws, the handler below jumps to state 14, which
// shows a toast and then goes on to the exit in state 15.
case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intents.OpenBrowser("https://store.example/apps/pro-version")));
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ExitApplication();
if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject())),0);
if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Consent for ad personalization is required only in EEA (European Economic Area)"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 22:
this.state = -1;
if (true) break;

            }
        } 
       catch (Exception e) {
			// With no catch state set, the exception propagates. Otherwise the machine resumes at
			// the catch state, with the exception stored for LastException.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
       }
        }
}
}
/**
 * Has no body. It names the event that both consent flows wait for, which carries the success and
 * ad-free flags.
 */
public static void  _consent_formresult(boolean _success,boolean _useradfree) throws Exception{
}
/**
 * Starts the consent-state flow with no parent; it reads the consent manager from the starter.
 */
public static void  _consentstateavailable() throws Exception{
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
/**
 * The form is shown only when the consent state is still unknown and the request comes from the
 * EEA or an unknown location. Every path that does not throw ends in state 20, which marks the
 * starter ready and loads the banner, so the banner load waits until consent has been checked.
 */
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(obdano.gbc.main parent) {
this.parent = parent;
}
obdano.gbc.main parent;
ConsentManager _consent = null;
boolean _success = false;
boolean _useradfree = false;
anywheresoftware.b4a.phone.Phone.PhoneIntents _intents = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_debugtoastshow("Consent availible",anywheresoftware.b4a.keywords.Common.False);
_consent = mostCurrent._starter._consentmanager;
if (true) break;

case 1:
this.state = 20;
if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_consent.ShowConsentForm(processBA,"https://policy.example/home",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("consent_formresult", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 4;
_success = (Boolean) result[0];
_useradfree = (Boolean) result[1];
if (true) break;

case 4:
this.state = 19;
if (_success) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
_debugtoastshow(_consent.getConsentState(),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 16;
if (_useradfree) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_intents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if (true) break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intents.OpenBrowser("https://store.example/apps/pro-version")));
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ExitApplication();
if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
_debugtoastshow(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = -1;
mostCurrent._starter._ready = anywheresoftware.b4a.keywords.Common.True;
_loadbannerad();
if (true) break;

            }
        } 
       catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
       }
        }
}
}
/**
 * Has no body and returns an empty string, so the message and show flag passed by every caller are
 * ignored.
 */
public static String  _debugtoastshow(String _message,boolean _show) throws Exception{
return "";
}
public static String  _drawconnecteddevices() throws Exception{
// Forwarded by name to the current working layout.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"DrawConnectedDevices");
return "";
}
public static int  _getadheight() throws Exception{
if (true) return _adheight;
return 0;
}
/**
 * Gives this instance fresh wrappers for its panels, scroll views and custom views, and resets the
 * banner height. _ptr_workinglayout is Null until _selectworkinglayout runs.
 */
public static String  _globals() throws Exception{
mostCurrent.bannerAd = new AdViewWrapper();
_adheight = 0;
mostCurrent._pnl_settings = new PanelWrapper();
mostCurrent._pnl_addhex = new PanelWrapper();
mostCurrent._pnl_addstring = new PanelWrapper();
mostCurrent._pnl_blescan = new PanelWrapper();
mostCurrent._pnl_bleread = new PanelWrapper();
mostCurrent._pnl_imagepicker = new PanelWrapper();
mostCurrent._pnl_colorpicker = new PanelWrapper();
mostCurrent._scrlvw_addhex = new ScrollViewWrapper();
mostCurrent._scrlvw_addstring = new ScrollViewWrapper();
mostCurrent._ime = new IME();
mostCurrent._view_blescanner = new cv_blescanner();
mostCurrent._view_bleconnect = new cv_bleconnect();
mostCurrent._view_editorhex = new cv_editorhex();
mostCurrent._view_editorstring = new cv_editorstring();
mostCurrent._view_settings = new cv_settings();
mostCurrent._view_customlayout = new cv_customlayout();
mostCurrent._view_basiclayout = new cv_basiclayout();
mostCurrent._view_gamepadlayout = new cv_gamepad();
mostCurrent._view_imagepicker = new cv_imagepicker();
mostCurrent._view_colorpicker = new cv_colorpicker();
mostCurrent._pnl_workinglayout = new PanelWrapper();
mostCurrent._ptr_workinglayout = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * Fades both pickers out over 200 ms when either is visible and reports whether it did. The back
 * handler uses that to treat closing a picker as the whole action.
 */
public static boolean  _hidefloatingviews() throws Exception{
boolean _success = false;
_success = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._pnl_imagepicker.getVisible() || mostCurrent._pnl_colorpicker.getVisible()) { 
mostCurrent._pnl_imagepicker.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_colorpicker.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_success = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _success;
return false;
}
/**
 * For EEA or unknown-location requests, non-personalized consent gives a non-personalized request
 * and unknown consent returns without loading. Any other case uses the default request. The ad
 * view is created once. Its height comes from _getsizebyscreenheight, and it is added full width
 * at the bottom of the screen unless it already has a parent. The ad is then loaded.
 */
public static String  _loadbannerad() throws Exception{
AdViewWrapper.AdRequestBuilderWrapper _adrequest = null;
ConsentManager _consent = null;
_adrequest = new AdViewWrapper.AdRequestBuilderWrapper();
_consent = mostCurrent._starter._consentmanager;
_adrequest.Initialize();
if (_consent.getIsRequestLocationInEeaOrUnknown()==anywheresoftware.b4a.keywords.Common.True) { 
if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) { 
_adrequest.NonPersonalizedAds();
 }else 
{if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) { 
if (true) return "";
 };};
 };
_debugtoastshow("loading ad begin",anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent.bannerAd.IsInitialized())) { 
mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA,"bannerAd","",AdViewWrapper.SIZE_SMART_BANNER);
 };
_adheight = mostCurrent._functions._getsizebyscreenheight(mostCurrent.activityBA);
if (mostCurrent.bannerAd.getParent()!= null) { 
_debugtoastshow("banner ad already added",anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.AddView(mostCurrent.bannerAd.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
 };
mostCurrent.bannerAd.LoadAdWithBuilder(_adrequest);
return "";
}
/**
 * Acts only on the basic page when its orientation setting is 2, the free-rotation value in
 * _request_screenorientationmanagement. It keeps the device in its current orientation (1 when
 * _isportrait is true, 0 otherwise) and records the lock so that _resetbasicorientation can undo
 * it. The setting defaults to 1 when missing.
 */
public static String  _applybasicorientation() throws Exception{
 int _orientationsetting = (int) (BA.ObjectToNumber(mostCurrent._loadsave._settings.GetDefault((Object)("screenOrientation_basic"),(Object)(1))));
if (_currentpage==mostCurrent._cns._page_basic && _orientationsetting==2) {
_basicorientationlocked = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._functions._isportrait(mostCurrent.activityBA)) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (0));
 };
 };
return "";
}
/**
 * Format 0 prints each byte as two uppercase hex digits followed by a space; format 1 prints
 * unsigned decimals each followed by a comma; format 2 decodes UTF-8. Any other value logs
 * nothing. For example, the bytes 0x0A and 0xFF give "0A FF " in format 0 and "10,255," in format
 * 1.
 */
public static String  _logincomingdata(byte[] _data,int _color) throws Exception{
String _msg = "";
String _temp = "";
String _s = "";
int _i = 0;
_msg = "";
_temp = "";
_s = "";
switch (_userset_recmsgformat) {
case 0:
{
final int step5 = 1;
final int limit5 = (int) (_data.length-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_temp = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (0xff&_data[_i]))+" ";
// ToHexString of a value below 16 gives one digit, so digit plus space has length 2 and gets a
// leading zero: "a " becomes "0a ".
if (_temp.length()==2) { 
_temp = "0"+_temp;};
_msg = _msg+_temp;
 }
};
_addstringtolog(""+_msg.toUpperCase(),_color);
 break;
case 1:
{
final int step10 = 1;
final int limit10 = (int) (_data.length-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_s = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff),_data[_i]));_msg = _msg+_s+",";
 }
};
_addstringtolog(_msg,_color);
 break;
case 2:
_addstringtolog(anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_data.length,"UTF8"),_color);
 break;
}
;
return "";
}
/**
 * Mode 1 logs the sender only when it differs from the previous one; mode 2 logs it every time;
 * other modes log nothing. Id type 1 appends the current time in brackets. For example, the
 * senders A, A, B in mode 1 log A and then B. The last sender is updated even when nothing is
 * logged.
 */
public static String  _logsendername(String _sender,int _color) throws Exception{
String _msg = "";
_msg = "";
switch (_userset_msgsendershow) {
case 1:
if ((_sender).equals(_lastsendername) == false) { 
if (_userset_msgidtype==1) { 
_msg = _sender+" ["+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"]";
 }else {
_msg = _sender;
 };
 };
 break;
case 2:
if (_userset_msgidtype==1) { 
_msg = _sender+" ["+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"]";
 }else {
_msg = _sender;
 };
 break;
}
;
if ((_msg).equals("") == false) { 
_addstringtolog(_msg,_color);
 };
_lastsendername = _sender;
return "";
}
public static String  _mnuclearlog_click() throws Exception{
// Forwarded by name to the current working layout.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"ClearLog");
return "";
}
/**
 * Opens the settings tab that matches the current page. An unmatched page still switches to the
 * settings panel, keeping whatever settings tab it was on.
 */
public static String  _mnulayoutsetting_click() throws Exception{
switch (BA.switchObjectToInt(_currentpage,mostCurrent._cns._page_basic,mostCurrent._cns._page_gamepad,mostCurrent._cns._page_customportrait)) {
case 0:
mostCurrent._view_settings._showtab(mostCurrent._cns._menu_tab_basic);
 break;
case 1:
mostCurrent._view_settings._showtab(mostCurrent._cns._menu_tab_gamepad);
 break;
case 2:
mostCurrent._view_settings._showtab(mostCurrent._cns._menu_tab_custom);
 break;
}
;
_setactivetab(mostCurrent._cns._main_tab_settings);
return "";
}
public static String  _mnusettings_click() throws Exception{
// Leaving the scanner first lets it return to the working layout before the settings tab is shown.
if (_activetab==mostCurrent._cns._main_tab_blescanner) {
mostCurrent._view_blescanner._returntoworkinglayout();
 };
mostCurrent._view_settings._showtab(mostCurrent._cns._menu_tab_global);
_setactivetab(mostCurrent._cns._main_tab_settings);
return "";
}
/**
 * Starts the layout-switch flow with no parent.
 */
public static void  _mnuswitchlayout_click() throws Exception{
new ResumableSub_mnuSwitchLayout_Click(null).resume(processBA, null);
}
/**
 * Shows the three layouts with the current one preselected. Cancel ends the flow. When
 * _hasenoughdevices is true, the switch waits for the user to confirm the disconnect, and only OK
 * switches. Otherwise the switch happens directly.
 */
public static class ResumableSub_mnuSwitchLayout_Click extends BA.ResumableSub {
public ResumableSub_mnuSwitchLayout_Click(obdano.gbc.main parent) {
this.parent = parent;
}
obdano.gbc.main parent;
List _items = null;
int _selectedindex = 0;
Object _disconnectmsg = null;
int _disconnectresponse = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_items = new List();
_items.Initialize();
_items.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Basic","Gamepad","Custom"}));
anywheresoftware.b4a.keywords.Common.InputListAsync(_items,BA.ObjectToCharSequence("Switch layout"),_currentpage,processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_selectedindex = (Integer) result[0];
if (true) break;

case 1:
this.state = 14;
if (_selectedindex!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (mostCurrent._functions._hasenoughdevices(mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
_disconnectmsg = (Object)(anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Active connections will be disconnected. Continue?"),BA.ObjectToCharSequence(""),"OK","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _disconnectmsg);
this.state = 16;
return;
case 16:
this.state = 7;
_disconnectresponse = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
if (_disconnectresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_switchlayout(_selectedindex);
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
_switchlayout(_selectedindex);
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
        
    }
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msgbox_result(int _response) throws Exception{
}
/**
 * Process-wide defaults, set once per process: for example a send period of "2", a message limit
 * of 500, a log font size of 12 and the basic page.
 */
public static String  _process_globals() throws Exception{
_legacycommandstext = "";
_activetab = (int) (0);
_defaultsendperiod = BA.NumberToString(2);
_userset_recmsgshow = (int) (1);
_userset_recmsgformat = 0;
_lastversioncode = (int) (0);
_lastsendername = "";
_userset_msgsendershow = (int) (1);
_userset_msgidtype = (int) (1);
_userset_msglimit = (int) (500);
_userset_logfontsize = (int) (12);
_userset_sendwhenpressed = (int) (0);
_currentpage = (int) (0);
_ptr_commandlist = new List();
_orientationresetpending = anywheresoftware.b4a.keywords.Common.False;
_basicorientationlocked = anywheresoftware.b4a.keywords.Common.False;
_backbuttontimer = new Timer();
_phone = new Phone();
return "";
}
/**
 * Accepts indexes from 0 to size minus 2, so the last manager can never be removed here;
 * _activity_resume restarts listening on that last entry. For example, with three managers,
 * indexes 0 and 1 are removed and 2 is rejected. After a removal, the starter rechecks its running
 * timers.
 */
public static String  _removeconnecteddevice(int _index) throws Exception{
masterbtmanager _btmanager = null;
if (_index>mostCurrent._starter._btmanagers.getSize()-2) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device does not exist."),anywheresoftware.b4a.keywords.Common.False);
 }else {
_btmanager = new masterbtmanager();
_btmanager = (masterbtmanager)(mostCurrent._starter._btmanagers.Get(_index));
_btmanager._disconnect();
mostCurrent._starter._btmanagers.RemoveAt(_index);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"CheckRunningTimers");
 };
return "";
}
/**
 * Makes the working layout visible and selects the tab for the current page. FullScroll(False)
 * then resets both editor scroll views.
 */
public static String  _request_backtoworkinglayout() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"MakeLayoutVisible");
switch (_currentpage) {
case 0:
_setactivetab(mostCurrent._cns._main_tab_basic);
 break;
case 1:
_setactivetab(mostCurrent._cns._main_tab_gamepad);
 break;
case 2:
_setactivetab(mostCurrent._cns._main_tab_custom);
 break;
}
;
mostCurrent._scrlvw_addstring.FullScroll(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrlvw_addhex.FullScroll(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the BLE-connect preparation flow with no parent.
 */
public static void  _request_preparebleconnect() throws Exception{
ResumableSub_Request_PrepareBleConnect rsub = new ResumableSub_Request_PrepareBleConnect(null);
rsub.resume(processBA, null);
}
/**
 * Shows the scanner tab first, then requests fine location and waits for
 * activity_permissionresult. If permission is refused, the flow returns without scanning; if it is
 * granted, scanning starts.
 */
public static class ResumableSub_Request_PrepareBleConnect extends BA.ResumableSub {
public ResumableSub_Request_PrepareBleConnect(obdano.gbc.main parent) {
this.parent = parent;
}
obdano.gbc.main parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_setactivetab(mostCurrent._cns._main_tab_blescanner);
mostCurrent._starter._obj_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = -1;
mostCurrent._view_blescanner._startscanning();
if (true) break;

            }
        }
        
    }
}
/**
 * Has no body. It names the event the BLE-connect flow waits for, carrying the permission name and
 * the granted flag.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _request_preparehexviewforadd(Object _caller) throws Exception{
// Each editor is prepared for its caller before its tab is shown, so the panel never appears with
// stale content.
mostCurrent._view_editorhex._clearfornew(_caller);
_setactivetab(mostCurrent._cns._main_tab_edithex);
return "";
}
public static String  _request_preparehexviewforedit(Object _caller,_t_command _cmd) throws Exception{
mostCurrent._view_editorhex._loadcommand(_caller,_cmd);
_setactivetab(mostCurrent._cns._main_tab_edithex);
return "";
}
public static String  _request_preparestringviewforadd(Object _caller) throws Exception{
mostCurrent._view_editorstring._setupaddmode(_caller);
_setactivetab(mostCurrent._cns._main_tab_editstring);
return "";
}
public static String  _request_preparestringviewforedit(Object _caller,_t_command _cmd) throws Exception{
mostCurrent._view_editorstring._setupeditmode(_caller,_cmd);
_setactivetab(mostCurrent._cns._main_tab_editstring);
return "";
}
public static String  _request_removeallcommands() throws Exception{
// Forwarded by name to the current working layout.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"RemoveAllCommands");
return "";
}
/**
 * On the basic page, setting 0 requests orientation 0 and setting 1 requests orientation 1; each
 * flags a reset when the device is not already in that orientation. Setting 2 requests -1 without
 * a flag. The gamepad page always requests 0 and the custom page always requests 1. For example,
 * opening the gamepad page in portrait sets _orientationresetpending.
 */
public static String  _request_screenorientationmanagement() throws Exception{
switch (BA.switchObjectToInt(_currentpage,mostCurrent._cns._page_basic,mostCurrent._cns._page_gamepad,mostCurrent._cns._page_customportrait)) {
case 0:
switch (BA.switchObjectToInt((int) (BA.ObjectToNumber(mostCurrent._loadsave._settings.GetDefault((Object)("screenOrientation_basic"),(Object)(1)))),0,1,2)) {
case 0:
if (mostCurrent._functions._isportrait(mostCurrent.activityBA)) { 
_orientationresetpending = anywheresoftware.b4a.keywords.Common.True;};
_phone.SetScreenOrientation(processBA,(int) (0));
 break;
case 1:
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._functions._isportrait(mostCurrent.activityBA))) { 
_orientationresetpending = anywheresoftware.b4a.keywords.Common.True;};
_phone.SetScreenOrientation(processBA,(int) (1));
 break;
case 2:
_phone.SetScreenOrientation(processBA,(int) (-1));
 break;
}
;
 break;
case 1:
if (mostCurrent._functions._isportrait(mostCurrent.activityBA)) { 
_orientationresetpending = anywheresoftware.b4a.keywords.Common.True;};
_phone.SetScreenOrientation(processBA,(int) (0));
 break;
case 2:
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._functions._isportrait(mostCurrent.activityBA))) { 
_orientationresetpending = anywheresoftware.b4a.keywords.Common.True;};
_phone.SetScreenOrientation(processBA,(int) (1));
 break;
}
;
return "";
}
/**
 * The picker renders its colors for the caller and fades in over 300 ms. _setactivetab and
 * _hidefloatingviews hide it again.
 */
public static String  _request_showcolorpicker(Object _caller) throws Exception{
mostCurrent._view_colorpicker._request_rendercolors(_caller);
mostCurrent._pnl_colorpicker.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _request_showimagepicker(Object _caller) throws Exception{
mostCurrent._view_imagepicker._request_renderimages(_caller);
mostCurrent._pnl_imagepicker.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _request_updateworkinglayout() throws Exception{
// Skipped while no working layout has been selected.
if (mostCurrent._ptr_workinglayout!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"Request_UpdateLayout");
 };
return "";
}
public static String  _resizebasiclayout() throws Exception{
// Runs only on the basic page and only if the layout has a ResizeForBannerAd sub. It passes the
// screen height minus the banner height.
if (_currentpage==mostCurrent._cns._page_basic && anywheresoftware.b4a.keywords.Common.SubExists(processBA,mostCurrent._ptr_workinglayout,"ResizeForBannerAd")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._ptr_workinglayout),"ResizeForBannerAd",(Object)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight));
 };
return "";
}
/**
 * _switchlayout saves the settings before calling this. The new instance's activity create then
 * runs with its first-time flag false.
 */
public static String  _restartactivity() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,getObject());
return "";
}
/**
 * The found-device name and id lists are read at the same index, so the id list must be at least
 * as long as the name list.
 */
public static String  _showblescanner() throws Exception{
int _i = 0;
String _devicename = "";
_setactivetab(mostCurrent._cns._main_tab_blescanner);
mostCurrent._view_blescanner._clearfounddevices();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._starter._lst_blefoundname.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_devicename = BA.ObjectToString(mostCurrent._starter._lst_blefoundname.Get(_i));
_bledevicefound(_devicename,BA.ObjectToString(mostCurrent._starter._lst_blefoundid.Get(_i)));
 }
};
return "";
}
/**
 * Hides both pickers, then fades the selected panel in over 500 ms and hides the others. The
 * basic, gamepad and custom tabs share the working-layout panel and release a basic-page
 * orientation lock; every other tab applies it. An unknown tab only shows a toast. For example,
 * main_tab_edithex matches index 4 and shows _pnl_addhex.
 */
public static String  _setactivetab(int _tab) throws Exception{
_activetab = _tab;
mostCurrent._pnl_imagepicker.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_colorpicker.setVisible(anywheresoftware.b4a.keywords.Common.False);
switch (BA.switchObjectToInt(_activetab,mostCurrent._cns._main_tab_basic,mostCurrent._cns._main_tab_gamepad,mostCurrent._cns._main_tab_custom,mostCurrent._cns._main_tab_settings,mostCurrent._cns._main_tab_edithex,mostCurrent._cns._main_tab_editstring,mostCurrent._cns._main_tab_blescanner,mostCurrent._cns._main_tab_bleconnect)) {
case 0: 
case 1: 
case 2: {
_resetbasicorientation();
mostCurrent._pnl_workinglayout.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addhex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addstring.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_bleread.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_applybasicorientation();
mostCurrent._pnl_workinglayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_settings.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_addhex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addstring.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_bleread.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
_applybasicorientation();
mostCurrent._pnl_workinglayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addhex.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_addstring.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_bleread.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
_applybasicorientation();
mostCurrent._pnl_workinglayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addhex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addstring.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_bleread.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
_applybasicorientation();
mostCurrent._pnl_workinglayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addhex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addstring.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_bleread.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_applybasicorientation();
mostCurrent._pnl_workinglayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addhex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_addstring.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_blescan.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_bleread.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Active tab ID does not exist. Error 4682"),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
public static String  _setscreenorientation(int _orientation) throws Exception{
// Passes -1, 0 or 1 on to the phone; any other value is ignored.
switch (BA.switchObjectToInt(_orientation,-1,0,1)) {
case 0:
_phone.SetScreenOrientation(processBA,(int) (-1));
break;
case 1:
_phone.SetScreenOrientation(processBA,(int) (0));
break;
case 2:
_phone.SetScreenOrientation(processBA,(int) (1));
 break;
}
;
return "";
}
public static String  _settheme_custom() throws Exception{
// Only acts once the custom layout has been initialized.
if (mostCurrent._view_customlayout.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._view_customlayout),"SetTheme");
 };
return "";
}
/**
 * Sets the working-layout pointer and command list for the page and shows its tab. An unmatched
 * page leaves both unchanged. The layout is then asked to update if it has a Request_UpdateLayout
 * sub; otherwise a toast says the sub is missing.
 */
public static String  _selectworkinglayout(int _page) throws Exception{
switch (BA.switchObjectToInt(_page,mostCurrent._cns._page_basic,mostCurrent._cns._page_gamepad,mostCurrent._cns._page_customportrait)) {
case 0:
mostCurrent._ptr_workinglayout = (Object)(mostCurrent._view_basiclayout);
_ptr_commandlist = mostCurrent._view_basiclayout._view_commandlist._lst_commands;
_setactivetab(mostCurrent._cns._main_tab_basic);
 break;
case 1:
mostCurrent._ptr_workinglayout = (Object)(mostCurrent._view_gamepadlayout);
_ptr_commandlist = mostCurrent._view_gamepadlayout._lst_commands;
_setactivetab(mostCurrent._cns._main_tab_gamepad);
 break;
case 2:
mostCurrent._ptr_workinglayout = (Object)(mostCurrent._view_customlayout);
_ptr_commandlist = mostCurrent._view_customlayout._lst_commands;
_setactivetab(mostCurrent._cns._main_tab_custom);
 break;
}
;
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,mostCurrent._ptr_workinglayout,"Request_UpdateLayout")) {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ptr_workinglayout),"Request_UpdateLayout");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Request_UpdateLayout does not exist"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _showmenu() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Starts the dialog flow and returns it wrapped, so activity create can wait for its completion.
 */
public static Common.ResumableSubWrapper  _showwhatsnew() throws Exception{
ResumableSub_ShowWhatsNew rsub = new ResumableSub_ShowWhatsNew(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The version code is stored and saved as soon as the dialog opens, before the user answers, so
 * the dialog appears once per version. The third button is the negative one, and choosing it opens
 * the user guide. The flow returns True.
 */
public static class ResumableSub_ShowWhatsNew extends BA.ResumableSub {
public ResumableSub_ShowWhatsNew(obdano.gbc.main parent) {
this.parent = parent;
}
obdano.gbc.main parent;
Object _msgbox = null;
int _dialogresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
_msgbox = (Object)(anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("- BLE scanning process fixed on newer Android devices"+"\n"+"- Minor design changes"+"\n"+"- Bugs..."),BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+""),"Got it!","","User guide",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png"),processBA,anywheresoftware.b4a.keywords.Common.True));
_lastversioncode = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
mostCurrent._loadsave._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _msgbox);
this.state = 5;
return;
case 5:
this.state = 1;
_dialogresult = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._functions._openbrowser(mostCurrent.activityBA,mostCurrent._cns._link_userguide_custom);
 if (true) break;

case 4:
this.state = -1;
if (true) { 
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
        
    }
}
/**
 * Does nothing if the chosen layout is already active. Otherwise it saves the new page, stops the
 * send timer and restarts the activity so the new layout is built.
 */
public static String  _switchlayout(int _listindex) throws Exception{
if (_listindex!=_currentpage) { 
_currentpage = _listindex;
mostCurrent._loadsave._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"Disable_sendTimer");
_restartactivity();
 };
return "";
}
public static String  _tmr_backbtnwtchdg_tick() throws Exception{
// Closing the window means the next back press starts the double-press check again.
_backbuttontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Undoes the lock from _applybasicorientation by reapplying the saved orientation setting. Nothing
 * happens unless a lock is recorded on the basic page.
 */
public static String  _resetbasicorientation() throws Exception{
if (_currentpage==mostCurrent._cns._page_basic && _basicorientationlocked) {
_basicorientationlocked = anywheresoftware.b4a.keywords.Common.False;
_request_screenorientationmanagement();
 };
return "";
}
}
