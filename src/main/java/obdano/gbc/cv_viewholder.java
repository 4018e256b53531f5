/*
 * Wraps a view supplied by a callback module in a panel and lets the user move or resize it by
 * dragging on a transparent overlay. _initialize sizes the base panel from the callback's GetWidth
 * and GetHeight, adds the callback's GetBase view, then adds an overlay that stays hidden until
 * touch editing is enabled. Touches on the overlay are snapped to a 10dip grid. The down event
 * picks an edge or the centre, and later events move or resize the base panel from the values
 * saved at that down event. After each touch the overlay is matched to the panel and SizeChanged
 * is called on the callback module.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cv_viewholder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only once and loads the sub table once per class into the static htSubs, so
     * later instances reuse it. It then always runs class_globals, which resets every field to its
     * default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_viewholder");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", obdano.gbc.cv_viewholder.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Only stores the given panel as the base; the label and property map are not used.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_basepanel = _base;
return "";
}
/**
 * Hiding the overlay together with clearing the flag stops it from catching touches while editing
 * is off.
 */
public String  _disable() throws Exception{
_touchenabled = anywheresoftware.b4a.keywords.Common.False;
_pnl_touchhandler.setVisible(_touchenabled);
return "";
}
public String  _enable() throws Exception{
_touchenabled = anywheresoftware.b4a.keywords.Common.True;
_pnl_touchhandler.setVisible(_touchenabled);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _basepanel;
}
/**
 * Must run before any other method, because the bounds, touch and callback code all use the panels
 * and callback module set here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parentmodule,String _evtname,Object _callbackmodule) throws Exception{
innerInitialize(_ba);
_eventname = _evtname;
this._parentmodule = _parentmodule;
this._callbackmodule = _callbackmodule;
_basepanel.Initialize(ba,"");
_basepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The sizes come from subs on the callback module, and each result is converted to a number and
// truncated to int.
_basepanel.setWidth((int)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callbackmodule,"GetWidth"))));
_basepanel.setHeight((int)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callbackmodule,"GetHeight"))));
_minwidth = (int)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callbackmodule,"GetMinWidth")));
_minheight = (int)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callbackmodule,"GetMinHeight")));
// The callback's own view fills the base panel at 0,0.
_basepanel.AddView((android.view.View)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callbackmodule,"GetBase")),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
// transparent overlay with a cyan border that receives the edit touches
_pnl_touchhandler.Initialize(ba,"");
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The arguments are fill colour, corner radius 0, a border width of 4dip and the border colour.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_pnl_touchhandler.setBackground(_cd.getObject());
_pnl_touchhandler.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_touchhandler.setHeight(_basepanel.getHeight());
_pnl_touchhandler.setWidth(_basepanel.getWidth());
// It is added after the content view so it lies on top and gets the touches first.
_basepanel.AddView((android.view.View)(_pnl_touchhandler.getObject()),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
_action_down = _basepanel.TOUCH_ACTION_DOWN;
_touchenabled = anywheresoftware.b4a.keywords.Common.False;
// Routes the overlay's raw touch events through reflection to TouchHandler_Touch.
_reflector.Target = (Object)(_pnl_touchhandler.getObject());
_reflector.SetOnTouchListener(ba,"TouchHandler_Touch");
return "";
}
public String  _removeview() throws Exception{
_basepanel.RemoveView();
return "";
}
/**
 * The overlay sits at 0,0 inside the base, so only its size needs updating; it moves with the
 * panel.
 */
