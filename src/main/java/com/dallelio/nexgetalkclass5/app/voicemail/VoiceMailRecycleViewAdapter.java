/*
 * Drives a RecyclerView list of voicemail records. Each row shows caller details, size, recorded
 * time and date, and either a download button or a read/unread icon, depending on whether the
 * voicemail's file is already in the app's private voiceMail directory. Tapping the button streams
 * the file from the server through Retrofit into that directory, with a circular progress bar that
 * can cancel the copy; tapping a downloaded row expands an inline player and collapses the row
 * expanded before. Read-status toggles and deletions go to the server through
 * CommunicationManager, whose callbacks come back to this adapter to update the record list, hide
 * the host's progress dialog and refresh rows. The host context must implement both
 * UserVoiceMailDetailsRecyclerView and DownloadUserVoiceMailDetailsListener, since the constructor
 * casts it to each.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.DialerProperties;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.RetrofitInstance;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadUserVoiceMailDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.RemoveVoiceMailMessageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoiceMailStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DownloadVoicemailListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetDataFromApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.AndroidLogger;

/**
 * Implements three listener interfaces so one instance receives read-status responses, delete
 * responses and downloaded response bodies.
 */
public class VoiceMailRecycleViewAdapter extends RecyclerView.Adapter<VoiceMailViewHolder> implements VoiceMailStatusListener, RemoveVoiceMailMessageListener , DownloadVoicemailListener {

    private static String TAG = "VMRecycleViewAdapter";

    private Context context;
    private UserVoiceMailDetailsRecyclerView voiceMailRecyclerView;
    private CommunicationManager communicationManager;
    private DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener;
    private UserVoiceMailDetails userVoiceMailDetails;
    private ArrayList<VoiceMailFileDetails> voiceMailFileDetailsArrayList;
    /**
     * Position whose player is shown on the next bind, or -1 for none; onBindViewHolder compares
     * each position to it.
     */
    private int currentExpandedPosition = -1;
    /**
     * Position last shown expanded; the row click handler uses it to collapse that row's player
     * and to refresh it with notifyItemChanged.
     */
    private int previousExpandedPosition  = -1;
    /**
     * Row of the download in progress; readFile copies it into a local before switching to the UI
     * thread, so a later download cannot change which row is refreshed.
     */
    private int recyclerViewPosition = -1;
    /**
     * Progress bar of the row being downloaded; writeResponseBodyToDisk takes a local copy before
     * its copy loop starts.
     */
    public CircularProgressBar circularProgressBar;
    /**
     * Set in onAttachedToRecyclerView and used to find the previously expanded row's holder by
     * adapter position.
     */
    private RecyclerView recyclerView;
    /**
     * Set by a tap on the progress bar and checked after every chunk read; readFile resets it to
     * false once a copy ends.
     */
    private boolean cancelDownload;
    /**
     * Target path and server size in kilobytes, as a bare number string, for the copy that
     * writeResponseBodyToDisk performs.
     */
    private String filePath;
    private String fileSize;

  /**
   * Takes the record list from the details object and uses it as the adapter's data, so item count
   * and positions come from that list.
   */
  public VoiceMailRecycleViewAdapter(UserVoiceMailDetails userVoiceMailDetails1, Context context) {

      this.userVoiceMailDetails = userVoiceMailDetails1;
      this.voiceMailFileDetailsArrayList = userVoiceMailDetails1.getVmFileRecordsList();
        this.context = context;
        // The cast comes before the null check; a null context simply yields null here, and no
        // listener or manager is set.
        voiceMailRecyclerView = (UserVoiceMailDetailsRecyclerView) context;

        if(context != null) {

            // The same host later receives the voicemail details after a deletion; it is also
            // passed to CommunicationManager together with this adapter.
            downloadUserVoiceMailDetailsListener = (DownloadUserVoiceMailDetailsListener) context;

            if(communicationManager == null) {

                communicationManager = new CommunicationManager(context,
                        downloadUserVoiceMailDetailsListener, this);
            }
        }

    }

