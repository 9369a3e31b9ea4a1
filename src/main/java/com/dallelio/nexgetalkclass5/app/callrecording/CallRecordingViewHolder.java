/*
 * A RecyclerView row holder for one call recording that finds the row's views, styles them and
 * plays audio through a single MediaPlayer kept in a static field. The adapter-taking constructor
 * wires the views and listeners. initializeMediaPlayer then prepares the player for a file path,
 * sizing the seek bar and the end-time label from the duration. The play button starts playback
 * and a Handler loop refreshes the seek bar, the start-time label and the adapter row about every
 * 100 ms until playback stops. Pause, completion and deInitializeMediaPlayer each cancel the loop
 * and put the row back in its idle state.
 */
package com.dallelio.nexgetalkclass5.app.callrecording;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dallelio.fastway.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import utility.AndroidLogger;
import utility.FontConverter;

public class CallRecordingViewHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnCompletionListener
{
    // Shared by all holders so only one recording plays at a time
    private static MediaPlayer callRecordingMediaPlayer = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the holder;
     * seekBarRunnable is posted to and removed from this same handler, which is how pause and
     * reset end the refresh loop.
     */
    private Handler seekBarHandler = new Handler();
    private ImageView callerContactPicture;
    private TextView contactName;
    private TextView contactNumber;
    private TextView callRecordingFileSizeWithRecordTime;
    private TextView callRecordingFileRecordedDate;
    private RelativeLayout relativeLayoutCallRecordingPlayer;
    private ImageView callRecordingPlayBtn;
    private AppCompatSeekBar callRecordingSeekBar;
    private TextView callRecordingStartTime;
    private TextView callRecordingEndTime;
    private ImageView callRecordingPauseBtn;

    /**
     * Defaults to 0 until setItemPosition is called; updateRecyclerViewUI compares it against
     * RecyclerView.NO_POSITION before notifying the adapter.
     */
    private int itemPosition;
    private CallRecordingRecycleViewAdapter callRecordingRecycleViewAdapter;

    private String TAG = CallRecordingViewHolder.class.getSimpleName();

    /**
     * Looks up no views and attaches no listeners, so every view field stays null unless it is
     * filled through the setters.
     */
    public CallRecordingViewHolder(View view)
    {
        super(view);
    }

    public CallRecordingViewHolder(View view, CallRecordingRecycleViewAdapter callRecordingRecycleViewAdapter)
    {
        super(view);
        this.callRecordingRecycleViewAdapter = callRecordingRecycleViewAdapter;
        // initializeUI must come first, because settingFont and initializeListeners dereference
        // the fields it fills.
        initializeUI(view);
        settingFont(view);
        initializeListeners();
    }

    /**
     * Builds an mm:ss label, padding single digits with a zero: 75000 ms gives 1 minute, so "01",
     * and 75 - 60 = 15 seconds, giving "01:15". Zero gives "00:00". Minutes are not capped, so
     * 6000000 ms gives "100:00".
     */
    private String getTimeInString(int millis)
    {
        String timeInString = "";
        long minutes;
        long seconds;

        minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        String minuteStr = "" + minutes;
        if (minuteStr.length() == 1)
        {
            minuteStr = "0" + minuteStr;
        }

        // Seconds are the remainder after removing whole minutes, so the value stays in 0..59.
        seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        String secondStr = "" + seconds;
        if (secondStr.length() == 1)
        {
            secondStr = "0" + secondStr;
        }

        timeInString = minuteStr + ":" + secondStr;
        AndroidLogger.log(Log.WARN, TAG, "timeInString: " +  timeInString);

        return timeInString;
    }

