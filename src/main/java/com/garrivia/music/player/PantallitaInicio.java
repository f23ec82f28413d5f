/*
 * Start screen that fetches remote settings, shows a message with yes and no buttons, and sends
 * the user on to MainActivity, usually behind an interstitial ad. onCreate relaxes StrictMode and
 * reads the XML settings synchronously into fields. It then uses those fields to pick texts by
 * device language and to choose which ad network the buttons and the back key use. The StartApp
 * and Appnext ads are created only at the end of onCreate, and the click handlers and exit helpers
 * use them when the user acts. Every setting starts at -1, so when the fetch fails no flag equals
 * 1: both buttons take the StartApp path and back simply finishes.
 */
package com.garrivia.music.player;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClosed;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.List;
import java.util.Locale;

public class PantallitaInicio extends Activity {

    /**
     * Path segment that selects which settings document readXmlStructure downloads.
     */
    private String _folderId = "fildomusic17";

    /**
     * Copied from the single layout and adtype records. -1 means not received, and every check
     * compares against 1, so any other value counts as off.
     */
    private int forceExit = -1;
    private int admob = -1;
    private int appnext = -1;
    private int staticAds = -1;
    private int exitadFB = -1;
    private int exitadAppnext = -1;

    SharedPreferences sharedPrefs;
    Estrellitas fiveStarsDialog;
    Interstitial interstitial_Ad = null;
    NubecitaXml _xmlStructure;

    /**
     * Remote texts. An empty string keeps whatever text the layout resource already shows.
     */
    private String messageEn = "";
    private String messageEs = "";

    private String buttonYesEn = "";
    private String buttonNoEn = "";
    private String buttonYesEs = "";
    private String buttonNoEs = "";

