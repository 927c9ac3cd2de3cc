/* Stand-in for the Java face of the native SoundTouch library, which can't be had here: a small
 * pitch shifter of its own. Two read taps move through a delay line at the pitch ratio, each faded
 * in and out by a triangle window, so the pitch changes while the length (rate and tempo) stays.
 * Settings it doesn't need only keep their values. */
package com.dalvedor;

public class STInterface {
    private static final int WINDOW = 2048;
    private final float[] line = new float[WINDOW * 2];
    private int write;
    private float phase, ratio = 1;
    private int channels, sampleRate, antiAlias, quickSeek, speech;
    private float rateChange, tempoChange;

    public void createSoundTouch() {
        java.util.Arrays.fill(line, 0);
        write = 0;
        phase = 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setChannels(int n) {
        channels = n;
    }

    public void setSampleRate(int rate) {
        sampleRate = rate;
    }

    public void setRateChange(float change) {
        rateChange = change;
    }

    public void setTempoChange(float change) {
        tempoChange = change;
    }

    public void setPitchSemiTones(float semitones) {
        ratio = (float) Math.pow(2, semitones / 12);
    }

    public void setSettingAAFILTER(int value) {
        antiAlias = value;
    }

    public void setSettingQUICKSEEK(int value) {
        quickSeek = value;
    }

    public void setSettingSpeech(int value) {
        speech = value;
    }

    /** Replaces the first n samples with the same sound at the set pitch. */
    public void process(short[] samples, int n) {
        for (int i = 0; i < n; i++) {
            line[write] = samples[i];
            float out = 0;
            for (int tap = 0; tap < 2; tap++) {
                float p = (phase + tap * 0.5f) % 1;
                float gain = 1 - Math.abs(2 * p - 1);
                out += gain * read(write - 1 - p * WINDOW);
            }
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(out)));
            write = (write + 1) % line.length;
            phase = (phase + (1 - ratio) / WINDOW + 1) % 1;
        }
    }

    private float read(float at) {
        float pos = (at + line.length) % line.length;
        int i = (int) pos;
        float f = pos - i;
        return line[i] * (1 - f) + line[(i + 1) % line.length] * f;
    }
}
