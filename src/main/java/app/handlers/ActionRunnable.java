package app.handlers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.emoji2.text.y_2;
import androidx.lifecycle.b0_2;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import l.Holder;

import org.apache.hc.core5.http.nio.support.classic.AbstractClassicEntityProducer;

import u1.PlaybackSession;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * Dispatches one of several small UI and library callbacks, chosen by kind; target is cast to the
 * type that kind expects.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Writes the stored keys once they have been marked as changed.
    private void writeKeysIfMarked() {
        com.bumptech.glide.manager.r_2 writer = (com.bumptech.glide.manager.r_2) this.target;
        AtomicReference pending = (AtomicReference) writer.c;
        Map map = null;
        // Cleared before the snapshot so that a change made after this point can queue another
        // write.
        pending.set(null);
        synchronized (writer) {
            if (((AtomicMarkableReference) writer.b).isMarked()) {
                j8.KeysMap keys = (j8.KeysMap) ((AtomicMarkableReference) writer.b).getReference();
                synchronized (keys) {
                    // Copied under the keys' own lock, so the write below never sees later changes
                    // to entries.
                    map = Collections.unmodifiableMap(new HashMap<>(keys.entries));
                }
                AtomicMarkableReference marked = (AtomicMarkableReference) writer.b;
                // Unmarks with the same reference, so an unchanged map is not written again on the
                // next run.
                marked.set((j8.KeysMap) marked.getReference(), false);
            }
        }
        if (map != null) {
            // The write happens outside the writer lock and runs only when a snapshot was taken.
            Holder holder = (Holder) writer.d;
            ((j8.MetadataStore) holder.store).writeKeys((String) holder.name, map, writer.a);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Once the number input countdown ends, jump to the channel with the typed number.
                LiveTvFullFragment liveTvFullFragment = (LiveTvFullFragment) this.target;
                // Removes any queued tick first so reposting below never leaves two ticks pending.
                liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.numberInputTick);
                if (liveTvFullFragment.numberInputCountdown == 0) {
                    int[] positions = liveTvFullFragment.selection;
                    EPGChannel channel = null;
                    // Keeps the last match, so with duplicate numbers the later channel wins;
                    // parseInt throws if a number is not all digits.
                    for (int i = 0; i < liveTvFullFragment.channels.size(); i++) {
                        if (Integer.parseInt(((EPGChannel) liveTvFullFragment.channels.get(i)).getNum()) == liveTvFullFragment.typedNumber) {
                            channel = (EPGChannel) liveTvFullFragment.channels.get(i);
                            positions[1] = i;
                        }
                    }
                    if (channel == null) {
                        liveTvFullFragment.typedDigits = "";
                        liveTvFullFragment.numberView.setText("");
                        liveTvFullFragment.numberView.setVisibility(8);
                        Toast.makeText(liveTvFullFragment.j(), liveTvFullFragment.wordModels.getNo_channels(), 0).show();
                    } else {
                        liveTvFullFragment.typedDigits = "";
                        liveTvFullFragment.numberView.setText("");
                        liveTvFullFragment.numberView.setVisibility(8);
                        // In the "all_id" category a channel matching the lock settings goes
                        // through requestUnlock; every other case plays it directly.
                        if (((CategoryModel) liveTvFullFragment.categories.get(positions[0])).getId().equalsIgnoreCase("all_id") && CategoryHelper.isCategoryBlocked(liveTvFullFragment.fragmentHelper, channel.getCategory_id(), channel.getCategory_name())) {
                            liveTvFullFragment.requestUnlock(channel, positions[1], 2);
                        } else {
                            liveTvFullFragment.playChannel(channel);
                            if (AppHelper.isTvDevice(liveTvFullFragment.j())) {
                                liveTvFullFragment.channelList.setSelectedPosition(positions[1]);
                            } else {
                                liveTvFullFragment.channelList.scrollToPosition(positions[1]);
                            }
                            liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.pendingRunnable);
                            liveTvFullFragment.applyPending(liveTvFullFragment.pendingValue);
                            liveTvFullFragment.onChannelSelected(positions[1]);
                            if (liveTvFullFragment.verticalLine1.getVisibility() == 8 && liveTvFullFragment.controlsEnabled) {
                                liveTvFullFragment.verticalLine1.setVisibility(0);
                            }
                            liveTvFullFragment.handler.removeCallbacks(liveTvFullFragment.hideRunnable);
                            liveTvFullFragment.refreshInfo();
                        }
                    }
                }
                // Runs on every tick, including the one that jumps; the countdown goes below zero
                // and the tick repeats each second.
                liveTvFullFragment.numberInputCountdown--;
                liveTvFullFragment.handler.postAtTime(liveTvFullFragment.numberInputTick, SystemClock.uptimeMillis() + 1000);
                return;
            case 1:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                // 0 is VISIBLE and 8 is GONE; hiding happens only when the panel is shown.
                if (playerFragment.verticalLine1.getVisibility() == 0) {
                    playerFragment.verticalLine1.setVisibility(8);
                    playerFragment.panelState = 2;
                    playerFragment.updatePanelFocus(false);
                    return;
                }
                return;
            case 2:
                ((androidx.activity.l_2) this.target).invalidateOptionsMenu();
                return;
            case 3:
                androidx.activity.k_2 component = (androidx.activity.k_2) this.target;
                Runnable pendingAction = component.q;
                // The action runs once, and the field is cleared only after it returns.
                if (pendingAction != null) {
                    pendingAction.run();
                    component.q = null;
                    return;
                }
                return;
            case 4:
                androidx.activity.n_2.a((androidx.activity.n_2) this.target);
                return;
            case 5:
                androidx.emoji2.text.v_2 loader = (androidx.emoji2.text.v_2) this.target;
                // With no callback registered there is no one to notify, so loading is skipped.
                synchronized (loader.s) {
                    if (loader.w == null) {
                        return;
                    }
                }
                try {
                    h0.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.s) {
                        }
                    }
                    // Any non-zero code fails here and reaches the catch below, which reports it
                    // to the callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    y_2 metadata;
                    try {
                        int traceMarker = g0.TraceUtil.marker;
                        // Each beginSection is matched by one endSection on both the success path
                        // and the throw path.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        x5.FontLoader fontLoader = loader.r;
                        Context context = loader.p;
                        fontLoader.getClass();
                        h0.FontInfo[] fonts = {fontInfo};
                        Typeface typeface = c0.TypefaceFactory.IMPL.create(context, fonts, 0);
                        MappedByteBuffer buffer = com.bumptech.glide.c_2.I(loader.p, fontInfo.uri);
                        // A missing buffer or typeface is raised as an error and reported through
                        // the same catch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new y_2(typeface, f6.MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            int innerTraceMarker = g0.TraceUtil.marker;
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        int outerTraceMarker = g0.TraceUtil.marker;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while loading.
                    synchronized (loader.s) {
                        s1_2 callback = loader.w;
                        if (callback != null) {
                            callback.s(metadata);
                        }
                    }
                    // b() runs after both success and failure.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.s) {
                        s1_2 failedCallback = loader.w;
                        if (failedCallback != null) {
                            failedCallback.p(error);
                        }
                    }
                    loader.b();
                }
                return;
            case 6:
                b0_2 lifecycleOwner = (b0_2) this.target;
                androidx.lifecycle.t_2 registry = lifecycleOwner.u;
                int resumedCount = lifecycleOwner.q;
                // ON_PAUSE only when resumedCount is zero; ON_STOP also needs p at zero and r set,
                // so here stop never comes before pause.
                if (resumedCount == 0) {
                    lifecycleOwner.r = true;
                    registry.d(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (lifecycleOwner.p == 0 && lifecycleOwner.r) {
                    registry.d(androidx.lifecycle.l_2.ON_STOP);
                    lifecycleOwner.s = true;
                    return;
                }
                return;
            case 7:
                b2.PendingCounter counter = (b2.PendingCounter) this.target;
                synchronized (counter.lock) {
                    // Once done, further decrements are ignored.
                    if (counter.done) {
                        return;
                    }
                    long remainingCount = counter.pending - 1;
                    counter.pending = remainingCount;
                    // Still waiting on others while the count stays above zero.
                    if (remainingCount > 0) {
                        return;
                    }
                    // Dropping below zero records an IllegalStateException instead of completing;
                    // the nested lock is the same monitor and re-enters.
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
                    movieMobilePlayerActivity.controlsLayout.setVisibility(8);
                    return;
                }
                movieMobilePlayerActivity.controlsTimeout = ticksLeft - 1;
                movieMobilePlayerActivity.handler.postAtTime(movieMobilePlayerActivity.hideControlsTask, SystemClock.uptimeMillis() + 1000);
                return;
            case 9:
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) this.target;
                int ticks = moviePlayerActivity.hideCountdown;
                if (ticks < 1) {
                    // Flips back from the details view before the overlay is hidden.
                    if (moviePlayerActivity.detailsView.getVisibility() == 0) {
                        moviePlayerActivity.flipper.showPrevious();
                    }
                    moviePlayerActivity.overlay.setVisibility(8);
                    return;
                }
                moviePlayerActivity.hideCountdown = ticks - 1;
                moviePlayerActivity.handler.postAtTime(moviePlayerActivity.hideTick, SystemClock.uptimeMillis() + 1000);
                return;
            case 10:
                ((com.google.android.material.timepicker.e_2) this.target).m();
                return;
            case 11:
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                RecyclerView.ViewHolder holder = playlistActivity.playlistView.findViewHolderForAdapterPosition(playlistActivity.focusedPosition);
                // The holder is null when that position is not currently laid out.
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                }
                return;
            case 12:
                View view = (View) this.target;
                // Flag 1 is SHOW_IMPLICIT.
                a0.ContextServices.getService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 13:
                ((j2.PendingState) this.target).count--;
                return;
            case 14:
                writeKeysIfMarked();
                return;
            case 15:
                k2.VideoSurfaceHolder surfaceHolder = (k2.VideoSurfaceHolder) this.target;
                Surface surface = surfaceHolder.surface;
                // Listeners hear about the surface before it is released, while it is still
                // usable.
                if (surface != null) {
                    for (k2.SurfaceListener surfaceListener : (CopyOnWriteArrayList<k2.SurfaceListener>) surfaceHolder.listeners) {
                        surfaceListener.onVideoSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulled so that running this again releases nothing twice.
                surfaceHolder.surfaceTexture = null;
                surfaceHolder.surface = null;
                return;
            case 16:
                l7.SettleRunnable settle = (l7.SettleRunnable) this.target;
                // Cleared first so schedule() below can post again.
                settle.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settle.behavior;
                t0.DragHelper dragHelper = sideSheetBehavior.i;
                // Keeps rescheduling while the drag helper is still settling; afterwards it sets
                // the target state only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle.schedule(settle.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settle.targetState);
                    return;
                } else {
                    return;
                }
            case 17:
                ((o7.EndIconDelegate) this.target).setIconVisible(true);
                return;
            case 18:
                o7.DropdownDelegate dropdown = (o7.DropdownDelegate) this.target;
                boolean isPopupShowing = dropdown.autoComplete.isPopupShowing();
                dropdown.updateIcon(isPopupShowing);
                // Records the popup state the icon was last updated for.
                dropdown.popupShowing = isPopupShowing;
                return;
            case 19:
                ((TextInputLayout) this.target).s.requestLayout();
                return;
            case 20:
                // The producer's own task (private in httpcore5), run on the producer.
                try {
                    java.lang.reflect.Method produceTask = AbstractClassicEntityProducer.class.getDeclaredMethod("lambda$produce$0");
                    produceTask.setAccessible(true);
                    produceTask.invoke((AbstractClassicEntityProducer) this.target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            case 21:
                y_2 emojiHolder = (y_2) this.target;
                u5.TaskRunner runner = (u5.TaskRunner) emojiHolder.t;
                ((t5.SerialExecutor) runner).execute(new r7.DispatchRunnable(4, emojiHolder));
                return;
            case 22:
                app.playback.events.EventSender sender = (app.playback.events.EventSender) this.target;
                // Event 1028 is sent before the listeners are released so they still receive it.
                sender.sendEvent(sender.eventTime(), 1028, new app.playback.events.TaskDispatcher(16));
                sender.listeners.release();
                return;
            case 23:
                PlaybackSession session = (PlaybackSession) this.target;
                // 300000 ms is five minutes of elapsed time before the tracker resets.
                if (session.elapsedMs >= 300000) {
                    session.tracker.reset();
                    session.elapsedMs = 0L;
                    return;
                }
                return;
            case 24:
                ((u3.ViewController) this.target).update(false);
                return;
            case 25:
                ((u3.ControlView) this.target).refresh();
                return;
            case 26:
                ((PlayerView) this.target).invalidate();
                return;
            case 27:
                x1.ReleaseTask releaseTask = (x1.ReleaseTask) this.target;
                // done ensures the listener fires and the owner entry is removed at most once.
                if (!releaseTask.done) {
                    x1.ReleaseListener listener = releaseTask.listener;
                    if (listener != null) {
                        listener.onReleased(releaseTask.value);
                    }
                    releaseTask.owner.pending.remove(releaseTask);
                    releaseTask.done = true;
                    return;
                }
                return;
            case 28:
                ((x1.ValueHolder) this.target).set(null);
                return;
            // Every kind outside 0–28 lands here.
            default:
                ((CarouselLayoutManager) this.target).C0();
                return;
        }
    }
}
