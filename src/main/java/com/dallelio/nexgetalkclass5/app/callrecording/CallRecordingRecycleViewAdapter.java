/*
 * Binds a list of CallRecordingFileDetails to RecyclerView rows and keeps track of which row has
 * its player panel open. currentExpandedPosition says which row binds as expanded, and
 * previousExpandedPosition says which row to collapse when another one is tapped. A tap opens the
 * row's player, which initializes the holder's media player with the file path, and hides the
 * earlier row's panel; a tap on an open row closes it. CallRecordingSwipeController calls
 * deleteCallRecordDetail, which deletes the file from storage when it is flagged as existing,
 * removes the entry, shifts both tracked indexes, and notifies the view. When the last entry is
 * removed, it asks UserCallRecordingDetailsRecyclerView to show the empty state.
 */
package com.dallelio.nexgetalkclass5.app.callrecording;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import java.io.File;
import java.util.ArrayList;

import utility.AndroidLogger;

public class CallRecordingRecycleViewAdapter extends RecyclerView.Adapter<CallRecordingViewHolder>
{
    private static String TAG = "CallRecordingViewAdapter";
    private Context context;

    //private expanded layout
    private int currentExpandedPosition = -1;
    /**
     * Index of the row last shown expanded, or -1 for none; it is updated both when an expanded
     * row binds and when a row is tapped open.
     */
    private int previousExpandedPosition = -1;

    /**
     * Set only in onAttachedToRecyclerView and used to find the holder of the previously expanded
     * row; it is null until the adapter is attached.
     */
    private RecyclerView recyclerView;
    private ArrayList<CallRecordingFileDetails> callRecordingFileDetailsArrayList;
    private UserCallRecordingDetailsRecyclerView userCallRecordingDetailsRecyclerView;
    private CallRecordingFileDetails callRecordingFileDetails;


    public CallRecordingRecycleViewAdapter( ArrayList<CallRecordingFileDetails> callRecordingFileDetailsArrayList, UserCallRecordingDetailsRecyclerView userCallRecordingDetailsRecyclerView,Context context)
    {
        this.callRecordingFileDetailsArrayList = callRecordingFileDetailsArrayList;
        this.userCallRecordingDetailsRecyclerView = userCallRecordingDetailsRecyclerView;
        this.context = context;
    }

    /**
     * If no file exists at the path, nothing happens. If the delete fails, the failure is only
     * logged and the list entry is still removed by the caller.
     */
    private void deleteCallRecordingFileFromLocalSystem(String absoluteFilePath)
    {
        File file = new File(absoluteFilePath);
        if (file.exists())
        {
            if (file.delete())
            {
                AndroidLogger.log(5,"removeCallRecordingFileInServer", "CallRecordingFile  Deleted: " + absoluteFilePath);
            }
            else
            {
                AndroidLogger.log(5,"removeCallRecordingFileInServer", "CallRecordingFile  Not Available: " + absoluteFilePath);
            }
        }
    }

