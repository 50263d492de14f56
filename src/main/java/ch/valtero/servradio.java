/*
 * Keeps a radio playback session alive as an Android foreground service and drives it from a
 * one-second timer. A broadcast receiver forwards intents into the service, and onCreate builds
 * the shared process BA once. Start requests reach handleStart and then the service_start routine,
 * which takes a partial wake lock, posts the notification and sets up two timers. Each Timer1 tick
 * reads and writes fields on main to run an advertisement countdown, a sleep stop and an alarm
 * start, and the alarm hands control to the volume-ramp timer. Stream titles come back from
 * ExoPlayer through IcyInfoMetaData as an event that updates the title and notification.
 */
package ch.valtero;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

public class servradio extends android.app.Service {
	/**
	 * Wraps the received intent under the "b4a_internal_intent" extra and starts the service
	 * through StarterHelper; a null intent starts it without the extra.
	 */
	public static class servradio_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (servradio) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, servradio.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static routines below dereference it, so they
     * rely on a live service instance.
     */
    static servradio mostCurrent;
	/**
	 * Shared by every instance in the process and built only on the first creation; later
	 * instances reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return servradio.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation runs main.initializeProcessGlobals by reflection and loads the
        // subs; any reflection failure is rethrown as a RuntimeException and aborts creation.
        if (processBA == null) {
			processBA = new BA(this, null, null, "ch.valtero", "ch.valtero.servradio");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ch.valtero.servradio", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When startFromServiceCreate returns false, service_create is not raised here; the
        // deferred runnable in onStartCommand raises it instead.
        if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servradio) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper takes the runnable, only handleStart runs; otherwise the queued
    	// runnable raises service_create before handleStart, so the create handler always precedes
    	// the start handler.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }
            }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servradio) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service on its own after it is
		// killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    /**
     * Does nothing when no service_start sub is found; a sub with parameters gets an IntentWrapper
     * built from the intent, otherwise it is raised without arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (servradio) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (servradio) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared, so the
		// handler still runs with them set.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Last stream title received; Timer1 restores the displayed title from it whenever no
 * advertisement is playing.
 */
public static String _titrechanson = "";
/**
 * A null or empty title becomes "Pas d'information"; the value then goes to main, to this field
 * and to the notification.
 */
public static String  _cancioncambiada_fire(String _nuevatitulo) throws Exception{
if (_nuevatitulo == null || (_nuevatitulo).equals("")) { 
_nuevatitulo = "Pas d'information";
 };
mostCurrent._main._title = _nuevatitulo;
_titrechanson = _nuevatitulo;
_updatenotification(mostCurrent._main._title,mostCurrent._main._nomradio);
return "";
}
/**
 * One notification object posted under id 1, so each rebuild replaces the previous notification
 * instead of adding one.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
/**
 * Uses id 1 for both StartForeground and Notify, so later _updatenotification calls replace this
 * foreground notification; the text depends on main._reveil.
 */
public static String  _creationnotification() throws Exception{
_n.Initialize2(NotificationManager.IMPORTANCE_LOW);
_n.setIcon("icon");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._reveil) { 
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Radios Françaises"),BA.ObjectToCharSequence("Radio Réveil Activé"),mostCurrent._main.getObject());
 }else {
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Radios Françaises"),BA.ObjectToCharSequence("Radio Réveil Désactivé"),mostCurrent._main.getObject());
 };
mostCurrent._service.StartForeground(1,_n.getObject());
_n.Notify(1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"Affichage_Titre");
return "";
}
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _timervolreveil = null;
public static int _volumereveil = 0;
/**
 * Timers are only created here; they get their interval and tick event in _service_start.
 */
public static String  _process_globals() throws Exception{
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timervolreveil = new anywheresoftware.b4a.objects.Timer();
_titrechanson = "";
_volumereveil = 0;
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
return "";
}
/**
 * Disables both timers and releases the partial wake lock before stopping the service.
 */
