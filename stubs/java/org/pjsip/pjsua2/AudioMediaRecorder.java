// Stand-in for pjsua2's AudioMediaRecorder: createRecorder writes a valid WAV file (PCM 16-bit
// mono 8 kHz, 1 s of silence) at once; nothing is recorded into it.
package org.pjsip.pjsua2;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AudioMediaRecorder extends AudioMedia {

    public void createRecorder(String file_name) throws Exception {
        if (!file_name.toLowerCase().endsWith(".wav")) {
            throw new Exception("createRecorder: unsupported file format: " + file_name);
        }
        int dataSize = 8000 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize);
        wav.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        wav.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000 * 2);
        wav.putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file_name)) {
            out.write(wav.array());
        }
    }

    public synchronized void delete() {
    }
}
