/*
 * A custom view for entering or editing one hex command. An owner calls _initialize to load the
 * layout into _base, then calls _clearfornew or _loadcommand; both record the caller and fill the
 * fields. Clicking the add button checks the input. If it passes, a _t_command is built and sent
 * to that caller as "Request_AssignCommand", and main is asked to return to its working layout.
 * The icon comes from main's image picker, which receives this view and can call _assignimage by
 * name through callSub. _imageident is shared by the icon methods and the command built on click.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cv_editorhex extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it with loadHtSubs, and
     * later instances pass it to their BA and skip that lookup.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on this instance's first initialization, so a repeated _initialize keeps
        // the existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_editorhex");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run the class_globals sub, which gives every field its starting object
        // before _initialize uses the layout fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", obdano.gbc.cv_editorhex.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _parentmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public int _backcolor = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_addhex = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_lv2_addhex = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addhexname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addhexval = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addhexperiod = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chckbx_addhexperiodically = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chckbx_lsbf = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvw_iconhex = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public Object _obj_caller = null;
public obdano.gbc.main._t_imageidentifyer _imageident = null;
public obdano.gbc.main _main = null;
public obdano.gbc.starter _starter = null;
public obdano.gbc.cns _cns = null;
public obdano.gbc.creator _creator = null;
public obdano.gbc.functions _functions = null;
public obdano.gbc.loadsave _loadsave = null;
public String  _assignimage(obdano.gbc.main._t_imageidentifyer _identifier) throws Exception{
// Copies id and imgType into this view's own _imageident, so the caller's identifier object is not
// kept.
_imageident.id = _identifier.id;
_imageident.imgType = _identifier.imgType;
_seticonimage(_imageident.imgType,_imageident.id);
return "";
}
public String  _btn_addhex_click() throws Exception{
obdano.gbc.main._t_command _command = null;
_command = new obdano.gbc.main._t_command();
_command.Initialize();
_command.imgIdent.Initialize();
// Checks run in this order, and only the first failure shows a message. No command is built or
// sent unless every check passes.
if ((_edtxt_addhexval.getText()).equals("")) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Value field can`t be empty!"),BA.ObjectToCharSequence(""),ba);
 }else 
{ if (obdano.gbc.functions._isalphanumeric(ba,_edtxt_addhexval.getText())==0) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Invalid Hexadecimal value!"),BA.ObjectToCharSequence(""),ba);
 }else 
{ if (_edtxt_addhexperiod.getText().length()>7) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Time period to large"),BA.ObjectToCharSequence(""),ba);
 }else 
{ if (__c.Not(_edtxt_addhexval.getText().length()<=obdano.gbc.starter._hexcommandlimit /*int*/ *2)) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Command length limit is "+BA.NumberToString(obdano.gbc.starter._hexcommandlimit /*int*/ )+" bytes ("+BA.NumberToString(obdano.gbc.starter._hexcommandlimit /*int*/ *2)+" hex digits)"),BA.ObjectToCharSequence(""),ba);
 }else {
// The period checks apply only when sending periodically is checked. A text of exactly "0" is
// rejected by the next branch.
if (_chckbx_addhexperiodically.getChecked() && __c.Not(__c.IsNumber(_edtxt_addhexperiod.getText()))) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Invalid time period. Uncheck 'Send periodically' or enter valid number."),BA.ObjectToCharSequence(""),ba);
 }else if(_chckbx_addhexperiodically.getChecked() && _edtxt_addhexperiod.getText().equals("0")) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Invalid time period. Uncheck 'Send periodically' or enter valid number."),BA.ObjectToCharSequence(""),ba);
 }else {
_command.name /*String*/  = _edtxt_addhexname.getText();
// "l" marks LSB first and "m" MSB first; _loadcommand turns "l" back into a checked box.
if (_chckbx_lsbf.getChecked()==__c.True) { 
_command.parameter /*String*/  = "l";
 }else {
_command.parameter /*String*/  = "m";
 };
_command.cmdtype /*String*/  = "x";
_command.value /*String*/  = _edtxt_addhexval.getText().toUpperCase();
if (_chckbx_addhexperiodically.getChecked()==__c.True) { 
_command.sendPeriod /*String*/  = _edtxt_addhexperiod.getText();
 }else {
// "0" means not periodic, and _loadcommand unchecks the box when it reads this value back.
_command.sendPeriod /*String*/  = BA.NumberToString(0);
 };
_command.imgIdent.id /*int*/  = _imageident.id;
_command.imgIdent.imgType /*int*/  = _imageident.imgType;
// _obj_caller is the object recorded by the most recent _clearfornew or _loadcommand.
__c.CallSubNew2(ba,_obj_caller,"Request_AssignCommand",(Object)(_command));
// Only the name and value are cleared; the period and both checkboxes keep their state.
_edtxt_addhexname.setText(BA.ObjectToCharSequence(""));
_edtxt_addhexval.setText(BA.ObjectToCharSequence(""));
_keyboard.HideKeyboard(ba);
__c.CallSubNew(ba,(Object)(obdano.gbc.main.getObject()),"Request_BackToWorkingLayout");
 };};};};};
