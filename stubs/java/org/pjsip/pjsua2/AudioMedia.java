// Stand-in for pjsua2's AudioMedia: no audio flows; startTransmit/stopTransmit only record the
// connection (SimulatedNetwork.isTransmitting reads it).
package org.pjsip.pjsua2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AudioMedia extends Media {
    final Set<AudioMedia> sinks = Collections.synchronizedSet(new HashSet<AudioMedia>());

    public void startTransmit(AudioMedia sink) throws Exception {
        sinks.add(sink);
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
        sinks.remove(sink);
    }

    public static AudioMedia typecastFromMedia(Media media) {
        return media instanceof AudioMedia ? (AudioMedia) media : null;
    }
}
