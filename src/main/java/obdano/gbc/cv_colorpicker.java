/*
 * Shows a scrollable grid of color swatches and reports the tapped color to whichever object last
 * requested it. _initialize loads the layout and clears the rendered flag. _request_rendercolors
 * stores the caller and builds the grid only on the first request, from the inside and border
 * color arrays in cns. A tap reads the swatch's index from its tag, calls AssignColor on the
 * stored caller with the matching inside and border colors, then asks main to hide its floating
 * views.
 */
package obdano.gbc;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cv_colorpicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances and filled by the first one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_colorpicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }			
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", obdano.gbc.cv_colorpicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_lv2_colorpicker = null;
/**
 * Receives AssignColor; it is replaced on every render request.
 */
public Object _obj_caller = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrlvw_colorselector = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_defaultcolors = null;
/**
 * Set once the swatches exist, so repeated render requests do not add them again.
 */
public boolean _colorsrendered = false;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public String  _class_globals() throws Exception{
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_callbackmodule = new Object();
_backgroundcolor = -984833;
_pnl_lv2_colorpicker = new anywheresoftware.b4a.objects.PanelWrapper();
_obj_caller = new Object();
_scrlvw_colorselector = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_defaultcolors = new anywheresoftware.b4a.objects.ButtonWrapper();
_colorsrendered = __c.False;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _panel;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _evname) throws Exception{
innerInitialize(_ba);
_eventname = _evname;
_callbackmodule = _module;
_base.Initialize(ba,"");
_base.LoadLayout("colorPicker_layout",ba);
_base.SetLayoutAnimated((int) (1*1000),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_lv2_colorpicker.getHeight());
// the color buttons are rendered on the first render request
_colorsrendered = __c.False;
return "";
}
/**
 * Sender is the tapped swatch panel, wrapped so its tag can be read; the tag must be an index that
 * is valid in both color arrays.
 */
public String  _panel_color_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _colorpanel = null;
_colorpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_colorpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) __c.Sender(ba));
// the panel's tag holds the index of its color
__c.CallSubNew3(ba,_obj_caller,"AssignColor",_cns._arr_buttoncolors_inside[(int)(BA.ObjectToNumber(_colorpanel.getTag()))],_cns._arr_buttoncolors_border[(int)(BA.ObjectToNumber(_colorpanel.getTag()))]);
__c.CallSubNew(ba,_main.getObject(),"HideFloatingViews");
return "";
}
/**
 * Detaches the base panel from its parent; _colorsrendered stays True, so the swatches are not
 * rebuilt unless _initialize runs again.
 */
public String  _removeview() throws Exception{
_base.RemoveView();
return "";
}
public String  _rendercolorbuttons() throws Exception{
int _panelsize = 0;
int _gap = 0;
int _top = 0;
int _left = 0;
anywheresoftware.b4a.objects.PanelWrapper _swatch = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _i = 0;
// five swatches per row
_panelsize = (int) ((_scrlvw_colorselector.getWidth()/(double)5));
// Each cell is a fifth of the scroll view width and the gap is half a cell: a 500 wide view gives
// 100 wide cells, each holding a 50x50 swatch offset by 25 on each side.
_gap = (int) (_panelsize/(double)2);
_top = (int) (0);
_left = (int) (0);
_btn_defaultcolors.setTextColor(__c.Colors.White);
{
final int step9 = 1;
final int limit9 = (int) (_cns._arr_buttoncolors_inside.length-1);
_i = (int) (0) ;
// Walks every inside color; the border array is read with the same i, so it needs at least as many
// entries.
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_swatch = new anywheresoftware.b4a.objects.PanelWrapper();
_swatch.Initialize(ba,"panel_color");
_swatch.setWidth((int) (_panelsize-_gap));
_swatch.setHeight((int) (_panelsize-_gap));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The fill is the inside color with cns's enabled alpha applied, with 5 dip corners and a 1 dip
// border in the matching border color.
_cd.Initialize2(_functions._withalpha(ba,_cns._arr_buttoncolors_inside[_i],_cns._alpha_cmdenabledin),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1)),_cns._arr_buttoncolors_border[_i]);
_swatch.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// This index is what _panel_color_click reads back.
_swatch.setTag((Object)(_i));
_scrlvw_colorselector.getPanel().AddView((android.view.View)(_swatch.getObject()),(int) (_left+_gap/(double)2),(int) (_top+_gap/(double)2),_swatch.getWidth(),_swatch.getHeight());
_left = (int) (_left+_panelsize);
// start a new row after every fifth swatch
if (((_i+1))%5==0) { 
_left = (int) (0);
_top = (int) (_top+_panelsize);};
 }
};
// The inner panel extends one cell below the last row's top: 12 colors leave _top at 200 with 100
// wide cells, so it becomes 300 high and the partial third row fits.
_scrlvw_colorselector.getPanel().setHeight((int) (_top+_panelsize));
_colorsrendered = __c.True;
return "";
}
public String  _request_rendercolors(Object _caller) throws Exception{
// The caller is replaced on every request, even when the swatches already exist, so taps go to the
// latest requester.
_obj_caller = _caller;
// render the buttons only once
if (__c.Not(_colorsrendered)) { 
_rendercolorbuttons();
 };
return "";
}
/**
 * Only GETBASE is dispatched directly; other names return SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "GETBASE") ? _getbase() : BA.SubDelegator.SubNotFound;
}
}
