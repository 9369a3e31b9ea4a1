/*
 * Binds one voicemail row of a RecyclerView and plays its audio through a single MediaPlayer held
 * in a static field, so every holder controls the same player. initializeMediaPlayer loads a file
 * and sets the seek bar range and end-time label. The play button starts the player and a loop on
 * seekBarHandler that refreshes the seek bar and start-time label about every 100 ms and asks the
 * adapter to redraw this row. Pause, completion and deInitializeMediaPlayer stop that loop and
 * return the buttons and labels to their idle state. Completion also asks the adapter to mark the
 * row's file as read.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dallelio.fastway.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import utility.AndroidLogger;
import utility.FontConverter;

public class VoiceMailViewHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnCompletionListener {
    /**
     * Static, so it is shared by all holders: loading a file in any row releases whatever player
     * another row had open, and a null value means no file is loaded.
     */
    private static MediaPlayer vmMediaPlayer;
    private ImageView callerContactPicture;
    private TextView contactName;
    private TextView contactNumber;
    /**
     * Set from outside through setItemPosition and 0 until then; used for notifyItemChanged and
     * the adapter's read-status lookups.
     */
    private int itemPosition;
    private RelativeLayout relativeLayoutVmPlayer;
    private ImageView vmFileDownloadBtn;
    private CircularProgressBar vmFileDownloadProgressBar;
    private TextView vmFileRecordedDate;
    private TextView vmFileSizeWithRecordTime;
    private ImageView vmPauseBtn;
    private ImageView vmPlayBtn;
    private AppCompatSeekBar vmSeekBar;
    private TextView voiceMailEndTime;
    private TextView voiceMailStartTime;
    private VoiceMailRecycleViewAdapter voiceMailRecycleViewAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the holder, so
     * seekBarRunnable runs on that thread.
     */
    private Handler seekBarHandler = new Handler();
    private String TAG = VoiceMailViewHolder.class.getSimpleName();

    /**
     * Each run refreshes the UI and, while the player is still playing, posts itself again, which
     * forms the polling loop.
     */
    private Runnable seekBarRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBarUI();
        }
    };


    public VoiceMailViewHolder(View itemView, VoiceMailRecycleViewAdapter voiceMailRecycleViewAdapter) {
        super(itemView);
        this.voiceMailRecycleViewAdapter = voiceMailRecycleViewAdapter;
        initializeUI(itemView);
        initializeListeners();
    }

    /**
     * Skips view lookup, listeners and the adapter, so the other methods, which dereference those
     * fields, only work on holders built with the two-argument constructor.
     */
    public VoiceMailViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Formats milliseconds as zero-padded mm:ss; for 125000 ms the minutes are 2 giving "02" and
     * the seconds are 125 - 120 = 5 giving "05", so the result is "02:05". Minutes of 100 or more
     * keep all their digits, e.g. 6000000 ms gives "100:00".
     */
    private String getTimeInString(int duration) {
        String timeInString = "";
        String minutes = "";
        String seconds = "";
        minutes = minutes + TimeUnit.MILLISECONDS.toMinutes(duration);
        if (minutes.length() == 1)
            minutes = "0" + minutes;
        // Whole seconds minus the seconds already counted in whole minutes leaves the 0 to 59
        // remainder.
        seconds = seconds + (TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        if (seconds.length() == 1)
            seconds = "0" + seconds;
        timeInString = timeInString + minutes + ":" + seconds;
        AndroidLogger.log(Log.WARN, TAG, "timeInString: " + timeInString);
        return timeInString;
    }

    private void initializeListeners() {
        vmPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player loaded, or one already playing, the tap does nothing and the
                // buttons stay as they are.
                if (vmMediaPlayer != null) {
                    if (!vmMediaPlayer.isPlaying()) {
                        vmPlayBtn.setVisibility(View.INVISIBLE);
                        vmPauseBtn.setVisibility(View.VISIBLE);
                        vmMediaPlayer.start();
                        if (vmMediaPlayer.isPlaying()) {
                            AndroidLogger.log(Log.WARN, TAG, "Starting to play");
                        }
                        // Starts the refresh loop; it keeps reposting only while isPlaying() is
                        // true.
                        updateSeekBarUI();
                    }
                }
            }
        });

        vmPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vmMediaPlayer != null) {
                    if (vmMediaPlayer.isPlaying()) {
                        vmMediaPlayer.pause();
                        // Stops the refresh loop so the seek bar stays frozen at the paused
                        // position.
                        seekBarHandler.removeCallbacks(seekBarRunnable);
                        vmPauseBtn.setVisibility(View.INVISIBLE);
                        vmPlayBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        vmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because initializeMediaPlayer sets the maximum to
                // the duration, so the progress value can be passed straight to seekTo. Only user
                // drags seek; changes made by code are ignored here.
                if (vmMediaPlayer != null && fromUser) {
                    vmMediaPlayer.seekTo(progress);
                    initializeSeekBarUIWithCurrentPosition();
                } else {
                    // Any change that does not come from the user, such as setProgress(0) in
                    // resetPlayerUI, shows this Snackbar if no player is loaded at that moment.
                    if (vmMediaPlayer == null) {
                        Snackbar.make(relativeLayoutVmPlayer, "Media Player is not playing!!", Snackbar.LENGTH_SHORT).show();
                    }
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

    /**
     * Requires a non-null vmMediaPlayer; every caller checks for one first, except the seek
     * listener, which runs only when a player exists.
     */
    private void initializeSeekBarUIWithCurrentPosition() {
        AndroidLogger.log(Log.WARN, TAG, "initializeSeekBarUIWithCurrentPosition executed!!");
        long currentPosition = vmMediaPlayer.getCurrentPosition();
        vmSeekBar.setProgress((int) currentPosition);
        String timeInString = getTimeInString((int) currentPosition);
        voiceMailStartTime.setText(timeInString);
    }

    private void initializeUI(View view) {
        callerContactPicture = view.findViewById(R.id.voicemailcontactpic);
        contactName = view.findViewById(R.id.voicemailcontactname);
        contactNumber = view.findViewById(R.id.voicemailcontactnumber);
        vmFileSizeWithRecordTime = view.findViewById(R.id.voicemaildownloadsize);
        vmFileRecordedDate = view.findViewById(R.id.voicemailrecievedtime);
        relativeLayoutVmPlayer = view.findViewById(R.id.voicemail_player_layout);
        vmPlayBtn = view.findViewById(R.id.voicemail_player_play_btn);
        vmSeekBar = view.findViewById(R.id.voicemail_player_seekbar);
        voiceMailStartTime = view.findViewById(R.id.voicemail_file_start_time_text_view);
        voiceMailEndTime = view.findViewById(R.id.voicemail_file_end_time_text_view);
        vmFileDownloadBtn = view.findViewById(R.id.voicemaildownload);
        vmFileDownloadProgressBar = view.findViewById(R.id.voice_mail_file_download_Progress);
        vmPauseBtn = view.findViewById(R.id.voicemail_player_pause_btn);
        // The download progress indicator shows the title "X" in the app's red color.
        vmFileDownloadProgressBar.setTitle("X");
        vmFileDownloadProgressBar.setTitleColor(view.getContext().getResources().getColor(R.color.fast_way_red));
        settingFont(view);
    }

    /**
     * Returns the row to its idle state (play visible, position 0, default start label) and
     * cancels any pending refresh. It acts on this holder's views, whichever row started the
     * shared player.
     */
    private void resetPlayerUI() {
        AndroidLogger.log(Log.WARN, TAG, "resetPlayerUI executed!!");
        vmPlayBtn.setVisibility(View.VISIBLE);
        vmPauseBtn.setVisibility(View.INVISIBLE);
        vmSeekBar.setProgress(0);
        voiceMailStartTime.setText(R.string.player_default_start_time);
        // seekBarHandler is assigned when the holder is built, so this check always passes.
        if (seekBarHandler != null) {
            seekBarHandler.removeCallbacks(seekBarRunnable);
        }
    }

    private void settingFont(View view) {
        FontConverter.convertFontForFastWay(view.getContext(), contactName);
        FontConverter.convertFontForFastWay(view.getContext(), contactNumber);
        FontConverter.convertFontForFastWay(view.getContext(), vmFileRecordedDate);
        FontConverter.convertFontForFastWay(view.getContext(), vmFileSizeWithRecordTime);
        FontConverter.convertFontForFastWay(view.getContext(), voiceMailEndTime);
        FontConverter.convertFontForFastWay(view.getContext(), voiceMailStartTime);

    }

    private void updateRecyclerViewUI() {
        AndroidLogger.log(Log.WARN, TAG, "updateRecyclerViewUI executed!!");
        // NO_POSITION is skipped because notifyItemChanged needs a real adapter index.
        if (this.itemPosition != RecyclerView.NO_POSITION) {
            voiceMailRecycleViewAdapter.notifyItemChanged(itemPosition);
        }

    }

    private void updateSeekBarUI() {
        AndroidLogger.log(Log.WARN, TAG, "updateSeekBarUI itemPosition: " + itemPosition);
        // The loop ends by not reposting: once the player pauses, completes or is released, the
        // next run only logs.
        if (vmMediaPlayer != null && vmMediaPlayer.isPlaying()) {
            initializeSeekBarUIWithCurrentPosition();
            seekBarHandler.postDelayed(seekBarRunnable, 100);
            // Redraws this row on every tick, which rebinds it about ten times a second during
            // playback.
            updateRecyclerViewUI();
        } else {
            AndroidLogger.log(Log.WARN, TAG, "player is not playing!!");
        }
    }

    /**
     * Fully tears down the shared player. stop() is called only while playing, then reset() and
     * release() free it. Any exception is logged and swallowed, so callers continue either way.
     */
    public void deInitializeMediaPlayer() {
        AndroidLogger.log((Log.WARN), TAG, "deInitializeMediaPlayer executed!!");
        try {
            if(vmMediaPlayer != null) {
                AndroidLogger.log(Log.WARN, TAG, "Stopping MediaPlayer!!");
                if (vmMediaPlayer.isPlaying()) {
                    vmMediaPlayer.stop();
                }
                vmMediaPlayer.reset();
                vmMediaPlayer.release();
                // Reset while the field still holds the player, so the seek bar change does not
                // reach the listener's no-player Snackbar.
                resetPlayerUI();
                vmMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidLogger.error(1, TAG,"Exception while deInitializeMediaPlayer",e);
        }
    }

    public ImageView getCallerContactPicture() {
        return callerContactPicture;
    }

    public TextView getContactName() {
        return contactName;
    }

    public TextView getContactNumber() {
        return contactNumber;
    }

    public int getItemPosition() {
        return itemPosition;
    }


    public RelativeLayout getRelativeLayoutVmPlayer() {
        return relativeLayoutVmPlayer;
    }

    public ImageView getVmFileDownloadBtn() {
        return vmFileDownloadBtn;
    }


    public CircularProgressBar getVmFileDownloadProgressBar() {
        return vmFileDownloadProgressBar;
    }

    public TextView getVmFileRecordedDate() {
        return vmFileRecordedDate;
    }

    public TextView getVmFileSizeWithRecordTime() {
        return vmFileSizeWithRecordTime;
    }

    public ImageView getVmPlayBtn() {
        return vmPlayBtn;
    }

    public AppCompatSeekBar getVmSeekBar() {
        return vmSeekBar;
    }

    public TextView getVoiceMailEndTime() {
        return voiceMailEndTime;
    }

    public TextView getVoiceMailStartTime() {
        return voiceMailStartTime;
    }

    /**
     * prepare() runs synchronously, so this call blocks the calling thread until the file at
     * vmFilePath is ready. The Uri can point at local or remote content, as MediaPlayer accepts.
     */
    public void initializeMediaPlayer(Context context, String vmFilePath) {
        AndroidLogger.log(Log.WARN,TAG,"vmFilePath is: "+vmFilePath);
        Uri vmFilePathUri = Uri.parse(vmFilePath);
        try {
            // Releases any previous player, possibly one that belongs to another row, before the
            // shared field is overwritten.
            if (vmMediaPlayer != null) {
                deInitializeMediaPlayer();
            }
                AndroidLogger.log((Log.WARN), TAG, "Creating MediaPlayer!!");
                vmMediaPlayer = new MediaPlayer();
                AndroidLogger.log(Log.WARN,TAG,"vmFilePathUri is: "+vmFilePathUri);
                vmMediaPlayer.setDataSource(context, vmFilePathUri);
                vmMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                vmMediaPlayer.prepare();
                AndroidLogger.log(Log.WARN, TAG,"duration: "+vmMediaPlayer.getDuration());
                // This holder receives completion events, so the row that last loaded a file gets
                // the reset and read-status update.
                vmMediaPlayer.setOnCompletionListener(this);
                int duration = (int) vmMediaPlayer.getDuration();
                // Sets the seek bar range to the duration in milliseconds, so progress values map
                // one to one onto seekTo positions.
                vmSeekBar.setMax(duration);
                String timeInString = getTimeInString(duration);
                // Runs after vmMediaPlayer is assigned, so setProgress(0) does not trigger the
                // listener's no-player Snackbar.
                resetPlayerUI();
                voiceMailEndTime.setText(timeInString);
        } catch (IOException e) {
            e.printStackTrace();
            AndroidLogger.error(1, TAG,"Exception while initializeMediaPlayer",e);
            if (vmMediaPlayer != null) {
                vmMediaPlayer.release();
                vmMediaPlayer = null;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AndroidLogger.log(Log.WARN, TAG, "MediaPlayer onCompletion executed!!");
        // Clears the play state first, then redraws the row, then updates the read status.
        resetPlayerUI();
        updateRecyclerViewUI();
        // Compares against the exact string "Read"; any other status makes the adapter change this
        // position's read status.
        if (!voiceMailRecycleViewAdapter.getFileReadStatus(itemPosition).equals("Read")) {
            voiceMailRecycleViewAdapter.changeVoiceMailFileReadStatus(itemPosition);
        }
    }

    /**
     * This setter and the other view setters only swap references. Listeners from
     * initializeListeners stay attached to the views found in initializeUI.
     */
    public void setCallerContactPicture(ImageView callerContactPicture) {
        this.callerContactPicture = callerContactPicture;
    }

    public void setContactName(TextView contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(TextView contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setRelativeLayoutVmPlayer(RelativeLayout relativeLayoutVmPlayer) {
        this.relativeLayoutVmPlayer = relativeLayoutVmPlayer;
    }

    public void setVmFileDownloadBtn(ImageView vmFileDownloadBtn) {
        this.vmFileDownloadBtn = vmFileDownloadBtn;
    }

    public void setVmFileDownloadProgressBar(CircularProgressBar vmFileDownloadProgressBar) {
        this.vmFileDownloadProgressBar = vmFileDownloadProgressBar;
    }

    public void setVmFileRecordedDate(TextView vmFileRecordedDate) {
        this.vmFileRecordedDate = vmFileRecordedDate;
    }

    public void setVmFileSizeWithRecordTime(TextView vmFileSizeWithRecordTime) {
        this.vmFileSizeWithRecordTime = vmFileSizeWithRecordTime;
    }

    public void setVmPlayBtn(ImageView vmPlayBtn) {
        this.vmPlayBtn = vmPlayBtn;
    }

    public void setVmSeekBar(AppCompatSeekBar vmSeekBar) {
        this.vmSeekBar = vmSeekBar;
    }

    public void setVoiceMailEndTime(TextView voiceMailEndTime) {
        this.voiceMailEndTime = voiceMailEndTime;
    }

    public void setVoiceMailStartTime(TextView voiceMailStartTime) {
        this.voiceMailStartTime = voiceMailStartTime;
    }
}
