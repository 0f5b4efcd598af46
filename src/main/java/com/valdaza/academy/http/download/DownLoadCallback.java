/*
 * Base class for download listeners. It takes progress events from the app's EventBus, hands them
 * to onProgress on the thread that built the callback, and writes a response body to disk in
 * saveFile. Progress listening starts in the constructor and stops when saveFile ends, through
 * unregister. Subclasses supply onProgress, onSuccess and onFail; onStart and onComplete are empty
 * hooks.
 */
package com.valdaza.academy.http.download;

import android.os.Handler;
import android.util.Log;

import com.valdaza.academy.rx.DisposableManager;
import com.valdaza.academy.rx.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 回调
 */

public abstract class DownLoadCallback<T> {
    private Disposable subscription;
    private String savePath;
    private String fileName;
    private final Handler handler;

    public DownLoadCallback(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
        // The no-argument Handler binds to the constructing thread's Looper, so onProgress runs on
        // that thread; constructing on a thread without a Looper throws.
        this.handler = new Handler();
        // Registering here means progress events are received from the moment the callback exists,
        // before any download begins.
        this.register();
    }

    public void onStart() {
    }

    public abstract void onProgress(long bytesLoaded, long total);

    public abstract void onSuccess(T result);

    public abstract void onFail(Throwable e);

    /**
     * Streams the body to savePath/fileName in 2048-byte chunks. It creates missing directories
     * and overwrites an existing file. On a read or write error it reports onFail and returns
     * false, so the caller does not go on with a partial file.
     */
    public boolean saveFile(ResponseBody body) {
        InputStream input = null;
        byte[] buffer = new byte[2048];
        FileOutputStream output = null;

        try {
            input = body.byteStream();
            File dir = new File(this.savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, this.fileName);
            output = new FileOutputStream(file);

            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written, so a
            // 5000-byte body is written as 2048, 2048 and 904 bytes.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            onFail(e);
            return false;
        } finally {
            // The progress subscription ends with the save, whether it completed or failed.
            this.unregister();
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }

        }

    }

    public void onComplete() {
    }

    /**
     * No tag filtering is done, so every DownLoadStateBean posted on the bus reaches this callback
     * while it is subscribed.
     */
    public void register() {
        this.subscription = EventBus.getInstance().toObservable(DownLoadStateBean.class).subscribe(new Consumer<DownLoadStateBean>() {
            @Override
            public void accept(final DownLoadStateBean state) throws Exception {
                // Events arrive on the poster's thread, which is the thread reading the body, so
                // they are posted to the handler before onProgress sees them.
                DownLoadCallback.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DownLoadCallback.this.onProgress(state.getBytesLoaded(), state.getTotal());
                    }
                });
            }
        });
        DisposableManager.add(this.subscription);
    }

    /**
     * saveFile calls this in its finally block, so progress updates stop once saving ends, whether
     * it succeeded or failed.
     */
    public void unregister() {
        DisposableManager.remove(this.subscription);
    }
}
