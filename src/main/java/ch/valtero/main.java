/*
 * Runs the app's one screen, an Android activity that passes its lifecycle, key, menu and
 * permission callbacks as named events (activity_create, activity_resume, activity_keypress and
 * others) to the static handler methods further down. _listeradios fills the sparse _flux table
 * with "name§url" entries. _intallradios turns a slice of that table into a four-column grid of
 * image tiles, each tagged with its _flux index, and tapping a tile prepares and plays that stream
 * through _playerradio. Favourites, the alarm settings and two switches are saved as small files
 * in the internal directory and read back during create. Static fields hold playback and alarm
 * state that is also passed to the servradio service, while instance fields hold the views of
 * mostCurrent, so handlers work only after activity_create has loaded the layouts.
 */
package ch.valtero;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only one instance is meant to own the screen at a time: mostCurrent points at it, and the static
 * handlers reach every view through that field.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set, so a static
	 * handler that runs while the activity is paused finds null here.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and started afterFirstLayout;
	 * onCreate resets it so each new instance goes through the create sequence again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create, so a
	 * recreated activity in the same process receives false.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so players and process-wide defaults are built once per
     * process, not each time the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	/**
	 * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
	 * is still alive and is not the new instance; because the link is weak, a dead instance can
	 * still be collected.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but keeps the process marked as unpaused and
	 * leaves mostCurrent set.
	 */
	public static boolean dontPause;
    /**
     * Process-wide event context. The first onCreate builds it and later activity instances keep
     * it; every static handler raises events, starts services and waits through it.
     */
    public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout around this layout. It is null between
     * onCreate and the first measured layout, and onResume checks for that.
     */
    BA activityBA;
    ActivityWrapper _activity;
    BALayout layout;
    /**
     * Filled by addMenuItem during activity_create and read later by onCreateOptionsMenu; it stays
     * null when no item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the handler table from this
		// class. Later creations reuse processBA and instead finish any older instance that is
		// still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ch.valtero", "ch.valtero.main");
			processBA.loadHtSubs(this.getClass());
			// The screen density is recorded once per process so that BALayout can scale dip
			// values for every later instance.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked as paused until afterFirstLayout calls setActivityPaused(false) once the layout
        // has a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is set, so this call has to come
        // before setContentView below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the link to the old instance's context; afterFirstLayout points it at the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag makes WaitForLayout run the create sequence for this instance. The
		// wait is scheduled here only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins its layout params to the
	 * measured size and runs afterFirstLayout exactly once per instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling if the activity paused before it was measured; onResume and a later
			// onCreate take over from there.
			if (mostCurrent == null)
				return;
			// A width of 0 means Android has not measured the layout yet, so the check is posted
			// again instead of building views with no size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing width and height here lets views added later size themselves against concrete
			// numbers rather than match-parent values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context, runs the one-time and per-instance globals, and then raises
	 * activity_create followed by activity_resume, because onResume cannot raise the first resume
	 * while activityBA is still null.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one was waiting for its layout; in
        // that case this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ch.valtero", "ch.valtero.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for every activity instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ch.valtero.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (players, Phone, flags) have to exist before _globals and
        // activity_create run. _globals then allocates the _panels array, _flux and the view
        // wrappers that activity_create fills and lays out.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or handed the screen to another one, so
		// resume is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so that items added
        // during activity_create are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so onCreateOptionsMenu can tell "no items" (null) from
		// an empty menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection keeps the call from failing on
            // platforms without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on
				        // the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" in lower case, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar's home button; every other id falls through to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a matching handler exists, so focus changes cost nothing
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its event name, so a tap raises that name plus "_click" from the UI
	 * thread.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to subExists, looked up on the first key event; null means the lookup has not
     * run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted to the handler and reported as consumed at once,
			// so activity_keypress runs after onKeyDown has returned. Other keys are handled
			// inline and fall through to the default handling when they are not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true consumes the key. A result of false for Back finishes
		 * the activity, and false for any other key hands it to Android. Because
		 * _activity_keypress returns true for Back, Back is always consumed on this path.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup and consume rule as onKeyDown, for the key-up event.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later calls to getIntent return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before its first layout, and in that case
        // there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// window.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause clears mostCurrent; static handlers then see null until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting the resume lets onResume return first. ResumeMessage raises activity_resume
        	// only if this same instance is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message keeps no destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main current = mostCurrent;
			// Ignores the message if the instance was paused or replaced while the message was
			// queued.
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA delivers the result to whichever call is waiting for it; the hook receives
		// only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and rebuilds every per-instance field
		// for the new activity.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Android gives grantResults in the same order as permissions. Each pair is raised as its
        // own activity_permissionresult event, which the notification-permission sub waits for.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static boolean isAnyActivityVisible() {
        // True from onResume until a real pause clears mostCurrent.
        return mostCurrent != null;
    }

public Common __c = null;
/**
 * The three players are created in _process_globals and initialized in activity_create with the
 * prefixes playerRadio, playerPub and playerReveil, which route their events to matching handlers.
 */
public static SimpleExoPlayerWrapper _playerradio = null;
public static SimpleExoPlayerWrapper _playerpub = null;
public static SimpleExoPlayerWrapper _playerreveil = null;
public static Phone _p = null;
public static int _heurearret = 0;
public static int _minutearret = 0;
/**
 * Current music-stream level, kept between 0 and _volumemax by the volume keys and mirrored by the
 * seek bar.
 */
public static int _volume = 0;
public static int _volumemax = 0;
/**
 * _flux index of the last tapped tile. It is -1 after create until the first tap, and
 * bajoutfav_click ignores taps while it is -1.
 */
public static int _nropanelselect = 0;
public static int _ret = 0;
public static int _retreveil = 0;
public static Accessibility.Accessibility2 _access = null;
public static String _nomradio = "";
public static String _nomradioreveil = "";
public static String _heurereveilst = "";
public static String _minutereveilst = "";
public static String _heurearretst = "";
public static String _minutearretst = "";
public static boolean _radioon = false;
public static boolean _pub = false;
public static boolean _pubfinie = false;
public static String _title = "";
public static boolean _erreurplayer = false;
public static int _tempsmusiquepub = 0;
public static int _stopmusiquepub = 0;
public static String _texttemps = "";
public static int _heurereveil = 0;
public static int _minutereveil = 0;
public static boolean _reveil = false;
public static boolean _minuterie = false;
public static boolean _minutefinie = false;
public static String _urlradio = "";
public static String _urlradioreveil = "";
public static boolean _sonnerie = false;
public static Phone.PhoneWakeState _pw = null;
public static JavaObject _streammeta = null;
/**
 * 1000 slots indexed by tile tag. Empty slots hold "" (set in _globals), and every scan checks for
 * that before splitting a slot.
 */
public static String[] _flux = null;
/**
 * Cursor into _flux shared by the genre selector and _intallradios. It must be set before each
 * call, because the call advances it.
 */
public static int _k = 0;
/**
 * Size of one square tile and the gap between tiles in pixels, computed in activity_create from
 * the screen width.
 */
public static int _pwidth = 0;
public static int _pheight = 0;
public static int _intervale = 0;
/**
 * Set while a favourite's delete dialog is open; _affichage_titre makes no change while it is
 * true, and any tile tap clears it.
 */
public static boolean _longclick = false;
public static String _donneesreveil = "";
/**
 * Makes sure the alarm station list is built only once, even though _intallradios calls its
 * builder on every genre change.
 */
public static boolean _installradiosreveil = false;
public B4XViewWrapper.XUI _xui = null;
/**
 * One wrapper per _flux slot, so a tile can be found by the same index its tag holds.
 */
public PanelWrapper[] _panels = null;
public PanelWrapper _panelf = null;
/**
 * Tile that currently has the highlighted border; the next tap resets its background before it
 * highlights the new one.
 */
public PanelWrapper _panelprec = null;
public ImageViewWrapper _iv = null;
public ColorDrawable _cd = null;
public ColorDrawable _cd2 = null;
/**
 * _flux indices of the favourites. After File.ReadList they are strings, so every comparison uses
 * the text form of the index.
 */
public List _listefavoris = null;
public ButtonWrapper _bpause = null;
public ButtonWrapper _bplay = null;
public PanelWrapper _panelplay = null;
public ButtonWrapper _bminuterie = null;
public LabelWrapper _label1 = null;
public ButtonWrapper _bnoter = null;
public b4xloadingindicator _progressbar1 = null;
public ScrollViewWrapper _scrollview1 = null;
public PanelWrapper _panelnoter = null;
public ButtonWrapper _bnoterappli = null;
public ButtonWrapper _bannulernoter = null;
public ButtonWrapper _barret = null;
public ButtonWrapper _bpartagerappli = null;
public TabStripViewPager _tabstrip1 = null;
public ButtonWrapper _bajoutfav = null;
public ScrollViewWrapper _scrollview2 = null;
public b4xcombobox _b4xcombobox1 = null;
public LabelWrapper _labelradio = null;
public b4xseekbar _b4xseekbar1 = null;
public PanelWrapper _panelhaut = null;
public b4xswitch _b4xswitchfavoris = null;
public ButtonWrapper _buttonpub60s = null;
public ButtonWrapper _buttonpub30s = null;
public ButtonWrapper _bmesapplis = null;
public PanelWrapper _panelradio = null;
public PanelWrapper _panelreveil = null;
public LabelWrapper _labelheurereveil = null;
public List _listradiosreveil = null;
public ListViewWrapper _listviewradios = null;
public LabelWrapper _labelnomradioreveil = null;
public LabelWrapper _labelminut = null;
public b4xswitch _b4xswitchreveil = null;
public LabelWrapper _labelreveilactif = null;
public ButtonWrapper _breveil = null;
public LabelWrapper _labelreveil = null;
public b4xswitch _b4xswitchpub = null;
public dateutils _dateutils = null;
public starter _starter = null;
public servradio _servradio = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Ends the ad: releases the ad player, restores the radio volume from the seek bar, enables the
 * controls again, clears _pubfinie and refreshes the service notification. _musiquepub initializes
 * the ad player again on its next use.
 */