public static String  _service_destroy() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timervolreveil.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleasePartialLock();
anywheresoftware.b4a.keywords.Common.StopService(processBA,servradio.getObject());
return "";
}
/**
 * The wake lock is taken before the timers start; Timer1 ticks every 1000 ms, while TimerVolReveil
 * gets a 10000 ms interval but stays disabled until the alarm fires.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._main._pw.PartialLock(processBA);
_creationnotification();
_timer1.Initialize(processBA,"Timer1",1000);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timervolreveil.Initialize(processBA,"TimerVolReveil",10000);
return "";
}
public static String  _timer1_tick() throws Exception{
// Countdown shown while the advertisement plays
if (mostCurrent._main._pub) { 
// Shows elapsed time before adding a second: with _tempsmusiquepub at 3000 it shows 3 and becomes
// 4000. The countdown ends only on exact equality with _stopmusiquepub, so that value must be
// reachable in 1000 ms steps.
mostCurrent._main._title = anywheresoftware.b4a.keywords.Common.CRLF+"Veuillez patienter "+mostCurrent._main._texttemps+" ("+BA.NumberToString(mostCurrent._main._tempsmusiquepub/(double)1000)+"s)";
mostCurrent._main._tempsmusiquepub = mostCurrent._main._tempsmusiquepub+1000;
_updatenotification(mostCurrent._main._title,mostCurrent._main._nomradio);
if (mostCurrent._main._tempsmusiquepub==mostCurrent._main._stopmusiquepub) { 
mostCurrent._main._pub = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._minutefinie = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._pubfinie = anywheresoftware.b4a.keywords.Common.True;
// Releases the advertisement player, restores the song title and brings main back to the front.
mostCurrent._main._playerpub.Release();
mostCurrent._main._title = _titrechanson;
_updatenotification(mostCurrent._main._title,mostCurrent._main._nomradio);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
 };
 }else {
// Without an advertisement, the displayed title is reset to the last stream title on every tick.
mostCurrent._main._title = _titrechanson;
 };
// Sleep timer: stops the radio at the chosen time
if (mostCurrent._main._minuterie) { 
// Stops only on the tick where hour and minute match and the seconds read 1, so at one tick per
// second it fires once; clearing _minuterie keeps it from firing again.
if (mostCurrent._main._ret==DialogResponse.POSITIVE) { 
if (mostCurrent._main._heurearret==anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
if (mostCurrent._main._minutearret==anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
if (1==anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
mostCurrent._main._playerradio.Release();
mostCurrent._main._title = "Arrêt à "+mostCurrent._main._heurearretst+":"+mostCurrent._main._minutearretst;
mostCurrent._main._minuterie = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._minutefinie = anywheresoftware.b4a.keywords.Common.True;
_updatenotification(mostCurrent._main._title,mostCurrent._main._nomradio);
 };
 };
 };
 };
 };
// Alarm: starts the alarm radio with the volume at zero
if (mostCurrent._main._reveil) { 
// As with the sleep timer, this fires only on the tick where the seconds read 1, so the alarm
// starts once in its minute and the ramp is not reset by later ticks.
if (mostCurrent._main._retreveil==DialogResponse.POSITIVE) { 
if (mostCurrent._main._heurereveil==anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
if (mostCurrent._main._minutereveil==anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) && 1==anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
mostCurrent._main._sonnerie = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._minutefinie = anywheresoftware.b4a.keywords.Common.False;
// Keeps the screen awake, releases the current radio player and sets system music volume to 0; the
// alarm player's own volume is set to 1, so the system volume ramp alone sets the loudness.
mostCurrent._main._pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_volumereveil = 0;
mostCurrent._main._playerradio.Release();
mostCurrent._main._p.SetVolume(mostCurrent._main._p.STREAM_MUSIC,0,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._playerreveil.setVolume(1);
mostCurrent._main._nomradio = mostCurrent._main._nomradioreveil;
// Wraps the alarm player to hand its underlying ExoPlayer to the metadata listener
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._main._playerreveil);
mostCurrent._main._streammeta.RunMethod("AsignarExoPlayer",new Object[]{_jo.GetField("player")});
// URLs containing "m3u8" are prepared as HLS sources; all others are prepared as plain URI
// sources.
if (mostCurrent._main._urlradioreveil.contains("m3u8")) { 
mostCurrent._main._playerreveil.Prepare(mostCurrent._main._playerreveil.CreateHLSSource(mostCurrent._main._urlradioreveil));
 }else {
mostCurrent._main._playerreveil.Prepare(mostCurrent._main._playerreveil.CreateUriSource(mostCurrent._main._urlradioreveil));
 };
mostCurrent._main._playerreveil.Play();
// Starts the ramp; its first tick pauses Timer1.
_timervolreveil.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_updatenotification(mostCurrent._main._title,mostCurrent._main._nomradio);
 };
 };
 };
 };
return "";
}
public static String  _timervolreveil_tick() throws Exception{
// Raises the alarm volume step by step up to a third of the maximum
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Raises system music volume by one step every 10 s while Timer1 is off, so the countdown and
// sleep checks wait for the ramp to end. With _volumemax 15 the limit is 5.0, so the ramp stops at
// volume 6 after six ticks (about 60 s) and re-enables Timer1.
_volumereveil = _volumereveil+1;
mostCurrent._main._p.SetVolume(mostCurrent._main._p.STREAM_MUSIC,_volumereveil,anywheresoftware.b4a.keywords.Common.False);
if (_volumereveil>mostCurrent._main._volumemax/(double)3) { 
_timervolreveil.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Rebuilds the whole notification on every call, posts it under id 1 to replace the foreground
 * one, stores the values in main and asks main to run Affichage_Titre later.
 */