    private void initializeListeners()
    {
        callRecordingPlayBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a player exists and is idle; because the player is static, this
                // starts whichever recording was prepared last.
                if (callRecordingMediaPlayer != null && !callRecordingMediaPlayer.isPlaying())
                {
                    callRecordingPlayBtn.setVisibility(View.INVISIBLE);
                    callRecordingPauseBtn.setVisibility(View.VISIBLE);

                    callRecordingMediaPlayer.start();

                    // The isPlaying check only decides whether to log.
                    if (callRecordingMediaPlayer.isPlaying())
                    {
                        AndroidLogger.log(Log.WARN, TAG, "Starting to play");
                    }

                    // Starts the refresh loop; updateSeekBarUI reposts itself while the player
                    // keeps playing.
                    updateSeekBarUI();
                }
            }
        });

        callRecordingPauseBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callRecordingMediaPlayer != null && callRecordingMediaPlayer.isPlaying())
                {
                    callRecordingMediaPlayer.pause();
                    // Removing the queued runnable stops a refresh already scheduled from running
                    // after the pause.
                    seekBarHandler.removeCallbacks(seekBarRunnable);
                    callRecordingPauseBtn.setVisibility(View.INVISIBLE);
                    callRecordingPlayBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        callRecordingSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player, and progress values are milliseconds.
                // Programmatic setProgress calls from the refresh loop arrive with fromUser false,
                // so they never feed back into seekTo.
                if (callRecordingMediaPlayer != null && fromUser)
                {
                    callRecordingMediaPlayer.seekTo(progress);
                    // Reads the position back after seeking, so the bar and label show where the
                    // player actually landed.
                    initializeSeekBarUIWithCurrentPosition();
                }

                else if(callRecordingMediaPlayer == null)
                {
                    // Any progress change while no player exists, whether from the user or from
                    // code, shows this message.
                    Snackbar.make(relativeLayoutCallRecordingPlayer, "Media Player is not playing!!", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Refreshes the seek bar periodically while playing
    private Runnable seekBarRunnable = new Runnable()
    {
        @Override
        public void run() {
            // Each run calls updateSeekBarUI, which schedules the next run only while playback
            // continues.
            updateSeekBarUI();
        }
    };

    private void initializeSeekBarUIWithCurrentPosition()
    {
        AndroidLogger.log(Log.WARN, TAG, "initializeSeekBarUIWithCurrentPosition executed!!");

        // Needs a non-null player. The progress is in milliseconds, the same unit as the seek bar
        // max set from getDuration.
        int currentPosition = (int)callRecordingMediaPlayer.getCurrentPosition();
        callRecordingSeekBar.setProgress(currentPosition);
        String timeInString = getTimeInString(currentPosition);
        callRecordingStartTime.setText(timeInString);
    }

    private void initializeUI(View view)
    {
        callerContactPicture = view.findViewById(R.id.call_recording_contact_pic);
        contactName = view.findViewById(R.id.call_recording_contact_name);
        contactNumber = view.findViewById(R.id.call_recording_contact_number);
        callRecordingFileSizeWithRecordTime = view.findViewById(R.id.call_recording_download_size);
        callRecordingFileRecordedDate = view.findViewById(R.id.call_recording_received_time);
        relativeLayoutCallRecordingPlayer = view.findViewById(R.id.call_recording_player_layout);
        callRecordingPlayBtn = view.findViewById(R.id.call_recording_player_play_btn);
        callRecordingSeekBar = view.findViewById(R.id.call_recording_player_seekbar);
        callRecordingStartTime = view.findViewById(R.id.call_recording_file_start_time_text_view);
        callRecordingEndTime = view.findViewById(R.id.call_recording_file_end_time_text_view);
        callRecordingPauseBtn = view.findViewById(R.id.call_recording_player_pause_btn);
    }

    /**
     * Puts the row back to idle: play shown, pause hidden, progress 0 and the default start text.
     * It leaves the end-time label unchanged and cancels any pending refresh.
     */
    private void resetPlayerUI()
    {
        AndroidLogger.log(Log.WARN, TAG, "resetPlayerUI executed!!");
        callRecordingPlayBtn.setVisibility(View.VISIBLE);
        callRecordingPauseBtn.setVisibility(View.INVISIBLE);
        callRecordingSeekBar.setProgress(0);
        callRecordingStartTime.setText(R.string.player_default_start_time);

        // seekBarHandler can be replaced through its setter, including with null.
        if (seekBarHandler != null)
        {
            seekBarHandler.removeCallbacks(seekBarRunnable);
        }
    }

    private void settingFont(View view)
    {
        FontConverter.convertFontForFastWay(view.getContext(), contactName);
        FontConverter.convertFontForFastWay(view.getContext(), contactNumber);
        FontConverter.convertFontForFastWay(view.getContext(), callRecordingFileRecordedDate);
        FontConverter.convertFontForFastWay(view.getContext(), callRecordingFileSizeWithRecordTime);
        FontConverter.convertFontForFastWay(view.getContext(), callRecordingStartTime);
        FontConverter.convertFontForFastWay(view.getContext(), callRecordingEndTime);
    }

    private void updateRecyclerViewUI()
    {
        AndroidLogger.log(Log.WARN, TAG, "updateRecyclerViewUI executed!!");
        // With no valid adapter position, the redraw request is skipped.
        if (itemPosition != RecyclerView.NO_POSITION)
        {
            callRecordingRecycleViewAdapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * With no player (a refresh still queued after the shared player was released) the loop just
     * ends.
     */
    private void updateSeekBarUI()
    {
        AndroidLogger.log(Log.WARN, TAG, "updateSeekBarUI itemPosition: " + itemPosition);

        if (callRecordingMediaPlayer != null && callRecordingMediaPlayer.isPlaying())
        {
            initializeSeekBarUIWithCurrentPosition();
            // The 100 ms delay gives about ten refreshes per second.
            seekBarHandler.postDelayed(seekBarRunnable, 100);
            // Asks the adapter to rebind this row on each tick so the row reflects the current
            // state.
            updateRecyclerViewUI();
        }

        else
        {
            AndroidLogger.log(Log.WARN, TAG, "player is not playing!!");
        }
    }


    /**
     * Stops the player if it is playing, then resets and releases it, resets this holder's UI and
     * clears the shared field. Any exception is logged rather than thrown.
     */
    public void deInitializeMediaPlayer()
    {
        AndroidLogger.log(Log.WARN, TAG, "deInitializeMediaPlayer executed!!");
        try
        {
            if (callRecordingMediaPlayer != null)
            {
                AndroidLogger.log(Log.WARN, TAG, "Stopping MediaPlayer!!");
                // stop() is called only while playing; reset() and release() follow in either
                // case.
                if (callRecordingMediaPlayer.isPlaying())
                {
                    callRecordingMediaPlayer.stop();
                }
                callRecordingMediaPlayer.reset();
                callRecordingMediaPlayer.release();
                // This runs before the player is nulled, so the seek bar progress change here does
                // not reach the listener's no-player branch.
                resetPlayerUI();
                callRecordingMediaPlayer = null;
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
            AndroidLogger.error(1, TAG, "Exception while deInitializeMediaPlayer", e);
        }
    }

    public TextView getCallRecordingEndTime()
    {
        return callRecordingEndTime;
    }

    public TextView getCallRecordingFileRecordedDate()
    {
        return callRecordingFileRecordedDate;
    }

    public TextView getCallRecordingFileSizeWithRecordTime()
    {
        return callRecordingFileSizeWithRecordTime;
    }

    public ImageView getCallRecordingPauseBtn()
    {
        return callRecordingPauseBtn;
    }

    public ImageView getCallRecordingPlayBtn()
    {
        return callRecordingPlayBtn;
    }

    public AppCompatSeekBar getCallRecordingSeekBar()
    {
        return callRecordingSeekBar;
    }

    public TextView getCallRecordingStartTime()
    {
        return callRecordingStartTime;
    }

    public ImageView getCallerContactPicture()
    {
        return callerContactPicture;
    }

    public TextView getContactName()
    {
        return contactName;
    }

    public TextView getContactNumber()
    {
        return contactNumber;
    }

    public int getItemPosition()
    {
        return itemPosition;
    }

    public RelativeLayout getRelativeLayoutCallRecordingPlayer()
    {
        return relativeLayoutCallRecordingPlayer;
    }

    public Handler getSeekBarHandler()
    {
        return seekBarHandler;
    }

    public String getTAG()
    {
        return TAG;
    }

    /**
     * The path is parsed as a Uri, and any existing shared player is released before a new one is
     * built.
     */
    public void initializeMediaPlayer(Context context, String vmFilePath)
    {
        AndroidLogger.log(Log.WARN, TAG, "vmFilePath is: " + vmFilePath);
        Uri callRecording = null;
        callRecording = Uri.parse(vmFilePath);

        try
        {
            if (callRecordingMediaPlayer != null)
            {
                deInitializeMediaPlayer();
            }

            AndroidLogger.log(Log.WARN, TAG, "Creating MediaPlayer!!");

            AndroidLogger.log(Log.WARN, TAG, "callRecording is: " + callRecording);
            callRecordingMediaPlayer = new MediaPlayer();
            // Only IOException is caught below; other exceptions raised by setDataSource or
            // prepare propagate to the caller.
            callRecordingMediaPlayer.setDataSource(context, callRecording);
            callRecordingMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks until the source is ready, which is why getDuration can be read
            // right after it.
            callRecordingMediaPlayer.prepare();

            AndroidLogger.log(Log.WARN, TAG, "duration: " + callRecordingMediaPlayer.getDuration());
            // Registers this holder, so onCompletion resets this holder's row when the recording
            // ends.
            callRecordingMediaPlayer.setOnCompletionListener(this);
            // A 95000 ms recording gives a seek bar max of 95000 and an end label of "01:35".
            callRecordingSeekBar.setMax((int)callRecordingMediaPlayer.getDuration());
            String timeInString = getTimeInString((int)callRecordingMediaPlayer.getDuration());

            // Runs after setMax so the bar starts at 0 with the play button shown.
            resetPlayerUI();
            callRecordingEndTime.setText(timeInString);

        }

        catch (IOException e)
        {
            e.printStackTrace();
            AndroidLogger.error(1, TAG, "Exception while initializeMediaPlayer", e);
            deInitializeMediaPlayer();
        }
    }

    /**
     * The player is not released here. It stays prepared, and a later start() from the play button
     * replays from the beginning, per MediaPlayer's completed-state behaviour.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        AndroidLogger.log(Log.WARN, TAG, "MediaPlayer onCompletion executed!!");
        resetPlayerUI();
        // Rebinds the row once more so the adapter sees the idle state.
        updateRecyclerViewUI();
    }

    public void setCallRecordingEndTime(TextView callRecordingEndTime)
    {
        this.callRecordingEndTime = callRecordingEndTime;
    }

    public void setCallRecordingFileRecordedDate(TextView callRecordingFileRecordedDate)
    {
        this.callRecordingFileRecordedDate = callRecordingFileRecordedDate;
    }

    public void setCallRecordingFileSizeWithRecordTime(TextView callRecordingFileSizeWithRecordTime)
    {
        this.callRecordingFileSizeWithRecordTime = callRecordingFileSizeWithRecordTime;
    }

    public void setCallRecordingPauseBtn(ImageView callRecordingPauseBtn)
    {
        this.callRecordingPauseBtn = callRecordingPauseBtn;
    }

    public void setCallRecordingPlayBtn(ImageView callRecordingPlayBtn)
    {
        this.callRecordingPlayBtn = callRecordingPlayBtn;
    }

    public void setCallRecordingSeekBar(AppCompatSeekBar callRecordingSeekBar)
    {
        this.callRecordingSeekBar = callRecordingSeekBar;
    }

    public void setCallRecordingStartTime(TextView callRecordingStartTime)
    {
        this.callRecordingStartTime = callRecordingStartTime;
    }

    public void setCallerContactPicture(ImageView callerContactPicture)
    {
        this.callerContactPicture = callerContactPicture;
    }

    public void setContactName(TextView contactName)
    {
        this.contactName = contactName;
    }

    public void setContactNumber(TextView contactNumber)
    {
        this.contactNumber = contactNumber;
    }

    /**
     * The refresh loop and completion handler notify the adapter at this position, so it should be
     * kept in step with the bound item.
     */
    public void setItemPosition(int itemPosition)
    {
        this.itemPosition = itemPosition;
    }

    public void setRelativeLayoutCallRecordingPlayer(RelativeLayout relativeLayoutCallRecordingPlayer)
    {
        this.relativeLayoutCallRecordingPlayer = relativeLayoutCallRecordingPlayer;
    }

    /**
     * A replaced handler does not carry over a runnable already posted on the old one.
     */
    public void setSeekBarHandler(Handler seekBarHandler)
    {
        this.seekBarHandler = seekBarHandler;
    }

    /**
     * Changes the tag used by every later log call from this holder.
     */
    public void setTAG(String TAG)
    {
        this.TAG = TAG;
    }
}
