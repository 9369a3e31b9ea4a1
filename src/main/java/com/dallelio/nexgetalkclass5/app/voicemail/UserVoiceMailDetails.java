/*
 * Carries one voicemail inbox response: space figures, record count, status and message as
 * strings, plus the list of file records. It is filled either by the all-fields constructor, which
 * routes each value through its setter, or by the setters one at a time. The voicemail list screen
 * then reads it.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import java.util.ArrayList;

public class UserVoiceMailDetails {

    /**
     * Space values are kept as raw strings. The list screen takes the text before the first space
     * and parses it as a number, so each value arrives as a number followed by a unit.
     */
    private String availableVMInboxSpace;
    private String totalRecords;
    private String usedVMInboxSpace;
    private String totalVMInboxSpace;
    private String responseStatus;
    private String responseMessage;
    private ArrayList<VoiceMailFileDetails> vmFileRecordsList;

    /**
     * Leaves every field null, so getVMFileRecordsListSize returns 0 until a list is set.
     */
    public UserVoiceMailDetails(){

    }

    public UserVoiceMailDetails(String availableVMInboxSpace,
                                String totalRecords, String usedVMInboxSpace, String totalVMInboxSpace,
                                String responseStatus, String responseMessage, ArrayList<VoiceMailFileDetails> vmFileRecordsList){
        setAvailableVMInboxSpace(availableVMInboxSpace);
        setTotalRecords(totalRecords);
        setUsedVMInboxSpace(usedVMInboxSpace);
        setTotalVMInboxSpace(totalVMInboxSpace);
        setResponseStatus(responseStatus);
        setResponseMessage(responseMessage);
        setVmFileRecordsList(vmFileRecordsList);

    }

    public String getAvailableVMInboxSpace() {
        return availableVMInboxSpace;
    }
    public String getResponseMessage() {
        return responseMessage;
    }
    public String getTotalRecords() {
        return totalRecords;
    }
    public String getTotalVMInboxSpace() {
        return totalVMInboxSpace;
    }
    public String getUsedVMInboxSpace() {
        return usedVMInboxSpace;
    }
    /**
     * A null list and an empty list both give 0, which the list screen treats as having no
     * records.
     */
    public int getVMFileRecordsListSize(){
        int vmFileRecordsListSize = 0;
        if(vmFileRecordsList!=null && vmFileRecordsList.size()>0){
            vmFileRecordsListSize = vmFileRecordsList.size();
        }
        return vmFileRecordsListSize;
    }
    public ArrayList<VoiceMailFileDetails> getVmFileRecordsList() {
        // Returns the held list itself, so changes made through it also show in this object.
        return vmFileRecordsList;
    }

    public void setAvailableVMInboxSpace(String availableVMInboxSpace) {
        this.availableVMInboxSpace = availableVMInboxSpace;
    }
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }
    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }
    public void setTotalVMInboxSpace(String totalVMInboxSpace) {
        this.totalVMInboxSpace = totalVMInboxSpace;
    }
    public void setUsedVMInboxSpace(String usedVMInboxSpace) {
        this.usedVMInboxSpace = usedVMInboxSpace;
    }
    public void setVmFileRecordsList(ArrayList<VoiceMailFileDetails> vmFileRecordsList) {
        this.vmFileRecordsList = vmFileRecordsList;
    }
}
