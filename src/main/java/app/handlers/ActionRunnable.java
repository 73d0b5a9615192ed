/*
 * Runs one of many small deferred actions, chosen by kind, against an untyped target, so one
 * Runnable class serves screens, players, layouts and library objects. The constructor fixes kind
 * and target. run() casts target to the type its case expects, so a mismatched pair fails with
 * ClassCastException only when run() executes. Several cases are once-a-second countdowns that
 * repost a task through the target's handler until a counter reaches zero. Others complete emoji
 * font loading, dispatch process lifecycle events, persist marked Crashlytics keys through
 * writeKeysIfMarked(), tear down a video surface or release a DRM session.
 */
package app.handlers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepoData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.ImageLoader;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.RadialViewGroup;
import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.metadata.SerializeableKeysMap;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.hc.core5.http.nio.support.classic.AbstractClassicEntityProducer;

import tracking.PlaybackSession;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(): values 0 to 28 each have their own case, and every other value,
     * negatives included, falls to the default carousel keyline refresh.
     */
    public final int kind;
    /**
     * Object the chosen case acts on; its runtime type must match kind, for example a
     * SerializeableKeysMap for kind 14 and a View for kind 12.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Writes the stored keys once they have been marked as changed.
    private void writeKeysIfMarked() {
        // Only reached from kind 14, so target is a SerializeableKeysMap here.
        SerializeableKeysMap writer = (SerializeableKeysMap) this.target;
        AtomicReference pending = writer.queuedSerializer;
        Map map = null;
        pending.set(null);
        // Testing and clearing the mark under the writer's lock means two runs cannot both see it
        // set and both write the same snapshot.
        synchronized (writer) {
            if (writer.map.isMarked()) {
                KeysMap keysMap = writer.map.getReference();
                synchronized (keysMap) {
                    // Copied under the keys' own lock, so the write below never sees later changes
                    // to keys.
                    map = Collections.unmodifiableMap(new HashMap<>(keysMap.keys));
                }
                AtomicMarkableReference marked = writer.map;
                // Keeps the same KeysMap but clears its mark, so later runs write nothing until
                // the keys are marked again.
                marked.set(marked.getReference(), false);
            }
        }
        // The store write happens outside both locks; map stays null when nothing was marked, so
        // such a run writes nothing.
        if (map != null) {
            UserMetadata userMetadata = writer.userMetadata;
            userMetadata.metaDataStore.writeKeyData(userMetadata.sessionIdentifier, map, writer.isInternal);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Once the number input countdown ends, jump to the channel with the typed number.
                LiveTvFullFragment liveTvFullFragment = (LiveTvFullFragment) this.target;
                // Removes the queued tick first, so only the repost at the end of this case stays
                // scheduled.
                liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.numberInputTick);
                // The channel lookup happens only on the tick where the countdown is exactly zero;
                // every other tick just decrements and reposts.
                if (liveTvFullFragment.numberInputCountdown == 0) {
                    int[] positions = liveTvFullFragment.selection;
                    EPGChannel channel = null;
                    // The loop does not stop at the first hit, so if several channels share the
                    // typed number the last one wins and positions[1] holds its index.
                    for (int i = 0; i < liveTvFullFragment.channels.size(); i++) {
                        // Integer.parseInt throws NumberFormatException for a channel whose
                        // getNum() is not a plain decimal integer, which ends this tick before the
                        // repost.
                        if (Integer.parseInt(((EPGChannel) liveTvFullFragment.channels.get(i)).getNum()) == liveTvFullFragment.typedNumber) {
                            channel = (EPGChannel) liveTvFullFragment.channels.get(i);
                            positions[1] = i;
                        }
                    }
                    if (channel == null) {
                        // Both branches clear the typed digits and hide the number view before
                        // doing anything else.
                        liveTvFullFragment.typedDigits = "";
                        liveTvFullFragment.numberView.setText("");
                        liveTvFullFragment.numberView.setVisibility(View.GONE);
                        Toast.makeText(liveTvFullFragment.getContext(), liveTvFullFragment.wordModels.getNo_channels(), Toast.LENGTH_SHORT).show();
                    } else {
                        liveTvFullFragment.typedDigits = "";
                        liveTvFullFragment.numberView.setText("");
                        liveTvFullFragment.numberView.setVisibility(View.GONE);
                        // In the "all_id" category a channel matching the lock settings goes
                        // through requestUnlock; every other case plays it directly.
                        if (((CategoryModel) liveTvFullFragment.categories.get(positions[0])).getId().equalsIgnoreCase("all_id") && CategoryHelper.isCategoryBlocked(liveTvFullFragment.prefs, channel.getCategory_id(), channel.getCategory_name())) {
                            liveTvFullFragment.requestUnlock(channel, positions[1], 2);
                        } else {
                            liveTvFullFragment.playChannel(channel);
                            // TV devices move the list selection with setSelectedPosition; other
                            // devices only scroll the matched row into view.
                            if (AppHelper.isTvDevice(liveTvFullFragment.getContext())) {
                                liveTvFullFragment.channelList.setSelectedPosition(positions[1]);
                            } else {
                                liveTvFullFragment.channelList.scrollToPosition(positions[1]);
                            }
                            // Any pending delayed apply is cancelled, and pendingValue is applied
                            // at once instead.
                            liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.pendingRunnable);
                            liveTvFullFragment.applyPending(liveTvFullFragment.pendingValue);
                            liveTvFullFragment.onChannelSelected(positions[1]);
                            // The controls panel is shown again only when controlsEnabled is set.
                            if (liveTvFullFragment.controlsPanel.getVisibility() == View.GONE && liveTvFullFragment.controlsEnabled) {
                                liveTvFullFragment.controlsPanel.setVisibility(View.VISIBLE);
                            }
                            liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.hideRunnable);
                            liveTvFullFragment.refreshInfo();
                        }
                    }
                }
                // Runs on every tick, including the one that jumped: with countdown 2 the jump
                // happens on the third run, and the value then becomes -1.
                liveTvFullFragment.numberInputCountdown--;
                liveTvFullFragment.handler.postAtTime(liveTvFullFragment.numberInputTick, SystemClock.uptimeMillis() + 1000);
                return;
            case 1:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                // Hiding happens only when the panel is shown.
                if (playerFragment.controlsPanel.getVisibility() == View.VISIBLE) {
                    playerFragment.controlsPanel.setVisibility(View.GONE);
                    playerFragment.panelState = 2;
                    playerFragment.updatePanelFocus(false);
                    return;
                }
                return;
            case 2:
                ((androidx.activity.ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 3:
                androidx.activity.ReportFullyDrawnExecutorApi16Impl component = (androidx.activity.ReportFullyDrawnExecutorApi16Impl) this.target;
                // Runs the stored action once and clears it, so running this case again does
                // nothing until a new action is stored.
                Runnable pendingAction = component.mRunnable;
                if (pendingAction != null) {
                    pendingAction.run();
                    component.mRunnable = null;
                    return;
                }
                return;
            case 4:
                ((androidx.activity.ComponentActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 5:
                // Completes an emoji font request: fetch the font info, build a Typeface and
                // memory-map the font file, read its metadata into MetadataRepoData, then hand
                // that to the callback.
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                synchronized (loader.mLock) {
                    // With no callback set, the case returns before fetching, and cleanUp() is not
                    // called on that path.
                    if (loader.mCallback == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.mLock) {
                        }
                    }
                    // Any result other than OK, font-unavailable included, becomes an exception
                    // caught by the outer catch, which reports onFailed and cleans up.
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepoData metadata;
                    try {
                        // Trace sections stay balanced on every path: the inner catch ends the
                        // create section before rethrowing, and the outer catch ends the build
                        // section.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper fontLoader = loader.mFontProviderHelper;
                        Context context = loader.mContext;
                        fontLoader.getClass();
                        FontsContractCompat.FontInfo[] fonts = {fontInfo};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.NORMAL);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.mContext, null, fontInfo.getUri());
                        // Both the mapped buffer and the typeface are required; if either is null,
                        // the case reports a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata read from the mapped buffer is paired with the typeface
                            // in a single MetadataRepoData.
                            metadata = new MetadataRepoData(typeface, f6.MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            TraceCompat.endSection();
                            throw createError;
                        }
                        TraceCompat.endSection();
                    } catch (Throwable buildError) {
                        TraceCompat.endSection();
                        throw buildError;
                    }
                    TraceCompat.endSection();
                    // The callback is read again and null-checked under the lock, since the lock
                    // was released during the fetch and build.
                    synchronized (loader.mLock) {
                        ImageLoader callback = loader.mCallback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp() runs after both success and failure.
                    loader.cleanUp();
                } catch (Throwable error) {
                    // Exceptions thrown by onLoaded or by cleanUp() also land here, so the
                    // callback can receive onFailed after onLoaded.
                    synchronized (loader.mLock) {
                        ImageLoader failedCallback = loader.mCallback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 6:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry registry = lifecycleOwner.registry;
                int resumedCount = lifecycleOwner.resumedCounter;
                // ON_PAUSE only when resumedCount is zero; ON_STOP also needs startedCounter at zero
                // and pauseSent set, so here stop never comes before pause.
                if (resumedCount == 0) {
                    // pauseSent is set before the pause event is dispatched, so the stop check
                    // below sees it within the same run.
                    lifecycleOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 7:
                b2.PendingCounter counter = (b2.PendingCounter) this.target;
                synchronized (counter.lock) {
                    // A counter already marked done ignores further decrements.
                    if (counter.done) {
                        return;
                    }
                    long remainingCount = counter.pending - 1;
                    counter.pending = remainingCount;
                    // While the count stays positive, other decrements are still outstanding: with
                    // pending 3, the first two runs return here and the third calls complete().
                    if (remainingCount > 0) {
                        return;
                    }
                    // A run with pending already at 0 or below stores an IllegalStateException as
                    // failure instead of throwing it, and complete() is not called.
                    if (remainingCount < 0) {
                        IllegalStateException illegalStateException = new IllegalStateException();
                        synchronized (counter.lock) {
                            counter.failure = illegalStateException;
                        }
                        return;
                    }
                    counter.complete();
                    return;
                }
            case 8:
                MovieMobilePlayerActivity movieMobilePlayerActivity = (MovieMobilePlayerActivity) this.target;
                int ticksLeft = movieMobilePlayerActivity.controlsTimeout;
                // One tick per second: with controlsTimeout 3 the controls hide on the fourth run,
                // about 3 s after the first.
                if (ticksLeft < 1) {
                    movieMobilePlayerActivity.controlsLayout.setVisibility(View.GONE);
                    return;
                }
                movieMobilePlayerActivity.controlsTimeout = ticksLeft - 1;
                // controlsTimeout is decremented before the repost, so each one-second tick counts
                // exactly once.
                movieMobilePlayerActivity.handler.postAtTime(movieMobilePlayerActivity.hideControlsTask, SystemClock.uptimeMillis() + 1000);
                return;
            case 9:
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) this.target;
                int ticks = moviePlayerActivity.hideCountdown;
                // Same one-second countdown as kind 8; when it ends, a visible details view is
                // flipped back with showPrevious() before the overlay is hidden.
                if (ticks < 1) {
                    if (moviePlayerActivity.detailsView.getVisibility() == View.VISIBLE) {
                        moviePlayerActivity.flipper.showPrevious();
                    }
                    moviePlayerActivity.overlay.setVisibility(View.GONE);
                    return;
                }
                moviePlayerActivity.hideCountdown = ticks - 1;
                moviePlayerActivity.handler.postAtTime(moviePlayerActivity.hideTick, SystemClock.uptimeMillis() + 1000);
                return;
            case 10:
                ((RadialViewGroup) this.target).updateLayoutParams();
                return;
            case 11:
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                // findViewHolderForAdapterPosition returns null when that row is not currently
                // laid out, and focus then stays where it is.
                RecyclerView.ViewHolder holder = playlistActivity.playlistView.findViewHolderForAdapterPosition(playlistActivity.focusedPosition);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                }
                return;
            case 12:
                View view = (View) this.target;
                // SHOW_IMPLICIT makes this an implicit, not forced, request for the soft keyboard
                // on this view.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 13:
                ((j2.PendingState) this.target).count--;
                return;
            case 14:
                writeKeysIfMarked();
                return;
            case 15:
                spherical.SphericalGLSurfaceView surfaceView = (spherical.SphericalGLSurfaceView) this.target;
                Surface surface = surfaceView.surface;
                // Listeners learn that the surface is destroyed before it and its SurfaceTexture
                // are released.
                if (surface != null) {
                    for (var surfaceListener : surfaceView.videoSurfaceListeners) {
                        surfaceListener.onVideoSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Fields are cleared last, so a second run finds nothing to notify or release.
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
            case 16:
                SideSheetBehavior.StateSettlingTracker settle = (SideSheetBehavior.StateSettlingTracker) this.target;
                // Cleared first so continueSettlingToState() below can post again.
                settle.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settle.behavior;
                ViewDragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // Keeps rescheduling while the drag helper is still settling; afterwards it sets
                // the target state only while the sheet is settling.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settle.continueSettlingToState(settle.targetState);
                    return;
                } else if (sideSheetBehavior.state == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setStateInternal(settle.targetState);
                    return;
                } else {
                    return;
                }
            case 17:
                ((ClearTextEndIconDelegate) this.target).animateIcon(true);
                return;
            case 18:
                DropdownMenuEndIconDelegate dropdown = (DropdownMenuEndIconDelegate) this.target;
                // The end icon's checked state and dropdownPopupDirty both follow whether the
                // popup is showing at this moment.
                boolean isPopupShowing = dropdown.autoCompleteTextView.isPopupShowing();
                dropdown.setEndIconChecked(isPopupShowing);
                dropdown.dropdownPopupDirty = isPopupShowing;
                return;
            case 19:
                ((TextInputLayout) this.target).editText.requestLayout();
                return;
            case 20:
                // The producer's own task (private in httpcore5), run on the producer.
                try {
                    java.lang.reflect.Method produceTask = AbstractClassicEntityProducer.class.getDeclaredMethod("lambda$produce$0");
                    produceTask.setAccessible(true);
                    produceTask.invoke((AbstractClassicEntityProducer) this.target);
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure is rethrown unchecked, because run() cannot throw
                    // checked exceptions. This includes an exception thrown by the task itself,
                    // which arrives as InvocationTargetException.
                    throw new RuntimeException(e);
                }
                return;
            case 21:
                MetadataRepoData emojiHolder = (MetadataRepoData) this.target;
                u5.TaskRunner runner = emojiHolder.t;
                ((t5.SerialExecutor) runner).execute(new r7.DispatchRunnable(4, emojiHolder));
                return;
            case 22:
                var collector = (app.playback.events.DefaultAnalyticsCollector) this.target;
                // The player-released event is sent before the listeners are released so they still
                // receive it.
                collector.sendEvent(collector.generateCurrentPlayerMediaPeriodEventTime(),
                        androidx.media3.exoplayer.analytics.AnalyticsListener.EVENT_PLAYER_RELEASED,
                        new app.playback.events.TaskDispatcher(16));
                collector.listeners.release();
                return;
            case 23:
                PlaybackSession session = (PlaybackSession) this.target;
                // 300000 ms is five minutes: at 299999 ms nothing changes, while at 300000 ms or
                // more the tracker is reset and elapsedMs restarts at zero.
                if (session.elapsedMs >= 300000) {
                    session.tracker.reset();
                    session.elapsedMs = 0L;
                    return;
                }
                return;
            case 24:
                ((controls.DefaultTimeBar) this.target).stopScrubbing(false);
                return;
            case 25:
                ((controls.PlayerControlView) this.target).updateProgress();
                return;
            case 26:
                ((PlayerView) this.target).invalidate();
                return;
            case 27:
                var reference = (androidx.media3.exoplayer.drm.PreacquiredSessionReference) this.target;
                // isReleased ensures the session is released and the reference removed at most once.
                if (!reference.isReleased) {
                    var drmSession = reference.session;
                    // The reference is removed from the manager's list and marked released even
                    // when no session was acquired.
                    if (drmSession != null) {
                        drmSession.release(reference.eventDispatcher);
                    }
                    reference.sessionManager.preacquiredSessionReferences.remove(reference);
                    reference.isReleased = true;
                    return;
                }
                return;
            case 28:
                ((androidx.concurrent.futures.ResolvableFuture<?>) this.target).set(null);
                return;
            default:
                ((CarouselLayoutManager) this.target).refreshKeylineState();
                return;
        }
    }
}
