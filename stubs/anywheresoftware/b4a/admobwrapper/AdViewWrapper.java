// Plain stand-in for the AdMob banner (an ad service is not rebuilt here): a grey view in the ad's
// place; loading an ad raises <name>_ReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    private BA ba;
    private String eventName;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        View v = new View(ba.context);
        v.setBackgroundColor(android.graphics.Color.DKGRAY);
        setObject(v);
    }

    public ViewParent getParent() {
        return getObject().getParent();
    }

    public void LoadAdWithBuilder(AdRequestBuilderWrapper builder) {
        ba.raiseEventFromUI(getObject(), eventName + "_receivead");
    }

    public void Pause() {
    }

    public void Resume() {
    }

    public static class AdRequestBuilderWrapper {
        public void Initialize() {
        }

        public void NonPersonalizedAds() {
        }
    }

    public static class MobileAdsWrapper {
        public void Initialize() {
        }
    }
}
