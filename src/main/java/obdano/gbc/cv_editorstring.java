/*
 * Runs a form for creating or editing a string command. _initialize loads the layout and fills the
 * line-ending spinner, then _setupaddmode or _setupeditmode fills the fields and records the
 * caller. Pressing the add button validates the inputs, builds a _t_command and sends it to that
 * caller's Request_AssignCommand, then asks main to return to the working layout. The icon is
 * chosen through main's image picker, and the choice comes back through _assignimage into
 * _imageident, which is copied into each command that is built.
 */
package obdano.gbc;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cv_editorstring extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance of the class: it is loaded from the class only for the first
     * instance, and later BA objects reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only once, so repeated initialization keeps the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obdano.gbc.cv_editorstring");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event, and either way every field gets a fresh value.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cv_editorstring.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public anywheresoftware.b4a.objects.PanelWrapper _base = null;
    public int _backgroundcolor = 0;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_addstring = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_lv2_addstring = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addstringname = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addstringval = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtxt_addstringperiod = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chckbx_addstringperiodically = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spnr_crlfselect = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imgvw_iconstring = null;
    public anywheresoftware.b4a.objects.IME _ime = null;
    /**
     * Receives Request_AssignCommand when the form is submitted; it is set by both setup methods,
     * so one of them must run before the add button is used.
     */
    public Object _obj_caller = null;
    /**
     * Current icon selection, shown in the preview and copied into the command that is built.
     */
    public obdano.gbc.main._t_imageidentifyer _imageident = null;
    public obdano.gbc.main _main = null;
    public obdano.gbc.starter _starter = null;
    public obdano.gbc.cns _cns = null;
    public obdano.gbc.creator _creator = null;
    public obdano.gbc.functions _functions = null;
    public obdano.gbc.loadsave _loadsave = null;
    public String  _assignimage(obdano.gbc.main._t_imageidentifyer _imgident) throws Exception{
// The fields are copied one by one, so _imageident stays this form's own instance rather than the
// caller's object.
_imageident.id = _imgident.id;
_imageident.imgType = _imgident.imgType;
_showimagepreview(_imageident.imgType,_imageident.id);
return "";
}
public String  _btn_addstring_click() throws Exception{
obdano.gbc.main._t_command _cmd = null;
_cmd = new obdano.gbc.main._t_command();
_cmd.Initialize();
_cmd.imgIdent.Initialize();
// The checks run in order and only the first failing one shows a message; a command is built only
// when all of them pass.
if (_edtxt_addstringval.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Value field can`t be empty!"),BA.ObjectToCharSequence(""),ba);
 }else if (_edtxt_addstringperiod.getText().length()>7) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Time period to large"),BA.ObjectToCharSequence(""),ba);
 }else if (_chckbx_addstringperiodically.getChecked() && (anywheresoftware.b4a.keywords.Common.IsNumber(_edtxt_addstringperiod.getText())==anywheresoftware.b4a.keywords.Common.False || _edtxt_addstringperiod.getText().equals("0"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invalid time period. Uncheck 'Send periodically' or enter valid number."),BA.ObjectToCharSequence(""),ba);
return "";
 }else if (_edtxt_addstringval.getText().length() > obdano.gbc.starter._stringcommandlimit) {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Command length limit is "+BA.NumberToString(obdano.gbc.starter._stringcommandlimit)+" characters."),BA.ObjectToCharSequence(""),ba);
 }else {
_cmd.name = _edtxt_addstringname.getText();
// spinner order: none, CR, LF, CRLF
switch (BA.switchObjectToInt(_spnr_crlfselect.getSelectedIndex(),(int) (0),(int) (2),(int) (1),(int) (3))) {
case 0: {
_cmd.parameter = "l";
 break; }
case 1: {
_cmd.parameter = "n";
 break; }
case 2: {
_cmd.parameter = "r";
 break; }
case 3: {
_cmd.parameter = "b";
 break; }
}
;
_cmd.cmdtype = "s";
_cmd.value = _edtxt_addstringval.getText();
// An unchecked box stores "0", which _setupeditmode reads back as periodic sending turned off.
if (_chckbx_addstringperiodically.getChecked()) { 
_cmd.sendPeriod = _edtxt_addstringperiod.getText();}
else {
_cmd.sendPeriod = BA.NumberToString(0);};
_cmd.imgIdent.id = _imageident.id;
_cmd.imgIdent.imgType = _imageident.imgType;
// The name and value fields are cleared only after the command has been handed to the caller,
// because the command reads their text.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_obj_caller,"Request_AssignCommand",_cmd);
_edtxt_addstringname.setText(BA.ObjectToCharSequence(""));
_edtxt_addstringval.setText(BA.ObjectToCharSequence(""));
_ime.HideKeyboard(ba);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,obdano.gbc.main.getObject(),"Request_BackToWorkingLayout");
 };
return "";
}
public String  _btn_copystrval_click() throws Exception{
b4a.util.BClipboard _clp = null;
_clp = new b4a.util.BClipboard();
if (_edtxt_addstringval.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_clp.setText(ba,_edtxt_addstringval.getText());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Text copied to clipboard"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Text is empty"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _chckbx_addstringperiodically_checkedchange(boolean _checked) throws Exception{
_ime.HideKeyboard(ba);
return "";
}
public String  _chckbx_includenl_checkedchange(boolean _checked) throws Exception{
_ime.HideKeyboard(ba);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_btn_addstring = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_lv2_addstring = new anywheresoftware.b4a.objects.PanelWrapper();
_edtxt_addstringname = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtxt_addstringval = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtxt_addstringperiod = new anywheresoftware.b4a.objects.EditTextWrapper();
_chckbx_addstringperiodically = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_spnr_crlfselect = new anywheresoftware.b4a.objects.SpinnerWrapper();
_imgvw_iconstring = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_obj_caller = new Object();
_imageident = new obdano.gbc.main._t_imageidentifyer();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _tbase,anywheresoftware.b4a.objects.LabelWrapper _mlabel,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _tbase;
return "";
}
/**
 * Typing into the period field checks the periodic box.
 */
public String  _edtxt_addstringperiod_textchanged(String _old,String _new) throws Exception{
_chckbx_addstringperiodically.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
public String  _imgvw_iconstring_click() throws Exception{
_ime.HideKeyboard(ba);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,obdano.gbc.main.getObject(),"Request_ShowImagePicker",this);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackobj,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callbackobj;
_base.Initialize(ba,"");
_base.LoadLayout("addString_layout",ba);
// Worked example: on a 2000 px tall portrait screen the panel becomes 2000 px, and a 100 px button
// gets top 1900 - 100 = 1800.
if (obdano.gbc.functions._isportrait(ba)) { 
_pnl_lv2_addstring.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_btn_addstring.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (95),ba)-_btn_addstring.getHeight()));
 };
// The base is sized after the portrait adjustment, so it takes the panel's final height and the
// full screen width.
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_pnl_lv2_addstring.getHeight());
_ime.Initialize("IME");
// The order of these entries fixes the spinner indexes used by the letter mapping in both the add
// and edit paths.
_spnr_crlfselect.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"none","CR(0x0D)","LF(0x0A)","CRLF(0x0D0A)"}));
_imageident.Initialize();
return "";
}
public String  _pnl_lv3_addstring2_touch(int _action,float _x,float _y) throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * Add mode uses image type 0 with id 1, which selects the asset file name at index 1 of the list
 * in cns.
 */
public String  _setupaddmode(Object _caller) throws Exception{
_obj_caller = _caller;
_edtxt_addstringname.setText(BA.ObjectToCharSequence(""));
_edtxt_addstringval.setText(BA.ObjectToCharSequence(""));
_imageident.imgType = (int) (0);
_imageident.id = (int) (1);
_showimagepreview(_imageident.imgType,_imageident.id);
_btn_addstring.setText(BA.ObjectToCharSequence("Add"));
_spnr_crlfselect.setSelectedIndex((int) (0));
_chckbx_addstringperiodically.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setupeditmode(Object _caller,obdano.gbc.main._t_command _cmd) throws Exception{
_obj_caller = _caller;
_edtxt_addstringname.setText(BA.ObjectToCharSequence(_cmd.name));
_edtxt_addstringval.setText(BA.ObjectToCharSequence(_cmd.value));
_imageident.imgType = _cmd.imgIdent.imgType;
_imageident.id = _cmd.imgIdent.id;
// The checkbox is set after the period text, so its final state follows sendPeriod even though
// text changes in that field check the box.
_edtxt_addstringperiod.setText(BA.ObjectToCharSequence(_cmd.sendPeriod));
_showimagepreview(_imageident.imgType,_imageident.id);
if (_cmd.sendPeriod.equals(BA.NumberToString(0))) { 
_chckbx_addstringperiodically.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chckbx_addstringperiodically.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
switch (BA.switchObjectToInt(_cmd.parameter,"l","n","r","b")) {
case 0: {
_spnr_crlfselect.setSelectedIndex((int) (0));
 break; }
case 1: {
_spnr_crlfselect.setSelectedIndex((int) (2));
 break; }
case 2: {
_spnr_crlfselect.setSelectedIndex((int) (1));
 break; }
case 3: {
_spnr_crlfselect.setSelectedIndex((int) (3));
 break; }
}
;
_btn_addstring.setText(BA.ObjectToCharSequence("Update"));
return "";
}
public String  _showimagepreview(int _imgtype,int _id) throws Exception{
// 0: image file from assets, 1 and 2: character rendered to a bitmap
switch (_imgtype) {
case 0: {
// For type 0 the id is a list index into the asset file names; for types 1 and 2 it is a character
// code passed to Chr. The two character types differ only in the boolean passed to _texttobitmap.
// Any other type leaves the previous bitmap in place.
_imgvw_iconstring.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_cns._lst_cmdimagefilenames.Get(_id))).getObject());
 break; }
case 1: {
_imgvw_iconstring.setBitmap(obdano.gbc.functions._texttobitmap(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_id)),anywheresoftware.b4a.keywords.Common.True,_cns._fntsize_fonttobitmap,anywheresoftware.b4a.keywords.Common.Colors.White).getObject());
 break; }
case 2: {
_imgvw_iconstring.setBitmap(obdano.gbc.functions._texttobitmap(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_id)),anywheresoftware.b4a.keywords.Common.False,_cns._fntsize_fonttobitmap,anywheresoftware.b4a.keywords.Common.Colors.White).getObject());
 break; }
}
;
return "";
}
public String  _resizeforbannerad(int _newheight) throws Exception{
// Only portrait layouts are resized. Example: newHeight 1500 with a 100 px button and 4% of an
// 2000 px screen (80 px) gives top 1500 - 100 - 80 = 1320.
if (obdano.gbc.functions._isportrait(ba)) { 
_pnl_lv2_addstring.setHeight(_newheight);
_btn_addstring.setTop((int) (_newheight-_btn_addstring.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
// dispatch of public subs called by name
if (BA.fastSubCompare(sub, "ASSIGNIMAGE"))
	return _assignimage((obdano.gbc.main._t_imageidentifyer) args[0]);
if (BA.fastSubCompare(sub, "GETBASE"))
	return _getbase();
if (BA.fastSubCompare(sub, "RESIZEFORBANNERAD"))
	return _resizeforbannerad(((Number) args[0]).intValue());
// Other names return SubNotFound, and the runtime then looks them up in the sub table.
return BA.SubDelegator.SubNotFound;
}
}
