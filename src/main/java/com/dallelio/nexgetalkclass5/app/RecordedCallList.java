/*
 * Lists the .wav recordings in the app's files directory, plays them one at a time through a
 * MediaPlayer, and lets a long press switch the list into a multi-select mode for deleting files.
 * A background thread builds the rows, sorts them by date and time and puts a spacer row after
 * each recording, then hands them to the adapter on the UI thread. Recordings therefore sit at
 * even positions, and the next one is always two rows on. Playing a row, or pressing the Play
 * button, replaces the player, and then methodname() and handleMessage() keep calling each other
 * to move the seek bar until playback ends. The click handlers, the menu, the back key and the
 * adapter all share the playing position, the pause flag, the selection flag and the static
 * all-checked flag on RecordedDetails, and the adapter reads them each time it draws a row.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import utility.AndroidLogger;

/**
 * The activity is also the Handler.Callback for its own handler, so seek-bar refresh messages come
 * back to handleMessage.
 */
public class RecordedCallList extends Activity implements Handler.Callback {

	/**
	 * Player for the current recording. Each new playback releases and replaces it, and it may be
	 * null between a stop and the next start.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private Button play_stop_Button;
	private TextView totalTime,playingTime;
	private ListView callRecordList;
	private RecordedCallAdapter recordedCallAdapter;
	private ArrayList<RecordedDetails> recordedDetailsArrayList;
	private static String audioFileName = "";
    private SeekBar seekBar;
    /**
     * Created with no explicit looper, so its messages are handled on the looper of the thread
     * that constructs the activity.
     */
    private Handler handler = new Handler(this);
    /**
     * Counts recordings, not rows. With a spacer after each recording the list holds twice this
     * many rows, which stopPlaying uses to wrap around.
     */
    private int totalNoOfFile = 0;
    /**
     * Position of the row last played. It starts at -2 so that the first Play press, which plays
     * currentlyPlayingFile + 2, begins at row 0.
     */
    private int currentlyPlayingFile = -2;
    /**
     * Set while the player is paused rather than stopped; stopPlaying then resumes instead of
     * moving on to the next recording.
     */
    private boolean pause = false;
    /**
     * Selection-mode flag. It is static, so every instance of this activity in the process shares
     * it.
     */
    private static boolean currentlyChecking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_call_record);

		changeNotificationBarColor();
		// Set custom ActionBar colors using ColorDrawable
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// Base action bar colour; configureToolbar restores the same colour when selection
			// mode ends.
			Drawable colorDrawable = new ColorDrawable(Color.parseColor("#002E63"));

			actionBar.setBackgroundDrawable(colorDrawable);
		}

		callRecordList = findViewById(R.id.callrecordlist);
		play_stop_Button = findViewById(R.id.play_stop);
		totalTime = (TextView)findViewById(R.id.total_time);
		playingTime = (TextView)findViewById(R.id.playing_time);
		seekBar = findViewById(R.id.recordedcallseekbar);



		recordedDetailsArrayList = new ArrayList<RecordedDetails>();
		recordedCallAdapter = new RecordedCallAdapter(this, recordedDetailsArrayList);


		// Multiple choice lets the ListView track checked rows itself, which deleteWAVFile later
		// reads through getCheckedItemPositions.
		callRecordList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		callRecordList.setAdapter(recordedCallAdapter);
		mediaPlayer = new MediaPlayer();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean b) {
                // Only user drags seek, and only while playing. The seek bar's max is set to the
                // duration in milliseconds, so progress is a position in milliseconds and goes
                // straight to seekTo.
                if (b && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                    playingTime.setText(milliSecondsToTimer(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
		callRecordList.setOnItemClickListener((adapterView, view, i, l) -> {
			// Outside selection mode a tap plays the row; inside it, the tap toggles the row's
			// check instead.
			if(!currentlyChecking) {
				// Starts playback unless this same row is already playing; tapping the playing row
				// only logs.
				if ((mediaPlayer == null || !mediaPlayer.isPlaying()) || currentlyPlayingFile != i) {
					play_stop_Button.setEnabled(false);
					String audioFileName = recordedDetailsArrayList.get(i).getFileAbsolutePath();
					try {
						// Rows with no file path are refused with a toast, and the button is
						// re-enabled before returning.
						if (audioFileName == null || audioFileName.equals("")
								|| !(mediaPlayer == null || !mediaPlayer.isPlaying() || currentlyPlayingFile != i)) {
							Toast.makeText(RecordedCallList.this, "Failed audioFileName " + audioFileName + " position " + i, Toast.LENGTH_SHORT).show();
							play_stop_Button.setEnabled(true);
							return;
						}
						// A playing player is stopped, released and nulled, and its row is marked
						// with setStop(false). A paused player only has its row marked here and is
						// released just below.
						if (mediaPlayer != null && mediaPlayer.isPlaying()) {
							recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						} else if (pause){
							recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
						}
						// Releases any player left from the previous row that was not playing, so
						// only one player is held at a time.
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
						pause = false;
						File pathF = new File(audioFileName);
						pathF.setExecutable(true);
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						// The stream exists only to hand its descriptor to the player; the player
						// no longer needs the stream once setDataSource returns, so it is closed
						// right away.
						FileInputStream fileInputStream = new FileInputStream(audioFileName);
						try {
							mediaPlayer.setDataSource(fileInputStream.getFD());
						} finally {
							fileInputStream.close();
						}
						// prepare() is synchronous and must finish before start(), and before
						// getDuration() can give the length used as the seek bar's max.
						mediaPlayer.prepare();
						mediaPlayer.start();
                        seekBar.setMax(mediaPlayer.getDuration());
						//Updating state playing
						currentlyPlayingFile = i;
						play_stop_Button.setText("Pause");
						// Starts the refresh loop that moves the seek bar while this playback
						// runs.
						methodname();
						recordedDetailsArrayList.get(i).setPlaying(true);
						recordedCallAdapter.notifyDataSetChanged();
						// At the natural end of a recording the row is marked, the times reset to
						// 00:00 and the seek bar is disabled. currentlyPlayingFile is kept, so the
						// next Play press moves on two rows.
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mediaPlayer) {
								recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
								recordedCallAdapter.notifyDataSetChanged();
                                totalTime.setText("00:00");
                                playingTime.setText("00:00");
                                seekBar.setProgress(0);
                                seekBar.setEnabled(false);
								play_stop_Button.setText("Play");
							}
						});
						// The player is now playing, so this shows the total duration and zeroes
						// and enables the seek bar.
						configPlayComponents();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(RecordedCallList.this, "Unable to play file", Toast.LENGTH_SHORT).show();
					}
					play_stop_Button.setEnabled(true);
				} else {
					AndroidLogger.log(1, "Call Record", "failed to play");
				}
			}else{

				updateRecordAsChecking(i);

			}

		});

        // A long press on a real recording toggles selection mode. Returning true consumes the
        // press, so the tap listener does not also run.
        callRecordList.setOnItemLongClickListener((adapterView, view, i, l) -> {
            if(!recordedDetailsArrayList.get(i).getNoRecords()){
                currentlyChecking = !currentlyChecking;
				// The static all-checked flag is toggled together with currentlyChecking; the
				// adapter shows checks only while that flag is set.
				RecordedDetails.setAllChecked(!RecordedDetails.isAllChecked());
                if (RecordedDetails.isAllChecked()) {
                    // Entering selection mode checks the pressed row and stops any playback, using
                    // the same steps a tap on a new row uses.
                    updateRecordAsChecking(i);
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					} else if (pause){
						recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
					}
                }
                configureToolbar(currentlyChecking);

                // Clears the list's own checked positions, then marks only the pressed row as
                // checked.
                SparseBooleanArray checkedItemPositions = callRecordList.getCheckedItemPositions();
                for (int j = callRecordList.getCount() - 1; j >= 0; j--) {
                    if (checkedItemPositions.get(j)) {
                        callRecordList.setItemChecked(i, false);
                    }
                }
                checkedItemPositions.clear();
                callRecordList.setItemChecked(i, true);
				// Makes onCreateOptionsMenu run again so the inflated menu matches the new mode.
				invalidateOptionsMenu();
                recordedCallAdapter.notifyDataSetChanged();
            }
            return true;
        });
		// Load the recorded files in the background
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Reading the files directory runs off the main thread; the rows and the list
				// refresh are posted back to the UI thread.
				playAudio(null);
			}
		}.start();
        // Nothing is playing yet, so this disables the seek bar and labels the button Play.
        configPlayComponents();
	}

    /**
     * Selection mode shows an up arrow and a lighter action bar and hides the home icon. Leaving
     * selection mode removes the arrow and restores the base colour.
     */
    private void configureToolbar(boolean isLongClick) {

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isLongClick);
            Drawable colorDrawable = null;
            if(isLongClick)
            {
                actionBar.setHomeAsUpIndicator(ImageDrawable.getDrawable("Left Arrow"));
                colorDrawable = new ColorDrawable(Color.parseColor("#2e5885"));
            }
            else
            {
                actionBar.setHomeAsUpIndicator(null);
                colorDrawable = new ColorDrawable(Color.parseColor("#002E63"));
            }

            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setDisplayShowHomeEnabled(!isLongClick);
        }
    }

	/**
	 * The menu is picked from currentlyChecking, so every mode change must be followed by
	 * invalidateOptionsMenu for the menu to match.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		if(currentlyChecking)
			getMenuInflater().inflate(R.menu.option, menu);
		else
			getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}


	/**
	 * Sets the flag that lets the window draw the status bar background itself, which
	 * setStatusBarColor needs in order to apply fast_way_red_dark.
	 */
	public void changeNotificationBarColor() {
		Window window = this.getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// Up acts only in selection mode, where it leaves the mode through
			// enableOrDisableChecking(0).
			case android.R.id.home:
				// Handle the Up button click
				if(currentlyChecking) {
					configureToolbar(false);
					enableOrDisableChecking(0);
				}
				return true;

			case R.id.delete_details:
				// Delete the checked recordings
				configureToolbar(false);
				// Files are deleted before selection mode ends, because ending it clears the
				// checked positions that deleteWAVFile reads.
				deleteWAVFile();
				enableOrDisableChecking(0);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Toggles selection mode and the all-checked flag together. When this turns checking on, row i
	 * is toggled and playback is stopped as in the long-press handler; the callers in this class
	 * pass 0.
	 */
	public void enableOrDisableChecking(int i){
		currentlyChecking = !currentlyChecking;
		RecordedDetails.setAllChecked(!RecordedDetails.isAllChecked());
		if (RecordedDetails.isAllChecked()) {
			updateRecordAsChecking(i);
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (pause){
				recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
			}
		}
		configureToolbar(false);
		invalidateOptionsMenu();
		recordedCallAdapter.notifyDataSetChanged();
		// Once selection is off, the ListView's checked positions are cleared so no row stays
		// marked for deletion.
		if(!currentlyChecking) {
			SparseBooleanArray checkedItemPositions = callRecordList.getCheckedItemPositions();
			for (int j = callRecordList.getCount() - 1; j >= 0; j--) {
				if (checkedItemPositions.get(j)) {
					callRecordList.setItemChecked(i, false);
				}
			}
			checkedItemPositions.clear();
		}
	}

    /**
     * Matches the controls to the player. While it plays, this shows the total length, zeroes and
     * enables the seek bar and labels the button Pause; otherwise it disables the seek bar and
     * labels the button Play.
     */
    public void configPlayComponents(){
        if(mediaPlayer !=null && mediaPlayer.isPlaying()) {
            String total = milliSecondsToTimer(mediaPlayer.getDuration());
            totalTime.setText(total); // Displaying Total Duration time
            seekBar.setProgress(0);
            seekBar.setEnabled(true);
            play_stop_Button.setText("Pause");
        }else {
            seekBar.setEnabled(false);
            play_stop_Button.setText("Play");
        }
    }
	/**
	 * Deletes the file of each checked row and removes that row together with its spacer. Walking
	 * from the last position down keeps the lower positions still to be visited valid after each
	 * removal.
	 */
	public void deleteWAVFile(){
		SparseBooleanArray checkedItemPositions = callRecordList.getCheckedItemPositions();
		for (int j = callRecordList.getCount()-1; j >=0 ; j--) {
			if(checkedItemPositions.get(j)){
				AndroidLogger.log(1,"RecordedCallList","checkedItemPositions  "+j);
				RecordedDetails recordedDetails = recordedDetailsArrayList.get(j);
				File filePath = new File(recordedDetails.getFileAbsolutePath());
				filePath.delete();
				// Each recording is followed by a spacer entry, remove both
				recordedCallAdapter.remove(recordedDetailsArrayList.get(j+1));
				recordedCallAdapter.remove(recordedDetailsArrayList.get(j));
				totalNoOfFile--;
			}

		}
		checkedItemPositions.clear();
		// When the last recording is gone, a single placeholder row takes its place and the player
		// controls are hidden.
		if(totalNoOfFile == 0){
			RecordedDetails recordedDetails = new RecordedDetails(true,"No Record");
			recordedDetailsArrayList.add(recordedDetails);
			seekBar.setEnabled(false);
			seekBar.setVisibility(View.INVISIBLE);
			totalTime.setText("");
			playingTime.setText("");
			play_stop_Button.setVisibility(View.INVISIBLE);
		}
		recordedCallAdapter.notifyDataSetChanged();
	}


	/**
	 * Flips the row's own checked flag and copies it into the ListView's checked positions, which
	 * deleteWAVFile relies on.
	 */
	public void updateRecordAsChecking(int i){
		RecordedDetails recordedDetails = recordedDetailsArrayList.get(i);
		recordedDetails.setChecked(!recordedDetails.isChecked());
		callRecordList.setItemChecked(i,recordedDetails.isChecked());
		updateView();
	}

      /**
       * Adds each .wav file in the app's files directory as a recording, sorts the recordings by
       * date and time, then follows each with a blank spacer row.
       */
      public void playAudio(View view) {
		File fileWav = new File(getApplicationContext().getFilesDir().toString()+"/");
		File[] files = fileWav.listFiles();
		ArrayList<RecordedDetails> loadedDetails = new ArrayList<RecordedDetails>();
        AndroidLogger.log(1, "Files","playAudio() :: Size: "+ files.length);
        for (int i = 0; i < files.length; i++) {

            String fileName = files[i].getName();
            AndroidLogger.log(1, "Files","playAudio() :: filename "+ fileName);

            if (fileName.endsWith(".wav")) {

                // Only .wav files count; spacer and placeholder rows are never counted, so
                // totalNoOfFile stays equal to the number of recordings.
                totalNoOfFile++;
                AndroidLogger.log(1, "Files","playAudio() :: wav file  "+ fileName+ "   "+files[i].getAbsolutePath());
                AndroidLogger.log(1, "Files",
                        "playAudio() :: wav file  permission canExecute" + fileName + "   " + files[i].canExecute());
                files[i].setExecutable(true);
                AndroidLogger.log(1, "Files",
                        "playAudio() :: wav file  permission canExecute" + fileName + "   " + files[i].canExecute());
                AndroidLogger.log(1, "Files",
                        "playAudio() :: wav file  permission canWrite" + fileName + "   " + files[i].canWrite());
                AndroidLogger.log(1, "Files",
                        "playAudio() :: wav file  permission canRead" + fileName + "   " + files[i].canRead());
                RecordedDetails recordedDetails = new RecordedDetails(RecordedCallList.this, fileName, files[i].getAbsolutePath());
                AndroidLogger.log(1, "Files", "playAudio() :: after RecordedDetails object created " + fileName);
                audioFileName = files[i].getAbsolutePath();
                loadedDetails.add(recordedDetails);
            }
            AndroidLogger.log(1, "Files","FileName:" + files[i].getName());
        }
        AndroidLogger.log(1, "Files","Size: Total "+ totalNoOfFile);
        // With no .wav file found, a single "No Record" placeholder row is added and the player
        // controls are hidden.
        if(totalNoOfFile == 0){
            RecordedDetails recordedDetails = new RecordedDetails(true,"No Record");
            loadedDetails.add(recordedDetails);
            seekBar.setVisibility(View.INVISIBLE);
            totalTime.setText("");
            playingTime.setText("");
            play_stop_Button.setVisibility(View.INVISIBLE);

            seekBar.setEnabled(false);
        }
        // Sorts oldest first, using each row's date and time joined by an underscore and parsed
        // with the pattern below. A pair that fails to parse compares as equal.
        Collections.sort(loadedDetails, new Comparator<RecordedDetails>() {
            SimpleDateFormat df = new SimpleDateFormat("ddMMMyyy_h:mm:ss a");
            @Override
            public int compare(RecordedDetails lhs, RecordedDetails rhs) {
                int ret = 0;
                try {
                    String lhsString = lhs.getDate()+"_"+lhs.getTime();
                    String rhsString = rhs.getDate()+"_"+rhs.getTime();
                    ret = df.parse(lhsString).compareTo(df.parse(rhsString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return ret;
            }
        });
        // Walking from the end means inserting at k+1 never moves rows not yet visited. For
        // example, [A, B, C] becomes [A, s, B, s, C, s], so recording n lands at row 2n. The
        // placeholder gets no spacer.
        for (int k = loadedDetails.size() - 1; k >= 0; k--) {
            if (!loadedDetails.get(k).getNoRecords()) {
                RecordedDetails recordedDetailsSpace = new RecordedDetails(true, "            ");
                loadedDetails.add(k + 1, recordedDetailsSpace);
            }
        }
		// Called from the loader thread, so the rows are added and the adapter refreshed on the
		// UI thread.
		runOnUiThread(() -> {
			recordedDetailsArrayList.addAll(loadedDetails);
			recordedCallAdapter.notifyDataSetChanged();
		});
	}

    // Posts a message to the handler, which refreshes the seek bar and reschedules itself while playing
    public void methodname() {
        // Each call starts a thread that waits 1 ms and then sends message 123 to the handler, so
        // the actual seek-bar update runs in handleMessage on the handler's thread.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain(handler, 123, "");
                msg.sendToTarget();
            }
        }.start();
    }

    /**
     * Formats milliseconds as mm:ss, adding an unpadded hours prefix only from one hour up. For
     * example, 65000 gives "01:05", and 3725000 is 1 h 2 min 5 s, giving "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60) / (1000*60));
        int seconds = (int) ((milliseconds % (1000*60*60) % (1000*60) / 1000));
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + (minutes<10?"0"+minutes:""+minutes)  + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

	/**
	 * Handles the Play/Pause button; in selection mode it only refreshes the controls. When
	 * playing, it pauses and marks the row. When paused, it resumes and restarts the refresh loop.
	 * When neither, it plays the recording two rows on.
	 */
	public void stopPlaying(View view) {
		if(!currentlyChecking) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				updateRecordAsPause(true);
				pause = true;
			} else {
				if(pause){
					if (mediaPlayer != null) {
						mediaPlayer.start();
						updateRecordAsPause(false);
						methodname();
					}
				}else{
					// Wraps past the last recording. With 3 recordings the rows run 0 to 5, so
					// after row 4 the check 4 + 2 = 6 >= 6 resets to -2, and row 0 plays next.
					if(currentlyPlayingFile + 2 >= totalNoOfFile * 2) {
						currentlyPlayingFile = -2;
					}
					playAudioForPosition(currentlyPlayingFile + 2);
				}
				pause = false;
			}
		}
        configPlayComponents();
	}

	/**
	 * Follows the same steps as the tap handler, for a position chosen by stopPlaying. It leaves
	 * the pause flag alone, because the caller resets it afterwards.
	 */
	public void playAudioForPosition(int position){
        play_stop_Button.setEnabled(false);
        String audioFileName = recordedDetailsArrayList.get(position).getFileAbsolutePath();
        try {
            // A row without a file path is refused with a toast before any player is touched.
            if (audioFileName == null || audioFileName.equals("")
                    || !(mediaPlayer != null && !mediaPlayer.isPlaying() || currentlyPlayingFile != position)) {
                Toast.makeText(RecordedCallList.this, "Failed audioFileName " + audioFileName + " position " + position, Toast.LENGTH_SHORT).show();
                play_stop_Button.setEnabled(true);
                return;
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } else if (pause){
                recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            File pathF = new File(audioFileName);
            pathF.setExecutable(true);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            FileInputStream fileInputStream = new FileInputStream(audioFileName);
            try {
                mediaPlayer.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
            seekBar.setMax(mediaPlayer.getDuration());
            //Updating state playing
            currentlyPlayingFile = position;
            play_stop_Button.setText("Pause");
            methodname();
            recordedDetailsArrayList.get(position).setPlaying(true);
            recordedCallAdapter.notifyDataSetChanged();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    recordedDetailsArrayList.get(currentlyPlayingFile).setStop(false);
                    recordedCallAdapter.notifyDataSetChanged();
                    totalTime.setText("00:00");
                    playingTime.setText("00:00");
                    seekBar.setProgress(0);
                    seekBar.setEnabled(false);
                    play_stop_Button.setText("Play");
                }
            });
            configPlayComponents();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(RecordedCallList.this, "Unable to play file", Toast.LENGTH_SHORT).show();
        }
        play_stop_Button.setEnabled(true);
    }

    /**
     * In selection mode, back only leaves the mode. Otherwise it finishes the activity and stops
     * any playback.
     */
    @Override
    public void onBackPressed() {
        if(currentlyChecking){
            enableOrDisableChecking(0);
        }else {
            super.onBackPressed();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Frees the player's resources when the activity goes away; the field is nulled so later
     * checks see no player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


	/**
	 * Both update helpers mark the row at currentlyPlayingFile and redraw through updateView, so a
	 * row must have been played before they are called.
	 */
	public void updateRecordAsPlaying(boolean play){
		recordedDetailsArrayList.get(currentlyPlayingFile).setPlaying(play);
		updateView();
	}
	public void updateRecordAsPause(boolean pause){
		recordedDetailsArrayList.get(currentlyPlayingFile).setPause(pause);

		updateView();

	}

    /**
     * Called from handleMessage. While playing, it moves the time label and the seek bar to the
     * player's position in milliseconds, matching the seek bar's max.
     */
    public void updateSeekBar(){
		if(mediaPlayer != null && mediaPlayer.isPlaying()) {
			int currentPosition = mediaPlayer.getCurrentPosition();
			playingTime.setText(milliSecondsToTimer(currentPosition));
			seekBar.setProgress(currentPosition);
		}
    }

	/**
	 * Posts the list refresh to the UI thread, so it can be called from any thread.
	 */
	public void updateView(){
		Runnable update;
		update = () -> recordedCallAdapter.notifyDataSetChanged();
		runOnUiThread(update);
	}
	/**
	 * Adapter backed by recordedDetailsArrayList; getView reads that same list directly by
	 * position.
	 */
	class RecordedCallAdapter extends ArrayAdapter<RecordedDetails> {
		RecordedCallAdapter(Context context, ArrayList<RecordedDetails> users) {
			super(context, 0, users);
		}
		/**
		 * Inflates a new row on each call. Spacer and placeholder rows use the section header
		 * layout to show their text. Recording rows show the time, the name or number, a photo,
		 * and the playing, paused and checked marks.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get the data item for this position
			RecordedDetails recordedDetails = recordedDetailsArrayList.get(position);
			if(recordedDetails.getNoRecords()) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.contact_section_header, parent, false);
				TextView separator = convertView.findViewById(R.id.separator);
				separator.setText(""+recordedDetails.getRecord());
			}else {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.recorded_item, parent, false);
				// Lookup view for data population
				TextView tvTime = convertView.findViewById(R.id.callingTime);
				TextView tvName = convertView.findViewById(R.id.callerName);
				ImageView imageView = convertView.findViewById(R.id.imageView_round);
				ImageView is_checked = convertView.findViewById(R.id.is_checked);
				ImageView is_playing = convertView.findViewById(R.id.is_playing);
				// Populate the data into the template view using the data object
				tvTime.setText(recordedDetails.getTime());
				if(recordedDetails.isPlaying()) {
					is_playing.setImageResource(ImageDrawable.getDrawable("Is Playing"));
					tvName.setTextColor(Color.parseColor("#002E63"));
					tvName.setTypeface(null, Typeface.BOLD);
					is_playing.setVisibility(View.VISIBLE);
					// Playing rows get a highlight background. The checked background set below
					// replaces it when a row is both playing and checked.
					convertView.setBackgroundColor(Color.parseColor("#98c0eb"));
				}else if (recordedDetails.isPause()){
					is_playing.setImageResource(ImageDrawable.getDrawable("Is Pause"));
					tvName.setTypeface(null, Typeface.BOLD);
					tvName.setTextColor(Color.parseColor("#002E63"));
					is_playing.setVisibility(View.VISIBLE);
				}else{
					is_playing.setVisibility(View.INVISIBLE);
				}
				// While the all-checked flag is off, this clears each row's check as the row is
				// drawn, so leaving selection mode resets the row flags lazily.
				recordedDetails.setChecked(RecordedDetails.isAllChecked() && recordedDetails.isChecked());
				if (RecordedDetails.isAllChecked() && recordedDetails.isChecked()) {
					is_checked.setVisibility(View.VISIBLE);
					convertView.setBackgroundColor(Color.parseColor("#dbdbdb"));
				} else {
					is_checked.setVisibility(View.INVISIBLE);
				}

				String name = recordedDetails.getName();
				String number = recordedDetails.getNumber();
				String display;
				// A contact named "Unknown" is shown by its number instead.
				if(name.equals("Unknown"))
					display = number;
				else
					display = name;
				// Text longer than 14 characters is cut to 13 plus "...". A 15-character name, for
				// example, shows as 16 characters.
				display = display.length()>14?display.substring(0,13)+"...":display;
				tvName.setText(display);
				// A null URL or "noPhotoURI" gets the default contact icon; any other value is
				// loaded as an image URI.
				if (recordedDetails.getImageURL() != null && !recordedDetails.getImageURL().equals("noPhotoURI")) {
					imageView.setImageURI(Uri.parse(recordedDetails.getImageURL()));
				}else{
					imageView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
				}

			}
			return convertView;
		}
		/**
		 * Spacer and placeholder rows report themselves as disabled, so they can't be tapped.
		 */
		@Override
		public boolean isEnabled(int position) {
			RecordedDetails item = getItem(position);
			if(item.getNoRecords()){
				return false;
			}
			else {
				return super.isEnabled(position);
			}
		}
	}


	/**
	 * Runs for each message sent by methodname. It updates the seek bar and schedules the next
	 * update only while the player is still playing, so the loop ends by itself on pause, stop or
	 * completion.
	 */
	@Override
	public boolean handleMessage(Message message) {
        updateSeekBar();
		if(mediaPlayer != null && mediaPlayer.isPlaying())
        methodname();
		return false;
	}
}