    /**
     * Inflates the list_voicemail_item row and hands the holder this adapter.
     */
    @NonNull
    @Override
    public VoiceMailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_voicemail_item,parent,false);

        return new VoiceMailViewHolder(view,this);
    }

    /**
     * Fills a row from the record at position and decides its state. A file found at the generated
     * local path marks the row downloaded, shows its read or unread icon and lets a row tap expand
     * the player; otherwise the download button is shown. Listeners capture position at bind time,
     * so rows are rebound through notify calls whenever positions or states change.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(@NonNull VoiceMailViewHolder holder, int position) {

        AndroidLogger.log(5,TAG,"onBindViewHolder executed position: " + position);

        boolean isExpanded;
        // Only one position can equal currentExpandedPosition, so after a full rebind at most one
        // player is shown.
        isExpanded = position == currentExpandedPosition;

        VoiceMailFileDetails voiceMailFileDetails = voiceMailFileDetailsArrayList.get(position);

        String contactName = voiceMailFileDetails.getCallerName();

        // Truncate the callerName to 12 characters
        String truncatedCallerName = (contactName.length() > 13) ? contactName.substring(0, 12) + "..." : contactName;
        // For example, a 20-character name shows its first 12 characters plus "...", while a
        // 13-character name is shown whole.
        holder.getContactName().setText(truncatedCallerName);

        holder.getContactNumber().setText(voiceMailFileDetails.getCallerNumber());

        String callerPhotoUri = voiceMailFileDetails.getCallerPhotoURI();
        // An empty photo URI skips setImage entirely.
        if(!callerPhotoUri.isEmpty()) {
            setImage(callerPhotoUri, holder.getCallerContactPicture());
        }

        String vmfileSizeAndRecordTime = voiceMailFileDetails.getFileSize()
                +", "+ voiceMailFileDetails.getFileRecordedTime();

        holder.getVmFileSizeWithRecordTime().setText(vmfileSizeAndRecordTime);

        holder.setItemPosition(position);
        holder.getVmFileRecordedDate().setText(voiceMailFileDetails.getFileRecordedDate());

        boolean isVmDowloaded = false;

        // The existence check runs on every bind, so a file that appears on disk or is removed
        // changes the row at its next rebind.
        String fileName = generateFileName(voiceMailFileDetails.getFileName());
        if(checkVoiceMailFileExists(fileName))
        {
            isVmDowloaded = true;
            voiceMailFileDetails.setFileExist(true);
            // Stores the local path that the player and deleteVoiceMail use.
            voiceMailFileDetails.setAbsoluteFilePath(fileName);

            AndroidLogger.log(5,TAG,"voiceMailFileDetail AbsoluteFilePath: " + fileName);

            AndroidLogger.log(5,TAG,"VoiceMailFile exits!!");
        }
        else
        {
            voiceMailFileDetails.setFileExist(false);
            // Holders are recycled, so the absent-file branch restores the download icon and hides
            // and zeroes a progress bar that another row may have left showing.
            holder.getVmFileDownloadBtn().setVisibility(View.VISIBLE);
            holder.getVmFileDownloadBtn().setImageResource(ImageDrawable.getDrawable("Voicemail Download"));
            holder.getVmFileDownloadProgressBar().setVisibility(View.GONE);
            holder.getVmFileDownloadProgressBar().setProgress(0);
        }

        // The record is captured in a final local for the anonymous listener. A click starts a
        // download only while the record is marked absent, and the button is hidden so the
        // progress bar takes its place.
        VoiceMailFileDetails finalvoiceMailFileDetails = voiceMailFileDetails;
        holder.getVmFileDownloadBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!finalvoiceMailFileDetails.isFileExist() ) {
                    holder.getVmFileDownloadBtn().setVisibility(View.INVISIBLE);
                    downloadVoiceMailFromServer(position, finalvoiceMailFileDetails,holder.getVmFileDownloadProgressBar());
                }
            }
        });

        // A downloaded row keeps the button visible as a non-clickable status icon: the status
        // Read selects the read icon, and any other string selects the unread icon.
        if(voiceMailFileDetails.isFileExist())
        {
            AndroidLogger.log(5,TAG,"true");
            holder.getVmFileDownloadProgressBar().setVisibility(View.GONE);
            holder.getVmFileDownloadBtn().setVisibility(View.VISIBLE);
            holder.getVmFileDownloadBtn().setClickable(false);
            AndroidLogger.log(5,TAG,"getStatus: "+voiceMailFileDetails.getFileReadStatus());
            if(voiceMailFileDetails.getFileReadStatus().equals("Read"))
            {
                AndroidLogger.log(5,TAG,"true");
                holder.getVmFileDownloadBtn().setImageDrawable(context.getResources().getDrawable(ImageDrawable.getDrawable("Voicemail Read")));
            }
            else
            {
                AndroidLogger.log(5,TAG,"voicemail_unread");
                holder.getVmFileDownloadBtn().setImageDrawable(context.getResources().getDrawable(ImageDrawable.getDrawable("Voicemail Unread")));
            }

        }



        // Player visibility follows currentExpandedPosition on every bind, which is how
        // notifyItemChanged in the click handler makes the new state last.
        holder.getRelativeLayoutVmPlayer().setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        if(isExpanded) {
            previousExpandedPosition = position;
        }

        AndroidLogger.log(5, "viewHolder","file downloaded " + isVmDowloaded);
        boolean finalIsVmDownloaded = isVmDowloaded;
        boolean finalIsExpanded = isExpanded;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only downloaded voicemails can be expanded into the player
                if(!finalIsVmDownloaded) {
                    return;
                }
                // Example: row 2 is open and row 5 is tapped. Row 5's player is shown and
                // initialized with its file, row 2's holder is found through recyclerView and
                // collapsed, previousExpandedPosition and currentExpandedPosition become 5, and
                // rows 2 and 5 are rebound.
                int oldExpandedPosition = previousExpandedPosition;
                  // The open-or-close decision uses the player's current visibility rather than
                  // the bind-time expanded flag.
                  boolean isTrue = holder.getRelativeLayoutVmPlayer().getVisibility() == View.VISIBLE ? true : false;
                if(!isTrue)
                {
                    holder.itemView.setActivated(true);
                    AndroidLogger.log(5,"onClick","itemView isActivated executed!!");
                    holder.getRelativeLayoutVmPlayer().setVisibility(View.VISIBLE);

                    // The player gets the absolute path recorded for this record during bind.
                    holder.initializeMediaPlayer(context,voiceMailFileDetails.getAbsoluteFilePath());
                    if(previousExpandedPosition != -1)
                    {
                        // findViewHolderForAdapterPosition returns null when that row is off
                        // screen; then only the later notifyItemChanged resets it.
                        VoiceMailViewHolder previousHolder = (VoiceMailViewHolder) recyclerView.findViewHolderForAdapterPosition(previousExpandedPosition);
                        if(previousHolder != null && previousHolder != holder) {
                            previousHolder.itemView.setActivated(false);
                            previousHolder.itemView.findViewById(R.id.voicemail_player_layout).setVisibility(View.GONE);
                        }
                    }
                    previousExpandedPosition = position;
                }
                else
                {
                    holder.itemView.setActivated(false);
                    // Collapsing releases the holder's media player before hiding the layout.
                    holder.deInitializeMediaPlayer();
                    holder.getRelativeLayoutVmPlayer().setVisibility(View.GONE);
                }
                // finalIsExpanded is this row's state at its last bind. Tapping the open row sets
                // the expanded position to -1; tapping a closed row makes it the expanded row.
                currentExpandedPosition = finalIsExpanded ? -1 : position;

                // The old row is refreshed only when it differs from this one, so the same
                // position is not notified twice.
                if(oldExpandedPosition != -1 && oldExpandedPosition != position) {
                    notifyItemChanged(oldExpandedPosition);
                }
                notifyItemChanged(position);

            }
        });
        AndroidLogger.log(4, "onbind","onbind finished!!");
    }

    /**
     * Payloads are ignored: the base implementation forwards to the two-argument onBindViewHolder,
     * so every update is a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull VoiceMailViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return voiceMailFileDetailsArrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Shows a contact photo from a URI string and falls back to the Unknown Contact drawable for
     * an empty string, the noPhotoURI marker or any exception. A null uri fails the first test and
     * then throws on isEmpty in the second, so it too lands in the catch and gets the fallback.
     * Returns the ImageView it was given.
     */
    public ImageView setImage(String uri, ImageView imageView)    {


        try 
        {

            if ((uri != null && !uri.isEmpty() && !uri.equals("noPhotoURI")))  {
                imageView.setImageURI(Uri.parse(uri));
            } 
            else if(uri.isEmpty() || uri.equals("noPhotoURI")) {
                imageView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
            }
        }
        catch (Exception e) {
            imageView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * Computes the opposite of the record's current status (Read becomes Unread, any other value
     * becomes Read) and asks the server to set it. The local record changes only after a success
     * response.
     */
    public void changeVoiceMailFileReadStatus( int bindingPosition)
    {
        AndroidLogger.log(5,TAG,"changeVoiceMailFileReadStatus executed");
        if(bindingPosition < 0) return;
        VoiceMailFileDetails voiceMailFileDetails = voiceMailFileDetailsArrayList.get(bindingPosition);
        String previousStatus = voiceMailFileDetails.getFileReadStatus();
        String newStauts = previousStatus.equals("Read")? "Unread" : "Read" ;
        changeVoiceMailFileReadStatusInServer(voiceMailFileDetails.getFileName(),newStauts,bindingPosition);
    }

    public void changeVoiceMailFileReadStatusInServer(String fileName, String newStauts, int bindingPosition)
    {
        AndroidLogger.log(5,"changeVoiceMailFileReadStatusInServer","changeVoiceMailFileReadStatusInServer executed");

        // The host's progress dialog stays up until one of the voiceMailStatus callbacks hides it.
        voiceMailRecyclerView.showProgressDialog();
        // The position travels with the request and comes back in the success callback, where it
        // picks the record to update.
        communicationManager.changeVoiceMailFileReadStatus(fileName,newStauts,this, bindingPosition);
        AndroidLogger.log(5,"changeVoiceMailFileReadStatusInServer","Waiting for response!!");
    }

    @Override
    public void voiceMailStatusSuccessResponse(String status, int errorCode, String statusMessage, int bindingPosition) {

        AndroidLogger.log(5,TAG,"voiceMailStatusSuccessResponse is success with fileReadPosition: "+bindingPosition);
        if(bindingPosition < 0) return;

        // Only the status string success changes local state; other statuses still hide the dialog
        // and rebind.
        if(status.equals("success"))
        {
            updateFileReadStatus(true,bindingPosition);
        }
        voiceMailRecyclerView.hideProgressDialog();
        notifyDataSetChanged();
        AndroidLogger.log(5,TAG,"voiceMailStatusSuccessResponse finished!!!");
    }

    /**
     * Flips the local status with the same rule used to build the request, so after a success the
     * record matches what was sent, provided its status did not change in between. Positions at or
     * beyond the list size are ignored, and an exception is logged rather than thrown.
     */
    private void updateFileReadStatus(boolean isStatusChanged, int bindingPosition)
    {
        if(bindingPosition < 0) return;
        if(!isStatusChanged) return;
        try
        {
            if(voiceMailFileDetailsArrayList != null && voiceMailFileDetailsArrayList.size() > 0 )
            {
                int totalVoiceMailRecords = voiceMailFileDetailsArrayList.size();
                AndroidLogger.log(5,TAG,"totalVoiceMailRecords: "+totalVoiceMailRecords);

                AndroidLogger.log(5,TAG,"readFilePosition: "+bindingPosition);

                if(bindingPosition < totalVoiceMailRecords)
                {
                    VoiceMailFileDetails voiceMailFileDetails = voiceMailFileDetailsArrayList.get(bindingPosition);
                    if(voiceMailFileDetails.getFileReadStatus().equals("Read"))
                    {
                        voiceMailFileDetails.setFileReadStatus("Unread");
                        AndroidLogger.log(5,TAG,"VoiceMail Unread!!");
                    }
                    else
                    {
                        voiceMailFileDetails.setFileReadStatus("Read");
                        AndroidLogger.log(5,TAG,"VoiceMail Read!!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidLogger.error(1,TAG,"Exception while changeVoiceMailFileReadStatus",e);
        }
    }

    /**
     * The failure, invalid, network and JSON outcomes change nothing locally; each hides the
     * dialog and rebinds every row.
     */
    @Override
    public void voiceMailStatusFailureResponse(int errorCode, String errorMessage) {

        AndroidLogger.log(5,TAG,"voiceMailStatusFailureResponse executed!!");

        voiceMailRecyclerView.hideProgressDialog();
        notifyDataSetChanged();

    }

    @Override
    public void voiceMailStatusIsInvalidResponse(String status, int errorCode, String statusMessage, String errorMessage) {
        AndroidLogger.log(5,TAG,"voiceMailStatusIsInvalidResponse executed!!");
        voiceMailRecyclerView.hideProgressDialog();
        notifyDataSetChanged();
    }

    @Override
    public void voiceMailStatusRequestNetworkError(String status, VolleyError error) {

        AndroidLogger.log(5,TAG,"voiceMailStatusRequestNetworkError executed!!");
        voiceMailRecyclerView.hideProgressDialog();
        notifyDataSetChanged();
    }

    @Override
    public void voiceMailStatusJsonException(JSONException e) {

        AndroidLogger.log(5,TAG,"voiceMailStatusJsonException executed!!");
        voiceMailRecyclerView.hideProgressDialog();
        notifyDataSetChanged();
    }

    /**
     * Looks up the record's server file name and starts the delete request; the row is removed
     * only in removeVoiceMailMessageSuccessResponse.
     */
    public void removeVoiceMailMessage( int bindingPosition)
    {


        AndroidLogger.log(5,TAG,"deleteVoiceMail executed");
        if(bindingPosition < 0) return;
        VoiceMailFileDetails vmFileDetails = voiceMailFileDetailsArrayList.get(bindingPosition);
        String fileName = vmFileDetails.getFileName();
        removeVoiceMailMessageInServer(fileName,bindingPosition);
    }

    public void removeVoiceMailMessageInServer(String fileName,int bindingPosition)
    {

        AndroidLogger.log(5,"removeVoiceMailMessageInServer","removeVoiceMailMessageInServer executed");
        voiceMailRecyclerView.showProgressDialog();
        communicationManager.removeVoiceMailFileInServer(fileName,this,bindingPosition);

    }

    /**
     * Each non-success delete outcome leaves the list unchanged, rebinds all rows and hides the
     * dialog.
     */
    @Override
    public void removeVoiceMailMessagesIsInvalidResponse(String status, int errorCode, String statusMessage, String file_name,
                                                         String available_vm_inbox_space, String used_vm_inbox_space, String total_vm_inbox_space) {

        notifyDataSetChanged();
        voiceMailRecyclerView.hideProgressDialog();

    }

    @Override
    public void removeVoiceMailMessageSuccessResponse(String status, int errorCode ,String available_vm_inbox_space , String used_vm_inbox_space,
                                                      String total_vm_inbox_space, String fileName, int bindingPosition) {

        // On success the inbox space figures from the response are stored on the details object
        // before deleteVoiceMail passes that object to the host listener, so the host receives the
        // new figures.
        if(status.equals("success"))
        {
            userVoiceMailDetails.setAvailableVMInboxSpace(available_vm_inbox_space);
            userVoiceMailDetails.setUsedVMInboxSpace(used_vm_inbox_space);
            userVoiceMailDetails.setTotalVMInboxSpace(total_vm_inbox_space);

            deleteVoiceMail(bindingPosition);
        }
        // The dialog is hidden whatever the status; a non-success status here does not rebind
        // rows.
        voiceMailRecyclerView.hideProgressDialog();

    }

    @Override
    public void removeVoiceMailMessageFailureResponse(int errorCode, String errorMessage) {

        notifyDataSetChanged();
        voiceMailRecyclerView.hideProgressDialog();
    }

    @Override
    public void removeVoiceMailMessageRequestNetworkError(String status, VolleyError error) {

        notifyDataSetChanged();
        voiceMailRecyclerView.hideProgressDialog();
    }

    @Override
    public void removeVoiceMailMessageJsonExceptionResponse(JSONException e) {

        notifyDataSetChanged();
        voiceMailRecyclerView.hideProgressDialog();
    }

    /**
     * Removes a record locally after the server confirmed the delete. It deletes the downloaded
     * file if one was found at bind, drops the record from the list, notifies the RecyclerView,
     * then gives the details to the host listener. An out-of-range position returns with no change
     * or notification.
     */
    public void deleteVoiceMail( int bindingPosition)
    {

        AndroidLogger.log(5,TAG,"deleteVoiceMail executed");
        if (bindingPosition < 0) return;
        try
        {
            if(voiceMailFileDetailsArrayList != null && voiceMailFileDetailsArrayList.size() > 0 )
            {
                int totalVoiceMailRecords = voiceMailFileDetailsArrayList.size();
                AndroidLogger.log(5,TAG,"totalVoiceMailRecords: "+totalVoiceMailRecords);

                AndroidLogger.log(5,TAG,"deleteFilePosition: "+bindingPosition);

                if(bindingPosition >= totalVoiceMailRecords) return;
                VoiceMailFileDetails voiceMailFileDetails = voiceMailFileDetailsArrayList.get(bindingPosition);
                String tempFileName = voiceMailFileDetails.getFileName();
                String voiceMailFileName = voiceMailFileDetails.getAbsoluteFilePath();

                AndroidLogger.log(5,TAG,"userVoiceMailDetails.getFileName: "+tempFileName);
                AndroidLogger.log(5,TAG,"tempFileName AbsoluteFilePath: "+voiceMailFileName);

                if(voiceMailFileDetails.isFileExist())
                {
                    deleteVoiceMailFileFromLocalSystem(voiceMailFileName);
                }
                removeItem(bindingPosition);
                // notifyItemRemoved animates the removal. notifyItemRangeChanged rebinds the rows
                // from that position on, because their click listeners captured positions that
                // have now moved down by one.
                notifyItemRemoved(bindingPosition);
                notifyItemRangeChanged(bindingPosition,getItemCount());

                downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsSuccessResponse(userVoiceMailDetails);
            }
            else
            {
                // Reached for a null or empty list. An empty list still reports the details to the
                // host; a null list throws on isEmpty, and the catch only prints it.
                if(!voiceMailFileDetailsArrayList.isEmpty())
                {
                    return;
                }
                AndroidLogger.log(5,TAG,"VoiceMail empty");

                downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsSuccessResponse(userVoiceMailDetails);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a position below -1, or when the list is null or empty.
     */
    public String getFileReadStatus(int bindingPosition)
    {
        String fileReadStatus = null;
        if(bindingPosition < -1) return fileReadStatus;

        if(voiceMailFileDetailsArrayList != null && voiceMailFileDetailsArrayList.size() > 0 )
        {
            fileReadStatus  = voiceMailFileDetailsArrayList.get(bindingPosition).getFileReadStatus();
        }
        return fileReadStatus;
    }

    /**
     * Returns true when an element was removed; a negative position or a null or empty list
     * removes nothing and returns false. A position past the end would throw from
     * ArrayList.remove, which is why deleteVoiceMail checks the bound first.
     */
    public boolean removeItem(int bindingPosition) {

        if(voiceMailFileDetailsArrayList != null && voiceMailFileDetailsArrayList.size() > 0 ) {

            if(bindingPosition > -1) {
                voiceMailFileDetailsArrayList.remove(bindingPosition);
                return true;
            }
        }
        return false;
    }

    /**
     * A missing file is skipped without a log entry; a failed delete is only logged.
     */
    private void deleteVoiceMailFileFromLocalSystem(String filePath) {
        File file = new File(filePath);
        if (file.exists()) { // If file exists in Internal storage
            String removeMessage = "removeVoiceMailFileInServer";
            if (file.delete()) { // If deleted successfully.
                String deletedMessage = "VoiceMail File Deleted: " + filePath;
                AndroidLogger.log(5, removeMessage, deletedMessage);
            } else { // If file is not deleted.
                String deletedMessage = "VoiceMail File Not Available: " + filePath;
                AndroidLogger.log(5, removeMessage, deletedMessage);
            }
        }
    }

    /**
     * Starts downloading one row's voicemail. If the file already exists it only marks the record.
     * Otherwise it reads the subscriber id, password, server and opcode from encrypted
     * preferences, converts the size, prepares the row's progress bar and hands everything to
     * downloadFileFromServer. A missing preference is read as an empty string.
     */
    public void downloadVoiceMailFromServer(int position, VoiceMailFileDetails voiceMailFileDetails, CircularProgressBar vmFileDownloadProgressBar)
    {

        String fileName = voiceMailFileDetails.getFileName();

        String absolutePath = generateFileName(fileName);
        boolean isFileExist = checkVoiceMailFileExists(absolutePath);
        if(isFileExist)
        {
            voiceMailFileDetails.setFileExist(true);
            return;
        }

        AndroidLogger.log(5,TAG,"VoiceMailApi onButtonClickListner "+position+" value :: fileName ::"+ fileName);
        SharedPreferences encryptedSharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(context,
                context.getResources().getString(R.string.app_preferences));
        String subscriberId = encryptedSharedPreferences.getString(context.getResources().getString(R.string.subscriber_id),
                "");

        String password;
        // DialerProperties.ENABLE_PASSWORD_ENCRYPTION picks which stored password key is sent.
        if(DialerProperties.ENABLE_PASSWORD_ENCRYPTION)
        {
            password = encryptedSharedPreferences.getString(context.getResources().getString(R.string.web_authentication_password),
                    "");
        }
        else {
            password = encryptedSharedPreferences.getString(context.getResources().getString(R.string.password),
                    "");
        }

        String ServerIP = encryptedSharedPreferences.getString(context.getResources().getString(R.string.otp_api_server_ip),
                "");

        String opcode = encryptedSharedPreferences.getString(context.getResources().getString(R.string.opcode),
                "");

        if (!ServerIP.startsWith("https://")) {
            ServerIP = "https://" + ServerIP;
        }

        String vmFileSize = voiceMailFileDetails.getFileSize();
        // The server's size string is a number and a unit separated by a space. It is converted to
        // kilobytes here.
        vmFileSize = getSizeInKilobytes(vmFileSize) + " KB";

        AndroidLogger.log(5,TAG,"vmFileSize is: "+vmFileSize);

        // Example: 5120.0 KB becomes 5120.0, the bare number that writeResponseBodyToDisk parses.
        vmFileSize = getStringBeforeSpace(vmFileSize);


        // readFile receives just the body, so it relies on these fields. Each download's listener
        // sets them again before its copy, one copy at a time.
        fileSize = vmFileSize;
        filePath = absolutePath;
        recyclerViewPosition = position;
        circularProgressBar = vmFileDownloadProgressBar;

        // The bar is made visible and determinate from 0 to 100 because writeResponseBodyToDisk
        // posts percentages.
        circularProgressBar.setVisibility(View.VISIBLE);

        if(circularProgressBar.getVisibility() == View.VISIBLE )
        {
            AndroidLogger.log(5,"circularProgressBar","circularProgressBar is Visible!!");
        }

        circularProgressBar.setIndeterminate(false);
        circularProgressBar.setMax(100);
        circularProgressBar.setProgress(0);

        // Tapping the bar only sets cancelDownload. The copy loop stops at its next chunk, after
        // which readFile reports a failed download and deletes the partial file.
        circularProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidLogger.log(5,"onClick","circularProgressBar onClick executed!!");
                Toast.makeText(context, "cancel clicked", Toast.LENGTH_LONG).show();
                cancelDownload = true;
            }
        });
        downloadFileFromServer(ServerIP,subscriberId,password,opcode,fileName,absolutePath,vmFileSize,position,circularProgressBar);
    }

        /**
         * Builds a download client whose body handler runs readFile under a lock on this adapter,
         * then enqueues the request. The handler sets the shared fields from this call's own
         * arguments, so each copy writes to its own file and updates its own row, and copies
         * passed through this handler run one at a time.
         */
        private void downloadFileFromServer(String ServerIP, String subscriberId, String password, String opcode,
                                       String fileName, String finalFileName, String vmFileSize, int recyclerViewPosition,
                                            CircularProgressBar vmFileDownloadProgressBar  ) {

        // The download Retrofit instance hands the body to this download's listener, which points
        // the fields at its own file and row while readFile copies it.
        GetDataFromApplication getDataFromApplication = RetrofitInstance.getDownloadRetrofit(ServerIP + "/api/", responseBody -> {
                        // Inside the lambda, this is the enclosing adapter, so another download's
                        // handler waits until this copy and its field reads are done.
                        synchronized (this) {
                            filePath = finalFileName;
                            fileSize = vmFileSize;
                            this.recyclerViewPosition = recyclerViewPosition;
                            circularProgressBar = vmFileDownloadProgressBar;
                            readFile(responseBody);
                        }
                    })
                    .create(GetDataFromApplication.class);

            Call<ResponseBody> fileData = getDataFromApplication.downloadVoiceMail(subscriberId, password, opcode, fileName);

            // The body itself is delivered through readFile by the download retrofit instance
            fileData.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    AndroidLogger.log(5,TAG,"Entered Voicemail Download success response");

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AndroidLogger.log(5,TAG,"Entered Voicemail Download failure response");
                    t.printStackTrace();
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context,"Download Failed", Toast.LENGTH_SHORT).show();
                            // The row from this call's parameter, not the shared field, is
                            // rebound; since no file exists, the bind shows the download button
                            // again.
                            updateViews(recyclerViewPosition);
                        }
                    });
                }
            });
        }

    /**
     * Copies the body to disk on the calling thread, then reports the result on the UI thread.
     * filePath and recyclerViewPosition are copied into locals first because the UI runnable runs
     * later, when another download may already have replaced the fields.
     */
    @Override
    public void readFile(ResponseBody responseBodyBody) {

        boolean isFileDownloaded = writeResponseBodyToDisk(responseBodyBody);
        String filePath = this.filePath;
        int recyclerViewPosition = this.recyclerViewPosition;
        // Cleared so that a cancel applies only to the copy that just ended.
        cancelDownload = false;

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful copy stores the path on the record. A failed or cancelled one
                // deletes whatever was partly written, so the existence check in onBindViewHolder
                // does not treat it as downloaded.
                if(isFileDownloaded) {

                    Toast.makeText(context,"File downloaded", Toast.LENGTH_SHORT).show();
                    updateVoiceMailFilePath(recyclerViewPosition,filePath);

                }
                else
                {
                    Toast.makeText(context,"Download Failed", Toast.LENGTH_SHORT).show();
                    deleteVoiceMailFileFromLocalSystem(filePath);
                }
                // In either case the row is rebound, and onBindViewHolder sets its look by whether
                // the file now exists.
                updateViews(recyclerViewPosition);

            }
        });
    }

    /**
     * Ignores a negative position or an empty path; the file-exists flag is set at the next bind.
     */
    private void updateVoiceMailFilePath(int vmFilePostion, String vmFileAbsolutePath)
    {
        if(vmFilePostion < 0 || vmFileAbsolutePath == null || vmFileAbsolutePath.isEmpty()) return;

        VoiceMailFileDetails vmFileDetails = voiceMailFileDetailsArrayList.get(vmFilePostion);
        vmFileDetails.setAbsoluteFilePath(vmFileAbsolutePath);
    }

    private void updateViews(int position)
    {
        AndroidLogger.log(5,"updateViews","downloadFilePosition is: " +position);
        notifyItemChanged(position);
    }

    /**
     * Maps a server file name to a path in the app's private voiceMail directory, which getDir
     * creates if needed. The first character of the name is dropped, so an empty name makes
     * substring throw; for example, xabc becomes abc inside that directory.
     */
    private String generateFileName(String fileName)
    {
        AndroidLogger.log(5,"generateFileName","generateFileName Executed!!");

        File directory = context.getDir("voiceMail", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Drop the first character of the server file name
        fileName = fileName.substring(1);
        File file = new File(directory, fileName);
        // A name that resolves outside the directory, such as one with .. segments, is replaced by
        // its last path segment. A last segment of . or .. has its dots turned into underscores,
        // so .. becomes __.
        if (!isInsideDirectory(directory, file)) {
            String name = file.getName();
            if (name.equals(".") || name.equals("..")) {
                name = name.replace('.', '_');
            }
            file = new File(directory, name);
        }
        String filePath = file.getPath();
        AndroidLogger.log(3, "generateFileName", "FileName  is created with :" + filePath);

        return filePath;
    }

    private boolean isInsideDirectory(File directory, File file)
    {
        try {
            // The separator is appended so that a sibling directory whose name merely starts with
            // the same text does not count as inside.
            String basePath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean checkVoiceMailFileExists(String fileName)
    {
        AndroidLogger.log(5,TAG,"checkVoiceMailFileExists: "+fileName);

        boolean isFileExistInPhone ;

        File file = new File(fileName);
        isFileExistInPhone = file.exists();

        return isFileExistInPhone;
    }

    /**
     * Formats a byte count with a 1024-based unit chosen from the base-1024 logarithm, keeping at
     * most one decimal. Example: 1536 gives index 1 and 1.5 KB, 500 gives 500 B, and zero or a
     * negative value gives 0 with no unit.
     */
    public static String getDynamicSpace(double length) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unitIndex = 0;
        if (length <= 0) {
            return "0";
        }
        unitIndex = (int) (Math.log10(length) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(length / Math.pow(1024, unitIndex)) + " " + units[unitIndex];

    }

    /**
     * Returns the text before the first space, or null for a null or empty input. The input must
     * contain a space: with none, indexOf gives -1 and substring throws.
     */
    private String getStringBeforeSpace(String inputString) {
        AndroidLogger.log(1, TAG, "getStringBeforeSpace input string is: " + inputString);
        String resultString = null;

        if (inputString != null && inputString.length() > 0) {
            resultString = inputString.substring(0, inputString.indexOf(" "));
        }

        AndroidLogger.log(1, TAG, "getStringBeforeSpace result string is: " + resultString);
        return resultString;
    }

    /**
     * Converts a size string of number, space and unit to kilobytes by multiplying by 1024 raised
     * to the unit's index minus one. Example: 5 MB is 5 × 1024 = 5120, 2048 B is 2048 / 1024 = 2,
     * and 3 GB is 3 × 1048576 = 3145728. Unit matching ignores case; an unknown unit is treated as
     * bytes and divided by 1024.
     */
    private double getSizeInKilobytes(String serverSize) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = Double.parseDouble(getStringBeforeSpace(serverSize));
        String unit = serverSize.substring(serverSize.indexOf(" ") + 1).trim();
        for (int unitIndex = 0; unitIndex < units.length; unitIndex++) {
            if (units[unitIndex].equalsIgnoreCase(unit)) {
                return size * Math.pow(1024, unitIndex - 1);
            }
        }
        return size / 1024;
    }

    /**
     * Streams the body into filePath in 4096-byte chunks. It returns true once the stream ends,
     * and false on cancel or any IOException. Both streams are closed in the finally block; an
     * exception from closing reaches the outer catch and also gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody responseBody)
    {
        try {
            AndroidLogger.log(5,TAG,"File path"+ filePath);
            AndroidLogger.log(5,TAG,"File size"+ fileSize);
            // fileSize is the server's figure converted to kilobytes, and it is read here as
            // kilobytes. For example, "5 MB" gives 5120, then 5120 × 1024 = 5242880 bytes.
            long fileLength = (long) (Double.parseDouble(fileSize) * 1024);
            AndroidLogger.log(5,TAG,"filesize"+ fileSize + "length of file" +fileLength);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            // The bar reference is fixed for this copy, so progress posts keep reaching its row
            // even if the field changes.
            CircularProgressBar circularProgressBar = this.circularProgressBar;

            try {
                byte[] fileReader = new byte[4096];
                long downloadedFileSize = 0;
                int read;

                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(filePath);

                while (true) {


                    read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    // The cancel flag is checked after a chunk is read but before it is written,
                    // so a cancelled file holds only the chunks written so far.
                    if(cancelDownload)
                    {
                        AndroidLogger.log(5, TAG, "Cancel download clicked");
                        inputStream.close();
                        return false;
                    }

                    outputStream.write(fileReader, 0, read);

                    downloadedFileSize += read;

                    // Progress is computed only when the expected length is positive, so a size of
                    // zero leaves the bar at 0.
                    if(fileLength > 0) {
                        AndroidLogger.log(5, TAG, "FileSize downloaded" + downloadedFileSize);

                        // Example: 2621440 of 5242880 bytes gives 50. Each chunk then posts its
                        // percentage to the UI thread, where the bar has to be changed.
                        final int progress = (int) ((downloadedFileSize * 100) / fileLength) ;
                        AndroidLogger.log(5, TAG, "Length of  file" + fileLength);

                        AndroidLogger.log(5, TAG, "Progress" + progress);

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                circularProgressBar.setProgress(progress);
                            }
                        });

                    }

                }
                AndroidLogger.log(5, TAG, "file download: " + downloadedFileSize + " of " + fileSize);
                outputStream.flush();

                return true;
            } catch (IOException e) {
                e.printStackTrace();

                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
    }


}