return "";
}
public String  _btn_copyhexval_click() throws Exception{
b4a.util.BClipboard _clp = null;
_clp = new b4a.util.BClipboard();
if ((_edtxt_addhexval.getText()).equals("") == false) { 
// The copied text gets a "0x" prefix, so "1A2B" is copied as "0x1A2B".
_clp.setText(ba,"0x"+_edtxt_addhexval.getText());
__c.ToastMessageShow(BA.ObjectToCharSequence("Value copied to clipboard"),__c.False);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Value is empty"),__c.False);
 };
return "";
}
public String  _chckbx_addhexperiodically_checkedchange(boolean _checked) throws Exception{
_keyboard.HideKeyboard(ba);
return "";
}
public String  _chckbx_lsbf_checkedchange(boolean _checked) throws Exception{
_keyboard.HideKeyboard(ba);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_parentmodule = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
// Opaque colour: the top byte ff is full alpha.
_backcolor = (int) (0xfff0f8ff);
_btn_addhex = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_lv2_addhex = new anywheresoftware.b4a.objects.PanelWrapper();
_edtxt_addhexname = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtxt_addhexval = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtxt_addhexperiod = new anywheresoftware.b4a.objects.EditTextWrapper();
_chckbx_addhexperiodically = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chckbx_lsbf = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_imgvw_iconhex = new anywheresoftware.b4a.objects.ImageViewWrapper();
_keyboard = new anywheresoftware.b4a.objects.IME();
_obj_caller = new Object();
_imageident = new obdano.gbc.main._t_imageidentifyer();
return "";
}
/**
 * Called when the view is placed from a designer layout; it only adopts the target panel as _base.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _targetbase,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _targetbase;
return "";
}
public String  _edtxt_addhexperiod_textchanged(String _oldtext,String _newtext) throws Exception{
// Editing the period checks the periodic box. In _loadcommand this also fires when the period text
// is set, so the box is set again afterwards.
_chckbx_addhexperiodically.setChecked(__c.True);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public String  _imgvw_iconhex_click() throws Exception{
_keyboard.HideKeyboard(ba);
// Passes this view so the picker can later call AssignImage on it through callSub.
__c.CallSubNew2(ba,(Object)(obdano.gbc.main.getObject()),"Request_ShowImagePicker",(Object)(this));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,String _evt) throws Exception{
innerInitialize(_ba);
_eventname = _evt;
_parentmodule = _parent;
// _base must be initialized before LoadLayout places the views of "addHex_layout" into it.
_base.Initialize(ba,"");
_base.LoadLayout("addHex_layout",ba);
// In portrait, the panel fills the screen height and the button's bottom edge sits at 95% of that
// height.
if (obdano.gbc.functions._isportrait /*boolean*/ (ba)) { 
_pnl_lv2_addhex.setHeight(__c.PerYToCurrent((float) (100),ba));
_btn_addhex.setTop((int) (__c.PerYToCurrent((float) (95),ba)-_btn_addhex.getHeight()));
 };
