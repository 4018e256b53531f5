/*
 * Builds the views for a screen that lists services and characteristics given as UUID strings,
 * plus the device and button labels around it. Each builder creates, styles and returns a new
 * view, and the caller decides where it goes in its parent. The three panel builders use the same
 * steps: give a label its width, measure the wrapped text height, then size the panel from its
 * rows. _process_globals must run before any panel builder, because the shared _xui and
 * stringUtils fields start as null.
 */
package obdano.gbc;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class creator {
/**
 * Shared instance through which the static builders reach the other module references, such as
 * _cns for device image names and _main for the log font size. Those fields are not assigned
 * anywhere here.
 */
private static creator mostCurrent = new creator();
public static Object getObject() {
    // The class cannot be used as an object, so callers only use its static methods.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Starts as null and is set by _process_globals. All three panel builders use it to create their
 * label fonts.
 */
public static B4XViewWrapper.XUI _xui = null;
/**
 * Starts as null and is set by _process_globals. All three panel builders use it to measure how
 * tall wrapped label text will be.
 */
public static StringUtils stringUtils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public starter _starter = null;
public cns _cns = null;
public functions _functions = null;
public loadsave _loadsave = null;

/**
 * Builds a three-row panel: a "Characteristic" header, the characteristic UUID wrapped to its
 * measured height, and the value decoded as UTF-8. The panel height is the sum of the three rows.
 */
public static PanelWrapper _createcharacteristicpanel(BA _ba,int _width,String _cuuid,byte[] _cval,String _suuid) throws Exception{
 // Left inset for the rows. The UUID label's width is reduced by the same amount, so its right
 // edge lands exactly at _width.
 final int _margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
 final PanelWrapper _pnlc = new PanelWrapper();
 _pnlc.Initialize(_ba,"");
 // The 20dip height only holds until the end of the method, where it is replaced by the sum of the
 // rows.
 _pnlc.SetLayout((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 _pnlc.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 // The tag carries the service UUID, which cv_bleconnect reads back together with the
 // characteristic UUID label when this row is chosen.
 _pnlc.setTag((Object)(_suuid));
 final ColorDrawable _d = new ColorDrawable();
 // Transparent fill, no corner radius and a 1dip border in the given color, which frames each
 // characteristic row.
 _d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),-12497572);
 _pnlc.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 final LabelWrapper _lblfield = new LabelWrapper();
 _lblfield.Initialize(_ba,"");
 _lblfield.setText(BA.ObjectToCharSequence("Characteristic"));
 _lblfield.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _lblfield.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 _lblfield.setTextSize((float) (14));
 // The header's width comes from PerXToCurrent(100), which is the full screen width, not from
 // _width.
 _pnlc.AddView((android.view.View)(_lblfield.getObject()),_margin,(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 final LabelWrapper _lbllabel = new LabelWrapper();
 _lbllabel.Initialize(_ba,"");
 B4XViewWrapper _lbllabelxui = new B4XViewWrapper();
 // Wrapping the same label as a B4XView gives access to the font, alignment and animated layout
 // setters. Both wrappers refer to one view, so later reads through _lbllabel see these changes.
 _lbllabelxui = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_lbllabel.getObject()));
 _lbllabelxui.setFont(creator._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14)));
 _lbllabelxui.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _lbllabelxui.SetTextAlignment("CENTER","LEFT");
 // The label gets its width before it is measured, because the measured height depends on where
 // the text wraps. The zero height is overwritten when the label is added below.
 _lbllabelxui.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width-_margin,(int) (0));
 _pnlc.AddView((android.view.View)(_lbllabel.getObject()),_margin,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_width-_margin,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 // Measures _cuuid directly rather than the label's current text, so it works before setText. The
 // result replaces the 20dip height the label was added with.
 final int _height = (int) (creator.stringUtils.MeasureMultilineTextHeight((android.widget.TextView)(_lbllabelxui.getObject()),BA.ObjectToCharSequence(_cuuid)));
 _lbllabelxui.setHeight(_height);
 _lbllabelxui.setText(BA.ObjectToCharSequence(_cuuid));
 final LabelWrapper _lbldata = new LabelWrapper();
 _lbldata.Initialize(_ba,"");
 // Decodes every byte of _cval as UTF-8. Any exception in this block, including a null array
 // failing at _cval.length, goes to the catch, so the panel is still built.
 try {
 final String _data = anywheresoftware.b4a.keywords.Common.BytesToString(_cval,(int) (0),_cval.length,"UTF8");
 _lbldata.setText(BA.ObjectToCharSequence(_data));
 } 
       catch (Exception e219) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e219);
 // The caught exception is stored as the last exception and logged. The data row then shows a
 // fixed message instead of the value, keeping its 20dip height.
 anywheresoftware.b4a.keywords.Common.LogImpl("215728679",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 _lbldata.setText(BA.ObjectToCharSequence("Error reading data as string"));
 };
 _lbldata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _lbldata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 _lbldata.setTextSize((float) (14));
 // The top is taken from the label heights read at this point. The UUID label already holds its
 // measured height, so this line must stay after the setHeight call above.
 _pnlc.AddView((android.view.View)(_lbldata.getObject()),_margin,(int) (_lblfield.getHeight()+_lbllabel.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 // Example: a 20dip header, a 40dip UUID and a 20dip data row give an 80dip panel.
 _pnlc.setHeight((int) (_lblfield.getHeight()+_lbllabel.getHeight()+_lbldata.getHeight()));
 return _pnlc;
}
/**
 * Builds a 70 by 30dip label styled as a button with the text Connect. It is initialized with an
 * empty event name, and only its size is set.
 */
public static LabelWrapper  _createconnectbutton(BA _ba) throws Exception{
 final LabelWrapper _connectbtn = new LabelWrapper();
 _connectbtn.Initialize(_ba,"");
 _connectbtn.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 _connectbtn.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 _connectbtn.setText(BA.ObjectToCharSequence("Connect"));
 _connectbtn.setTextSize((float) (12));
 _connectbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _connectbtn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 return _connectbtn;
}
/**
 * Same as _createdevlabel except that the number is drawn in cyan to mark the highlighted device.
 * Both raise events under "connectedDevLbl".
 */
public static LabelWrapper  _createhighlighteddevlabel(BA _ba,int _imageindex,int _deviceindex) throws Exception{
 final LabelWrapper _connecteddevice = new LabelWrapper();
 _connecteddevice.Initialize(_ba,"connectedDevLbl");
 _connecteddevice.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 _connecteddevice.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 // The background image file name is looked up at _imageindex in _cns._lst_devimagefilenames and
 // loaded from the app assets. An index outside that list makes Get throw before the label is
 // returned.
 _connecteddevice.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(creator.mostCurrent._cns._lst_devimagefilenames.Get(_imageindex))).getObject()));
 // The tag keeps the zero-based index while the text shows it one-based: device index 0 is shown
 // as 1.
 _connecteddevice.setTag((Object)(_deviceindex));
 _connecteddevice.setText(BA.ObjectToCharSequence(_deviceindex+1));
 _connecteddevice.setTextSize((float) (10));
 _connecteddevice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 _connecteddevice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 return _connecteddevice;
}
/**
 * Cyan twin of _createdevsublabel, sharing the "connectedDevScndLbl" event name.
 */