public String  _setbounds(int _left,int _top,int _width,int _height) throws Exception{
_basepanel.setLeft(_left);
_basepanel.setTop(_top);
_basepanel.setWidth(_width);
_basepanel.setHeight(_height);
_pnl_touchhandler.setHeight(_basepanel.getHeight());
_pnl_touchhandler.setWidth(_basepanel.getWidth());
return "";
}
public boolean  _touchhandler_touch(Object _tv,int _action,float _x,float _y,Object _motion) throws Exception{
int _cellx = 0;
int _celly = 0;
// snap the touch position to a 10dip grid
_cellx = (int) (_x/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_celly = (int) (_y/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
if ((_touchenabled)) { 
if ((_action==_action_down)) { 
_touchstartx = _cellx;
_touchstarty = _celly;
_startwidth = _basepanel.getWidth();
_startheight = _basepanel.getHeight();
_startleft = _basepanel.getLeft();
_starttop = _basepanel.getTop();
// the outer 30% of each side grabs that edge, the middle moves the whole view
if ((_cellx>_basepanel.getWidth()*0.7)) { 
_editmode = obdano.gbc.cns._edit_edge_right;
 }else if((_cellx<_basepanel.getWidth()*0.3)) { 
_editmode = obdano.gbc.cns._edit_edge_left;
 }else if((_celly<_basepanel.getHeight()*0.3)) { 
_editmode = obdano.gbc.cns._edit_edge_top;
 }else if((_celly>_basepanel.getHeight()*0.7)) { 
_editmode = obdano.gbc.cns._edit_edge_bottom;
 }else {
_editmode = obdano.gbc.cns._edit_center;
 };
 }else {
// Maps editmode to an index in the order right, left, top, bottom, centre.
switch (BA.switchObjectToInt(_editmode,obdano.gbc.cns._edit_edge_right,obdano.gbc.cns._edit_edge_left,obdano.gbc.cns._edit_edge_top,obdano.gbc.cns._edit_edge_bottom,obdano.gbc.cns._edit_center)) {
case 0:
// Shrinking is allowed only while the width is still above the minimum; growing is always allowed.
if (((_basepanel.getWidth()>_minwidth) || (_cellx-_touchstartx>0))) { 
// Width is the start width plus the drag since the down event. Start 200, touchstartx 160 and
// cellx 200 give 240.
_basepanel.setWidth((int) (_cellx+_startwidth-_touchstartx));}
 break;
case 1:
if (((_basepanel.getWidth()>_minwidth) || (_cellx-_touchstartx<0))) { 
// Touch coordinates are relative to the moving panel, so the shift is added to the current left.
// The width is then reduced by the total shift since the down event to keep the right edge fixed.
// For example, left 100, width 200, touchstartx 20 and cellx 40 give left 120 and width 180.
_basepanel.setLeft((int) (_cellx+_basepanel.getLeft()-_touchstartx));
_basepanel.setWidth((int) (_startwidth-(_basepanel.getLeft()-_startleft)));}
 break;
case 2:
if (((_basepanel.getHeight()>_minheight) || (_celly-_touchstarty<0))) { 
_basepanel.setTop((int) (_celly+_basepanel.getTop()-_touchstarty));
_basepanel.setHeight((int) (_startheight-(_basepanel.getTop()-_starttop)));}
 break;
case 3:
if (((_basepanel.getHeight()>_minheight) || (_celly-_touchstarty>0))) { 
_basepanel.setHeight((int) (_celly+_startheight-_touchstarty));}
 break;
case 4:
// Moves by the same relative rule, which keeps the grabbed point under the finger.
_basepanel.setLeft((int) (_cellx+_basepanel.getLeft()-_touchstartx));
_basepanel.setTop((int) (_celly+_basepanel.getTop()-_touchstarty));
 break;
}
;
 };
 };
_pnl_touchhandler.setHeight(_basepanel.getHeight());
_pnl_touchhandler.setWidth(_basepanel.getWidth());
// Called for every touch event, even when editing is off.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callbackmodule,"SizeChanged",(Object)(_basepanel));
// Returning true marks the touch as handled only while editing is enabled.
return _touchenabled;
}
/**
 * Applies the core's bounds locally first, then hands the core to the callback module's
 * Request_AssignNewCore.
 */
public String  _assignnewcore(obdano.gbc.main._t_viewcore _core) throws Exception{
_setbounds(_core.left /*int*/ ,_core.top /*int*/ ,_core.width /*int*/ ,_core.height /*int*/ );
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callbackmodule,"Request_AssignNewCore",(Object)(_core));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_parentmodule = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (248),(int) (255));
_action_down = (int) (0);
_touchstartx = (int) (0);
_touchstarty = (int) (0);
_startwidth = (int) (0);
_startheight = (int) (0);
_startleft = (int) (0);
_starttop = (int) (0);
_touchenabled = anywheresoftware.b4a.keywords.Common.False;
_editmode = (int) (0);
_pnl_touchhandler = new anywheresoftware.b4a.objects.PanelWrapper();
_callbackmodule = new Object();
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_minwidth = (int) (0);
_minheight = (int) (0);
return "";
}
public String  _settouchenabled(boolean _val) throws Exception{
_touchenabled = _val;
_pnl_touchhandler.setVisible(_val);
return "";
}
/**
 * Copy of the panel's down action constant, compared against each incoming action.
 */
public int  _action_down = 0;
public int  _touchstartx = 0;
public int  _touchstarty = 0;
public int  _startwidth = 0;
public int  _startheight = 0;
public int  _startleft = 0;
public int  _starttop = 0;
public boolean  _touchenabled = false;
/**
 * Holds one of the cns edit constants, chosen at the last down event.
 */
public int  _editmode = 0;
public anywheresoftware.b4a.objects.PanelWrapper  _pnl_touchhandler = null;
public Object  _callbackmodule = null;
public anywheresoftware.b4a.agraham.reflection.Reflection  _reflector = null;
/**
 * Minimum sizes from the callback; below them, only growth is applied.
 */
public int  _minwidth = 0;
public int  _minheight = 0;
public Object  _parentmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper  _basepanel = null;
public int  _backgroundcolor = 0;
public String  _eventname = "";
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it.
BA.senderHolder.set(sender);
// These three are answered here; any other name returns SubNotFound and is found in the sub table.
return BA.fastSubCompare(sub, "DISABLE") ? _disable()
        : BA.fastSubCompare(sub, "ENABLE") ? _enable()
        : BA.fastSubCompare(sub, "GETBASE") ? _getbase() : BA.SubDelegator.SubNotFound;
}
}
