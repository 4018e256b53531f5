/*
 * Holds the name, type, current count and limit for one kind of view. Initialization creates the
 * instance's runtime context on the first call only, and loads the sub table once into a static
 * map shared by all instances. It then sets up the globals, by reflection in shell mode and
 * otherwise by raising the class_globals event. callSub records the sender and reports every sub
 * as not found.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class t_viewcomponenttemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

public t_viewcomponenttemplate() {}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception
{  
    // The sender is stored before returning, so it is set even though no sub is ever dispatched
    // from here.
    anywheresoftware.b4a.BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}

private static HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
  // The context is created only when absent, so repeated initialization reuses the first one.
  if (ba == null) {
      ba = new BA(_ba, this, htSubs, "obdano.gbc.t_viewcomponenttemplate");
      // htSubs is static: the first instance to initialize fills it, and later instances pass the
      // filled map into their context.
      if (htSubs == null) {
          ba.loadHtSubs(this.getClass());
          htSubs = ba.htSubs;
      }
      
  }
  // in shell mode the globals are set up by reflection instead of an event
  if (BA.isShellModeRuntimeCheck(ba)) {
	  this.getClass().getMethod("_class_globals", obdano.gbc.t_viewcomponenttemplate.class).invoke(this, new Object[] {null});
      return;
  }
  ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The display name that the view manager looks up by type.
 */
public String _viewname = "";
public int _viewtype = 0;
/**
 * The number of views of this kind currently in use. Only the view manager changes it.
 */
public int _viewcount = 0;
/**
 * The allowed maximum, assigned by the view manager. Nothing in this class compares it with the
 * count.
 */
public int _viewlimit = 0;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public String  _class_globals() throws Exception{
_viewname = "";
_viewtype = 0;
_viewcount = 0;
_viewlimit = 0;
return "";
}
/**
 * Reruns the globals, which zero all four fields, the count included, then clears name, type and
 * limit once more.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_viewname = "";
_viewtype = 0;
_viewlimit = 0;
return "";
}
}
