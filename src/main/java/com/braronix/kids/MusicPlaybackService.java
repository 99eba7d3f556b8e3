/*
 * Runs a foreground media service that mirrors playback state sent in by intents onto a media
 * session, a lock-screen notification, and wake and Wi-Fi locks, and passes the user's transport
 * commands back out to a static listener. onCreate creates the notification channel, the session
 * and its callback, then enters the foreground. ACTION_UPDATE intents carry a JSON snapshot;
 * updatePlayback writes it into session metadata and state, then reposts the notification built by
 * buildNotification. Notification buttons and session callbacks both end in dispatchCommand, and
 * ACTION_CLEAR drops the locks, reports the session as stopped and stops the service.
 */
package com.braronix.kids;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.Checks;
import unnamed.CommandListener;
import unnamed.CompactMap;
import unnamed.CompactSet;
import unnamed.DispatchRunnable;
import unnamed.Errors;
import unnamed.ForegroundStarter;
import unnamed.IconConverter;
import unnamed.MediaStyleApi;
import unnamed.MediaStyleApi34;
import unnamed.MediaStyleData;
import unnamed.MetadataBuilder;
import unnamed.NotificationAction;
import unnamed.NotificationApi20;
import unnamed.NotificationApi21;
import unnamed.NotificationApi23;
import unnamed.NotificationApi24;
import unnamed.NotificationApi26;
import unnamed.NotificationApi28;
import unnamed.NotificationApi29;
import unnamed.NotificationApi31;
import unnamed.NotificationSpec;
import unnamed.SessionBackend;
import unnamed.SessionCallback;
import unnamed.SessionHolder;

/**
 * Holds the last snapshot received from ACTION_UPDATE in its instance fields. Every notification
 * rebuild reads those fields, so the fields must be updated before buildNotification runs.
 */
public final class MusicPlaybackService extends Service {
    /**
     * Channel used for the playback notification; onCreate registers it on API 26 and later before
     * the first foreground call, so the notification always has an existing channel.
     */
    public static final String CHANNEL_ID = "braronix_playback_v2";
    /**
     * Fixed id for the single playback notification. Each startForeground call with this id
     * replaces the notification shown so far instead of adding a second one.
     */
    public static final int NOTIF_ID = 2841;
    public static final String ACTION_UPDATE = "com.braronix.kids.action.UPDATE";
    public static final String ACTION_CLEAR = "com.braronix.kids.action.CLEAR";
    public static final String ACTION_COMMAND = "com.braronix.kids.action.COMMAND";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_POSITION = "position";

    /**
     * Bitmask of the seven transport actions that updatePlayback advertises in every PLAYING or
     * PAUSED state. Controllers only offer these buttons, and each one maps to a SessionCallback
     * method defined in onCreate. The STOPPED state sent on ACTION_CLEAR advertises no actions at
     * all.
     */
    public static final long BASE_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * Snapshot fields from the latest ACTION_UPDATE. Missing string keys arrive as empty strings
     * from optString, and missing numbers as 0, so these fields are never null after an update.
     */
    public boolean playing = false;
    public String title = "";
    public String artist = "";
    public String album = "";
    public long duration = 0;
    public long position = 0;
    /**
     * Set at the end of onCreate; the code that reads it treats null as uninitialized and goes
     * through Checks.throwUninitialized.
     */
    public SessionHolder mediaSession;
    /**
     * Created lazily on the first playing update and reused afterwards. Both locks are
     * non-reference-counted, so one release frees each lock however many times it was acquired.
     */
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * Cleared whenever the cover URL changes. The notification and metadata include artwork only
     * while this field is non-null.
     */
    public Bitmap coverArt;
    public String coverUrl = "";

