package com.dalvedor;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes 16-bit mono samples at 44100 Hz as a WAV file.
 */
public class WavIO {
	private final String path;

	public WavIO(String path) {
		this.path = path;
	}

	/**
	 * byteCount is the size of the sample data. volume is a gain in dB: 0 keeps the samples as
	 * recorded.
	 */
	public void save(String path, ArrayList buffers, int byteCount, float volume) throws IOException {
		double gain = Math.pow(10, volume / 20);
		try (DataOutputStream out = new DataOutputStream(
				new BufferedOutputStream(new FileOutputStream(path)))) {
			out.writeBytes("RIFF");
			out.writeInt(Integer.reverseBytes(36 + byteCount));
			out.writeBytes("WAVEfmt ");
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeInt(Integer.reverseBytes(RecordAndPlay.frequency));
			out.writeInt(Integer.reverseBytes(RecordAndPlay.frequency * 2));
			out.writeShort(Short.reverseBytes((short) 2));
			out.writeShort(Short.reverseBytes((short) 16));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(byteCount));
			for (Object buffer : buffers) {
				for (short s : (short[]) buffer) {
					long v = Math.round(s * gain);
					out.writeShort(Short.reverseBytes((short) Math.max(Short.MIN_VALUE,
							Math.min(Short.MAX_VALUE, v))));
				}
			}
		}
	}
}
