/*
 * Implements a resizable log panel: a base panel loads the log_layout layout, whose list shows one
 * coloured text panel per message. Messages enter through _addstringtolog, which trims the list
 * against the user message limit and then queues a scroll to the newest item. Size and position
 * move between the view and a core record: _sizechanged and _request_assignnewcore set the core,
 * then _setsize resizes the base, the inner panel and the list together. _backuplogentries copies
 * each shown message and its colour into the starter's previous-log list. _initialize must run
 * before the other subs, since it creates the ba context, the field objects and the layout.
 */
package obdano.gbc;

public class cv_log extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    
    /**
     * Sub-name to method table, shared by all instances; the first instance to initialize loads it
     * from the class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        // Only the first call builds the ba context; later calls keep it and still run
        // class_globals below.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "obdano.gbc.cv_log");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an event
        // through ba; either way the field objects exist before _initialize uses them.
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) {   
			this.getClass().getMethod("_class_globals", obdano.gbc.cv_log.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _eventname = "";
public Object _owner = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _bgcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_logbase = null;
public b4a.example3.customlistview _clv_log = null;
/**
 * Position, size, view type and command of this view; exposed by _getcore and replaced wholesale
 * by _request_assignnewcore, so it can be an object shared with the caller.
 */
public obdano.gbc.main._t_viewcore _core = null;
/**
 * Zero until _initialize converts 120 by 80 dip to pixels.
 */
public int _minwidth = 0;
public int _minheight = 0;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;

/**
 * The trim check runs before the add, so the list can reach the limit plus one; e.g. with a limit
 * of 100 and 101 items, the next call removes ten, leaving 91, then adds one for 92.
 */
public String  _addstringtolog(String _stringtoadd,int _valuecolor) throws Exception{
// Drop the ten oldest entries once the message limit is exceeded
if (_clv_log._getsize()>_main._userset_msglimit) {
{
final int step3 = 1;
final int limit3 = 10;
// Index 0 is removed each pass because the remaining items shift down after every removal.
for (int _a = (int) (1) ; (step3 > 0 && _a <= limit3) || (step3 < 0 && _a >= limit3); _a = ((int)(0 + _a + step3))) {
_clv_log._removeat((int) (0));
 }
};
 };
// The text panel is built at the list's current width, and Null is stored as the item value, so an
// item carries only its view.
_clv_log._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _creator._createtextpanel(ba,_clv_log._asview().getWidth(),_stringtoadd,_valuecolor).getObject())),(Object)(anywheresoftware.b4a.keywords.Common.Null));
// Deferred through the message queue so the jump runs after the new item is added; this name must
// match the _jumptolastitem sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"JumpToLastItem");
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_owner = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_bgcolor = (int) (0xfff0f8ff);
_pnl_logbase = new anywheresoftware.b4a.objects.PanelWrapper();
_clv_log = new b4a.example3.customlistview();
_core = new obdano.gbc.main._t_viewcore();
_minwidth = (int) (0);
_minheight = (int) (0);
return "";
}
public String  _clearlog() throws Exception{
_clv_log._clear();
return "";
}
/**
 * Copies the pressed item's label text to the clipboard and confirms with a short toast.
 */
public String  _clv_log_itemlongclick(int _index,Object _value) throws Exception{
b4a.util.BClipboard _myclip = new b4a.util.BClipboard();
anywheresoftware.b4a.objects.PanelWrapper _pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlparent = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv_log._getpanel(_index).getObject())));
// The first child of each item panel is the label holding the message
_lblinfo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlparent.GetView((int) (0)).getObject())));
_myclip.setText(ba,_lblinfo.getText());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("Message copied to the clipboard"),false);
return "";
}
/**
 * The size check keeps an empty list from being asked to jump to index -1.
 */
public String  _jumptolastitem() throws Exception{
if (_clv_log._getsize()>0) {
_clv_log._jumptoitem((int) (_clv_log._getsize()-1));
 };
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
this._base = _base;
return "";
}
/**
 * Appends to the starter list rather than replacing it, reading items from index 0 upward, oldest
 * first; an empty list gives a limit of -1 and no pass.
 */
public String  _backuplogentries() throws Exception{
try {
{
final int step3 = 1;
final int limit3 = (int) (_clv_log._getsize()-1);
for (int _a = (int) (0) ; (step3 > 0 && _a <= limit3) || (step3 < 0 && _a >= limit3); _a = ((int)(0 + _a + step3))) {
anywheresoftware.b4a.objects.PanelWrapper _pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlparent = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv_log._getpanel(_a).getObject())));
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlparent.GetView((int) (0)).getObject())));
obdano.gbc.main._t_logentry _logentry = new obdano.gbc.main._t_logentry();
_logentry.Initialize();
_logentry.value = _lblinfo.getText();
_logentry.color = _lblinfo.getTextColor();
_starter._lst_previouslogdata.Add((Object)(_logentry));
 }
};
 } 
       catch (Exception e) {
			// Any failure while reading an item panel or its first child lands here.
			ba.setLastException(e);
// Replace the partial backup with a single error entry
_starter._lst_previouslogdata.Clear();
obdano.gbc.main._t_logentry _logentry = new obdano.gbc.main._t_logentry();
_logentry.Initialize();
_logentry.value = "Internal log bug #13. Please report me to developer :)";
_logentry.color = anywheresoftware.b4a.keywords.Common.Colors.Red;
_starter._lst_previouslogdata.Add((Object)(_logentry));
 };