public static String _activationbutpub() throws Exception{
_playerpub.Release();
_playerradio.setVolume(mostCurrent._b4xseekbar1._getvalue());
mostCurrent._buttonpub30s.setTextColor(Colors.White);
mostCurrent._buttonpub60s.setTextColor(Colors.White);
mostCurrent._buttonpub30s.setEnabled(true);
mostCurrent._buttonpub60s.setEnabled(true);
mostCurrent._bplay.setEnabled(true);
mostCurrent._bpause.setEnabled(true);
mostCurrent._bminuterie.setEnabled(true);
mostCurrent._bminuterie.setTextColor(Colors.Black);
_pubfinie = false;
Common.CallSubNew3(processBA,servradio.getObject(),"UpdateNotification",_title,_nomradio);
return "";
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// The resumable sub runs inline until its first wait; later steps resume when processBA delivers
// the awaited event.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * A state machine. State 0 loads layouts and settings; states 1, 28, 3 and 29 loop over the tab
 * labels; state 4 sets up players, volume and grids; states 5 to 17 restore the favourites page;
 * states 18 to 26 restore the ad switch; state 27 waits for the notification permission; state 30
 * stores its result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
List _labels;
int _labelCount;
int _labelIndex;
JavaObject _jo = null;
LabelWrapper _lbl = null;
List _items = null;
boolean _haspermission = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Order matters: _panelreveil and _panelnoter must be bound by this first layout before their own
// layouts are loaded into them, and LayoutRadio is added to the activity last.
main.mostCurrent._activity.LoadLayout("LayoutAllPanels",main.mostCurrent.activityBA);
main.mostCurrent._panelreveil.LoadLayout("LayoutReveil",main.mostCurrent.activityBA);
main.mostCurrent._panelreveil.setVisible(false);
main.mostCurrent._panelnoter.LoadLayout("LayoutNoter",main.mostCurrent.activityBA);
main.mostCurrent._panelnoter.setVisible(false);
main.mostCurrent._activity.LoadLayout("LayoutRadio",main.mostCurrent.activityBA);
// Reads the saved alarm after the layouts are loaded, because it writes into labels and the switch
// from LayoutReveil.
_installdonneesreveil();
Common.StartService(main.processBA,servradio.getObject());
_jo = new JavaObject();
// Creates servradio's nested IcyInfoMetaData class by name and registers the event name
// CancionCambiada on it; tile taps later attach the current ExoPlayer to it.
main._streammeta = _jo.InitializeNewInstance(B4AApplication.getPackageName()+".servradio$IcyInfoMetaData",(Object[]) Common.Null);
main._streammeta.RunMethod("PonerNombreEvento",new Object[]{"CancionCambiada"});
// Runs after every layout has been loaded, so each label and spinner on screen is scaled back by
// the user's font scale.
_resetuserfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) main.mostCurrent._activity.getObject()));
_setstatusbarcolor(0xFF03234C);
main.mostCurrent._listefavoris.Initialize();
main.mostCurrent._progressbar1._hide();
// Both tab pages must exist before state 1 collects the tab header labels.
main.mostCurrent._tabstrip1.LoadLayout("Page1",BA.ObjectToCharSequence("Radios"));
main.mostCurrent._tabstrip1.LoadLayout("Page2",BA.ObjectToCharSequence("Favoris"));
break;

case 1:
this.state = 4;
_lbl = new LabelWrapper();
// The loop uses _labelIndex from 0 to _labelCount-1: state 28 tests it, state 3 sizes the label,
// and state 29 increments it.
_labels = _getalltablabels(main.mostCurrent._tabstrip1);
_labelIndex = 0;
_labelCount = _labels.getSize();
this.state = 28;
break;

case 3:
this.state = 29;
// Each tab header takes 50% of the screen width, so the two tabs fill the strip.
_lbl.setWidth(Common.PerXToCurrent(50.0F,main.mostCurrent.activityBA));
break;

case 4:
this.state = 5;
_items = new List();
// The order and spelling of these items must match the list in _b4xcombobox1_selectedindexchanged,
// which looks up the selected text.
_items.Initialize2(Common.ArrayToList(new String[]{"Toutes","Généralistes","Variétés","Pop Rock","Hip Hop - R'n'B","Dance - Electro","Reggae - Dancehall","Classique","Jazz - Blues - Folk","Ambient - Lounge","Alternatif"}));
main.mostCurrent._b4xcombobox1._setitems(_items);
main._volumemax = Phone.GetMaxVolume(Phone.STREAM_MUSIC);
main.mostCurrent._b4xseekbar1._maxvalue = main._volumemax;
// Starts at a third of the maximum with the fraction dropped: a maximum of 15 gives 5.
main._volume = (int) (main._volumemax/3.0);
main._playerradio.Initialize(main.processBA,"playerRadio");
main._playerreveil.Initialize(main.processBA,"playerReveil");
main._playerpub.Initialize(main.processBA,"playerPub");
// -1 means no station has been chosen yet.
main._nropanelselect = -1;
main.mostCurrent._b4xseekbar1._setvalue(main._volume);
Phone.SetVolume(Phone.STREAM_MUSIC,main._volume,false);
// _flux must be filled before _intallradios reads it.
_listeradios();
// Four tiles share 95% of the width and three gaps share the other 5%. On a 1080 px screen a tile
// is 256 px and a gap 18 px, which adds up to 1078 px.
main._pwidth = (int) (Common.PerXToCurrent(95.0F,main.mostCurrent.activityBA)/4.0);
main._pheight = (int) (Common.PerXToCurrent(95.0F,main.mostCurrent.activityBA)/4.0);
main._intervale = (int) (Common.PerXToCurrent(5.0F,main.mostCurrent.activityBA)/3.0);
main.mostCurrent._panelprec.Initialize(main.mostCurrent.activityBA,"panelPrec");
// _cd is the plain rounded tile background; _cd2 adds a green border and marks the tile that is
// playing.
main.mostCurrent._cd.Initialize(0xFFEEEEEE,Common.DipToCurrent(10));
main.mostCurrent._cd2.Initialize2(0xFFEEEEEE,Common.DipToCurrent(7),Common.DipToCurrent(8),0xFF1DFF00);
// Starting at slot 0 and scanning 800 slots covers every genre block, the same as choosing
// "Toutes".
main._k = 0;
_intallradios(800);
_installfavoris();
break;

case 5:
this.state = 18;
// A file containing "true" turns the favourites switch on. The favourites tab is shown at start
// only if that is true and at least one favourite exists.
if (File.Exists(File.getDirInternal(),"PageFavoris.txt")) {
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 13;
if (File.ReadString(File.getDirInternal(),"PageFavoris.txt").equals("true")) {
this.state = 10;
}
break;

case 10:
this.state = 13;
main.mostCurrent._b4xswitchfavoris._setvalue(true);
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if (File.ReadString(File.getDirInternal(),"PageFavoris.txt").equals("true") && main.mostCurrent._listefavoris.getSize()>0) {
this.state = 16;
}
break;

case 16:
this.state = 17;
main.mostCurrent._tabstrip1.ScrollTo(1,true);
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 27;
// Restores the ad switch from its file; any content other than "true" leaves it off.
if (File.Exists(File.getDirInternal(),"ChoixPub.txt")) {
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 26;
if (File.ReadString(File.getDirInternal(),"ChoixPub.txt").equals("true")) {
this.state = 23;
}
break;

case 23:
this.state = 26;
main.mostCurrent._b4xswitchpub._setvalue(true);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = -1;
// The stop timer is disabled until a station is tapped, because the tile handlers enable it again.
main.mostCurrent._bminuterie.setEnabled(false);
main.mostCurrent._bminuterie.setTextColor(0xFFA3A3A3);
// Waits for the permission check's "complete" event; the sub resumes at state 30 with the granted
// flag in result[0].
Common.WaitFor("complete", main.processBA, this, _checkandrequestnotificationpermission());
this.state = 30;
return;

case 28:
this.state = 4;
if (_labelIndex < _labelCount) {
this.state = 3;
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _labels.Get(_labelIndex));
}
break;

case 29:
this.state = 28;
_labelIndex++;
break;

case 30:
this.state = -1;
_haspermission = (Boolean) result[0];
break;

default:
break;
            }
        }
    }
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is reported as consumed, so the framework's key handler never finishes the activity on
// Back.
if (_keycode==KeyCodes.KEYCODE_BACK) {
return true;
}
if (_keycode==KeyCodes.KEYCODE_VOLUME_UP) {
// Volume keys move one step and are clamped to 0.._volumemax; the seek bar is updated first so it
// shows the new level.
_volume = _volume+1;
if (_volume>_volumemax) {
_volume = _volumemax;}
mostCurrent._b4xseekbar1._setvalue(_volume);
// The music stream is used for every volume change in this class and must stay the same, or the
// seek bar and the keys drift apart.
Phone.SetVolume(Phone.STREAM_MUSIC,_volume,false);
return true;
}
if (_keycode==KeyCodes.KEYCODE_VOLUME_DOWN) {
_volume = _volume-1;
if (_volume<0) {
_volume = 0;}
mostCurrent._b4xseekbar1._setvalue(_volume);
Phone.SetVolume(Phone.STREAM_MUSIC,_volume,false);
return true;
}
// Any other key is not consumed, and Android handles it as usual.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// An ad that had finished while the screen was up is wound down before the pause.
if (_pubfinie) {
_activationbutpub();}
return "";
}
public static String  _activity_resume() throws Exception{
if (_erreurplayer) {
// After a player error, the notification shows the inaccessible marker alongside the station name.
_title = "( Inaccessible )";
Common.CallSubDelayed3(processBA,servradio.getObject(),"UpdateNotification",_title,_nomradio);
}
mostCurrent._buttonpub30s.setEnabled(false);
mostCurrent._buttonpub60s.setEnabled(false);
mostCurrent._panelreveil.setVisible(false);
mostCurrent._panelradio.setVisible(true);
// _radioon decides which of the play and pause buttons is shown and enabled.
if (!_radioon) {
mostCurrent._bpause.setVisible(false);
mostCurrent._bpause.setEnabled(false);
mostCurrent._bplay.setVisible(true);
mostCurrent._bplay.setEnabled(true);
 }else {
mostCurrent._bplay.setVisible(false);
mostCurrent._bplay.setEnabled(false);
mostCurrent._bpause.setVisible(true);
mostCurrent._bpause.setEnabled(true);
 }
// The add-favourite button is coloured when the current station is already a favourite.
final int limit = mostCurrent._listefavoris.getSize()-1;
for (int _i = 0;_i <= limit ;_i++) {
if (BA.ObjectToString(mostCurrent._listefavoris.Get(_i)).equals(BA.NumberToString(_nropanelselect))) {
mostCurrent._bajoutfav.setTextColor(0xFFECBC2E);}
}
return "";
}
public static String  _affichage_titre() throws Exception{
// Nothing is updated while the delete dialog of a long click is open.
if (!_longclick) {
CSBuilder _csbuilder1 = new CSBuilder();
// Once the stop timer has run out, the title and station name are cleared so the label is empty.
if (_minutefinie) {
_title = "";
_nomradio = "";
mostCurrent._bminuterie.setTextColor(Colors.Black);
 }
// While the alarm is ringing, the alarm time is shown and the timer, ad and favourite buttons are
// locked.
if (_sonnerie) {
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+_heurereveilst+":"+_minutereveilst));
mostCurrent._bminuterie.setEnabled(false);
mostCurrent._bminuterie.setTextColor(0xFFA3A3A3);
mostCurrent._buttonpub30s.setEnabled(false);
mostCurrent._buttonpub60s.setEnabled(false);
mostCurrent._bajoutfav.setEnabled(false);
 }
// The two Pop calls close the alignment and colour spans, so only the station name is cyan and
// centred, while the newline and the title use the default style.
_csbuilder1.Initialize().Color(Colors.Cyan).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(_nomradio)).Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(_title)).PopAll();
mostCurrent._labelradio.setText(BA.ObjectToCharSequence(_csbuilder1.getObject()));
 }
