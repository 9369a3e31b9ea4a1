// Stand-in for pjsua2's Call: operations act on SimulatedNetwork's calls, callbacks arrive on its
// worker thread (an unanswered incoming call that the app hangs up ends on the calling thread).
package org.pjsip.pjsua2;

public class Call {
    Account acc;
    SimulatedNetwork.SimCall sim;

    /**
     * Both arguments are ignored, unlike the SWIG wrapper, which keeps the native pointer; such a
     * Call has no sim, so getId gives INVALID_ID.
     */
    protected Call(long cPtr, boolean cMemoryOwn) {
    }

    public Call(Account acc, int call_id) {
        this.acc = acc;
        SimulatedNetwork.bind(this, call_id);
    }

    public CallInfo getInfo() throws Exception {
        return SimulatedNetwork.callInfo(this);
    }

    public int getId() {
        return sim == null ? pjsua2Constants.INVALID_ID : sim.id;
    }

    public Media getMedia(long med_idx) {
        return SimulatedNetwork.media(this, med_idx);
    }

    /**
     * The call options in prm are ignored here.
     */
    public void makeCall(String dst_uri, CallOpParam prm) throws Exception {
        SimulatedNetwork.makeCall(this, dst_uri);
    }

    public void answer(CallOpParam prm) throws Exception {
        SimulatedNetwork.answer(this, prm.getStatusCode().swigValue());
    }

    public void hangup(CallOpParam prm) throws Exception {
        SimulatedNetwork.hangup(this, prm.getStatusCode().swigValue());
    }

    public void setHold(CallOpParam prm) throws Exception {
        SimulatedNetwork.reinvite(this, true, false);
    }

    public void reinvite(CallOpParam prm) throws Exception {
        // Only the lowest bit of the option flags is read; other options are dropped.
        SimulatedNetwork.reinvite(this, false, (prm.getOpt().getFlag() & 1) != 0);
    }

    public void dialDtmf(String digits) throws Exception {
        SimulatedNetwork.dialDtmf(this, digits);
    }

    public void xfer(String dest, CallOpParam prm) throws Exception {
        // The destination URI and options are not passed on, unlike pjsua2, which transfers the
        // call to dest.
        SimulatedNetwork.xfer(this, null);
    }

    public void xferReplaces(Call dest_call, CallOpParam prm) throws Exception {
        SimulatedNetwork.xfer(this, dest_call);
    }

    public synchronized void delete() {
        SimulatedNetwork.callDelete(this);
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    public void onCallReplaceRequest(OnCallReplaceRequestParam prm) {
    }

    public void onCallReplaced(OnCallReplacedParam prm) {
    }

    public void onCallTransferRequest(OnCallTransferRequestParam prm) {
    }

    public void onCallTransferStatus(OnCallTransferStatusParam prm) {
    }

    public void onDtmfDigit(OnDtmfDigitParam prm) {
    }
}
