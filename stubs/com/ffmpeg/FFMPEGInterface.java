/* Stand-in for the Java face of the native ffmpeg library, which can't be had here: it hands the
 * work on to the ffmpeg command. */
package com.ffmpeg;

import android.util.Log;

import java.io.IOException;

public class FFMPEGInterface {
    /** Joins the numbered JPEG frames and the audio into output, at that frame rate, size and codec. */
    public static void jpgToVideo(String audio, String framePattern, String frameRate, String size,
            String codec, String output) {
        try {
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-framerate", frameRate,
                    "-i", framePattern, "-i", audio, "-s", size, "-vcodec", codec, output)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            if (p.waitFor() != 0)
                Log.e("FFMPEGInterface", "ffmpeg failed for " + output);
        } catch (IOException e) {
            Log.e("FFMPEGInterface", "ffmpeg", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