return "";
}
/**
 * Maps the selected genre text to a start slot in _k and a slot count in _gn, then rebuilds the
 * grid from there. For "Pop Rock", _k is 200 and _gn is 10, so slots 200 to 209 are scanned.
 */
public static String  _b4xcombobox1_selectedindexchanged(int _index) throws Exception{
String _selectgenre = mostCurrent._b4xcombobox1._getitem(_index);
int _gn;
// _k is the first index of the genre in _flux, _gn the number of slots to scan
switch (BA.switchObjectToInt(_selectgenre,"Toutes","Généralistes","Variétés","Pop Rock","Hip Hop - R'n'B","Dance - Electro","Reggae - Dancehall","Classique","Jazz - Blues - Folk","Ambient - Lounge","Alternatif")) {
case 0:
_k = 0;
_gn = 800;
 break;
case 1:
_k = 0;
_gn = 63;
 break;
case 2:
_k = 100;
_gn = 67;
 break;
case 3:
_k = 200;
_gn = 10;
 break;
case 4:
_k = 300;
_gn = 10;
 break;
case 5:
_k = 400;
_gn = 13;
 break;
case 6:
_k = 500;
_gn = 8;
 break;
case 7:
_k = 600;
_gn = 5;
 break;
case 8:
_k = 650;
_gn = 6;
 break;
case 9:
_k = 700;
_gn = 7;
 break;
case 10:
_k = 750;
_gn = 7;
 break;
default:
// For an unknown text, _gn is 0 and _k keeps its old value, so the grid is only cleared.
_gn = 0;
 break;
}
// _intallradios leaves _k at its start value plus _gn, so _k must be set again before the next
// call.
_intallradios(_gn);
mostCurrent._tabstrip1.ScrollTo(0,true);
return "";
}
public static String  _b4xseekbar1_valuechanged(int _value) throws Exception{
// The seek bar sets the music stream directly and keeps _volume in step with it for the volume
// keys.
Phone.SetVolume(Phone.STREAM_MUSIC,_value,false);
_volume = _value;
return "";
}
public static String  _b4xswitchfavoris_valuechanged(boolean _value) throws Exception{
// Saved as the text "true" or "false", which activity_create compares against "true".
File.WriteString(File.getDirInternal(),"PageFavoris.txt",BA.ObjectToString(_value));
return "";
}
public static String  _b4xswitchpub_valuechanged(boolean _value) throws Exception{
File.WriteString(File.getDirInternal(),"ChoixPub.txt",BA.ObjectToString(_value));
return "";
}
public static String  _b4xswitchreveil_valuechanged(boolean _value) throws Exception{
// The label and button colour show the state, and the service rebuilds its notification before the
// alarm data is saved.
if (_value) {
_reveil = true;
mostCurrent._labelreveilactif.setText(BA.ObjectToCharSequence("Activé"));
mostCurrent._breveil.setTextColor(Colors.Red);
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+_heurereveilst+":"+_minutereveilst));
 }else {
_reveil = false;
mostCurrent._labelreveilactif.setText(BA.ObjectToCharSequence("Désactivé"));
mostCurrent._breveil.setTextColor(Colors.Black);
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence(""));
 }
Common.CallSubNew(processBA,servradio.getObject(),"CreationNotification");
_enregdonneesreveil();
return "";
}
public static String  _bajoutfav_click() throws Exception{
// Does nothing until a station has been tapped.
if (_nropanelselect!=-1) {
boolean _b = false;
final int limit = mostCurrent._listefavoris.getSize()-1;
for (int _i = 0;_i <= limit ;_i++) {
// Every entry is compared through its text form, because entries read back from the file are
// strings while added entries are numbers.
if (BA.ObjectToString(mostCurrent._listefavoris.Get(_i)).equals(BA.NumberToString(_nropanelselect))) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Déjà dans les Favoris"),true);
_b = true;
 }
}
if (!_b) {
// The list is saved first and then the favourites grid is rebuilt from the file.
mostCurrent._listefavoris.Add(_nropanelselect);
File.WriteList(File.getDirInternal(),"Favoris2.txt",mostCurrent._listefavoris);
_installfavoris();
mostCurrent._bajoutfav.setTextColor(0xFFECBC2E);
Common.ToastMessageShow(BA.ObjectToCharSequence("Ajouté aux Favoris"),true);
 }
 }
return "";
}
public static String  _bannulernoter_click() throws Exception{
mostCurrent._panelnoter.setVisible(false);
mostCurrent._panelradio.setVisible(true);
return "";
}
public static String  _barret_click() throws Exception{
// Releases both wake locks before stopping the service and exiting.
Phone.PhoneWakeState.ReleaseKeepAlive();
Phone.PhoneWakeState.ReleasePartialLock();
Common.StopService(processBA,servradio.getObject());
mostCurrent._activity.Finish();
Common.ExitApplication();
return "";
}
public static String  _bmesapplis_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
// Opens the developer's page in the store through a VIEW intent.
_in.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/developer?id=ExampleDeveloper");
Common.StartActivity(processBA,_in.getObject());
return "";
}
public static String  _bminuterie_click() throws Exception{
_minutefinie = false;
// The dialog starts at the current hour and minute in 24-hour form.
InputDialog.TimeDialog _timedialog = new InputDialog.TimeDialog();
_timedialog.setHour(DateTime.GetHour(DateTime.getNow()));
_timedialog.setMinute(DateTime.GetMinute(DateTime.getNow()));
_timedialog.setIs24Hours(true);
// Show blocks until the user closes the dialog. The cancel button text is empty, so "Annuler" is
// the negative button.
_ret = _timedialog.Show("Entrez l'heure d'arrêt :","Programmation de l'arrêt de l'application.","Enregistrer","","Annuler",mostCurrent.activityBA,(Bitmap) Common.Null);
if (_ret==DialogResponse.POSITIVE) {
_minuterie = true;
_heurearret = _timedialog.getHour();
_minutearret = _timedialog.getMinute();
// NumberFormat with 2 and 0 pads to two digits and adds no decimals: 7 becomes "07".
_heurearretst = Common.NumberFormat(_timedialog.getHour(),2,0);
_minutearretst = Common.NumberFormat(_timedialog.getMinute(),2,0);
mostCurrent._labelminut.setText(BA.ObjectToCharSequence("Arrêt à "+_heurearretst+":"+_minutearretst));
mostCurrent._bminuterie.setTextColor(Colors.Red);
 }else if(_ret==DialogResponse.NEGATIVE) {
_minuterie = false;
mostCurrent._bminuterie.setEnabled(true);
mostCurrent._bminuterie.setTextColor(Colors.Black);
mostCurrent._labelminut.setText(BA.ObjectToCharSequence(""));
 }
return "";
}
public static String  _bnoter_click() throws Exception{
mostCurrent._panelnoter.setVisible(true);
mostCurrent._panelradio.setVisible(false);
return "";
}
public static String  _bnoterappli_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
// Opens this app's own page through a market VIEW intent.
_in.Initialize("android.intent.action.VIEW","market://details?id=ch.valtero");
Common.StartActivity(processBA,_in.getObject());
return "";
}
public static String  _bpartagerappli_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
// Shares a text link through the system chooser.
_in.PutExtra("android.intent.extra.TEXT","Lien pour l'application Radios Françaises :\nhttps://play.google.com/store/apps/details?id=ch.valtero&hl=fr");
_in.WrapAsIntentChooser("Partager via");
Common.StartActivity(processBA,_in.getObject());
return "";
}
/**
 * Switches which of the two buttons is shown; _radioon records that choice for _activity_resume.
 */
public static String  _bpause_click() throws Exception{
_playerreveil.Play();
_playerradio.Play();
mostCurrent._bpause.setVisible(false);
mostCurrent._bpause.setEnabled(false);
mostCurrent._bplay.setVisible(true);
mostCurrent._bplay.setEnabled(true);
_radioon = false;
return "";
}
public static String  _bplay_click() throws Exception{
_playerreveil.Pause();
_playerradio.Pause();
mostCurrent._bplay.setVisible(false);
mostCurrent._bplay.setEnabled(false);
mostCurrent._bpause.setVisible(true);
mostCurrent._bpause.setEnabled(true);
_radioon = true;
return "";
}
public static String  _bretourreveil_click() throws Exception{
// The alarm label is set again from _reveil before the alarm panel is swapped back for the radio
// panel.
if (_reveil) {
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+_heurereveilst+":"+_minutereveilst));
 }else {
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence(""));
 }
mostCurrent._panelreveil.setVisible(false);
mostCurrent._panelradio.setVisible(true);
return "";
}
public static String  _breveil_click() throws Exception{
mostCurrent._panelradio.setVisible(false);
mostCurrent._panelnoter.setVisible(false);
mostCurrent._panelreveil.setVisible(true);
// The saved alarm is read again each time the alarm panel is opened.
_installdonneesreveil();
return "";
}
public static String  _buttonpub30s_click() throws Exception{
mostCurrent._buttonpub30s.setTextColor(Colors.Cyan);
mostCurrent._buttonpub30s.setEnabled(false);
mostCurrent._buttonpub60s.setEnabled(false);
mostCurrent._bminuterie.setEnabled(false);
mostCurrent._bminuterie.setTextColor(0xFFA3A3A3);
// Ad length in milliseconds with its label; this class only writes these values.
_stopmusiquepub = 31000;
_texttemps = "30s";
_musiquepub();
return "";
}
public static String  _buttonpub60s_click() throws Exception{
mostCurrent._buttonpub60s.setTextColor(Colors.Cyan);
mostCurrent._buttonpub30s.setEnabled(false);
mostCurrent._buttonpub60s.setEnabled(false);
mostCurrent._bminuterie.setEnabled(false);
mostCurrent._bminuterie.setTextColor(0xFFA3A3A3);
_stopmusiquepub = 61000;
_texttemps = "60s";
_musiquepub();
return "";
}
/**
 * Returns a wrapper around the running sub, so a caller can wait for its "complete" event.
 */
public static Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true at once when the device runs below API 33 (TIRAMISU), when the app targets below
 * 33, or when notifications are already enabled. Otherwise it asks for POST_NOTIFICATIONS and
 * returns the user's answer.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(main parent) {
this.parent = parent;
}
main parent;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Before API 33 posting notifications needs no runtime permission.
if (Phone.getSdkVersion()<Build.VERSION_CODES.TIRAMISU) {
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, true);
return;

case 6:
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(main.processBA);
// The app's targetSdkVersion is read from its ApplicationInfo through reflection.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[]) Common.Null).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
if (_targetsdkversion<Build.VERSION_CODES.TIRAMISU) {
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this, true);
return;

case 12:
this.state = 13;
// NotificationManager is fetched through getSystemService("notification") and asked whether
// notifications are enabled.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{"notification"}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[]) Common.Null));
break;

case 13:
this.state = 18;
if (_notificationsenabled) {
this.state = 15;
}
break;