    private StartAppAd startAppAd;

    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fondaco);

        sharedPrefs =
                this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);

        // Must run before readXmlStructure, which does network I/O on the main thread. Under a
        // default policy on newer Android that access throws NetworkOnMainThreadException, which
        // read would catch and report as a failure.
        setStrictMode();

        language = Locale.getDefault().getLanguage();

        // Blocks onCreate before any view is filled, for up to the 3000 ms connect timeout plus
        // 3000 ms per stalled read set in NubecitaXml.
        readXmlStructure();
        // Turns the two characters backslash and n from the XML into a real line break: the text
        // Hello, backslash, n, World is shown as Hello and World on separate lines.
        messageEn = messageEn.replace("\\n", "\n");
        messageEs = messageEs.replace("\\n","\n");

        TextView messageText = (TextView) findViewById(R.id.textoguayid);

        // A Spanish device language gets the Es texts and every other language gets the En texts;
        // the buttons below follow the same rule.
        if(language.equals("es") && !messageEs.equals(""))
            messageText.setText(messageEs);
        else if(!language.equals("es") && !messageEn.equals(""))
            messageText.setText(messageEn);

        // The "disabled" preference hides the rate button. It defaults to false, so the button is
        // shown while the key is absent.
        boolean disabled = sharedPrefs.getBoolean("disabled", false);
        if(!disabled) {
            fiveStarsDialog = new Estrellitas(this, "contact@apps.example");

            final Button ratebutton = (Button) findViewById(R.id.votarBoton);
            ratebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fiveStarsDialog.setRateText(getString(R.string.texto_estrellas))
                            .setTitle(getString(R.string.titulo_estrellas))
                            .setForceMode(false)
                            .setUpperBound(2)
                            .showAfter(0);
                    // Hidden after one tap, so this screen instance offers the rating dialog only
                    // once.
                    ratebutton.setVisibility(View.GONE);

                }
            });
        }else{
            final Button ratebutton = (Button) findViewById(R.id.votarBoton);
            ratebutton.setVisibility(View.GONE);
        }


        Button button = (Button)findViewById(R.id.siBoton);

        if(language.equals("es") && !buttonYesEs.equals(""))
            button.setText(buttonYesEs);
        else if(!language.equals("es") && !buttonYesEn.equals(""))
            button.setText(buttonYesEn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // admob equal to 1 picks the Appnext interstitial; any other value picks the
                // StartApp one.
                if(admob==1) {
                    // With no ad loaded yet, MainActivity starts directly. The callback registered
                    // next handles a dismissed ad by requesting a new one and opening
                    // MainActivity.
                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        startActivity(new Intent(PantallitaInicio.this, MainActivity.class));
                    }

                    interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            interstitial_Ad.loadAd();

                            Intent intent = new Intent(PantallitaInicio.this,
                                    MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{
                    // isReady is false while the StartApp ad is still loading, and MainActivity
                    // then opens without an ad.
                    if (startAppAd.isReady()) {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adHidden(Ad ad) {
                                // A new ad is requested for the next tap before leaving for
                                // MainActivity.
                                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                                StartAppAd.enableAutoInterstitial();

                                Intent intent = new Intent(PantallitaInicio.this,
                                        MainActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                // Only logs; this callback starts no navigation.
                                Log.d("ERROR","Ad not displayed: "+ad);
                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }
                        });
                    } else {
                        startActivity(new Intent(PantallitaInicio.this, MainActivity.class));
                    }
                }

            }
        });

        button = (Button)findViewById(R.id.noBoton);

        if(language.equals("es") && !buttonNoEs.equals(""))
            button.setText(buttonNoEs);
        else if(!language.equals("es") && !buttonNoEn.equals(""))
            button.setText(buttonNoEn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // forceExit equal to 1 turns No into an exit. exitadFB equal to 1 leads to
                // showAppnextExit, exitadAppnext equal to 1 leads to showStartappExit, and with
                // neither set the activity just finishes. Any other forceExit makes No behave
                // exactly like Yes.
                if(forceExit==1) {
                    if (exitadFB == 1) {
                        showAppnextExit();
                    } else if (exitadAppnext == 1) {
                        showStartappExit();
                    } else {
                        finish();
                    }
                }else {
                    if (admob == 1) {
                        if (interstitial_Ad.isAdLoaded()) {
                            interstitial_Ad.showAd();
                        } else {
                            startActivity(new Intent(PantallitaInicio.this, MainActivity.class));
                        }

                        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                interstitial_Ad.loadAd();

                                Intent intent = new Intent(PantallitaInicio.this,
                                        MainActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adHidden(Ad ad) {
                                    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                                    StartAppAd.enableAutoInterstitial();

                                    Intent intent = new Intent(PantallitaInicio.this,
                                            MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }
                            });
                        } else {
                            startActivity(new Intent(PantallitaInicio.this, MainActivity.class));
                        }
                    }
                }

            }
        });

        // Runs after the listeners are attached, but the listeners still find the ad objects in
        // place, because taps are delivered on the main thread only after onCreate returns.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        //create a new StartAppAd
        startAppAd = new StartAppAd(this);
        //create an intersitial ad
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);

        // The banner container is forced to 300 by 50 raw pixels, the units LayoutParams uses, and
        // the banner is placed at its bottom, centred horizontally.
        RelativeLayout mainLayout =  (RelativeLayout) findViewById(R.id.startapp_banner);
        //Create the StartApp Banner and add it to your view
        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.getLayoutParams().height=50;
        mainLayout.getLayoutParams().width=300;
        mainLayout.requestLayout();
        mainLayout.addView(startAppBanner, bannerParameters);


        InterstitialConfig config = new InterstitialConfig();
        // staticAds must already be known here, which is why readXmlStructure runs earlier in
        // onCreate; any value other than 1 yields managed creatives.
        if(staticAds==1){
            config.setCreativeType("static");
        }else{
            config.setCreativeType("managed");
        }

        interstitial_Ad = new Interstitial(this,"YOUR_APPNEXT_PLACEMENT_ID", config);
        interstitial_Ad.loadAd();

    }

    /**
     * Lets StartApp handle the back press first, then runs the Activity's default back handling.
     */
    public void showStartappExit(){

        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Shows the Appnext interstitial if it is loaded and finishes once it is closed; with no
     * loaded ad the activity finishes at once.
     */
    public void showAppnextExit(){

        if (interstitial_Ad.isAdLoaded()) {
            interstitial_Ad.showAd();
        } else {
            finish();
        }

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
               finish();
            }
        });
    }

    /**
     * Back is consumed here by returning true, and the exit choice mirrors the No button's
     * forced-exit branch. Every other key goes to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean out = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(exitadFB==1) {
                    showAppnextExit();
                }else if(exitadAppnext==1) {
                    showStartappExit();
                }else{
                    finish();
                }

                out = true;
                break;

            default:
                out = super.onKeyDown(keyCode, event);
                break;
        }

        return out;
    }

    /**
     * The parser is created only once and keeps its records across reads, so settings are applied
     * only while exactly one record of a kind exists.
     */
    public void readXmlStructure()
    {
        if (_xmlStructure == null)
            _xmlStructure = new NubecitaXml();
        String ruta = "http://apps-host.example/wp-content/uploads/apps/" + _folderId + "/xmlstructure.xml";

        try {

            if (_xmlStructure.read(this, ruta)) {
                //  the xml structure was read successfully

                List<NubecitaXml.XmlInfo> xml_layouts = _xmlStructure.layoutTypes();
                List<NubecitaXml.XmlInfo> xml_adtypes = _xmlStructure.adTypes();

                // Layout settings are taken only when exactly one layout element was found. Zero
                // or several, for example two layout elements, leave every layout default in
                // place.
                if (xml_layouts != null && xml_layouts.size() == 1) {
                    NubecitaXml.XmlInfo layouts = xml_layouts.get(0);

                    messageEn = layouts.messageEn;
                    messageEs = layouts.messageEs;
                    buttonYesEn = layouts.buttonYesEn;
                    buttonYesEs = layouts.buttonYesEs;
                    buttonNoEn = layouts.buttonNoEn;
                    buttonNoEs = layouts.buttonNoEs;
                    forceExit = layouts.forceExit;
                }

                // The same exactly-one rule applies to adtype records, independently of the layout
                // check.
                if (xml_adtypes != null && xml_adtypes.size() == 1) {

                    NubecitaXml.XmlInfo adtypes = xml_adtypes.get(0);
                    admob = adtypes.admob;
                    appnext = adtypes.appnext;
                    staticAds = adtypes.staticAds;
                    exitadFB = adtypes.exitadFB;
                    exitadAppnext = adtypes.exitadAppnext;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * On releases above GINGERBREAD, installs a thread policy that permits every operation,
     * including the network access on the UI thread that readXmlStructure performs.
     */
    public void setStrictMode()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
}
