/*
 * Maps fixed display labels to the app's drawable resource IDs, so callers can ask for an image by
 * a readable key instead of an R.drawable constant. The one static method keeps no state and needs
 * no setup or call order, and each call is a single lookup in a string switch. Some keys share one
 * drawable. Any key that is not listed yields 0, which callers have to treat as "no image".
 */
package com.dallelio.nexgetalkclass5.app;

import com.dallelio.fastway.R;

/**
 * Has no fields and exists only to hold the static lookup below.
 */
public class ImageDrawable {
    /**
     * Returns the R.drawable ID for a label. The match is exact and case-sensitive, so "logo", or
     * "Logo" with a trailing space, falls through to the default. A null name makes the switch
     * throw NullPointerException before any case is tested, because a String switch calls hashCode
     * on its argument. The result is an int resource ID for calls such as setSmallIcon or
     * Icon.createWithResource, which is how IncomingCallService uses "Notification Icon".
     */
    public static int getDrawable(String name) {
        // A String switch compiles to a hash lookup followed by equals, so adding cases does not
        // turn each lookup into a scan over every label. A new case needs a label not used by any
        // other case, because duplicate case labels fail to compile.
        switch (name) {
            // Logo and Dialpad Logo both resolve to fastway_logo, so swapping that resource
            // changes both keys.
            case "Logo":
                return R.drawable.fastway_logo;
            // Zero through Nine, plus Star and Hash, give the twelve keypad keys one drawable
            // each.
            case "Zero":
                return R.drawable.fastway_0;
            case "One":
                return R.drawable.fastway_1;
            case "Two":
                return R.drawable.fastway_2;
            case "Three":
                return R.drawable.fastway_3;
            case "Four":
                return R.drawable.fastway_4;
            case "Five":
                return R.drawable.fastway_5;
            case "Six":
                return R.drawable.fastway_6;
            case "Seven":
                return R.drawable.fastway_7;
            case "Eight":
                return R.drawable.fastway_8;
            case "Nine":
                return R.drawable.fastway_9;
            case "Star":
                return R.drawable.fastway_s;
            case "Hash":
                return R.drawable.fastway_h;
            case "Settings":
                return R.drawable.fastway_settings;
            case "Notification Icon":
                return R.drawable.fastway_notification_icon;
            case "Call":
                return R.drawable.call;
            case "Drop":
                return R.drawable.drop;
            case "Background Dialpad":
                return R.drawable.bg_dialpad;
            // Controls such as Record, Hold, Swap, Mute and Speaker have a separate key for each
            // visual state (On, Off, Disable, Disabled). A caller that changes state must ask for
            // a different key, because this method has no notion of state.
            case "Record Off Dark":
                return R.drawable.record_off_dark;
            case "Record On Dark":
                return R.drawable.record_on_dark;
            case "Save":
                return R.drawable.save;
            case "Voicemail Unread":
                return R.drawable.voicemail_unread;
            case "Voicemail Read":
                return R.drawable.voicemail_read;
            case "Voicemail Download":
                return R.drawable.voicemail_download;
            case "Voicemail Delete":
                return R.drawable.voicemaildelete;
            case "About":
                return R.drawable.about;
            case "Incoming Call Arrow":
                return R.drawable.callicon;
            case "Missed Call Arrow":
                return R.drawable.missedcallicon;
            case "Outgoing Call Arrow":
                return R.drawable.outgoingcall;
            case "Not Connected Arrow":
                return R.drawable.notconnected;
            case "Contacts":
                return R.drawable.fastway_contacts;
            case "Call Log":
                return R.drawable.fastway_history;
            case "Answer Call":
                return R.drawable.fastway_call;
            case "Erase":
                return R.drawable.erase_button;
            case "Voicemail":
                return R.drawable.voicemail;
            case "Dialpad":
                return R.drawable.fastway_dialpad;
            case "Unknown Contact":
                return R.drawable.unknown_contact;
            case "Show/Hide Password":
                return R.drawable.show_or_hide_password;
            case "Sign In":
                return R.drawable.signin_img_red;
            case "Hold On":
                return R.drawable.hold_on;
            case "Hold Off":
                return R.drawable.hold_off;
            case "Swap On":
                return R.drawable.swap_on;
            case "Swap Disabled":
                return R.drawable.swap_disabled;
            case "Mute On":
                return R.drawable.mute_on;
            case "Speaker On":
                return R.drawable.speaker_on;
            case "Hold Off Disable":
                return R.drawable.hold_off_disable;
            case "Add Call Disable":
                return R.drawable.add_call_disable;
            case "Call Transfer Disable":
                return R.drawable.call_transfer_disable;
            case "Merge Disabled":
                return R.drawable.merge_disabled;
            case "Speaker Off":
                return R.drawable.speaker_off;
            case "Mute Off Disable":
                return R.drawable.mute_off_disable;
            case "Add Call":
                return R.drawable.add_call;
            case "Conference Call":
                return R.drawable.conference_call_icon;
            case "Split":
                return R.drawable.split;
            case "Merge Call":
                return R.drawable.merge_call;
            case "About Logo":
                return R.drawable.net_red_logo;
            case "Brand Logo":
                return R.drawable.net_red_white;
            case "Up Arrow Conference":
                return R.drawable.up_arrow_conference;
            case "Down Arrow Conference":
                return R.drawable.down_arrow_conference;
            case "Contact Blue":
                return R.drawable.contacts_blue;
            case "Contact Green":
                return R.drawable.contacts_green;
            case "Delete Red":
                return R.drawable.delete_red;
            case "Tick Green":
                return R.drawable.tick_green;
            case "Tick Grey":
                return R.drawable.tick_grey;
            case "Delete Grey":
                return R.drawable.delete_grey;
            case "Right Arrow":
                return R.drawable.right_arrow;
            case "Right":
                return R.drawable.right;
            case "Left Arrow":
                return R.drawable.left_arrow;
            // Contacts Grey returns the same fastway_contacts ID as Contacts. Call Log Grey,
            // Dialpad Grey and Settings Grey further down each map to their own grey resource.
            case "Contacts Grey":
                return R.drawable.fastway_contacts;
            case "End Call":
                return R.drawable.endcall;
            case "Dialpad Open":
                return R.drawable.dialpad_open;
            case "Dialpad Close":
                return R.drawable.dialpad_close;
            // The After Connect keys form a parallel set to keys such as Mute On, Speaker Off,
            // Dialpad Open and End Call, and each has its own drawable.
            case "Mute On After Connect":
                return R.drawable.mute_on_after_connect;
            case "Mute Off After Connect":
                return R.drawable.mute_off_after_connect;
            case "Speaker Off After Connect":
                return R.drawable.speaker_off_after_connect;
            case "Speaker On After Connect":
                return R.drawable.speaker_on_after_connect;
            case "Dialpad Open After Connect":
                return R.drawable.dialpad_open_after_connect;
            case "End Call After Connect":
                return R.drawable.end_call_after_connect;
            case "Incoming Call Block":
                return R.drawable.incoming_call_block;
            case "Caller Id Block":
                return R.drawable.caller_id_block;
            case "Call Forward":
                return R.drawable.call_forward_cms;
            case "CMS":
                return R.drawable.call_management_services;
            case "Call Recordings":
                return R.drawable.call_recordings;
            case "Fund Transfer":
                return R.drawable.fundtrans;
            case "Is Playing":
                return R.drawable.is_playing;
            case "Is Pause":
                return R.drawable.is_pause;
            case "Vm Unread":
                return R.drawable.voicemailunread;
            case "Recharge":
                return R.drawable.recharge;
            case "Logout":
                return R.drawable.logout;
            case "Billing":
                return R.drawable.billing;
            case "User Account":
                return R.drawable.user_account;
            case "Anonymous Call Rejection":
                return R.drawable.anonymous_call_rejection;
            case "Contacts Grey Cms":
                return R.drawable.contacts_grey_cms;
            case "Custom White Round Corner":
                return R.drawable.customwhiteroundcorner;
            case "Call Record On":
                return R.drawable.call_record_on;
            case "Call Record Off":
                return R.drawable.call_record_off;
            case "Back Button":
                return R.drawable.fastway_back_button_header;
            case "Cdr Call":
                return R.drawable.cdr_call;
            case "Speed Dial":
                return R.drawable.speed_dial;
            case "International Calling Package":
                return R.drawable.international_call_pkg;
            case "Parallel Ringing":
                return R.drawable.parallel_ringing;
            case "Add Call After Connect":
                return R.drawable.add_call_after_connect;
            case "Call Transfer After Connect":
                return R.drawable.call_transfer_after_connect;
            case "Absent Subscriber":
                return R.drawable.absent_subscriber;
            // Shares fastway_logo with the Logo key.
            case "Dialpad Logo":
                return R.drawable.fastway_logo;
            case "Do Not Disturb":
                return R.drawable.do_not_disturb;
            case "Call Waiting":
                return R.drawable.call_waiting;
            case "Hold Off After Connect":
                return R.drawable.hold_off_after_connect;
            case "Outgoing Call Bar":
                return R.drawable.outgoing_call_bar;
            case "Plus":
                return R.drawable.plus;
            case "Splash":
                return R.drawable.splash;
            case "Account Activity":
                return R.drawable.account_activity_icon;
            case "Customer Service":
                return R.drawable.customer_service_icon;
            case "My Plans":
                return R.drawable.my_plans_icon;
            case "Missed Call Notification Icon":
                return R.drawable.missed_call_notification_icon;
            case "Call Log Grey":
                return R.drawable.fastway_history_grey;
            case "Dialpad Grey":
                return R.drawable.fastway_dialpad_grey;
            case "Settings Grey":
                return R.drawable.fastway_settings_grey;
            case "Large Icon":
                return R.drawable.large_icon;
            case "Money":
                return R.drawable.money;
            case "Up Arrow Billing":
                return R.drawable.up_arrow_billing;
            case "Down Arrow Billing":
                return R.drawable.down_arrow_billing;
            case "Up Arrow":
                return R.drawable.up_arrow;
            case "Down Arrow":
                return R.drawable.down_arrow;
            case "Cell Shape":
                return R.drawable.cell_shape;
            case "Cell Shape White":
                return R.drawable.cell_shape_white;
            case "Search Icon":
                return R.drawable.search_icon;
            case "Clear Icon":
                return R.drawable.clear_icon;
            // Any label not listed falls through to here and gets 0. Android never assigns 0 as a
            // resource ID, so it means "no resource". Passing it to a resource-loading call such
            // as Context.getDrawable throws Resources.NotFoundException.
            default:
                return 0;
        }
    }
}