return "";
}
/**
 * The if (true) guard makes the first return always taken.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
if (true) return _base;
return null;
}
public obdano.gbc.main._t_command  _getcommand() throws Exception{
if (true) return _core.command;
return null;
}
public obdano.gbc.main._t_viewcore  _getcore() throws Exception{
if (true) return _core;
return null;
}
/**
 * Width and height are read live from the base panel, so after a direct _setsize they can differ
 * from the values held in _core.
 */
public int  _getheight() throws Exception{
if (true) return _base.getHeight();
return 0;
}
public int  _getminheight() throws Exception{
if (true) return _minheight;
return 0;
}
public int  _getminwidth() throws Exception{
if (true) return _minwidth;
return 0;
}
public int  _getwidth() throws Exception{
if (true) return _base.getWidth();
return 0;
}
/**
 * Order matters: innerInitialize creates ba and the fields, the base is created and the layout
 * loaded into it, and only then is _pnl_logbase's size read to lay out the base.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback_in,String _eventname_in) throws Exception{
innerInitialize(_ba);
_eventname = _eventname_in;
_owner = _callback_in;
_base.Initialize(ba,"");
_base.LoadLayout("log_layout",ba);
_base.SetLayout((int) (0),(int) (0),_pnl_logbase.getWidth(),_pnl_logbase.getHeight());
// The command and its image ident are initialized and then the command is set to Null, so
// _getcommand returns null unless a core with a command is assigned.
_core.Initialize();
_core.command.Initialize();
_core.command.imgIdent.Initialize();
_core.command = (obdano.gbc.main._t_command) (anywheresoftware.b4a.keywords.Common.Null);
// Read right after SetLayout, so the core starts at left 0, top 0 with the inner panel's width and
// height.
_core.left = _base.getLeft();
_core.top = _base.getTop();
_core.width = _base.getWidth();
_core.height = _base.getHeight();
_core.viewType = _cns._view_type_log;
// DipToCurrent scales by screen density; e.g. at a scale of 2, 120 dip becomes 240 pixels and 80
// dip becomes 160.
_minwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120));
_minheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
// The header line goes through the normal add path, so it also queues the jump to the last item.
_addstringtolog("Log:",_cns._clr_thisdevice);
return "";
}

public String  _removeview() throws Exception{
_base.RemoveView();
return "";
}
/**
 * Only the size is applied here; _setpositionfromcore is what applies left and top.
 */
public String  _request_assignnewcore(obdano.gbc.main._t_viewcore _value) throws Exception{
_core = _value;
_setsizefromcore();
return "";
}
public String  _setpositionfromcore() throws Exception{
_base.setTop(_core.top);
_base.setLeft(_core.left);
return "";
}
public String  _setposition(int _left,int _top) throws Exception{
_base.setLeft(_left);
_base.setTop(_top);
return "";
}
/**
 * _applysizetolist reads the base's new size, so it must run after the base is resized.
 */
public String  _setsize(int _width,int _height) throws Exception{
_base.setWidth(_width);
_base.setHeight(_height);
_pnl_logbase.setWidth(_width);
_pnl_logbase.setHeight(_height);
_applysizetolist();
return "";
}
public String  _setsizefromcore() throws Exception{
_setsize(_core.width,_core.height);
return "";
}
public String  _setvisible(boolean _newstate) throws Exception{
// Animates over 500 ms to the new visibility.
_base.SetVisibleAnimated((int) (500),_newstate);
return "";
}
/**
 * Geometry is copied into _core before resizing, so later _setsizefromcore or _setpositionfromcore
 * calls reproduce this layout.
 */
public String  _sizechanged(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
_core.left = _panel.getLeft();
_core.top = _panel.getTop();
_core.width = _panel.getWidth();
_core.height = _panel.getHeight();
_setsize(_panel.getWidth(),_panel.getHeight());
return "";
}
/**
 * Both the list's base and its scroll view are set to the base panel's size.
 */
public String  _applysizetolist() throws Exception{
_clv_log._getbase().setHeight(_base.getHeight());
_clv_log._sv.setHeight(_base.getHeight());
_clv_log._getbase().setWidth(_base.getWidth());
_clv_log._sv.setWidth(_base.getWidth());
return "";
}

/**
 * The sender is stored before dispatch so the called sub can read it; names are matched in upper
 * case, arguments arrive as Object and are cast, numbers read through Number.intValue, and int
 * results are boxed.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
anywheresoftware.b4a.BA.senderHolder.set(sender);
// Subs missing from this chain, such as _setsize, _setposition and _setvisible, fall through to
// SubNotFound, and the runtime then finds them in the sub table.
return anywheresoftware.b4a.BA.fastSubCompare(sub, "ADDSTRINGTOLOG") ? _addstringtolog((String) args[0], ((Number) args[1]).intValue())
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "CLEARLOG") ? _clearlog()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "JUMPTOLASTITEM") ? _jumptolastitem()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETBASE") ? _getbase()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETCOMMAND") ? _getcommand()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETCORE") ? _getcore()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETHEIGHT") ? Integer.valueOf(_getheight())
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETMINHEIGHT") ? Integer.valueOf(_getminheight())
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETMINWIDTH") ? Integer.valueOf(_getminwidth())
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "GETWIDTH") ? Integer.valueOf(_getwidth())
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "REQUEST_ASSIGNNEWCORE") ? _request_assignnewcore((obdano.gbc.main._t_viewcore) args[0])
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "SETPOSITIONFROMCORE") ? _setpositionfromcore()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "SETSIZEFROMCORE") ? _setsizefromcore()
        : anywheresoftware.b4a.BA.fastSubCompare(sub, "SIZECHANGED") ? _sizechanged((anywheresoftware.b4a.objects.PanelWrapper) args[0])
        : anywheresoftware.b4a.BA.SubDelegator.SubNotFound;
}
}
