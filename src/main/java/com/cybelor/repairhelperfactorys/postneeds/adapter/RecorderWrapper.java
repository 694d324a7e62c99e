package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Environment;

import com.cybelor.repairhelperfactorys.base.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * Records mono AMR narrow-band audio from the microphone into StoragePaths.localDir and forwards
 * recorder info events to the listener.
 */
public class RecorderWrapper implements MediaRecorder.OnInfoListener {
    private MediaRecorder recorder = null;
    private String outputPath;
    private double duration = 0;
    private RecordInfoListener listener;

    @SuppressLint("InlinedApi")
    public void startRecording(String fileName) {
        // When external storage is not mounted nothing happens, so outputPath keeps its previous
        // value and stopRecording returns that older path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(StoragePaths.localDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only one recording at a time: while a recorder exists, a repeated call changes
            // nothing, so stopRecording returns the file being written.
            if (recorder == null) {
                outputPath = StoragePaths.localDir + File.separator + fileName;
                recorder = new MediaRecorder();
                // MediaRecorder needs source, then format, then encoder and file set before
                // prepare(), or it throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setAudioChannels(1);
                recorder.setAudioSamplingRate(8000);
                recorder.setOutputFile(outputPath);
                recorder.setOnInfoListener(this);
                try {
                    recorder.prepare();
                    recorder.start();
                    duration = 0;
                } catch (RuntimeException e) {
                    // A recorder that did not start is released, so the next press starts afresh.
                    System.out.print(e.getMessage());
                    recorder.release();
                    recorder = null;
                } catch (IOException e) {
                    System.out.print(e.getMessage());
                    recorder.release();
                    recorder = null;
                }
            }

        }
    }

    /**
     * Releasing and clearing the recorder lets the next startRecording build a fresh one, also when
     * a stop right after the start captured nothing. Returns null if no path was ever set.
     */
    public String stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                System.out.print(e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
        return outputPath;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        synchronized (this) {
            if (listener != null) {
                listener.onRecordInfo(what);
            }
        }
    }
}
