/*
 * Static helper routines shared by the other modules: alpha mixing for colors, grouping text into
 * pairs, a hex-character check, number parsing with a fallback, view creation by type code, icon
 * bitmap rendering from a glyph font or an asset file, screen-size queries, browser launch and
 * keep-awake control. Several helpers read or change state held by other modules through the
 * static mostCurrent instance. That state is chiefly loadsave's settings and shown-flag maps and
 * starter's wake state. _checkandmarkshown relies on _parseintsafe and on loadsave's saving, and
 * _loadidentifierbitmap relies on _texttobitmap.
 */
package obdano.gbc;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class functions {
/**
 * Static instance through which the helpers reach fields of other modules, such as loadsave's maps
 * and starter's wake state.
 */
private static functions mostCurrent = new functions();
public Common __c = null;
public main _main = null;
public starter _starter = null;
public cns _cns = null;
public creator _creator = null;
public loadsave _loadsave = null;
/**
 * Always throws, since this module is used only through its static methods and has no object to
 * hand out.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * True when starter's _btmanagers holds two or more entries or _lst_masterble holds at least one;
 * either list alone can satisfy it.
 */
public static boolean  _hasenoughdevices(BA _ba) throws Exception{
return (starter._btmanagers.getSize()>=2 || starter._lst_masterble.getSize()>=1);
}
// Keeps the RGB part of the color and puts the given alpha into the top byte
public static int  _withalpha(BA _ba,int _baseargb,int _alpha) throws Exception{
// Masking with 0x00ffffff clears the old alpha before the OR, e.g. base 0xFF112233 with alpha 0x80
// gives 0x80112233; only the low 8 bits of alpha remain after the shift by 24.
return anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Bit.And((int) (0x00ffffff),_baseargb),anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_alpha,(int) (24)));
}
// Returns True if the flag was already set, otherwise sets and saves it and returns False
public static boolean  _checkandmarkshown(BA _ba,int _flag_type) throws Exception{
// A missing key falls back to 0, and text that does not parse becomes 0 through _parseintsafe, so
// both count as not yet shown; keys are the flag number written as a string, the same form
// loadsave uses when it creates the map.
if (functions._parseintsafe(_ba,BA.ObjectToString(mostCurrent._loadsave._shownflags.GetDefault(BA.NumberToString(_flag_type),(Object)(0))))==0) { 
mostCurrent._loadsave._shownflags.Put(BA.NumberToString(_flag_type),(Object)(1));
// Writes the whole flag map to storage at once, so the mark survives a restart.
mostCurrent._loadsave._saveshownflags(_ba);
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
// Splits the text into space-separated pairs; an odd leading character stands alone
public static String  _groupintopairs(BA _ba,String _prmstr) throws Exception{
String _outstr = "";
int _i = 0;
_outstr = "";
_i = 0;
// For an odd length the first character goes out alone so the rest pairs evenly, e.g. "12345"
// gives "1 23 45 " and "" gives ""; every group, the last included, is followed by a space.
if (_prmstr.length()%2==1) { 
_outstr = _outstr+_prmstr.substring((int) (0),(int) (1))+" ";
_i = (int) (1);
 }else {
_i = (int) (0);
 };
while (_i<_prmstr.length()) {
_outstr = _outstr+_prmstr.substring(_i,(int) ((_i+2)))+" ";
_i = (int) (_i+2);
 }
;
return _outstr;
}
/**
 * Builds one view under parent: codes 0, 1, 3 and 10 each initialize and return their own
 * instance, and any other code (such as 2) returns Null, so callers must check. All four objects
 * are constructed on every call, but only the chosen one is initialized.
 */
public static Object  _createviewbytype(BA _ba,Object _parent,int _viewtype) throws Exception{
cv_connectpanel _cv_connectpanel = null;
cv_log _cv_log = null;
cv_quicksend _cv_quicksend = null;
cv_buttont1 _cv_buttont1 = null;
Object _viewobj = null;
_cv_connectpanel = new cv_connectpanel();
_cv_log = new cv_log();
_cv_quicksend = new cv_quicksend();
_cv_buttont1 = new cv_buttont1();
_viewobj = anywheresoftware.b4a.keywords.Common.Null;
switch (_viewtype) {
case 0: {
_cv_connectpanel._initialize(_ba,_parent,"");
_viewobj = _cv_connectpanel;
 break; }
case 1: {
_cv_log._initialize(_ba,_parent,"");
_viewobj = _cv_log;
 break; }
case 3: {
_cv_quicksend._initialize(_ba,_parent,"");
_viewobj = _cv_quicksend;
 break; }
case 10: {
_cv_buttont1._initialize(_ba,_parent,"");
_viewobj = _cv_buttont1;
 break; }
}
;
return _viewobj;
}
/**
 * This module holds no process globals, so there is nothing to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
// Applies the "phoneAlive" setting: 0 and 1 keep the phone awake (1 with a bright screen), 2 releases it
public static String  _applykeepalive(BA _ba) throws Exception{
// A missing "phoneAlive" key is taken as 2, and values outside 0 to 2 change nothing.
switch ((int) (BA.ObjectToNumber(mostCurrent._loadsave._settings.GetDefault("phoneAlive",(Object)(2))))) {
case 0: {
// Releasing first lets a switch between modes drop any earlier hold before a new one is taken.
mostCurrent._starter._wakestate.ReleaseKeepAlive();
mostCurrent._starter._wakestate.KeepAlive(_ba.processBA != null ? _ba.processBA : _ba,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._starter._wakestate.ReleaseKeepAlive();
mostCurrent._starter._wakestate.KeepAlive(_ba.processBA != null ? _ba.processBA : _ba,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._starter._wakestate.ReleaseKeepAlive();
 break; }
}
;
return "";
}
public static String  _savesettingsnow(BA _ba) throws Exception{
// Saves at once; loadsave copies main's fields into the map before writing, so those fields must
// already hold the wanted values.
mostCurrent._loadsave._savesettings(_ba);
return "";
}
/**
 * Renders txt with a glyph font (Material Icons when mat is true, otherwise Font Awesome) onto a
 * 96 dip square panel and returns the result as a bitmap.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _texttobitmap(BA _ba,String _txt,boolean _mat,float _textsize,int _color) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
double _y = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _tb = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_y = 0;
_tb = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"").getObject()));
// The panel serves only as a fixed-size drawing surface; its size sets the bitmap size and the
// center the text is drawn around.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
_cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())));
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
if (_mat) { 
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()));}
else {
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));};
_fnt = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont((android.graphics.Typeface)(_tf.getObject()),_textsize);
_r = _cvs.MeasureText(_txt,_fnt);
// Baseline that centers the measured text vertically
_y = _cvs.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop();
// Example of the baseline: center 48, measured height 20 and top -16 give 48 - 10 + 16 = 54;
// CENTER alignment centers the text horizontally on the x value.
_cvs.DrawText(_ba.processBA == null ? _ba : _ba.processBA,_txt,_cvs.getTargetRect().getCenterX(),(int) (_y),_fnt,_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_tb = _cvs.CreateBitmap();
// The canvas is released only after CreateBitmap has taken the image.
_cvs.Release();
return _tb;
}
public static int  _getsizebyscreenheight(BA _ba) throws Exception{
float _scrh = 0f;
int _size = 0;
// Converts the pixel height to dip, e.g. 1920 px at scale 3 is 640 dip, which selects the 50 dip
// size.
_scrh = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Scale);
_size = (int) (0);
// Bands are up to 400 dip for 32 dip, over 400 up to 720 for 50, and above 720 for 90;
// DipToCurrent returns the result in pixels.
if (_scrh<=400) { 
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));}
else if(_scrh>400 && _scrh<=720) { 
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));}
else if(_scrh>720) { 
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));};
return _size;
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadidentifierbitmap(BA _ba,main._t_imageidentifyer _tii,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { 
// Type 0 loads the asset file listed at index id in cns._lst_cmdimagefilenames. Types 1 and 2 draw
// the character with code id in Material Icons or Font Awesome, at cns._fntsize_fonttobitmap and
// in the given color. Any other type returns an uninitialized bitmap.
switch (BA.switchObjectToInt(_tii.imgType,(int) (0),(int) (1),(int) (2))) {
case 0: {
_bm = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(mostCurrent._cns._lst_cmdimagefilenames.Get(_tii.id)));
 break; }
case 1: {
_bm = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_texttobitmap(_ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_tii.id)),anywheresoftware.b4a.keywords.Common.True,mostCurrent._cns._fntsize_fonttobitmap,_color).getObject())));
 break; }
case 2: {
_bm = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_texttobitmap(_ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_tii.id)),anywheresoftware.b4a.keywords.Common.False,mostCurrent._cns._fntsize_fonttobitmap,_color).getObject())));
 break; }
default: {
 break; }
}
;
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
// Any failure, such as an index out of range or a missing asset, falls back to the bundled
// imgerror.png.
_bm = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgerror.png");
 };
return _bm;
}
// Returns 1 when every character lies in one of the two accepted ranges, otherwise 0
public static int  _isalphanumeric(BA _ba,String _txt) throws Exception{
String _uppertxt = "";
int _i = 0;
_uppertxt = "";
// Upper-casing first lets a to f pass as A to F. A character fails only when it lies outside both
// A to F and 0 to 9, so "1aF9" gives 1 and "G1" gives 0, and an empty string skips the loop and
// gives 1.
_uppertxt = _txt.toUpperCase();
{
final int step7 = 1;
final int limit7 = (int) (_uppertxt.length()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
if ((anywheresoftware.b4a.keywords.Common.Asc(_uppertxt.charAt(_i))<anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A")) || anywheresoftware.b4a.keywords.Common.Asc(_uppertxt.charAt(_i))>anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("F"))) && (anywheresoftware.b4a.keywords.Common.Asc(_uppertxt.charAt(_i))<anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")) || anywheresoftware.b4a.keywords.Common.Asc(_uppertxt.charAt(_i))>anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("9")))) { 
return 0;
 };
 }
};
return 1;
}
public static String  _openbrowser(BA _ba,String _url) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
try { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// The toast appears before the intent starts; if building or starting the intent throws, a failure
// toast follows and nothing is rethrown.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Opening browser..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_pi.OpenBrowser(_url)));
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static boolean  _isportrait(BA _ba) throws Exception{
// A square layout counts as not portrait.
return (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Height>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Width);
}
public static int  _parseintsafe(BA _ba,String _prmstr) throws Exception{
int _outint = 0;
_outint = 0;
try { 
// Parsing as a double and then casting truncates toward zero, so "3.9" gives 3 and "-2.5" gives
// -2; a null or non-numeric string throws, is logged, and yields 0.
_outint = (int) (Double.parseDouble(_prmstr));
 } 
       catch (Exception e1) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
_outint = (int) (0);
 };
return _outint;
}
}