    /**
     * A single worker thread, so cover work queued by ACTION_UPDATE runs one task at a time in
     * submission order. onDestroy shuts it down with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static and volatile so other components can read the current play flag from any thread
     * without a service reference. It is set at the end of updatePlayback and cleared on CLEAR and
     * in onDestroy.
     */
    public static volatile boolean sessionPlaying = false;
    /**
     * Receives every non-empty command. It stays null until something outside this file assigns
     * it; while it is null, commands are dropped.
     */
    public static volatile CommandListener commandListener = null;

    /**
     * Shared sink for session callbacks and notification buttons. Note the argument order:
     * position comes first here, but the listener receives the command first. An empty command is
     * ignored, which is how a COMMAND intent without a command extra ends up doing nothing.
     */
    public static void dispatchCommand(long position, String command) {
        if (command.length() == 0)
            return;
        // Reads the volatile field once into a local, so the null check and the call use the same
        // listener even if another thread clears it in between.
        CommandListener listener = commandListener;
        if (listener != null)
            listener.onCommand(command, position);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Started-only service; returning null means no client can bind to it.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Channels exist only from API 26. Sound and vibration are turned off on the channel, so
        // repeated notification updates during playback stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "音乐播放",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("显示正在播放的儿歌，并在锁屏上提供播放控制");
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        // Creates the media session whose token the notification style later links to. Tapping the
        // session or the notification reopens MainActivity with SINGLE_TOP and CLEAR_TOP, reusing
        // an existing top instance.
        SessionHolder session = new SessionHolder(this);
        SessionBackend impl = session.backend;
        Intent tapIntent = new Intent(this, MainActivity.class);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tapPendingIntent = PendingIntent.getActivity(this, 0, tapIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        impl.session.setSessionActivity(tapPendingIntent);

        // Asks to receive hardware media buttons and transport controls, which then arrive at the
        // callback below.
        impl.session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Maps each transport callback to a command string. Only seek passes a real position; the
        // others send 0. Stop is sent as "pause", so the listener never receives a separate stop
        // command.
        impl.setCallback(new SessionCallback() {
            @Override
            public void onPause() {
                dispatchCommand(0L, "pause");
            }

            @Override
            public void onPlay() {
                dispatchCommand(0L, "play");
            }

            @Override
            public void onSeekTo(long position) {
                dispatchCommand(position, "seek");
            }

            @Override
            public void onSkipToNext() {
                dispatchCommand(0L, "next");
            }

            @Override
            public void onSkipToPrevious() {
                dispatchCommand(0L, "prev");
            }

            @Override
            public void onStop() {
                dispatchCommand(0L, "pause");
            }
        }, new Handler());
        // The session is activated before the first notification is built, because
        // buildNotification needs a non-null mediaSession for the style's session token.
        session.setActive(true);
        mediaSession = session;
        Notification notification = buildNotification();
        // The service enters the foreground right away with a notification built from the
        // still-empty fields, so the title falls back to the app name. Any failure is swallowed,
        // so onCreate always completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundStarter.startMediaForeground(this, notification);
            } else {
                startForeground(NOTIF_ID, notification);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a service. Every path here returns
        // START_NOT_STICKY, so after the process is killed the service is not recreated until a
        // new intent arrives.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (action != null) {
            // Switches on the action's hash as a fast first filter. Each case still checks equals,
            // so an unrelated action whose hash happens to match falls through to break and is
            // ignored.
            switch (action.hashCode()) {
                case 1375163346:
                    if (action.equals(ACTION_UPDATE)) {
                        // A missing payload or invalid JSON leaves every field unchanged and posts
                        // no update.
                        String payload = intent.getStringExtra(EXTRA_PAYLOAD);
                        if (payload != null) {
                            JSONObject json;
                            try {
                                json = new JSONObject(payload);
                            } catch (Throwable ignored) {
                                return START_NOT_STICKY;
                            }
                            title = json.optString("title");
                            artist = json.optString("artist");
                            album = json.optString("album");
                            duration = json.optLong("duration", 0);
                            position = json.optLong("position", 0);
                            playing = json.optBoolean("playing", false);
                            String cover = json.optString("cover");
                            // The cover is reloaded only when the URL changes. For example, if the
                            // same URL arrives again, the existing bitmap is kept. If the new URL
                            // is empty, the bitmap is cleared and nothing is queued, so the
                            // notification shows no artwork.
                            if (!Checks.areEqual(cover, coverUrl)) {
                                coverUrl = cover;
                                coverArt = null;
                                if (cover.length() != 0) {
                                    // Queued on the single-thread executor with the new URL and
                                    // this service; updatePlayback below runs at once with
                                    // coverArt still null.
                                    executor.execute(new DispatchRunnable(2, cover, this));
                                }
                            }
                            // Publishes the new fields to the session, the locks and the
                            // notification in a single pass.
                            updatePlayback();
                        }
                        return START_NOT_STICKY;
                    }
                    break;
                case 1413091844:
                    if (action.equals(ACTION_CLEAR)) {
                        // Locks and the static flag are cleared first, so they end up released
                        // even if the session calls below throw.
                        releaseLocks();
                        playing = false;
                        sessionPlaying = false;

                        // Deactivate the session and report it as stopped before leaving the foreground.
                        try {
                            SessionHolder session = mediaSession;
                            if (session == null) {
                                // When mediaSession is null, this path throws, and the surrounding
                                // catch swallows it. The stopped state is then skipped, but the
                                // service still leaves the foreground and stops.
                                Checks.throwUninitialized("session");
                                throw null;
                            }
                            session.setActive(false);

                            ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList<>();
                            long j = SystemClock.elapsedRealtime();
                            // STOPPED state with position 0, speed 0 and no advertised actions,
                            // stamped with the current elapsedRealtime.
                            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat(
                                    PlaybackStateCompat.STATE_STOPPED,
                                    0L, 0L, 0.0f, 0L, 0, null, j, list, -1L, null);
                            session.setPlaybackState(playbackStateCompat);
                        } catch (Throwable ignored) {
                        }

                        // The notification is removed together with the foreground status, and
                        // then the service stops itself; onDestroy then handles releasing the
                        // session and the executor.
                        stopForeground(Service.STOP_FOREGROUND_REMOVE);
                        stopSelf();
                        return START_NOT_STICKY;
                    }
                    break;
                case 865215810:
                    if (action.equals(ACTION_COMMAND)) {
                        String command = intent.getStringExtra(EXTRA_COMMAND);
                        // A COMMAND intent without a command extra becomes "", which
                        // dispatchCommand drops. When no position extra is given, the position
                        // defaults to 0.
                        if (command == null)
                            command = "";
                        dispatchCommand(intent.getLongExtra(EXTRA_POSITION, 0L), command);
                        return START_NOT_STICKY;
                    }
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Pushes the current fields to the session, acquires or releases the locks to match the
     * playing flag, and reposts the notification. Session errors are swallowed, so the locks and
     * the notification are still updated even when the session step fails.
     */
    public final void updatePlayback() {
        try {
            SessionHolder session = mediaSession;
            if (session == null) {
                Checks.throwUninitialized("session");
                throw null;
            }
            MetadataBuilder metadata = new MetadataBuilder();
            metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album);
            long durationMs = duration;
            // METADATA_KEYS_TYPE maps known keys to their value kind. This check mirrors the type
            // checks of MediaMetadataCompat.Builder: duration must be a long key and art a bitmap
            // key, or an IllegalArgumentException is thrown, which the outer catch then swallows.
            CompactMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
            // Key types: 0 is a long, 2 is a bitmap.
            if (keyTypes.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)
                    && ((Integer) keyTypes.getOrDefault(MediaMetadataCompat.METADATA_KEY_DURATION, null))
                            .intValue() != 0) {
                throw new IllegalArgumentException(
                        "The android.media.metadata.DURATION key cannot be used to put a long");
            }
            metadata.bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs);
            Bitmap art = coverArt;
            // Art is added only once a bitmap exists. An update sent before the bitmap is set
            // publishes metadata without art.
            if (art != null) {
                if (keyTypes.containsKey(MediaMetadataCompat.METADATA_KEY_ART)
                        && ((Integer) keyTypes.getOrDefault(MediaMetadataCompat.METADATA_KEY_ART, null))
                                .intValue() != 2) {
                    throw new IllegalArgumentException(
                            "The android.media.metadata.ART key cannot be used to put a Bitmap");
                }
                metadata.bundle.putParcelable(MediaMetadataCompat.METADATA_KEY_ART, art);
            }
            MediaMetadataCompat compat = new MediaMetadataCompat(metadata.bundle);
            SessionBackend impl = session.backend;
            impl.metadata = compat;
            MediaSession platformSession = impl.session;
            // The framework form is created once per compat object, by writing it to a parcel and
            // reading it back as MediaMetadata. The parcel is recycled afterwards.
            if (compat.frameworkMetadata == null) {
                // Convert to the framework metadata through a parcel round trip.
                Parcel parcel = Parcel.obtain();
                compat.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                compat.frameworkMetadata = MediaMetadata.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            platformSession.setMetadata(compat.frameworkMetadata);

            // Controllers estimate the live position as position plus speed times the time since
            // the update stamp. For example, a position of 30000 ms with speed 1 reads as 35000 ms
            // five seconds later. With speed 0 while paused, the position stays put.
            int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            ArrayList<PlaybackStateCompat.CustomAction> emptyCustom = new ArrayList<>();
            long posMs = position;
            float speed = playing ? 1.0f : 0f;
            long now = SystemClock.elapsedRealtime();
            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat(state, posMs, 0L, speed,
                    BASE_ACTIONS, 0, null, now, emptyCustom, -1L, null);
            session.setPlaybackState(playbackStateCompat);
            // The session is set active again on every update, so it becomes active again after a
            // CLEAR if a new update arrives.
            session.setActive(true);
        } catch (Throwable ignored) {
        }

        // While playing, the partial wake lock keeps the CPU running with the screen off, and the
        // high-performance Wi-Fi lock keeps Wi-Fi active. Both are acquired without a timeout and
        // are held until a paused update, CLEAR or onDestroy releases them.
        if (playing) {
            try {
                PowerManager.WakeLock wakeLock = this.wakeLock;
                if (wakeLock == null) {
                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    PowerManager.WakeLock createWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "braronix:playback");
                    createWakeLock.setReferenceCounted(false);
                    this.wakeLock = createWakeLock;
                    wakeLock = createWakeLock;
                }
                // Because the lock is not reference-counted, the isHeld check only avoids
                // redundant calls; repeated playing updates still leave a single hold.
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } catch (Throwable ignored) {
            }
            try {
                WifiManager.WifiLock wifiLock = this.wifiLock;
                if (wifiLock == null) {
                    // The Wi-Fi manager is taken from the application context rather than from the
                    // service.
                    WifiManager wifiManager =
                            (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiManager.WifiLock createWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "braronix:playback");
                    createWifiLock.setReferenceCounted(false);
                    this.wifiLock = createWifiLock;
                    wifiLock = createWifiLock;
                }
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }
            } catch (Throwable ignored) {
            }
        } else {
            releaseLocks();
        }
        // Published only after the locks have been handled, so a reader that sees true also sees
        // the locks requested.
        sessionPlaying = playing;
        // Calling the foreground method again with the same notification id replaces the visible
        // notification with the new one.
        Notification notification = buildNotification();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundStarter.startMediaForeground(this, notification);
            } else {
                startForeground(NOTIF_ID, notification);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the media notification by hand, in the pattern of a NotificationCompat builder: it
     * fills a NotificationSpec and a raw Notification first, then copies them onto a platform
     * Notification.Builder with setters gated by API level. It requires mediaSession to be set,
     * because the media style needs the session token.
     */
    public final Notification buildNotification() {
        Intent tapIntent = new Intent(this, MainActivity.class);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tapPendingIntent = PendingIntent.getActivity(this, 0, tapIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationSpec builder = new NotificationSpec();
        ArrayList<NotificationAction> actions = new ArrayList<>();
        builder.actions = actions;
        builder.persons = new ArrayList<>();
        builder.invisibleActions = new ArrayList<>();
        builder.showWhen = true;
        // Visibility, foreground behavior and showWhen get defaults here and are overwritten
        // further down: the final values are public visibility, immediate foreground display and
        // no timestamp.
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_DEFAULT;
        Notification notification = new Notification();
        builder.notification = notification;
        builder.context = this;
        builder.channelId = CHANNEL_ID;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        builder.people = new ArrayList<>();
        builder.allowSystemGeneratedContextualActions = true;
        notification.icon = R.drawable.ic_notification;
        String notifTitle = title;
        CharSequence notifText = notifTitle;
        // When there is no title yet, as with the notification built in onCreate, the app name is
        // shown instead.
        if (notifTitle.length() == 0) {
            notifText = getString(R.string.app_name);
        }
        // 0x1400 is 5120. Longer title and text are cut to their first 5120 characters.
        builder.contentTitle = notifText.length() > 0x1400 ? notifText.subSequence(0, 0x1400) : notifText;
        String artistName = artist;
        // The subtitle is the artist, falling back to the album when the artist is empty. When
        // both are empty, the subtitle is empty.
        if (artistName.length() == 0) {
            artistName = album;
        }
        CharSequence notifSubText;
        if (artistName != null && artistName.length() > 0x1400) {
            notifSubText = artistName.subSequence(0, 0x1400);
        } else {
            notifSubText = artistName;
        }
        builder.contentText = notifSubText;
        builder.contentIntent = tapPendingIntent;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.category = Notification.CATEGORY_TRANSPORT;
        builder.foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // While playing, the notification is ongoing and cannot be swiped away. When paused, the
        // ongoing flag is cleared, so the user can dismiss it.
        if (playing) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
        } else {
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }
        builder.showWhen = false;

        // Request codes 11, 12 and 13 keep the three PendingIntents separate. The intents differ
        // only in their extras, which PendingIntent matching ignores, so a shared code would make
        // FLAG_UPDATE_CURRENT overwrite one button's command with another's.
        PendingIntent prevIntent = createCommandIntent(11, "prev");
        actions.add(new NotificationAction(R.drawable.ic_skip_previous, "上一首", prevIntent));
        int playIcon = playing ? R.drawable.ic_pause : R.drawable.ic_play;
        String playTitle = playing ? "暂停" : "播放";
        // The middle button shows and sends the opposite of the current state: pause while
        // playing, play while paused.
        PendingIntent playIntent = createCommandIntent(12, playing ? "pause" : "play");
        actions.add(new NotificationAction(playIcon, playTitle, playIntent));
        PendingIntent nextIntent = createCommandIntent(13, "next");
        actions.add(new NotificationAction(R.drawable.ic_skip_next, "下一首", nextIntent));
        MediaStyleData style = new MediaStyleData();
        style.compactActions = null;
        SessionHolder session = mediaSession;
        if (session == null) {
            Checks.throwUninitialized("session");
            throw null;
        }
        style.sessionToken = session.backend.token;
        // These indices refer to positions in actions, which are prev, play/pause and next in the
        // order added above. All three buttons therefore appear in the compact media view.
        style.compactActions = new int[] { 0, 1, 2 };
        builder.setStyle(style);
        Bitmap artBitmap = coverArt;
        if (artBitmap != null) {
            // Below API 27 the artwork is scaled down to fit the dimension limits, keeping its
            // aspect ratio. For example, with limits of 320 by 320, a 640x480 image gives a scale
            // of min(0.5, 0.667) = 0.5 and becomes 320x240. Math.max(1, ...) prevents division by
            // zero for an empty bitmap.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                Bitmap source = artBitmap;
                Resources resources = getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.notification_art_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.notification_art_max_height);
                if (source.getWidth() > maxWidth || source.getHeight() > maxHeight) {
                    double scale = Math.min((double) maxWidth / Math.max(1, source.getWidth()),
                            (double) maxHeight / Math.max(1, source.getHeight()));
                    artBitmap = Bitmap.createScaledBitmap(source,
                            (int) Math.ceil(artBitmap.getWidth() * scale),
                            (int) Math.ceil(artBitmap.getHeight() * scale), true);
                }
            }
            IconCompat artIcon = new IconCompat(IconCompat.TYPE_BITMAP);
            artIcon.mObj1 = artBitmap;
            builder.largeIcon = artIcon;
        }

        Bundle extras = new Bundle();
        Context context = builder.context;
        ArrayList people = builder.people;
        ArrayList persons = builder.persons;
        String channelId = builder.channelId;
        ArrayList invisibleActions = builder.invisibleActions;
        Notification.Builder notificationBuilder;
        // On API 26 and later the builder is tied to CHANNEL_ID through the helper; older versions
        // use the context-only constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = NotificationApi26.newBuilder(context, channelId);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        Notification oldNotification = builder.notification;
        // Copies the raw notification's fields onto the platform builder. Ongoing, only-alert-once
        // and auto-cancel are derived from the flag bits set above, so the ongoing state follows
        // the playing flag.
        notificationBuilder.setWhen(oldNotification.when).setSmallIcon(oldNotification.icon, oldNotification.iconLevel)
                .setContent(oldNotification.contentView)
                .setTicker(oldNotification.tickerText, null)
                .setVibrate(oldNotification.vibrate)
                .setLights(oldNotification.ledARGB, oldNotification.ledOnMS, oldNotification.ledOffMS)
                .setOngoing((oldNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((oldNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((oldNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(oldNotification.defaults).setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentInfo(null).setContentIntent(builder.contentIntent)
                .setDeleteIntent(oldNotification.deleteIntent)
                .setFullScreenIntent(null, (oldNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0).setProgress(0, 0, false);

        IconCompat largeIcon = builder.largeIcon;
        NotificationApi23.setLargeIcon(notificationBuilder,
                largeIcon == null ? null : IconConverter.toIcon(largeIcon, context));
        notificationBuilder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);

        // Each action's icon is created from its resource id the first time it is needed and
        // cached on the action. The button extras record the generated-replies, semantic-action
        // and shows-interface values, and API-specific setters are applied only when the running
        // version supports them.
        for (int i = 0, size = actions.size(); i < size; i++) {
            NotificationAction action = actions.get(i);
            IconCompat actionIcon = action.iconCompat;
            if (actionIcon == null) {
                int iconRes = action.iconRes;
                if (iconRes != 0) {
                    actionIcon = IconCompat.createWithResource(iconRes);
                    action.iconCompat = actionIcon;
                }
            }
            boolean allowGeneratedReplies = action.allowGeneratedReplies;
            Bundle extrasActionIcon = action.extras;
            Notification.Action.Builder actionBuilder = NotificationApi23.newActionBuilder(
                    actionIcon != null ? IconConverter.toIcon(actionIcon, null) : null, action.title,
                    action.actionIntent);
            Bundle bundle2 = extrasActionIcon != null ? new Bundle(extrasActionIcon) : new Bundle();
            bundle2.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            NotificationApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies);
            bundle2.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NotificationApi28.setSemanticAction(actionBuilder, Notification.Action.SEMANTIC_ACTION_NONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationApi29.setContextual(actionBuilder, false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NotificationApi31.setAuthenticationRequired(actionBuilder, false);
            }
            bundle2.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            NotificationApi20.addActionExtras(actionBuilder, bundle2);
            NotificationApi20.addAction(notificationBuilder, NotificationApi20.buildAction(actionBuilder));
        }

        Bundle notificationExtras = builder.extras;
        if (notificationExtras != null) {
            extras.putAll(notificationExtras);
        }
        // showWhen was set to false above, so no timestamp is shown.
        notificationBuilder.setShowWhen(builder.showWhen);
        NotificationApi20.setLocalOnly(notificationBuilder, false);
        NotificationApi20.setGroup(notificationBuilder, null);
        NotificationApi20.setSortKey(notificationBuilder, null);
        NotificationApi20.setGroupSummary(notificationBuilder, false);
        NotificationApi21.setCategory(notificationBuilder, builder.category);
        NotificationApi21.setColor(notificationBuilder, Notification.COLOR_DEFAULT);
        // Visibility is public at this point, so the full controls and text appear on the lock
        // screen, matching the channel's lock-screen setting.
        NotificationApi21.setVisibility(notificationBuilder, builder.visibility);
        NotificationApi21.setPublicVersion(notificationBuilder, null);
        NotificationApi21.setSound(notificationBuilder, oldNotification.sound, oldNotification.audioAttributes);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ArrayList personUris;
            if (persons == null) {
                personUris = null;
            } else {
                personUris = new ArrayList<>(persons.size());
                Iterator iterator = persons.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    Errors.fail();
                    return null;
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris;
                } else {
                    CompactSet set = new CompactSet(personUris.size() + people.size());
                    set.addAll(personUris);
                    set.addAll(people);
                    people = new ArrayList<>(set);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (Object obj : people) {
                NotificationApi21.addPerson(notificationBuilder, (String) obj);
            }
        }

        if (invisibleActions.size() > 0) {
            Bundle extrasBundle = builder.extras;
            if (extrasBundle == null) {
                extrasBundle = new Bundle();
                builder.extras = extrasBundle;
            }
            Bundle carExtras = extrasBundle.getBundle("android.car.EXTENSIONS");
            if (carExtras == null) {
                carExtras = new Bundle();
            }
            Bundle carExtrasClone = new Bundle(carExtras);
            Bundle invisibleActionsBundle = new Bundle();
            for (int i3 = 0; i3 < invisibleActions.size(); i3++) {
                String s = Integer.toString(i3);
                NotificationAction actionObject = (NotificationAction) invisibleActions.get(i3);
                Bundle bundleInner = new Bundle();
                IconCompat actionIcon = actionObject.iconCompat;
                if (actionIcon == null) {
                    int iconRes = actionObject.iconRes;
                    if (iconRes != 0) {
                        actionIcon = IconCompat.createWithResource(iconRes);
                        actionObject.iconCompat = actionIcon;
                    }
                }
                Bundle actionExtras = actionObject.extras;
                bundleInner.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                bundleInner.putCharSequence("title", actionObject.title);
                bundleInner.putParcelable("actionIntent", actionObject.actionIntent);
                Bundle bunInner = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
                bunInner.putBoolean("android.support.allowGeneratedReplies", actionObject.allowGeneratedReplies);
                bundleInner.putBundle("extras", bunInner);
                bundleInner.putParcelableArray("remoteInputs", null);
                bundleInner.putBoolean("showsUserInterface", actionObject.showsUserInterface);
                bundleInner.putInt("semanticAction", 0);
                invisibleActionsBundle.putBundle(s, bundleInner);
            }
            carExtras.putBundle("invisible_actions", invisibleActionsBundle);
            carExtrasClone.putBundle("invisible_actions", invisibleActionsBundle);

            Bundle extrasFinal = builder.extras;
            if (extrasFinal == null) {
                extrasFinal = new Bundle();
                builder.extras = extrasFinal;
            }
            extrasFinal.putBundle("android.car.EXTENSIONS", carExtras);
            extras.putBundle("android.car.EXTENSIONS", carExtrasClone);
        }

        notificationBuilder.setExtras(builder.extras);
        NotificationApi24.setRemoteInputHistory(notificationBuilder, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationApi26.setBadgeIconType(notificationBuilder, Notification.BADGE_ICON_NONE);
            NotificationApi26.setSettingsText(notificationBuilder, null);
            NotificationApi26.setShortcutId(notificationBuilder, null);
            NotificationApi26.setTimeoutAfter(notificationBuilder, 0L);
            NotificationApi26.setGroupAlertBehavior(notificationBuilder, Notification.GROUP_ALERT_ALL);
            // On API 26 and later, sound, vibration and lights come from the channel. They are
            // cleared here whenever a channel id is present.
            if (!TextUtils.isEmpty(channelId)) {
                notificationBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Iterator iterator = persons.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                Errors.fail();
                return null;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(notificationBuilder,
                    builder.allowSystemGeneratedContextualActions);
            NotificationApi29.setBubbleMetadata(notificationBuilder, null);
        }
        // IMMEDIATE is applied on API 31 and later so the notification appears at once instead of
        // being deferred for a short time; the DEFAULT value is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int behavior = builder.foregroundServiceBehavior;
            if (behavior != Notification.FOREGROUND_SERVICE_DEFAULT) {
                NotificationApi31.setForegroundServiceBehavior(notificationBuilder, behavior);
            }
        }
        // Attaches the media style with the compact indices and session token, so system media
        // controls are linked to this service's session. On API 34 and later, the style first goes
        // through setRemotePlaybackInfo with null, zero and false arguments.
        MediaStyleData mediaStyle = builder.style;
        if (mediaStyle != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                MediaStyleApi.applyStyle(notificationBuilder,
                        MediaStyleApi.fillMediaStyle(
                                MediaStyleApi34.setRemotePlaybackInfo(MediaStyleApi.createMediaStyle(), null, 0, null,
                                        Boolean.FALSE),
                                mediaStyle.compactActions,
                                mediaStyle.sessionToken));
            } else {
                MediaStyleApi.applyStyle(notificationBuilder,
                        MediaStyleApi.fillMediaStyle(MediaStyleApi.createMediaStyle(),
                                mediaStyle.compactActions,
                                mediaStyle.sessionToken));
            }
        }
        return notificationBuilder.build();
    }

    /**
     * Builds an explicit, immutable intent back to this service with ACTION_COMMAND and the
     * command name. Tapping the button runs onStartCommand, which passes the command to
     * dispatchCommand with position 0, because no position extra is added.
     */
    public final PendingIntent createCommandIntent(int requestCode, String command) {
        Intent i = new Intent(this, MusicPlaybackService.class).setAction(ACTION_COMMAND).putExtra(EXTRA_COMMAND,
                command);
        return PendingIntent.getService(this, requestCode, i,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Each lock is released in its own try block, so a failure on one still lets the other be
     * released. A null or unheld lock is skipped, so repeated calls do nothing.
     */
    public final void releaseLocks() {
        try {
            PowerManager.WakeLock wakeLock = this.wakeLock;
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Throwable ignored) {
        }
        try {
            WifiManager.WifiLock wifiLock = this.wifiLock;
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        // The static flag is cleared first, so outside readers stop seeing playing even if a later
        // step throws.
        sessionPlaying = false;
        releaseLocks();
        // shutdownNow interrupts any running cover task and discards queued ones, so no task
        // started by this instance keeps running after destruction.
        executor.shutdownNow();
        SessionHolder session = mediaSession;
        // The session is deactivated before release, and any error is swallowed, so
        // super.onDestroy always runs.
        if (session != null) {
            try {
                session.setActive(false);
                session.release();
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }
}
