// Plain stand-in for the ad consent service (not rebuilt here): the device is outside the EEA, the
// info update succeeds and the consent form, if shown, answers success without the ad-free choice.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
    public final String STATE_UNKNOWN = "UNKNOWN";
    public final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public String getConsentState() {
        return STATE_UNKNOWN;
    }

    public boolean getIsRequestLocationInEeaOrUnknown() {
        return false;
    }

    public void RequestInfoUpdate(List publisherIds) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_infoupdated", false, new Object[]{true});
    }

    public void ShowConsentForm(BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_formresult", false, new Object[]{true, false});
    }
}
