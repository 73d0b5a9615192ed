package app.handlers;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The live screen on a TV: the same screen driven by keys. Digits jump to the channel with that
 * number once no digit has come for about three seconds (the one-second tick of ActionRunnable kind
 * 0); in full screen up and down zap and OK shows the controls.
 */
public class LiveTvFullFragment extends LiveChannelFragment {

    public TextView numberView;
    public String typedDigits = "";
    public int typedNumber;
    public int numberInputCountdown;
    public Runnable numberInputTick = new ActionRunnable(0, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        numberView = txtNum;
        return view;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            typedDigits = typedDigits + (keyCode - KeyEvent.KEYCODE_0);
            typedNumber = Integer.parseInt(typedDigits);
            numberView.setText(typedDigits);
            numberView.setVisibility(View.VISIBLE);
            numberInputCountdown = 2;
            handler.removeCallbacks(numberInputTick);
            handler.postDelayed(numberInputTick, 1000);
            return true;
        }
        if (!controlsEnabled) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                playNext();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                playPrevious();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (panelState == 1) {
                    return false;
                }
                break;
            default:
                return false;
        }
        controlsPanel.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
        startHideTimer();
        return true;
    }

    /**
     * The playing channel's details, shown until the controls hide again.
     */
    public void refreshInfo() {
        updateChannelInfo();
        startHideTimer();
    }

    /**
     * Marks the channel's row in the list.
     */
    public void onChannelSelected(int position) {
        channelAdapter.selectedPosition = position;
        channelAdapter.notifyDataSetChanged();
    }
}