case 15:
this.state = 18;
Common.ReturnFromResumableSub(this, true);
return;

case 18:
this.state = -1;
_rp = new RuntimePermissions();
// Asks for the permission, then waits for activity_permissionresult, which
// onRequestPermissionsResult raises with the permission and the granted flag.
_rp.CheckAndRequest(main.processBA,"android.permission.POST_NOTIFICATIONS");
Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 19;
return;

case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.ReturnFromResumableSub(this, _result);
return;

default:
break;
            }
        }
    }
}
/**
 * Writes the alarm fields to DonneesReveil.txt and reads them back, so the labels and switch show
 * what was saved. Hour 7, minute 5 and enabled give "7§5§name§url§true", which shows as "07:05".
 */
public static String  _enregdonneesreveil() throws Exception{
// Saved as: hour§minute§radio name§radio url§enabled
_donneesreveil = BA.NumberToString(_heurereveil)+"§"+BA.NumberToString(_minutereveil)+"§"+_nomradioreveil+"§"+_urlradioreveil+"§"+BA.ObjectToString(_reveil);
File.WriteString(File.getDirInternal(),"DonneesReveil.txt",_donneesreveil);
_installdonneesreveil();
return "";
}
/**
 * Collects the header TextViews of a tab strip by reading its tabStrip field and that object's
 * tabsContainer field through reflection; other kinds of child views are skipped.
 */
public static List  _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
Reflection _ref = new Reflection();
_ref.Target = _jo.GetField("tabStrip");
PanelWrapper _container = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _ref.GetField("tabsContainer"));
List _l = new List();
_l.Initialize();
final int size = _container.getSize();
for (int _i = 0;_i < size ;_i++) {
ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _container.Get(_i));
if (_v.getObjectOrNull() instanceof TextView) {
_l.Add(_v.getObject());
 }
}
return _l;
}
public static String  _globals() throws Exception{
mostCurrent._xui = new B4XViewWrapper.XUI();
// 1000 panel wrappers, one for each _flux slot.
mostCurrent._panels = new PanelWrapper[1000];
{
int d0 = mostCurrent._panels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._panels[i0] = new PanelWrapper();
}
}
mostCurrent._panelf = new PanelWrapper();
mostCurrent._panelprec = new PanelWrapper();
mostCurrent._iv = new ImageViewWrapper();
mostCurrent._cd = new ColorDrawable();
mostCurrent._cd2 = new ColorDrawable();
// Filling with "" lets every scan test slots with equals and split them without a null check.
_flux = new String[1000];
Arrays.fill(_flux,"");
_k = 0;
_pwidth = 0;
_pheight = 0;
_intervale = 0;
mostCurrent._listefavoris = new List();
mostCurrent._bpause = new ButtonWrapper();
mostCurrent._bplay = new ButtonWrapper();
mostCurrent._panelplay = new PanelWrapper();
mostCurrent._bminuterie = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._bnoter = new ButtonWrapper();
mostCurrent._progressbar1 = new b4xloadingindicator();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._panelnoter = new PanelWrapper();
mostCurrent._bnoterappli = new ButtonWrapper();
mostCurrent._bannulernoter = new ButtonWrapper();
mostCurrent._barret = new ButtonWrapper();
mostCurrent._bpartagerappli = new ButtonWrapper();
mostCurrent._tabstrip1 = new TabStripViewPager();
mostCurrent._bajoutfav = new ButtonWrapper();
mostCurrent._scrollview2 = new ScrollViewWrapper();
mostCurrent._b4xcombobox1 = new b4xcombobox();
mostCurrent._labelradio = new LabelWrapper();
mostCurrent._b4xseekbar1 = new b4xseekbar();
mostCurrent._panelhaut = new PanelWrapper();
mostCurrent._b4xswitchfavoris = new b4xswitch();
mostCurrent._buttonpub60s = new ButtonWrapper();
mostCurrent._buttonpub30s = new ButtonWrapper();
_longclick = false;
mostCurrent._bmesapplis = new ButtonWrapper();
mostCurrent._panelradio = new PanelWrapper();
mostCurrent._panelreveil = new PanelWrapper();
mostCurrent._labelheurereveil = new LabelWrapper();
mostCurrent._listradiosreveil = new List();
mostCurrent._listviewradios = new ListViewWrapper();
mostCurrent._labelnomradioreveil = new LabelWrapper();
mostCurrent._labelminut = new LabelWrapper();
_donneesreveil = "";
mostCurrent._b4xswitchreveil = new b4xswitch();
mostCurrent._labelreveilactif = new LabelWrapper();
mostCurrent._breveil = new ButtonWrapper();
_installradiosreveil = false;
mostCurrent._labelreveil = new LabelWrapper();
mostCurrent._b4xswitchpub = new b4xswitch();
return "";
}
/**
 * Resets the label to disabled, then applies the saved alarm fields in order: hour, minute,
 * station name, URL and the enabled flag. A missing or empty file leaves the current values
 * unchanged.
 */
public static String  _installdonneesreveil() throws Exception{
mostCurrent._labelreveilactif.setText(BA.ObjectToCharSequence("Désactivé"));
if (File.Exists(File.getDirInternal(),"DonneesReveil.txt")) {
_donneesreveil = File.ReadString(File.getDirInternal(),"DonneesReveil.txt");
String[] _txt = Regex.Split("§",_donneesreveil);
if (!_donneesreveil.equals("")) {
// The hour and minute are parsed as doubles and truncated, so "7" becomes 7 and then "07" after
// formatting.
_heurereveil = (int) Double.parseDouble(_txt[0]);
_heurereveilst = Common.NumberFormat(_heurereveil,2,0);
_minutereveil = (int) Double.parseDouble(_txt[1]);
_minutereveilst = Common.NumberFormat(_minutereveil,2,0);
mostCurrent._labelheurereveil.setText(BA.ObjectToCharSequence(_heurereveilst+":"+_minutereveilst));
_nomradioreveil = _txt[2];
// An empty station name is replaced by the prompt text, both in the field and in the label.
if (_nomradioreveil.equals("")) {
_nomradioreveil = "Choisir la Radio dans la liste";}
mostCurrent._labelnomradioreveil.setText(BA.ObjectToCharSequence(_nomradioreveil));
_urlradioreveil = _txt[3];
_reveil = BA.ObjectToBoolean(_txt[4]);
if (_reveil) {
mostCurrent._b4xswitchreveil._setvalue(true);
mostCurrent._labelreveilactif.setText(BA.ObjectToCharSequence("Activé"));
mostCurrent._breveil.setTextColor(Colors.Red);
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+_heurereveilst+":"+_minutereveilst));
 }else {
mostCurrent._b4xswitchreveil._setvalue(false);
mostCurrent._labelreveilactif.setText(BA.ObjectToCharSequence("Désactivé"));
mostCurrent._breveil.setTextColor(Colors.Black);
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence(""));
 }
 }
 }
return "";
}
/**
 * Builds the favourites grid in the second scroll view. Favourite i sits at row i/4, column i%4, x
 * = (tile+gap)*column and y = row*(gap+tile); the sixth favourite (i=5) is at row 1, column 1.
 */
public static String  _installfavoris() throws Exception{
int _row = 0;
int _col = 0;
// Initialized before the file check, so _panelf holds a valid view even when no favourites file
// exists.
mostCurrent._panelf.Initialize(mostCurrent.activityBA,"panelF");
if (File.Exists(File.getDirInternal(),"Favoris2.txt")) {
mostCurrent._listefavoris = File.ReadList(File.getDirInternal(),"Favoris2.txt");
final int limit = mostCurrent._listefavoris.getSize()-1;
for (int _i = 0;_i <= limit ;_i++) {
// four favourites per row
_row = (int) (_i/4.0);
// Each pass initializes a new panel and image view; the shared wrappers keep only the last ones,
// while the added views stay in the grid.
mostCurrent._panelf.Initialize(mostCurrent.activityBA,"panelF");
mostCurrent._panelf.setTag(mostCurrent._listefavoris.Get(_i));
mostCurrent._iv.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelf.setBackground(mostCurrent._cd.getObject());
// The image asset is named after the station's _flux index plus ".png" and is resized to the tile
// minus 14 dip.
mostCurrent._iv.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),BA.ObjectToString(mostCurrent._panelf.getTag())+".png",_pwidth-Common.DipToCurrent(14),_pheight-Common.DipToCurrent(14),true).getObject());
mostCurrent._iv.setGravity(Gravity.CENTER);
mostCurrent._panelf.AddView(mostCurrent._iv.getObject(),0,0,_pwidth,_pheight);
if (_col==0) {
mostCurrent._scrollview2.getPanel().AddView(mostCurrent._panelf.getObject(),0,_row*(_intervale+_pheight),_pwidth,_pheight);
 }else {
mostCurrent._scrollview2.getPanel().AddView(mostCurrent._panelf.getObject(),(_pwidth+_intervale)*_col,_row*(_intervale+_pheight),_pwidth,_pheight);
 }
_col = _col+1;
if (_col==4) {
_col = 0;}
}
// n favourites need (n-1)/4+1 rows; 5 favourites end with _row at 1, so the height covers 2 rows.
mostCurrent._scrollview2.getPanel().setHeight((_pheight+_intervale)*(_row+1));
 }
return "";
}
/**
 * On its first call, collects the name of every non-empty _flux slot, sorts the names ignoring
 * case and fills the alarm's station list; later calls change nothing.
 */
public static String  _installlistradiosreveil() throws Exception{
if (!_installradiosreveil) {
mostCurrent._listradiosreveil.Initialize();
for (int _gn = 0;_gn <= 999 ;_gn++) {
if (!_flux[_gn].equals("")) {
String[] _txt = Regex.Split("§",_flux[_gn]);
mostCurrent._listradiosreveil.Add(_txt[0]);
 }
}
mostCurrent._listradiosreveil.SortCaseInsensitive(true);
int _l = mostCurrent._listradiosreveil.getSize();
// The shared single-line label is styled before the rows are added, so every row uses the 25 dip
// height, 15 size and white text.
mostCurrent._label1 = mostCurrent._listviewradios.getSingleLineLayout().Label;
mostCurrent._label1.setHeight(Common.DipToCurrent(25));
mostCurrent._label1.setTextSize(15.0F);
mostCurrent._label1.setTextColor(Colors.White);
final int limit = _l-1;
for (int _i = 0;_i <= limit ;_i++) {
mostCurrent._listviewradios.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._listradiosreveil.Get(_i)));
}
 }
_installradiosreveil = true;
return "";
}
/**
 * Rebuilds the station grid from _gn slots starting at _k. Each non-empty slot becomes a tile
 * tagged with its index, four to a row, and _k ends _gn slots further on.
 */