// _base is sized after the panel so that its height follows the portrait adjustment.
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),_pnl_lv2_addhex.getHeight());
// "IME" is the event prefix for the keyboard's events.
_keyboard.Initialize("IME");
_imageident.Initialize();
return "";
}
public String  _pnl_lv3_addhex2_touch(int _action,float _x,float _y) throws Exception{
_keyboard.HideKeyboard(ba);
return "";
}
public String  _clearfornew(Object _obj) throws Exception{
// The period text is not cleared here, so it keeps the last value shown.
_obj_caller = _obj;
_edtxt_addhexname.setText(BA.ObjectToCharSequence(""));
_edtxt_addhexval.setText(BA.ObjectToCharSequence(""));
_imageident.imgType /*int*/  = (int) (0);
_imageident.id /*int*/  = (int) (0);
_seticonimage(_imageident.imgType,_imageident.id);
// A new command starts one-shot and MSB first, whatever the last loaded command was.
_chckbx_addhexperiodically.setChecked(__c.False);
_chckbx_lsbf.setChecked(__c.False);
// The button reads "Add" for a new command; _loadcommand sets it to "Update".
_btn_addhex.setText(BA.ObjectToCharSequence("Add"));
return "";
}
public String  _loadcommand(Object _obj,obdano.gbc.main._t_command _cmd) throws Exception{
_obj_caller = _obj;
_edtxt_addhexname.setText(BA.ObjectToCharSequence(_cmd.name /*String*/ ));
_edtxt_addhexval.setText(BA.ObjectToCharSequence(_cmd.value /*String*/ ));
_imageident.imgType /*int*/  = _cmd.imgIdent.imgType /*int*/ ;
_imageident.id /*int*/  = _cmd.imgIdent.id /*int*/ ;
// The period text is set before the checkbox because setting it can check the box through the
// text-changed handler. The next step then decides the box from the stored period.
_edtxt_addhexperiod.setText(BA.ObjectToCharSequence(_cmd.sendPeriod /*String*/ ));
_seticonimage(_cmd.imgIdent.imgType /*int*/ ,_cmd.imgIdent.id /*int*/ );
if (_cmd.sendPeriod /*String*/ .equals(BA.NumberToString(0))) { 
_chckbx_addhexperiodically.setChecked(__c.False);
 }else {
_chckbx_addhexperiodically.setChecked(__c.True);
 };
if (_cmd.parameter /*String*/ .equals("l")) { 
_chckbx_lsbf.setChecked(__c.True);
 }else {
_chckbx_lsbf.setChecked(__c.False);
 };
_btn_addhex.setText(BA.ObjectToCharSequence("Update"));
return "";
}
public String  _seticonimage(int _imgtype,int _id) throws Exception{
// 0: image file from assets, 1 and 2: character rendered to a bitmap
switch (_imgtype) {
case 0: {
// id indexes cns._lst_cmdimagefilenames, and the file is loaded from the assets folder.
_imgvw_iconhex.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),BA.ObjectToString(obdano.gbc.cns._lst_cmdimagefilenames.Get(_id))).getObject()));
 break; }
case 1: {
// The character with code id is drawn in white. Cases 1 and 2 differ only in the boolean passed to
// functions._texttobitmap. Any other imgType leaves the current bitmap unchanged.
_imgvw_iconhex.setBitmap((android.graphics.Bitmap)(obdano.gbc.functions._texttobitmap(ba,BA.ObjectToString(__c.Chr(_id)),__c.True,obdano.gbc.cns._fntsize_fonttobitmap /*float*/ ,__c.Colors.White).getObject()));
 break; }
case 2: {
_imgvw_iconhex.setBitmap((android.graphics.Bitmap)(obdano.gbc.functions._texttobitmap(ba,BA.ObjectToString(__c.Chr(_id)),__c.False,obdano.gbc.cns._fntsize_fonttobitmap /*float*/ ,__c.Colors.White).getObject()));
 break; }
}
return "";
}
public String  _resizeforbannerad(int _height) throws Exception{
// The banner height is applied only in portrait. Example: height 1200, button height 100 and a
// screen 2000 tall (4% is 80) put the button top at 1200 - 100 - 80 = 1020.
if (obdano.gbc.functions._isportrait /*boolean*/ (ba)) { 
_pnl_lv2_addhex.setHeight(_height);
_btn_addhex.setTop((int) (_height-_btn_addhex.getHeight()-__c.PerYToCurrent((float) (4),ba)));
 };
return "";
}
// Dispatches the public subs that are called by name
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it as the sender while it runs.
BA.senderHolder.set(sender);
// The sub names are compared in upper case, so only these three public subs are dispatched
// directly here.
if (BA.fastSubCompare(sub, "ASSIGNIMAGE"))
	return _assignimage((obdano.gbc.main._t_imageidentifyer) args[0]);
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
if (BA.fastSubCompare(sub, "RESIZEFORBANNERAD"))
	return _resizeforbannerad(((Number) args[0]).intValue());
// Any other name gets SubNotFound, and the runtime then looks it up in the sub table.
return BA.SubDelegator.SubNotFound;
}
}
