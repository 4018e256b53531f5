/*
 * Shows a scrollable grid of pictures from one of three sets and reports the tapped one back to a
 * caller. _initialize loads the layout into the base panel and clears _rendered.
 * _request_renderimages stores the caller and builds the grid only when none is built yet, while
 * each of the three buttons sets _imgtype and always rebuilds. A tile tap sends an identifier
 * holding the tile's tag and the current _imgtype to the stored caller's AssignImage, then calls
 * HideFloatingViews on main.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_imagepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table loaded by the first instance is reused by every later one.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_imagepicker");
            // the sub table is built once and shared by all instances
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals, which resets every field, so this must finish before
        // _initialize assigns the event name and callback.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obdano.gbc.cv_imagepicker.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_lv2_imagepicker = null;
public Object _obj_caller = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrlvw_imagselector = null;
/**
 * Selects the source list used to build tiles: 0 for asset image files, 1 and 2 for character
 * codes turned into bitmaps.
 */
public int _imgtype = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_renderimgs_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_renderimgs_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_renderimgs_2 = null;
public boolean _rendered = false;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
/**
 * Unlike _request_renderimages, a button click rebuilds even when a grid is already shown.
 */
public String  _btn_renderimgs_0_click() throws Exception{
_imgtype = (int) (0);
_renderimages(_imgtype);
return "";
}
public String  _btn_renderimgs_1_click() throws Exception{
_imgtype = (int) (1);
_renderimages(_imgtype);
return "";
}
public String  _btn_renderimgs_2_click() throws Exception{
_imgtype = (int) (2);
_renderimages(_imgtype);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_pnl_lv2_imagepicker = new anywheresoftware.b4a.objects.PanelWrapper();
_obj_caller = new Object();
_scrlvw_imagselector = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_imgtype = (int) (0);
_btn_renderimgs_0 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_renderimgs_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_renderimgs_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_rendered = __c.False;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
this._base = _base;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback_in,String _eventname_in) throws Exception{
innerInitialize(_ba);
_eventname = _eventname_in;
_callback = _callback_in;
// LoadLayout fills the view fields, so the height of _pnl_lv2_imagepicker read on the next line is
// only valid after it.
_base.Initialize(ba,"");
_base.LoadLayout("imagePicker_layout",ba);
_base.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_lv2_imagepicker.getHeight());
_imgtype = (int) (0);
// Clearing _rendered makes the next _request_renderimages build the grid again.
_rendered = __c.False;
return "";
}
public String  _panel_image_click() throws Exception{
main._t_imageidentifyer _img_id = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_tmp = null;
_img_id = new main._t_imageidentifyer();
_pnl_tmp = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the tile that was tapped; its tag was set in _renderimages.
_pnl_tmp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_img_id.Initialize();
// For type 0 the tag is the list index, while for types 1 and 2 it is the list value itself.
_img_id.id = (int) (BA.ObjectToNumber(_pnl_tmp.getTag()));
_img_id.imgType = _imgtype;
// _obj_caller is whatever was last passed to _request_renderimages.
__c.CallSubNew2(ba,_obj_caller,"AssignImage",(Object)(_img_id));
__c.CallSubNew(ba,(Object)(_main.getObject()),"HideFloatingViews");
return "";
}
public String  _removebase() throws Exception{
_base.RemoveView();
return "";
}
/**
 * Rebuilds the grid from the list chosen by _imgtype, with cells of width and height scroll width
 * divided by the column count. For example, a 700-wide scroll view in landscape gives 7 columns
 * and w 100. Type 0 then uses padding 50, so each tile is 50 by 50 at offset 25 inside its cell,
 * whereas types 1 and 2 fill the whole cell.
 */
