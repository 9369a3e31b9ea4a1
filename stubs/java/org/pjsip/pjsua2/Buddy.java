// Stand-in for pjsua2's Buddy: a presence subscription gets one onBuddyState on the worker thread
// (the simulated network has no presence server).
package org.pjsip.pjsua2;

public class Buddy {
    private boolean deleted;

    public Buddy() {
    }

    public void create(Account acc, BuddyConfig cfg) throws Exception {
        if (!cfg.getUri().contains("sip:")) {
            throw new Exception("Buddy.create: invalid URI: " + cfg.getUri());
        }
    }

    public void subscribePresence(boolean subscribe) throws Exception {
        if (subscribe) {
            SimulatedNetwork.callback(() -> {
                if (!deleted) {
                    onBuddyState();
                }
            });
        }
    }

    public synchronized void delete() {
        deleted = true;
    }

    public void onBuddyState() {
    }
}
