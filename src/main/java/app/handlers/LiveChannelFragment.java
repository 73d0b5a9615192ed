/*
 * Live-channel player screen. bindViews takes the views it needs out of the inflated binding and
 * puts them into fields inherited from PlayerFragment. It sets the volume and brightness bars from
 * current system values and sends clicks on each control button to this fragment's onClick. Taps
 * on the video surface go instead to a ControlClickListener of kind 0, which shows the controls
 * panel or switches to full screen. onClick dispatches by view id to inherited actions such as
 * playback, favorites, locking and catch-up. onProgressChanged writes user moves on the bars back
 * to the music stream volume and screen brightness. bindViews must run before any click or seek
 * event, since both handlers read the fields it fills.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.LiveChannelBinding;
import ytv.fourk.R;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.PipPlayerActivity;

/**
 * Acts as its own seek-bar listener for both the volume and brightness bars; onProgressChanged
 * tells them apart by view id.
 */
public class LiveChannelFragment extends PlayerFragment<LiveChannelBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fallback when the system brightness setting cannot be read. On the 0 to 255 scale of the
     * brightness bar, it puts the thumb at the bottom.
     */
    public static final int DEFAULT_BRIGHTNESS = 0;

    public AudioManager audioManager;
    /**
     * Stream volume read once in bindViews. It seeds the volume bar and is not updated when the
     * bar moves.
     */
    public int currentVolume;

    public SeekBar volumeSeekBar, brightnessSeekBar;


    public View clickOverlay;
    public ImageButton subtitleButton, audioButton, backButton, nextButton, previousButton, playButton, searchButton;
    public ImageButton resolutionButton, fullCatchButton;
    /**
     * Set the first time the brightness bar is dragged without write-settings permission, so the
     * system permission screen opens at most once per fragment instance.
     */
    public boolean writeSettingsRequested = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the caller decides where the root view is added.
        return LiveChannelBinding.inflate(inflater, container, false);
    }

    @Override
    public final void bindViews() {
        PipPlayerActivity.finishPlayer();
        PipPlayerActivity.finishPlayer();


        // These fields are declared in the base class. Filling them here lets its shared playback,
        // list and EPG code reach this layout's views.
        categoryList = binding.recyclerCategory;
        channelList = binding.recyclerChannel;
        recyclerEpg = binding.recyclerEpg;
        btnCatchUp = binding.btnCatchUp;
        btnFav = binding.btnFav;
        playerView = binding.playerView;
        etSearchCategory = binding.etSearchCategory;
        etSearchChannel = binding.etSearchChannel;
        epgPanel = binding.tvChannelInfo;
        controlsPanel = binding.verticalLine1;
        layChannel = binding.layChannel;

        imgFav = binding.imgFav;
        layCategory = binding.layCategory;
        txtNum = binding.txtNum;
        infoView = binding.infoView;
        statusView = binding.statusView;
        // The remaining controls sit inside the controls panel, so they are looked up through it
        // with findViewById rather than through the binding.
        seekBar = binding.verticalLine1.findViewById(R.id.seekBar);
        currentTimeText = binding.verticalLine1.findViewById(R.id.txt_current_time);
        currentProgramText = binding.verticalLine1.findViewById(R.id.txt_current_program);
        nextTimeText = binding.verticalLine1.findViewById(R.id.txt_next_time);
        nextProgramText = binding.verticalLine1.findViewById(R.id.txt_next_program);
        groupText = binding.verticalLine1.findViewById(R.id.txt_group);
        channelNameText = binding.verticalLine1.findViewById(R.id.txt_channel_name);
        resolutionText = binding.verticalLine1.findViewById(R.id.txt_resolution);
        bitrateText = binding.verticalLine1.findViewById(R.id.txt_bitrate);
        drmText = binding.verticalLine1.findViewById(R.id.txt_drm);
        decoderText = binding.verticalLine1.findViewById(R.id.txt_decoder);

        channelImage = binding.verticalLine1.findViewById(R.id.channel_image);
        lockButton = binding.verticalLine1.findViewById(R.id.btn_lock);
        seekBar = binding.verticalLine1.findViewById(R.id.seekBar);
        seekBar.setMax(100);
        fullCatchButton = binding.verticalLine1.findViewById(R.id.btn_full_catch);

        subtitleButton = binding.verticalLine1.findViewById(R.id.image_subtitle);
        audioButton = binding.verticalLine1.findViewById(R.id.image_audio);
        backButton = binding.verticalLine1.findViewById(R.id.btn_back);
        fullFavButton = binding.verticalLine1.findViewById(R.id.btn_full_fav);
        searchButton = binding.verticalLine1.findViewById(R.id.btn_full_search);

        resolutionButton = binding.verticalLine1.findViewById(R.id.btn_resolution);
        ConstraintLayout resolutionLayout = binding.verticalLine1.findViewById(R.id.ly_resolution);

        clickOverlay = binding.verticalLine1.findViewById(R.id.view_click);
        nextButton = binding.verticalLine1.findViewById(R.id.btn_next);
        playButton = binding.verticalLine1.findViewById(R.id.btn_play);
        previousButton = binding.verticalLine1.findViewById(R.id.btn_previous);
        volumeSeekBar = binding.verticalLine1.findViewById(R.id.volume_seekbar);
        brightnessSeekBar = binding.verticalLine1.findViewById(R.id.bright_seekbar);

        // The listener is attached before setProgress below. The initial value still reaches
        // onProgressChanged, but with fromUser false, so it is not written back.
        volumeSeekBar.setOnSeekBarChangeListener(this);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar.setMax(100);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Casting to float first keeps the fraction. Volume 7 of 15 gives 0.4667 * 100 = 46.67,
        // truncated to 46, where integer division would give 0.
        int progress = (int) ((currentVolume / (float) maxVolume) * 100);
        volumeSeekBar.setProgress(progress);

        brightnessSeekBar.setOnSeekBarChangeListener(this);
        // A max of 255 matches the system brightness range, so the stored value maps one to one
        // onto the bar.
        brightnessSeekBar.setMax(255);
        int brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
        brightnessSeekBar.setProgress(brightness);


        // Every control button shares this fragment's onClick, which tells them apart by id.
        lockButton.setOnClickListener(this);
        fullCatchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        fullFavButton.setOnClickListener(this);
        resolutionButton.setOnClickListener(this);

        subtitleButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        clickOverlay.setOnClickListener(this);

        // The video surface gets its own listener, so taps on the picture show controls or enter
        // full screen rather than going through onClick.
        playerView.getVideoSurfaceView().setOnClickListener(new ControlClickListener(0, this));
    }



    @Override
    public final void onControlsVisibilityChanged(boolean visible) {

    }




    @Override
    public final void onClick(View v) {
        if(v.getId() == R.id.btn_back) {
            // Back leaves full screen rather than closing the screen.
            setFullScreen(false);
        } else if (v.getId() == R.id.btn_catch_up || v.getId() == R.id.btn_full_catch) {
               // Both the list-view and full-screen catch-up buttons open catch-up.
               openCatchUp();
        }
         else if (v.getId() == R.id.image_subtitle) {
            toggleSubtitles();
        } else if (v.getId() == R.id.image_audio) {
            toggleAudio();
        }
        else if (v.getId() == R.id.btn_fav || v.getId() == R.id.btn_full_fav) {
            // With no current channel, a favorite click does nothing.
            if (currentChannel != null) {
                toggleFavorite(currentChannel, selection[1]);
                // The icon and the toast both read is_favorite after toggleFavorite has run. A
                // true reading gives the negated icon state and the removed message.
                updateFavoriteIcon(!currentChannel.is_favorite());

                if (currentChannel.is_favorite()) {
                    Toast.makeText(getContext(), wordModels.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), wordModels.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (v.getId() == R.id.btn_resolution) {
            // Acts only while playback is requested. FILL switches to FIT, and any other mode,
            // including ZOOM, switches to FILL.
            if (player != null && player.getPlayWhenReady()) {
                if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                }
            }

        }
        else if (v.getId() == R.id.btn_full_search) {
            // The controls panel is hidden first, so search opens with the panel out of view.
            controlsPanel.setVisibility(View.GONE);
            showSearch();
        }
        else if (v.getId() == R.id.btn_lock) {
            // lock channel only if category not marked
            if(currentChannel != null){
                // A blocked category takes precedence: only a message is shown and the channel's
                // own lock is left alone. Locked channels go through requestUnlock, while unlocked
                // ones are locked directly.
                boolean isLockedCategory = CategoryHelper.isCategoryBlocked(prefs,currentChannel.getCategory_id(),currentChannel.getCategory_name());
                if(isLockedCategory) {
                    Toast.makeText(getContext(), wordModels.getChannel_locked_default(), Toast.LENGTH_SHORT).show();
                }else{
                    if (currentChannel.is_locked()) {
                        // A locked channel is not unlocked directly here; requestUnlock takes over
                        // with the channel, selection[1] and 4.
                        requestUnlock(currentChannel, selection[1], 4);
                    } else{
                        lockChannel(currentChannel, selection[1]);
                        // As in the favorite branch, the icon and toast read is_locked after
                        // lockChannel. A true reading gives the unlocked message.
                        setLocked(!currentChannel.is_locked());
                        if (currentChannel.is_locked()) {
                            Toast.makeText(getContext(), wordModels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getContext(), wordModels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }
        else if (v.getId() == R.id.btn_next) {
            playNext();
        }
        else if (v.getId() == R.id.btn_previous) {
            playPrevious();
        }
        else if (v.getId() == R.id.btn_play) {

            if (player != null) {
                // The icon shows the next action: pause while playing, play while paused. With no
                // player, the button does nothing.
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    player.setPlayWhenReady(true);
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        }
        else if (v.getId() == R.id.view_click) {
            // A tap on the overlay only hides the panel and never shows it. It cancels the pending
            // auto-hide so that runnable does not fire on an already hidden panel.
            if (controlsPanel.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideRunnable);

                controlsPanel.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as those in bindViews, arrive with fromUser false
        // and are ignored.
        if (fromUser) {

            if (seekBar.getId() == R.id.volume_seekbar) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Maps 0..100 back to stream steps with integer truncation: 46 with max 15 gives
                // 690 / 100 = 6. Flags 0 asks for no system volume UI or sound.
                int volume = (progress * maxVolume) / 100;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } else if (seekBar.getId() == R.id.bright_seekbar) {
                // Writing system settings needs WRITE_SETTINGS. Without it, the first drag opens
                // the system permission screen for this package, and later drags change nothing
                // until permission is granted.
                if (!Settings.System.canWrite(getContext())) {
                    if (!writeSettingsRequested) {
                        writeSettingsRequested = true;
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                } else {
                    // Brightness mode is set to manual before the level is written, since
                    // automatic brightness can otherwise override the stored value.
                    Settings.System.putInt(getActivity().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(getActivity().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, progress);
                    Window window = getActivity().getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();

                    // The window's own brightness is set too, so the change shows at once. For
                    // example, 128 / 255 gives about 0.502, and the float cast keeps integer
                    // division from giving 0.
                    layoutParams.screenBrightness = (float) progress / 255;
                    window.setAttributes(layoutParams);
                }

            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Returns false, so no key event is reported as consumed here.
        return false;
    }
}
