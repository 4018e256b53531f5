/*
 * Runs the BLE characteristic-selection screen. After a connection it lists the device's services
 * and characteristics, shows the device name, address and picture, and lets the user choose the
 * characteristic used for receiving and sending. _initialize must run before anything else,
 * because it creates the BA context, resets the fields through _class_globals and loads the layout
 * that binds the view fields. A selection ends in a SetNotify call on the BLE manager held by
 * starter. When that call succeeds, the chosen ids go into that manager, _setupcomplete is set and
 * main is told through BleCharacteristicSet. Steps that wait on dialogs run as resumable subs:
 * state machines that stop at WaitFor and continue with the dialog result.
 */
package obdano.gbc;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cv_bleconnect extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it. The first instance to initialize fills it with this
     * class's sub methods, and later instances reuse it rather than scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _basepanel = null;
    public int _backgroundcolor = 0;
    public PanelWrapper _pnl_lv2_blecharacteristicselect = null;
    public customlistview _clv_blecharacteristics = null;
    public LabelWrapper _lbl_bledevicename = null;
    public LabelWrapper _lbl_bledevicemac = null;
    public ImageViewWrapper _imgvw_bleconnected = null;
    public LabelWrapper _lbl_bleservicecnt = null;
    public PanelWrapper _pnl_blecharacteristicselecttop = null;
    public PanelWrapper _pnl_bleconnectbar = null;
    public EditTextWrapper _edtxt_rxchar = null;
    public EditTextWrapper _edtxt_txchar = null;
    public PanelWrapper _pnl_rxtxselect = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chckbx_rxtxselect = null;
    public main _main = null;
    public starter _starter = null;
    public cns _cns = null;
    public creator _creator = null;
    public functions _functions = null;
    public loadsave _loadsave = null;

    /**
     * Builds the BA context only once per instance, so calling it again keeps the existing
     * context. It then runs _class_globals either directly through reflection in shell mode or as
     * a raised event, which gives every view field a fresh, unbound wrapper before the layout
     * binds them.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "obdano.gbc.cv_bleconnect");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cv_bleconnect.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Undoes the connection and returns to the scanner. It disconnects, stops any running scan,
     * resets the picture choice, empties the list and the RX/TX fields, and then asks main to
     * switch to the scanner tab. Stopping before the tab switch means the scanner starts without a
     * live link.
     */
    public String _returntoscanner() throws Exception {
        starter._blemanager._disconnect();
        starter._blemanager._stopscan();
        // _iconindex indexes cns._lst_devimagefilenames, so this resets the device picture to the
        // first entry.
        starter._blemanager._iconindex = 0;
        _clearselection();
        Common.CallSubNew2(this.ba, main.getObject(), "SetActiveTab", cns._main_tab_blescanner);
        return "";
    }

    /**
     * Refreshes the header from the state that starter's BLE manager last recorded. The count
     * label shows the size of _pendingreads, so three pending entries display as "# 3". The
     * picture is loaded from the assets by looking up the file name at _iconindex.
     */
    public String _updatedeviceinfo() throws Exception {
        _lbl_bledevicename.setText(BA.ObjectToCharSequence(starter._blemanager._lastdevicename));
        _lbl_bledevicemac.setText(BA.ObjectToCharSequence(starter._blemanager._lastdeviceid));
        _lbl_bleservicecnt.setText(BA.ObjectToCharSequence("# " + BA.NumberToString(starter._blemanager._pendingreads.getSize())));
        // _iconindex must lie between 0 and the size of _lst_devimagefilenames minus one, or the
        // list lookup fails.
        _imgvw_bleconnected.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                BA.ObjectToString(cns._lst_devimagefilenames.Get(starter._blemanager._iconindex))).getObject());
        return "";
    }

    /**
     * Adds one service header row to the list, followed by one row for each key in
     * characteristics, in the order the map returns its keys. Each value must be a byte array,
     * because it is cast before it is passed to the panel builder. Every row takes the list's
     * current width, so calling this before the list has been laid out gives rows sized to that
     * earlier width. For example, a map with two keys adds three rows: the header and two
     * characteristic rows.
     */
    public String _addcharacteristics(String serviceId, Map characteristics) throws Exception {
        _clv_blecharacteristics._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                creator._createservicepanel(ba, _clv_blecharacteristics._getbase().getWidth(), serviceId).getObject()), "");
        BA.IterableList keys = characteristics.Keys();
        int size = keys.getSize();
        for (int index = 0; index < size; index++) {
            String characteristic = BA.ObjectToString(keys.Get(index));
            _clv_blecharacteristics._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    creator._createcharacteristicpanel(ba, _clv_blecharacteristics._getbase().getWidth(), characteristic,
                            (byte[]) characteristics.Get(characteristic), serviceId).getObject()), "");
        }
        return "";
    }

    /**
     * Handles the top bar button and does the same full teardown as _returntoscanner.
     */
    public String _btn_bleconnecttop_click() throws Exception {
        _returntoscanner();
        return "";
    }

    /**
     * Confirms a choice of separate RX and TX characteristics. Each edit field keeps the service
     * id in its tag and the characteristic id in its text, as _useseparaterxtx sets them, and both
     * tags must be non-empty before anything is tried. Notifications are enabled only on the RX
     * pair. The TX pair is stored without being checked against the device.
     */
    public String _btn_confirm_click() throws Exception {
        if (_edtxt_rxchar.getTag().equals("")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Please select RX characteristic from the list"), false);
        } else if (_edtxt_txchar.getTag().equals("")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Please select TX characteristic from the list"), false);
        } else {
            try {
                BleManager2 manager = starter._blemanager._blemanager;
                // All four selection fields and _setupcomplete are written only when SetNotify
                // returns true, so a failed attempt leaves the earlier selection as it was.
                if (manager.SetNotify(BA.ObjectToString(_edtxt_rxchar.getTag()), _edtxt_rxchar.getText(), true)) {
                    starter._blemanager._userselectedservice_rx = BA.ObjectToString(_edtxt_rxchar.getTag());
                    starter._blemanager._userselectedcharacteristic_rx = _edtxt_rxchar.getText();
                    starter._blemanager._userselectedservice_tx = BA.ObjectToString(_edtxt_txchar.getTag());
                    starter._blemanager._userselectedcharacteristic_tx = _edtxt_txchar.getText();
                    starter._blemanager._setupcomplete = true;
                    _clearselection();
                    Common.CallSubNew(this.ba, main.getObject(), "BleCharacteristicSet");
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot set selected RX service and characteristic notification"), false);
                }
            } catch (Exception e) {
                this.ba.setLastException(e);
                Common.MsgboxAsync(BA.ObjectToCharSequence("RX Service does not exist or RX characteristic you specified doesn't support notifications.\n\n"
                        + Common.LastException(this.ba).getMessage()), BA.ObjectToCharSequence("Setting failed"),
                        this.ba);
            }
        }
        return "";
    }

    /**
     * Starts the resumable sub on every change of the box. That sub checks the box again, so
     * unchecking never holds.
     */
    public void _chckbx_rxtxselect_checkedchange(boolean checked) throws Exception {
        new ResumableSub_chckBx_rxTxSelect_CheckedChange(this, checked).resume(ba, null);
    }

    public void _msgbox_result(int res) throws Exception {}

    /**
     * Gives every field a default. The view wrappers created here are not attached to any view
     * until LoadLayout in _initialize binds them by name.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _callback = new Object();
        _basepanel = new PanelWrapper();
        _backgroundcolor = -984833;
        _pnl_lv2_blecharacteristicselect = new PanelWrapper();
        _clv_blecharacteristics = new customlistview();
        _lbl_bledevicename = new LabelWrapper();
        _lbl_bledevicemac = new LabelWrapper();
        _imgvw_bleconnected = new ImageViewWrapper();
        _lbl_bleservicecnt = new LabelWrapper();
        _pnl_blecharacteristicselecttop = new PanelWrapper();
        _pnl_bleconnectbar = new PanelWrapper();
        _edtxt_rxchar = new EditTextWrapper();
        _edtxt_txchar = new EditTextWrapper();
        _pnl_rxtxselect = new PanelWrapper();
        _chckbx_rxtxselect = new CompoundButtonWrapper.CheckBoxWrapper();
        return "";
    }

    /**
     * Empties the characteristic list and the text of both edit fields. Every successful selection
     * and every return to the scanner calls it.
     */
    public String _clearselection() throws Exception {
        _clv_blecharacteristics._clear();
        _edtxt_rxchar.setText(BA.ObjectToCharSequence(""));
        _edtxt_txchar.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Receives the row index from the list. The chosen handler then reads that row's panel to get
     * the service and characteristic.
     */
    public String _clv_blecharacteristics_itemclick(int index, Object value) throws Exception {
        // Checked: one characteristic for both RX and TX; unchecked: separate ones
        switch (BA.switchObjectToInt(_chckbx_rxtxselect.getChecked(), true, false)) {
            case 0:
                _usesharedrxtx(index);
                break;
            case 1:
                _useseparaterxtx(index);
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Keeps the designer's base panel as this view's root. The label and property map are not
     * used.
     */
    public String _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) throws Exception {
        _basepanel = base;
        return "";
    }

    /**
     * Returns the root panel, which is also reachable by name through callSub as GETBASE.
     */
    public PanelWrapper _getbase() throws Exception {
        return _basepanel;
    }

    public void _imgvw_bleconnected_click() throws Exception {
        new ResumableSub_imgVw_bleConnected_Click(this).resume(ba, null);
    }

    public void _inputlist_result(int res) throws Exception {}

    public void _imgvw_blehelp_click() throws Exception {
        new ResumableSub_imgVw_bleHelp_Click(this).resume(ba, null);
    }

    /**
     * Must be called before any other method. The fields do not exist until innerInitialize has
     * run, and _pnl_lv2_blecharacteristicselect has no height until the layout is loaded. The base
     * panel is then animated over 1000 ms to the full screen width and the height of that loaded
     * panel.
     */
    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _callback = callback;
        _basepanel.Initialize(this.ba, "");
        _basepanel.LoadLayout("bleSetCharacteristic_layout", this.ba);
        _basepanel.SetLayoutAnimated(1000, 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                _pnl_lv2_blecharacteristicselect.getHeight());
        return "";
    }

    /**
     * Fits the list into the height passed in. In portrait the top panel and the connect bar are
     * both subtracted. For example, a height of 1000 with a top panel of 120 and a bar of 80 gives
     * 800. In landscape only the bar is subtracted, which gives 920. The list's base and its
     * scroll view get the same value, so they stay the same size.
     */
    public String _resizeforbannerad(int height) throws Exception {
        if (functions._isportrait(ba)) {
            _clv_blecharacteristics._getbase()
                    .setHeight(height - _pnl_blecharacteristicselecttop.getHeight() - _pnl_bleconnectbar.getHeight());
            _clv_blecharacteristics._sv.setHeight(height - _pnl_blecharacteristicselecttop.getHeight()
                    - _pnl_bleconnectbar.getHeight());
        } else {
            _clv_blecharacteristics._getbase().setHeight(height - _pnl_bleconnectbar.getHeight());
            _clv_blecharacteristics._sv.setHeight(height - _pnl_bleconnectbar.getHeight());
        }
        return "";
    }

    /**
     * res is stored as _iconindex so later _updatedeviceinfo calls show the same picture. It must
     * be a valid index into _lst_devimagefilenames.
     */
    public String _setdeviceimage(int res) throws Exception {
        starter._blemanager._iconindex = res;
        _imgvw_bleconnected.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                BA.ObjectToString(cns._lst_devimagefilenames.Get(res))).getObject());
        return "";
    }

    /**
     * Handles a row tap in shared mode, where a single characteristic is used for both RX and TX.
     * It needs an active connection. It takes the service id from the row panel's tag, so a row
     * with a null tag is refused with a hint to tap a characteristic row.
     */
    public String _usesharedrxtx(int index) throws Exception {
        if (!starter._blemanager._connected) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("BLE device is not connected"), false);
        } else {
            PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _clv_blecharacteristics._getpanel(index).getObject());
            if (panel.getTag() == null) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("Click on characteristic item"), false);
            } else {
                String selectedService = BA.ObjectToString(panel.getTag());
                // second view of the item panel is the characteristic label
                String selectedCharacteristic = ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) panel.GetView(1).getObject())).getText();
                try {
                    BleManager2 manager = starter._blemanager._blemanager;
                    // Notifications are enabled on the shared characteristic. All four selection
                    // fields are written only when this succeeds, and main is notified after
                    // _setupcomplete is set.
                    if (manager.SetNotify(selectedService, selectedCharacteristic, true)) {
                        starter._blemanager._userselectedservice_rx = selectedService;
                        starter._blemanager._userselectedcharacteristic_rx = selectedCharacteristic;
                        starter._blemanager._userselectedservice_tx = selectedService;
                        starter._blemanager._userselectedcharacteristic_tx = selectedCharacteristic;
                        starter._blemanager._setupcomplete = true;
                        _clearselection();
                        Common.CallSubNew(this.ba, main.getObject(), "BleCharacteristicSet");
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot set selected service and characteristic notification"), false);
                    }
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    Common.MsgboxAsync(BA.ObjectToCharSequence("Service does not exist or characteristic you specified doesn't support notifications.\n\n"
                            + Common.LastException(this.ba).getMessage()), BA.ObjectToCharSequence("Setting failed"),
                            this.ba);
                }
            }
        }
        return "";
    }

    /**
     * Handles a row tap in separate mode, where the user assigns the row to RX or TX through a
     * dialog. The state machine below does the work.
     */
    public void _useseparaterxtx(int index) throws Exception {
        new ResumableSub_UseSeparateRxTx(this, index).resume(ba, null);
    }

    /**
     * Lets other modules call this view by an uppercase sub name. Only GETBASE and
     * RESIZEFORBANNERAD are answered; any other name returns SubNotFound. The sender is stored
     * first so the called sub can read it.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.fastSubCompare(sub, "GETBASE") ? _getbase()
                : BA.fastSubCompare(sub, "RESIZEFORBANNERAD") ? _resizeforbannerad(((Number) args[0]).intValue())
                : BA.SubDelegator.SubNotFound;
    }

    /**
     * A state machine that reads the tapped row and then asks whether it should fill the RX field
     * or the TX field. The state field chooses the next case, continue moves to that case, and
     * break ends this resume call. The call either finishes or pauses at WaitFor and is entered
     * again later.
     */
    public static class ResumableSub_UseSeparateRxTx extends BA.ResumableSub {
        PanelWrapper _p = null;
        LabelWrapper _l = null;
        String _selectedservice = "";
        String _selectedcharacteristic = "";
        /**
         * Holds the dialog handle that WaitFor uses to match this sub's msgbox_result event to
         * this sub.
         */
        Object _rxtxsel = null;
        /**
         * The button the user pressed, copied from the resume arguments in case 14.
         */
        int _res = 0;
        cv_bleconnect parent;
        int _index;

        public ResumableSub_UseSeparateRxTx(cv_bleconnect parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _p = new PanelWrapper();
                        _l = new LabelWrapper();
                        _selectedservice = "";
                        _selectedcharacteristic = "";
                        _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) parent._clv_blecharacteristics._getpanel(_index).getObject());
                        continue;
                    // A row with a null tag goes to case 3. Any other row goes to case 5, where
                    // its ids are read.
                    case 1:
                        state = 6;
                        if (_p.getTag() == null) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    // Shows the hint and then breaks, which returns from resume. No dialog is
                    // shown and the fields stay as they were.
                    case 3:
                        state = 6;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Click on characteristic item"), false);
                        break;
                    case 5:
                        state = 6;
                        _selectedservice = BA.ObjectToString(_p.getTag());
                        _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _p.GetView(1).getObject());
                        _selectedcharacteristic = _l.getText();
                        continue;
                    // Opens a dialog whose positive button is RX and whose negative button is TX,
                    // then pauses. When the result arrives, resume starts at case 14, which copies
                    // it and moves on to case 7.
                    case 6:
                        state = 7;
                        _rxtxsel = Common.Msgbox2Async(BA.ObjectToCharSequence("Select this characteristic as"),
                                BA.ObjectToCharSequence(""), "RX", "", "TX", B4AApplication.getIcon(), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, _rxtxsel);
                        state = 14;
                        break;
                    // A positive result (RX) goes to case 9. Any other result moves straight on to
                    // the TX check in case 10.
                    case 7:
                        state = 10;
                        if (_res == DialogResponse.POSITIVE) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The characteristic id goes in the field's text and the service id in its
                        // tag, which is where _btn_confirm_click reads them.
                        parent._edtxt_rxchar.setText(BA.ObjectToCharSequence(_selectedcharacteristic));
                        parent._edtxt_rxchar.setTag(_selectedservice);
                        continue;
                    // A negative result (TX) fills the TX field in case 12. Any other result, such
                    // as the dialog being dismissed, fills neither field.
                    case 10:
                        state = 13;
                        if (_res == DialogResponse.NEGATIVE) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        parent._edtxt_txchar.setText(BA.ObjectToCharSequence(_selectedcharacteristic));
                        parent._edtxt_txchar.setTag(_selectedservice);
                        continue;
                    case 13:
                        state = -1;
                        continue;
                    // Entered on resume after the dialog. The first element of result is the
                    // button code.
                    case 14:
                        state = 7;
                        _res = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * A state machine for the help dialog. The positive button opens the user guide, the cancel
     * button opens the store page, and the negative button only closes the dialog. catchState
     * names the case that handles an exception thrown while a link is being opened.
     */
    public static class ResumableSub_imgVw_bleHelp_Click extends BA.ResumableSub {
        Phone.PhoneIntents _p = null;
        Object _m_blehelp = null;
        int _res = 0;
        cv_bleconnect parent;

        public ResumableSub_imgVw_bleHelp_Click(cv_bleconnect parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // An exception thrown inside a case comes here. If catchState is 0 it is rethrown.
                // Otherwise the loop continues at catchState, so a failure to open a link shows a
                // toast and does not end the app.
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                {
                                    state = 1;
                                    _p = new Phone.PhoneIntents();
                                    // A null bitmap is wrapped so the dialog is shown without an
                                    // icon.
                                    CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                                    _m_blehelp = Common.Msgbox2Async(BA.ObjectToCharSequence("Select one characteristic from the list of retrieved services and characteristics by clicking on an item. This characteristic will be then used as Rx+Tx characteristic, meaning it will be used for listening and sending data"
                                            + "\n" + "\n"
                                            + "Separate characteristic for transmission and for notifications can be selected in PRO version."),
                                            BA.ObjectToCharSequence("Help"), "User guide", "Get PRO", "OK",
                                            noIcon, ba, true);
                                    Common.WaitFor("msgbox_result", ba, this, _m_blehelp);
                                    state = 20;
                                    break;
                                }
                            // The cancel button, which is the middle choice here, goes to case 3
                            // and then to the store link. Every other result skips to case 10.
                            case 1:
                                state = 10;
                                if (_res == DialogResponse.CANCEL) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            // Makes case 8 the handler for an exception while the store link is
                            // opened. Case 6 sets the same value again before the risky call.
                            case 4:
                                state = 9;
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                Common.StartActivity(ba,
                                        _p.OpenBrowser("https://play.google.com/store/apps/details?id=com.example.pro"));
                                continue;
                            // Reached only through the exception handler. It resets catchState to
                            // 0, so later exceptions are rethrown again.
                            case 8:
                                state = 9;
                                catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"), false);
                                continue;
                            case 9:
                                state = 10;
                                catchState = 0;
                                continue;
                            // The positive button goes to case 12 and then to the user guide link.
                            // Any other result ends the sub.
                            case 10:
                                state = 19;
                                if (_res == DialogResponse.POSITIVE) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            // Makes case 17 the handler for an exception while the user guide link
                            // is opened.
                            case 13:
                                state = 18;
                                catchState = 17;
                                state = 15;
                                continue;
                            case 15:
                                state = 18;
                                catchState = 17;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Opening browser..."), false);
                                Common.StartActivity(ba, _p.OpenBrowser(cns._link_userguide_bleconnect));
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Link opening failed"), false);
                                continue;
                            case 18:
                                state = 19;
                                catchState = 0;
                                continue;
                            case 19:
                                state = -1;
                                continue;
                            // Entered on resume after the dialog. The button code in result
                            // becomes _res before the checks in cases 1 and 10.
                            case 20:
                                state = 1;
                                _res = (Integer) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * A state machine that lists every device picture and, when the user picks one, stores and
     * shows it. It is laid out as a counted loop: case 1 starts the count, case 9 tests it, case 3
     * is the loop body and case 10 steps it on.
     */
    public static class ResumableSub_imgVw_bleConnected_Click extends BA.ResumableSub {
        /**
         * The last index to visit, which is the number of image files minus one.
         */
        int limit;
        int step;
        List _lst_icons = null;
        int _x = 0;
        CSBuilder _cs = null;
        int _res = 0;
        cv_bleconnect parent;

        public ResumableSub_imgVw_bleConnected_Click(cv_bleconnect parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _lst_icons = new List();
                        _lst_icons.Initialize();
                        continue;
                    // For example, with three image files limit is 2. _x takes the values 0, 1 and
                    // 2 through cases 3 and 10, so three rows are added, and at _x = 3 case 9
                    // moves on to case 4. With no files limit is -1 and the list stays empty.
                    case 1:
                        state = 4;
                        step = 1;
                        limit = cns._lst_devimagefilenames.getSize() - 1;
                        _x = 0;
                        state = 9;
                        continue;
                    case 3:
                        {
                            state = 10;
                            _cs = new CSBuilder();
                            Bitmap icon = Common.LoadBitmap(File.getDirAssets(),
                                    BA.ObjectToString(cns._lst_devimagefilenames.Get(_x))).getObject();
                            // Each row is a 50 dip image.
                            _cs.Initialize().Image(icon, Common.DipToCurrent(50), Common.DipToCurrent(50), true)
                                    .Color(Colors.Black).Pop();
                            _lst_icons.Add(_cs.getObject());
                            continue;
                        }
                    // Shows the rows with no item pre-selected, because the index is -1, and
                    // pauses. On resume case 11 copies the chosen index into _res.
                    case 4:
                        state = 5;
                        Common.InputListAsync(_lst_icons, BA.ObjectToCharSequence("Change device icon"), -1, ba, true);
                        Common.WaitFor("inputlist_result", ba, this, null);
                        state = 11;
                        break;
                    case 5:
                        state = 8;
                        // A cancelled list gives DialogResponse.CANCEL and leaves the picture as
                        // it was. Any other result is the position of a row, which matches a
                        // position in _lst_devimagefilenames.
                        if (_res != DialogResponse.CANCEL) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        // _setdeviceimage also stores this index, so the picture chosen here stays
                        // set for later calls to _updatedeviceinfo.
                        starter._blemanager._iconindex = _res;
                        parent._setdeviceimage(_res);
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 4;
                        // This is the usual loop test for either sign of step. Here step is always
                        // 1, so only the first part applies.
                        if (step > 0 && _x <= limit || step < 0 && _x >= limit) {
                            state = 3;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _x = _x + 0 + step;
                        continue;
                    case 11:
                        state = 5;
                        _res = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * A state machine that runs when the RX/TX box changes. It checks the box again straight away
     * and then shows a dialog whose positive button opens a store page and whose negative button
     * closes the dialog.
     */
    public static class ResumableSub_chckBx_rxTxSelect_CheckedChange extends BA.ResumableSub {
        Phone.PhoneIntents _p1 = null;
        Object _m_pro = null;
        int _res = 0;
        cv_bleconnect parent;
        boolean _checked;

        public ResumableSub_chckBx_rxTxSelect_CheckedChange(cv_bleconnect parent, boolean checked) {
            this.parent = parent;
            _checked = checked;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // separate RX/TX selection is not available here, keep the box checked
                            parent._chckbx_rxtxselect.setChecked(true);
                            _p1 = new Phone.PhoneIntents();
                            CanvasWrapper.BitmapWrapper proIcon = Common.LoadBitmap(File.getDirAssets(),
                                    "iconcommanderpro.png");
                            _m_pro = Common.Msgbox2Async(
                                    BA.ObjectToCharSequence("Selecting individual characteristics for sending and receiving is supported only in PRO version"),
                                    BA.ObjectToCharSequence("Bluetooth Commander Pro"), "Visit store", "", "Close", proIcon, ba,
                                    true);
                            Common.WaitFor("msgbox_result", ba, this, _m_pro);
                            state = 5;
                            break;
                        }
                    // Only the positive button goes to case 3 to open the link. Closing or
                    // dismissing the dialog goes straight to the end.
                    case 1:
                        state = 4;
                        if (_res == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.StartActivity(ba,
                                _p1.OpenBrowser("https://play.google.com/store/apps/details?id=com.example.pro"));
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    // Entered on resume after the dialog. The button code from result is stored
                    // before case 1 checks it.
                    case 5:
                        state = 1;
                        _res = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