public static LabelWrapper  _createhighlighteddevsublabel(BA _ba,String _devname) throws Exception{
 final LabelWrapper _connecteddevname = new LabelWrapper();
 _connecteddevname.Initialize(_ba,"connectedDevScndLbl");
 _connecteddevname.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 _connecteddevname.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 _connecteddevname.setText(BA.ObjectToCharSequence(_devname));
 _connecteddevname.setTextSize((float) (12));
 _connecteddevname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 _connecteddevname.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 return _connecteddevname;
}
/**
 * Builds a 50dip square label that shows a device image, with the device number in white at the
 * top left. Only its size is set; the caller places it.
 */
public static LabelWrapper  _createdevlabel(BA _ba,int _imageindex,int _deviceindex) throws Exception{
 final LabelWrapper _connecteddevice = new LabelWrapper();
 _connecteddevice.Initialize(_ba,"connectedDevLbl");
 _connecteddevice.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 _connecteddevice.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 // Uses the same image lookup as the highlighted version, so the same _imageindex range rule
 // applies.
 _connecteddevice.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(creator.mostCurrent._cns._lst_devimagefilenames.Get(_imageindex))).getObject()));
 // The tag stays zero-based and the text one-based, as in the highlighted label: index 2 shows 3.
 _connecteddevice.setTag((Object)(_deviceindex));
 _connecteddevice.setText(BA.ObjectToCharSequence(_deviceindex+1));
 _connecteddevice.setTextSize((float) (10));
 _connecteddevice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _connecteddevice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 return _connecteddevice;
}
/**
 * Builds a 70 by 30dip label with the device name centered in white, raising events under
 * connectedDevScndLbl.
 */
public static LabelWrapper  _createdevsublabel(BA _ba,String _devname) throws Exception{
 final LabelWrapper _connecteddevname = new LabelWrapper();
 _connecteddevname.Initialize(_ba,"connectedDevScndLbl");
 _connecteddevname.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 _connecteddevname.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 _connecteddevname.setText(BA.ObjectToCharSequence(_devname));
 _connecteddevname.setTextSize((float) (12));
 _connecteddevname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 _connecteddevname.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 return _connecteddevname;
}
/**
 * Builds a 50dip square label whose image is signal.png from the assets, with no text set, raising
 * events under addDev.
 */
