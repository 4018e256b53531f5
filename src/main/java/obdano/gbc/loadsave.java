/*
 * Keeps two string-keyed maps, the user settings and the shown flags, and persists each to its own
 * file in the app's internal directory. _process_globals must run first, since it creates the maps
 * and file names. The init methods reset a map to defaults, while the load methods replace a map
 * from its file and return False when the file is absent, so the caller can fall back to defaults.
 * Loading settings also copies nine values into fields of main, and saving copies those fields
 * back into the map before writing, so main's fields act as the working copy between load and
 * save.
 */
package obdano.gbc;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;

public class loadsave {
private static loadsave mostCurrent = new loadsave();
public Common __c = null;
/**
 * Maps a flag number, as a string, to 0 for not shown or 1 for shown; functions._checkandmarkshown
 * reads and updates it.
 */
public static Map _shownflags = null;
public static String _shownflagsfilename = "";
/**
 * Maps a setting name to its value; nine keys are mirrored in main's fields, while others such as
 * phoneAlive are read from the map directly.
 */
public static Map _settings = null;
public static String _settingsfilename = "";
public main _main = null;
public starter _starter = null;
public cns _cns = null;
public creator _creator = null;
public functions _functions = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _initshownflags(BA _ba) throws Exception{
// Initialize empties the map, so any earlier flags are dropped before the three defaults are put.
_shownflags.Initialize();
_shownflags.Put((Object)("1"),(Object)(0));
_shownflags.Put((Object)("2"),(Object)(0));
_shownflags.Put((Object)("3"),(Object)(0));
return "";
}
public static String  _initdefaultsettings(BA _ba) throws Exception{
// Resets the map to these defaults. loadsettings uses its own fallbacks for missing keys, and
// applykeepalive falls back to 2 for phoneAlive, while the default here is 0.
_settings.Initialize();
_settings.Put((Object)("recMsgShow"),(Object)(1));
_settings.Put((Object)("recMsgFormat"),(Object)(0));
_settings.Put((Object)("mainLogSize"),(Object)(0));
_settings.Put((Object)("phoneAlive"),(Object)(0));
_settings.Put((Object)("messageSenderShow"),(Object)(1));
_settings.Put((Object)("messageIdType"),(Object)(0));
_settings.Put((Object)("colorDifferentiationInLog"),(Object)(0));
_settings.Put((Object)("messageLimit"),(Object)(mostCurrent._cns._limit_msglimit_default));
_settings.Put((Object)("logTextSize"),(Object)(mostCurrent._cns._logtextsize_default));
_settings.Put((Object)("sendWhenPressed"),(Object)(0));
_settings.Put((Object)("gamepadButtonStyle"),(Object)(1));
_settings.Put((Object)("gamepadConnectPanelShow"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_settings.Put((Object)("gamepadLogShow"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_settings.Put((Object)("workingLayoutId"),(Object)(mostCurrent._cns._page_basic));
_settings.Put((Object)("background_customLayout"),(Object)(0));
_settings.Put((Object)("screenOrientation_basic"),(Object)(1));
_settings.Put((Object)("quickSend_basic"),(Object)(1));
return "";
}
public static boolean  _loadshownflags(BA _ba) throws Exception{
// When the file exists, the map object is replaced by what was read; otherwise the current map is
// left as it is, and False tells the caller to use defaults.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_shownflagsfilename)) { 
_shownflags = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_shownflagsfilename);
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static boolean  _loadsettings(BA _ba) throws Exception{
// The time format is set on every call, even when no settings file exists.
DateTime.setTimeFormat("HH:mm:ss");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)) { 
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
// Each value falls back to a default when its key is missing, e.g. a file without appVersion
// yields 0; each value is cast to int.
mostCurrent._main._userset_recmsgshow = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("recMsgShow"),(Object)(1))));
mostCurrent._main._userset_recmsgformat = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("recMsgFormat"),(Object)(0))));
mostCurrent._main._lastversioncode = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("appVersion"),(Object)(0))));
mostCurrent._main._userset_msgsendershow = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("messageSenderShow"),(Object)(1))));
mostCurrent._main._userset_msgidtype = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("messageIdType"),(Object)(0))));
mostCurrent._main._userset_msglimit = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("messageLimit"),(Object)(mostCurrent._cns._limit_msglimit_default))));
mostCurrent._main._userset_logfontsize = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("logTextSize"),(Object)(mostCurrent._cns._logtextsize_default))));
mostCurrent._main._userset_sendwhenpressed = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("sendWhenPressed"),(Object)(0))));
mostCurrent._main._currentpage = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("workingLayoutId"),(Object)(mostCurrent._cns._page_basic))));
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _process_globals() throws Exception{
_settings = new anywheresoftware.b4a.objects.collections.Map();
// File names come from main.decodeWithPackageKey applied to fixed bytes and keys; if either
// changes, files saved earlier will no longer be found.
_settingsfilename = mostCurrent._main.decodeWithPackageKey(new byte[] {44,39,-15,19,40,63,-87,13,125,49,-15,21}, (int) (414504));
_shownflags = new anywheresoftware.b4a.objects.collections.Map();
_shownflagsfilename = mostCurrent._main.decodeWithPackageKey(new byte[] {44,53,-128,18,47,96,-55,29,35}, (int) (534309));
return "";
}
public static String  _saveshownflags(BA _ba) throws Exception{
// Writing is skipped when the map was never initialized.
if (_shownflags.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_shownflagsfilename,_shownflags);};
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
// The same nine keys that loadsettings reads are refreshed from main's fields before writing; any
// other key is written with whatever the map holds.
_settings.Put((Object)("appVersion"),(Object)(mostCurrent._main._lastversioncode));
_settings.Put((Object)("messageSenderShow"),(Object)(mostCurrent._main._userset_msgsendershow));
_settings.Put((Object)("messageIdType"),(Object)(mostCurrent._main._userset_msgidtype));
_settings.Put((Object)("recMsgFormat"),(Object)(mostCurrent._main._userset_recmsgformat));
_settings.Put((Object)("recMsgShow"),(Object)(mostCurrent._main._userset_recmsgshow));
_settings.Put((Object)("messageLimit"),(Object)(mostCurrent._main._userset_msglimit));
_settings.Put((Object)("logTextSize"),(Object)(mostCurrent._main._userset_logfontsize));
_settings.Put((Object)("sendWhenPressed"),(Object)(mostCurrent._main._userset_sendwhenpressed));
_settings.Put((Object)("workingLayoutId"),(Object)(mostCurrent._main._currentpage));
// The file is written only when the map is initialized.
if (_settings.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settings);};
return "";
}
}
