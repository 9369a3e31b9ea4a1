// Stand-in for pjsua2's Account: registration and incoming calls come from SimulatedNetwork,
// callbacks arrive on its worker thread.
package org.pjsip.pjsua2;

public class Account {
    /**
     * Account state lives in these package fields for SimulatedNetwork, where pjsua2's Account
     * holds a native pointer.
     */
    String idUri;
    String registrar = "";
    boolean hasCreds;
    long timeoutSec;
    boolean created;
    boolean deleted;
    boolean regPending;
    boolean regActive;

    public Account() {
    }

    public void create(AccountConfig acc_cfg) throws Exception {
        SimulatedNetwork.accountCreate(this, acc_cfg);
    }

    public void modify(AccountConfig acc_cfg) throws Exception {
        SimulatedNetwork.accountModify(this, acc_cfg);
    }

    public void setRegistration(boolean renew) throws Exception {
        SimulatedNetwork.setRegistration(this, renew);
    }

    public AccountInfo getInfo() throws Exception {
        return SimulatedNetwork.accountInfo(this);
    }

    public synchronized void delete() {
        SimulatedNetwork.accountDelete(this);
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }
}