public static String  _intallradios(int _gn) throws Exception{
int _row = 0;
int _col = 0;
// Old tiles are removed and the view scrolls to the top before new tiles are added.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
mostCurrent._scrollview1.setScrollPosition(0);
final int limit = _gn-1;
for (int _i = 0;_i <= limit ;_i++) {
// empty slots in _flux are skipped
if (!_flux[_k].equals("")) {
// The tile is stored in _panels at its _flux index, and the tag carries that index to the tap
// handlers.
mostCurrent._panels[_k].Initialize(mostCurrent.activityBA,"panelS");
mostCurrent._panels[_k].setTag(_k);
mostCurrent._iv.Initialize(mostCurrent.activityBA,"");
mostCurrent._panels[_k].setBackground(mostCurrent._cd.getObject());
mostCurrent._iv.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),BA.NumberToString(_k)+".png",_pwidth-Common.DipToCurrent(14),_pheight-Common.DipToCurrent(14),true).getObject());
mostCurrent._iv.setGravity(Gravity.CENTER);
mostCurrent._panels[_k].AddView(mostCurrent._iv.getObject(),0,0,_pwidth,_pheight);
if (_col==0) {
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._panels[_k].getObject(),0,_row*(_intervale+_pheight),_pwidth,_pheight);
 }else {
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._panels[_k].getObject(),(_pwidth+_intervale)*_col,_row*(_intervale+_pheight),_pwidth,_pheight);
 }
_col = _col+1;
// The row advances after the fourth tile. Five stations end with _row at 1 and _col at 1.
if (_col==4) {
_row = _row+1;
_col = 0;
 }
 }