    /**
     * Negative positions and positions at or past the list size are ignored; this includes the -1
     * the swipe controller gets when a holder has no adapter position.
     */
    public void deleteCallRecordDetail(int deleteFilePosition)
    {
        AndroidLogger.log(5,TAG,"deleteCallRecordDetail executed");

        if (deleteFilePosition < 0)
            return;

        try
        {
            if ((callRecordingFileDetailsArrayList != null) && (callRecordingFileDetailsArrayList.size() > 0))
            {
                int totalVoiceMailRecords = callRecordingFileDetailsArrayList.size();

                AndroidLogger.log(5,TAG,"totalVoiceMailRecords: " + totalVoiceMailRecords);
                AndroidLogger.log(5,TAG,"deleteFilePosition: " + deleteFilePosition);

                if (deleteFilePosition < totalVoiceMailRecords)
                {
                    CallRecordingFileDetails callRecordingFileDetails = callRecordingFileDetailsArrayList.get(deleteFilePosition);

                    String deleteVoiceMailFileName =  callRecordingFileDetails.getFileName();
                    String voiceMailFileAbsolutePath =  callRecordingFileDetails.getAbsoluteFilePath();

                    AndroidLogger.log(5,TAG,"callRecordingFileDetails.getFileName: " + deleteVoiceMailFileName);
                    AndroidLogger.log(5,TAG,"callRecordingFileDetails AbsoluteFilePath: " + voiceMailFileAbsolutePath);

                    boolean deleteCallRecordFileResults = callRecordingFileDetails.isFileExist();

                    if(deleteCallRecordFileResults)
                    {
                        deleteCallRecordingFileFromLocalSystem(voiceMailFileAbsolutePath);
                    }

                    removeCallRecordFromList(deleteFilePosition);
                    // Keeps the tracked indexes pointing at the same recordings after the list
                    // shifts down. For example, if row 5 is expanded and row 2 is deleted,
                    // currentExpandedPosition becomes 4. Deleting a row after the expanded one
                    // leaves the index unchanged.
                    if (deleteFilePosition < currentExpandedPosition)
                        currentExpandedPosition--;
                    if (deleteFilePosition < previousExpandedPosition)
                        previousExpandedPosition--;

                    // The range rebind refreshes every row after the removed one, so each holder's
                    // stored item position and the position its click listener captured match the
                    // shortened list.
                    notifyItemRemoved(deleteFilePosition);
                    notifyItemRangeChanged(deleteFilePosition,getItemCount());


                    // Once the list is empty, the owning screen shows its "no recordings" view in
                    // place of the empty list.
                    if(callRecordingFileDetailsArrayList.size() == 0)
                    {
                        userCallRecordingDetailsRecyclerView.showNoCallRecording();
                    }
                }
            }
            else
            {
                if(callRecordingFileDetailsArrayList.isEmpty())
                    AndroidLogger.log(5,TAG,"CallRecordingFile empty");
            }
        }
        catch (Exception exception)
        {
            // Any failure during deletion is printed and swallowed, so a swipe never crashes the
            // screen. The list and the view may then be left in whatever state the failure
            // reached.
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return callRecordingFileDetailsArrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(CallRecordingViewHolder holder, int position)
    {
        AndroidLogger.log(5,TAG,"onBindViewHolder executed position: " + position);

        // Expansion comes only from the tracked index, so a recycled holder never keeps another
        // row's open panel.
        final boolean isExpanded = position == currentExpandedPosition;

        final  CallRecordingFileDetails callRecordingFileDetails = callRecordingFileDetailsArrayList.get(position);

        String callerName = callRecordingFileDetails.getCallerName();

        // Names longer than 13 characters are cut to 12 plus "...". For example, "Alexandra Blue"
        // (14 characters) becomes "Alexandra Bl...", while a 13-character name is shown whole. The
        // name must be non-null, which getContactDetails guarantees.
        if(callerName.length() > 13)
        {
            String temp = callerName.substring(0,12);
            temp = temp + "...";
            callerName = temp;
        }

        holder.getContactName().setText(callerName);
        holder.getContactNumber().setText(callRecordingFileDetails.getCallerNumber());

        String callerPhotoURI = callRecordingFileDetails.getCallerPhotoURI();
        // Only an empty URI skips setImage; "noPhotoURI" still goes through it and gets the
        // default drawable.
        if(!(callerPhotoURI.isEmpty()))
        {
            setImage(callerPhotoURI,holder.getCallerContactPicture());
        }

        String callDuration = callRecordingFileDetails.getFileRecordedTime();

        holder.getCallRecordingFileSizeWithRecordTime().setText(callDuration);
        holder.setItemPosition(position);
        holder.getCallRecordingFileRecordedDate().setText(callRecordingFileDetails.getFileRecordedDate());
        holder.getRelativeLayoutCallRecordingPlayer().setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // Rebinding the expanded row records it, so the next tap on a different row knows which
        // row to collapse.
        if (isExpanded)
        {
            previousExpandedPosition = position;
        }

        // The listener captures position and isExpanded as they were at bind time. Calling
        // notifyItemChanged at the end of each click rebinds the row, so these captured values are
        // refreshed before the next tap.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean expand;
                int oldExpandedPosition = previousExpandedPosition;

                // Whether to open or close is decided by the panel's visibility right now, not by
                // the bind-time isExpanded flag.
                if(!(holder.getRelativeLayoutCallRecordingPlayer().getVisibility() == View.VISIBLE))
                {
                    expand = true;
                }
                else
                {
                    expand = false;
                }

                if(expand)
                {
                    holder.itemView.setActivated(true);
                    AndroidLogger.log(5,"onClick","itemView isActivated executed!!");
                    holder.getRelativeLayoutCallRecordingPlayer().setVisibility(View.VISIBLE);
                    holder.initializeMediaPlayer(context,callRecordingFileDetails.getAbsoluteFilePath());

                    // The earlier row is hidden directly on its view here, so it collapses at
                    // once; notifyItemChanged below rebinds it to the same state.
                    if (previousExpandedPosition != -1)
                    {
                        // the previously expanded row may be scrolled out of view and have no holder
                        RecyclerView.ViewHolder previousViewHolder = recyclerView.findViewHolderForAdapterPosition(previousExpandedPosition);
                        if (previousViewHolder != null)
                        {
                            previousViewHolder.itemView.setActivated(false);
                            previousViewHolder.itemView.findViewById(R.id.call_recording_player_layout).setVisibility(View.GONE);
                        }
                    }

                    previousExpandedPosition = position;
                }
                else
                {
                    holder.itemView.setActivated(false);
                    holder.deInitializeMediaPlayer();
                    holder.getRelativeLayoutCallRecordingPlayer().setVisibility(View.GONE);
                }

                // This uses the bind-time flag: a row that was bound expanded clears the index to
                // -1, and any other row becomes the expanded one.
                currentExpandedPosition = isExpanded ? -1 : position;

                // The old row is rebound only if it differs from this row, which is rebound
                // separately just below.
                if (oldExpandedPosition != -1 && oldExpandedPosition != position)
                {
                    notifyItemChanged(oldExpandedPosition);
                }

                notifyItemChanged(position);
            }
        });

