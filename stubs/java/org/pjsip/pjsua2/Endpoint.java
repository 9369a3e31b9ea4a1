// Stand-in for pjsua2's Endpoint (the pjsua library): library life cycle, transports, codecs and
// the sound device; SIP traffic is simulated by SimulatedNetwork, no socket is opened.
package org.pjsip.pjsua2;

public class Endpoint {
    private final AudDevManager audDevManager = new AudDevManager();

    public Endpoint() {
        SimulatedNetwork.endpoint = this;
    }

    public void libCreate() throws Exception {
        SimulatedNetwork.libCreate();
    }

    public void libInit(EpConfig prmEpConfig) throws Exception {
        SimulatedNetwork.libInit();
    }

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        return SimulatedNetwork.transportCreate(type, cfg);
    }

    public void libStart() throws Exception {
        SimulatedNetwork.libStart();
    }

    public void libDestroy() throws Exception {
        SimulatedNetwork.libDestroy();
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    public void codecSetPriority(String codec_id, short priority) throws Exception {
    }

    public synchronized void delete() {
    }
}