// _k advances for empty slots too, so _gn counts slots, not stations.
_k = _k+1;
}
// If the last row filled up exactly, _row already points at an empty row and is stepped back. Four
// stations give one row, and zero stations give a height of 0.
if (_col==0) {
_row = _row-1;}
mostCurrent._scrollview1.getPanel().setHeight((_pheight+_intervale)*(_row+1));
// The alarm list is built from the full table on the first call only.
_installlistradiosreveil();
return "";
}
public static String  _labelheurereveil_click() throws Exception{
InputDialog.TimeDialog _timedialog = new InputDialog.TimeDialog();
_timedialog.setHour(DateTime.GetHour(DateTime.getNow()));
_timedialog.setMinute(DateTime.GetMinute(DateTime.getNow()));
_timedialog.setIs24Hours(true);
_retreveil = _timedialog.Show("Entrez l'heure de Réveil :","Programmation de l'heure de Réveil.","Enregistrer","","Annuler",mostCurrent.activityBA,(Bitmap) Common.Null);
// Only a positive answer changes the alarm time, but the alarm is saved either way with whatever
// values it currently holds.
if (_retreveil==DialogResponse.POSITIVE) {
_heurereveil = _timedialog.getHour();
_minutereveil = _timedialog.getMinute();
_heurereveilst = Common.NumberFormat(_timedialog.getHour(),2,0);
_minutereveilst = Common.NumberFormat(_timedialog.getMinute(),2,0);
mostCurrent._labelheurereveil.setText(BA.ObjectToCharSequence(_heurereveilst+":"+_minutereveilst));
 }
_enregdonneesreveil();
return "";
}
public static String  _listeradios() throws Exception{
// Each entry is "name§stream url"; index ranges group the genres
_flux[0] = "France Inter§https://stream.radiofrance.fr/franceinter/franceinter_hifi.m3u8";
_flux[1] = "RTL§https://live.m6radio.quortex.io/webpHJPXnXrN7B6J7Q8mcqmxP/grouprtl/national/long/audio-64000/index.m3u8";
_flux[2] = "Europe 1§https://ais-live.cloud-services.paris:8443/europe1.mp3";
_flux[3] = "Franceinfo§https://stream.radiofrance.fr/franceinfo/franceinfo_hifi.m3u8";
_flux[4] = "France bleu Paris§http://direct.francebleu.fr/live/fb1071-midfi.mp3";
_flux[5] = "RMC§https://audio.bfmtv.com/rmcradio_128.mp3";
_flux[6] = "SUD RADIO§https://live.sudradio.fr/sudradio-mp3-128.mp3";
_flux[7] = "RFI§http://live02.rfi.fr/rfimonde-96k.mp3";
_flux[8] = "Beur FM§http://broadcast.infomaniak.ch/beurfm-high.mp3";
_flux[9] = "France Maghreb2§http://francemaghreb2.ice.infomaniak.ch/francemaghreb2-high.mp3";
_flux[10] = "BFM business§https://audio.bfmtv.com/bfmbusiness_128.mp3";
_flux[11] = "France culture§https://stream.radiofrance.fr/franceculture/franceculture_hifi.m3u8";
_flux[12] = "Public Santé§http://radiopublicsante.ice.infomaniak.ch/radiopublicsante-192.mp3";
_flux[13] = "Alta fréquenza§http://altafrequenza.ice.infomaniak.ch/altafrequenza-128.mp3";
_flux[14] = "Autoroute Info Nord§http://media.autorouteinfo.fr:8000/direct_nord.mp3";
_flux[15] = "Autoroute Info Sud§http://media.autorouteinfo.fr:8000/direct_sud.mp3";
_flux[16] = "Radio Orient§https://stream.rcs.revma.com/7hnrkawf4p8uv.mp3";
_flux[17] = "Guadeloupe 1§https://guadeloupe.ice.infomaniak.ch/guadeloupe-128.mp3";
_flux[18] = "Martinique 1§https://martinique.ice.infomaniak.ch/martinique-128.mp3";
_flux[19] = "Radio Couserans§https://n20a-eu.rcs.revma.com/w6u9tk4a6nhvv?rj-ttl=5&rj-tok=YOUR_STREAM_TOKEN";
_flux[20] = "France bleu Provence§https://icecast.radiofrance.fr/fbprovence-midfi.mp3";
_flux[21] = "France bleu Pays de Savoie§https://icecast.radiofrance.fr/fbpaysdesavoie-midfi.mp3";
_flux[22] = "France bleu Gard Lozère§https://icecast.radiofrance.fr/fbgardlozere-midfi.mp3";
_flux[23] = "France bleu Breizh Izel§https://icecast.radiofrance.fr/fbbreizizel-midfi.mp3";
_flux[24] = "France bleu Pays d'Auvergne§https://icecast.radiofrance.fr/fbpaysdauvergne-midfi.mp3?";
_flux[25] = "France bleu Isère§https://icecast.radiofrance.fr/fbisere-midfi.mp3";
_flux[26] = "RTBF§https://radios.rtbf.be/laprem1ere-64.aac";
_flux[27] = "RadioJ§https://listen.radioking.com/radio/261427/stream/306436";
_flux[28] = "France bleu Armorique§https://icecast.radiofrance.fr/fbarmorique-midfi.mp3";
_flux[29] = "France bleu Belfort Montbéliard§https://icecast.radiofrance.fr/fbbelfort-midfi.mp3";
_flux[30] = "France bleu Picardie§https://icecast.radiofrance.fr/fbpicardie-midfi.mp3";
_flux[31] = "France bleu Bourgogne§https://icecast.radiofrance.fr/fbbourgogne-midfi.mp3";
_flux[32] = "France bleu Azur§https://icecast.radiofrance.fr/fbazur-midfi.mp3";
_flux[33] = "France bleu Loraine Nord§https://icecast.radiofrance.fr/fblorrainenord-midfi.mp3";
_flux[34] = "France bleu Sud Loraine§https://icecast.radiofrance.fr/fbsudlorraine-midfi.mp3";
_flux[35] = "France bleu Loire Océan§https://icecast.radiofrance.fr/fbloireocean-midfi.mp3";
_flux[36] = "France bleu Nord§https://icecast.radiofrance.fr/fbnord-midfi.mp3";
_flux[37] = "France bleu Vaucluse§https://icecast.radiofrance.fr/fbvaucluse-midfi.mp3";
_flux[38] = "France bleu Normandie§https://icecast.radiofrance.fr/fbhautenormandie-midfi.mp3";
_flux[39] = "France bleu Besançon§https://icecast.radiofrance.fr/fbbesancon-midfi.mp3";
_flux[40] = "France bleu Frequenza Mora§https://icecast.radiofrance.fr/fbfrequenzamora-midfi.mp3";
_flux[41] = "France bleu Poitou§https://icecast.radiofrance.fr/fbpoitou-midfi.mp3";
_flux[42] = "France bleu Gironde§https://icecast.radiofrance.fr/fbgironde-midfi.mp3";
_flux[43] = "France bleu Alsace§https://icecast.radiofrance.fr/fbalsace-midfi.mp3";
_flux[44] = "France bleu Hérault§https://icecast.radiofrance.fr/fbherault-midfi.mp3";
_flux[45] = "France bleu Drôme Ardèche§https://icecast.radiofrance.fr/fbdromeardeche-midfi.mp3";
_flux[46] = "France bleu Gascogne§https://icecast.radiofrance.fr/fbgascogne-midfi.mp3";
_flux[47] = "France bleu Bearn§https://icecast.radiofrance.fr/fbbearn-midfi.mp3";
_flux[48] = "France bleu Pays Basque§https://icecast.radiofrance.fr/fbpaysbasque-midfi.mp3";
_flux[49] = "France bleu Occitanie§https://icecast.radiofrance.fr/fbtoulouse-midfi.mp3";
_flux[50] = "France bleu Perigord§https://icecast.radiofrance.fr/fbperigord-midfi.mp3";
_flux[51] = "France bleu Mayenne§https://icecast.radiofrance.fr/fbmayenne-midfi.mp3";
_flux[52] = "France bleu Maine§https://icecast.radiofrance.fr/fbmaine-midfi.mp3";
_flux[53] = "France Bleu Champagne-Ardenne§https://icecast.radiofrance.fr/fbchampagne-midfi.mp3";
_flux[54] = "France Bleu Limousin§https://icecast.radiofrance.fr/fblimousin-midfi.mp3";
_flux[55] = "France Bleu Roussillon§https://icecast.radiofrance.fr/fbroussillon-midfi.mp3";
_flux[56] = "France Bleu Orléans§https://icecast.radiofrance.fr/fborleans-midfi.mp3";
_flux[57] = "Réunion 1§https://reunion.ice.infomaniak.ch/reunion-128.mp3";
_flux[58] = "France bleu La Rochelle§https://icecast.radiofrance.fr/fblarochelle-midfi.mp3";
_flux[59] = "France Bleu Cotentin§http://direct.francebleu.fr/live/fbcotentin-midfi.mp3";
_flux[60] = "France Bleu Berry§http://direct.francebleu.fr/live/fbberry-midfi.mp3";
_flux[61] = "BFM Radio§https://audio.bfmtv.com/bfmradio_128.mp3";
_flux[62] = "Gure Irratia§https://hosting.studioradiomedia.fr:1345/stream";
_flux[100] = "NRJ§https://scdn.nrjaudio.fm/adwz2/fr/30001/mp3_128.mp3?origine=exampledeveloper";
_flux[101] = "RFM§http://ais-live.cloud-services.paris:8000/rfm.mp3";
_flux[102] = "Nostalgie§https://scdn.nrjaudio.fm/adwz2/fr/30601/mp3_128.mp3?origine=exampledeveloper";
_flux[103] = "m Radio§http://mfm.ice.infomaniak.ch/mfm-128.mp3";
_flux[104] = "Chante France§https://chantefrance.ice.infomaniak.ch/chantefrance-128.mp3";
_flux[105] = "Chérie FM§https://scdn.nrjaudio.fm/adwz2/fr/30201/mp3_128.mp3?origine=exampledeveloper";
_flux[106] = "FIP§https://stream.radiofrance.fr/fip/fip_hifi.m3u8";
_flux[107] = "Rire et Chansons§https://scdn.nrjaudio.fm/adwz2/fr/30401/mp3_128.mp3?origine=exampledeveloper";
_flux[108] = "Evasion§https://stream.evasionfm.com/stream.mp3";
_flux[109] = "Crooner Radio§https://croonerradio.ice.infomaniak.ch/croonerradio-hifi.mp3";
_flux[110] = "Alouette§http://alouette.ice.infomaniak.ch/alouette-high.mp3";
_flux[111] = "Hit West§http://broadcast.infomaniak.ch/hitwest-high.mp3";
_flux[112] = "Vibration§http://vibration.ice.infomaniak.ch/vibration-high.mp3";
_flux[113] = "Océane§http://oceanefm.ice.infomaniak.ch/oceanefm-128.mp3";
_flux[114] = "Radio Neo§http://stream.radioneo.org:8000/;.mp3";
_flux[115] = "Radio Meuh§http://radiomeuh.ice.infomaniak.ch/radiomeuh-128.mp3";
_flux[116] = "Nostalgie Tubes§https://scdn.nrjaudio.fm/adwz1/fr/30705/mp3_128.mp3?origine=exampledeveloper";
_flux[117] = "Enjoy 80's§http://radio.radioenjoy80.com/";
_flux[118] = "Slowly Radio§https://www.radioking.com/play/slowlyradio/476449";
_flux[119] = "Sensuelle Radio§https://forwardmystream.com/sensuelleradio";
_flux[120] = "La Radio sans Pub§http://live1.jupinfo.fr:8000/play";
_flux[121] = "Radio Cristal§https://radiocristal.ice.infomaniak.ch/radiocristal-high.mp3";
_flux[122] = "Kiss FM§https://kissfm.ice.infomaniak.ch/kissfm-128.mp3";
_flux[123] = "100% Radio§http://100radio-hit.ice.infomaniak.ch/100radio-hit-128.mp3";
_flux[124] = "Contact FM§http://radio-contact.ice.infomaniak.ch/radio-contact-high";
_flux[125] = "Radio Star§https://listen.radioking.com/radio/492646/stream/549619";
_flux[126] = "NRJ Nouveautés§https://scdn.nrjaudio.fm/adwz1/fr/30081/mp3_128.mp3?origine=exampledeveloper";
_flux[127] = "Radio Espace§http://radioespace.ice.infomaniak.ch/radioespace-high.mp3";
_flux[128] = "Radio Bonheur§http://radiobonheur.ice.infomaniak.ch/radiobonheur-128-1.mp3";
_flux[129] = "Magnum§http://str0.creacast.com/magnum";
_flux[130] = "Nova§http://novazz.ice.infomaniak.ch/novazz-128.mp3";
_flux[131] = "La Radio Sympa§http://radio11.pro-fhi.net:9095/index.html/stream/stream";
_flux[132] = "Radio Accordéon§http://live2.jupinfo.fr:8000/radioaccordeon";
_flux[133] = "Maxi France§http://stream.maxifrance.fr:8358/stream";
_flux[134] = "Atlantica Radio§http://radios.topymedia.com:8000/stream/;.mp3";
_flux[135] = "Radio Galaxie§http://radiogalaxie.fr:8000/stream.mp3";
_flux[136] = "m Radio Années 60/70§https://mfmwr-022.ice.infomaniak.ch/mfmwr-022.mp3";
_flux[137] = "m Radio Années 80/90§https://mfmwr-010.ice.infomaniak.ch/mfmwr-010.mp3";
_flux[138] = "m Radio Nouveautés§https://mfmwr-005.ice.infomaniak.ch/mfmwr-005.mp3";
_flux[139] = "m Radio Yéyé§http://mfmwr-009.ice.infomaniak.ch/mfmwr-009.mp3";
_flux[140] = "HIT FM Radio§https://vega.syndicastream.fr:8443/stream";
_flux[141] = "SuperLoustic§https://radio6.pro-fhi.net/live/SUPERLOUSTIC";
_flux[142] = "Radio Emotion§https://radioemotion.ice.infomaniak.ch/radioemotion-128.mp3";
_flux[143] = "RFM Night Fever§https://wr.lmn.fm/rfm-wr2.mp3";
_flux[144] = "FIP Nouveautés§https://stream.radiofrance.fr/fipnouveautes/fipnouveautes_hifi.m3u8";
_flux[145] = "Radio Prun'§http://80.82.229.202/streamprun";
_flux[146] = "Rire et Chansons Blagues§https://scdn.nrjaudio.fm/adwz1/fr/30411/mp3_128.mp3?origine=exampledeveloper";
_flux[147] = "Plein Coeur§https://pleincoeur.ice.infomaniak.ch/pleincoeur-128.mp3";
_flux[148] = "875 Naoned§http://www.radioking.com/play/875";
_flux[149] = "Toulouse FM§http://mmradios.ice.infomaniak.ch/toulousefm.mp3";
_flux[150] = "Tendance Ouest§https://streaming.tendanceouest.com/tomanche.mp3";
_flux[151] = "SUN§http://80.82.229.202:8000/sunhd.mp3";
_flux[152] = "Vintage 80 90§https://radio8.pro-fhi.net/live/VINTAGE80-90";
_flux[153] = "Les Inrocks Radio§https://inrocksradio.ice.infomaniak.ch/inrocksradio-128.mp3";
_flux[154] = "SWEET FM§http://sweetfm-lemans.ice.infomaniak.ch/sweetfm-lemans-192.mp3";
_flux[155] = "Hits 1 radio§https://radio12.pro-fhi.net/live/Hits1radio";
_flux[156] = "MUSIC BOX§http://10278.go2stream.fr:8000/stream";
_flux[157] = "AirZen Radio§https://streams.airzen.fr/airzen-radio-main-live";
_flux[158] = "Chante France 60's§https://chantefrance60s.ice.infomaniak.ch/chantefrance60s-128.mp3";
_flux[159] = "Chante France 70's§https://chantefrance70s.ice.infomaniak.ch/chantefrance70s-128.mp3";
_flux[160] = "Chante France 80's§https://chantefrance80s.ice.infomaniak.ch/chantefrance80s-128.mp3";
_flux[161] = "Chante France Emotion§https://chantefranceemotion.ice.infomaniak.ch/chantefranceemotion-128.mp3";
_flux[162] = "Chante France Nouveautés§https://chantefrancenouveautes.ice.infomaniak.ch/chantefrancenouveautes-96.aac";
_flux[163] = "Radio GRAFFITI§https://stream.votreradiosurlenet.eu/graffiti.mp3";
_flux[164] = "MELODY VINTAGE RADIO§http://str0.creacast.com/melody2";
_flux[165] = "100% Radio 80§https://100radio-80.ice.infomaniak.ch/100radio-80-128.mp3";
_flux[166] = "Radio Attitude§http://178.32.222.164:8002/;stream.mp3";
_flux[200] = "Europe 2§https://europe2.lmn.fm/europe2.aac?aw_0_1st.playerid=YOUR_PLAYER_ID";
_flux[201] = "RTL2§https://live.m6radio.quortex.io/webpHJPXnXrN7B6J7Q8mcqmxP/grouprtl2/national/long/audio-64000/index.m3u8";
_flux[202] = "OÜI FM§http://ouifm.ice.infomaniak.ch/ouifm-high.mp3";
_flux[203] = "La Grosse Radio Rock§https://hd.lagrosseradio.info/lagrosseradio-rock-192.mp3";
_flux[204] = "CRock Radio§http://stric6.streamakaci.com/crock.mp3";
_flux[205] = "NRJ Rock§https://scdn.nrjaudio.fm/adwz1/fr/30055/mp3_128.mp3?origine=exampledeveloper";
_flux[206] = "FIP Rock§https://stream.radiofrance.fr/fiprock/fiprock_hifi.m3u8";
_flux[207] = "HOTMIX Rock§http://streaming.hotmixradio.fr/hotmixradio-rock-64.mp3";
_flux[208] = "Kiss Pop Rock§http://91.121.59.45:10183/stream";
_flux[209] = "Rock & Folk Radio§https://rockfolk.ice.infomaniak.ch/rockfolk.mp3";
_flux[300] = "Skyrock§http://icecast.skyrock.net/s/natio_mp3_128k";
_flux[301] = "Mouv'§http://direct.mouv.fr/live/mouv-midfi.mp3";
_flux[302] = "Générations§http://generationfm.ice.infomaniak.ch/generationfm-high.mp3";
_flux[303] = "Swigg§http://start-adofm.ice.infomaniak.ch/start-adofm-high.mp3";
_flux[304] = "Mouv' Rap§http://icecast.radiofrance.fr/mouvrapfr-midfi.mp3";
_flux[305] = "HOTMIX Hip Hop§http://streaming.hotmixradio.fr/hotmixradio-hiphop-64.mp3";
_flux[306] = "NRJ Rap US§https://scdn.nrjaudio.fm/adwz1/fr/30061/mp3_128.mp3?origine=exampledeveloper";
_flux[307] = "Génération Rap US§https://generationfm-underground.ice.infomaniak.ch/generationfm-underground-high.mp3";
_flux[308] = "Allzic Radio RAP§http://allzic02.ice.infomaniak.ch/allzic02.mp3";
_flux[309] = "FIP Groove§https://stream.radiofrance.fr/fipgroove/fipgroove_hifi.m3u8";
_flux[400] = "Fun Radio§https://icecast.funradio.fr/fun-1-44-128";
_flux[401] = "FG.§https://stream.rcs.revma.com/7081n2b6p98uv";
_flux[402] = "Voltage§http://start-voltage.ice.infomaniak.ch/start-voltage-high.mp3";
_flux[403] = "HOTMIX Dance§http://streaming.hotmixradio.fr/hotmixradio-dance-64.mp3";
_flux[404] = "NRJ Dance Hits§https://scdn.nrjaudio.fm/adwz1/fr/31131/mp3_128.mp3?origine=exampledeveloper";
_flux[405] = "FIP Electro§https://stream.radiofrance.fr/fipelectro/fipelectro_hifi.m3u8";
_flux[406] = "Euro Dance 90§http://91.121.59.45:8394/stream";
_flux[407] = "Nord-webradio§http://91.121.59.45:8051/stream";
_flux[408] = "Virage Radio§http://virageradio.ice.infomaniak.ch/virageradio-chambery.mp3";
_flux[409] = "Atomic Radio Sud Aquitaine§http://radios.topymedia.com:8038/stream";
_flux[410] = "Axone Radio§http://www.radioking.com/play/axone-radio/198697";
_flux[411] = "Wit Club§https://witclub.ice.infomaniak.ch/witclub.mp3";
_flux[412] = "Maxximum§https://n15a-eu.rcs.revma.com/725r0y5cu5hvv";
_flux[500] = "RMP 92.9 FM§http://millepattes.ice.infomaniak.ch/millepattes-high.mp3";
_flux[501] = "Mouv' Dancehall§http://direct.mouv.fr/live/mouvdancehall-hifi.mp3";
_flux[502] = "Tropiques FM§http://www.radioking.com/play/tropiques-fm";
_flux[503] = "DJAM Radio§http://ledjamradio.ice.infomaniak.ch/ledjamradio.mp3";
_flux[504] = "FIP Reggae§https://stream.radiofrance.fr/fipreggae/fipreggae_hifi.m3u8";
_flux[505] = "NRJ Reggae§https://scdn.nrjaudio.fm/adwz1/fr/30075/mp3_128.mp3?origine=exampledeveloper";
_flux[506] = "La Grosse Radio Reggae§http://hd.lagrosseradio.info:8300/;stream.rc1g";
_flux[507] = "Latina§http://start-latina.ice.infomaniak.ch/start-latina-high.mp3";
_flux[600] = "France musique§https://stream.radiofrance.fr/francemusique/francemusique_hifi.m3u8";
_flux[601] = "Radio Classique§http://radioclassique.ice.infomaniak.ch/radioclassique-high.mp3";
_flux[602] = "Classic FM§http://classicfm.ice.infomaniak.ch/classic-fm.mp3";
_flux[603] = "Classique Plus§https://stream.radiofrance.fr/francemusiqueclassiqueplus/francemusiqueclassiqueplus_hifi.m3u8";
_flux[604] = "Allzic Radio CLASSIC§http://allzic06.ice.infomaniak.ch/allzic06.mp3";
_flux[650] = "TSF Jazz§http://tsfjazz.ice.infomaniak.ch/tsfjazz-high.mp3";
_flux[651] = "Jazz Radio§http://jazzradio.ice.infomaniak.ch/jazzradio-high.mp3";
_flux[652] = "Chérie Jazzy§https://scdn.nrjaudio.fm/adwz1/fr/30241/mp3_128.mp3?origine=exampledeveloper";
_flux[653] = "Jazz Radio - Nouveautés Jazz§https://jzr-wr99.ice.infomaniak.ch/jzr-wr99.mp3";
_flux[654] = "Nostalgie Blues§https://scdn.nrjaudio.fm/adwz1/fr/30639/mp3_128.mp3?origine=exampledeveloper";
_flux[655] = "Folk Alley§https://freshgrass.streamguys1.com/folkalley-128mp3";
_flux[700] = "ABC Lounge§https://listen.openstream.co/3139/audio";
_flux[701] = "HOTMIX Lounge§https://streamingp.shoutcast.com/hotmixradio-lounge-128.mp3";
_flux[702] = "Chérie Zen§https://scdn.nrjaudio.fm/adwz1/fr/30203/mp3_128.mp3?origine=exampledeveloper";
_flux[703] = "Radio Plénitude§https://listen.radioking.com/radio/117271/stream/159004";
_flux[704] = "NRJ Relax§https://scdn.nrjaudio.fm/adwz1/fr/31161/mp3_128.mp3?origine=exampledeveloper";
_flux[705] = "Radio Zen§https://s51.radiolize.com/radio/8150/radio.mp3";
_flux[706] = "Jazz Radio - Lounge§https://jazzlounge.ice.infomaniak.ch/jazzlounge-high.mp3";
_flux[750] = "NRJ Metal§https://scdn.nrjaudio.fm/adwz1/fr/30079/mp3_128.mp3?origine=exampledeveloper";
_flux[751] = "RADIO METAL§http://radio.radiometal.com/radiometal.mp3";
_flux[752] = "Metal Invasion Radio§https://radio.metal-invasion.fr/radio/8000/stream.mp3";
_flux[753] = "La Grosse Radio Metal§http://hd.lagrosseradio.info:8200/;stream.chfu";
_flux[754] = "FIP Metal§https://stream.radiofrance.fr/fipmetal/fipmetal_hifi.m3u8";
_flux[755] = "OÜI FM Alternatif§https://ouifm.ice.infomaniak.ch/ouifm-high.mp3";
_flux[756] = "Trancetechnic§http://51.89.195.240:8034/stream/1/";
return "";
}
public static String  _listviewradios_itemclick(int _position,Object _value) throws Exception{
_nomradioreveil = BA.ObjectToString(_value);
// The first slot whose name equals the chosen name supplies the alarm URL. If no slot matches, the
// previous URL is kept, and the choice is saved either way.
for (int _i = 0;_i <= 999 ;_i++) {
String[] _txt = Regex.Split("§",_flux[_i]);
if (_txt[0].equals(BA.ObjectToString(_value))) {
_urlradioreveil = _txt[1];
break;
 }
}
mostCurrent._labelnomradioreveil.setText(BA.ObjectToCharSequence(_nomradioreveil));
_enregdonneesreveil();
return "";
}
public static String  _musiquepub() throws Exception{
// The radio is muted rather than paused, so it keeps streaming under the ad. The ad player is
// initialized again because _activationbutpub releases it.
_pub = true;
mostCurrent._bplay.setEnabled(false);
mostCurrent._bpause.setEnabled(false);
_tempsmusiquepub = 1000;
_playerradio.setVolume(0.0F);
_playerpub.Initialize(processBA,"playerPub");
_playerpub.setVolume(mostCurrent._b4xseekbar1._getvalue());
_playerpub.Prepare(_playerpub.CreateUriSource("https://listen.radioking.com/radio/117271/stream/159004"));
_playerpub.Play();
return "";
}
/**
 * Handles a tap on a favourite tile. It follows the same steps as the station tile handler, runs
 * synchronously, and takes the station from the tile's tag.
 */