public static LabelWrapper  _createadddevbutton(BA _ba) throws Exception{
 final LabelWrapper _adddevbtn = new LabelWrapper();
 _adddevbtn.Initialize(_ba,"addDev");
 _adddevbtn.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 _adddevbtn.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 _adddevbtn.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"signal.png").getObject()));
 _adddevbtn.setTextSize((float) (30));
 _adddevbtn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 return _adddevbtn;
}
/**
 * Builds a one-row panel for a single text entry, using a monospaced font at the size held in
 * _main._userset_logfontsize and colored with _stdcolor. The panel ends up exactly as tall as the
 * measured text. For example, text that wraps onto three lines gives a panel three text lines tall
 * instead of the starting 20dip.
 */
public static PanelWrapper  _createtextpanel(BA _ba,int _width,String _text,int _stdcolor) throws Exception{
 final PanelWrapper _pnlc = new PanelWrapper();
 _pnlc.Initialize(_ba,"");
 _pnlc.SetLayout((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 _pnlc.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 final ColorDrawable _d = new ColorDrawable();
 // The border width is zero, so unlike the characteristic panel no frame is drawn around text
 // rows.
 _d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),-12497572);
 _pnlc.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 final LabelWrapper _lbllabel = new LabelWrapper();
 _lbllabel.Initialize(_ba,"");
 B4XViewWrapper _lbllabelxui = new B4XViewWrapper();
 _lbllabelxui = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_lbllabel.getObject()));
 // The font size is read from _main at build time, so a later change to that setting affects only
 // panels built afterwards.
 _lbllabelxui.setFont(creator._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,creator.mostCurrent._main._userset_logfontsize));
 _lbllabelxui.setTextColor(_stdcolor);
 _lbllabelxui.SetTextAlignment("CENTER","LEFT");
 // The label spans the full _width with no inset. Its width is set before the measurement so the
 // height matches the wrapping actually shown.
 _lbllabelxui.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (0));
 _pnlc.AddView((android.view.View)(_lbllabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 final int _height = (int) (creator.stringUtils.MeasureMultilineTextHeight((android.widget.TextView)(_lbllabelxui.getObject()),BA.ObjectToCharSequence(_text)));
 _lbllabelxui.setHeight(_height);
 _lbllabelxui.setText(BA.ObjectToCharSequence(_text));
 _pnlc.setHeight(_lbllabelxui.getHeight());
 return _pnlc;
}
/**
 * Builds a framed panel with a bold cyan Service header and the service UUID wrapped below it.
 */
public static PanelWrapper  _createservicepanel(BA _ba,int _width,String _suuid) throws Exception{
 // Inset for the UUID label only; the header uses its own separate 5dip offset.
 final int _margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 final PanelWrapper _pnls = new PanelWrapper();
 _pnls.Initialize(_ba,"");
 _pnls.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 _pnls.SetLayout((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 final ColorDrawable _d = new ColorDrawable();
 // Transparent fill, 3dip rounded corners and a 1dip cyan border.
 _d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 _pnls.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 final LabelWrapper _lblservice = new LabelWrapper();
 _lblservice.Initialize(_ba,"");
 _lblservice.setText(BA.ObjectToCharSequence("Service"));
 _lblservice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 _lblservice.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 _lblservice.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 _lblservice.setTextSize((float) (16));
 _pnls.AddView((android.view.View)(_lblservice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 final LabelWrapper _lbllabel = new LabelWrapper();
 _lbllabel.Initialize(_ba,"");
 B4XViewWrapper _lblxui = new B4XViewWrapper();
 _lblxui = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_lbllabel.getObject()));
 _lblxui.setFont(creator._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14)));
 _lblxui.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 _lblxui.SetTextAlignment("CENTER","LEFT");
 _lblxui.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width-_margin,(int) (0));
 // The UUID label's top is the header's height as read at this point, which places it directly
 // under the header.
 _pnls.AddView((android.view.View)(_lblxui.getObject()),_margin,_lblservice.getHeight(),_width-_margin,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 final int _height = (int) (creator.stringUtils.MeasureMultilineTextHeight((android.widget.TextView)(_lblxui.getObject()),BA.ObjectToCharSequence(_suuid)));
 // As in the other panels, the height comes from measuring _suuid at the label's width, not from
 // its 20dip starting height.
 _lblxui.setHeight(_height);
 _lblxui.setText(BA.ObjectToCharSequence(_suuid));
 // Example: a header added at 20dip and a UUID measured at two lines give a panel of 20dip plus
 // those two lines. The panel's 20dip starting height is discarded.
 _pnls.setHeight((int) (_lblservice.getHeight()+_lbllabel.getHeight()));
 return _pnls;
}
/**
 * Creates the XUI helper and StringUtils that the panel builders read through the static fields.
 * It must run before any of those builders, which would otherwise hit a null field. It always
 * returns an empty string.
 */
public static String  _process_globals() throws Exception{
 _xui = new B4XViewWrapper.XUI();
 stringUtils = new StringUtils();
 return "";
}
}