public static String  _updatenotification(String _title,String _nomradio) throws Exception{
_n.Initialize2(NotificationManager.IMPORTANCE_LOW);
_n.setIcon("icon");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_nomradio),BA.ObjectToCharSequence(_title),mostCurrent._main.getObject());
_n.Notify(1);
mostCurrent._main._title = _title;
mostCurrent._main._nomradio = _nomradio;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"Affichage_Titre");
return "";
}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so the service accepts no bindings.
		return null;
	}
/**
 * Bridges ExoPlayer stream metadata to a named event; PonerNombreEvento must be called before
 * titles arrive, because NotificarTituloCambiado lowercases NombreEvento.
 */
public static class IcyInfoMetaData{
		public String NombreEvento;
		public String Titulo;
		private java.util.Map<java.lang.String, java.util.List<java.lang.String>> headers;
		public com.google.android.exoplayer2.SimpleExoPlayer ExoPlayer;
		public IcyInfoMetaData(){

		}
		public void  PonerNombreEvento(String nombre) throws java.io.IOException{
			NombreEvento = nombre;
		}
		public void NotificarTituloCambiado(String newTitulo) throws java.io.IOException {
			// Builds the event name from NombreEvento: "CancionCambiada" gives
			// "cancioncambiada_fire", the handler defined above.
			processBA.raiseEventFromUI(this, NombreEvento.toLowerCase(BA.cul) + "_fire", newTitulo);
		}
		public void AsignarExoPlayer(SimpleExoPlayer player) throws java.io.IOException {
			// Each call adds a further listener to the given player, and none is removed here.
			player.addMetadataOutput(new com.google.android.exoplayer2.metadata.MetadataOutput() {
				@Override
				public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
					// Only IcyInfo entries are forwarded; a null title reaches the event as is,
					// and any exception from raising it is caught and ignored.
					for (int i = 0; i < metadata.length(); i++) {
						com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(i);
						if (entry instanceof IcyInfo) {
							com.google.android.exoplayer2.metadata.icy.IcyInfo icyInfo = (com.google.android.exoplayer2.metadata.icy.IcyInfo) entry;
							try {
								NotificarTituloCambiado(icyInfo.title);
							} catch (Exception ignored) {
							}
						}
					}
				}
			});
		}
	}
}