public static String  _panelf_click() throws Exception{
// A tap cancels the keep-alive wake lock and the stop timer, and unlocks the buttons that the ad
// or the alarm had locked.
Phone.PhoneWakeState.ReleaseKeepAlive();
if (_reveil) {
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+_heurereveilst+":"+_minutereveilst));
 }else {
mostCurrent._labelreveil.setText(BA.ObjectToCharSequence(""));
 }
mostCurrent._labelminut.setText(BA.ObjectToCharSequence(""));
if (_sonnerie) {
// After the alarm has rung or the timer has run out, the radio player is initialized again before
// the new stream is prepared.
_playerradio.Initialize(processBA,"playerRadio");
_sonnerie = false;
 }
if (_minutefinie) {
_playerradio.Initialize(processBA,"playerRadio");
_minutefinie = false;
 }
mostCurrent._bajoutfav.setEnabled(true);
_playerreveil.setVolume(0.0F);
_playerpub.setVolume(0.0F);
mostCurrent._bminuterie.setEnabled(true);
mostCurrent._bminuterie.setTextColor(Colors.Black);
_minuterie = false;
_longclick = false;
mostCurrent._buttonpub30s.setTextColor(Colors.White);
mostCurrent._buttonpub60s.setTextColor(Colors.White);
mostCurrent._buttonpub30s.setEnabled(true);
mostCurrent._buttonpub60s.setEnabled(true);
_playerradio.setVolume(mostCurrent._b4xseekbar1._getvalue());
_erreurplayer = false;
// The previous tile loses its border and the tapped tile, taken from Sender, gets the highlighted
// drawable.
mostCurrent._panelprec.setBackground(mostCurrent._cd.getObject());
PanelWrapper _b = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
_b.setBackground(mostCurrent._cd2.getObject());
mostCurrent._progressbar1._show();
_title = "";
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _playerradio);
// The metadata reader is given the inner ExoPlayer from the wrapper's player field, so title
// changes follow this stream.
_streammeta.RunMethod("AsignarExoPlayer",new Object[]{_jo.GetField("player")});
String[] _str = Regex.Split("§",_flux[(int) BA.ObjectToNumber(_b.getTag())]);
_nomradio = _str[0];
_urlradio = _str[1];
// URLs containing "m3u8" are played as HLS; all others use a plain URI source.
if (_urlradio.contains("m3u8")) {
_playerradio.Prepare(_playerradio.CreateHLSSource(_urlradio));
 }else {
_playerradio.Prepare(_playerradio.CreateUriSource(_urlradio));
 }
_playerradio.Play();
// Both buttons stay hidden until _playerradio_ready shows the play button.
mostCurrent._bpause.setVisible(false);
mostCurrent._bpause.setEnabled(false);
mostCurrent._bplay.setVisible(false);
mostCurrent._bplay.setEnabled(false);
_playerradio.setVolume(mostCurrent._b4xseekbar1._getvalue());
_nropanelselect = (int) BA.ObjectToNumber(_b.getTag());
final int limit = mostCurrent._listefavoris.getSize()-1;
for (int _i = 0;_i <= limit ;_i++) {
if (BA.ObjectToString(mostCurrent._listefavoris.Get(_i)).equals(BA.NumberToString(_nropanelselect))) {
mostCurrent._bajoutfav.setTextColor(0xFFECBC2E);
 }
}
// The tapped tile becomes the one to un-highlight on the next tap.
mostCurrent._panelprec = _b;
Common.CallSubNew3(processBA,servradio.getObject(),"UpdateNotification",_title,_nomradio);
// With the ad switch on, every station start also plays a 30 s ad.
if (mostCurrent._b4xswitchpub._getvalue()) {
_buttonpub30s_click();
 }
return "";
}
/**
 * Starts the delete-favourite sub, which runs until it waits for the dialog answer.
 */
public static void  _panelf_longclick() throws Exception{
ResumableSub_panelF_LongClick rsub = new ResumableSub_panelF_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. It asks for confirmation (waiting at state 26), searches the favourites for the
 * tile's tag (states 4, 27, 6, 7, 9, 12 and 28), removes the match, saves and rebuilds the grid,
 * and resets the favourite colour if the removed station is the one playing.
 */
public static class ResumableSub_panelF_LongClick extends BA.ResumableSub {
public ResumableSub_panelF_LongClick(main parent) {
this.parent = parent;
}
main parent;
int _limit;
int _step;
String _nropanellist = "";
int _removeindex = 0;
String _nomradiosup = "";
PanelWrapper _l = null;
String[] _str = null;
int _result = 0;
int _f = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Blocks title updates while the dialog is open; the next tile tap clears it.
main._longclick = true;
_nropanellist = "";
_removeindex = 0;
_nomradiosup = "";
_l = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(main.mostCurrent.activityBA));
_str = Regex.Split("§",main._flux[(int) BA.ObjectToNumber(_l.getTag())]);
_nomradiosup = _str[0];
// The async message box returns at once, and the answer arrives through the msgbox_result event.
Common.Msgbox2Async(BA.ObjectToCharSequence("Voulez-vous vraiment supprimer ce Favoris ?"),BA.ObjectToCharSequence("Supprimer le Favoris : \n"+_nomradiosup),"      Oui           ","","      Non          ",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),main.processBA,false);
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 26;
return;