public String  _renderimages(int _imgtype) throws Exception{
int _imgs_col = 0;
int _padding = 0;
int _limit_loop = 0;
int _w = 0;
int _h = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_tmp = null;
_btn_renderimgs_0.setTextColor(__c.Colors.LightGray);
_btn_renderimgs_1.setTextColor(__c.Colors.LightGray);
_btn_renderimgs_2.setTextColor(__c.Colors.LightGray);
// Clears the previous tiles so that switching type does not stack two grids.
_scrlvw_imagselector.getPanel().RemoveAllViews();
_imgs_col = 0;
_imgs_col = (int) (7);
if (_functions._isportrait(ba)) { 
_imgs_col = (int) (5);};
_padding = 0;
_limit_loop = 0;
_w = 0;
_h = 0;
_w = (int) (_scrlvw_imagselector.getWidth()/(double)_imgs_col);
_h = _w;
// the selected tab's button is highlighted in white
switch (_imgtype) {
case 0: {
// The loop runs from 0 through size minus one, so an empty list yields -1 and adds no tiles.
_limit_loop = (int) (cns._lst_cmdimagefilenames.getSize()-1);
_padding = (int) ((_w/(double)2));
_btn_renderimgs_0.setTextColor(__c.Colors.White);
 break; }
case 1: {
_limit_loop = (int) (cns._lst_materialicons.getSize()-1);
_padding = (int) (0);
_btn_renderimgs_1.setTextColor(__c.Colors.White);
 break; }
case 2: {
_limit_loop = (int) (cns._lst_fontawesome.getSize()-1);
_padding = (int) (0);
_btn_renderimgs_2.setTextColor(__c.Colors.White);
 break; }
}
;
_left = (int) (0);
_top = (int) (0);
{
final int step11 = 1;
final int limit11 = _limit_loop;
for (int _i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_pnl_tmp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_tmp.Initialize(ba,"panel_image");
_pnl_tmp.setWidth((int) (_w-_padding));
_pnl_tmp.setHeight((int) (_h-_padding));
switch (_imgtype) {
case 0: {
_pnl_tmp.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),BA.ObjectToString(cns._lst_cmdimagefilenames.Get(_i))).getObject()));
_pnl_tmp.setTag((Object)(_i));
 break; }
case 1: {
// The list value goes through Chr to a single character, which _texttobitmap draws in white at the
// shared font size; type 2 passes False where this passes True.
_pnl_tmp.SetBackgroundImageNew((android.graphics.Bitmap)(_functions._texttobitmap(ba,BA.ObjectToString(__c.Chr((int) (BA.ObjectToNumber(cns._lst_materialicons.Get(_i))))),__c.True,cns._fntsize_fonttobitmap,__c.Colors.White).getObject()));
_pnl_tmp.setTag(cns._lst_materialicons.Get(_i));
 break; }
case 2: {
_pnl_tmp.SetBackgroundImageNew((android.graphics.Bitmap)(_functions._texttobitmap(ba,BA.ObjectToString(__c.Chr((int) (BA.ObjectToNumber(cns._lst_fontawesome.Get(_i))))),__c.False,cns._fntsize_fonttobitmap,__c.Colors.White).getObject()));
_pnl_tmp.setTag(cns._lst_fontawesome.Get(_i));
 break; }
}
;
// Half the padding is added on each axis, which centres the smaller tile in its cell.
_scrlvw_imagselector.getPanel().AddView((android.view.View)(_pnl_tmp.getObject()),(int) (_left+(_padding/(double)2)),(int) (_top+(_padding/(double)2)),_pnl_tmp.getWidth(),_pnl_tmp.getHeight());
_left = (int) (_left+_w);
// start a new row after every imgs_col images
if ((_i+1) % _imgs_col == 0) { 
_left = (int) (0);
_top = (int) (_top+_w);};
 }
};
// Adds one row to the last row's top, so 7 images in 5 columns end with top at w and a panel
// height of 2w.
_scrlvw_imagselector.getPanel().setHeight((int) (_top+_w));
_rendered = __c.True;
return "";
}
/**
 * The caller is replaced on every request, even when no rebuild happens.
 */
public String  _request_renderimages(Object _caller) throws Exception{
_obj_caller = _caller;
if (__c.Not(_rendered)) { 
_renderimages(_imgtype);};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
return BA.SubDelegator.SubNotFound;
}
}
