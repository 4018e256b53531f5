/*
 * Tracks how many views of each of four kinds exist, using a fixed array of templates. The array
 * is created in the globals, and each slot is filled with a name, type, limit and zero count when
 * the manager is initialized. The increase and decrease methods pick a slot by the object's class
 * and adjust its count. getviewnamebytype scans the slots for a matching type. Because
 * initialization resets every count to 0, the manager must be initialized before counting starts,
 * and re-initializing it discards earlier counts.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class t_viewmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

public t_viewmanager() {}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception
{  
    anywheresoftware.b4a.BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}

private static HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
      ba = new BA(_ba, this, htSubs, "obdano.gbc.t_viewmanager");
      if (htSubs == null) {
          ba.loadHtSubs(this.getClass());
          htSubs = ba.htSubs;
      }
      
  }
  // in shell mode the globals are set up by reflection instead of an event
  if (BA.isShellModeRuntimeCheck(ba)) {
	  this.getClass().getMethod("_class_globals", obdano.gbc.t_viewmanager.class).invoke(this, new Object[] {null});
      return;
  }
  ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
public obdano.gbc.t_viewcomponenttemplate[] _arr_views = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public String  _class_globals() throws Exception{
// one slot per view kind: 0 connect panel, 1 log, 2 button, 3 quick send
_arr_views = new obdano.gbc.t_viewcomponenttemplate[(int) (4)];
{
// Every slot gets a new template so that _initialize can call into each one; an unfilled slot
// would be null there.
int d0 = _arr_views.length;
for (int i0 = 0;i0 < d0;i0++) {
_arr_views[i0] = new obdano.gbc.t_viewcomponenttemplate();
}
}
;
return "";
}
public String  _decreaseviewcount(Object _object) throws Exception{
// The counts are not clamped, so decreasing a kind whose count is 0 gives -1.
if (_object instanceof obdano.gbc.cv_connectpanel) { 
_arr_views[0]._viewcount = (int) (_arr_views[0]._viewcount-1);
 }else if(_object instanceof obdano.gbc.cv_log) { 
_arr_views[1]._viewcount = (int) (_arr_views[1]._viewcount-1);
 }else if(_object instanceof obdano.gbc.cv_buttont1) { 
_arr_views[2]._viewcount = (int) (_arr_views[2]._viewcount-1);
 }else if(_object instanceof obdano.gbc.cv_quicksend) { 
_arr_views[3]._viewcount = (int) (_arr_views[3]._viewcount-1);
 }else {
// An object of any other class leaves all counts unchanged and only shows a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("DecreaseViewCount: Unknown object"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _getviewnamebytype(int _viewtype) throws Exception{
String _viewname = "";
int _i = 0;
_viewname = "";
{
final int step2 = 1;
// The scan runs from slot 0 upward and returns the first match. If two slots shared a type, the
// lower index would win.
final int limit2 = (int) (_arr_views.length-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_arr_views[_i]._viewtype==_viewtype) { 
_viewname = _arr_views[_i]._viewname;
if (true) return _viewname;
 };
 }
};
// An unmatched type returns the literal text "Not found" rather than an empty string, so callers
// can tell it apart from a found name.
return "Not found";
}
public String  _increaseviewcount(Object _object) throws Exception{
// The count is not compared with _viewlimit here, so it can exceed the limit. The class-to-slot
// order must match the one in _initialize: connect panel 0, log 1, button 2, quick send 3.
if (_object instanceof obdano.gbc.cv_connectpanel) { 
_arr_views[0]._viewcount = (int) (_arr_views[0]._viewcount+1);
 }else if(_object instanceof obdano.gbc.cv_log) { 
_arr_views[1]._viewcount = (int) (_arr_views[1]._viewcount+1);
 }else if(_object instanceof obdano.gbc.cv_buttont1) { 
_arr_views[2]._viewcount = (int) (_arr_views[2]._viewcount+1);
 }else if(_object instanceof obdano.gbc.cv_quicksend) { 
_arr_views[3]._viewcount = (int) (_arr_views[3]._viewcount+1);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("IncreaseViewCount: Unknown object"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Each slot is initialized before its fields are assigned, because its _initialize clears the
// name, type and limit. Running it afterward would wipe these values.
_arr_views[0]._initialize /*String*/ (this.ba);
_arr_views[0]._viewname = "Connect panel";
_arr_views[0]._viewtype = cns._view_type_connect_panel;
_arr_views[0]._viewlimit = (int) (1);
_arr_views[0]._viewcount = (int) (0);
_arr_views[1]._initialize /*String*/ (this.ba);
_arr_views[1]._viewname = "Log";
_arr_views[1]._viewtype = cns._view_type_log;
_arr_views[1]._viewlimit = (int) (1);
_arr_views[1]._viewcount = (int) (0);
_arr_views[2]._initialize /*String*/ (this.ba);
_arr_views[2]._viewname = "Button";
_arr_views[2]._viewtype = cns._view_type_button_t1;
// The limits are 1 connect panel, 1 log, 40 buttons and 5 quick sends.
_arr_views[2]._viewlimit = (int) (40);
_arr_views[2]._viewcount = (int) (0);
_arr_views[3]._initialize /*String*/ (this.ba);
_arr_views[3]._viewname = "Quick send";
_arr_views[3]._viewtype = cns._view_type_quick_send;
_arr_views[3]._viewlimit = (int) (5);
_arr_views[3]._viewcount = (int) (0);
return "";
}
}