case 26:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 25;
if (_result==DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
// A loop over every favourite; when a tag appears more than once, the last matching index is kept.
_step = 1;
_limit = main.mostCurrent._listefavoris.getSize()-1;
_f = 0;
this.state = 27;
break;

case 6:
this.state = 7;
_nropanellist = BA.ObjectToString(main.mostCurrent._listefavoris.Get(_f));
break;

case 7:
this.state = 12;
if (_nropanellist.equals(BA.ObjectToString(_l.getTag()))) {
this.state = 9;
}
break;

case 9:
this.state = 12;
_removeindex = _f;
break;

case 12:
this.state = 28;
break;

case 13:
this.state = 18;
// Removal runs only on a non-empty list.
if (main.mostCurrent._listefavoris.getSize()>0) {
this.state = 15;
}
break;

case 15:
this.state = 18;
main.mostCurrent._listefavoris.RemoveAt(_removeindex);
break;

case 18:
this.state = 19;
// The grid is emptied first, because _installfavoris only adds tiles to the existing panel.
main.mostCurrent._scrollview2.getPanel().RemoveAllViews();
File.WriteList(File.getDirInternal(),"Favoris2.txt",main.mostCurrent._listefavoris);
_installfavoris();
Common.ToastMessageShow(BA.ObjectToCharSequence("Favoris supprimé"),true);
break;

case 19:
this.state = 24;
// The check uses the station name, so the favourite colour is reset only when the removed
// favourite is the station playing.
if (_nomradiosup.equals(main._nomradio)) {
this.state = 21;
}
break;

case 21:
this.state = 24;
main.mostCurrent._bajoutfav.setTextColor(Colors.Black);
break;

case 24:
this.state = 25;
break;

case 25:
this.state = -1;
break;

case 27:
this.state = 13;
if (_step > 0 && _f <= _limit || _step < 0 && _f >= _limit) {
this.state = 6;
}
break;

case 28:
this.state = 27;
_f = _f + _step;
break;

default:
break;
            }
        }
    }
}
/**
 * Starts the station-tile tap sub, which runs synchronously up to its final sleep.
 */
public static void  _panels_click() throws Exception{
ResumableSub_panelS_Click rsub = new ResumableSub_panelS_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same steps as _panelf_click, split into states. It also resets the favourite colour to black
 * before the favourites loop (states 20, 36, 22, 23, 25, 28 and 37) colours it again for a
 * favourite, then refreshes the notification and optionally starts the ad.
 */
public static class ResumableSub_panelS_Click extends BA.ResumableSub {
public ResumableSub_panelS_Click(main parent) {
this.parent = parent;
}
main parent;
int _limit;
int _step;
PanelWrapper _b = null;
JavaObject _jo = null;
String[] _str = null;
String _nropanellist = "";
int _f = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Phone.PhoneWakeState.ReleaseKeepAlive();
break;

case 1:
if (main._reveil) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
main.mostCurrent._labelreveil.setText(BA.ObjectToCharSequence("Réveil à "+main._heurereveilst+":"+main._minutereveilst));
break;

case 5:
this.state = 6;
main.mostCurrent._labelreveil.setText(BA.ObjectToCharSequence(""));
break;

case 6:
this.state = 7;
main.mostCurrent._labelminut.setText(BA.ObjectToCharSequence(""));
break;

case 7:
this.state = 10;
if (main._sonnerie) {
this.state = 9;
}
break;

case 9:
this.state = 10;
main._playerradio.Initialize(main.processBA,"playerRadio");
main._sonnerie = false;
break;

case 10:
this.state = 13;
if (main._minutefinie) {
this.state = 12;
}
break;

case 12:
this.state = 13;
main._playerradio.Initialize(main.processBA,"playerRadio");
main._minutefinie = false;
break;

case 13:
this.state = 14;
main.mostCurrent._bajoutfav.setEnabled(true);
main._playerreveil.setVolume(0.0F);
main._playerpub.setVolume(0.0F);
main.mostCurrent._bminuterie.setEnabled(true);
main.mostCurrent._bminuterie.setTextColor(Colors.Black);
main._minuterie = false;
main._longclick = false;
main.mostCurrent._buttonpub30s.setTextColor(Colors.White);
main.mostCurrent._buttonpub60s.setTextColor(Colors.White);
main.mostCurrent._buttonpub30s.setEnabled(true);
main.mostCurrent._buttonpub60s.setEnabled(true);
main._erreurplayer = false;
// Black first, so a station that is not a favourite never keeps the colour of the previous one.
main.mostCurrent._bajoutfav.setTextColor(Colors.Black);
main.mostCurrent._panelprec.setBackground(main.mostCurrent._cd.getObject());
_b = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(main.mostCurrent.activityBA));
_b.setBackground(main.mostCurrent._cd2.getObject());
main.mostCurrent._progressbar1._show();
main._title = "";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), main._playerradio);
main._streammeta.RunMethod("AsignarExoPlayer",new Object[]{_jo.GetField("player")});
_str = Regex.Split("§",main._flux[(int) BA.ObjectToNumber(_b.getTag())]);
main._nomradio = _str[0];
main._urlradio = _str[1];
break;

case 14:
if (main._urlradio.contains("m3u8")) {
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
main._playerradio.Prepare(main._playerradio.CreateHLSSource(main._urlradio));
break;

case 18:
this.state = 19;
main._playerradio.Prepare(main._playerradio.CreateUriSource(main._urlradio));
break;

case 19:
this.state = 20;
main._playerradio.Play();
main.mostCurrent._bpause.setVisible(false);
main.mostCurrent._bpause.setEnabled(false);
main.mostCurrent._bplay.setVisible(false);
main.mostCurrent._bplay.setEnabled(false);
main._playerradio.setVolume(main.mostCurrent._b4xseekbar1._getvalue());
main._nropanelselect = (int) BA.ObjectToNumber(_b.getTag());
_nropanellist = "";
break;

case 20:
_step = 1;
_limit = main.mostCurrent._listefavoris.getSize()-1;
_f = 0;
this.state = 36;
break;

case 22:
this.state = 23;
_nropanellist = BA.ObjectToString(main.mostCurrent._listefavoris.Get(_f));
break;

case 23:
this.state = 28;
// Favourite entries are compared as text with the selected index in text form.
if (_nropanellist.equals(BA.NumberToString(main._nropanelselect))) {
this.state = 25;
}
break;

case 25:
this.state = 28;
main.mostCurrent._bajoutfav.setTextColor(0xFFECBC2E);
break;

case 28:
this.state = 37;
break;

case 29:
this.state = 30;
main.mostCurrent._panelprec = _b;
Common.CallSubNew3(main.processBA,servradio.getObject(),"UpdateNotification",main._title,main._nomradio);
break;

case 30:
this.state = 35;
if (main.mostCurrent._b4xswitchpub._getvalue()) {
this.state = 32;
}
break;

case 32:
this.state = 35;
_buttonpub30s_click();
break;

case 35:
this.state = -1;
// Pauses 5 s before the sub ends; nothing runs after the pause.
Common.Sleep(main.mostCurrent.activityBA,this,5000);
this.state = 38;
return;

case 36:
this.state = 29;
if (_step > 0 && _f <= _limit || _step < 0 && _f >= _limit) {
this.state = 22;
}
break;

case 37:
this.state = 36;
_f = _f + _step;
break;

case 38:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static String  _playerradio_error(String _error) throws Exception{
// An empty error string only refreshes the notification with the current title.
if (!_error.equals("")) {
_erreurplayer = true;
_title = "( Inaccessible )";
 }
Common.CallSubDelayed3(processBA,servradio.getObject(),"UpdateNotification",_title,_nomradio);
return "";
}
public static String  _playerradio_ready() throws Exception{
// Once the stream is ready, the loading indicator is hidden and the play button is shown.
mostCurrent._progressbar1._hide();
mostCurrent._bpause.setVisible(false);
mostCurrent._bpause.setEnabled(false);
mostCurrent._bplay.setVisible(true);
mostCurrent._bplay.setEnabled(true);
return "";
}
public static void initializeProcessGlobals() {
    // Runs each module's process globals once per process, in this order; any failure is rethrown
    // unchecked.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            dateutils._process_globals();
            _process_globals();
            starter._process_globals();
            servradio._process_globals();
            xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
// Creates the three players and the wake-state and metadata objects once per process and resets
// all playback, alarm and timer flags.
_playerradio = new SimpleExoPlayerWrapper();
_playerpub = new SimpleExoPlayerWrapper();
_playerreveil = new SimpleExoPlayerWrapper();
_p = new Phone();
_heurearret = 0;
_minutearret = 0;
_volume = 0;
_volumemax = 0;
_nropanelselect = 0;
_ret = 0;
_retreveil = 0;
_access = new Accessibility.Accessibility2();
_nomradio = "";
_nomradioreveil = "";
_heurereveilst = "";
_minutereveilst = "";
_heurearretst = "";
_minutearretst = "";
_radioon = false;
_pub = false;
_pubfinie = false;
_title = "";
_erreurplayer = false;
_tempsmusiquepub = 0;
_stopmusiquepub = 0;
_texttemps = "";
_heurereveil = 0;
_minutereveil = 0;
_reveil = false;
_minuterie = false;
_minutefinie = false;
_urlradio = "";
_urlradioreveil = "";
_sonnerie = false;
_pw = new Phone.PhoneWakeState();
_streammeta = new JavaObject();
return "";
}
public static String  _resetuserfontscale(PanelWrapper _v) throws Exception{
// Undo the user's font scale on every label and spinner, recursing into nested panels
final int size = _v.getSize();
for (int _i = 0;_i < size ;_i++) {
ConcreteViewWrapper _c = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _v.Get(_i));
// Any ViewGroup but a spinner takes this branch, so nested panels are searched before the
// TextView test runs.
if (_c.getObjectOrNull() instanceof ViewGroup && !(_c.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner)) {
_resetuserfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _c.getObject()));
 }else if (_c.getObjectOrNull() instanceof TextView) {
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _c.getObject());
// Dividing by the font scale undoes it: size 26 with a scale of 1.3 becomes 20.
_lbl.setTextSize((float) (_lbl.getTextSize()/(double) Accessibility.Accessibility2.GetUserFontScale()));
 }else if (_c.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
SpinnerWrapper _spi = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) _c.getObject());
_spi.setTextSize((float) (_spi.getTextSize()/(double) Accessibility.Accessibility2.GetUserFontScale()));
 }
}
return "";
}
public static String  _setstatusbarcolor(int _color) throws Exception{
// Status bar colour exists from API 21. The window must draw system bar backgrounds and must not
// be translucent, or setStatusBarColor has no visible effect.
if (Phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) {
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
JavaObject _window = _jo.RunMethodJO("getWindow",(Object[]) Common.Null);
_window.RunMethod("addFlags",new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setStatusBarColor",new Object[]{_color});
 }
return "";
}
/**
 * Has no body; the waiting resumable subs receive this event's values through WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