        AndroidLogger.log(4,"onbind","onbind finished!!");
    }

    @Override
    public CallRecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_call_recording_item, parent, false);
        return new CallRecordingViewHolder(view, this);
    }

    /**
     * Returns false for a null or empty list or a negative position. A position at or past the
     * size makes ArrayList.remove throw IndexOutOfBoundsException, so deleteCallRecordDetail
     * checks the upper bound before calling this.
     */
    public boolean removeCallRecordFromList(int position)
    {
        boolean isRemoved = false;

        if((callRecordingFileDetailsArrayList != null) && (callRecordingFileDetailsArrayList.size() > 0) && (position > -1))
        {
            callRecordingFileDetailsArrayList.remove(position);
            isRemoved = true;
        }

        return isRemoved;
    }

    /**
     * An empty string or "noPhotoURI" shows the "Unknown Contact" drawable. Any other value is
     * parsed as a URI and loaded into the view. A null URI, or any exception while loading, also
     * falls back to the default drawable through the catch. The same ImageView is returned.
     */
    public ImageView setImage(String contactPhotoUri, ImageView imgView)
    {

        try
        {
            if (!contactPhotoUri.isEmpty() && !contactPhotoUri.equals("noPhotoURI"))
            {
                imgView.setImageURI(Uri.parse(contactPhotoUri));
            }
            else if (contactPhotoUri.isEmpty() || contactPhotoUri.equals("noPhotoURI"))
            {
                imgView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
            }
        }
        catch (Exception e)
        {
            imgView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
            e.printStackTrace();
        }

        return imgView;
    }
}
